/*
 * Builds a multipart/form-data request body. addPart records a name and a body in order, and
 * writeTo streams every part behind one random boundary, then the closing delimiter. getContent
 * runs the same writeTo into memory. The length is never computed, so the client is told it is
 * unknown.
 */
package com.zallabex.stock.http.mime;

import com.zallabex.stock.http.mime.content.ContentBody;

import org.apache.http.entity.AbstractHttpEntity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * A multipart/form-data entity (RFC 7578): each added part is written as a form field with its
 * name, its file name if it has one, and its content type. Field and file names are written in
 * UTF-8.
 */
public class MultipartEntity extends AbstractHttpEntity {

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final char[] BOUNDARY_CHARS =
            "-_1234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    /**
     * Fixed for the life of the entity; the same value goes into the Content-Type header and every
     * delimiter line.
     */
    private final String boundary;
    /**
     * names and bodies are parallel lists: addPart appends to both, so index i pairs a field name
     * with its body.
     */
    private final List<String> names = new ArrayList<String>();
    private final List<ContentBody> bodies = new ArrayList<ContentBody>();

    public MultipartEntity() {
        StringBuilder sb = new StringBuilder();
        Random random = new Random();
        // 30 characters drawn at random from the 64-character alphabet, so the boundary is
        // unlikely to appear inside any part's bytes.
        for (int i = 0; i < 30; i++) {
            sb.append(BOUNDARY_CHARS[random.nextInt(BOUNDARY_CHARS.length)]);
        }
        boundary = sb.toString();
        setContentType("multipart/form-data; boundary=" + boundary);
    }

    public void addPart(String name, ContentBody body) {
        names.add(name);
        bodies.add(body);
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        for (int i = 0; i < bodies.size(); i++) {
            ContentBody body = bodies.get(i);
            StringBuilder header = new StringBuilder();
            header.append("--").append(boundary).append("\r\n");
            // For name "photo" and a body with file name "a.jpg", this gives Content-Disposition:
            // form-data; name="photo"; filename="a.jpg".
            header.append("Content-Disposition: form-data; name=\"").append(names.get(i)).append('"');
            if (body.getFilename() != null) {
                header.append("; filename=\"").append(body.getFilename()).append('"');
            }
            header.append("\r\n");
            header.append("Content-Type: ").append(body.getMimeType()).append("\r\n");
            header.append("\r\n");
            out.write(header.toString().getBytes(UTF_8));
            body.writeTo(out);
            // The CRLF ends the part's bytes, because the next delimiter must start on a new line.
            out.write("\r\n".getBytes(UTF_8));
        }
        // The trailing "--" marks the final delimiter, after which no more parts follow.
        out.write(("--" + boundary + "--\r\n").getBytes(UTF_8));
        out.flush();
    }

    @Override
    public InputStream getContent() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The whole body is built in memory on each call.
        writeTo(out);
        return new ByteArrayInputStream(out.toByteArray());
    }

    /**
     * Not computed; -1 means unknown.
     */
    @Override
    public long getContentLength() {
        return -1;
    }

    @Override
    public boolean isRepeatable() {
        return true;
    }

    @Override
    public boolean isStreaming() {
        return false;
    }
}
