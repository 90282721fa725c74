// Stand-in for the game box's servers: the state they keep and the rules they answer by (BoxServer puts it on the network).
package boxserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.BiFunction;
import java.util.function.Function;

/**
 * Everything the servers know, in memory, and how each endpoint of the app's *NetApi interfaces
 * answers from it. Money is kept in fen and shown in yuan ("1.30"); times are seconds.
 * Replies: {"code":0,"message":"ok","data":...}; on the rank host {"code":0,"rank":[...],"order":n}.
 */
final class Box {

    static final String API_HOST = "service-one.example";
    static final String RANK_HOST = "service-two.example";
    static final String REPORT_HOST = "app-server.example";

    static final int OK = 0;
    static final int MISSING_FIELD = 1001;
    static final int BAD_VALUE = 1002;
    static final int NO_SUCH_USER = 1003;
    static final int NOT_ENOUGH_DIAMONDS = 2001;
    static final int NOT_ENOUGH_MONEY = 2002;
    static final int CASH_OPTION_USED = 2003;
    static final int WECHAT_NOT_BOUND = 2004;
    static final int WECHAT_BOUND_ELSEWHERE = 2005;
    /** MoneyDialog reads this code as "today's red-envelope limit reached". */
    static final int DAILY_LIMIT = 3206;
    /** Version check: a newer version is published (the only ret AppUpdateManager acts on). */
    static final int RET_NEWER = 3001;
    static final int RET_CURRENT = 3000;

    private static final String CDN_CONF = "/cdn/conf/";
    private static final String CONFIG_FILE = "game_box_conf.txt";
    /** Cash options the app shows once per user: first cash and login cash. */
    private static final Set<String> ONCE_ONLY = Set.of("9001", "9002");

    /** One reply: HTTP status, content type and body. */
    static final class Reply {
        final int status;
        final String contentType;
        final byte[] body;

        Reply(int status, String contentType, String body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body.getBytes(StandardCharsets.UTF_8);
        }
    }

    private static final class User {
        int id;
        int createTime;
        int lastLoginTime;
        final Set<String> loginDays = new TreeSet<>();
        String channel;
        String imei;
        String androidId;
        int diamonds;
        long fen;
        String obtainDay = "";
        int obtainToday;
        int obtainTotal;
        final Set<String> cashedTypes = new LinkedHashSet<>();
        String openid = "";
        String unionId = "";
        String nickName = "";
        String avatarUrl = "";
        String gender = "";
        String city = "";
        String province = "";
        String country = "";
        int clickTime;
    }

    private static final class CashRecord {
        final String openid;
        final String types;
        final int time;
        final long fen;

        CashRecord(String openid, String types, int time, long fen) {
            this.openid = openid;
            this.types = types;
            this.time = time;
            this.fen = fen;
        }
    }

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final Map<String, Function<Map<String, String>, Reply>> routes = new HashMap<>();

    private final Map<Integer, User> users = new LinkedHashMap<>();
    private int nextUserId;
    private final List<CashRecord> cashRecords = new ArrayList<>();
    private final Map<String, List<Map<String, String>>> reports = new HashMap<>();
    private final Map<String, List<Map<String, String>>> requests = new HashMap<>();
    /** gameId|dataKey -> user id -> score */
    private final Map<String, Map<String, Integer>> scores = new HashMap<>();
    /** published config files by version; confVersion is the current one */
    private final Map<String, String> confFiles = new HashMap<>();
    private String confVersion;
    private String appVersion;
    private String appUrl;
    private int screen;
    private int turntable;
    private int clickTime;
    private int newUserDiamonds;
    private long newUserFen;
    private long envelopeFen;
    private int dailyObtainLimit;
    private int adRewardDiamonds;

