// Stand-in for the game's server: answers the app's API over HTTPS on 127.0.0.1, at the port of api_host in /config.json.
package com.melvolio.song.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import fi.iki.elonen.NanoHTTPD;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLServerSocketFactory;

/**
 * One user, answers in the envelope {code, message, data} (code 1 = success). Errors are HTTP 200
 * with code 0 and a message, as the app's observers read them.
 */
public class GameServer extends NanoHTTPD {

    /**
     * Volatile, so the unlocked first check in ensureStarted sees a server fully built by another
     * thread.
     */
    public volatile static GameServer instance;

    public static final String USER_ID = "100001";
    // 只在微信绑定时发给客户端，登录带上它即为已绑定用户
    public static final String TOKEN = "tk_" + USER_ID;
    /**
     * Coins per one unit of money, used in both directions: withdrawing "0.3" costs 3000 coins,
     * and yuan(3000) gives "0.30".
     */
    public static final int COINS_PER_YUAN = 10000;
    /**
     * Added once per accepted coin_video/receive_coin, so 3000 coins become 3100 after one reward.
     */
    public static final int REWARD_COIN = 100;
    public static final String RELEASE_VERSION = "1.0.1";
    /**
     * version_compare treats a numeric app_version of at least this as current and answers code
     * 1701; RELEASE_VERSION is only the name shown in the update offer.
     */
    public static final int RELEASE_CODE = 2;

    /**
     * Fixed invite income rows; reset sums their reward_money into coupon (0.90 + 0.00 + 3.00 +
     * 8.60 = 12.50), and sharePage totals both columns.
     */
    public static final List<Map<String, Object>> INCOME = Arrays.asList(
            row("userid", "100235", "addtime", "2024-05-03", "money", "3.00", "reward_money", "0.90"),
            row("userid", "100381", "addtime", "2024-05-06", "money", "0", "reward_money", "0.00"),
            row("userid", "102517", "addtime", "2024-05-11", "money", "10.00", "reward_money", "3.00"),
            row("userid", "120044", "addtime", "2024-05-20", "money", "28.00", "reward_money", "8.60"));
    /**
     * Five invitees, three with is_withdraw "1", so sharePage reports 5 invited, 3 withdrawn and 2
     * not yet withdrawn.
     */
    public static final List<Map<String, Object>> PRENTICES = Arrays.asList(
            row("userid", "100235", "addtime", "2024-05-03", "is_withdraw", "1"),
            row("userid", "100381", "addtime", "2024-05-06", "is_withdraw", "0"),
            row("userid", "102517", "addtime", "2024-05-11", "is_withdraw", "1"),
            row("userid", "120044", "addtime", "2024-05-20", "is_withdraw", "1"),
            row("userid", "123009", "addtime", "2024-05-21", "is_withdraw", "0"));
    /**
     * Sent as service_qq in the config and the gold options, and its qq value fills the popup's
     * account.
     */
    public static final Map<String, Object> SERVICE = row("key", "100200300", "qq", "100200300");

    /**
     * Mutable state shared by all request threads; serve changes it only while holding the
     * GameServer.class lock, the same lock the static synchronized reset takes.
     */
    public static int coins;
    public static double coupon;
    /**
     * Newest first: addRecord inserts at index 0, and withdrawals_record relies on that order for
     * its groups.
     */
    public static List<Map<String, Object>> records;
    // 收到的请求路径，按到达顺序
    public static final List<String> paths = new CopyOnWriteArrayList<>();
    // 收到的风险上报（风险码）
    public static List<String> risks;
    // 接下来这么多个请求答 HTTP 503（带正文），之后照常回答
    public static int unavailable;

    static {
        // Runs when the class loads, so the state is set before the first server answers.
        reset();
    }

    public final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    /**
     * The leading slash is dropped because serve compares against the path after it has removed
     * its own leading slash or "/api/" prefix.
     */
    public final String attCheckPath;
    public final String attPath;

