package com.zallabex.stock.network;

import com.android.volley.VolleyError;

/**
 * Common base of the errors the app's request listeners receive.
 */
public class BaseVolleyError extends VolleyError {
    public BaseVolleyError() {
    }

    public BaseVolleyError(Throwable cause) {
        super(cause);
    }
}