    Box() {
        route("POST", API_HOST, "/login", this::login);
        route("POST", API_HOST, "/wx/bind", p -> forUser(p, this::bindWechat, "gameId", "id", "openid"));
        route("GET", API_HOST, "/lucky/checkType", p -> forUser(p, this::checkCashType, "id", "types"));
        route("POST", API_HOST, "/gift/currency", p -> forUser(p, this::cash, "id", "types", "money", "openId"));
        route("POST", API_HOST, "/lucky/obtain", p -> forUser(p, this::obtainEnvelope, "id", "pid", "gameId"));
        route("GET", API_HOST, "/lucky/getEnveList", this::cashRecords);
        route("GET", API_HOST, "/lucky/getEnve", p -> forUser(p, this::envelopeBalance, "id"));
        route("POST", API_HOST, "/lucky/decDiamond", p -> forUser(p, this::spendDiamonds, "id", "number"));
        route("POST", API_HOST, "/lucky/incDiamond", p -> forUser(p, this::rewardDiamonds, "id"));
        route("GET", API_HOST, "/lucky/getDiamond", p -> forUser(p, this::diamondBalance, "id"));
        route("GET", API_HOST, "/service/time", p -> ok(Map.of("time", now())));
        route("GET", API_HOST, "/config/getConf", this::appConf);
        route("POST", API_HOST, "/service/setProlongate", p -> forUser(p, this::prolongate, "id"));
        route("GET", API_HOST, "/game/list", this::gameList);
        route("GET", API_HOST, "/config/check", this::versionCheck);
        route("POST", API_HOST, "/log/activated", p -> report("/log/activated", p, "pid", "android_id", "channel"));
        route("POST", API_HOST, "/log/show", p -> report("/log/show", p, "pid", "gameId", "id", "channel"));
        route("POST", API_HOST, "/log/click", p -> report("/log/click", p, "pid", "gameId", "id", "channel"));
        route("POST", API_HOST, "/log/event", p -> report("/log/event", p, "pid", "gameId", "id", "eventid", "channel"));
        route("POST", API_HOST, "/visitor/login", p -> report("/visitor/login", p, "pid", "android_id", "channel"));
        route("GET", REPORT_HOST, "/log/device", this::deviceReport);
        route("GET", RANK_HOST, "/MiniFriend/data/getWorld.action", this::rank);
        reset();
    }

    private void route(String method, String host, String path, Function<Map<String, String>, Reply> handler) {
        routes.put(method + " " + host + path, handler);
    }

    // ---- state kept for tests ------------------------------------------------------------------

    synchronized void reset() {
        users.clear();
        nextUserId = 10001;
        cashRecords.clear();
        reports.clear();
        requests.clear();
        scores.clear();
        confFiles.clear();
        confVersion = null;
        appVersion = null;
        appUrl = null;
        screen = 100;
        turntable = 1;
        clickTime = 0;
        newUserDiamonds = 20;
        newUserFen = 0;
        envelopeFen = 30;
        dailyObtainLimit = 10;
        adRewardDiamonds = 10;
    }

    synchronized String publishConfig(String version, String content) {
        confFiles.put(version, content);
        confVersion = version;
        return "https://" + API_HOST + CDN_CONF + version + "/" + CONFIG_FILE;
    }

    synchronized void publishApp(String version, String downloadUrl) {
        appVersion = version;
        appUrl = downloadUrl;
    }

    synchronized void setAppConf(int screen, int turntable, int clickTime) {
        this.screen = screen;
        this.turntable = turntable;
        this.clickTime = clickTime;
    }

    synchronized void setNewUserGift(int diamonds, long fen) {
        newUserDiamonds = diamonds;
        newUserFen = fen;
    }

    synchronized void setEnvelope(long fen, int dailyLimit) {
        envelopeFen = fen;
        dailyObtainLimit = dailyLimit;
    }

    synchronized void setAdRewardDiamonds(int diamonds) {
        adRewardDiamonds = diamonds;
    }

    synchronized void submitScore(String gameId, String dataKey, String userId, int score) {
        scores.computeIfAbsent(gameId + "|" + dataKey, k -> new HashMap<>()).merge(userId, score, Math::max);
    }

