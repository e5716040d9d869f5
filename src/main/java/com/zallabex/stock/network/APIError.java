/*
 * Error passed along Volley's error path that holds either a throwable cause or a server error
 * model with a code and message, and turns that code into the text shown to the user.
 */
package com.zallabex.stock.network;

import com.android.volley.VolleyError;

public class APIError extends ServerException {

    public static final int ErrorAlreadyRegistered = 1001;

    public com.zallabex.stock.network.model.Error error;

    APIError(Throwable cause) {
        super(cause);
    }

    APIError(com.zallabex.stock.network.model.Error error) {
        super();
        this.error = error;
    }

    @Override
    public String toString() {

        // Every toString call prints the cause's stack trace as a side effect.
        if (getCause() != null) {

            getCause().printStackTrace();
        }
        return this.error == null ? super.toString() : "status: " + this.error.code + " message: " + this.error.message;
    }

    public boolean isNetworkError() {
        return this.error != null && this.error.code == 500;
    }

    public int errorCode() {
        return error != null ? error.code : -1;
    }

    /**
     * Codes 500 and 2001 get fixed messages and any other code uses the server's message; with no
     * error model the throwable's localized message is returned.
     */
    public String errorMessage() {
        if (error != null) {
            switch (errorCode()) {
                case 500:
                    return "网络不给力，请重试";
                case 2001:
                    return "系统数据异常,请稍后访问";
                default:
                    return error.message;
            }
        } else {
            return super.getLocalizedMessage();
        }
    }

}
