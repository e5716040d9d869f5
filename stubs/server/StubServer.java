// Stands in for the app's backend: a small working replacement of the REST API that HttpManager
// calls and of the socket.io quotes server that SpotlightClient subscribes to, on 127.0.0.1, in
// memory. Every answer is computed from its state and the request, in the envelope GsonRequest
// reads.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

public class StubServer {

    /** Answers one call with the data of the envelope. */
    interface Handler {
        Object handle(Req q);
    }

    private static final class Route {
        final String method;
        final String[] parts;
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.parts = path.substring(1).split("/");
            this.handler = handler;
        }
    }

    /** Dates as GsonRequest parses them (its default "yyyy-MM-dd'T'HH:mm:ss.SSSzzzzz" reads +0800). */
    static final Gson GSON = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
            .disableHtmlEscaping().create();

    /** What every broker and bank logo address serves: logo.png, a plain blue square. */
    private static final byte[] LOGO = logo();

    /** One lock for all state: the HTTP handlers and the quote ticks take it in turn. */
    final Object lock = new Object();
    final SmsGateway sms = new SmsGateway();
    final Market market;
    final Users users;
    final Community community;
    final Messages messages;
    final Trading trading;
    final Invest invest;

    private final List<Route> routes = new ArrayList<>();
    private final int port;
    private final int ioPort;
    private HttpServer http;
    private QuoteServer quotes;
    private ScheduledExecutorService ticker;
    private long nextId = 1000;

    private StubServer(int port, int ioPort) {
        this.port = port;
        this.ioPort = ioPort;
        market = new Market(this);
        users = new Users(this);
        community = new Community(this);
        messages = new Messages(this);
        trading = new Trading(this);
        invest = new Invest(this);
        users.routes();
        community.routes();
        messages.routes();
        market.routes();
        trading.routes();
        invest.routes();
        users.seed();
        community.seed();
        messages.seed();
        trading.seed();
        invest.seed();
    }

    /**
     * REST port args[0], socket.io port args[1] (or the REST port + 1).
     */
    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        int ioPort = args.length > 1 ? Integer.parseInt(args[1]) : port + 1;
        StubServer server = start(port, ioPort);
        System.out.println("REST API     " + server.apiBase());
        System.out.println("quotes       " + server.spotlightUrl());
        System.out.println("app settings -Dstock.api.base=" + server.apiBase() + " -Dstock.h5.base=" + server.h5Base()
                + " -Dstock.spotlight.url=" + server.spotlightUrl());
    }

    /**
     * Starts both servers; a port of 0 takes a free one.
     */
    public static StubServer start(int port, int ioPort) throws IOException {
        StubServer server = new StubServer(port == 0 ? freePort() : port, ioPort == 0 ? freePort() : ioPort);
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", server.port), 0);
        server.http.createContext("/", server::exchange);
        server.http.start();
        server.quotes = new QuoteServer(server, server.ioPort);
        server.ticker = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "stub-quotes");
            t.setDaemon(true);
            return t;
        });
        server.ticker.scheduleAtFixedRate(server::tick, Market.TICK_MS, Market.TICK_MS, TimeUnit.MILLISECONDS);
        return server;
    }

    public void stop() {
        ticker.shutdownNow();
        quotes.stop();
        http.stop(0);
    }

    /** The last verification code the SMS gateway sent to this mobile, or null. */
    public String lastSmsCode(String mobile) {
        return sms.last(mobile);
    }

    public int port() {
        return port;
    }

    public int ioPort() {
        return ioPort;
    }

    /** The value of stock.api.base. */
    public String apiBase() {
        return "http://127.0.0.1:" + port;
    }

    /** The value of stock.h5.base. */
    public String h5Base() {
        return apiBase() + "/h5";
    }

    /** The value of stock.spotlight.url. */
    public String spotlightUrl() {
        return "http://127.0.0.1:" + ioPort;
    }

    private static int freePort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    private void tick() {
        try {
            synchronized (lock) {
                market.step();
                trading.fillOrders();
                users.checkReminders();
            }
            quotes.push();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    String newId() {
        return String.valueOf(++nextId);
    }

    void get(String path, Handler handler) {
        routes.add(new Route("GET", path, handler));
    }

    void post(String path, Handler handler) {
        routes.add(new Route("POST", path, handler));
    }

    void put(String path, Handler handler) {
        routes.add(new Route("PUT", path, handler));
    }

    void delete(String path, Handler handler) {
        routes.add(new Route("DELETE", path, handler));
    }

    private void exchange(HttpExchange x) throws IOException {
        String path = x.getRequestURI().getRawPath();
        byte[] body;
        String type = "application/json; charset=utf-8";
        Map<String, Object> envelope = new LinkedHashMap<>();
        try {
            Req q = new Req(this, x);
            synchronized (lock) {
                if (path.startsWith("/avatars/")) {
                    body = users.avatar(q.segments[1]);
                    type = "image/jpeg";
                } else if (path.startsWith("/logos/")) {
                    body = LOGO;
                    type = "image/png";
                } else if (path.startsWith("/h5/")) {
                    body = community.page(path.substring(3)).getBytes(StandardCharsets.UTF_8);
                    type = "text/html; charset=utf-8";
                } else {
                    envelope.put("success", true);
                    envelope.put("data", dispatch(q));
                    body = GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (Fail f) {
            envelope.put("success", false);
            envelope.put("error", obj("code", f.code, "msg", f.getMessage()));
            body = GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            e.printStackTrace();
            envelope.put("success", false);
            envelope.put("error", obj("code", Fail.SYSTEM, "msg", "系统数据异常"));
            body = GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        }
        System.out.println(x.getRequestMethod() + " " + x.getRequestURI() + " -> "
                + (envelope.isEmpty() ? type : envelope.containsKey("error") ? envelope.get("error") : "success"));
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(200, body.length);
        try (OutputStream out = x.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] logo() {
        try (InputStream in = StubServer.class.getResourceAsStream("logo.png")) {
            return in.readAllBytes();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The route of the request's method whose path matches with the most literal segments. */
    private Object dispatch(Req q) {
        Route best = null;
        int bestLiterals = -1;
        for (Route route : routes) {
            int literals = match(route, q.segments);
            if (route.method.equals(q.method) && literals > bestLiterals) {
                best = route;
                bestLiterals = literals;
            }
        }
        if (best == null) {
            throw new Fail(Fail.NOT_FOUND, "接口不存在");
        }
        for (int i = 0; i < best.parts.length; i++) {
            if (best.parts[i].startsWith("{")) {
                q.pathParams.put(best.parts[i].substring(1, best.parts[i].length() - 1), q.segments[i]);
            }
        }
        return best.handler.handle(q);
    }

    /** The number of literal segments of a matching route, or -1. */
    private static int match(Route route, String[] segments) {
        if (route.parts.length != segments.length) {
            return -1;
        }
        int literals = 0;
        for (int i = 0; i < segments.length; i++) {
            if (!route.parts[i].startsWith("{")) {
                if (!route.parts[i].equals(segments[i])) {
                    return -1;
                }
                literals++;
            }
        }
        return literals;
    }

    /**
     * Helpers shared by the handlers
     */

    /** A JSON object of key/value pairs in order; null values are left out. */
    static Map<String, Object> obj(Object... keyValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    /** A fraction in the percent units that the app reads: 0.0123 gives 1.23. */
    static double percent(double fraction) {
        return round(fraction * 100, 2);
    }

    static double round(double value, int decimals) {
        double scale = Math.pow(10, decimals);
        return Math.round(value * scale) / scale;
    }

    static <T, R> List<R> map(List<T> items, Function<T, R> f) {
        List<R> result = new ArrayList<>();
        for (T item : items) {
            result.add(f.apply(item));
        }
        return result;
    }

    /** The page (from 1) of per_page items that the request asks for. */
    static <T> List<T> page(List<T> items, Req q) {
        int perPage = Math.max(1, q.num("per_page", 20));
        int from = (Math.max(1, q.num("page", 1)) - 1) * perPage;
        return new ArrayList<>(items.subList(Math.min(from, items.size()), Math.min(from + perPage, items.size())));
    }

    /**
     * Of items ordered newest first by their numeric id, per_page of those older than the cursor
     * (the named parameter), or the first per_page without one.
     */
    static <T> List<T> before(List<T> items, Function<T, String> id, Req q, String cursor) {
        int last = q.num(cursor, Integer.MAX_VALUE);
        List<T> result = new ArrayList<>();
        for (T item : items) {
            if (result.size() < q.num("per_page", 20) && Long.parseLong(id.apply(item)) < last) {
                result.add(item);
            }
        }
        return result;
    }
}