    synchronized List<Map<String, String>> reports(String path) {
        return copy(reports.get(slash(path)));
    }

    synchronized List<Map<String, String>> requests(String path) {
        return copy(requests.get(slash(path)));
    }

    synchronized List<String> userIds() {
        List<String> ids = new ArrayList<>();
        for (Integer id : users.keySet()) {
            ids.add(String.valueOf(id));
        }
        return ids;
    }

    /** A snapshot of one user's record, or null when there is none. */
    synchronized Map<String, String> user(String id) {
        User u = find(id);
        if (u == null) {
            return null;
        }
        Map<String, String> m = new LinkedHashMap<>();
        m.put("id", String.valueOf(u.id));
        m.put("diamonds", String.valueOf(u.diamonds));
        m.put("money", yuan(u.fen));
        m.put("obtainToday", String.valueOf(today(u)));
        m.put("obtainTotal", String.valueOf(u.obtainTotal));
        m.put("cashedTypes", String.join(",", u.cashedTypes));
        m.put("openid", u.openid);
        m.put("nickName", u.nickName);
        m.put("channel", u.channel);
        m.put("loginDays", String.valueOf(u.loginDays.size()));
        m.put("clickTime", String.valueOf(u.clickTime));
        return m;
    }

    // ---- dispatch ------------------------------------------------------------------------------

    synchronized Reply handle(String method, String host, String path, Map<String, String> params) {
        requests.computeIfAbsent(path, k -> new ArrayList<>()).add(new LinkedHashMap<>(params));
        if ("GET".equals(method) && API_HOST.equals(host) && path.startsWith(CDN_CONF)) {
            return configFile(path.substring(CDN_CONF.length()));
        }
        Function<Map<String, String>, Reply> handler = routes.get(method + " " + host + path);
        if (handler == null) {
            return new Reply(404, "application/json; charset=utf-8",
                    gson.toJson(envelope(404, "no " + method + " " + path + " on " + host, null)));
        }
        return handler.apply(params);
    }

    // ---- accounts ------------------------------------------------------------------------------

    /** Finds the user by the id the app sends (its stored uid), or opens a new account. */
    private Reply login(Map<String, String> p) {
        Reply missing = require(p, "gameId", "channel", "android_id");
        if (missing != null) {
            return missing;
        }
        User u = find(p.get("id"));
        boolean isNew = u == null;
        int now = now();
        if (isNew) {
            u = new User();
            u.id = nextUserId++;
            u.createTime = now;
            u.diamonds = newUserDiamonds;
            u.fen = newUserFen;
            users.put(u.id, u);
        }
        u.lastLoginTime = now;
        u.loginDays.add(LocalDate.now().toString());
        u.channel = p.get("channel");
        u.imei = p.getOrDefault("imei", "");
        u.androidId = p.get("android_id");
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", u.id);
        d.put("create_time", u.createTime);
        d.put("last_logintime", u.lastLoginTime);
        d.put("isNew", isNew ? 1 : 0);
        d.put("diamonds", u.diamonds);
        d.put("money", yuan(u.fen));
        // An account that never bound WeChat has no openid.
        d.put("openid", u.openid.isEmpty() ? null : u.openid);
        d.put("is_cash_first", u.obtainTotal > 0 ? 1 : 0);
        d.put("login_days", u.loginDays.size());
        d.put("isMaxMoney", today(u) >= dailyObtainLimit ? 1 : 0);
        d.put("avatarUrl", u.avatarUrl);
        d.put("nickName", u.nickName);
        d.put("obtainNumber", today(u));
        d.put("channel", u.channel);
        return ok(d);
    }

