/*
 * The ok and failed listeners both write to one AtomicReference, and await idles the stub backend
 * until it is set, then clears it. So each request must be awaited before the next one is sent,
 * and the answer's type, a model or an APIError, shows which listener fired.
 */
package com.zallabex.stock.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.volley.Response;
import com.zallabex.stock.AppContext;
import com.zallabex.stock.StubBackend;
import com.zallabex.stock.network.model.MarketProfitLoss;
import com.zallabex.stock.network.model.Stock;
import com.zallabex.stock.network.model.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

/** HttpManager against the stub backend: sign up, log in, follow a stock, read the follows. */
@RunWith(RobolectricTestRunner.class)
public class HttpManagerStubTest {

    private final AtomicReference<Object> answer = new AtomicReference<>();

    private <T> Response.Listener<T> ok() {
        // One method reference fits a listener of any T, because the slot holds Object.
        return answer::set;
    }

    private HttpManager.ErrorListener failed() {
        return answer::set;
    }

    private Object await() throws Exception {
        StubBackend.idleUntil(() -> answer.get() != null);
        // getAndSet(null) empties the slot, so the next await waits for a fresh answer and not
        // this one.
        return answer.getAndSet(null);
    }

    @Test
    public void registerLoginFollowAndWrongPassword() throws Exception {
        HttpManager http = HttpManager.getInstance();
        StubBackend.get();
        String mobile = "13912345678";

        http.sendSmsCode(mobile, ok(), failed());
        // The answer is discarded; waiting for it makes sure the stub holds the code before
        // register reads it.
        await();
        http.register(mobile, "secret1", StubBackend.get().lastSmsCode(mobile), ok(), failed());
        assertEquals(mobile, ((User) await()).mobile);

        http.login(mobile, "wrong!", ok(), failed());
        // A wrong password fails with code 1004.
        assertEquals(1004, ((APIError) await()).errorCode());

        http.login(mobile, "secret1", ok(), failed());
        User user = (User) await();
        assertTrue(AppContext.INSTANCE.isLogin());
        assertEquals(user.accessToken, http.getUserToken());

        http.followStock("AAPL", ok(), failed());
        assertTrue(((Stock) await()).followed);
        http.myFocused(ok(), failed());
        MarketProfitLoss follows = (MarketProfitLoss) await();
        // The user was created in this test, so the only follow is the AAPL just added.
        assertEquals(1, follows.stocks.length);
        assertEquals("AAPL", follows.stocks[0].id);
    }
}
