/*
 * BackendServer: a small local STAND-IN for the app's own backend, for tests and local runs.
 * It is NOT the real server: state lives in memory (files in a temp dir), there is no real SMS,
 * e-mail, WeChat, Google or payment provider, and "conversions" are simple PDFBox-based stand-ins.
 *
 * Listens on 127.0.0.1 only. URL forms (BASE = baseUrl() = "http://127.0.0.1:PORT/"):
 *   API      GET/POST BASE + "app3_" + appId + PATH + "?" + query   e.g. BASE/app3_7/user/GetUInfo?u=1001&...
 *            params are read from the query and from a form-encoded (or JSON object) POST body.
 *            OSS sign: GET BASE + "service_" + productName + "/user/OSSUploadSign?e=..."
 *            Paths are matched by what follows the first segment (app3_<id> / service_<name>).
 *            Reply: {"code":int,"msg":str,"data":...}; the key "encypt" is never sent.
 *            Calls that need login and get no valid "u" (uid) reply code 403.
 *   Upload   PUT (or POST) BASE + "oss/" + KEY   raw bytes as the body  -> stored under KEY,
 *            reply {"code":0,"data":{"key":KEY,"url":BASE+"files/"+KEY}} and an ETag header.
 *   Download GET/HEAD BASE + "files/" + KEY.
 *   Pages    GET BASE + "http_res/" + NAME: the app's static pages (policy *.html, customer-service
 *            hot issues kf/hot.json and answers kf/ID.txt); the app reads them there when
 *            "backend.url" is set (formatting.DateFormatter.resolveUrl).
 *   /pub/Cfg3 osscfg: endpoint = BASE+"oss", domain = asset_domain = BASE+"files", bucket = "stub",
 *            key_prefix = "stub"; so an object KEY is PUT to endpoint+"/"+KEY and read at domain+"/"+KEY.
 *   Files this server makes (templates, task results) are under BASE + "files/...".
 *
 * Only /officetpl/TemplateList is not named in the app's code (its caller FileActions.loadTemplateList
 * is missing); the path and params were chosen here. No pay-order endpoint exists in the app's code, so
 * orders are made and paid only through createOrder()/markPaid() on this object.
 *
 * Every request is printed as one line on stdout ("[backend] METHOD PATH k=v ...") and kept in log().
 */
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer {

    static final Gson GSON = new Gson();
    private static final SecureRandom RANDOM = new SecureRandom();

    /** Paths that can be called without a login; every other path needs a valid "u" (else code 403). */
    private static final Set<String> PUBLIC = Set.of(
            "/pub/Cfg3", "/user/UUIDLogin", "/user/PhoneLogin", "/user/EmailLogin", "/user/WXLogin",
            "/user/GoogleLogin", "/user/GetSMSCode", "/user/GetEmailCode", "/user/OSSUploadSign",
            "/user/ListSku2", "/user/AdUpload", "/user/UserAction", "/user/Feedback", "/office/AppErr",
            "/officetpl/TemplateCfg", "/officetpl/TemplateList", "/user/RequestTask", "/user/QueryTask");

    private final HttpServer http;
    private final ExecutorService httpPool = Executors.newCachedThreadPool(daemon("backend-http"));
    private final ExecutorService taskPool = Executors.newCachedThreadPool(daemon("backend-task"));
    final Path root;
    private final List<String> log = Collections.synchronizedList(new ArrayList<>());

    // ---- in-memory state (guarded by "this") ----
    private int nextId = 1000;
    private final Map<Integer, User> users = new HashMap<>();
    private final Map<String, Integer> identities = new HashMap<>(); // "phone:138..", "uuid:..", ...
    private final Map<String, String> codes = new HashMap<>();       // phone/email -> last code
    private final Map<Integer, JsonObject> jobs = new LinkedHashMap<>();
    private final Map<Integer, Integer> jobOwner = new HashMap<>();
    private final Map<String, Task> tasks = new HashMap<>();
    private final Map<Integer, List<JsonObject>> history = new HashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, List<Map<String, String>>> stored = new HashMap<>();
    private final List<JsonObject> templates = new ArrayList<>();
    private int latestVersionCode = 1;
    private String latestVersionName = "1.0.0";

    static final class User {
        int id;
        String token, nickname = "", phone = "", email = "", wx = "", google = "";
        long createtime = System.currentTimeMillis() / 1000;
        long vipStart, vipEnd;
        int vipSku;

        boolean visitor() {
            return phone.isEmpty() && email.isEmpty() && wx.isEmpty() && google.isEmpty();
        }
    }

    static final class Task {
        String id, type;
        int uid, queries;
        volatile int status; // 0 running, 1 done, -1 failed
        volatile String resultUrl;
    }

    static final class Order {
        String id;
        int uid, skuId;
        boolean paid;
    }

    /** One SKU: id, type, title, ownday, price, realprice (coupon, points, punit are fixed). */
    private static final Object[][] SKUS = {
            {298, 2, "限时特惠年度会员", 365, 168.0, 68.0},
            {299, 1, "月度会员", 31, 30.0, 18.0},
            {300, 2, "年度会员", 365, 168.0, 98.0},
            {301, 3, "永久会员", 36500, 398.0, 198.0},
    };

    private BackendServer(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        root = Files.createTempDirectory("stub-backend");
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(httpPool);
        makeTemplates();
    }

    // =========================================================================================
    // Public API for tests
    // =========================================================================================

    public static BackendServer start(int port) {
        try {
            BackendServer s = new BackendServer(port);
            s.http.start();
            System.out.println("[backend] stand-in backend listening on " + s.baseUrl());
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the stand-in backend", e);
        }
    }

    public static void main(String[] args) {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
    }

    /** "http://127.0.0.1:PORT/" */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Stops the server and deletes its file store. */
    public void stop() {
        http.stop(0);
        httpPool.shutdownNow();
        taskPool.shutdownNow();
        try (java.util.stream.Stream<Path> all = Files.walk(root)) {
            all.sorted(java.util.Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
        } catch (IOException ignored) {
            // best effort
        }
    }

    /** Every request line (and every generated code line) seen so far. */
    public List<String> log() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    /** The last SMS / e-mail code generated for this phone or e-mail, or null. */
    public synchronized String lastCode(String phoneOrEmail) {
        return codes.get(phoneOrEmail);
    }

    /** Version offered in /pub/Cfg3 new_version.android (default 1, "1.0.0"). */
    public synchronized void setLatestVersion(int versionCode, String versionName) {
        latestVersionCode = versionCode;
        latestVersionName = versionName;
    }

    /** Creates an unpaid order for a user and a SKU; returns its id. */
    public synchronized String createOrder(int uid, int skuId) {
        if (!users.containsKey(uid) || sku(skuId) == null) throw new IllegalArgumentException("no such user/sku");
        Order o = new Order();
        o.id = "ord" + (nextId++);
        o.uid = uid;
        o.skuId = skuId;
        orders.put(o.id, o);
        return o.id;
    }

    /** Marks an order paid: the user gets (or extends) membership by the SKU's ownday. */
    public synchronized void markPaid(String orderId) {
        Order o = orders.get(orderId);
        if (o == null) throw new IllegalArgumentException("no such order " + orderId);
        if (o.paid) return;
        o.paid = true;
        User u = users.get(o.uid);
        long now = System.currentTimeMillis() / 1000;
        long from = Math.max(now, u.vipEnd);
        if (u.vipEnd <= now) u.vipStart = now;
        u.vipEnd = Math.min(Integer.MAX_VALUE, from + 86400L * (int) sku(o.skuId)[3]);
        u.vipSku = o.skuId;
        say("order " + orderId + " paid: user " + u.id + " is VIP until " + u.vipEnd);
    }

    /** Params of stored calls: "/user/Feedback", "/office/AppErr", "/user/AdUpload", "/user/UserAction". */
    public synchronized List<Map<String, String>> stored(String path) {
        return new ArrayList<>(stored.getOrDefault(path, List.of()));
    }

    /** The user's uid for an identity such as "uuid:abc", "phone:138...", "email:a@b", "wx:CODE", "google:GGID". */
    public synchronized Integer uidOf(String identity) {
        return identities.get(identity);
    }

    /** Directory holding every stored file (KEY -> root/KEY); deleted by stop(). */
    public Path storeDir() {
        return root;
    }

    // =========================================================================================
    // HTTP plumbing
    // =========================================================================================

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            if (path.startsWith("/oss/")) {
                byte[] body = ex.getRequestBody().readAllBytes();
                String key = keyOf(path.substring(5));
                say(method + " /oss/" + key + " bytes=" + body.length);
                put(key, body);
                JsonObject d = new JsonObject();
                d.addProperty("key", key);
                d.addProperty("url", fileUrl(key));
                ex.getResponseHeaders().set("ETag", "\"" + hex(MessageDigest.getInstance("MD5").digest(body)) + "\"");
                send(ex, 200, envelope(0, "ok", d));
            } else if (path.startsWith("/files/")) {
                String key = keyOf(path.substring(7));
                say(method + " /files/" + key);
                Path f = file(key);
                if (f == null || !Files.isRegularFile(f)) {
                    send(ex, 404, envelope(404, "no such file", JsonNull.INSTANCE));
                    return;
                }
                ex.getResponseHeaders().set("Content-Type", contentType(key));
                if (method.equals("HEAD")) {
                    ex.getResponseHeaders().set("Content-Length", String.valueOf(Files.size(f)));
                    ex.sendResponseHeaders(200, -1);
                } else {
                    byte[] b = Files.readAllBytes(f);
                    ex.sendResponseHeaders(200, b.length);
                    try (OutputStream o = ex.getResponseBody()) {
                        o.write(b);
                    }
                }
            } else if (path.startsWith("/http_res/")) {
                resourcePage(ex, path.substring(10));
            } else {
                api(ex, method, path);
            }
        } catch (Exception e) {
            e.printStackTrace(System.out);
            send(ex, 500, envelope(500, String.valueOf(e), JsonNull.INSTANCE));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String method, String fullPath) throws IOException {
        // strip "/app3_<id>" or "/service_<name>"
        int second = fullPath.indexOf('/', 1);
        String first = second > 0 ? fullPath.substring(1, second) : "";
        if (second < 0 || !(first.startsWith("app3_") || first.startsWith("service_"))) {
            say(method + " " + fullPath + " (unknown)");
            send(ex, 404, envelope(404, "unknown path", JsonNull.INSTANCE));
            return;
        }
        String path = fullPath.substring(second);
        Map<String, String> p = new TreeMap<>(parseQuery(ex.getRequestURI().getRawQuery()));
        byte[] body = ex.getRequestBody().readAllBytes();
        if (body.length > 0) {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet())
                    p.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            } else {
                p.putAll(parseQuery(text));
            }
        }
        StringBuilder line = new StringBuilder(method).append(' ').append(path);
        p.forEach((k, v) -> line.append(' ').append(k).append('=').append(v.length() > 160 ? v.substring(0, 160) + "..." : v));
        say(line.toString());
        JsonObject reply;
        synchronized (this) {
            User user = authUser(p);
            if (user == null && !PUBLIC.contains(path)) {
                reply = envelope(403, "token invalid, please log in again", JsonNull.INSTANCE);
            } else {
                reply = route(path, p, user);
            }
        }
        send(ex, reply.get("code").getAsInt() == 404 ? 404 : 200, reply);
    }

    private User authUser(Map<String, String> p) {
        String u = p.get("u");
        if (u == null || !u.matches("\\d+")) return null;
        User user = users.get(Integer.parseInt(u));
        if (user == null) return null;
        return user;
    }

    // =========================================================================================
    // Endpoints
    // =========================================================================================

    private JsonObject route(String path, Map<String, String> p, User me) {
        switch (path) {
            case "/pub/Cfg3": return ok(config());
            case "/user/UUIDLogin": return login("uuid", need(p, "uuid"), p);
            case "/user/GetUInfo": return ok(userInfo(me, p.getOrDefault("editor", "")));
            case "/user/GetSMSCode": return sendCode(need(p, "phone"));
            case "/user/GetEmailCode": return sendCode(need(p, "email"));
            case "/user/PhoneLogin": return checkCode(p, "phone") ? login("phone", p.get("phone"), p) : badCode();
            case "/user/EmailLogin": return checkCode(p, "email") ? login("email", p.get("email"), p) : badCode();
            // The WeChat code is stored as the identity as it comes, with "wx_" put before it in
            // the user's wx field. No WeChat service is asked, so repeating a code always reaches
            // the same account. The real backend signs in through WeChat.
            case "/user/WXLogin": return login("wx", need(p, "code"), p);
            // The ggid is taken as given and no Google service checks it. Only "logininfo", when
            // it parses as a JSON object, is read, and only to set the nickname.
            case "/user/GoogleLogin": return login("google", need(p, "ggid"), p);
            case "/user/PhoneBindLogin": return checkCode(p, "phone") ? bind(me, "phone", p.get("phone"), p) : badCode();
            case "/user/EmailBindLogin": return checkCode(p, "email") ? bind(me, "email", p.get("email"), p) : badCode();
            case "/user/WXBindLogin": return bind(me, "wx", need(p, "code"), p);
            case "/user/GoogleBindLogin": return bind(me, "google", need(p, "ggid"), p);
            case "/user/BindPhone": return bindPhone(me, p);
            case "/user/OSSUploadSign": return ossSign(p.getOrDefault("e", ""));
            case "/user/AdUpload":
            case "/user/UserAction":
            case "/user/Feedback":
            case "/office/AppErr": return store(path, p, me);
            case "/user/ListSku2": return skuList(p.getOrDefault("skuids", ""));
            case "/user/RequestTask": return requestTask(me, p);
            case "/user/QueryTask": return queryTask(me, p);
            case "/jobtask/SubmitJob": return submitJob(me, p);
            case "/jobtask/JobList": return jobList(me, p);
            case "/jobtask/UpdateTask": return updateTask(me, p);
            case "/jobtask/RmJob": return rmJob(me, p);
            case "/storage/HistoryAll": return historyAll(me);
            case "/storage/DocSavedNotify": return docSaved(me, p);
            case "/storage/RestoreFile": return restoreFile(me, p);
            case "/officetpl/TemplateCfg": return ok(templateCfg(p.getOrDefault("doctype", "-1")));
            case "/officetpl/TemplateList": return templateList(p);
            default: return envelope(404, "unknown path " + path, JsonNull.INSTANCE);
        }
    }

    private JsonObject config() {
        JsonObject c = new JsonObject();
        c.addProperty("production", 1);
        JsonObject nv = new JsonObject();
        JsonArray android = new JsonArray();
        android.add(latestVersionCode);
        android.add(latestVersionName);
        android.add(fileUrl("app/latest.apk"));
        nv.add("android", android);
        c.add("new_version", nv);
        JsonObject oss = new JsonObject();
        oss.addProperty("bucket", "stub");
        oss.addProperty("endpoint", baseUrl() + "oss");
        oss.addProperty("domain", baseUrl() + "files");
        oss.addProperty("asset_domain", baseUrl() + "files");
        oss.addProperty("key_prefix", "stub");
        c.add("osscfg", oss);
        c.addProperty("notice", "");
        c.addProperty("payleaveattention", "0");
        return c;
    }

    // ---- users ------------------------------------------------------------------------------

    private User newUser() {
        User u = new User();
        u.id = nextId++;
        u.token = randomToken();
        u.nickname = "用户" + u.id;
        users.put(u.id, u);
        return u;
    }

    private void attach(User u, String kind, String value) {
        identities.put(kind + ":" + value, u.id);
        switch (kind) {
            case "phone": u.phone = value; break;
            case "email": u.email = value; break;
            case "wx": u.wx = "wx_" + value; break;
            case "google": u.google = value; break;
            default: break;
        }
    }

    private void detach(User u, String kind, String value) {
        identities.remove(kind + ":" + value);
        switch (kind) {
            case "phone": u.phone = ""; break;
            case "email": u.email = ""; break;
            case "wx": u.wx = ""; break;
            case "google": u.google = ""; break;
            default: break;
        }
    }

    /** Log in by an identity, creating the account on first use; islogin = the account existed. */
    private JsonObject login(String kind, String value, Map<String, String> p) {
        if (value == null) return missing();
        Integer uid = identities.get(kind + ":" + value);
        boolean existed = uid != null;
        User u = existed ? users.get(uid) : newUser();
        if (!existed) attach(u, kind, value);
        if (kind.equals("google")) nicknameFromGoogle(u, p.get("logininfo"));
        return ok(credential(u, u.token, existed));
    }

    /**
     * Bind an identity to the logged-in account. Free (or already ours): bound, token "".
     * Owned by another account: that account's uid/token are returned (the app then asks "switch
     * account?"), unless resetoldaccount=100, which moves the identity from the old account to this one.
     */
    private JsonObject bind(User me, String kind, String value, Map<String, String> p) {
        if (value == null) return missing();
        Integer owner = identities.get(kind + ":" + value);
        if (owner != null && owner != me.id) {
            if (!"100".equals(p.get("resetoldaccount"))) {
                User other = users.get(owner);
                return ok(credential(other, other.token, true));
            }
            detach(users.get(owner), kind, value);
        }
        attach(me, kind, value);
        if (kind.equals("google")) nicknameFromGoogle(me, p.get("logininfo"));
        return ok(credential(me, "", true));
    }

    private JsonObject bindPhone(User me, Map<String, String> p) {
        if (!checkCode(p, "phone")) return badCode();
        Integer owner = identities.get("phone:" + p.get("phone"));
        if (owner != null && owner != me.id) return envelope(1003, "该手机号已绑定其他账号", JsonNull.INSTANCE);
        attach(me, "phone", p.get("phone"));
        return ok(new JsonObject());
    }

    private static void nicknameFromGoogle(User u, String loginInfo) {
        try {
            JsonObject info = JsonParser.parseString(loginInfo).getAsJsonObject();
            for (String k : new String[]{"displayName", "name", "email"})
                if (info.has(k) && !info.get(k).getAsString().isEmpty()) {
                    u.nickname = info.get(k).getAsString();
                    return;
                }
        } catch (RuntimeException ignored) {
            // logininfo is optional
        }
    }

    private static JsonObject credential(User u, String token, boolean islogin) {
        JsonObject d = new JsonObject();
        d.addProperty("uid", u.id);
        d.addProperty("token", token);
        d.addProperty("islogin", islogin);
        return d;
    }

    private JsonObject userInfo(User u, String editor) {
        JsonObject d = new JsonObject();
        d.addProperty("id", u.id);
        d.addProperty("nickname", u.nickname);
        d.addProperty("headurl", "");
        d.addProperty("phone", u.phone);
        d.addProperty("email", u.email);
        d.addProperty("wxunionid", u.wx);
        d.addProperty("visitor", u.visitor() ? 1 : 0);
        d.addProperty("olduser", 0);
        d.addProperty("isrich", 0);
        d.addProperty("rateus", 0);
        d.addProperty("createtime", u.createtime);
        d.addProperty("region", 0);
        d.addProperty("visitor_bind_tip", u.visitor() ? 1 : 0);
        d.addProperty("editor", editor);
        d.addProperty("payleaveattention", false);
        long now = System.currentTimeMillis() / 1000;
        boolean vip = u.vipEnd > now;
        d.addProperty("vipexpiretime", vip ? u.vipEnd : 0);
        if (vip) {
            JsonObject m = new JsonObject();
            m.addProperty("starttime", u.vipStart);
            m.addProperty("endtime", u.vipEnd);
            m.add("skuinfo", skuJson(sku(u.vipSku)));
            d.add("memberinfo", m);
        }
        return d;
    }

    // ---- codes ------------------------------------------------------------------------------

    private JsonObject sendCode(String to) {
        if (to == null || to.isEmpty()) return missing();
        // The real backend delivers this code by SMS or e-mail. Here it is only printed, added to
        // log() and kept in codes, where a test reads it through lastCode(). checkCode accepts it
        // once and then removes it, so a second login with the same code gets 1001.
        String code = String.format("%04d", RANDOM.nextInt(10_000)); // the email page takes 4 characters
        codes.put(to, code);
        say("code for " + to + ": " + code);
        return envelope(0, "验证码已发送", new JsonObject());
    }

    private boolean checkCode(Map<String, String> p, String key) {
        String to = p.get(key), given = p.get("vcode");
        if (to == null || given == null || !given.equals(codes.get(to))) return false;
        codes.remove(to);
        return true;
    }

    private static JsonObject badCode() {
        return envelope(1001, "验证码错误", JsonNull.INSTANCE);
    }

    private JsonObject ossSign(String e) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec("stub-oss-secret".getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            JsonObject d = new JsonObject();
            d.addProperty("signature", Base64.getEncoder().encodeToString(mac.doFinal(e.getBytes(StandardCharsets.UTF_8))));
            return ok(d);
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
    }

    private JsonObject store(String path, Map<String, String> p, User me) {
        Map<String, String> rec = new TreeMap<>(p);
        rec.put("uid", me == null ? "0" : String.valueOf(me.id));
        stored.computeIfAbsent(path, k -> new ArrayList<>()).add(rec);
        return ok(new JsonObject());
    }

    // ---- SKUs -------------------------------------------------------------------------------

    private static Object[] sku(int id) {
        for (Object[] s : SKUS) if ((int) s[0] == id) return s;
        return null;
    }

    private static JsonObject skuJson(Object[] s) {
        JsonObject o = new JsonObject();
        o.addProperty("id", (int) s[0]);
        o.addProperty("type", (int) s[1]);
        o.addProperty("title", (String) s[2]);
        o.addProperty("ownday", (int) s[3]);
        o.addProperty("price", (double) s[4]);
        o.addProperty("realprice", (double) s[5]);
        o.addProperty("coupon", 0);
        o.addProperty("points", 0);
        o.addProperty("punit", "元");
        return o;
    }

    private JsonObject skuList(String skuids) {
        JsonArray list = new JsonArray();
        List<String> wanted = List.of(skuids.split("\\D+"));
        for (Object[] s : SKUS)
            if (skuids.isBlank() || wanted.contains(String.valueOf(s[0]))) list.add(skuJson(s));
        JsonObject d = new JsonObject();
        d.add("list", list);
        return ok(d);
    }

    // ---- tasks ------------------------------------------------------------------------------

    private JsonObject requestTask(User me, Map<String, String> p) {
        String type = need(p, "tasktype");
        if (type == null) return missing();
        JsonObject params;
        try {
            params = JsonParser.parseString(p.getOrDefault("taskparams", "{}")).getAsJsonObject();
        } catch (RuntimeException e) {
            return envelope(1005, "taskparams is not a JSON object", JsonNull.INSTANCE);
        }
        Task t = new Task();
        t.id = "t" + (nextId++);
        t.type = type;
        t.uid = me == null ? 0 : me.id;
        tasks.put(t.id, t);
        taskPool.submit(() -> {
            try {
                JsonObject result = TaskRunner.run(this, t.id, t.type, t.uid, params);
                String key = "tasks/" + t.id + "/result.json";
                put(key, result.toString().getBytes(StandardCharsets.UTF_8));
                t.resultUrl = fileUrl(key);
                t.status = 1;
                say("task " + t.id + " (" + t.type + ") done: " + result);
            } catch (Exception e) {
                t.status = -1;
                say("task " + t.id + " (" + t.type + ") failed: " + e);
            }
        });
        return ok(t.id);
    }

    /** data "" while pending (always on the first query), the result JSON URL when done, "-1" on failure. */
    private JsonObject queryTask(User me, Map<String, String> p) {
        Task t = tasks.get(p.getOrDefault("taskid", ""));
        if (t == null || t.uid != (me == null ? 0 : me.id)) return ok("-1");
        if (t.queries++ == 0 || t.status == 0) return ok("");
        return ok(t.status == 1 ? t.resultUrl : "-1");
    }

    // ---- jobs -------------------------------------------------------------------------------

    /** Jobs are document records; the server does no job processing, so they are done (status 10). */
    private JsonObject submitJob(User me, Map<String, String> p) {
        JsonArray params, results;
        try {
            params = JsonParser.parseString(p.getOrDefault("jobparams", "[]")).getAsJsonArray();
            results = p.containsKey("jobresult") ? JsonParser.parseString(p.get("jobresult")).getAsJsonArray() : new JsonArray();
        } catch (RuntimeException e) {
            return envelope(1005, "jobparams/jobresult must be JSON arrays", JsonNull.INSTANCE);
        }
        JsonObject job = new JsonObject();
        int id = nextId++;
        job.addProperty("id", id);
        job.addProperty("title", p.getOrDefault("filename", ""));
        job.addProperty("ctime", System.currentTimeMillis() / 1000);
        job.addProperty("jobtype", intOr(p.get("jobtype"), 0));
        job.addProperty("status", 10);
        JsonArray taskList = new JsonArray();
        for (int i = 0; i < params.size(); i++) {
            JsonObject task = new JsonObject();
            task.addProperty("id", nextId++);
            task.add("query_data", params.get(i).isJsonObject() ? params.get(i) : new JsonObject());
            task.addProperty("result_url", i < results.size() && !results.get(i).isJsonNull() ? results.get(i).getAsString() : "");
            task.addProperty("status", 10);
            taskList.add(task);
        }
        job.add("tasks", taskList);
        jobs.put(id, job);
        jobOwner.put(id, me.id);
        return ok(job.deepCopy());
    }

    /** id = comma separated job ids; empty = all of the user's jobs, newest first (page/psize optional). */
    private JsonObject jobList(User me, Map<String, String> p) {
        JsonArray out = new JsonArray();
        String ids = p.getOrDefault("id", "");
        if (!ids.isBlank()) {
            for (String s : ids.split("\\D+"))
                if (!s.isEmpty() && Integer.valueOf(me.id).equals(jobOwner.get(Integer.parseInt(s))))
                    out.add(jobs.get(Integer.parseInt(s)).deepCopy());
            return ok(out);
        }
        List<JsonObject> mine = new ArrayList<>();
        jobs.forEach((id, j) -> { if (jobOwner.get(id) == me.id) mine.add(0, j); });
        int page = Math.max(1, intOr(p.get("page"), 1)), size = intOr(p.get("psize"), 1000);
        for (int i = (page - 1) * size; i < Math.min(mine.size(), page * size); i++) out.add(mine.get(i).deepCopy());
        return ok(out);
    }

    private JsonObject updateTask(User me, Map<String, String> p) {
        int jobId = intOr(p.get("jobid"), -1), taskId = intOr(p.get("taskid"), -1);
        JsonObject job = jobs.get(jobId);
        if (job == null || jobOwner.get(jobId) != me.id) return envelope(1004, "job not found", JsonNull.INSTANCE);
        for (JsonElement e : job.getAsJsonArray("tasks")) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("id").getAsInt() != taskId) continue;
            if (p.containsKey("query_data")) t.add("query_data", JsonParser.parseString(p.get("query_data")));
            if (p.containsKey("result_url")) t.addProperty("result_url", p.get("result_url"));
            if (p.containsKey("filename")) job.addProperty("title", p.get("filename"));
            return ok(job.deepCopy());
        }
        return envelope(1004, "task not found", JsonNull.INSTANCE);
    }

    private JsonObject rmJob(User me, Map<String, String> p) {
        for (String s : p.getOrDefault("jobid", "").split("\\D+")) {
            if (s.isEmpty()) continue;
            int id = Integer.parseInt(s);
            if (Integer.valueOf(me.id).equals(jobOwner.get(id))) {
                jobs.remove(id);
                jobOwner.remove(id);
            }
        }
        return ok("");
    }

    // ---- storage history ----------------------------------------------------------------------

    /**
     * The user's stored history files, newest first. Those older than the setting "backend.archive.after" (seconds, 30 days
     * if unset) are moved to the archive class first, as the real store does with old files.
     */
    private JsonObject historyAll(User me) {
        long old = System.currentTimeMillis() / 1000 - Long.getLong("backend.archive.after", 30 * 86400L);
        JsonArray out = new JsonArray();
        List<JsonObject> list = history.getOrDefault(me.id, List.of());
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).get("ctime").getAsLong() <= old) list.get(i).addProperty("storageClass", "Archive");
            out.add(list.get(i).deepCopy());
        }
        return ok(out);
    }

    /** Keeps a copy of a saved document (when it is one of this server's files) in the user's history. */
    private JsonObject docSaved(User me, Map<String, String> p) {
        String name = need(p, "filename"), url = need(p, "download_url");
        if (name == null || url == null) return missing();
        long now = System.currentTimeMillis() / 1000;
        String key = "history/" + me.id + "/" + now + "/" + name.replace('/', '_');
        long size = 0;
        byte[] bytes = readOwn(url);
        if (bytes != null) {
            put(key, bytes);
            url = fileUrl(key);
            size = bytes.length;
        }
        JsonObject rec = new JsonObject();
        rec.addProperty("url", url);
        rec.addProperty("filename", name);
        rec.addProperty("ctime", now);
        rec.addProperty("fsize", size);
        rec.addProperty("storageClass", "Standard");
        history.computeIfAbsent(me.id, k -> new ArrayList<>()).add(rec);
        return ok("");
    }

    /**
     * Restores the archived records of that name (the app sends only the file name, which every saved copy keeps):
     * restoreInfo says not ongoing, readable for one more day.
     */
    private JsonObject restoreFile(User me, Map<String, String> p) {
        String name = p.getOrDefault("filename", "");
        boolean found = false;
        for (JsonObject rec : history.getOrDefault(me.id, List.of())) {
            String url = rec.get("url").getAsString();
            if (rec.get("filename").getAsString().equals(name) || url.equals(name) || url.endsWith("/" + name)) {
                JsonObject info = new JsonObject();
                info.addProperty("ongoing-request", false);
                info.addProperty("expiry-date", System.currentTimeMillis() / 1000 + 86400);
                rec.add("restoreInfo", info);
                found = true;
            }
        }
        return found ? ok("") : envelope(1004, "file not found", JsonNull.INSTANCE);
    }

    // ---- templates ----------------------------------------------------------------------------

    /** Categories (tpl types) per doc type: 0 word, 1 excel, 2 ppt. {id, title}. */
    private static final Object[][] TPL_TYPES = {
            {0, 1, "简历"}, {0, 2, "报告"}, {1, 3, "财务"}, {1, 4, "日程"}, {2, 5, "工作汇报"}, {2, 6, "教学课件"}};
    private static final String[][] HOT = {{"简历", "报告"}, {"财务", "日程"}, {"汇报", "课件"}};
    private static final String[] EXT = {"docx", "xlsx", "pptx"};
    private static final Color[] TINT = {new Color(0x2B579A), new Color(0x217346), new Color(0xD24726)};

    private void makeTemplates() throws IOException {
        int id = 100;
        for (Object[] t : TPL_TYPES) {
            int doc = (int) t[0];
            for (int n = 1; n <= 2; n++, id++) {
                JsonObject o = new JsonObject();
                o.addProperty("id", id);
                o.addProperty("title", t[2] + "模板" + n);
                o.addProperty("doctype", doc);
                o.addProperty("tpltype", (int) t[1]);
                o.addProperty("thumburl", fileUrl("templates/" + id + ".png"));
                o.addProperty("url", fileUrl("templates/" + id + "." + EXT[doc]));
                put("templates/" + id + ".png", preview(TINT[doc], n));
                // Each ".docx", ".xlsx" or ".pptx" template written here holds one line of UTF-8
                // text, not an office document. Its thumbnail is the drawn preview PNG, so a
                // client that opens the file as a real office file will fail on it.
                put("templates/" + id + "." + EXT[doc],
                        ("Stand-in template " + id + " (" + o.get("title").getAsString() + "); not a real office file.\n")
                                .getBytes(StandardCharsets.UTF_8));
                templates.add(o);
            }
        }
    }

    /** A small page-like PNG drawn with shapes only (no fonts needed in headless mode). */
    private static byte[] preview(Color tint, int variant) throws IOException {
        BufferedImage img = new BufferedImage(180, 240, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 180, 240);
        g.setColor(tint);
        g.fillRect(0, 0, 180, 36 + 12 * variant);
        g.setColor(Color.LIGHT_GRAY);
        for (int y = 70 + 12 * variant; y < 225; y += 16) g.fillRect(16, y, 148 - (y % 3) * 20, 6);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** data: {"tpltypes": {"0":[{id,title}],...}, "hot": {"0":["keyword",...],...}} for doctype -1 (all) or one. */
    private JsonObject templateCfg(String doctype) {
        JsonObject types = new JsonObject(), hot = new JsonObject();
        for (int doc = 0; doc < 3; doc++) {
            if (!doctype.equals("-1") && !doctype.equals(String.valueOf(doc))) continue;
            JsonArray list = new JsonArray();
            for (Object[] t : TPL_TYPES) {
                if ((int) t[0] != doc) continue;
                JsonObject o = new JsonObject();
                o.addProperty("id", (int) t[1]);
                o.addProperty("title", (String) t[2]);
                list.add(o);
            }
            types.add(String.valueOf(doc), list);
            hot.add(String.valueOf(doc), GSON.toJsonTree(HOT[doc]));
        }
        JsonObject d = new JsonObject();
        d.add("tpltypes", types);
        d.add("hot", hot);
        return d;
    }

    /** Params doctype, tpltype (-1 = all), keyword, page (1-based), psize; data = [{id,title,doctype,tpltype,thumburl,url}]. */
    private JsonObject templateList(Map<String, String> p) {
        int doc = intOr(p.get("doctype"), -1), type = intOr(p.get("tpltype"), -1);
        int page = Math.max(1, intOr(p.get("page"), 1)), size = intOr(p.get("psize"), 20);
        String kw = p.getOrDefault("keyword", "");
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject t : templates)
            if ((doc < 0 || t.get("doctype").getAsInt() == doc) && (type < 0 || t.get("tpltype").getAsInt() == type)
                    && t.get("title").getAsString().contains(kw)) hits.add(t);
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(hits.size(), page * size); i++) out.add(hits.get(i).deepCopy());
        return ok(out);
    }

    // =========================================================================================
    // File store and helpers (also used by TaskRunner)
    // =========================================================================================

    String fileUrl(String key) {
        return baseUrl() + "files/" + key;
    }

    void put(String key, byte[] bytes) {
        try {
            Path f = file(key);
            if (f == null) throw new IOException("bad key " + key);
            Files.createDirectories(f.getParent());
            Files.write(f, bytes);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Bytes of a URL served by this server (".../files/KEY" on any host), or null. */
    byte[] readOwn(String url) {
        int i = url == null ? -1 : url.indexOf("/files/");
        if (i < 0 || !url.startsWith("http")) return null;
        try {
            Path f = file(keyOf(URLDecoder.decode(url.substring(i + 7).replaceAll("[?#].*$", "").replace("+", "%2B"), StandardCharsets.UTF_8)));
            return f != null && Files.isRegularFile(f) ? Files.readAllBytes(f) : null;
        } catch (IOException e) {
            return null;
        }
    }

    private Path file(String key) {
        Path f = root.resolve(key).normalize();
        return f.startsWith(root) && !key.isEmpty() ? f : null;
    }

    private static String keyOf(String raw) {
        return raw.replaceAll("/{2,}", "/").replaceAll("^/", "");
    }

    void say(String line) {
        String l = "[backend] " + line;
        System.out.println(l);
        log.add(l);
    }

    private static Map<String, String> parseQuery(String q) {
        Map<String, String> m = new LinkedHashMap<>();
        if (q == null) return m;
        for (String pair : q.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    /**
     * The app's static pages (resource host, BASE + "http_res/..."): the customer-service hot issues
     * kf/hot.json ({"hot":[{id,title}]}), their answers kf/ID.txt, and plain pages for *.html.
     */
    private void resourcePage(HttpExchange ex, String name) throws IOException {
        say("GET /http_res/" + name);
        String body;
        if (name.equals("kf/hot.json")) {
            JsonArray hot = new JsonArray();
            String[] titles = {"如何导出PDF", "会员如何续费", "文件丢失怎么办"};
            for (int i = 0; i < titles.length; i++) {
                JsonObject issue = new JsonObject();
                issue.addProperty("id", i + 1);
                issue.addProperty("title", titles[i]);
                hot.add(issue);
            }
            JsonObject o = new JsonObject();
            o.add("hot", hot);
            body = o.toString();
        } else if (name.matches("kf/\\d+\\.txt")) {
            body = "Answer " + name.substring(3, name.length() - 4) + " (stand-in text).";
        } else if (name.endsWith(".html")) {
            body = "<html><body><h1>" + name + "</h1><p>Stand-in page.</p></body></html>";
        } else {
            send(ex, 404, envelope(404, "no such page", JsonNull.INSTANCE));
            return;
        }
        byte[] b = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", name.endsWith(".html") ? "text/html; charset=utf-8" : contentType(name));
        ex.sendResponseHeaders(200, b.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(b);
        }
    }

    private static void send(HttpExchange ex, int status, JsonObject body) throws IOException {
        byte[] b = body.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        if ("HEAD".equals(ex.getRequestMethod())) {   // headers only
            ex.sendResponseHeaders(status, -1);
            ex.close();
            return;
        }
        ex.sendResponseHeaders(status, b.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(b);
        }
    }

    static JsonObject envelope(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data);
        return o;
    }

    private static JsonObject ok(JsonElement data) {
        return envelope(0, "ok", data);
    }

    private static JsonObject ok(String data) {
        return envelope(0, "ok", GSON.toJsonTree(data));
    }

    private static JsonObject missing() {
        return envelope(1000, "missing parameter", JsonNull.INSTANCE);
    }

    private static String need(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null || v.isEmpty() ? null : v;
    }

    private static int intOr(String s, int dflt) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return dflt;
        }
    }

    private static String contentType(String key) {
        String k = key.toLowerCase();
        if (k.endsWith(".json")) return "application/json; charset=utf-8";
        if (k.endsWith(".txt")) return "text/plain; charset=utf-8";
        if (k.endsWith(".png")) return "image/png";
        if (k.endsWith(".jpg") || k.endsWith(".jpeg")) return "image/jpeg";
        if (k.endsWith(".pdf")) return "application/pdf";
        return "application/octet-stream";
    }

    private static String randomToken() {
        byte[] b = new byte[16];
        RANDOM.nextBytes(b);
        return hex(b);
    }

    private static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private static java.util.concurrent.ThreadFactory daemon(String name) {
        return r -> {
            Thread t = new Thread(r, name);
            t.setDaemon(true);
            return t;
        };
    }
}
