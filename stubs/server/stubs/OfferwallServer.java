package stubs;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The offerwall server (paths under /ofw/): answers from the data files under stubs/data/ofw/ like
 * {@link StubServer}, with two computed parts: a {@code "{{now+SECONDS}}"} value in a file becomes
 * that moment in epoch milliseconds (offer countdowns), and the list answer carries the
 * X-Expired-At header (ten minutes on). Each request is logged (a failed one too) so a test can see what reached it.
 */
public final class OfferwallServer {
    private static final Pattern NOW = Pattern.compile("\"\\{\\{now([+-]\\d+)}}\"");
    private static final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    private OfferwallServer() {
    }

    /** "METHOD path?query [body]" of each request so far, oldest first. */
    public static List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    public static void clearRequests() {
        requests.clear();
    }

    /** Answers the request unless {@link StubServer#fail} already answered it ({@code failed}); logs it either way. */
    static void handle(Path data, HttpExchange exchange, boolean failed) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        String request = exchange.getRequestMethod() + " " + path + (query == null ? "" : "?" + query);
        if (failed) {
            requests.add(request + " (failed)");
            return;
        }
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        requests.add(request + (body.isEmpty() ? "" : " " + body));

        Path file = data.resolve(path.replaceFirst("^/+", "").replaceFirst("/+$", "") + ".json").normalize();
        if (!file.startsWith(data) || !Files.isRegularFile(file)) {
            send(exchange, 404, "{\"code\":404,\"message\":\"not found\"}");
            return;
        }
        long now = System.currentTimeMillis();
        Matcher m = NOW.matcher(Files.readString(file));
        StringBuilder json = new StringBuilder();
        while (m.find()) {
            m.appendReplacement(json, Long.toString(now + Long.parseLong(m.group(1)) * 1000L));
        }
        m.appendTail(json);
        if (path.equals("/ofw/ads")) {
            String expiry = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").format(new Date(now + 600_000L));
            exchange.getResponseHeaders().set("X-Expired-At", expiry);
        }
        send(exchange, 200, json.toString());
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
