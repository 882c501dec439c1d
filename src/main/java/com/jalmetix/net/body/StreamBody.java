/*
 * A body that copies a stream supplied by the caller to the output. writeTo reads the stream to
 * its end and then closes it, so the body's content can be sent only once.
 */
package com.jalmetix.net.body;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

public class StreamBody extends AbstractBody {

    private final InputStream stream;
    private final String filename;

    public StreamBody(final InputStream in, final String mimeType,
                         final Charset charset, final String filename) {
        super(mimeType, charset);
        this.stream = in;
        this.filename = filename;
    }

    @Override
    public void writeTo(final OutputStream out) throws IOException {
        try {
            final byte[] tmp = new byte[4096];
            int l;
            // Copies in chunks of up to 4096 bytes until the end of the stream, then flushes out
            // without closing it.
            while ((l = this.stream.read(tmp)) != -1) {
                out.write(tmp, 0, l);
            }
            out.flush();
        } finally {
            // Closes the supplied stream even if copying fails.
            this.stream.close();
        }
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
        // The length cannot be known without reading the stream, so -1 is returned.
        return -1;
    }

    public InputStream getInputStream() {
        return this.stream;
    }

}
