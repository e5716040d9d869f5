/*
 * Wraps an HTTP entity so that its content is read through a transformation that each subclass
 * supplies in transformStream. For a streaming entity, the transformed stream is built once and
 * the same instance is returned on every getContent call. For other entities, each call transforms
 * a fresh content stream. writeTo copies this transformed content to the given output.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.HttpEntity;
import org.apache.http.entity.HttpEntityWrapper;

public abstract class TransformedHttpEntity extends HttpEntityWrapper{

    public TransformedHttpEntity(HttpEntity wrapped) {
        super(wrapped);
    }

    @Override
    public InputStream getContent() throws IOException {
        if (wrappedEntity.isStreaming()) {
            if (transformedStream == null) {
                transformedStream = transformStream(wrappedEntity.getContent());
            }
            return transformedStream;
        }
        return transformStream(wrappedEntity.getContent());
    }

    @Override
    public void writeTo(final OutputStream out) throws IOException {
        if (out == null) {
            throw new IllegalArgumentException("Output stream may not be null");
        }
        InputStream instream = getContent();
        try {
            // Copies in 2048-byte chunks until read returns -1. The input is closed in finally
            // even if a write fails, and the output stream is left open.
            byte[] buffer = new byte[2048];
            int l;
            while ((l = instream.read(buffer)) != -1) {
                out.write(buffer, 0, l);
            }
        } finally {
            instream.close();
        }
    }

    public abstract InputStream transformStream(InputStream originalStream) throws IOException;

    /**
     * Cached only for streaming entities; it stays null otherwise.
     */
    private InputStream transformedStream;
}
