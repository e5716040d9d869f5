/*
 * Generic Volley request whose responses arrive as a JSON envelope: parseNetworkResponse decodes
 * it with Gson, maps its data into the requested class on success, and otherwise builds an
 * APIError that reaches the caller through ErrorListenerWrapper. Form parameters, headers and
 * query parameters are collected in maps by the put methods, and getUrl appends the query map to
 * the base URL on every call.
 */
package com.zallabex.stock.network;

import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.zallabex.stock.AppContext;
import com.zallabex.stock.network.model.APIEnveloped;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class GsonRequest<T> extends Request<T> {

    private final Response.Listener<T> successListener;
    private HashMap<String, String> params = new HashMap<>();
    private HashMap<String, String> headers = new HashMap<>();
    private HashMap<String, String> queryParams = new HashMap<>();
    private Class<T> type;

    public GsonRequest(int method, String URL, Class<T> tClass, Response.Listener<T> successListener, HttpManager.ErrorListener errorListener) {
        super(method, URL, new ErrorListenerWrapper(errorListener));
        this.type = tClass;
        this.successListener = successListener;
        // A 30000 ms timeout with one retry; DefaultRetryPolicy grows the timeout by the
        // multiplier, so with 1f the retry runs with 60000 ms.
        int timeOut = 30000;
        setRetryPolicy(new DefaultRetryPolicy(timeOut, 1, 1f));
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        Response<T> result;

        try {
            // Default date pattern; the model class may replace it with a public static String
            // field named DATE_FORMAT, looked up on the element class when type is an array.
            String dateFormat = "yyyy-MM-dd'T'HH:mm:ss.SSSzzzzz"; // ISO 8601

            try {
                Field dateFormatField = type.getComponentType() != null ?
                        type.getComponentType().getField("DATE_FORMAT") :
                        type.getField("DATE_FORMAT");

                if (dateFormatField.getType() == String.class)
                    dateFormat = (String) dateFormatField.get(null);
            } catch (NoSuchFieldException ignored) {
            }

            Gson gson = new GsonBuilder()
                    .setDateFormat(dateFormat)
                    .create();

            String jsonString = new String(
                    response.data,
                    HttpHeaderParser.parseCharset(response.headers));

            APIEnveloped json = gson.fromJson(jsonString, APIEnveloped.class);
            // The envelope's success flag decides the path: data is decoded into type only on
            // success, otherwise the envelope's error model becomes the APIError.
            if (json.isSuccess()) {
                T model = gson.fromJson(json.data, type);
                result = Response.success(model, HttpHeaderParser.parseCacheHeaders(response));
            } else {
                APIError error = new APIError(json.error);

                if (json.error != null) {
                    // Code 1003 clears the user held by AppContext, broadcasts
                    // "com.zallabex.stock.broadcast.invaldtoken" and replaces the server message
                    // with a fixed one.
                    switch (json.error.code) {
                        case 1003:
                            AppContext.INSTANCE.setUser(null);
                            AppContext.INSTANCE.sendBroadcast("com.zallabex.stock.broadcast.invaldtoken");
                            error.error.message = "用户已在其他设备登录";
                            break;
                    }
                }

                result = Response.error(error);
            }
        } catch (UnsupportedEncodingException e) {
            Log.e(GsonRequest.class.getSimpleName(), e.toString());
            com.zallabex.stock.network.model.Error modelerror = new com.zallabex.stock.network.model.Error(500);
            modelerror.message = "网络不给力，请重试";
            result = Response.error(new APIError(modelerror));
        } catch (Exception e) {
            Log.e(GsonRequest.class.getSimpleName(), e.toString());
            com.zallabex.stock.network.model.Error modelerror = new com.zallabex.stock.network.model.Error(500);
            modelerror.message = "网络不给力，请重试";
            result = Response.error(new APIError(modelerror));
        }

        return result;
    }

    @Override
    protected void deliverResponse(T response) {
        // Volley calls this only for results built with Response.success, so the listener gets the
        // decoded model.
        successListener.onResponse(response);
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    /**
     * Null values are skipped, so a missing optional parameter is left out of the form body.
     */
    public void putParam(String key, String param) {
        if (param != null)
            params.put(key, param);
    }

    /**
     * Key and value are URL-encoded as UTF-8 when stored, so getUrl appends them unchanged; null
     * values are skipped.
     */
    public void putQueryParam(String key, String param) {
        try {
            if (param != null) {
                this.queryParams.put(URLEncoder.encode(key, "UTF-8"), URLEncoder.encode(param, "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    public void putHeader(String key, String param) {
        headers.put(key, param);
    }

    @Override
    public String getUrl() {
        String surl = super.getUrl();

        try {
            URL u = new URL(surl);
            StringBuilder query = new StringBuilder();
            for (String key : this.queryParams.keySet()) {
                query.append('&');
                query.append(key);
                query.append('=');
                query.append(this.queryParams.get(key));
            }
            if (u.getQuery() != null) {
                surl += query.toString();
            } else {
                surl += "?" + query.toString();
            }
        } catch (MalformedURLException e) {
            // A base URL that java.net.URL cannot parse yields an empty string.
            Log.e("request", "Mal-formatted url: " + e.getLocalizedMessage());
            surl = "";
        }
        return surl;
    }
}
