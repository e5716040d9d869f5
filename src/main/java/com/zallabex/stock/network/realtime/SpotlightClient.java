/*
 * Keeps one Socket.IO connection to a quotes server and fans incoming stock ticks and index data
 * out to registered listeners on the Android main thread. Two SubscriptionManager instances, one
 * for full ticks and one for mini ticks, track which listeners want which symbols. They report the
 * symbols that gained their first listener or lost their last, so a subscribe or unsubscribe event
 * is emitted only for those symbols. On each connect the client re-sends subscriptions for every
 * symbol and index listener held locally, and a disconnect starts a timer that retries the
 * connection every five seconds. Incoming JSON strings are parsed with Gson, matched to listeners
 * by stock id and delivered through Runnables posted to the main looper.
 */
package com.zallabex.stock.network.realtime;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.zallabex.stock.network.model.IndexData;
import com.zallabex.stock.network.realtime.model.Tick;
import com.zallabex.stock.utils.Pair;
import com.github.nkzawa.emitter.Emitter;
import com.github.nkzawa.socketio.client.IO;
import com.github.nkzawa.socketio.client.Socket;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.lang3.StringUtils;

public class SpotlightClient {

    /**
     * The quotes server. The system property stock.spotlight.url overrides it (as stock.api.base
     * and stock.h5.base override HttpManager.URL).
     */
    static final public String SOCKET_IO_URL = System.getProperty("stock.spotlight.url", "https://spotlight.example");
    /**
     * The single instance is built when the class loads, and its constructor connects at once, so
     * the first call to instance() already has a connection attempt under way.
     */
    private static SpotlightClient client = new SpotlightClient();

    /**
     * Stays null only if IO.socket rejected the URL, and ensureSocketConnection then retries
     * connect() on each send.
     */
    private Socket socket;

    public interface Listener<T> {
        void onResult(T object);
    }

    /**
     * Maps each symbol to the set of listeners that want it, and a symbol is kept as a key only
     * while at least one listener holds it.
     */
    public class SubscriptionManager<T> {
        private HashMap<String, HashSet<T>> listeners = new HashMap<>();

        /**
         * Scans every entry, so it costs one pass over all symbols, and it returns a fresh set
         * that callers may modify.
         */
        private HashSet<String> subscriptedSymbolFor(T listener) {
            HashSet<String> symbols = new HashSet<>();
            for (Map.Entry<String, HashSet<T>> entry : listeners.entrySet()) {
                if (entry.getValue().contains(listener)) {
                    symbols.add(entry.getKey());
                }
            }
            return symbols;
        }

        /**
         * Replaces the listener's whole symbol set with the given one rather than adding to it.
         * The first set in the returned pair holds symbols that had no listener before, and the
         * second holds symbols this listener dropped that now have none. For example, if listener
         * L holds {A, B} and M also holds A, passing {B, C} returns ({C}, {}), and without M it
         * returns ({C}, {A}).
         */
        public Pair<Set<String>, Set<String>> updateSubscription(Set<String> symbols, T listener) {
            synchronized (this) {
                Set<String> changedSymbols = new HashSet<>(symbols);

                // Computed before the listener is added, so symbols already watched by other
                // listeners are not reported as new.
                Set<String> new_symbols = new HashSet<>(changedSymbols);
                new_symbols.removeAll(listeners.keySet());

                for (String symbol : changedSymbols) {
                    if (!listeners.containsKey(symbol)) {
                        listeners.put(symbol, new HashSet<T>());
                    }
                    listeners.get(symbol).add(listener);
                }

                Set<String> stop_symbols = new HashSet<>();
                // After the loop above this includes the requested symbols too, and removing them
                // leaves only the ones the listener is giving up.
                Set<String> originalSymbols = subscriptedSymbolFor(listener);
                originalSymbols.removeAll(changedSymbols);
                for (String symbol : originalSymbols) {
                    Set<T> s = listeners.get(symbol);
                    s.remove(listener);
                    if (s.size() == 0) {
                        listeners.remove(symbol);
                        stop_symbols.add(symbol);
                    }
                }

                return new Pair<>(new_symbols, stop_symbols);
            }
        }