    public GameServer(JsonObject config) {
        super("127.0.0.1", URI.create("http://" + config.get("api_host").getAsString().replaceFirst("^https?://", "")).getPort());
        attCheckPath = config.get("api_att_check").getAsString().replaceFirst("^/", "");
        attPath = config.get("api_att").getAsString().replaceFirst("^/", "");
    }

    /**
     * Starts the server once per JVM (again if it was stopped) and returns it.
     */
    public static GameServer ensureStarted() {
        // A server that was stopped is no longer alive, so a new one is built, re-reading the
        // config, and replaces it.
        if (instance == null || !instance.isAlive()) {
            synchronized (GameServer.class) {
                if (instance == null || !instance.isAlive()) {
                    GameServer server = new GameServer(readConfig());
                    try {
                        // Must come before start so the listening socket is created by the TLS
                        // factory; null keeps the default protocols.
                        server.makeSecure(sslFactory(), null);
                        // The second argument makes NanoHTTPD's threads daemons, so a running
                        // server never keeps the JVM alive.
                        server.start(SOCKET_READ_TIMEOUT, true);
                    } catch (IOException e) {
                        // instance is left as it was, so a later call tries to bind again.
                        throw new IllegalStateException("game server could not listen", e);
                    }
                    instance = server;
                }
            }
        }
        return instance;
    }

    /**
     * Back to the first state: coins, invite income balance, withdrawal records.
     */
    public static synchronized void reset() {
        // 3000 coins, shown to the app as limit_amount "0.30".
        coins = 3000;
        coupon = 0;
        // coupon is rebuilt from INCOME instead of being set to a constant, so it always matches
        // the invite rows: 12.50 with the rows above.
        for (Map<String, Object> income : INCOME) {
            coupon += Double.parseDouble((String) income.get("reward_money"));
        }
        // Clearing paths and risks lets each test check only the requests and reports it caused
        // itself.
        paths.clear();
        unavailable = 0;
        risks = new ArrayList<>();
        records = new ArrayList<>();
        // The two seeded records fall in different months, so withdrawals_record starts with two
        // groups.
        records.add(row("money", "0.30", "account", "微信零钱", "addtime", "2024-05-12 10:21", "status", "1", "withdraw_type", "15"));
        records.add(row("money", "1.00", "account", "微信零钱", "addtime", "2024-04-28 18:05", "status", "1", "withdraw_type", "16"));
    }

