/*
 * Shared base for message bodies that stores a content type and an optional charset, and splits
 * the content type at its first slash into media type and subtype; subclasses supply writing,
 * filename, transfer encoding and length.
 */
package com.jalmetix.net.body;

import java.nio.charset.Charset;

public abstract class AbstractBody implements Body {
    String contentType;
    Charset charset;

    public AbstractBody(String contentType,
                           Charset charset) {
        super();
        this.contentType = contentType;
        this.charset = charset;
    }

    @Override
    public String getContentType() {
        return this.contentType;
    }

    @Override
    public String getMediaType() {
        final String mimeType = this.contentType;
        // For example, "text/plain" gives "text" here and "plain" from getSubType, while "text"
        // alone gives "text" and null; a null content type throws NullPointerException.
        final int i = mimeType.indexOf('/');
        if (i != -1) {
            return mimeType.substring(0, i);
        } else {
            return mimeType;
        }
    }

    @Override
    public String getSubType() {
        final String mimeType = this.contentType;
        final int i = mimeType.indexOf('/');
        if (i != -1) {
            return mimeType.substring(i + 1);
        } else {
            return null;
        }
    }

    @Override
    public String getCharsetName() {
        // A body built without a charset reports null here.
        return this.charset != null ? this.charset.name() : null;
    }

}
