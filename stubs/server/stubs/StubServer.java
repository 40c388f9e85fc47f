package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the servers the app talks to, on this machine (127.0.0.1). The SDKs' ad, config and campaign servers
 * are ad services: a request for a path is answered with the data file stubs/data/PATH.json (a picture, PATH.png). A
 * run points the app at this server through the server-address setting (system property com.TorviRex.server). The
 * app's own survey server (/push, /member, /mypage/point_text) is {@link SurveyServer}, which computes its answers.
 */
public final class StubServer {
    private static final Path DATA = Paths.get("stubs", "data");
    private static StubServer running;

    private final HttpServer server;
    private final SurveyServer survey;
    private final Map<String, Integer> failures = new ConcurrentHashMap<>();
    private final Map<String, String> failureBodies = new ConcurrentHashMap<>();
    private final java.util.List<String> received = new java.util.concurrent.CopyOnWriteArrayList<>();

    private StubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        for (String path : new String[] {"/benefit/ads", "/benefit/remote-configs"}) server.createContext(path, exchange -> {
            received.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " ");
            if (!failing(exchange)) UnitDataServer.handle(DATA, exchange);
        });
        server.createContext("/ofw/", exchange -> OfferwallServer.handle(DATA, exchange, failing(exchange)));
        for (String path : new String[] {"/flex/", "/cashblock/", "/offerwall/"}) server.createContext(path, exchange -> { if (!failing(exchange)) FileServer.handle(DATA, exchange); });
        survey = new SurveyServer(DATA.resolve("survey"));
        for (String path : new String[] {"/push/", "/member/", "/mypage/point_text/"}) {
            server.createContext(path, exchange -> {
                if (failing(exchange)) return;
                survey.handle(exchange);
            });
        }
        server.start();
    }

    /** The server of this process, started on the port that the server-address setting names (or any free one). */
    public static synchronized StubServer start() throws IOException {
        if (running == null) {
            String address = System.getProperty("com.TorviRex.server");
            int port = address == null ? 0 : Integer.parseInt(address.replaceAll(".*:(\\d+)/?$", "$1"));
            try {
                running = new StubServer(port);
            } catch (java.net.BindException taken) {
                // The port is held by another run, or by this run's server in another Robolectric sandbox (its own
                // class loader): serve on a free port; the setting below points this sandbox's SDKs at it.
                running = new StubServer(0);
            }
            System.setProperty("com.TorviRex.server", running.address());
        }
        return running;
    }

    public String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Answers every request whose path starts with pathPrefix with this HTTP status, until {@link #recover()}. */
    public void fail(String pathPrefix, int status) {
        fail(pathPrefix, status, "{\"error\":\"failure\"}");
    }

    /** As {@link #fail(String, int)}, with this body. */
    public void fail(String pathPrefix, int status, String body) {
        failureBodies.put(pathPrefix, body);
        failures.put(pathPrefix, status);
    }

    public void recover() {
        failures.clear();
        failureBodies.clear();
        received.clear();
        try {
            survey.reset();
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /**
     * The requests the data files answered (or failed), as "METHOD /path body", oldest first, since recover(); the ad
     * SDK's unit requests as "METHOD /path?query ".
     */
    public java.util.List<String> received() {
        return new java.util.ArrayList<>(received);
    }

    /** Sets one of the survey server's service values (see stubs/data/survey/service.properties) until recover(). */
    public void setSurvey(String key, String value) {
        survey.service.setProperty(key, value);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try (InputStream body = exchange.getRequestBody()) {
            received.add(exchange.getRequestMethod() + " " + path + " " + new String(body.readAllBytes(), StandardCharsets.UTF_8));
        }
        if (failing(exchange)) return;
        // A campaign's picture is served as the file it is (stubs/data/PATH.png).
        Path image = DATA.resolve(path.replaceFirst("^/+", "")).normalize();
        if (path.endsWith(".png") && image.startsWith(DATA) && Files.isRegularFile(image)) {
            byte[] bytes = Files.readAllBytes(image);
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
            return;
        }
        Path file = DATA.resolve(path.replaceFirst("^/+", "").replaceFirst("/+$", "") + ".json").normalize();
        if (file.startsWith(DATA) && Files.isRegularFile(file)) {
            send(exchange, 200, Files.readString(file));
        } else {
            send(exchange, 404, "{\"error\":\"not found\"}");
        }
    }

    private boolean failing(HttpExchange exchange) throws IOException {
        for (Map.Entry<String, Integer> failure : failures.entrySet()) {
            if (exchange.getRequestURI().getPath().startsWith(failure.getKey())) {
                send(exchange, failure.getValue(), failureBodies.get(failure.getKey()));
                return true;
            }
        }
        return false;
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
