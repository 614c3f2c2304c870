package backend;

import com.StringDecoder;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalrilio.duanju.http.api.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.function.Function;

/**
 * Stand-in for the app's backend, a server the app's code can't have: a small HTTP server on
 * 127.0.0.1 (port {@link #DEFAULT_PORT}, or the system property {@code backend.port}), which the
 * app's {@code R.string.main_host} points at. When another JVM (a parallel test fork) already
 * serves that port, this one uses it and asks it for the test hooks (calls, setOrderPaid, account).
 * Each route is the path of one of the app's api classes, taken from its own {@code getApi()};
 * each answer is {@code {code, message, result}} computed from this server's state (accounts, coins, VIP, collection, likes, unlocks, tasks,
 * orders, feedback) and the catalogue in {@code stubs/backend/catalogue.json}. Codes: 10000 ok,
 * 1001 token unknown, 20001 refused, 23001 ad unlocks used up, 23004 not enough coins, 30001 order
 * not paid. Orders stay unpaid until a test calls {@link #setOrderPaid(String)}. Media (pictures,
 * episodes, the update package) are served under {@code media/}.
 */
public final class Backend {

    public static final int DEFAULT_PORT = 18580;
    /** The header (or form parameter) that carries the account's token, as the app sets it. */
    public static final String TOKEN_KEY = StringDecoder.d(1571);
    /** The filter groups' names as the filter pages look them up (hidden strings), by the catalogue's plain names. */
    private static final Map<String, Object> FILTER_KEYS = map("theme", StringDecoder.d(1285), "background", StringDecoder.d(7359),
            "audience", StringDecoder.d(94396), "local", StringDecoder.d(11670), "new_time", StringDecoder.d(94397),
            "sort", StringDecoder.d(38007), "type", StringDecoder.d(94402), "years", StringDecoder.d(94403));

    private static Backend running;

    private static final Gson GSON = new Gson();
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
    private static final byte[] APK = "backend stand-in update package".getBytes(StandardCharsets.UTF_8);

    private final HttpServer server;
    /** Set when another JVM (a parallel test fork) serves the port: this one asks it over HTTP. */
    private final String remote;
    private final JsonObject catalogue;
    private final Map<String, Function<Req, Object>> routes = new HashMap<>();
    private final Map<String, Account> accounts = new ConcurrentHashMap<>();
    private final Map<String, Order> orders = new ConcurrentHashMap<>();
    private final Map<String, Integer> calls = new ConcurrentHashMap<>();
    private int nextUserId = 1000;

    /** Starts the server once per process and returns its port. */
    public static synchronized int start() {
        if (running == null || running.remote != null) {
            // (Again while another JVM serves: that JVM may have ended, then this one serves.)
            try {
                int port = Integer.getInteger("backend.port", DEFAULT_PORT);
                try {
                    running = new Backend(port, true);
                } catch (java.net.BindException e) {
                    // Another test JVM serves the port, and the app's host points there: use it.
                    running = new Backend(port, false);
                }
            } catch (IOException e) {
                throw new IllegalStateException("backend stand-in could not start", e);
            }
        }
        return running.server == null ? Integer.getInteger("backend.port", DEFAULT_PORT) : running.server.getAddress().getPort();
    }

    public static synchronized Backend get() {
        start();
        return running;
    }

    /** Marks an order paid (a test's own call: nothing else pays) and credits its goods. */
    public synchronized void setOrderPaid(String merchantOrderId) {
        if (remote != null) {
            ask("pay", merchantOrderId);
            return;
        }
        Order order = orders.get(merchantOrderId);
        if (order != null && !order.paid) {
            order.paid = true;
            grant(order.account, order.goods, "Purchase");
        }
    }

    /** How many requests reached the route with this path. */
    public int calls(String path) {
        if (remote != null) {
            return Integer.parseInt(ask("calls", path));
        }
        return calls.getOrDefault(path, 0);
    }

    /** The account that owns this token, or null. */
    public Account account(String token) {
        if (remote != null) {
            return GSON.fromJson(ask("account", token), Account.class);
        }
        return token == null ? null : accounts.get(token);
    }

