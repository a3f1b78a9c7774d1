// A stand-in for the app's PHP server, for tests and the start; it is not the real server.
// It keeps everything in memory, binds 127.0.0.1 only, and speaks the pages the app calls
// (names from inve_st_link_func), with the fields marked "enc" going through i_n_E_D.
package server;

import com.garberix.conioh.investinstocks.i_n_E_D.i_n_E_D;
import com.garberix.conioh.investinstocks.inve_st_func.inve_st_link_func;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.*;

public class inve_st_srvr {

    private record Task(int id, int impressions, boolean isClick) { }

    private record Payout(String mobile, String date, String amountText, int amount, String status) { }

    private static final class Progress {
        int impressions;
        Integer clicks;          // null until the task's click or install is reported
        boolean valid;
    }

    private static final class User {
        String token, name, email, imei, code, referredBy;
        double impression, click, install, referral;
        final Map<Integer, Progress> progress = new HashMap<>();
        final List<Payout> payouts = new ArrayList<>();
    }

    private static final String CODE_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final String firstReferral;
    private final List<User> users = new ArrayList<>();
    private final Map<Integer, Task> tasks = new LinkedHashMap<>();
    private final List<String[]> notifications = new ArrayList<>();
    private final List<String[]> channels = new ArrayList<>();
    private final Set<String> blocked = new HashSet<>();
    private String banner = "", inter = "";
    private double impressionRate, clickRate, installRate, referralRate;
    private int minPayout;
    private HttpServer server;

    public inve_st_srvr(String firstReferral) {
        this.firstReferral = Objects.requireNonNull(firstReferral);
    }

    public synchronized String start() throws IOException {
        if (server != null) throw new IllegalStateException("already started");
        HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        s.createContext("/", this::handle);
        s.setExecutor(null);
        s.start();
        server = s;
        return "http://127.0.0.1:" + s.getAddress().getPort() + "/";
    }

    public void stop() {
        HttpServer s;
        synchronized (this) { s = server; server = null; }
        if (s != null) s.stop(0);   // outside the lock: stop waits for the handler thread
    }

