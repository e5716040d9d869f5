/*
 * parse feeds a made-up 200 response straight into parseNetworkResponse, so the envelope handling
 * runs without a network or request queue. The cases cover a success body, an error envelope, a
 * body that is not JSON and code 1003, and then ErrorListenerWrapper on its own. The token test
 * changes the AppContext.INSTANCE singleton, clearing its user and sending a broadcast.
 */
package com.zallabex.stock.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.zallabex.stock.AppContext;
import com.zallabex.stock.network.model.Basket;
import com.zallabex.stock.network.model.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;
import android.content.Intent;

/** GsonRequest unwraps the API envelope; ErrorListenerWrapper hands every failure on as an APIError. */
@RunWith(RobolectricTestRunner.class)
public class GsonRequestTest {

    private static Response<Basket> parse(String body) {
        GsonRequest<Basket> request = new GsonRequest<>(Request.Method.GET, "http://127.0.0.1/baskets/1",
                Basket.class, null, null);
        // The header names utf-8, matching how the body bytes are encoded, so a parser that reads
        // the charset from the headers decodes the Chinese text as written.
        return request.parseNetworkResponse(new NetworkResponse(200, body.getBytes(StandardCharsets.UTF_8),
                Collections.singletonMap("Content-Type", "application/json; charset=utf-8"), false));
    }

    @Test
    public void successEnvelopeGivesTheModelWithItsDates() {
        // Snake-case keys map to the camel-case fields, and the date carries its own +0800 offset.
        Response<Basket> response = parse("{\"success\":true,\"data\":{\"id\":\"b1\",\"title\":\"科技组合\","
                + "\"change_percent\":0.25,\"created_at\":\"2015-06-01T09:30:00.000+0800\"}}");
        assertTrue(response.isSuccess());
        assertEquals("科技组合", response.result.title);
        assertEquals(0.25f, response.result.changePercent, 0f);
        // 09:30+0800 is 01:30 UTC. Reading it back in GMT+8 gives hour 9, whatever the JVM's
        // default zone is.
        Calendar created = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
        created.setTime(response.result.createdAt);
        assertEquals(9, created.get(Calendar.HOUR_OF_DAY));
    }

    @Test
    public void errorEnvelopeAndBadBodiesGiveAPIErrors() {
        // The envelope's error code and msg become the APIError's code and message.
        Response<Basket> wrong = parse("{\"success\":false,\"error\":{\"code\":1002,\"msg\":\"密码错误\"}}");
        assertEquals(1002, ((APIError) wrong.error).errorCode());
        assertEquals("密码错误", ((APIError) wrong.error).errorMessage());

        // A body that does not parse is reported as a network error with the fixed network text.
        Response<Basket> garbage = parse("<html>502</html>");
        assertTrue(((APIError) garbage.error).isNetworkError());
        assertEquals("网络不给力，请重试", ((APIError) garbage.error).errorMessage());
    }

    @Test
    public void invalidTokenLogsOutAndBroadcasts() {
        // A user with a token is set first, so clearing it can be observed.
        User user = new User();
        user.accessToken = "t1";
        AppContext.INSTANCE.setUser(user);

        Response<Basket> response = parse("{\"success\":false,\"error\":{\"code\":1003,\"msg\":\"token\"}}");

        APIError error = (APIError) response.error;
        // Code 1003 replaces the server's msg with a fixed text and logs the user out.
        assertEquals("用户已在其他设备登录", error.errorMessage());
        assertTrue(error.isTokenInvalid());
        assertNull(AppContext.INSTANCE.getUser());
        assertNull(HttpManager.getInstance().getUserToken());
        // Only the last broadcast is checked, because other intents may have been sent before it.
        List<Intent> sent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals(AppContext.ACTION_INVALID_TOKEN, sent.get(sent.size() - 1).getAction());
    }

    @Test
    public void wrapperTurnsAnyVolleyErrorIntoANetworkAPIError() {
        final APIError[] received = new APIError[1];
        // The wrapper adapts a Volley error callback to HttpManager.ErrorListener.
        ErrorListenerWrapper wrapper = new ErrorListenerWrapper(new HttpManager.ErrorListener() {
            @Override
            public void onErrorResponse(APIError error) {
                received[0] = error;
            }
        });
        TimeoutError timeout = new TimeoutError();
        // A plain Volley error is wrapped as a network APIError that keeps it as the cause.
        wrapper.onErrorResponse(timeout);
        assertTrue(received[0].isNetworkError());
        assertSame(timeout, received[0].getCause());

        APIError apiError = new APIError(new com.zallabex.stock.network.model.Error(1001));
        // An APIError is passed on as the same instance, not wrapped again.
        wrapper.onErrorResponse(apiError);
        assertSame(apiError, received[0]);
    }
}
