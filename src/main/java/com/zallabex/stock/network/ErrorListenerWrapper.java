/*
 * Adapts Volley's error callback to HttpManager.ErrorListener so the listener always receives an
 * APIError: errors already of that type pass through, and any other error is wrapped with a code
 * 500 model carrying its localized message.
 */
package com.zallabex.stock.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ErrorListenerWrapper implements Response.ErrorListener {
    private HttpManager.ErrorListener errorListener;

    public ErrorListenerWrapper(HttpManager.ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        APIError aerror;

        if (error instanceof APIError) {
            aerror = (APIError) error;
        } else {
            com.zallabex.stock.network.model.Error modelerror = new com.zallabex.stock.network.model.Error(500);
            modelerror.message = error.getLocalizedMessage();
            aerror = new APIError(error);
            aerror.error = modelerror;
        }

        errorListener.onErrorResponse(aerror);
    }
}
