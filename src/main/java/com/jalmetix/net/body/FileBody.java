/*
 * A body that streams a file from disk. Each writeTo and each openStream opens a fresh
 * FileInputStream, so the same body can be written more than once, and its length is read from the
 * file at call time.
 */
package com.jalmetix.net.body;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

public class FileBody extends AbstractBody {

    private final File file;
    private final String filename;

    public FileBody(final File file, final String filename, final String mimeType,
                       final Charset charset) {
        super(mimeType, charset);
        this.file = file;
        this.filename = filename;
    }

    @Override
    public void writeTo(final OutputStream out) throws IOException {
        final InputStream in = new FileInputStream(this.file);
        try {
            final byte[] tmp = new byte[4096];
            int l;
            // Copies in chunks of up to 4096 bytes until read returns -1; out is flushed but left
            // open for the caller.
            while ((l = in.read(tmp)) != -1) {
                out.write(tmp, 0, l);
            }
            out.flush();
        } finally {
            // Runs even when a read or a write throws, so the file handle is released.
            in.close();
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
        // File.length returns 0 for a missing file, so an absent file reports length 0 rather than
        // failing here.
        return this.file.length();
    }

    public InputStream openStream() throws IOException {
        // The caller owns the returned stream and must close it.
        return new FileInputStream(this.file);
    }

    public File getFile() {
        return this.file;
    }

}
