/*
 * A read-only description of a body: content type parts, charset name, transfer encoding and
 * length.
 */
package com.jalmetix.net.body;

public interface BodyMetadata {

    String getContentType();

    String getMediaType();

    String getSubType();

    String getCharsetName();

    String getTransferEncoding();

    long getContentLength();

}