    private Backend(int port, boolean serve) throws IOException {
        String file = System.getProperty("backend.data", "stubs/backend/catalogue.json");
        catalogue = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8)).getAsJsonObject();
        registerRoutes();
        if (!serve) {
            server = null;
            remote = "http://127.0.0.1:" + port + "/" + CONTROL;
            return;
        }
        remote = null;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        }));
        // Started from a daemon thread, so that its dispatcher thread is a daemon too and the
        // server never keeps a finished JVM alive.
        Thread starter = new Thread(server::start);
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    // ---------------------------------------------------------------- routing

    private void registerRoutes() {
        route(new InitApi().getApi(), this::init);
        route(new RegisterApi().getApi(), this::register);
        route(new LoginApi().getApi(), r -> userMap(login(r)));
        route(new ForgetApi().getApi(), this::forget);
        route(new SecurityQuestionApi().getApi(), r -> questions());
        route(new UserApi().getApi(), r -> userMap(r.user()));
        route(new UserInfoApi().getApi(), r -> userMap(r.user()));
        route(new LogoutApi().getApi(), r -> { r.user(); return ""; });
        route(new DeleteAccountApi().getApi(), r -> { accounts.remove(login(r).token); return ""; });
        route(new PasswordApi().getApi(), r -> { r.user().password = r.get("password"); return ""; });
        route(new GetCodeApi().getApi(), r -> "");
        route(new VerifyCodeApi().getApi(), r -> "");
        route(new PhoneApi().getApi(), r -> { r.user().account = r.get("phone"); return ""; });
        route(new UserUserApi().getApi(), r -> { r.user().pushToken = r.get("push_token"); return ""; });
        route(new UpgradeApi().getApi(), this::upgrade);

        route(new VodApi().getApi(), r -> vodItem(r, drama(r.getInt("vod_id"))));
        route(new VodCollectionApi().getApi(), this::episodeOf);
        route(new RecommendApi().getApi(), this::recommend);
        route(new VodRecommendApi().getApi(), r -> recommendBeans(r, dramas(0), -1));
        route(new NewbieTopApi().getApi(), r -> recommendBeans(r, dramas(0), -1));
        route(new RecommendTopApi().getApi(), r -> recommendBeans(r, dramas(0), r.getInt("vod_id")));
        route(new VodInfoRecommendApi().getApi(), r -> recommendBeans(r, byTheme(r.get("theme"), r.getInt("vod_type")), -1));
        route(new TheaterApi().getApi(), r -> channels(r.getInt("vod_type")));
        route(new ChannelInfoApi().getApi(), this::channelInfo);
        route(new TopicVodListApi().getApi(), this::topic);
        route(new ChangeDataApi().getApi(), this::changeData);
        route(new RankTabApi().getApi(), r -> rankTabs(r.getInt("vod_type")));
        route(new SearchHotApi().getApi(), r -> vodList(sortedByViews(dramas(r.getInt("vod_type")))));
        route(new SearchSuggestApi().getApi(), r -> vodList(search(r.get("kw"))));
        route(new SearchResultApi().getApi(), r -> vodList(page(search(r.get("kw")), r.getInt("pn"), 12)));
        route(new FilterApi().getApi(), r -> filters());
        route(new FilterResultApi().getApi(), this::filterResult);

        route(new CollectionApi().getApi(), r -> vodList(page(collected(r.user()), r.getInt("pn"), 20)));
        route(new CollectionAddApi().getApi(), r -> { r.user().collection.add(r.getInt("vod_id")); return ""; });
        route(new CollectionRemoveApi().getApi(), this::collectionRemove);
        route(new LikeAddApi().getApi(), r -> { r.user().likes.add(r.getInt("collection_id")); return ""; });
        route(new LikeRemoveApi().getApi(), r -> { r.user().likes.remove(r.getInt("collection_id")); return ""; });
        route(new GoldOrAdLockApi().getApi(), this::unlock);
        route(new GetMovieDownloadNumsApi().getApi(), r -> new Top("left_nums", r.user().downloads));
        route(new AddMovieDownloadNumsApi().getApi(), this::addDownload);

        route(new GoodsApi().getApi(), r -> catalogue.get(r.getInt("type") == 3 ? "exchange_goods" : "goods"));
        route(new BuyApi().getApi(), this::buy);
        route(new PayStatusApi().getApi(), this::payStatus);
        route(new ActivityListApi().getApi(), r -> catalogue.get("promotions"));
        route(new CoinChargeRecordApi().getApi(), r -> page(records(r.user(), true), r.getInt("pn"), 20));
        route(new CoinConsumeRecordApi().getApi(), r -> page(records(r.user(), false), r.getInt("pn"), 20));

        route(new TaskApi().getApi(), r -> tasks(r.user()));
        route(new TaskChangeApi().getApi(), this::taskChange);
        route(new InviteApi().getApi(), this::invite);
        route(new InviteRecordApi().getApi(), r -> map("invited_list", page(r.user().invited, r.getInt("pn"), 20)));

        route(new FeedbackSubmitApi().getApi(), this::feedback);
        route(new FeedbackRecordApi().getApi(), r -> r.user().feedback);
        route(new UpImageApi().getApi(), r -> map("file_name", "feedback/" + r.get("file")));
        route(new UpdateImageApi().getApi(), r -> map("file_name", "avatar/" + r.get("image")));
        route(new AdConfigApi().getApi(), r -> adConfig());

        // Stats and logs are accepted and counted.
        for (String path : new String[]{new StatsApi().getApi(), new AdStatsApi().getApi(), new AppUActiveAddApi().getApi(),
                new AdNotificationApi().getApi(), new VodLookTimeApi().getApi(), new LogVodDownloadApi().getApi(),
                new LogVodPlayApi().getApi()}) {
            route(path, r -> "");
        }
    }

    private void route(String path, Function<Req, Object> handler) {
        routes.put(trim(path), handler);
    }

    private static String trim(String path) {
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        return path;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = trim(exchange.getRequestURI().getPath());
            if (path.startsWith(CONTROL)) {
                String arg = URLDecoder.decode(String.valueOf(exchange.getRequestURI().getRawQuery()), "UTF-8");
                String op = path.substring(CONTROL.length());
                Object answer;
                synchronized (this) {
                    answer = op.equals("calls") ? calls(arg) : op.equals("account") ? account(arg) : null;
                    if (op.equals("pay")) {
                        setOrderPaid(arg);
                    }
                }
                send(exchange, 200, "application/json", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.startsWith("media/")) {
                byte[] bytes = path.endsWith(".apk") ? APK : path.endsWith(".mp4") ? mp4() : PNG;
                send(exchange, 200, path.endsWith(".png") ? "image/png" : "application/octet-stream", bytes);
                return;
            }
            Function<Req, Object> handler = routes.get(path);
            if (handler == null) {
                send(exchange, 404, "text/plain", ("no route " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            calls.merge(path, 1, Integer::sum);
            Req req = new Req(exchange);
            Map<String, Object> answer = new LinkedHashMap<>();
            try {
                Object result;
                synchronized (this) {
                    result = handler.apply(req);
                }
                answer.put("code", 10000);
                answer.put("message", "ok");
                if (result instanceof Top) {
                    answer.put(((Top) result).key, ((Top) result).value);
                } else {
                    answer.put("result", result);
                }
            } catch (Refusal refusal) {
                answer.put("code", refusal.code);
                answer.put("message", refusal.getMessage());
                answer.put("result", refusal.result);
            }
            send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] mp4() {
        byte[] bytes = new byte[2048];
        System.arraycopy(APK, 0, bytes, 0, APK.length);
        return bytes;
    }

    /** The test hooks of a backend served by another JVM. */
    private static final String CONTROL = "backend-control/";

    private String ask(String op, String arg) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(
                    remote + op + "?" + java.net.URLEncoder.encode(arg, "UTF-8")).openConnection();
            try (InputStream in = c.getInputStream()) {
                return new String(readAll(in), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in in the other JVM did not answer", e);
        }
    }

    // ---------------------------------------------------------------- accounts

    private Object init(Req r) {
        Account a = account(r.token());
        if (a == null) {
            a = newAccount();
            a.invitedBy = r.get("invited_by");
            Account inviter = byId(r.getInt("invited_by"));
            if (inviter != null && inviter != a) {
                inviter.invited.add(map("nickname", a.nickname, "gold_coin", 50, "create_at", now()));
                inviter.gold += 50;
                inviter.record(true, 50, "Invite reward", 0, 0);
            }
        }
        String host = r.host();
        Map<String, Object> sys = map("order_buy_type", 1, "is_show_tab", 1, "is_adjust", "0", "feedback_tags", "Playback,Subtitles,Other",
                "app_share_url", host + "share", "share_content", "Watch short dramas", "share_pic_url", host + "media/share.png",
                "ad_view_time", "30", "ad_download_num", "3", "show_open_screen_ad_time", "0", "api_url", host, "website", host,
                "error_banner_url", "", "max_view_num", "100", "api_conf", Collections.singletonList(map("api", host, "is_open", 1)),
                "ad_appid", map("app_id", "", "app_key", ""), "p2p_config", "", "is_p2p", "0",
                "collection_ad_num", 3, "ad_unlock_num", String.valueOf(catalogue.get("ad_unlock_episodes").getAsInt()),
                "app_type", "1", "official_group", "", "download_num", "3", "appuactive", "0", "pullpaycc", "0",
                "user_ad_free_time", "0", "charge_app_type", 0, "ad_fail_times", 50, "long_ad_free_time", "0",
                "old_user_default_feed", "0", "long_download_ad_unlock_num", "1", "movie_show_button", 1, "default_tab", 0);
        return map("user_info", userMap(a), "sys_conf", sys, "upgrade_info", upgrade(r),
                "ad_free_conf", new ArrayList<>(), "lan_content", map("movie_open_tip", ""));
    }

    private Account newAccount() {
        Account a = new Account();
        a.id = nextUserId++;
        a.token = UUID.randomUUID().toString().replace("-", "");
        a.nickname = "Guest" + a.id;
        a.gold = catalogue.get("new_user_coins").getAsInt();
        a.record(true, a.gold, "New user", 0, 0);
        accounts.put(a.token, a);
        return a;
    }

    private Account byId(int id) {
        for (Account a : accounts.values()) {
            if (a.id == id) {
                return a;
            }
        }
        return null;
    }

    private Account byAccount(String name) {
        for (Account a : accounts.values()) {
            if (name != null && name.equals(a.account)) {
                return a;
            }
        }
        return null;
    }

    private Object register(Req r) {
        String name = r.get("account");
        if (name.isEmpty() || r.get("password").isEmpty() || byAccount(name) != null) {
            throw new Refusal(20001, "account taken or empty");
        }
        Account a = account(r.token());
        if (a == null || a.loginType == 1) {
            a = newAccount();
        }
        a.account = name;
        a.nickname = name;
        a.password = r.get("password");
        a.question = r.get("question");
        a.answer = r.get("answer");
        a.loginType = 1;
        return userMap(a);
    }

    private Account login(Req r) {
        Account a = byAccount(r.get("account"));
        if (a == null || !a.password.equals(r.get("password"))) {
            throw new Refusal(20001, "wrong account or password");
        }
        return a;
    }

    private Object forget(Req r) {
        Account a = byAccount(r.get("account"));
        if (a == null || !r.get("question").equals(a.question) || !r.get("answer").equalsIgnoreCase(a.answer)) {
            throw new Refusal(20001, "the answer does not match");
        }
        a.password = r.get("password");
        return userMap(a);
    }

    private Object questions() {
        List<Object> list = new ArrayList<>();
        JsonArray qs = catalogue.getAsJsonArray("questions");
        for (int i = 0; i < qs.size(); i++) {
            list.add(map("id", i + 1, "question", qs.get(i).getAsString(), "checks", false));
        }
        return list;
    }

    private Map<String, Object> userMap(Account a) {
        long now = now();
        return map("user_id", a.id, "token", a.token, "nickname", a.nickname, "login_type", a.loginType,
                "is_vip", a.vipUntil > now ? 1 : 0, "vip_validity", a.vipUntil, "ad_free_seconds", Math.max(0, a.adFreeUntil - now),
                "ad_free_validity", (int) a.adFreeUntil, "first_look_validity", 0, "download_nums", a.downloads,
                "show_long_drama", 1, "gold_coin", a.gold, "give_coin", a.give,
                "vip_status", a.vipUntil > 0 && a.vipUntil <= now ? 1 : 0, "has_feedback", unreadReply(a) ? 1 : 0);
    }

    /** A feedback of the account has a reply it has not read. */
    private static boolean unreadReply(Account a) {
        for (Object f : a.feedback) {
            Map<?, ?> entry = (Map<?, ?>) f;
            if (!"".equals(entry.get("reply_content")) && Integer.valueOf(0).equals(entry.get("is_read"))) {
                return true;
            }
        }
        return false;
    }

    private Object upgrade(Req r) {
        JsonObject u = catalogue.getAsJsonObject("upgrade");
        return map("id", 1, "app_id", "duanju", "sys_platform", "android", "channel_code", "", "version", u.get("version").getAsInt(),
                "version_name", u.get("version_name").getAsString(), "url", r.host() + "media/app.apk",
                "packagesize", String.valueOf(APK.length), "generic", 0, "force_upgrade", 0, "text", u.get("text").getAsString(),
                "mob_mfr", "", "md5_str", md5(APK), "force_version", 0, "update_time", "", "create_time", "");
    }

    // ---------------------------------------------------------------- catalogue

    private List<JsonObject> dramas(int vodType) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : catalogue.getAsJsonArray("dramas")) {
            if (vodType < 0 || e.getAsJsonObject().get("vod_type").getAsInt() == vodType) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    private JsonObject drama(int id) {
        for (JsonObject d : dramas(-1)) {
            if (d.get("id").getAsInt() == id) {
                return d;
            }
        }
        throw new Refusal(20001, "no such vod " + id);
    }

    private List<JsonObject> byTheme(String theme, int vodType) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject d : dramas(vodType)) {
            for (String t : theme.split(",")) {
                if (!t.isEmpty() && d.get("theme").getAsString().contains(t) && !list.contains(d)) {
                    list.add(d);
                }
            }
        }
        return list.isEmpty() ? dramas(vodType) : list;
    }

    private List<JsonObject> sortedByViews(List<JsonObject> list) {
        list.sort((a, b) -> b.get("view_count").getAsInt() - a.get("view_count").getAsInt());
        return list;
    }

    private List<JsonObject> search(String kw) {
        List<JsonObject> list = new ArrayList<>();
        String key = kw.toLowerCase(Locale.ROOT).trim();
        for (JsonObject d : dramas(-1)) {
            String text = (d.get("vod_name").getAsString() + " " + d.get("vod_actor").getAsString() + " " + d.get("theme").getAsString()).toLowerCase(Locale.ROOT);
            if (!key.isEmpty() && text.contains(key)) {
                list.add(d);
            }
        }
        return list;
    }

    private List<JsonObject> inTopic(int topicId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject d : dramas(-1)) {
            for (JsonElement t : d.getAsJsonArray("topics")) {
                if (t.getAsInt() == topicId) {
                    list.add(d);
                }
            }
        }
        return list;
    }

    private JsonObject topicOf(int id) {
        for (JsonElement e : catalogue.getAsJsonArray("topics")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        throw new Refusal(20001, "no such topic " + id);
    }

    private static <T> List<T> page(List<T> list, int pn, int size) {
        int from = Math.max(0, (Math.max(pn, 1) - 1) * size);
        return from >= list.size() ? new ArrayList<>() : new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    private static String pic(String host, JsonObject d) {
        return host + "media/" + d.get("id").getAsInt() + ".png";
    }

    /** A drama in VodDataBean's shape. */
    private Map<String, Object> vodData(String host, JsonObject d) {
        int id = d.get("id").getAsInt();
        int episodes = d.get("episodes").getAsInt();
        return map("id", id, "vod_id", id, "vod_name", d.get("vod_name").getAsString(), "name", d.get("vod_name").getAsString(),
                "vod_pic", pic(host, d), "pic", pic(host, d), "vod_pic_thumb", pic(host, d), "vod_blurb", d.get("blurb").getAsString(),
                "content", d.get("blurb").getAsString(), "theme", d.get("theme").getAsString(), "vod_tag", d.get("vod_tag").getAsString(),
                "vod_type", d.get("vod_type").getAsInt(), "vod_total", episodes, "vod_serial", episodes,
                "vod_isend", d.get("vod_isend").getAsInt(), "vod_year", d.get("vod_year").getAsString(), "vod_area", d.get("vod_area").getAsString(),
                "vod_director", d.get("vod_director").getAsString(), "vod_actor", d.get("vod_actor").getAsString(),
                "vod_douban_score", d.get("vod_douban_score").getAsDouble(), "click_count", d.get("view_count").getAsInt(),
                "view_count", d.get("view_count").getAsInt(), "like_count", d.get("like_count").getAsInt(),
                "collect_count", d.get("collect_count").getAsInt(), "collection_new_title", "EP " + episodes, "remarks", "",
                "icon_type", 0, "is_local", 0, "hot_type", 0, "is_delete", 0, "is_selected", 0, "is_best", 0,
                "topic_id", d.getAsJsonArray("topics").get(0).getAsInt(), "topic_name", "", "vod_time_add", 0);
    }

    private List<Object> vodList(List<JsonObject> dramas) {
        return vodListAt(Req.current(), dramas);
    }

    private List<Object> vodListAt(Req r, List<JsonObject> dramas) {
        List<Object> list = new ArrayList<>();
        for (JsonObject d : dramas) {
            list.add(vodData(r.host(), d));
        }
        return list;
    }

    private boolean locked(Account a, JsonObject d, int order, int episodeId) {
        return order > d.get("free").getAsInt() && (a == null || (a.vipUntil <= now() && !a.unlocked.contains(episodeId)));
    }

    private Map<String, Object> episode(Req r, Account a, JsonObject d, int order) {
        int vod = d.get("id").getAsInt();
        int id = vod * 1000 + order;
        boolean liked = a != null && a.likes.contains(id);
        String host = r.host();
        return map("id", id, "title", "EP " + order, "vod_id", vod, "collection", order, "collection_order", order,
                "img_url", pic(host, d), "srt_url", "", "m3u8_url", host + "media/" + vod + "/" + order + ".mp4",
                "is_locked", locked(a, d, order, id) ? 1 : 0,
                "like_count", d.get("like_count").getAsInt() / d.get("episodes").getAsInt() + (liked ? 1 : 0), "is_like", liked ? 1 : 0, "price", String.valueOf(d.get("price").getAsInt()));
    }

    private Object vodItem(Req r, JsonObject d) {
        Account a = r.user();
        Map<String, Object> vod = vodData(r.host(), d);
        List<Object> episodes = new ArrayList<>();
        for (int order = 1; order <= d.get("episodes").getAsInt(); order++) {
            episodes.add(episode(r, a, d, order));
        }
        vod.put("vod_collection", episodes);
        vod.put("is_collect", a.collection.contains(d.get("id").getAsInt()) ? 1 : 0);
        vod.put("collection_ad_num", 3);
        vod.put("today_ad_count", catalogue.get("ad_unlock_per_day").getAsInt() - a.adUnlocksToday);
        vod.put("ad_unlock_num", catalogue.get("ad_unlock_episodes").getAsInt());
        vod.put("audio_type", 1);
        vod.put("audio_type_option", Collections.singletonList(map("type_name", "Original", "type", 1)));
        vod.put("series_info", seriesInfo(d));
        vod.put("extra_list", new ArrayList<>());
        return vod;
    }

    /** The seasons of the drama's series (the catalogue's dramas with its series_id), the drama's own one the default. */
    private List<Object> seriesInfo(JsonObject d) {
        List<Object> seasons = new ArrayList<>();
        for (JsonObject season : dramas(-1)) {
            if (d.has("series_id") && d.get("series_id").equals(season.get("series_id"))) {
                seasons.add(map("vod_id", season.get("id").getAsInt(), "series", season.get("series").getAsString(), "default", season == d));
            }
        }
        return seasons;
    }

    private Object episodeOf(Req r) {
        int id = r.getInt("collection_id");
        JsonObject d = drama(id > 1000 ? id / 1000 : r.getInt("vod_id"));
        int order = id > 1000 ? id % 1000 : 1;
        if (order < 1 || order > d.get("episodes").getAsInt()) {
            throw new Refusal(20001, "no such episode " + id);
        }
        return episode(r, r.user(), d, order);
    }

    /** Dramas in VodRecommendBean's shape, each with its first episode to play. */
    private Object recommendBeans(Req r, List<JsonObject> dramas, int skipVod) {
        Account a = account(r.token());
        List<Object> list = new ArrayList<>();
        for (JsonObject d : dramas) {
            int vod = d.get("id").getAsInt();
            if (vod == skipVod) {
                continue;
            }
            Map<String, Object> first = episode(r, a, d, 1);
            Map<String, Object> bean = vodData(r.host(), d);
            bean.put("show_collection", 1);
            bean.put("show_collection_id", first.get("id"));
            bean.put("show_collection_title", first.get("title"));
            bean.put("show_collection_play_url", first.get("m3u8_url"));
            bean.put("show_collection_pic_url", first.get("img_url"));
            bean.put("show_collection_srt_url", "");
            bean.put("is_like", first.get("is_like"));
            bean.put("is_collect", a != null && a.collection.contains(vod) ? 1 : 0);
            bean.put("setting", "");
            bean.put("background", "");
            list.add(bean);
        }
        return list;
    }

    private Object recommend(Req r) {
        int vodType = r.getInt("vod_type");
        if (r.getInt("pn") > 1) {
            return map("vod_list", new ArrayList<>(), "topic_list", new ArrayList<>());
        }
        List<Object> topics = new ArrayList<>();
        for (JsonElement e : catalogue.getAsJsonArray("topics")) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("vod_type").getAsInt() == vodType) {
                topics.add(map("id", t.get("id").getAsInt(), "name", t.get("name").getAsString(), "icon", r.host() + "media/topic.png",
                        "content", "", "user_num", 0, "index", topics.size(), "vod_list", vodList(inTopic(t.get("id").getAsInt()))));
            }
        }
        return map("vod_list", vodList(dramas(vodType)), "topic_list", topics);
    }

    private Object channels(int vodType) {
        List<Object> list = new ArrayList<>();
        for (JsonElement e : catalogue.getAsJsonArray("channels")) {
            if (e.getAsJsonObject().get("vod_type").getAsInt() == vodType) {
                list.add(e);
            }
        }
        return list;
    }

    /** A channel page: a banner module of its dramas, then one module of three per topic. */
    private Object channelInfo(Req r) {
        int vodType = r.getInt("vod_type");
        List<Object> modules = new ArrayList<>();
        if (r.getInt("pn") > 1) {
            return modules;
        }
        List<Object> banners = new ArrayList<>();
        for (JsonObject d : dramas(vodType)) {
            banners.add(block(r, d, d.get("id").getAsInt(), vodList(Collections.singletonList(d))));
        }
        modules.add(map("module_id", 1, "module_name", "Banner", "jump_channel_id", r.getInt("channel_id"), "type", 1,
                "is_title", 0, "is_more", 0, "is_change", 0, "block_list", banners));
        for (JsonElement e : catalogue.getAsJsonArray("topics")) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("vod_type").getAsInt() != vodType) {
                continue;
            }
            List<JsonObject> in = inTopic(t.get("id").getAsInt());
            modules.add(map("module_id", 100 + t.get("id").getAsInt(), "module_name", t.get("name").getAsString(),
                    "jump_channel_id", r.getInt("channel_id"), "type", 7, "is_title", 1, "is_more", 1, "is_change", 1,
                    "block_list", Collections.singletonList(block(r, in.get(0), t.get("id").getAsInt(), vodList(in)))));
        }
        return modules;
    }

    private Map<String, Object> block(Req r, JsonObject d, int topicId, List<Object> vods) {
        return map("id", d.get("id").getAsInt(), "data_id", d.get("id").getAsInt(), "jump_type", 1, "jump_url", "",
                "banner_pic", pic(r.host(), d), "topic_id", topicId, "content", d.get("blurb").getAsString(),
                "vod_info", vodInfo(r.host(), d), "alias_name", d.get("vod_name").getAsString(), "vod_pic_url", pic(r.host(), d),
                "block_name", d.get("vod_name").getAsString(), "vod_play_url", r.host() + "media/" + d.get("id").getAsInt() + "/1.mp4",
                "vod_count", vods.size(), "vod_list", vods);
    }

    /** A drama in ChannelInfoApi.VodInfoBean's shape (its score is a whole number). */
    private Map<String, Object> vodInfo(String host, JsonObject d) {
        Map<String, Object> info = vodData(host, d);
        info.put("vod_douban_score", Math.round(d.get("vod_douban_score").getAsDouble()));
        info.put("type_id", d.get("vod_type").getAsInt());
        info.put("type_pid", d.get("vod_type").getAsInt());
        info.put("source_id", 1);
        info.put("vod_from_id", "");
        return info;
    }

    private Object topic(Req r) {
        JsonObject t = topicOf(r.getInt("topic_id"));
        return map("id", t.get("id").getAsInt(), "type_id", t.get("vod_type").getAsInt(), "name", t.get("name").getAsString(),
                "icon", r.host() + "media/topic.png", "content", "", "user_num", 0,
                "vod_list", vodList(page(sortedByViews(inTopic(t.get("id").getAsInt())), r.getInt("pn"), 12)));
    }

    private Object changeData(Req r) {
        Set<String> shown = new LinkedHashSet<>(List.of(r.get("not_vod_ids").split(",")));
        List<JsonObject> rest = new ArrayList<>();
        for (JsonObject d : inTopic(r.getInt("topic_id"))) {
            if (!shown.contains(d.get("id").getAsString())) {
                rest.add(d);
            }
        }
        return vodList(page(rest.isEmpty() ? inTopic(r.getInt("topic_id")) : rest, 1, Math.max(1, r.getInt("psize"))));
    }

    private Object rankTabs(int vodType) {
        List<Object> list = new ArrayList<>();
        for (JsonElement e : catalogue.getAsJsonArray("topics")) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("vod_type").getAsInt() == vodType) {
                list.add(map("id", t.get("id").getAsInt(), "name", t.get("name").getAsString()));
            }
        }
        return list;
    }

    private Object filters() {
        List<Object> groups = new ArrayList<>();
        for (JsonElement e : catalogue.getAsJsonArray("filters")) {
            groups.add(map("name", FILTER_KEYS.get(e.getAsJsonObject().get("name").getAsString()), "data", e.getAsJsonObject().get("data")));
        }
        return groups;
    }

    /** Filters by the chips the app sends as text (theme, years); the rows it sends as hidden codes (local, new_time, type_pid) don't narrow. */
    private Object filterResult(Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject d : dramas(r.getInt("vod_type"))) {
            if (d.get("theme").getAsString().contains(r.get("theme")) && d.get("vod_year").getAsString().contains(r.get("years"))) {
                list.add(d);
            }
        }
        return vodList(page(r.get("sort").isEmpty() ? list : sortedByViews(list), r.getInt("pn"), Math.max(1, r.getInt("psize"))));
    }

    // ---------------------------------------------------------------- the account's things

    private List<JsonObject> collected(Account a) {
        List<JsonObject> list = new ArrayList<>();
        for (int id : a.collection) {
            list.add(drama(id));
        }
        Collections.reverse(list);
        return list;
    }

    private Object collectionRemove(Req r) {
        Account a = r.user();
        for (String id : r.get("vod_ids").split(",")) {
            if (!id.trim().isEmpty()) {
                a.collection.remove(Integer.valueOf(id.trim()));
            }
        }
        return "";
    }

    /** type 1 spends coins on one episode; type 2 and 3 (after an ad) unlock the next episodes for free. */
    private Object unlock(Req r) {
        Account a = r.user();
        JsonObject d = drama(r.getInt("vod_id"));
        int type = r.getInt("type");
        int first = r.getInt("collection");
        int count = type == 1 ? 1 : catalogue.get("ad_unlock_episodes").getAsInt();
        if (type == 1) {
            int price = d.get("price").getAsInt();
            if (a.gold + a.give < price) {
                throw new Refusal(23004, "not enough coins");
            }
            int fromGive = Math.min(a.give, price);
            a.give -= fromGive;
            a.gold -= price - fromGive;
            a.record(false, price, "Unlock", d.get("id").getAsInt(), first);
        } else {
            if (a.adUnlocksToday >= catalogue.get("ad_unlock_per_day").getAsInt()) {
                throw new Refusal(23001, "no ad unlocks left today");
            }
            a.adUnlocksToday++;
        }
        List<Object> unlocked = new ArrayList<>();
        for (int order = first; order < first + count && order <= d.get("episodes").getAsInt(); order++) {
            int id = d.get("id").getAsInt() * 1000 + order;
            if (a.unlocked.add(id)) {
                unlocked.add(map("vod_id", d.get("id").getAsInt(), "collection", order, "collection_id", id, "collection_title", "EP " + order));
            }
        }
        int perDay = catalogue.get("ad_unlock_per_day").getAsInt();
        return map("unlock_list", unlocked, "banks_info", map("gold_coin", a.gold, "give_coin", a.give),
                "has_ad_unlock_num", perDay - a.adUnlocksToday, "unlock_ad_num", a.adUnlocksToday, "ad_unlock_num", perDay);
    }

    /** A reward ad watched for a long-drama download adds one download. */
    private Object addDownload(Req r) {
        Account a = r.user();
        a.downloads++;
        return new Top("left_nums", a.downloads);
    }

    private JsonObject goods(int id) {
        for (String list : new String[]{"goods", "exchange_goods"}) {
            for (JsonElement e : catalogue.getAsJsonArray(list)) {
                if (e.getAsJsonObject().get("id").getAsInt() == id) {
                    return e.getAsJsonObject();
                }
            }
        }
        throw new Refusal(20001, "no such goods " + id);
    }

    /** Coin-priced goods are paid at once; other goods make an order that stays unpaid. */
    private Object buy(Req r) {
        Account a = r.user();
        JsonObject g = goods(r.getInt("goods_id"));
        int price = g.has("coin_price") ? g.get("coin_price").getAsInt() : 0;
        if (a.gold + a.give < price) {
            throw new Refusal(23004, "not enough coins");
        }
        Order order = new Order();
        order.id = "M" + System.nanoTime();
        order.account = a;
        order.goods = g;
        orders.put(order.id, order);
        if (g.has("coin_price")) {
            int fromGive = Math.min(a.give, price);
            a.give -= fromGive;
            a.gold -= price - fromGive;
            a.record(false, price, g.get("title").getAsString(), 0, 0);
            order.paid = true;
            grant(a, g, "Exchange");
        }
        return map("code", 0, "message", "", "merchant_order_id", order.id, "tx_id", order.id, "create_time", now(),
                "timing", 900, "content", g.get("title").getAsString(), "payment_link", r.host() + "pay/" + order.id,
                "payment_link_qrcode", Base64.getEncoder().encodeToString(PNG), "reference", order.id, "status", order.paid ? 1 : 0);
    }

    private void grant(Account a, JsonObject g, String remark) {
        int type = g.get("type").getAsInt();
        long seconds = g.has("vip_seconds") ? g.get("vip_seconds").getAsLong() : 0;
        if (type == 1) {
            a.gold += g.get("num").getAsInt();
            a.give += g.get("give_num").getAsInt();
            a.record(true, g.get("num").getAsInt() + g.get("give_num").getAsInt(), remark, 0, 0);
        } else if (type == 2) {
            a.vipUntil = Math.max(a.vipUntil, now()) + seconds;
        } else if (type == 3) {
            a.downloads += g.get("num").getAsInt();
        } else {
            a.adFreeUntil = Math.max(a.adFreeUntil, now()) + seconds;
        }
    }

    private Object payStatus(Req r) {
        Order order = orders.get(r.get("merchant_order_id"));
        if (order == null || order.account != r.user()) {
            throw new Refusal(20001, "no such order");
        }
        Map<String, Object> bean = map("merchant_order_id", order.id, "pay_status", order.paid ? 1 : 0);
        if (!order.paid) {
            throw new Refusal(30001, "not paid", bean);
        }
        return bean;
    }

    private List<Object> records(Account a, boolean charges) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> rec : a.records) {
            if (Boolean.TRUE.equals(rec.get("charge")) == charges) {
                list.add(rec);
            }
        }
        Collections.reverse(list);
        return list;
    }

    // ---------------------------------------------------------------- tasks, invites, feedback

    private void rollDay(Account a) {
        long day = now() / 86400;
        if (a.day != day) {
            a.day = day;
            a.adUnlocksToday = 0;
            a.progress.clear();
            a.finished.clear();
        }
    }

    private Object tasks(Account a) {
        rollDay(a);
        JsonArray coins = catalogue.getAsJsonArray("sign_in_coins");
        boolean signedToday = a.lastSignDay == a.day;
        int streak = a.lastSignDay >= a.day - 1 ? a.signDays : 0;
        List<Object> signs = new ArrayList<>();
        for (int i = 0; i < coins.size(); i++) {
            int done = i < streak ? 1 : 0;
            boolean today = signedToday ? i == streak - 1 : i == streak;
            signs.add(taskItem(i + 1, 1, i + 1, 1, coins.get(i).getAsInt(), "Day " + (i + 1), done, done, today ? 1 : 0));
        }
        List<Object> list = new ArrayList<>();
        int sort = 1;
        for (JsonElement e : catalogue.getAsJsonArray("tasks")) {
            JsonObject t = e.getAsJsonObject();
            int id = t.get("id").getAsInt();
            list.add(taskItem(id, t.get("task_type").getAsInt(), sort++, t.get("num").getAsInt(), t.get("gold_coin").getAsInt(),
                    t.get("content").getAsString(), a.finished.contains(id) ? 1 : 0, a.progress.getOrDefault(id, 0), 1));
        }
        return map("is_sign", signedToday ? 1 : 0, "limit_task_days", 0, "limit_current_day", 0, "sign_list", signs,
                "task_list", list, "limit_view", new ArrayList<>(), "limit_task", new ArrayList<>());
    }

    private static Map<String, Object> taskItem(int id, int type, int sort, int num, int coins, String content, int finished, int count, int today) {
        return map("id", id, "task_type", type, "sort_num", sort, "num", num, "gold_coin", coins, "content", content,
                "is_finish", finished, "finish_count", count, "istoday", today, "ext_time", 0, "ext_gold", 0);
    }

    /** Sign-in (ids 1 to 7) once a day; another task counts one step, and pays when its steps are done. */
    private Object taskChange(Req r) {
        Account a = r.user();
        rollDay(a);
        int id = r.getInt("task_id");
        int reward = 0;
        JsonArray coins = catalogue.getAsJsonArray("sign_in_coins");
        if (id >= 1 && id <= coins.size()) {
            if (a.lastSignDay == a.day) {
                throw new Refusal(20001, "already signed in today");
            }
            a.signDays = a.lastSignDay == a.day - 1 && a.signDays < coins.size() ? a.signDays + 1 : 1;
            a.lastSignDay = a.day;
            reward = coins.get(a.signDays - 1).getAsInt();
        } else {
            JsonObject task = null;
            for (JsonElement e : catalogue.getAsJsonArray("tasks")) {
                if (e.getAsJsonObject().get("id").getAsInt() == id) {
                    task = e.getAsJsonObject();
                }
            }
            if (task == null || a.finished.contains(id)) {
                throw new Refusal(20001, "no such task or already done");
            }
            int count = a.progress.merge(id, 1, Integer::sum);
            if (count >= task.get("num").getAsInt()) {
                a.finished.add(id);
                reward = task.get("gold_coin").getAsInt();
            }
        }
        a.gold += reward;
        if (reward > 0) {
            a.record(true, reward, "Task", 0, 0);
        }
        return map("id", id, "total_gold_coin", a.gold, "gold_coin", a.gold, "total_give_coin", a.give, "give_coin", a.give,
                "vip_validity", (int) a.vipUntil);
    }

    private Object invite(Req r) {
        Account a = r.user();
        return map("invited_count", a.invited.size(), "invited_qrcode", Base64.getEncoder().encodeToString(PNG),
                "app_share_url", r.host() + "share?invited_by=" + a.id, "share_pic_url", r.host() + "media/share.png");
    }

    private Object feedback(Req r) {
        Account a = r.user();
        if (r.get("content").trim().isEmpty() && r.get("tags").isEmpty()) {
            throw new Refusal(20001, "empty feedback");
        }
        a.feedback.add(0, map("user_id", a.id, "tags", r.get("tags"), "content", r.get("content"), "vod_name", r.get("vod_name"), "reply_content", "",
                "is_read", 0, "type", r.getInt("type"), "create_at", String.valueOf(now()), "reply_at", "",
                "nickname", a.nickname, "head_img", "", "position", a.feedback.size(), "showType", 0));
        return "";
    }

    private Object adConfig() {
        Map<String, Object> bean = new LinkedHashMap<>();
        for (int position : new int[]{1, 2, 4, 5, 6, 10, 12, 13}) {
            bean.put("ad_position_" + position, Collections.singletonList(map("ad_id", position * 10, "ad_type", position == 4 ? 1 : 2,
                    "ad_source_id", 1, "ad_position", position, "sdk_ad_id", "slot" + position, "title", "", "content", "",
                    "btn_content", "", "jump_url", "", "is_allow_close", 1)));
        }
        return bean;
    }

    // ---------------------------------------------------------------- plumbing

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private static String md5(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** An answer that is not a success, with its code. */
    static final class Refusal extends RuntimeException {
        final int code;
        final Object result;

        Refusal(int code, String message) {
            this(code, message, null);
        }

        Refusal(int code, String message, Object result) {
            super(message);
            this.code = code;
            this.result = result;
        }
    }

    /** A value answered beside code and message instead of under result. */
    static final class Top {
        final String key;
        final Object value;

        Top(String key, Object value) {
            this.key = key;
            this.value = value;
        }
    }

    public static final class Account {
        public int id;
        public String token;
        public String nickname;
        public String account;
        public String password = "";
        public String question;
        public String answer;
        public String invitedBy;
        public String pushToken;
        public int loginType;
        public int gold;
        public int give;
        public int downloads;
        public long vipUntil;
        public long adFreeUntil;
        long day = now() / 86400;
        long lastSignDay = -10;
        int signDays;
        int adUnlocksToday;
        final Set<Integer> collection = new LinkedHashSet<>();
        final Set<Integer> likes = new LinkedHashSet<>();
        final Set<Integer> unlocked = new LinkedHashSet<>();
        final Map<Integer, Integer> progress = new HashMap<>();
        final Set<Integer> finished = new LinkedHashSet<>();
        final List<Object> invited = new ArrayList<>();
        public final List<Object> feedback = new ArrayList<>();
        final List<Map<String, Object>> records = new ArrayList<>();

        void record(boolean charge, int coins, String remarks, int vod, int collection) {
            records.add(map("charge", charge, "user_id", id, "type", charge ? 1 : 2, "num", coins, "gold_coin", coins,
                    "remarks", remarks, "vod_id", vod, "collection_id", vod * 1000 + collection, "collection", collection,
                    "collection_title", "EP " + collection, "create_time", now(), "create_at", String.valueOf(now()),
                    "vod_pic", "", "vod_name", ""));
        }
    }

    static final class Order {
        String id;
        Account account;
        JsonObject goods;
        boolean paid;
    }

    /** One request: its parameters (query, form or multipart), its token and the host it came to. */
    final class Req {
        private final Map<String, String> params = new HashMap<>();
        private final HttpExchange exchange;

        Req(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            CURRENT.set(this);
            parse(exchange.getRequestURI().getRawQuery());
            byte[] body = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/")) {
                multipart(new String(body, StandardCharsets.ISO_8859_1), type.substring(type.indexOf("boundary=") + 9));
            } else {
                parse(new String(body, StandardCharsets.UTF_8));
            }
        }

        static Req current() {
            return CURRENT.get();
        }

        String get(String key) {
            String v = params.get(key);
            return v == null ? "" : v;
        }

        int getInt(String key) {
            try {
                return Integer.parseInt(get(key).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        String token() {
            String t = exchange.getRequestHeaders().getFirst(TOKEN_KEY);
            return t == null || t.isEmpty() ? params.get(TOKEN_KEY) : t;
        }

        /** The account of the token; an unknown or missing token is answered 1001. */
        Account user() {
            Account a = account(token());
            if (a == null) {
                throw new Refusal(1001, "token invalid");
            }
            rollDay(a);
            return a;
        }

        String host() {
            return "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
        }

        private void parse(String text) throws IOException {
            if (text == null || text.isEmpty()) {
                return;
            }
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                params.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }

        /** Text parts become parameters; a file part's parameter is the file's name. */
        private void multipart(String body, String boundary) {
            for (String part : body.split("--" + boundary)) {
                int head = part.indexOf("\r\n\r\n");
                int name = part.indexOf("name=\"");
                if (head < 0 || name < 0 || name > head) {
                    continue;
                }
                String key = part.substring(name + 6, part.indexOf('"', name + 6));
                int file = part.indexOf("filename=\"");
                String value = file >= 0 && file < head
                        ? part.substring(file + 10, part.indexOf('"', file + 10))
                        : new String(part.substring(head + 4, Math.max(head + 4, part.length() - 2)).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                params.put(key, value);
            }
        }
    }

    private static final ThreadLocal<Req> CURRENT = new ThreadLocal<>();

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
