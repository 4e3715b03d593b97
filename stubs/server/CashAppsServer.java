// Stand-in for the CashApps app's PHP backend (action/*.php, upload/logo/<id>.png): JDK only, state in memory.
// Start from the repo root: java stubs/server/CashAppsServer.java [port]  (default: the port of server_host in
// src/main/res/values/strings.xml); tests: CashAppsServer s = CashAppsServer.start(port); ... s.stop();
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.UTF_8;

/** Serves register, login, get_info, do and the prize logos; every start has fresh state. */
public final class CashAppsServer {
    static final Path DIR = Path.of("stubs", "server");
    static final int REF_AMOUNT = 100, REF_PERCENT = 10, REF_BONUS = 200;
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    record Prize(String id, int point, String title, String delivery, String desc) {}

    static final class User {
        final int id;
        final String email, password, username, deviceId;
        int balance;
        boolean referred;
        final List<Map<String, Object>> log = new ArrayList<>(), rewards = new ArrayList<>();
        final List<Map<String, Object>> invites = new ArrayList<>();

        User(int id, String email, String password, String username, String deviceId) {
            this.id = id;
            this.email = email;
            this.password = password;
            this.username = username;
            this.deviceId = deviceId;
        }
    }

    private final Map<String, Prize> prizes = new LinkedHashMap<>();
    private final List<Map<String, Object>> faqs = new ArrayList<>();
    private final List<User> users = new ArrayList<>();
    private final HttpServer http;

