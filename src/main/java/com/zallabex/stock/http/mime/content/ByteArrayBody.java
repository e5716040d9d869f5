package com.zallabex.stock.http.mime.content;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A body part held in memory, sent as a file of the given name.
 */
public class ByteArrayBody extends AbstractContentBody {

    private final byte[] data;
    private final String filename;

    public ByteArrayBody(final byte[] data, final String mimeType, final String filename) {
        super(mimeType);
        this.data = data;
        this.filename = filename;
    }

    @Override
    public String getFilename() {
        return filename;
    }

    @Override
    public void writeTo(final OutputStream out) throws IOException {
        out.write(data);
    }
}