        /**
         * Returns the live internal set, or null when no listener holds the symbol, so callers
         * copy it under the manager's lock before using it.
         */
        public Set<T> listenersForSymbol(String symbol) {
            return listeners.get(symbol);
        }

        /**
         * Passing an empty set drops every symbol of this listener and returns those left with no
         * listener at all.
         */
        public Set<String> unSubscribe(T listener) {
            Set<String> symbols = new HashSet<>();
            return updateSubscription(symbols, listener).y;
        }

        /**
         * Keeps the listener's other symbols and drops only the given one, so the result is either
         * empty or just that symbol.
         */
        public Set<String> unSubscribe(String symbol, T listener) {
            Set<String> symbols = subscriptedSymbolFor(listener);
            symbols.remove(symbol);
            return updateSubscription(symbols, listener).y;
        }

        /**
         * Returns the live key set, which is why the connect handler copies it while holding the
         * manager's lock.
         */
        public Set<String> symbols() {
            return listeners.keySet();
        }
    }


    /**
     * Mini and full ticks keep separate listener maps because the server sends them as separate
     * events, tick_mini and tick.
     */
    SubscriptionManager<Listener<Tick>> miniStockListeners = new SubscriptionManager<>();
    SubscriptionManager<Listener<Tick>> fullStockListeners = new SubscriptionManager<>();
    /**
     * The subscribe_index event is emitted only when this set gets its first listener.
     */
    HashSet<Listener<IndexData>> indexesListener = new HashSet<>();
    /**
     * Set on disconnect to run the five-second retry and cancelled and cleared on the next
     * connect.
     */
    Timer timer;

    private String url;

    private SpotlightClient(String url) {
        this.url = url;
        connect();
    }

    private SpotlightClient() {
        this(SOCKET_IO_URL);
    }

    public static SpotlightClient instance() {
        return client;
    }

