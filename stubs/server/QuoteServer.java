// Stands in for the app's socket.io quotes server: clients subscribe to stocks (full or mini
// ticks) and to the indexes with a comma-joined symbol string, and after each tick every client
// gets a "tick", "tick_mini" or "index" event, one JSON string each, for what it subscribed to.
package server;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class QuoteServer {

    /** One client's subscriptions. */
    private static final class Subscription {
        final Set<String> full = ConcurrentHashMap.newKeySet();
        final Set<String> mini = ConcurrentHashMap.newKeySet();
        volatile boolean indexes;
    }

    private final StubServer s;
    private final SocketIOServer io;
    private final Map<UUID, Subscription> subscriptions = new ConcurrentHashMap<>();

    QuoteServer(StubServer s, int port) {
        this.s = s;
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(port);
        config.getSocketConfig().setReuseAddress(true);
        io = new SocketIOServer(config);
        io.addConnectListener(client -> subscriptions.put(client.getSessionId(), new Subscription()));
        io.addDisconnectListener(client -> subscriptions.remove(client.getSessionId()));
        io.addEventListener("subscribe_stock", String.class, (client, data, ack) -> {
            subscription(client).full.addAll(symbols(data));
            send(client, "tick", symbols(data), false);
        });
        io.addEventListener("un_subscribe_stock", String.class, (client, data, ack) -> subscription(client).full.removeAll(symbols(data)));
        io.addEventListener("subscribe_stock_mini", String.class, (client, data, ack) -> {
            subscription(client).mini.addAll(symbols(data));
            send(client, "tick_mini", symbols(data), true);
        });
        io.addEventListener("un_subscribe_stock_mini", String.class, (client, data, ack) -> subscription(client).mini.removeAll(symbols(data)));
        io.addEventListener("subscribe_index", Object.class, (client, data, ack) -> {
            subscription(client).indexes = true;
            sendIndexes(client);
        });
        io.addEventListener("un_subscribe_index", Object.class, (client, data, ack) -> subscription(client).indexes = false);
        io.start();
    }

    void stop() {
        io.stop();
    }

    private Subscription subscription(SocketIOClient client) {
        return subscriptions.computeIfAbsent(client.getSessionId(), k -> new Subscription());
    }

    private static List<String> symbols(String data) {
        return data == null || data.isEmpty() ? Collections.<String>emptyList() : Arrays.asList(data.split(","));
    }

    /** Sends the quotes of the known symbols, each as one JSON string. */
    private void send(SocketIOClient client, String event, Iterable<String> symbols, boolean mini) {
        List<String> ticks = new ArrayList<>();
        synchronized (s.lock) {
            for (String symbol : symbols) {
                Market.Quote quote = s.market.quotes.get(symbol);
                if (quote != null) {
                    ticks.add(StubServer.GSON.toJson(s.market.tick(quote, mini)));
                }
            }
        }
        for (String tick : ticks) {
            client.sendEvent(event, tick);
        }
    }

    private void sendIndexes(SocketIOClient client) {
        List<String> indexes = new ArrayList<>();
        synchronized (s.lock) {
            for (Market.Quote quote : s.market.quotes.values()) {
                if (quote.isIndex()) {
                    indexes.add(StubServer.GSON.toJson(s.market.index(quote)));
                }
            }
        }
        for (String index : indexes) {
            client.sendEvent("index", index);
        }
    }

    /** After a tick: every client gets what it subscribed to. */
    void push() {
        for (SocketIOClient client : io.getAllClients()) {
            Subscription subscription = subscriptions.get(client.getSessionId());
            if (subscription != null) {
                send(client, "tick", subscription.full, false);
                send(client, "tick_mini", subscription.mini, true);
                if (subscription.indexes) {
                    sendIndexes(client);
                }
            }
        }
    }
}
