package com.zallabex.stock.network;

import com.zallabex.stock.AppContext;

/**
 * An error answer of the server: APIError carries its code and message.
 */
public abstract class ServerException extends BaseVolleyError {
    /**
     * The code the server gives when the user's token is no longer valid (see GsonRequest).
     */
    public static final int TOKEN_INVALID = 1003;

    ServerException() {
    }

    ServerException(Throwable cause) {
        super(cause);
    }

    public abstract int errorCode();

    public boolean isTokenInvalid() {
        return errorCode() == TOKEN_INVALID;
    }

    /**
     * Sends the invalid-token broadcast, on which the screens open the login screen.
     */
    public void doLogin() {
        AppContext.INSTANCE.sendBroadcast(AppContext.ACTION_INVALID_TOKEN);
    }
}
