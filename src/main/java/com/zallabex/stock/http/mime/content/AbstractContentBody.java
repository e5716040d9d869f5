/*
 * Base for MIME body parts that keeps the full MIME type and splits it once, in the constructor,
 * into media type and subtype.
 */
package com.zallabex.stock.http.mime.content;

public abstract class AbstractContentBody implements ContentBody {

    private final String mimeType;
    private final String mediaType;
    private final String subType;

    /**
     * Creates an instance with the given mime type.
     *
     * @param mimeType mime type
     */
    public AbstractContentBody(final String mimeType) {
        super();
        if (mimeType == null) {
            throw new IllegalArgumentException("MIME type may not be null");
        }
        this.mimeType = mimeType;
        // Splits at the first slash only: "image/jpeg" gives "image" and "jpeg", "a/b/c" gives "a"
        // and "b/c", and a type with no slash becomes the media type with a null subtype.
        final int i = mimeType.indexOf('/');
        if (i != -1) {
            this.mediaType = mimeType.substring(0, i);
            this.subType = mimeType.substring(i + 1);
        } else {
            this.mediaType = mimeType;
            this.subType = null;
        }
    }

    public String getMimeType() {
        return this.mimeType;
    }

    public String getMediaType() {
        return this.mediaType;
    }

    public String getSubType() {
        return this.subType;
    }

}
