// Stand-in for the app's backend service: an in-memory HTTP server (JDK com.sun.net.httpserver)
// seeded from backend/seed.json, answering the app's POST endpoints with its {code,message,data} envelope.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

import backend.Data.*;

public final class BackendServer {
    /** Generic failure code; the app treats every code but "10000" as a failure and shows the message. */
    static final String FAIL = "10001";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final SecureRandom RANDOM = new SecureRandom();

    interface Handler { Map<String, Object> handle(Req r); }

    /** A business error: answered as {"code": code, "message": message}. */
    static final class Fail extends RuntimeException {
        final String code;
        Fail(String code, String message) { super(message, null, false, false); this.code = code; }
    }

    /** One request's parameters: form fields (urlencoded or multipart) and uploaded files. */
    static final class Req {
        final Map<String, String> p = new HashMap<>();
        final Map<String, Upload> files = new HashMap<>();

        String s(String k) {
            String v = p.get(k);
            return v == null || v.trim().isEmpty() ? null : v.trim();
        }
        String need(String k) {
            String v = s(k);
            if (v == null) throw fail("缺少参数" + k);
            return v;
        }
        double num(String k) {
            try {
                return Double.parseDouble(need(k));
            } catch (NumberFormatException e) {
                throw fail("参数" + k + "格式错误");
            }
        }
        int num(String k, int def) {
            return s(k) == null ? def : (int) num(k);
        }
    }

    final Seed seed;
    final Settings cfg;
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Car> cars = new LinkedHashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<String, Coupon> coupons = new LinkedHashMap<>();
    final Map<String, Payment> payments = new LinkedHashMap<>();
    final Map<String, Upload> uploads = new HashMap<>();
    final Map<String, Sms> sms = new HashMap<>();
    final Map<String, String> outbox = new HashMap<>();
    final List<Invoice> invoices = new ArrayList<>();
    final List<MoneyRecord> records = new ArrayList<>();
    final List<Withdraw> withdraws = new ArrayList<>();
    final List<Message> messages = new ArrayList<>();
    final List<PointRecord> points = new ArrayList<>();
    final List<Task> tasks = new ArrayList<>();
    final List<Group> groups = new ArrayList<>();
    final List<Passenger> passengers = new ArrayList<>();
    Recognition shown;
    private final Map<String, Handler> routes = new HashMap<>();
    private final HttpServer http;
    private long nextId = 100000;

