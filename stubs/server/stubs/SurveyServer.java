package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app's own survey server (version check, login and reload, points text, notice check, location
 * check, app data, withdrawal). It keeps its members, their points and the notices in memory, seeded from
 * stubs/data/survey/*.properties, and computes each answer in the plain-text forms the app parses.
 */
final class SurveyServer implements HttpHandler {
    static final class Member {
        final String password;
        final String userNo;
        int totalPoint;
        int changePoint;
        final String sex;
        final String addr;
        final String birthYear;
        String userKey;

        Member(String[] fields) {
            password = fields[0];
            userNo = fields[1];
            totalPoint = Integer.parseInt(fields[2]);
            changePoint = Integer.parseInt(fields[3]);
            sex = fields[4];
            addr = fields[5];
            birthYear = fields[6];
        }
    }

    final Map<String, Member> members = new ConcurrentHashMap<>();
    final Properties service = new Properties();
    private final Path data;

    SurveyServer(Path data) throws IOException {
        this.data = data;
        reset();
    }

    /** Back to the members and service values of the data files. */
    void reset() throws IOException {
        Properties users = load(data.resolve("users.properties"));
        members.clear();
        for (String id : users.stringPropertyNames()) {
            members.put(id, new Member(users.getProperty(id).split("\\|")));
        }
        service.clear();
        service.putAll(load(data.resolve("service.properties")));
    }

    private static Properties load(Path file) throws IOException {
        Properties properties = new Properties();
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            properties.load(reader);
        }
        return properties;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/", -1);
        Map<String, String> form = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String route = path[1] + "/" + path[2] + (path.length > 3 && path[3].equals("reload") ? "/reload" : "");
        String answer;
        switch (route) {
            case "push/version_new_check":
                answer = versionCheck(Integer.parseInt(path[3]));
                break;
            case "push/notice_check":
                answer = service.getProperty("latest_notice_no");
                break;
            case "push/location_check":
                answer = service.getProperty("location_notice");
                break;
            case "mypage/point_text":
                answer = pointText(path[3]);
                break;
            case "member/login_check_enc_point":
                answer = login(decoded(form, "id"), decoded(form, "password"));
                break;
            case "member/login_check_enc_point/reload":
                answer = reload(exchange, decoded(form, "id"));
                break;
            case "member/appdata_enc":
                answer = appData(decoded(form, "id"));
                break;
            case "member/secession_result_new":
                answer = withdraw(form.get("id"), form.get("password"));
                break;
            default:
                send(exchange, 404, "error");
                return;
        }
        send(exchange, 200, answer);
    }

    /** "0" when the app is up to date, "stop" while the service is under maintenance, else the update page. */
    private String versionCheck(int appVersion) {
        if (Boolean.parseBoolean(service.getProperty("maintenance"))) return "stop";
        return appVersion >= Integer.parseInt(service.getProperty("latest_version")) ? "0" : service.getProperty("update_url");
    }

    private String pointText(String id) {
        Member member = members.get(id);
        if (member == null) return "{\"error\":\"no member\"}";
        return String.format("{\"total_point\":\"%,d\",\"change_point\":\"%,d\"}", member.totalPoint, member.changePoint);
    }

    /** "true|userKey|userNo" for a right id and password, with a fourth field when a login point was given. */
    private String login(String id, String password) {
        Member member = members.get(id);
        if (member == null || !member.password.equals(password)) return "false";
        member.userKey = UUID.randomUUID().toString();
        int loginPoint = Integer.parseInt(service.getProperty("login_point"));
        member.totalPoint += loginPoint;
        return "true|" + member.userKey + "|" + member.userNo + (loginPoint > 0 ? "|" + loginPoint : "");
    }

    private String reload(HttpExchange exchange, String id) {
        Member member = members.get(id);
        if (member == null || member.userKey == null) return "false";
        exchange.getResponseHeaders().add("Set-Cookie", "session=" + member.userKey + "; Path=/");
        return "true";
    }

    private String appData(String id) {
        Member member = members.get(id);
        if (member == null) return "error";
        return String.format("{\"sex\":%s,\"addr\":\"%s\",\"birth_year\":\"%s\"}", member.sex, member.addr, member.birthYear);
    }

    private String withdraw(String id, String password) {
        Member member = id == null ? null : members.get(id);
        if (member == null || !member.password.equals(password)) return "false";
        members.remove(id);
        return "true";
    }

    private static String decoded(Map<String, String> form, String key) {
        String value = form.get(key);
        return value == null ? null : new String(Base64.getDecoder().decode(value.trim()), StandardCharsets.UTF_8);
    }

    private static Map<String, String> form(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
        }
        return form;
    }

    private static void send(HttpExchange exchange, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