    private Reply bindWechat(Map<String, String> p, User u) {
        for (User other : users.values()) {
            if (other != u && p.get("openid").equals(other.openid)) {
                return fail(WECHAT_BOUND_ELSEWHERE, "该微信已绑定其他账号", null);
            }
        }
        u.openid = p.get("openid");
        u.unionId = p.getOrDefault("unionId", "");
        u.nickName = p.getOrDefault("nickName", "");
        u.gender = p.getOrDefault("gender", "");
        u.avatarUrl = p.getOrDefault("avatarUrl", "");
        u.city = p.getOrDefault("city", "");
        u.province = p.getOrDefault("province", "");
        u.country = p.getOrDefault("country", "");
        return ok(Map.of());
    }

    /** isReceive 1: the user has already cashed with this option (so the app marks it used). */
    private Reply checkCashType(Map<String, String> p, User u) {
        return ok(Map.of("isReceive", u.cashedTypes.contains(p.get("types")) ? 1 : 0));
    }

    // ---- money ---------------------------------------------------------------------------------

    /** Cash withdrawal: money is in fen, paid to the WeChat account bound to the user. */
    private Reply cash(Map<String, String> p, User u) {
        Long fen = number(p.get("money"));
        if (fen == null || fen <= 0) {
            return fail(BAD_VALUE, "提现金额错误", null);
        }
        if (u.openid.isEmpty() || !u.openid.equals(p.get("openId"))) {
            return fail(WECHAT_NOT_BOUND, "请先绑定微信", null);
        }
        String types = p.get("types");
        if (ONCE_ONLY.contains(types) && u.cashedTypes.contains(types)) {
            return fail(CASH_OPTION_USED, "您已经兑换过了", null);
        }
        if (fen > u.fen) {
            return fail(NOT_ENOUGH_MONEY, "余额不足", null);
        }
        u.fen -= fen;
        u.cashedTypes.add(types);
        cashRecords.add(new CashRecord(u.openid, types, now(), fen));
        return ok(Map.of("money", yuan(u.fen)));
    }

    private Reply cashRecords(Map<String, String> p) {
        Reply missing = require(p, "openid");
        if (missing != null) {
            return missing;
        }
        return ok(cashRecords(p.get("openid")));
    }

    /** One WeChat account's cash records (cashType, timeStramp, money), oldest first. */
    synchronized List<Map<String, String>> cashRecords(String openid) {
        List<Map<String, String>> list = new ArrayList<>();
        for (CashRecord r : cashRecords) {
            if (r.openid.equals(openid)) {
                Map<String, String> m = new LinkedHashMap<>();
                m.put("cashType", r.types);
                m.put("timeStramp", String.valueOf(r.time));
                m.put("money", yuan(r.fen));
                list.add(m);
            }
        }
        return list;
    }

    /** Opens one red envelope: adds the envelope amount until today's limit is reached. */
    private Reply obtainEnvelope(Map<String, String> p, User u) {
        if (today(u) >= dailyObtainLimit) {
            return fail(DAILY_LIMIT, "今日红包已达上限", null);
        }
        u.obtainToday = today(u) + 1;
        u.obtainDay = LocalDate.now().toString();
        u.obtainTotal++;
        u.fen += envelopeFen;
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("cash", u.fen / 100.0);
        d.put("isFrist", u.obtainTotal == 1 ? 1 : 0);
        d.put("obtainNumber", u.obtainToday);
        d.put("isMaxMoney", u.obtainToday >= dailyObtainLimit ? 1 : 0);
        return ok(d);
    }

