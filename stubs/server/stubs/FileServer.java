package stubs;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;

/**
 * Answers the web offerwall's page and the cash-block API from data files: a request for PATH is answered with
 * stubs/data/PATH.html (a page, text/html), else stubs/data/PATH.METHOD.json (e.g. PATH.post.json, for an API that
 * answers a GET and a POST of one path differently), else stubs/data/PATH.json; 404 when none exists.
 */
final class FileServer {
    private FileServer() {
    }

    static void handle(Path data, HttpExchange exchange) throws IOException {
        try (InputStream body = exchange.getRequestBody()) {
            body.readAllBytes();
        }
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "").replaceFirst("/+$", "");
        String method = exchange.getRequestMethod().toLowerCase(Locale.ROOT);
        String[][] candidates = {
            {path + ".html", "text/html; charset=utf-8"},
            {path + "." + method + ".json", "application/json; charset=utf-8"},
            {path + ".json", "application/json; charset=utf-8"},
        };
        for (String[] candidate : candidates) {
            Path file = data.resolve(candidate[0]).normalize();
            if (file.startsWith(data) && Files.isRegularFile(file)) {
                send(exchange, 200, candidate[1], Files.readAllBytes(file));
                return;
            }
        }
        send(exchange, 404, "application/json; charset=utf-8", "{\"error\":\"not found\"}".getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
