package com.zallabex.stock.network.realtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.zallabex.stock.network.realtime.model.Tick;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** Which symbols the quotes server is asked to start and stop as screens subscribe. */
@RunWith(RobolectricTestRunner.class)
public class SpotlightClientTest {

    private static Set<String> set(String... symbols) {
        return new HashSet<>(Arrays.asList(symbols));
    }

    @Test
    public void subscriptionsCountListenersPerSymbol() {
        SpotlightClient client = SpotlightClient.instance();
        // Screens that other tests left open may still hold subscriptions; this test counts from none.
        client.miniStockListeners = client.new SubscriptionManager<>();
        client.fullStockListeners = client.new SubscriptionManager<>();
        SpotlightClient.Listener<Tick> list = tick -> { };
        SpotlightClient.Listener<Tick> detail = tick -> { };

        client.subscribeMiniStocks(set("600000", "AAPL"), list);
        client.subscribeFullStock("AAPL", detail);
        // Only 00700 is new to the server; AAPL streams already.
        assertEquals(set("00700"), client.miniStockListeners.updateSubscription(set("AAPL", "00700"), detail).x);
        assertEquals(set("600000", "AAPL", "00700"), client.miniStockListeners.symbols());

        // The list moves on: 600000 loses its only listener, AAPL keeps the detail screen's.
        assertEquals(set("600000"), client.miniStockListeners.updateSubscription(set("AAPL"), list).y);
        assertEquals(Collections.emptySet(), client.miniStockListeners.unSubscribe(list));
        assertEquals(set("AAPL", "00700"), client.miniStockListeners.unSubscribe(detail));
        assertNull(client.miniStockListeners.listenersForSymbol("AAPL"));

        assertEquals(set("AAPL"), client.fullStockListeners.symbols());
        client.unSubscribeFullStock("AAPL", detail);
        assertEquals(Collections.emptySet(), client.fullStockListeners.symbols());
    }
}