    public synchronized void setAds(String banner, String inter) { this.banner = banner; this.inter = inter; }
    public synchronized void addTask(int id, int impressions, boolean isClick) { tasks.put(id, new Task(id, impressions, isClick)); }
    public synchronized void setRates(double impression, double click, double install, double referral) {
        impressionRate = impression; clickRate = click; installRate = install; referralRate = referral;
    }
    public synchronized void setMinPayout(int amount) { minPayout = amount; }
    public synchronized void addNotification(String title, String message) { notifications.add(new String[]{title, message}); }
    public synchronized void addChannel(String title, String description, String link) { channels.add(new String[]{title, description, link}); }
    public synchronized void blockDevice(String imei) { blocked.add(imei); }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String page = path.substring(path.lastIndexOf('/') + 1);
            List<String> pages = Arrays.asList(inve_st_link_func.LOGIN_API, inve_st_link_func.REGISTER_API,
                    inve_st_link_func.ADS_API, inve_st_link_func.TASK_API, inve_st_link_func.IMPRESSION_API,
                    inve_st_link_func.CLICK_API, inve_st_link_func.WALLET_API, inve_st_link_func.HISTORY_API,
                    inve_st_link_func.REQUEST_API, inve_st_link_func.GROUP_API, inve_st_link_func.NOTIFICATION_API,
                    inve_st_link_func.TELEGRAM_API);
            if (!pages.contains(page)) {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            String auth = ex.getRequestHeaders().getFirst("Authentication");
            if (auth == null || auth.isEmpty()) {
                send(ex, 401, result(false, "Not authenticated"));
                return;
            }
            Map<String, String> p = form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            JsonObject out;
            synchronized (this) { out = answer(page, p); }
            send(ex, 200, out);
        } finally {
            ex.close();
        }
    }

    private static Map<String, String> form(String body) {
        Map<String, String> m = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    private void send(HttpExchange ex, int status, JsonObject body) throws IOException {
        byte[] b = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(status, b.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(b); }
    }

    // Pages; called with the lock held.
    private JsonObject answer(String page, Map<String, String> p) {
        if (page.equals(inve_st_link_func.LOGIN_API)) return login(p);
        if (page.equals(inve_st_link_func.REGISTER_API)) return register(p);
        if (page.equals(inve_st_link_func.GROUP_API)) return group(p);
        String token = dec(p, "c_to_kn");
        User u = null;
        for (User x : users) if (token != null && token.equals(x.token)) u = x;
        if (u == null) return result(false, "Unknown user");
        if (page.equals(inve_st_link_func.ADS_API)) return ads();
        if (page.equals(inve_st_link_func.TASK_API)) return taskList(u);
        if (page.equals(inve_st_link_func.IMPRESSION_API)) return impression(u, p);
        if (page.equals(inve_st_link_func.CLICK_API)) return click(u, p);
        if (page.equals(inve_st_link_func.WALLET_API)) return wallet(u);
        if (page.equals(inve_st_link_func.REQUEST_API)) return request(u, p);
        if (page.equals(inve_st_link_func.NOTIFICATION_API)) return notificationList();
        return telegram();
    }

    private JsonObject login(Map<String, String> p) {
        User u = byEmail(dec(p, "c_ma_il"));
        JsonObject o = new JsonObject();
        if (u == null) {
            o.addProperty("success", 0);
            o.addProperty("message", "Not registered");
        } else if (!Objects.equals(u.imei, dec(p, "c_im_ei"))) {
            o.addProperty("success", 201);
            o.addProperty("message", "This account is registered on another device");
        } else {
            o.addProperty("success", 101);
            o.addProperty("message", "Login successful");
            identity(o, u);
        }
        return o;
    }

    private JsonObject register(Map<String, String> p) {
        String ref = dec(p, "c_rf_rl"), email = dec(p, "c_ma_il"), imei = dec(p, "c_im_ei");
        User referrer = null;
        for (User x : users) if (x.code.equals(ref)) referrer = x;
        if (referrer == null && !firstReferral.equals(ref)) return result(false, "Invalid referral code");
        if (byEmail(email) != null) return result(false, "Email already registered");
        if (imei != null) for (User x : users) if (imei.equals(x.imei)) return result(false, "Device already registered");
        User u = new User();
        u.token = UUID.randomUUID().toString();
        u.code = newCode();
        u.name = dec(p, "c_na_me"); u.email = email; u.imei = imei; u.referredBy = ref;
        users.add(u);
        if (referrer != null) referrer.referral += referralRate;
        JsonObject o = result(true, "Registration successful");
        identity(o, u);
        return o;
    }

    private JsonObject ads() {
        JsonObject o = ok();
        o.addProperty("banner", enc(banner));
        o.addProperty("inter", enc(inter));
        o.addProperty("telegram", !channels.isEmpty());
        return o;
    }

    private JsonObject taskList(User u) {
        JsonObject o = ok();
        o.addProperty("isAdBlock", blocked.contains(u.imei));
        JsonArray a = new JsonArray();
        for (Task t : tasks.values()) {
            Progress g = u.progress.get(t.id());
            JsonObject e = obj("task", enc(t.id()), "impression", enc(t.impressions()),
                    "impression_count", enc(g == null ? 0 : g.impressions),
                    "click_count", enc(g == null || g.clicks == null ? 0 : g.clicks));
            e.addProperty("isclick", t.isClick());
            e.addProperty("isvalidclick", g != null && g.valid);
            a.add(e);
        }
        o.add("task", a);
        return o;
    }

    private JsonObject impression(User u, Map<String, String> p) {
        Task t = tasks.get(parseInt(dec(p, "c_ts_id")));
        if (t == null) return result(false, "Unknown task");
        Progress g = u.progress.computeIfAbsent(t.id(), k -> new Progress());
        if (g.impressions >= t.impressions()) return result(false, "Impressions already done");
        g.impressions++;
        u.impression += impressionRate;
        return result(true, "Impression counted");
    }

    private JsonObject click(User u, Map<String, String> p) {
        Task t = tasks.get(parseInt(dec(p, "c_ts_id")));
        if (t == null) return result(false, "Unknown task");
        Progress g = u.progress.computeIfAbsent(t.id(), k -> new Progress());
        if (g.impressions < t.impressions()) return result(false, "Complete the impressions first");
        if (g.clicks != null) return result(false, "Task already done");
        Integer clicks = parseInt(dec(p, "c_cl_ck"));
        if (clicks == null) return result(false, "Invalid click");
        g.clicks = clicks;
        g.valid = Boolean.parseBoolean(dec(p, "c_is_vl"));
        if (g.valid && t.isClick()) u.click += clickRate;
        if (g.valid && !t.isClick()) u.install += installRate;
        return result(true, "Task completed");
    }

    private JsonObject wallet(User u) {
        double pending = 0, recharge = 0;
        for (Payout r : u.payouts) {
            if (r.status().equals("N")) pending += r.amount();
            if (r.status().equals("S")) recharge += r.amount();
        }
        JsonObject inc = obj("available_balance", enc(balance(u)), "pending_amount", enc(pending),
                "click_amount", enc(u.click), "recharge", enc(recharge), "referral_amount", enc(u.referral),
                "impression_amount", enc(u.impression), "install_amount", enc(u.install));
        JsonArray history = new JsonArray();
        for (int i = u.payouts.size() - 1; i >= 0; i--) {
            Payout r = u.payouts.get(i);
            history.add(obj("mobile", enc(r.mobile()), "date", enc(r.date()), "amount", enc(r.amountText),
                    "transaction_status", enc(r.status())));
        }
        JsonObject o = ok();
        o.addProperty("min_amount", enc(minPayout));
        o.add("income", inc);
        o.add("history", history);
        return o;
    }

    private JsonObject request(User u, Map<String, String> p) {
        String text = dec(p, "c_am_nt");
        Integer amount = parseInt(text);
        if (amount == null || amount <= 0) return result(false, "Invalid amount");
        if (amount < minPayout) return result(false, "Minimum payout is " + minPayout);
        if (amount > balance(u)) return result(false, "Not enough balance");
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        u.payouts.add(new Payout(dec(p, "c_mb_le"), now, text, amount, "N"));
        return result(true, "Payment request sent");
    }

    private JsonObject group(Map<String, String> p) {
        String code = dec(p, "c_rf_rl");
        JsonArray a = new JsonArray();
        for (User x : users) {
            if (code == null || !code.equals(x.referredBy)) continue;
            a.add(obj("user_name", enc(x.name),
                    "mobile", enc(x.payouts.isEmpty() ? "" : x.payouts.get(x.payouts.size() - 1).mobile())));
        }
        return ok("users", a);
    }

    private JsonObject notificationList() {
        JsonArray a = new JsonArray();
        for (String[] n : notifications) a.add(obj("title", enc(n[0]), "message", enc(n[1])));
        return ok("notifications", a);
    }

    private JsonObject telegram() {
        JsonArray a = new JsonArray();
        for (String[] c : channels) a.add(obj("title", enc(c[0]), "description", c[1], "link", enc(c[2])));
        return ok("telegram", a);
    }

    private User byEmail(String email) {
        for (User x : users) if (Objects.equals(x.email, email)) return x;
        return null;
    }

    private static double balance(User u) {
        double b = u.impression + u.click + u.install + u.referral;
        for (Payout r : u.payouts) b -= r.amount();
        return b;
    }

    private String newCode() {
        while (true) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 6; i++) sb.append(CODE_CHARS.charAt(random.nextInt(CODE_CHARS.length())));
            String c = sb.toString();
            boolean used = c.equals(firstReferral);
            for (User x : users) used |= c.equals(x.code);
            if (!used) return c;
        }
    }

    private static void identity(JsonObject o, User u) {
        for (String[] f : new String[][]{{"c_to_kn", u.token}, {"c_na_me", u.name}, {"c_rf_rl", u.code}, {"c_ma_il", u.email}})
            o.addProperty(f[0], enc(f[1]));
    }

    private static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        return o;
    }

    private static JsonObject ok(String key, JsonElement value) {
        JsonObject o = ok();
        o.add(key, value);
        return o;
    }

    private static JsonObject obj(String... kv) {   // string properties, in order
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
        return o;
    }

    private static JsonObject result(boolean success, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", success);
        o.addProperty("message", message);
        return o;
    }

    private static String dec(Map<String, String> p, String key) {
        return i_n_E_D.Decript(p.get(key));
    }

    private static String enc(Object value) {
        return value == null ? null : i_n_E_D.Encript(value.toString());
    }

    private static Integer parseInt(String s) {
        try { return s == null ? null : Integer.valueOf(s); } catch (NumberFormatException e) { return null; }
    }
}
