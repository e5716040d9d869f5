/*
 * Uploads an avatar as a multipart PUT and parses the reply into a User through GsonRequest.
 * getBody compresses the bitmap to JPEG and wraps it as the single "user[avatar]" part, and
 * getBodyContentType reads the content type from that same entity, so it needs getBody to have
 * built the entity first.
 */
package com.zallabex.stock.network;

import android.graphics.Bitmap;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyLog;
import com.zallabex.stock.http.mime.MultipartEntity;
import com.zallabex.stock.http.mime.content.ByteArrayBody;
import com.zallabex.stock.network.model.User;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class AvatarRequest extends GsonRequest<User>{

    private final Bitmap bitmap;
    private String filename;
    private MultipartEntity entity;

    public AvatarRequest(String url,
                         Bitmap bitmap,
                         String filename,
                         Response.Listener<User> successListener,
                         HttpManager.ErrorListener errorListener) {
        super(Method.PUT, url, User.class, successListener, errorListener);
        this.bitmap = bitmap;
        this.filename = filename;
    }

    private void buildEntity() {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 99, bos);
        entity = new MultipartEntity();
        ByteArrayBody baBody = new ByteArrayBody(bos.toByteArray(), "image/jpeg", filename);
        entity.addPart("user[avatar]", baBody);
    }

    @Override
    public String getBodyContentType() {
        return entity.getContentType().getValue();
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // Each getBody call recompresses the bitmap and builds a new entity.
        buildEntity();
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            entity.writeTo(bos);
        } catch (IOException e) {
            VolleyLog.e("IOException writing to ByteArrayOutputStream");
        }
        return bos.toByteArray();
    }
}
