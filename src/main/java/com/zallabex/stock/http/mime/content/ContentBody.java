/*
 * A body part that reports a file name and writes its bytes to a stream.
 */
package com.zallabex.stock.http.mime.content;

import java.io.IOException;
import java.io.OutputStream;

public interface ContentBody extends ContentDescriptor {
    String getFilename();

    void writeTo(OutputStream outputStream) throws IOException;

}
