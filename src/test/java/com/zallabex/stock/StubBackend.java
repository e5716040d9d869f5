package com.zallabex.stock;

import static org.junit.Assert.fail;

import android.os.Looper;

import org.robolectric.Shadows;

import java.io.IOException;
import java.util.concurrent.Callable;

import server.StubServer;

/**
 * The stub backend, started once on the ports that the build reserved and that the app's
 * addresses (stock.api.base, stock.spotlight.url) point at.
 */
public final class StubBackend {
    private static StubServer server;

    public static synchronized StubServer get() {
        if (server == null) {
            try {
                server = StubServer.start(Integer.getInteger("stub.port"), Integer.getInteger("stub.io.port"));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }

    /** Runs the main looper until the condition holds, as Volley answers on it. */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        get();
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("no answer from the stub backend");
            }
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