    private CashAppsServer(int port) throws IOException {
        for (String[] f : readTsv("prizes.tsv", 5)) {
            prizes.put(f[0], new Prize(f[0], Integer.parseInt(f[1]), f[2], f[3], f[4]));
        }
        for (String[] f : readTsv("faqs.tsv", 2)) faqs.add(obj("title", f[0], "answer", f[1]));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server with fresh state on 127.0.0.1:port. */
    public static CashAppsServer start(int port) {
        try {
            return new CashAppsServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Stops at once and frees the port. */
    public void stop() {
        http.stop(0);
    }

    /** The port that server_host names in src/main/res/values/strings.xml (80 when it names none). */
    public static int defaultPort() {
        try {
            String xml = Files.readString(Path.of("src", "main", "res", "values", "strings.xml"), UTF_8);
            Matcher m = Pattern.compile("name=\"server_host\"[^>]*>([^<]*)<").matcher(xml);
            if (!m.find()) throw new IllegalStateException("no server_host in strings.xml");
            int port = URI.create(m.group(1).trim()).getPort();
            return port == -1 ? 80 : port;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : defaultPort();
        start(port);
        System.out.println("CashApps backend stand-in on http://127.0.0.1:" + port + "/");
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] notFound = "not found\n".getBytes(UTF_8);
            if (path.startsWith("/upload/logo/") && path.endsWith(".png")) {
                String id = path.substring("/upload/logo/".length(), path.length() - 4);
                Path file = DIR.resolve("logo").resolve(id + ".png");
                if (prizes.containsKey(id) && Files.isRegularFile(file)) {
                    send(ex, 200, "image/png", Files.readAllBytes(file));
                } else {
                    send(ex, 404, "text/plain", notFound);
                }
                return;
            }
            Map<String, String> f = form(ex);
            String reply = switch (path) {
                case "/action/register_user.php" -> register(f);
                case "/action/login.php" -> login(f);
                case "/action/get_info.php" -> info(f);
                case "/action/do.php" -> act(f);
                default -> null;
            };
            if (reply == null) {
                send(ex, 404, "text/plain", notFound);
            } else {
                String type = reply.startsWith("[") ? "application/json" : "text/plain";
                send(ex, 200, type + "; charset=utf-8", reply.getBytes(UTF_8));
            }
        } catch (RuntimeException e) {
            send(ex, 400, "text/plain", "failed\n".getBytes(UTF_8));
        } finally {
            ex.close();
        }
    }

    private synchronized String register(Map<String, String> f) {
        String email = f.get("email"), password = f.get("password"), username = f.get("username");
        String device = f.getOrDefault("device_id", "");
        if (blank(email) || blank(password) || blank(username)) return "failed\n";
        if (find(u -> u.email.equalsIgnoreCase(email)) != null) return "email\n";
        if (find(u -> u.username.equalsIgnoreCase(username)) != null) return "username\n";
        if (!blank(device) && find(u -> u.deviceId.equals(device)) != null) return "device\n";
        users.add(new User(users.size() + 1, email, password, username, device));
        return "success\n";
    }

    private synchronized String login(Map<String, String> f) {
        String email = f.getOrDefault("email", "");
        User u = find(x -> x.email.equalsIgnoreCase(email));
        if (u == null) return "failed\n";
        if (!u.password.equals(f.get("password"))) return "password\n";
        return lines("success", u.username, u.balance, u.id, REF_AMOUNT, REF_PERCENT);
    }

    private synchronized String info(Map<String, String> f) {
        User u = auth(f);
        if (u == null) return "failed\n";
        return switch (f.getOrDefault("req", "")) {
            case "balance" -> json(u.log);
            case "user_info" -> json(List.of(obj("balance", u.balance)));
            case "prizes" -> json(prizes.values().stream().map(p -> obj("id", p.id(), "title", p.title(),
                    "point", p.point(), "desc", p.desc(), "logo_id", p.id(), "delivery", p.delivery())).toList());
            case "rewards" -> json(u.rewards);
            case "faqs" -> json(faqs);
            case "invite" -> json(u.invites);
            default -> "[]";
        };
    }

    private synchronized String act(Map<String, String> f) {
        User u = auth(f);
        if (u == null) return "failed\n";
        String now = LocalDateTime.now().format(DATE);
        switch (f.getOrDefault("req", "")) {
            case "referer" -> {
                if (u.referred) return "again\n";
                String code = f.getOrDefault("code", "").trim();
                User r = find(x -> x != u && x.username.equalsIgnoreCase(code));
                if (r == null) return "failed\n";
                u.referred = true;
                credit(u, REF_BONUS, "Referral bonus: you entered " + html(r.username) + "'s code (+" + REF_BONUS
                        + " points)", "2", now);
                credit(r, REF_AMOUNT, html(u.username) + " entered your referral code (+" + REF_AMOUNT + " points)",
                        "2", now);
                r.invites.add(0, obj("username", u.username, "point", REF_AMOUNT, "date_refer", now));
                return lines("success", u.balance);
            }
            case "prize" -> {
                Prize p = prizes.get(f.getOrDefault("id", ""));
                if (p == null) return "failed\n";
                if (u.balance < p.point()) return "balance\n";
                String meta = f.getOrDefault("meta_data", "").trim();
                credit(u, -p.point(), "Redeemed " + p.title() + " (-" + p.point() + " points)", "1", now);
                String desc = p.desc() + (meta.isEmpty() ? "" : "<br>Send to: " + html(meta));
                u.rewards.add(0, obj("id", p.id(), "title", p.title(), "point", p.point(), "description", desc,
                        "req_time", now, "status", "Pending"));
                return lines("success", u.balance);
            }
            default -> {
                return "failed\n";
            }
        }
    }

    private User auth(Map<String, String> f) {
        String email = f.getOrDefault("email", ""), password = f.getOrDefault("password", "");
        return find(u -> u.email.equalsIgnoreCase(email) && u.password.equals(password));
    }

    private User find(Predicate<User> test) {
        for (User u : users) if (test.test(u)) return u;
        return null;
    }

    private static void credit(User u, int points, String desc, String type, String date) {
        u.balance += points;
        u.log.add(0, obj("desc", desc, "date", date, "type", type));
    }

    private static List<String[]> readTsv(String name, int columns) throws IOException {
        List<String[]> rows = new ArrayList<>();
        for (String line : Files.readAllLines(DIR.resolve(name), UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) continue;
            String[] f = line.split("\t", -1);
            if (f.length < columns) throw new IOException("expected " + columns + " columns in " + name + ": " + line);
            rows.add(f);
        }
        return rows;
    }

    private static Map<String, String> form(HttpExchange ex) throws IOException {
        Map<String, String> f = new HashMap<>();
        for (String pair : new String(ex.getRequestBody().readAllBytes(), UTF_8).split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String key = i < 0 ? pair : pair.substring(0, i), value = i < 0 ? "" : pair.substring(i + 1);
            f.put(URLDecoder.decode(key, UTF_8), URLDecoder.decode(value, UTF_8));
        }
        return f;
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        ex.getResponseBody().write(body);
    }

    private static boolean blank(String s) {
        return s == null || s.isBlank();
    }

    private static String lines(Object... values) {
        StringBuilder sb = new StringBuilder();
        for (Object v : values) sb.append(v).append('\n');
        return sb.toString();
    }

    private static String html(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static Map<String, Object> obj(Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) m.put((String) keyValues[i], keyValues[i + 1]);
        return m;
    }

    /** A JSON array of flat objects; numbers stay numbers, everything else becomes an escaped string. */
    private static String json(List<Map<String, Object>> list) {
        StringJoiner array = new StringJoiner(",", "[", "]");
        for (Map<String, Object> m : list) {
            StringJoiner object = new StringJoiner(",", "{", "}");
            m.forEach((k, v) -> object.add(quote(k) + ":" + (v instanceof Number ? v : quote(String.valueOf(v)))));
            array.add(object.toString());
        }
        return array.toString();
    }

    /** A JSON string literal in plain ASCII. */
    private static String quote(String s) {
        StringBuilder sb = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') sb.append('\\').append(c);
            else if (c < 0x20 || c > 0x7e) sb.append(String.format("\\u%04x", (int) c));
            else sb.append(c);
        }
        return sb.append('"').toString();
    }
}
