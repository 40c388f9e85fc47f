package stubs;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * The ad SDK's requests that name a unit (GET /benefit/ads?unit_id=..., GET /benefit/remote-configs?unit_id=...):
 * a unit with its own data file, stubs/data/PATH/units/UNIT_ID.json, gets that answer (e.g. the video unit's ads);
 * every other request is answered like any data file (stubs/data/PATH.json, and the paths under PATH/).
 */
final class UnitDataServer {
    private UnitDataServer() {
    }

    static void handle(Path data, HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("/+$", "");
        String query = exchange.getRequestURI().getQuery();
        String unitId = null;
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith("unit_id=")) unitId = pair.substring("unit_id=".length());
            }
        }
        Path file = unitId == null ? null : data.resolve(path.substring(1) + "/units/" + unitId + ".json").normalize();
        if (exchange.getHttpContext().getPath().equals(path) && file != null && file.startsWith(data) && Files.isRegularFile(file)) {
            exchange.getRequestBody().readAllBytes();
            byte[] bytes = Files.readAllBytes(file);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
            return;
        }
        FileServer.handle(data, exchange);
    }
}
