/*
 * A body that writes its bytes to an output stream and reports a filename, on top of its metadata.
 */
package com.jalmetix.net.body;

import java.io.IOException;
import java.io.OutputStream;

public interface Body extends BodyMetadata {

    void writeTo(OutputStream out) throws IOException;

    String getFilename();

}