    private BackendServer(int port) throws IOException {
        // All data comes from backend/seed.json on the class path and lives only in memory, so
        // every change is lost when the process stops.
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend/seed.json")) {
            if (in == null) throw new IOException("backend/seed.json is not on the class path");
            seed = GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Seed.class);
        }
        cfg = seed.settings;
        for (User u : seed.users) users.put(u.id, u);
        for (Car c : seed.cars) cars.put(c.id, c);
        records.addAll(seed.records);
        new Accounts(this);
        new Wallet(this, new Rentals(this));
        // This stub binds only to the loopback address, so it can be reached from the same machine
        // only.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts the server on 127.0.0.1; port 0 picks a free port. */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("backend server did not start", e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The last SMS text the stand-in SMS gateway "sent" to this phone (the app's codes travel only by SMS). */
    public synchronized String lastSms(String phone) {
        return outbox.get(phone);
    }

    /**
     * The recognition service cannot be reached from here: photos uploaded from now on (other than the seeded ones) read
     * as an ID card of this name and number, a face and a valid driving licence (a run or test says what they show).
     */
    public synchronized void photosShow(String name, String idCardNumber) {
        Recognition r = new Recognition();
        r.name = name;
        r.id_card_number = idCardNumber;
        r.isface = r.isCorrect = "1";
        shown = r;
    }

    public static void main(String[] args) {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("http://127.0.0.1:" + s.port() + "/");
    }

    void on(String path, Handler h) {
        routes.put(path, h);
    }

    // ---- HTTP ----

    /** Answers by path, so a proxied request (absolute URI: a picture or page at a host the app's code names) is served too. */
    private synchronized void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        byte[] body = ex.getRequestBody().readAllBytes();
        try {
            Upload file = uploads.get(path);
            String text = seed.files.get(path);
            if (file != null || text != null) {
                send(ex, 200, file != null ? file.type : text.startsWith("<") ? "text/html; charset=utf-8" : "text/plain; charset=utf-8",
                        file != null ? file.bytes : text.getBytes(StandardCharsets.UTF_8));
                return;
            }
            Handler h = routes.get(path);
            Map<String, Object> reply;
            int status = 200;
            if (h == null) {
                status = 404;
                reply = env("404", "接口不存在: " + path, null);
            } else {
                Req r = new Req();
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                try {
                    parseForm(ex.getRequestURI().getRawQuery(), r);
                    if (type != null && type.toLowerCase(Locale.ROOT).startsWith("multipart/form-data")) parseMultipart(body, type, r);
                    else parseForm(new String(body, StandardCharsets.UTF_8), r);
                    reply = h.handle(r);
                } catch (Fail f) {
                    reply = env(f.code, f.getMessage(), null);
                }
            }
            send(ex, status, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8", GSON.toJson(env(FAIL, "服务器错误", null)).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void parseForm(String s, Req r) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            if (!k.isEmpty()) r.p.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static void parseMultipart(byte[] body, String type, Req r) {
        int b = type.indexOf("boundary=");
        if (b < 0) throw fail("上传格式错误");
        byte[] delim = ("--" + type.substring(b + 9).replace("\"", "").split(";")[0].trim()).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the delimiter
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, headEnd < 0 ? start : headEnd);
            if (headEnd < 0 || next < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String name = attr(head, "name"), filename = attr(head, "filename");
            if (name != null) {
                if (filename == null) {
                    r.p.put(name, new String(content, StandardCharsets.UTF_8));
                } else {
                    Upload u = new Upload();
                    u.bytes = content;
                    u.name = filename;
                    String ct = head.replaceAll("(?is).*content-type:\\s*([^\\r\\n;]+).*", "$1");
                    u.type = ct.equals(head) ? "application/octet-stream" : ct.trim();
                    r.files.put(name, u);
                }
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?i)[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] a, byte[] k, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= a.length - k.length; i++) {
            for (int j = 0; j < k.length; j++) if (a[i + j] != k[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---- helpers shared by the endpoint groups ----

    static Fail fail(String message) {
        return new Fail(FAIL, message);
    }

    static Map<String, Object> env(String code, String message, Object data) {
        Map<String, Object> m = m("code", code, "message", message);
        if (data != null) m.put("data", data);
        return m;
    }

    static Map<String, Object> ok(Object data) {
        return env("10000", "成功", data);
    }

    /** An ordered JSON object from key/value pairs; null values are left out. */
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] != null) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static String str(long v) {
        return String.valueOf(v);
    }

    static String str(double v) {
        return v == Math.rint(v) && Math.abs(v) < 1e9 ? String.valueOf((long) v) : String.valueOf(v);
    }

    static long now() {
        return System.currentTimeMillis();
    }

    /**
     * Ids come from one counter shared by users, messages and uploads, starting at 100001 in each
     * run. Ids can therefore repeat across restarts, and nothing checks them against the ids in
     * the seed.
     */
    String newId() {
        return String.valueOf(++nextId);
    }

    static String randomDigits(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(RANDOM.nextInt(10));
        return b.toString();
    }

    static String md5(byte[] bytes) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(bytes)) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The signed-in user named by a request's id parameter; an unknown id means the session is gone ("1001"). */
    User user(String id) {
        User u = id == null ? null : users.get(id);
        if (u == null) throw new Fail("1001", "登录已失效，请重新登录");
        return u;
    }

    Order order(String id) {
        Order o = id == null ? null : orders.get(id);
        if (o == null) throw fail("订单不存在");
        return o;
    }

    Car car(String id) {
        Car c = id == null ? null : cars.get(id);
        if (c == null) throw fail("车辆不存在");
        return c;
    }

    CarType type(int id) {
        for (CarType t : seed.carTypes) if (t.id == id) return t;
        throw fail("车型不存在");
    }

    Park park(String id) {
        for (Park p : seed.parks) if (p.id.equals(id)) return p;
        return null;
    }

    /** A file this server received, by the relative path it handed out. */
    Upload upload(String path) {
        return path == null ? null : uploads.get(path);
    }

    void message(String customerId, String content) {
        Message msg = new Message();
        msg.id = newId();
        msg.customerId = customerId;
        msg.content = content;
        msg.sendDate = now();
        messages.add(msg);
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    /** The rows of all that mine lets through, the newest (last added) first, each as shown gives it. */
    static <T> List<Object> newestFirst(List<T> all, Predicate<T> mine, Function<T, Object> shown) {
        List<Object> list = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0; i--) if (mine.test(all.get(i))) list.add(shown.apply(all.get(i)));
        return list;
    }

    /** Paging by the app's pageNumber (from 1) and pageSize parameters; without them the whole list. */
    static <T> List<T> page(List<T> all, Req r) {
        int size = r.num("pageSize", Integer.MAX_VALUE), from = (r.num("pageNumber", 1) - 1) * Math.max(size, 1);
        return from >= all.size() || from < 0 ? new ArrayList<>() : all.subList(from, (int) Math.min(all.size(), (long) from + size));
    }
}
