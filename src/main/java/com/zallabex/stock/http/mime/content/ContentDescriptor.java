package com.zallabex.stock.http.mime.content;

/**
 * Describes a body part's content.
 */
public interface ContentDescriptor {
    /**
     * The full MIME type, e.g. "image/jpeg"; it becomes the part's Content-Type.
     */
    String getMimeType();
}