    /**
     * The stand-in's own certificate, for 127.0.0.1: the key store that the test JVM trusts
     * (javax.net.ssl.trustStore, set in the pom), so the app's clients check it as any server's.
     */
    public static SSLServerSocketFactory sslFactory() throws IOException {
        // Both trustStore properties must be set; without them getProperty gives null and this
        // throws a NullPointerException before any key is read.
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            KeyStore store = KeyStore.getInstance("PKCS12");
            store.load(in, password);
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            // The key store's password is also used for its private key, so both must be the same.
            keys.init(store, password);
            return makeSSLSocketFactory(store, keys);
        } catch (GeneralSecurityException e) {
            // Wrapped so that ensureStarted reports a bad key store in the same way as a port that
            // could not be bound.
            throw new IOException(e);
        }
    }

    public static JsonObject readConfig() {
        // Read from the root of the classpath; a missing file or malformed JSON fails with
        // IllegalStateException or a Gson exception instead of starting a server on a wrong port.
        try (InputStream in = GameServer.class.getResourceAsStream("/config.json")) {
            if (in == null) {
                throw new IllegalStateException("game server: no /config.json on the classpath");
            }
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public Response serve(IHTTPSession session) {
        try {
            // Fills the parameters from a form body as well, so getParms holds both query and POST
            // fields; a failure answers code 0 before the path is recorded.
            session.parseBody(new HashMap<>());
        } catch (Exception e) {
            return answer(0, "bad request", null);
        }
        Map<String, String> p = session.getParms();
        String uri = session.getUri();
        // "/api/user/login" becomes "user/login", "/x" becomes "x" and "/" becomes "", which the
        // empty-path branch answers.
        String path = uri.startsWith("/api/") ? uri.substring(5) : uri.substring(1);
        // Recorded before the busy check, so requests answered with 503 still appear in paths.
        paths.add(path);
        // 请求里的 Host 即本服务地址，下载链接指回这里
        String base = "https://" + session.getHeaders().get("host");
        // NanoHTTPD serves each connection on its own thread; this lock, shared with reset, keeps
        // the balance checks and updates below consistent.
        synchronized (GameServer.class) {
            // With unavailable set to 2, the next two requests get 503 whatever their path, and
            // the third is answered normally.
            if (unavailable > 0) {
                unavailable--;
                return newFixedLengthResponse(Response.Status.SERVICE_UNAVAILABLE, MIME_PLAINTEXT, "service busy, try again");
            } else if (path.isEmpty()) {
                return ok(null);
            } else if (path.endsWith("qhbupadlogs.json")) {
                return newFixedLengthResponse(Response.Status.OK, MIME_PLAINTEXT, "ok");
            } else if (path.startsWith("download/")) {
                // An 8 KiB body whose bytes run 0 to 255 and repeat, because the byte cast wraps
                // i.
                byte[] apk = new byte[8 * 1024];
                for (int i = 0; i < apk.length; i++) {
                    apk[i] = (byte) i;
                }
                return newFixedLengthResponse(Response.Status.OK, "application/vnd.android.package-archive", new ByteArrayInputStream(apk), apk.length);
            } else if (path.equals(attCheckPath)) {
                return ok(row("status", "1", "but_close_status", "1", "is_verify", "0"));
            } else if (path.equals(attPath)) {
                // Missing fields give resp_code "0" inside a success envelope (code 1); name is
                // checked before id_no, so a request missing both gets only the name message.
                if (empty(p.get("name"))) {
                    return ok(row("resp_code", "0", "resp_message", "请输入真实姓名"));
                } else if (empty(p.get("id_no"))) {
                    return ok(row("resp_code", "0", "resp_message", "请输入身份证号"));
                }
                return ok(row("resp_code", "1", "resp_message", "认证成功", "is_verify", "1"));
            }
            switch (path) {
                case "user/get_config":
                    return ok(appConfig());
                case "user/login":
                    // No token gives an unbound user ("1") with an empty token; only the exact
                    // TOKEN gives a bound user; any other token gets code 0.
                    String token = session.getHeaders().get("token");
                    if (empty(token)) {
                        return ok(user("1", ""));
                    } else if (TOKEN.equals(token)) {
                        return ok(user("2", TOKEN));
                    }
                    return answer(0, "登录已失效，请重新登录", null);
                case "user/bind_weixinpay_nonephone":
                    String code = null;
                    try {
                        // auth_info must be Base64 of a JSON object with a "code" field; a missing
                        // parameter, bad Base64, bad JSON or missing field all leave code null.
                        String auth = new String(Base64.getDecoder().decode(p.get("auth_info")), StandardCharsets.UTF_8);
                        code = JsonParser.parseString(auth).getAsJsonObject().get("code").getAsString();
                    } catch (Exception ignore) {
                    }
                    if (empty(code)) {
                        return answer(0, "微信授权失败，请重试", null);
                    }
                    // Any readable code binds, and the user returned carries TOKEN, which
                    // user/login then accepts as bound.
                    return ok(row("is_bind", "2", "is_change", "1", "change_data", user("2", TOKEN)));
                case "user/version_compare":
                    // The parameter is preferred and the header is the fallback.
                    String version = empty(p.get("app_version")) ? session.getHeaders().get("app_version") : p.get("app_version");
                    // Only a plain number counts: "2" gets 1701, while "1" or a dotted name such
                    // as "1.0.1" gets the update offer.
                    if (!empty(version) && version.matches("\\d+") && Integer.parseInt(version) >= RELEASE_CODE) {
                        return answer(1701, "已是最新版本", null);
                    }
                    // The link is built from the Host header, so it points back at this server at
                    // whatever address the client used.
                    return ok(row("down_url", base + "/download/app.apk", "update_log", "1. 新增关卡<br>2. 修复已知问题",
                            "packageName", "com.default.package", "version", RELEASE_VERSION, "is_compel_update", "0"));
                case "user/feedback":
                    if (empty(p.get("content"))) {
                        return answer(0, "请填写反馈内容", null);
                    } else if (empty(p.get("opinion"))) {
                        return answer(0, "请选择反馈类型", null);
                    }
                    return answer(1, "反馈已提交", null);
                case "guess_song/index":
                // Answers exactly as guess_song/index does, with the same invitation popup.
                case "coin_video/report_risk_ad":
                    return ok(row("internal_testing_popup", row("title", "内测邀请", "content", "加入内测群，<br>抢先体验新关卡。",
                            "btn_text", "复制群号", "account", SERVICE.get("qq"))));
                case "coin_video/receive_coin":
                    // Only a non-blank trans_id is required; every such call adds REWARD_COIN
                    // again, with no check for repeats.
                    if (empty(p.get("trans_id"))) {
                        return answer(0, "奖励校验失败", null);
                    }
                    coins += REWARD_COIN;
                    return ok(row("reward_coin", String.valueOf(REWARD_COIN), "limit_coin", String.valueOf(coins), "limit_amount", yuan(coins)));
                case "coin_video/report_conversion_tip":
                    // 该广告位的转化提示
                    return ok(empty(p.get("ad_code")) ? null : row("activity_txt", "完整观看视频即可领取<font color='#FFD200'>金币</font>"));
                case "coin_video/with_draw_coin":
                    // Without money_id nothing is withdrawn and only the page data comes back;
                    // with one, the last option whose id matches is used.
                    String moneyId = p.get("money_id");
                    if (!empty(moneyId)) {
                        Map<String, Object> gold = null;
                        for (Map<String, Object> g : golds()) {
                            if (moneyId.equals(g.get("id"))) gold = g;
                        }
                        if (gold == null || !"1".equals(gold.get("is_possible"))) {
                            return answer(0, "该金额暂不可提现", null);
                        }
                        // Rounded so a floating-point error in money times 10000 cannot cost a
                        // coin more or less; from the first 3000 coins, id "1" (cost 3000)
                        // succeeds and id "2" (cost 10000) is refused.
                        int cost = (int) Math.round(Double.parseDouble((String) gold.get("money")) * COINS_PER_YUAN);
                        if (coins < cost) {
                            return answer(0, "金币不足", null);
                        }
                        coins -= cost;
                        // The amount is written back from the cost, so "0.3" is recorded as
                        // "0.30"; coin withdrawals use type "15", balance withdrawals "16".
                        addRecord(String.format(Locale.US, "%.2f", (double) cost / COINS_PER_YUAN), "15");
                    }
                    return ok(row("withdraw_title", "提现申请已提交", "share_coupon", String.format(Locale.US, "%.2f", coupon),
                            "tips", "1. 金币按" + COINS_PER_YUAN + "金币=1元兑换<br>2. 提现1-3个工作日内到账", "normal", golds(),
                            "limit_coin", String.valueOf(coins), "limit_amount", yuan(coins)));
                case "money/with_draw_coupon":
                    double amount;
                    try {
                        // A missing or unparseable amount becomes 0 and is refused below.
                        amount = Double.parseDouble(p.get("apply_amount"));
                    } catch (Exception e) {
                        amount = 0;
                    }
                    if (amount <= 0) {
                        return answer(0, "请输入正确的提现金额", null);
                    } else if (amount > coupon + 1e-9) {
                        return answer(0, "余额不足", null);
                    }
                    // Taking 3 from 12.50 leaves "9.50" in the answer.
                    coupon -= amount;
                    addRecord(String.format(Locale.US, "%.2f", amount), "16");
                    return ok(row("share_coupon", String.format(Locale.US, "%.2f", coupon)));
                case "coin_video/withdrawals_record":
                    // 按月分组，新的在前
                    Map<String, List<Map<String, Object>>> groups = new LinkedHashMap<>();
                    for (Map<String, Object> r : records) {
                        String month = (String) r.get("addtime");
                        // addtime must start with yyyy-MM; characters 0-3 and 5-6 form the
                        // year-and-month title.
                        String title = month.substring(0, 4) + "年" + month.substring(5, 7) + "月";
                        // LinkedHashMap keeps groups in order of first appearance, so with records
                        // newest first the newest month comes first.
                        groups.computeIfAbsent(title, k -> new ArrayList<>()).add(r);
                    }
                    List<Map<String, Object>> list = new ArrayList<>();
                    for (Map.Entry<String, List<Map<String, Object>>> g : groups.entrySet()) {
                        list.add(row("title", g.getKey(), "list", g.getValue()));
                    }
                    return ok(row("list", list));
                case "share/index_new":
                    return ok(sharePage(base));
                case "share/revenue_detail":
                    return ok(row("list", search(INCOME, p.get("keyword"))));
                case "share/prentice_detail":
                    return ok(row("list", search(PRENTICES, p.get("keyword"))));
                case "user/report_risk_permissions":
                    // The title is stored as sent, null included when it is missing, for tests to
                    // read from risks.
                    risks.add(p.get("title"));
                    return ok(null);
                case "share/bind_share":
                    // Any non-blank code is accepted; nothing is stored.
                    return empty(p.get("share_code")) ? answer(0, "请输入邀请码", null) : ok(null);
                case "coin_video/report":
                case "coin_video/report_conversion_app":
                case "coin_video/report_conversion_info":
                case "coin_video/report_media_ad":
                case "statistics/report_visit":
                case "user/report_package":
                    return ok(null);
                // Unknown paths get a plain-text 404, not the JSON envelope.
                default:
                    return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "not found: " + uri);
            }
        }
    }

    /**
     * Built on each call, so limit_coin and limit_amount follow the current coins; countdown,
     * float_box_cooldown and server_port go out as JSON numbers, the rest as strings.
     */
    public Map<String, Object> appConfig() {
        return row("ad_code_config", row("ad_reward", codes("b_reward_1"), "ad_insert", codes("b_insert_1"),
                        "ad_splash", codes("b_splash_1"), "ad_banner", codes("b_banner_1"), "ad_stream", codes("b_stream_1")),
                "ad_code_config_tips", "今日视频奖励已达上限，明天再来吧",
                "blacklist", Arrays.asList("com.sample.autoclicker", "com.sample.speedhack"),
                "countdown", 3, "float_box_cooldown", 3, "server_port", getListeningPort() + 1,
                "is_notification", "1", "limit_coin", String.valueOf(coins), "limit_amount", yuan(coins),
                "share_vip", "1", "service_qq", SERVICE,
                "wx_info", row("appid", "wx_app_1", "appsecret", "wx_secret_1"));
    }

    /**
     * isBind "1" is used for an unbound login and "2" for a bound one.
     */
    public Map<String, Object> user(String isBind, String token) {
        return row("userid", USER_ID, "token", token, "nickname", "玩家" + USER_ID, "avatar", "", "is_bind", isBind);
    }

    public List<Map<String, Object>> golds() {
        // A new list on each call; id "4" has is_possible "0" and is always refused, and only id
        // "3" carries the service contact.
        return Arrays.asList(
                row("id", "1", "money", "0.3", "describe", "新人专享", "is_possible", "1", "is_service_possible", "0", "tips", "观看视频即可获得金币"),
                row("id", "2", "money", "1", "describe", "每日可提", "is_possible", "1", "is_service_possible", "0"),
                row("id", "3", "money", "5", "describe", "加群可提", "is_possible", "1", "is_service_possible", "1", "service_qq", SERVICE,
                        "tips", "需先加入客服群"),
                row("id", "4", "money", "20", "describe", "暂未开放", "is_possible", "0", "is_service_possible", "0"));
    }

    // 分享页的各项数字由邀请明细算出
    public Map<String, Object> sharePage(String base) {
        // Today is taken in the JVM's default time zone, and only rows whose addtime equals it
        // count toward the *_today figures.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        double award = 0, awardToday = 0, revenue = 0, revenueToday = 0;
        for (Map<String, Object> r : INCOME) {
            double reward = Double.parseDouble((String) r.get("reward_money"));
            double money = Double.parseDouble((String) r.get("money"));
            boolean isToday = today.equals(r.get("addtime"));
            award += reward;
            revenue += money;
            awardToday += isToday ? reward : 0;
            revenueToday += isToday ? money : 0;
        }
        int invited = 0, invitedToday = 0, withdrawn = 0, withdrawnToday = 0;
        for (Map<String, Object> r : PRENTICES) {
            boolean isToday = today.equals(r.get("addtime"));
            boolean valid = "1".equals(r.get("is_withdraw"));
            invited++;
            invitedToday += isToday ? 1 : 0;
            withdrawn += valid ? 1 : 0;
            withdrawnToday += isToday && valid ? 1 : 0;
        }
        // With the rows above, the totals are award_total "12.50", invited_revenue "41.00",
        // invited_num "5", withdraw_num "3" and un_withdraw_num "2".
        return row("award_total_today", String.format(Locale.US, "%.2f", awardToday),
                "invited_revenue_today", String.format(Locale.US, "%.2f", revenueToday),
                "award_total", String.format(Locale.US, "%.2f", award),
                "invited_revenue", String.format(Locale.US, "%.2f", revenue),
                "invited_num_today", String.valueOf(invitedToday), "withdraw_num_today", String.valueOf(withdrawnToday),
                "un_withdraw_num_today", String.valueOf(invitedToday - withdrawnToday),
                "invited_num", String.valueOf(invited), "withdraw_num", String.valueOf(withdrawn),
                "un_withdraw_num", String.valueOf(invited - withdrawn),
                "down_path", base + "/download/app.apk?share_code=" + USER_ID,
                "reward_rule", Arrays.asList(
                        row("level", "1", "condition", "好友首次提现", "award", "奖励<font color='#FF5032'>0.3元</font>"),
                        row("level", "2", "condition", "好友累计提现10元", "award", "奖励<font color='#FF5032'>3元</font>"),
                        row("level", "3", "condition", "好友累计提现50元", "award", "奖励<font color='#FF5032'>10元</font>")));
    }

    // 最多50条；有关键词时只留 userid 含关键词的行
    public static List<Map<String, Object>> search(List<Map<String, Object>> rows, String keyword) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> r : rows) {
            // A substring match: keyword "10" keeps 100235, 100381 and 102517 but not 120044; a
            // blank keyword keeps every row, though the keyword itself is not trimmed.
            if ((empty(keyword) || ((String) r.get("userid")).contains(keyword)) && found.size() < 50) {
                found.add(r);
            }
        }
        return found;
    }

    public static void addRecord(String money, String withdrawType) {
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date());
        // New records go in at index 0 with status "0", while the seeded ones have status "1".
        records.add(0, row("money", money, "account", "微信零钱", "addtime", now, "status", "0", "withdraw_type", withdrawType));
    }

    public static List<Map<String, Object>> codes(String adCode) {
        return Arrays.asList(row("ad_code", adCode));
    }

    public static String yuan(int coins) {
        // Locale.US forces a dot as the decimal separator, e.g. 3100 coins give "0.31".
        return String.format(Locale.US, "%.2f", coins / (double) COINS_PER_YUAN);
    }

    public static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    /**
     * Takes alternating keys and values; a non-String key throws ClassCastException and an odd
     * count throws ArrayIndexOutOfBoundsException. Insertion order sets the order of the JSON
     * fields.
     */
    public static Map<String, Object> row(Object... keyValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    public Response ok(Object data) {
        return answer(1, "ok", data);
    }

    public Response answer(int code, String message, Object data) {
        // Gson leaves out null map values unless told otherwise, so ok(null) sends only code and
        // message, with no data field.
        Map<String, Object> body = row("code", code, "message", message, "data", data);
        // Always HTTP 200; success or failure is carried only by code.
        return newFixedLengthResponse(Response.Status.OK, "application/json; charset=utf-8", gson.toJson(body));
    }
}