    private void connect() {
        IO.Options opts = new IO.Options();
        // Restricts the client to the websocket transport.
        opts.transports = new String[]{"websocket"};
        try {
            final Socket s = IO.socket(url, opts);
            s.on(Socket.EVENT_CONNECT, new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    Log.e("spotlight", "Connected");

                    // Stops the disconnect retry timer once a connection is back, so it no longer
                    // calls ensureSocketConnection.
                    synchronized (this) {
                        if (SpotlightClient.this.timer != null) {
                            SpotlightClient.this.timer.cancel();
                            SpotlightClient.this.timer = null;
                        }
                    }

                    // Replays local subscription state after every connect, including reconnects,
                    // so the server hears every index listener and symbol that still has
                    // listeners.
                    if (indexesListener.size() > 0) {
                        send("subscribe_index");
                    }
                    Set<String> fullSymbols;
                    // Copies the symbol set while holding the manager's lock, which
                    // updateSubscription also takes, so the join below sees a stable set.
                    synchronized (fullStockListeners) {
                        fullSymbols = new HashSet<>(fullStockListeners.symbols());
                    }
                    if (fullSymbols.size() > 0) {
                        send("subscribe_stock", StringUtils.join(fullSymbols, ","));
                    }

                    Set<String> miniSymbols;
                    synchronized (miniStockListeners) {
                        miniSymbols = new HashSet<>(miniStockListeners.symbols());
                    }
                    if (miniSymbols.size() > 0) {
                        send("subscribe_stock_mini", StringUtils.join(miniSymbols, ","));
                    }
                }
            }).on(Socket.EVENT_RECONNECT, new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    Log.e("spotlight", "Reconnect");
                }
            }).on(Socket.EVENT_RECONNECTING, new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    Log.e("spotlight", "Reconnecting " + s.id());
                }
            }).on(Socket.EVENT_ERROR, new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    Log.e("spotlight", "Got error " + s.id() + " " + args[0].toString());
                }
            }).on(Socket.EVENT_CONNECT_ERROR, new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    Log.e("spotlight", "Connect error " + s.id() + " " + args[0].toString());
                }
            }).on(Socket.EVENT_DISCONNECT, new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    Log.e("spotlight", "Disconnected " + s.id());
                    // Each disconnect schedules a timer whose first run is five seconds later and
                    // which repeats every five seconds until the connect handler cancels it.
                    synchronized (this) {
                        timer = new Timer();
                        // retry the connection every 5 seconds until connected again
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                ensureSocketConnection();
                            }
                        }, 5000, 5000);
                    }
                }
            });

            // The flag picks which manager a tick is looked up in, the mini one for tick_mini and
            // the full one for tick.
            s.on("tick", tickHandler(false));
            s.on("tick_mini", tickHandler(true));
            s.on("index", indexHandler);
            s.connect();

            this.socket = s;
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }


    private Emitter.Listener tickHandler(final boolean mini) {

        return new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                if (args.length == 0 || args[0] == null) {
                    return;
                }

                // The payload is expected to be a JSON string; a parse failure only logs a warning
                // and drops the message.
                String data = (String) args[0];
                Gson gson = new GsonBuilder().create();
                try {
                    final Tick tick = gson.fromJson(data, Tick.class);
                    if (tick == null || tick.stockId == null) {
                        Log.e("spotlight", "Got a stock with id as null");
                        return;
                    }

                    // The listener set is copied while the lock is held, so posted callbacks are
                    // unaffected by subscription changes made after this point.
                    Set<Listener<Tick>> listeners;
                    if (mini) {
                        synchronized (miniStockListeners) {
                            listeners = miniStockListeners.listenersForSymbol(tick.stockId);
                            if (listeners != null) {
                                listeners = new HashSet<>(listeners);
                            }
                        }
                    } else {
                        synchronized (fullStockListeners) {
                            listeners = fullStockListeners.listenersForSymbol(tick.stockId);
                            if (listeners != null) {
                                listeners = new HashSet<>(listeners);
                            }
                        }
                    }

                    if (listeners == null) {
                        Log.w("spotlight", "Got a stock with no listener attached");
                        return;
                    }

                    // Posts one Runnable per listener, so each listener receives the same parsed
                    // Tick on the main thread after this method returns.
                    for (final Listener<Tick> listener : listeners) {
                        runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.onResult(tick);
                                }
                            }
                        });
                    }

                } catch (JsonSyntaxException e) {
                    Log.w("spotlight", e.getLocalizedMessage());
                }
            }
        };
    }


    /**
     * Index data goes to every index listener, with no filtering by symbol.
     */
    private Emitter.Listener indexHandler = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            if (args.length == 0 || args[0] == null) {
                return;
            }

            String data = (String) args[0];
            Gson gson = new GsonBuilder().create();
            try {
                final IndexData indexData = gson.fromJson(data, IndexData.class);
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // Iterates the live set on the main thread at run time, so the listeners
                        // notified are the ones registered when the Runnable runs.
                        for (Listener<IndexData> listener : indexesListener) {
                            listener.onResult(indexData);
                        }
                    }
                });

            } catch (JsonSyntaxException e) {
                Log.w("spotlight", e.getLocalizedMessage());
            }
        }
    };


    /**
     * Creates a Handler on the main looper for each call, and post only queues the Runnable, so
     * callbacks run later on the UI thread.
     */
    final void runOnMainThread(Runnable r) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(r);
    }

    /**
     * Because updateSubscription replaces the listener's set, a full-stock listener follows one
     * symbol at a time. Subscribing it to a new symbol drops the old one and can emit
     * un_subscribe_stock for it in the same call.
     */
    public void subscribeFullStock(String symbol, Listener<Tick> listener) {
        Set<String> symbols = new HashSet<>();
        symbols.add(symbol);
        Pair pair = fullStockListeners.updateSubscription(symbols, listener);
        if (((Set)(pair.x)).size() > 0) {
            send("subscribe_stock", StringUtils.join((Iterable<?>)pair.x, ","));
        }
        if (((Set)(pair.y)).size() > 0) {
            send("un_subscribe_stock", StringUtils.join((Iterable<?>)pair.y, ","));
        }
    }

    /**
     * Emits un_subscribe_stock only when this listener was the last one holding the symbol.
     */
    public void unSubscribeFullStock(String symbol, Listener<Tick> listener) {
        Set<String> removeSymbols = fullStockListeners.unSubscribe(symbol, listener);
        if (removeSymbols.size() > 0) {
            send("un_subscribe_stock", StringUtils.join(removeSymbols, ","));
        }
    }

    /**
     * The given set becomes the listener's complete mini watch list, so symbols left out are
     * dropped and may be unsubscribed on the server.
     */
    public void subscribeMiniStocks(Set<String> symbols, Listener<Tick> listener) {
        Pair<Set<String>, Set<String>> symbolsUpdate = miniStockListeners.updateSubscription(symbols, listener);
        Set<String> newSymbols = symbolsUpdate.x;
        if (newSymbols.size() > 0) {
            send("subscribe_stock_mini", StringUtils.join(newSymbols, ","));
        }
        Set<String> stop_symbols = symbolsUpdate.y;
        if (stop_symbols.size() > 0) {
            send("un_subscribe_stock_mini", StringUtils.join(stop_symbols, ","));
        }
    }

    /**
     * Drops every mini symbol of the listener and emits one un_subscribe_stock_mini for those no
     * other listener holds.
     */
    public void unSubscribeMiniStocks(Listener<Tick> listener) {
        Set<String> symbols = miniStockListeners.unSubscribe(listener);
        if (symbols.size() > 0) {
            send("un_subscribe_stock_mini", StringUtils.join(symbols, ","));
        }
    }

    /**
     * add returns false for a listener already present, and then nothing is sent. When the socket
     * is null the event is skipped here and sent later by the connect handler, since the set is no
     * longer empty.
     */
    public boolean subscribeIndex(Listener<IndexData> listener) {
        Log.e("spotlight", "Subscribe index");
        boolean ret = indexesListener.add(listener);
        if (ret) {
            // this is first listener
            if (indexesListener.size() == 1 && socket != null) {
                send("subscribe_index");
            }
        }
        return ret;
    }

    public boolean indexSubscribed(Listener<IndexData> listener) {
        return indexesListener.contains(listener);
    }

    /**
     * Emits un_subscribe_index whenever the set is empty after removal, whether or not the
     * listener was found.
     */
    public void unSubscribeIndex(Listener<IndexData> listener) {
        Log.e("spotlight", "Un subscribe index");
        boolean ret = indexesListener.remove(listener);
        if (!ret) {
            Log.e("spotlight", "Trying to remove a listener which not there");
        }
        if (indexesListener.size() == 0 ) {
            if (socket != null) {
                send("un_subscribe_index");
            }
        }
    }


    /**
     * A null socket gets a full connect() with new handlers, while an existing but disconnected
     * socket is only told to connect again.
     */
    final void ensureSocketConnection() {
        if (socket == null) {
            connect();
            return;
        }

        if (!socket.connected()) {
            Log.e("spotlight", "Reconnect it");
            socket.connect();
        }
    }

    /**
     * Every emit goes through ensureSocketConnection first, so sending also serves to bring a
     * dropped connection back.
     */
    final void send(String event, String message) {
        ensureSocketConnection();
        socket.emit(event, message);
    }

    final void send(String event) {
        ensureSocketConnection();
        socket.emit(event);
    }
}