    private Reply envelopeBalance(Map<String, String> p, User u) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("money", yuan(u.fen));
        d.put("obtainNumber", today(u));
        d.put("isMaxMoney", today(u) >= dailyObtainLimit ? 1 : 0);
        return ok(d);
    }

    // ---- diamonds ------------------------------------------------------------------------------

    private Reply spendDiamonds(Map<String, String> p, User u) {
        Long number = number(p.get("number"));
        if (number == null || number <= 0) {
            return fail(BAD_VALUE, "钻石数量错误", null);
        }
        if (number > u.diamonds) {
            return fail(NOT_ENOUGH_DIAMONDS, "钻石不足", null);
        }
        u.diamonds -= number.intValue();
        return ok(Map.of("diamonds", u.diamonds));
    }

    private Reply rewardDiamonds(Map<String, String> p, User u) {
        u.diamonds += adRewardDiamonds;
        return ok(Map.of("diamonds", u.diamonds));
    }

    private Reply diamondBalance(Map<String, String> p, User u) {
        return ok(Map.of("diamonds", u.diamonds));
    }

    // ---- config, time, versions ----------------------------------------------------------------

    /** clickTime: the user's last renewal, or the server's own value when the user has none. */
    private Reply appConf(Map<String, String> p) {
        Reply missing = require(p, "pid", "ident");
        if (missing != null) {
            return missing;
        }
        User u = find(p.get("id"));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("screen", screen);
        d.put("turntable", turntable);
        d.put("clickTime", u != null && u.clickTime != 0 ? u.clickTime : clickTime);
        return ok(d);
    }

    private Reply prolongate(Map<String, String> p, User u) {
        u.clickTime = now();
        return ok(Map.of("clickTime", u.clickTime));
    }

    /** The sub games of the published config (an empty list before any is published). */
    private Reply gameList(Map<String, String> p) {
        Reply missing = require(p, "appId");
        if (missing != null) {
            return missing;
        }
        Object games = List.of();
        if (confVersion != null) {
            JsonElement sub = JsonParser.parseString(confFiles.get(confVersion)).getAsJsonObject().get("sub");
            games = sub == null ? List.of() : sub;
        }
        return ok(Map.of("appId", p.get("appId"), "list", games));
    }

    /** type conf: the published config; type apk: the published app. ret 3001 when newer than ver. */
    private Reply versionCheck(Map<String, String> p) {
        Reply missing = require(p, "pid", "type");
        if (missing != null) {
            return missing;
        }
        String version;
        String address;
        if ("conf".equals(p.get("type"))) {
            version = confVersion;
            address = version == null ? null : "https://" + API_HOST + CDN_CONF + version + "/" + CONFIG_FILE;
        } else if ("apk".equals(p.get("type"))) {
            version = appVersion;
            address = appUrl;
        } else {
            return fail(BAD_VALUE, "unknown type " + p.get("type"), null);
        }
        Map<String, Object> d = new LinkedHashMap<>();
        boolean newer = version != null && compareVersions(version, p.get("ver")) > 0;
        d.put("ret", newer ? RET_NEWER : RET_CURRENT);
        d.put("cdn", newer ? address : "");
        d.put("ver", newer ? version : p.getOrDefault("ver", ""));
        return ok(d);
    }

    private Reply configFile(String versionAndName) {
        int slash = versionAndName.indexOf('/');
        String content = slash < 0 || !CONFIG_FILE.equals(versionAndName.substring(slash + 1))
                ? null : confFiles.get(versionAndName.substring(0, slash));
        return content == null
                ? new Reply(404, "text/plain; charset=utf-8", "not found")
                : new Reply(200, "text/plain; charset=utf-8", content);
    }

    // ---- reports and ranks ---------------------------------------------------------------------

    private Reply report(String path, Map<String, String> p, String... required) {
        Reply missing = require(p, required);
        if (missing != null) {
            return missing;
        }
        reports.computeIfAbsent(path, k -> new ArrayList<>()).add(new LinkedHashMap<>(p));
        return ok(null);
    }

    /** Util.sendByGet's report of a new user's device; its values may be empty, never absent. */
    private Reply deviceReport(Map<String, String> p) {
        for (String key : new String[]{"imei", "mac", "androidid", "gameid"}) {
            if (!p.containsKey(key)) {
                return fail(MISSING_FIELD, "missing " + key, null);
            }
        }
        reports.computeIfAbsent("/log/device", k -> new ArrayList<>()).add(new LinkedHashMap<>(p));
        return ok(null);
    }

    /** The world rank of one game's board: best first; order is the asking user's place, 0 if absent. */
    private Reply rank(Map<String, String> p) {
        Map<String, Object> r = new LinkedHashMap<>();
        if (isEmpty(p.get("gameId")) || isEmpty(p.get("dataKey"))) {
            r.put("code", MISSING_FIELD);
            r.put("rank", null);
            r.put("order", 0);
            return new Reply(200, "application/json; charset=utf-8", gson.toJson(r));
        }
        List<Map.Entry<String, Integer>> board = new ArrayList<>(
                scores.getOrDefault(p.get("gameId") + "|" + p.get("dataKey"), Map.of()).entrySet());
        board.sort(Map.Entry.<String, Integer>comparingByValue().reversed());
        List<Map<String, Object>> rank = new ArrayList<>();
        int order = 0;
        for (Map.Entry<String, Integer> e : board) {
            User u = find(e.getKey());
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("dataValue", e.getValue());
            row.put("show", u == null || u.openid.isEmpty() ? ""
                    : gson.toJson(Map.of("nickName", u.nickName, "avatarUrl", u.avatarUrl)));
            rank.add(row);
            if (e.getKey().equals(p.get("openId"))) {
                order = rank.size();
            }
        }
        r.put("code", OK);
        r.put("rank", rank);
        r.put("order", order);
        return new Reply(200, "application/json; charset=utf-8", gson.toJson(r));
    }

    // ---- helpers -------------------------------------------------------------------------------

    private User find(String id) {
        Long n = number(id);
        return n == null ? null : users.get(n.intValue());
    }

    /** Today's opened envelopes; the count starts again on a new day. */
    private static int today(User u) {
        return LocalDate.now().toString().equals(u.obtainDay) ? u.obtainToday : 0;
    }

    /** Runs handler for the user the request's id names, once every required field is there. */
    private Reply forUser(Map<String, String> p, BiFunction<Map<String, String>, User, Reply> handler, String... required) {
        Reply missing = require(p, required);
        if (missing != null) {
            return missing;
        }
        User u = find(p.get("id"));
        return u == null ? fail(NO_SUCH_USER, "用户不存在", null) : handler.apply(p, u);
    }

    private Reply require(Map<String, String> p, String... names) {
        for (String name : names) {
            if (isEmpty(p.get(name))) {
                return fail(MISSING_FIELD, "missing " + name, null);
            }
        }
        return null;
    }

    private Reply ok(Object data) {
        return new Reply(200, "application/json; charset=utf-8", gson.toJson(envelope(OK, "ok", data)));
    }

    private Reply fail(int code, String message, Object data) {
        return new Reply(200, "application/json; charset=utf-8", gson.toJson(envelope(code, message, data)));
    }

    private static Map<String, Object> envelope(int code, String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("message", message);
        m.put("data", data);
        return m;
    }

    /** Dotted versions compared part by part as numbers ("1.10" > "1.9"); no version is oldest. */
    static int compareVersions(String a, String b) {
        if (isEmpty(b)) {
            return isEmpty(a) ? 0 : 1;
        }
        String[] x = a.trim().split("\\.");
        String[] y = b.trim().split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            Long m = i < x.length ? number(x[i]) : Long.valueOf(0);
            Long n = i < y.length ? number(y[i]) : Long.valueOf(0);
            int c = m != null && n != null ? Long.compare(m, n)
                    : (i < x.length ? x[i] : "").compareTo(i < y.length ? y[i] : "");
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    private static Long number(String s) {
        try {
            return s == null ? null : Long.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static String yuan(long fen) {
        return String.format(Locale.ROOT, "%.2f", fen / 100.0);
    }

    private static int now() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    private static String slash(String path) {
        return path.startsWith("/") ? path : "/" + path;
    }

    private static List<Map<String, String>> copy(List<Map<String, String>> list) {
        List<Map<String, String>> out = new ArrayList<>();
        if (list != null) {
            for (Map<String, String> m : list) {
                out.add(Collections.unmodifiableMap(new LinkedHashMap<>(m)));
            }
        }
        return out;
    }
}
