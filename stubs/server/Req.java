// Stands in for the app's backend: one API call as its handler sees it. GET and DELETE carry their
// parameters in the query, POST and PUT as a form body (the avatar upload as multipart); the user
// is the one whose token is in X-Access-Token.
package server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Req {
    final StubServer s;
    final String method;
    final String[] segments;
    final Map<String, String> pathParams = new HashMap<>();
    final Map<String, String> params = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final String token;

    Req(StubServer s, HttpExchange x) throws IOException {
        this.s = s;
        method = x.getRequestMethod();
        String[] raw = x.getRequestURI().getRawPath().substring(1).split("/");
        segments = new String[raw.length];
        for (int i = 0; i < raw.length; i++) {
            segments[i] = URLDecoder.decode(raw[i].replace("+", "%2B"), StandardCharsets.UTF_8);
        }
        token = x.getRequestHeaders().getFirst("X-Access-Token");
        decodeForm(x.getRequestURI().getRawQuery());
        byte[] body = x.getRequestBody().readAllBytes();
        String type = x.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            decodeMultipart(body, type.substring(type.indexOf("boundary=") + 9));
        } else {
            decodeForm(new String(body, StandardCharsets.UTF_8));
        }
    }

    private void decodeForm(String form) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    /** Keeps each part's bytes under its name. */
    private void decodeMultipart(byte[] body, String boundary) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int headerEnd = part.indexOf("\r\n\r\n");
            int nameAt = part.indexOf("name=\"");
            if (headerEnd < 0 || nameAt < 0 || nameAt > headerEnd) {
                continue;
            }
            String name = part.substring(nameAt + 6, part.indexOf('"', nameAt + 6));
            String content = part.substring(headerEnd + 4, part.length() - (part.endsWith("\r\n") ? 2 : 0));
            files.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
        }
    }

    /** A path part, query or form parameter, or null. */
    String opt(String name) {
        String value = pathParams.containsKey(name) ? pathParams.get(name) : params.get(name);
        return value == null || value.isEmpty() ? null : value;
    }

    /** A parameter that must be there. */
    String need(String name) {
        String value = opt(name);
        if (value == null) {
            throw new Fail(Fail.MISSING_FIELD, "缺少参数 " + name);
        }
        return value;
    }

    int num(String name, int otherwise) {
        String value = opt(name);
        try {
            return value == null ? otherwise : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw new Fail(Fail.INVALID_VALUE, "参数 " + name + " 无效");
        }
    }

    double decimal(String name) {
        try {
            return Double.parseDouble(need(name));
        } catch (NumberFormatException e) {
            throw new Fail(Fail.INVALID_VALUE, "参数 " + name + " 无效");
        }
    }

    boolean flag(String name) {
        return "true".equals(opt(name)) || "1".equals(opt(name));
    }

    /** A comma separated parameter; empty when it is missing. */
    List<String> list(String name) {
        String value = opt(name);
        return value == null ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(value.split(",")));
    }

    /** The logged-in user; an unknown, logged-out or missing token answers 1003. */
    Users.User user() {
        Users.User user = viewer();
        if (user == null) {
            throw new Fail(Fail.TOKEN_INVALID, "登录已失效，请重新登录");
        }
        return user;
    }

    /** The logged-in user, or null for a guest. */
    Users.User viewer() {
        return token == null ? null : s.users.byToken.get(token);
    }
}
