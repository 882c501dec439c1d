/*
 * A body backed by an in-memory byte array, written in a single call and sized by the array
 * length.
 */
package com.jalmetix.net.body;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

public class ByteArrayBody extends AbstractBody {

    private final byte[] content;
    private final String filename;

    public ByteArrayBody(final byte[] data, final String filename) {
        // Without a given type, content is labelled application/octet-stream with no charset.
        this(data, "application/octet-stream", null, filename);
    }

    public ByteArrayBody(final byte[] data, final String mimeType,
                            final Charset charset, final String filename) {
        super(mimeType, charset);
        // The array is kept, not copied, so later changes made by the caller show up in what
        // writeTo sends.
        this.content = data;
        this.filename = filename;
    }

    @Override
    public void writeTo(final OutputStream out) throws IOException {
        // Writes the whole array and leaves out neither flushed nor closed.
        out.write(this.content);
    }

    @Override
    public String getCharsetName() {
        // Reports no charset even when one was passed to the constructor.
        return null;
    }

    @Override
    public String getFilename() {
        return this.filename;
    }

    @Override
    public String getTransferEncoding() {
        return "binary";
    }

    @Override
    public long getContentLength() {
        return this.content.length;
    }

}
