/*
 * Checks the text and code that APIError gives when built from an Error code and when built from a
 * plain exception.
 */
package com.zallabex.stock.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zallabex.stock.network.model.Error;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The text a screen shows for a failed request: fixed texts for 500 and 2001, else the server's. */
@RunWith(RobolectricTestRunner.class)
public class APIErrorTest {

    @Test
    public void errorMessageMapsCodesAndFallsBackToTheCause() {
        // The network and system codes map to fixed texts, whatever message the Error carries.
        assertEquals("网络不给力，请重试", new APIError(new Error(Error.NETWORK_ERROR)).errorMessage());
        assertTrue(new APIError(new Error(Error.NETWORK_ERROR)).isNetworkError());
        assertEquals("系统数据异常,请稍后访问", new APIError(new Error(Error.SYSTEM_ERROR)).errorMessage());

        // Code 1002 has no fixed text, so the Error's own message and code come through unchanged.
        Error wrongPassword = new Error(1002);
        wrongPassword.message = "密码错误";
        APIError apiError = new APIError(wrongPassword);
        assertEquals("密码错误", apiError.errorMessage());
        assertEquals(1002, apiError.errorCode());

        // Built from an exception, the code is -1 and the message is the exception's toString(),
        // that is "class: message".
        APIError fromCause = new APIError(new java.io.IOException("timeout"));
        assertEquals(-1, fromCause.errorCode());
        assertEquals("java.io.IOException: timeout", fromCause.errorMessage());
    }
}
