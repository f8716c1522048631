/*
 * Stand-in for the doctor app's backend server, which can't be had here. It answers every call of
 * com.lorvivan.ysjt.needdoctor.doc.api.manager.HttpApi from in-memory state seeded from
 * stub/server/stub-data.json, serves the app-update download and, through StubOss, takes the
 * Aliyun OSS SDK's PutObject uploads. Test class path only.
 */
package stub.server;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Filter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.Period;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The app's backend on 127.0.0.1: API under {@link #url()}, the update file under /download/, OSS
 * PutObject for bucket crm-91 at {@link #ossEndpoint()}. Answers are
 * {"code":200,"message":..,"data":..,"pagination":..}; errors carry another code and a Chinese
 * message. Every call but SMS, log-in, register, password reset and the version check needs the
 * token that log-in issued, sent in the "token" header, or it answers code 401.
 */
public class StubServer {
    /** The seeded, verified doctor (stub-data.json, doctor 1). */
    public static final String DOCTOR_PHONE = "13800000001";
    public static final String DOCTOR_PASSWORD = "abc12345";
    /** The seeded doctor who has not passed real-name verification yet (check_status 10). */
    public static final String UNVERIFIED_PHONE = "13800000002";
    /** The seeded doctor whose verification failed (check_status 40). */
    public static final String REJECTED_PHONE = "13800000003";

    public static final String PROPERTY_API_BASE = "doc.api.base";
    public static final String PROPERTY_OSS_ENDPOINT = "doc.oss.endpoint";

    private static final String DATA = "stub/server/stub-data.json";
    private static final String BUCKET = "crm-91";
    private static final int USER_TYPE_DOCTOR = 30;
    private static final int SIGN_SCORE = 5;
    private static final int CLASSIFY_REFERRAL = 3;
    private static final int CLASSIFY_WITHDRAW = 4;
    private static final ZoneId ZONE = ZoneId.systemDefault();
    private static final Pattern RELATIVE_TIME = Pattern.compile("D([+-]\\d+)(?: (\\d{2}):(\\d{2}))?");
    private static final Pattern DAY = Pattern.compile("\\d{4}-\\d{2}-\\d{2}");

    private final Random mRandom = new Random();
    private final StubOss mOss = new StubOss(BUCKET);
    private HttpServer mServer;

    private final JsonObject mIm;
    private final JsonObject mAppVersion;
    private final JsonObject mDicts;
    private final List<JsonObject> mDoctors, mRealNames, mUsers, mGroups, mPatients, mDiagnoses, mConsults,
            mOrders, mFans, mMessages, mRecords, mWithdrawals;
    private final byte[] mApk;
    private final Map<String, Long> mTokens = new HashMap<>();
    private final Map<String, String> mSmsCodes = new HashMap<>();
    private long mNextId = 10000;
    private final Set<String> mFailing = ConcurrentHashMap.newKeySet();

    public StubServer() {
        JsonObject seed;
        try (InputStream in = StubServer.class.getClassLoader().getResourceAsStream(DATA)) {
            if (in == null) {
                throw new IllegalStateException(DATA + " is not on the class path");
            }
            seed = times(new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8))).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        mIm = seed.getAsJsonObject("im");
        mAppVersion = seed.getAsJsonObject("app_version");
        mDicts = seed.getAsJsonObject("dicts");
        mDoctors = list(seed, "doctors");
        mRealNames = list(seed, "real_names");
        mUsers = list(seed, "users");
        mGroups = list(seed, "groups");
        mPatients = list(seed, "patients");
        mDiagnoses = list(seed, "diagnoses");
        mConsults = list(seed, "consults");
        mOrders = list(seed, "phone_orders");
        mFans = list(seed, "fans");
        mMessages = list(seed, "messages");
        mRecords = list(seed, "records");
        mWithdrawals = list(seed, "withdrawals");
        StringBuilder apk = new StringBuilder();
        while (apk.length() < 8 * 1024) {
            apk.append("stand-in package ").append(s(mAppVersion, "version_name")).append('\n');
        }
        mApk = apk.toString().getBytes(StandardCharsets.UTF_8);
    }

    /*************** life cycle **************/

    public String start() throws IOException {
        return start(0);
    }

    /**
     * Binds 127.0.0.1 on the given port (0: a free one) and returns {@link #url()}.
     */
    public String start(int port) throws IOException {
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        Filter outage = new Filter() {
            @Override
            public void doFilter(HttpExchange ex, Chain chain) throws IOException {
                String target = ex.getRequestURI().toString().replaceFirst("^/+", "/");
                if (mFailing.stream().anyMatch(target::startsWith)) {
                    readAll(ex.getRequestBody());
                    send(ex, 503, "text/plain", "unavailable".getBytes(StandardCharsets.UTF_8));
                } else {
                    chain.doFilter(ex);
                }
            }

            @Override
            public String description() {
                return "outage";
            }
        };
        mServer.createContext("/api/", this::handleApi).getFilters().add(outage);
        mServer.createContext("/download/", this::handleDownload).getFilters().add(outage);
        mServer.createContext("/", mOss).getFilters().add(outage);
        mServer.start();
        return url();
    }

    public void stop() {
        mServer.stop(0);
    }

    /**
     * Answers every request whose target starts with prefix ("/api/dict", or "/91doc-app/" for the
     * OSS uploads) with 503, as a backend that is down would, until {@link #recover()}.
     */
    public void fail(String prefix) {
        mFailing.add(prefix);
    }

    public void recover() {
        mFailing.clear();
    }

    /** The API base URL, for the app's doc.api.base. */
    public String url() {
        return ossEndpoint() + "/api/";
    }

    /**
     * The OSS endpoint, for the app's doc.oss.endpoint. For an IP endpoint the SDK 2.9.5 sends
     * PUT //key with ClientConfiguration's ipWithHeader as Host, which OssManager sets.
     */
    public String ossEndpoint() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort();
    }

    /** Points the app at this server: sets doc.api.base and doc.oss.endpoint. */
    public void applySystemProperties() {
        System.setProperty(PROPERTY_API_BASE, url());
        System.setProperty(PROPERTY_OSS_ENDPOINT, ossEndpoint());
    }

    /** The last SMS code sent to phone for type (1 register, 2 forgot password), or null. */
    public synchronized String lastSmsCode(String phone, int type) {
        return mSmsCodes.get(phone + "#" + type);
    }

    /** Bytes stored by PutObject under key (with its folder, e.g. "91doc-app/ab12.jpg"), or null. */
    public byte[] ossObject(String key) {
        return mOss.object(key);
    }

    public static void main(String[] args) throws Exception {
        StubServer server = new StubServer();
        server.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("[stub-server] API:  -D" + PROPERTY_API_BASE + "=" + server.url());
        System.out.println("[stub-server] OSS:  -D" + PROPERTY_OSS_ENDPOINT + "=" + server.ossEndpoint());
        System.out.println("[stub-server] doctor log-in: " + DOCTOR_PHONE + " / " + DOCTOR_PASSWORD
                + " (also " + UNVERIFIED_PHONE + ", " + REJECTED_PHONE + ")");
        Thread.currentThread().join();
    }

    /*************** HTTP **************/

    private static class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static class Req {
        final String method;
        final String path;
        final Map<String, String> params = new HashMap<>();
        JsonObject body = new JsonObject();
        String token;
        Matcher matcher;
        JsonObject pagination;
        String message = "成功";

        Req(String method, String path) {
            this.method = method;
            this.path = path;
        }

        boolean is(String method, String pattern) {
            matcher = Pattern.compile(pattern).matcher(path);
            return this.method.equals(method) && matcher.matches();
        }

        long pathId() {
            return Long.parseLong(matcher.group(1));
        }

        String param(String name) {
            return params.get(name);
        }

        long longParam(String name, long def) {
            String v = params.get(name);
            try {
                return blank(v) ? def : Long.parseLong(v.trim());
            } catch (NumberFormatException e) {
                throw new ApiError(400, "参数" + name + "格式错误");
            }
        }
    }

    private synchronized void handleApi(HttpExchange ex) throws IOException {
        JsonObject answer = new JsonObject();
        Req r = new Req(ex.getRequestMethod(), ex.getRequestURI().getPath().substring("/api/".length()));
        try {
            parseParams(r.params, ex.getRequestURI().getRawQuery());
            String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.contains("x-www-form-urlencoded")) {
                parseParams(r.params, body);
            } else if (!body.trim().isEmpty()) {
                r.body = new JsonParser().parse(body).getAsJsonObject();
            }
            r.token = ex.getRequestHeaders().getFirst("token");
            JsonElement data = route(r);
            answer.addProperty("code", 200);
            answer.addProperty("message", r.message);
            answer.add("data", data);
            if (r.pagination != null) {
                answer.add("pagination", r.pagination);
            }
        } catch (ApiError e) {
            answer.addProperty("code", e.code);
            answer.addProperty("message", e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            answer.addProperty("code", 500);
            answer.addProperty("message", "服务器内部错误");
        }
        byte[] bytes = new GsonBuilder().disableHtmlEscaping().create().toJson(answer).getBytes(StandardCharsets.UTF_8);
        send(ex, 200, "application/json;charset=UTF-8", bytes);
    }

    private void handleDownload(HttpExchange ex) throws IOException {
        readAll(ex.getRequestBody());
        if ("GET".equals(ex.getRequestMethod())
                && ex.getRequestURI().getPath().equals("/download/" + s(mAppVersion, "file"))) {
            send(ex, 200, "application/vnd.android.package-archive", mApk);
        } else {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseParams(Map<String, String> params, String raw) throws IOException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    /*************** routing **************/

    private JsonElement route(Req r) {
        // 无需登录
        if (r.is("POST", "sms/send")) return sendSms(r);
        if (r.is("POST", "sms/check")) {
            return new JsonPrimitive(checkSms(r.param("mobile"), intValue(r.param("type")), r.param("verify_code")));
        }
        if (r.is("POST", "auth/register")) return register(r.body);
        if (r.is("POST", "auth/login")) return login(r.param("username"), r.param("password"));
        if (r.is("PUT", "auth/password/reset")) return resetPassword(r.body);
        if (r.is("GET", "app/version/newest")) return newestVersion(r);

        JsonObject doc = auth(r);
        long id = l(doc, "id");
        // 账号
        if (r.is("PUT", "auth/password")) return changePassword(doc, r.body);
        if (r.is("GET", "account/status")) return doc.get("check_status");
        if (r.is("POST", "doctor/real-name")) return postRealName(doc, r.body);
        if (r.is("GET", "doctor/real-name")) return orNull(first(mRealNames, o -> l(o, "doctor_id") == id));
        if (r.is("PUT", "doctor/auth")) return putDoctorAuth(doc, r.body);
        if (r.is("GET", "im/user")) return timUser(doc, r);
        // 工作台
        if (r.is("GET", "bench/statistics")) return benchStatistics(doc);
        if (r.is("POST", "doctor/sign")) return sign(doc);
        if (r.is("GET", "consults")) {
            return page(r, sorted(mine(mConsults, id), "gmt_modified"), this::conversationView);
        }
        if (r.is("PUT", "consults/read")) return readConsult(id, r.body);
        if (r.is("GET", "phone-consult/config")) return phoneConfigView(doc);
        if (r.is("PUT", "phone-consult/config")) return putPhoneConfig(doc, r.body);
        if (r.is("GET", "phone-orders")) return phoneOrders(r, id);
        if (r.is("GET", "phone-orders/statistics")) return phoneOrderStatistics(id);
        if (r.is("GET", "phone-orders/unfinished")) {
            return new JsonPrimitive(orders(id, o -> i(o, "status") == 20).size());
        }
        if (r.is("GET", "phone-orders/(\\d+)")) return orderView(order(id, r.pathId()));
        if (r.is("DELETE", "phone-orders/(\\d+)")) return deleteOrder(order(id, r.pathId()));
        if (r.is("GET", "phone-orders/(\\d+)/secret")) return phoneSecret(order(id, r.pathId()));
        // 字典
        if (r.is("GET", "dicts")) return page(r, dict(r.param("type")), o -> o);
        if (r.is("GET", "doctor/charges")) return page(r, dict("doctor_charge"), o -> o);
        if (r.is("GET", "doctor/titles")) return page(r, dict("doctor_title"), o -> o);
        // 患者
        if (r.is("GET", "patient-groups")) return page(r, groups(id), this::groupView);
        if (r.is("POST", "patient-groups")) return addGroup(id, r.body);
        if (r.is("PUT", "patient-groups")) return renameGroup(id, r.body);
        if (r.is("GET", "patients")) return patients(r, id);
        if (r.is("PUT", "patients/group")) return movePatient(id, r.body);
        if (r.is("GET", "diagnoses")) return diagnoses(r, id);
        // 个人中心
        if (r.is("GET", "doctor/info")) return doctorView(doc);
        if (r.is("PUT", "doctor/info")) return putDoctorInfo(doc, r.body);
        if (r.is("GET", "account/earning")) return earning(doc, r, true);
        if (r.is("GET", "account/balance")) return earning(doc, r, false);
        if (r.is("GET", "account/records")) return balanceRecords(doc, r);
        if (r.is("GET", "messages")) return messages(doc, r);
        if (r.is("GET", "account/withdrawals")) return withdrawals(doc, r);
        if (r.is("POST", "account/withdrawals")) return drawApply(doc, r.body);
        if (r.is("GET", "score")) return scoreView(doc);
        if (r.is("GET", "doctor/referral")) return referral(doc);
        if (r.is("GET", "fans")) return page(r, sorted(mine(mFans, id), "focused_time"), f -> fansView(doc, f));
        if (r.is("POST", "fans/care")) return care(id, l(r.body, "userId"), 1);
        if (r.is("DELETE", "fans/care/(\\d+)")) return care(id, r.pathId(), 0);
        if (r.is("GET", "account/alipay")) return orNull(doc.getAsJsonObject("alipay"));
        if (r.is("PUT", "account/alipay")) return bindAlipay(doc, r.body);
        if (r.is("GET", "account/draw-meet")) return doc.get("draw_meet");
        throw new ApiError(404, "接口不存在：" + r.method + " " + r.path);
    }

    private JsonObject auth(Req r) {
        Long id = r.token == null ? null : mTokens.get(r.token);
        if (id == null) {
            throw new ApiError(401, "token 无效");
        }
        return find(mDoctors, id);
    }

    /*************** 登录、注册、密码 **************/

    private JsonElement sendSms(Req r) {
        String mobile = r.param("mobile");
        int type = intValue(r.param("type"));
        checkMobile(mobile);
        JsonObject doc = doctorByPhone(mobile);
        if (type == 1 && doc != null) throw new ApiError(400, "该手机号已注册");
        if (type == 2 && doc == null) throw new ApiError(400, "该手机号未注册");
        if (type != 1 && type != 2) throw new ApiError(400, "验证码类型错误");
        // No SMS goes out: the random six-digit code (zero-padded, e.g. 42 becomes "000042") is
        // only printed to standard output and kept for lastSmsCode and checkSms.
        String code = String.format("%06d", mRandom.nextInt(1000000));
        mSmsCodes.put(mobile + "#" + type, code);
        System.out.println("[stub-server] SMS code for " + mobile + " (type " + type + "): " + code);
        return JsonNull.INSTANCE;
    }

    private String checkSms(String mobile, int type, String code) {
        String sent = mSmsCodes.get(mobile + "#" + type);
        if (sent == null) throw new ApiError(400, "请先获取验证码");
        if (!sent.equals(code)) throw new ApiError(400, "验证码错误");
        return mobile;
    }

    private JsonElement register(JsonObject b) {
        String mobile = s(b, "mobile");
        checkMobile(mobile);
        if (doctorByPhone(mobile) != null) throw new ApiError(400, "该手机号已注册");
        checkSms(mobile, 1, s(b, "verify_code"));
        checkPassword(s(b, "password"));
        String referral = s(b, "referral_code");
        JsonObject referrer = blank(referral) ? null
                : first(mDoctors, o -> referral.trim().equals(s(o, "referral_code")));
        if (!blank(referral) && referrer == null) throw new ApiError(400, "推荐码不存在");
        long id = mNextId++;
        JsonObject doc = new JsonObject();
        doc.addProperty("id", id);
        doc.addProperty("account_id", mNextId++);
        doc.addProperty("mobile", mobile);
        doc.addProperty("password", s(b, "password"));
        String[] empty = {"name", "idcard", "title", "hospital_name", "depart_name", "head_url", "openid"};
        for (String key : empty) {
            doc.addProperty(key, "");
        }
        doc.addProperty("sex", 0);
        doc.addProperty("service_charge", 0);
        doc.addProperty("status", "C");
        doc.addProperty("check_status", 10);
        doc.addProperty("referral_code", "DOC" + id);
        doc.addProperty("referred_by", referrer == null ? 0 : l(referrer, "id"));
        doc.addProperty("scene_code", id);
        doc.addProperty("draw_meet", 0);
        JsonObject score = new JsonObject();
        score.addProperty("id", mNextId++);
        score.addProperty("status", 10);
        doc.add("score", score);
        doc.add("sign_days", new JsonArray());
        mDoctors.add(doc);
        mSmsCodes.remove(mobile + "#1");
        return JsonNull.INSTANCE;
    }

    private JsonElement login(String mobile, String password) {
        JsonObject doc = doctorByPhone(mobile);
        if (doc == null) throw new ApiError(400, "账号不存在");
        if (!s(doc, "password").equals(password)) throw new ApiError(400, "密码错误");
        return newToken(doc);
    }

    private JsonObject newToken(JsonObject doc) {
        String token = UUID.randomUUID().toString().replace("-", "");
        mTokens.put(token, l(doc, "id"));
        JsonObject t = new JsonObject();
        t.addProperty("access_token", token);
        return t;
    }

    private JsonElement resetPassword(JsonObject b) {
        String mobile = s(b, "mobile");
        JsonObject doc = doctorByPhone(mobile);
        if (doc == null) throw new ApiError(400, "该手机号未注册");
        checkSms(mobile, 2, s(b, "verify_code"));
        checkPassword(s(b, "password"));
        doc.addProperty("password", s(b, "password"));
        mTokens.values().removeIf(v -> v == l(doc, "id"));
        mSmsCodes.remove(mobile + "#2");
        return JsonNull.INSTANCE;
    }

    private JsonElement changePassword(JsonObject doc, JsonObject b) {
        if (!s(doc, "password").equals(s(b, "old_password"))) throw new ApiError(400, "原密码错误");
        checkPassword(s(b, "password"));
        if (s(b, "password").equals(s(b, "old_password"))) throw new ApiError(400, "新密码不能与原密码相同");
        doc.addProperty("password", s(b, "password"));
        mTokens.values().removeIf(v -> v == l(doc, "id"));
        return JsonNull.INSTANCE;
    }

    private static void checkMobile(String mobile) {
        if (mobile == null || !mobile.matches("1\\d{10}")) throw new ApiError(400, "手机号格式不正确");
    }

    private static void checkPassword(String password) {
        if (password == null || password.length() < 6) throw new ApiError(400, "密码至少6位");
    }

    /*************** 认证、IM **************/

    private JsonElement postRealName(JsonObject doc, JsonObject b) {
        String[] keys = {"name", "idcard", "hospital_name", "depart_name", "title", "idcard_front", "idcard_back",
                "vocational_certificate_1", "vocational_certificate_2"};
        for (String key : keys) {
            if (blank(s(b, key))) throw new ApiError(400, "请完善认证信息");
        }
        if (!s(b, "idcard").matches("\\d{17}[\\dXx]")) throw new ApiError(400, "身份证号格式不正确");
        titleName(s(b, "title"));
        long id = l(doc, "id");
        JsonObject auth = first(mRealNames, o -> l(o, "doctor_id") == id);
        if (auth == null) {
            auth = new JsonObject();
            auth.addProperty("id", mNextId++);
            auth.addProperty("doctor_id", id);
            mRealNames.add(auth);
        }
        for (String key : keys) {
            auth.addProperty(key.replace("_1", "1").replace("_2", "2"), s(b, key));
        }
        auth.addProperty("account_id", l(doc, "account_id"));
        auth.addProperty("mobile", s(doc, "mobile"));
        auth.addProperty("status", 20);
        auth.addProperty("check_remark", "");
        auth.addProperty("apply_time", System.currentTimeMillis());
        for (String key : new String[]{"name", "idcard", "hospital_name", "depart_name", "title"}) {
            doc.addProperty(key, s(b, key));
        }
        doc.addProperty("sex", Character.getNumericValue(s(b, "idcard").charAt(16)) % 2 == 1 ? 1 : 2);
        doc.addProperty("status", "C");
        doc.addProperty("check_status", 20);
        return newToken(doc);
    }

    private JsonElement putDoctorAuth(JsonObject doc, JsonObject b) {
        if (!blank(s(b, "title"))) titleName(s(b, "title"));
        for (String key : new String[]{"title", "depart_name", "hospital_name"}) {
            if (!blank(s(b, key))) doc.addProperty(key, s(b, key));
        }
        doc.addProperty("check_status", 20);
        return JsonNull.INSTANCE;
    }

    private JsonElement timUser(JsonObject doc, Req r) {
        checkUserType(r);
        JsonObject u = new JsonObject();
        u.add("accountType", mIm.get("accountType"));
        u.add("appIDAt3rd", mIm.get("appIDAt3rd"));
        u.add("sdkAppID", mIm.get("sdkAppID"));
        u.addProperty("identifier", "doc_" + l(doc, "id"));
        u.addProperty("userSig", userSig("doc_" + l(doc, "id")));
        return u;
    }

    private static String userSig(String identifier) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256")
                    .digest(("stub-im-sig:" + identifier).getBytes(StandardCharsets.UTF_8));
            // Unlike a user signature issued with the IM service's secret key, this is a keyless
            // SHA-256 of a fixed prefix and the identifier, so the IM service itself would not
            // accept it; it only gives each identifier the same value every time.
            return Base64.getEncoder().encodeToString(hash);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void checkUserType(Req r) {
        if (r.longParam("user_type", 0) != USER_TYPE_DOCTOR) throw new ApiError(400, "用户类型错误");
    }

    /*************** 工作台 **************/

    private JsonElement benchStatistics(JsonObject doc) {
        long id = l(doc, "id");
        double[] money = money(id);
        JsonObject st = new JsonObject();
        st.addProperty("doctor_id", id);
        st.addProperty("doctor_name", s(doc, "name"));
        st.addProperty("doctor_head_url", s(doc, "head_url"));
        st.addProperty("is_sign", signedToday(doc));
        st.addProperty("dispatch_consult", orders(id, o -> i(o, "status") == 20).size());
        st.addProperty("online_consult_count", count(mine(mConsults, id), c -> i(c, "doctor_read") == 0));
        List<JsonObject> patients = mine(mPatients, id);
        st.addProperty("patient_count", patients.size());
        st.addProperty("patient_count_today_new", count(patients, p -> isToday(l(p, "gmt_create"))));
        st.addProperty("income_today", round(money[3]));
        st.addProperty("income_total", round(money[0]));
        return st;
    }

    private boolean signedToday(JsonObject doc) {
        for (JsonElement day : doc.getAsJsonArray("sign_days")) {
            if (isToday(day.getAsLong())) return true;
        }
        return false;
    }

    private JsonElement sign(JsonObject doc) {
        if (signedToday(doc)) throw new ApiError(400, "今天已经签到过了");
        doc.getAsJsonArray("sign_days").add(System.currentTimeMillis());
        JsonObject score = doc.getAsJsonObject("score");
        score.addProperty("available", l(score, "available") + SIGN_SCORE);
        score.addProperty("total", l(score, "total") + SIGN_SCORE);
        return JsonNull.INSTANCE;
    }

    private JsonElement readConsult(long doctorId, JsonObject b) {
        JsonObject c = find(mConsults, l(b, "id"));
        if (c == null || l(c, "doctor_id") != doctorId) throw new ApiError(400, "咨询不存在");
        c.addProperty("doctor_read", 1);
        return JsonNull.INSTANCE;
    }

    private JsonObject conversationView(JsonObject c) {
        JsonObject v = c.deepCopy();
        JsonObject user = find(mUsers, l(c, "user_id"));
        v.addProperty("patient_id", l(c, "user_id"));
        v.addProperty("patient_im_id", "user_" + l(c, "user_id"));
        v.addProperty("doctor_im_id", "doc_" + l(c, "doctor_id"));
        JsonObject u = new JsonObject();
        u.addProperty("id", l(user, "id"));
        u.addProperty("sex", i(user, "sex"));
        u.addProperty("age", age(l(user, "birth")));
        u.addProperty("birth", l(user, "birth"));
        u.addProperty("name", s(user, "name"));
        u.addProperty("image", s(user, "image"));
        v.add("user", u);
        return v;
    }

    private JsonElement phoneConfigView(JsonObject doc) {
        JsonObject config = doc.getAsJsonObject("phone_config");
        if (config == null) return JsonNull.INSTANCE;
        JsonObject v = config.deepCopy();
        v.addProperty("doctor_id", l(doc, "id"));
        return v;
    }

    private JsonElement putPhoneConfig(JsonObject doc, JsonObject b) {
        int price = i(b, "price");
        if (first(dict("phone_consult_price"), d -> s(d, "code").equals(String.valueOf(price))) == null) {
            throw new ApiError(400, "请选择有效的咨询价格");
        }
        JsonObject config = doc.getAsJsonObject("phone_config");
        if (config == null) {
            config = new JsonObject();
            config.addProperty("id", mNextId++);
        }
        boolean anySlot = false;
        for (int k = 1; k <= 6; k++) {
            boolean on = "1".equals(s(b, "time_slot" + k));
            config.addProperty("time_slot" + k, on ? "1" : "0");
            anySlot |= on;
        }
        if (i(b, "is_callback") == 1 && !anySlot) throw new ApiError(400, "请至少选择一个预约时段");
        config.addProperty("price", price);
        config.addProperty("is_callback", i(b, "is_callback") == 1 ? 1 : 0);
        config.addProperty("is_called", i(b, "is_called") == 1 ? 1 : 0);
        doc.add("phone_config", config);
        return phoneConfigView(doc);
    }

    /*************** 电话咨询订单 **************/

    private List<JsonObject> orders(long doctorId, Predicate<JsonObject> filter) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : mine(mOrders, doctorId)) {
            if (i(o, "is_doctor_del") == 0 && filter.test(o)) out.add(o);
        }
        return out;
    }

    private JsonObject order(long doctorId, long orderId) {
        JsonObject o = first(orders(doctorId, x -> true), x -> l(x, "id") == orderId);
        if (o == null) throw new ApiError(400, "订单不存在");
        return o;
    }

    private JsonElement phoneOrders(Req r, long doctorId) {
        int status = (int) r.longParam("status", 0);
        // 60 is the "finished" tab: finished and every refund state
        return page(r, sorted(orders(doctorId, o -> status == 0 || (status == 60 ? i(o, "status") >= 60
                : i(o, "status") == status)), "add_time"), this::orderView);
    }

    private JsonElement phoneOrderStatistics(long doctorId) {
        List<JsonObject> paid = orders(doctorId, o -> i(o, "status") != 10);
        double income = 0;
        for (JsonObject o : paid) {
            if (i(o, "status") == 60) income += l(o, "price") * l(o, "duration");
        }
        JsonObject st = new JsonObject();
        st.addProperty("total_order", paid.size());
        st.addProperty("today_order", count(paid, o -> isToday(l(o, "add_time"))));
        st.addProperty("total_income", round(income));
        return st;
    }

    private JsonElement deleteOrder(JsonObject o) {
        if (i(o, "status") == 10 || i(o, "status") == 20) throw new ApiError(400, "订单未结束，不能删除");
        o.addProperty("is_doctor_del", 1);
        return JsonNull.INSTANCE;
    }

    private JsonElement phoneSecret(JsonObject o) {
        if (i(o, "status") != 20) throw new ApiError(400, "订单当前状态不能拨打电话");
        if (i(o, "call_way") != 20) throw new ApiError(400, "立即通话订单请等待患者来电");
        o.addProperty("dypls_get_count", l(o, "dypls_get_count") + 1);
        // 患者没有手机号时无法绑定隐私小号，返回空号码
        if (blank(s(find(mUsers, l(o, "user_id")), "phone"))) return new JsonPrimitive("");
        // 隐私小号：由订单和患者算出，不暴露患者真实号码
        return new JsonPrimitive("170" + String.format("%08d", (l(o, "id") * 7919 + l(o, "user_id")) % 100000000L));
    }

    private JsonObject orderView(JsonObject o) {
        JsonObject v = o.deepCopy();
        long now = System.currentTimeMillis();
        int status = i(o, "status");
        JsonObject user = find(mUsers, l(o, "user_id"));
        String slotCode = String.valueOf(i(o, "appointment_time_slot"));
        JsonObject slot = first(dict("phone_consult_time_slot"), d -> s(d, "code").equals(slotCode));
        long begin = 0;
        long end = 0;
        if (slot != null && l(o, "appointment_date") > 0) {
            LocalDate date = day(l(o, "appointment_date"));
            String[] hours = s(slot, "name").split("-");
            begin = millis(date.atTime(LocalTime.parse(hours[0])));
            end = millis(date.atTime(LocalTime.parse(hours[1])));
            v.addProperty("appointment_time_slot_name", s(slot, "name"));
        }
        v.addProperty("appointment_begin", begin);
        v.addProperty("appointment_end", end);
        v.addProperty("order_code", "PO" + day(l(o, "add_time")).format(DateTimeFormatter.BASIC_ISO_DATE)
                + String.format("%06d", l(o, "id")));
        v.addProperty("order_type", "PHONE");
        v.addProperty("user_identifier", "user_" + l(o, "user_id"));
        v.addProperty("doctor_identifier", "doc_" + l(o, "doctor_id"));
        v.addProperty("patient_phone", s(user, "phone"));
        v.addProperty("amt", round(l(o, "price") * l(o, "duration")));
        v.addProperty("status_name", orderStatusName(status));
        v.addProperty("second_to_begin", status == 20 ? Math.max(0, (begin - now) / 1000) : 0);
        v.addProperty("second_to_end", status == 20 ? Math.max(0, (end - now) / 1000) : 0);
        v.addProperty("today_count", orders(l(o, "doctor_id"), x -> isToday(l(x, "add_time"))).size());
        String msg = orderStatusName(status);
        if (status == 10) {
            msg = "等待患者付款";
        } else if (status == 20 && i(o, "call_way") == 10) {
            msg = "患者已付款，请留意来电";
        } else if (status == 20 && now < begin) {
            long minutes = (begin - now) / 60000;
            msg = "距通话开始还有" + (minutes / 60) + "小时" + (minutes % 60) + "分";
        } else if (status == 20 && now < end) {
            msg = "通话时段中，剩余" + ((end - now) / 60000) + "分钟";
        } else if (status == 20) {
            msg = "已超过预约时段";
        }
        v.addProperty("status_msg", msg);
        JsonObject u = new JsonObject();
        u.addProperty("id", l(user, "id"));
        u.addProperty("name", s(user, "name"));
        u.addProperty("birth", l(user, "birth"));
        u.addProperty("age", age(l(user, "birth")));
        u.addProperty("sex", i(user, "sex"));
        u.addProperty("image", s(user, "image"));
        v.add("user", u);
        return v;
    }

    private static String orderStatusName(int status) {
        switch (status) {
            case 10: return "待付款";
            case 20: return "待通话";
            case 60: return "已完成";
            case 80: return "申请退款";
            case 85: return "退款中";
            case 94: return "退款失败";
            case 95: return "已退款";
            default: return "未知状态";
        }
    }

    /*************** 字典、版本 **************/

    private List<JsonObject> dict(String type) {
        List<JsonObject> out = new ArrayList<>();
        JsonArray items = type == null ? null : mDicts.getAsJsonArray(type);
        if (items == null) return out;
        for (int k = 0; k < items.size(); k++) {
            JsonObject d = items.get(k).getAsJsonObject().deepCopy();
            d.addProperty("id", Math.abs(type.hashCode()) % 1000 * 100 + k + 1);
            d.addProperty("intro", "");
            d.addProperty("type_code", type.toUpperCase());
            d.addProperty("order_code", (k + 1) * 10);
            d.addProperty("status", "NORMAL");
            out.add(d);
        }
        return out;
    }

    private String titleName(String code) {
        JsonObject d = first(dict("doctor_title"), o -> s(o, "code").equals(code));
        if (d == null) throw new ApiError(400, "职称无效");
        return s(d, "name");
    }

    private JsonElement newestVersion(Req r) {
        String type = r.param("type");
        if (!"1".equals(type) && !s(mAppVersion, "package_name").equals(type)) {
            throw new ApiError(400, "未知的应用类型");
        }
        if (l(mAppVersion, "version_num") <= r.longParam("version_no", 0)) {
            r.message = "已是最新版本";
            return JsonNull.INSTANCE;
        }
        JsonObject v = mAppVersion.deepCopy();
        v.remove("file");
        v.addProperty("url", ossEndpoint() + "/download/" + s(mAppVersion, "file"));
        v.addProperty("pkg_length", mApk.length);
        return v;
    }

    /*************** 患者 **************/

    private List<JsonObject> groups(long doctorId) {
        List<JsonObject> out = mine(mGroups, doctorId);
        out.sort(Comparator.comparingLong(g -> l(g, "group_order")));
        return out;
    }

    private JsonObject groupView(JsonObject g) {
        JsonObject v = g.deepCopy();
        v.addProperty("patient_count", count(mPatients, p -> l(p, "group_id") == l(g, "id")));
        if (!v.has("gmt_modified")) v.addProperty("gmt_modified", l(g, "gmt_create"));
        return v;
    }

    private String groupName(long doctorId, JsonObject b, long selfId) {
        String name = s(b, "group_name") == null ? "" : s(b, "group_name").trim();
        if (name.isEmpty()) throw new ApiError(400, "分组名称不能为空");
        if (name.length() > 20) throw new ApiError(400, "分组名称不能超过20个字");
        if (first(mine(mGroups, doctorId), g -> name.equals(s(g, "group_name")) && l(g, "id") != selfId) != null) {
            throw new ApiError(400, "分组名称已存在");
        }
        return name;
    }

    private JsonElement addGroup(long doctorId, JsonObject b) {
        String name = groupName(doctorId, b, 0);
        long order = 0;
        for (JsonObject g : mine(mGroups, doctorId)) order = Math.max(order, l(g, "group_order"));
        JsonObject g = new JsonObject();
        g.addProperty("id", mNextId++);
        g.addProperty("doctor_id", doctorId);
        g.addProperty("group_name", name);
        g.addProperty("group_order", order + 1);
        g.addProperty("gmt_create", System.currentTimeMillis());
        mGroups.add(g);
        return JsonNull.INSTANCE;
    }

    private JsonElement renameGroup(long doctorId, JsonObject b) {
        JsonObject g = find(mGroups, l(b, "id"));
        if (g == null || l(g, "doctor_id") != doctorId) throw new ApiError(400, "分组不存在");
        g.addProperty("group_name", groupName(doctorId, b, l(g, "id")));
        g.addProperty("gmt_modified", System.currentTimeMillis());
        return JsonNull.INSTANCE;
    }

    private JsonElement patients(Req r, long doctorId) {
        long groupId = r.longParam("group_id", 0);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : mine(mPatients, doctorId)) {
            if (groupId == 0 || l(p, "group_id") == groupId) list.add(patientView(p));
        }
        return page(r, sorted(list, "last_diagnose_time"), p -> p);
    }

    private JsonObject patientView(JsonObject p) {
        JsonObject v = p.deepCopy();
        JsonObject user = find(mUsers, l(p, "user_id"));
        List<JsonObject> diagnoses = sorted(mine(mDiagnoses, l(p, "doctor_id")), "diagnosis_time");
        JsonObject last = first(diagnoses, d -> l(d, "patient_id") == l(p, "id"));
        v.addProperty("identifier", "user_" + l(p, "user_id"));
        v.addProperty("family_user_id", 0);
        v.addProperty("last_diagnose", last == null ? "" : s(last, "diagnosis"));
        v.addProperty("last_diagnose_time", last == null ? 0 : l(last, "diagnosis_time"));
        JsonObject info = user.deepCopy();
        info.addProperty("age", String.valueOf(age(l(user, "birth"))));
        info.addProperty("self", 1);
        v.add("user_family_info", info);
        return v;
    }

    private JsonElement movePatient(long doctorId, JsonObject b) {
        JsonObject p = find(mPatients, l(b, "id"));
        if (p == null || l(p, "doctor_id") != doctorId) throw new ApiError(400, "患者不存在");
        JsonObject g = find(mGroups, l(b, "group_id"));
        if (g == null || l(g, "doctor_id") != doctorId) throw new ApiError(400, "分组不存在");
        p.addProperty("group_id", l(g, "id"));
        return JsonNull.INSTANCE;
    }

    private JsonElement diagnoses(Req r, long doctorId) {
        long patientId = r.longParam("patient_id", 0);
        long userId = r.longParam("user_id", 0);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject d : mine(mDiagnoses, doctorId)) {
            if ((patientId == 0 || l(d, "patient_id") == patientId) && (userId == 0 || l(d, "user_id") == userId)
                    && inRange(r, l(d, "diagnosis_time"))) {
                list.add(d);
            }
        }
        return page(r, sorted(list, "diagnosis_time"), d -> {
            JsonObject v = d.deepCopy();
            v.remove("doctor_id");
            v.addProperty("doctot_id", doctorId);
            v.addProperty("family_user_id", 0);
            v.addProperty("gmt_create", l(d, "diagnosis_time"));
            v.addProperty("gmt_modified", l(d, "diagnosis_time"));
            v.add("attacheds", new JsonArray());
            return v;
        });
    }

    /*************** 个人中心 **************/

    private JsonObject doctorView(JsonObject doc) {
        JsonObject v = new JsonObject();
        String[] copy = {"id", "title", "mobile", "status", "sex", "referral_code", "hospital_name", "depart_name",
                "account_id", "name", "head_url", "check_status", "openid", "hot", "speciality", "intro", "idcard",
                "service_charge", "scene_qrcode_url", "scene_code"};
        for (String key : copy) {
            if (doc.has(key)) v.add(key, doc.get(key));
        }
        String idcard = s(doc, "idcard");
        v.addProperty("age", blank(idcard) || idcard.length() != 18 ? 0 : age(millis(
                LocalDate.parse(idcard.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE).atStartOfDay())));
        v.addProperty("title_name", blank(s(doc, "title")) ? "" : titleName(s(doc, "title")));
        v.addProperty("focused_count", mine(mFans, l(doc, "id")).size());
        v.addProperty("is_consult", doc.has("phone_config") ? 1 : 0);
        String[] statusNames = {"未认证", "认证中", "认证成功", "认证失败"};
        int check = i(doc, "check_status");
        v.addProperty("check_status_name", check >= 10 && check <= 40 ? statusNames[check / 10 - 1] : "");
        return v;
    }

    private JsonElement putDoctorInfo(JsonObject doc, JsonObject b) {
        if (!blank(s(b, "title"))) titleName(s(b, "title"));
        double charge = b.has("service_charge") ? b.get("service_charge").getAsDouble() : 0;
        if (charge > 0 && first(dict("doctor_charge"), d -> Double.parseDouble(s(d, "name")) == charge) == null) {
            throw new ApiError(400, "请选择有效的问诊费用");
        }
        for (String key : new String[]{"title", "depart_name", "hospital_name"}) {
            if (!blank(s(b, key))) doc.addProperty(key, s(b, key).trim());
        }
        for (String key : new String[]{"head_url", "openid"}) {
            if (s(b, key) != null) doc.addProperty(key, s(b, key));
        }
        if (charge > 0) doc.addProperty("service_charge", charge);
        return JsonNull.INSTANCE;
    }

    /**
     * [0] total income, [1] total expense, [2] withdrawn, [3] income today, [4] last trade time.
     */
    private double[] money(long doctorId) {
        double[] m = new double[5];
        for (JsonObject rec : mine(mRecords, doctorId)) {
            double amt = d(rec, "amt");
            if (i(rec, "record_type") == 1) {
                m[0] += amt;
                if (isToday(l(rec, "trade_date"))) m[3] += amt;
            } else {
                m[1] += amt;
                if (i(rec, "record_classify") == CLASSIFY_WITHDRAW) m[2] += amt;
            }
            m[4] = Math.max(m[4], l(rec, "trade_date"));
        }
        return m;
    }

    private JsonElement earning(JsonObject doc, Req r, boolean withToday) {
        checkUserType(r);
        double[] m = money(l(doc, "id"));
        JsonObject v = new JsonObject();
        v.addProperty("id", l(doc, "account_id"));
        v.addProperty("account_id", l(doc, "account_id"));
        v.addProperty("account_type", "USER_EARNING");
        v.addProperty("balance", round(m[0] - m[1]));
        v.addProperty("total_earning", round(m[0]));
        v.addProperty("withdraw", round(m[2]));
        v.addProperty("entry", 0);
        v.addProperty("gmt_modified", (long) m[4]);
        if (withToday) v.addProperty("today_earning", round(m[3]));
        return v;
    }

    private JsonElement balanceRecords(JsonObject doc, Req r) {
        checkUserType(r);
        List<JsonObject> all = mine(mRecords, l(doc, "id"));
        all.sort(Comparator.comparingLong(o -> l(o, "trade_date")));
        String[] classify = {"", "电话咨询收入", "在线问诊收入", "推荐奖励", "提现"};
        List<JsonObject> list = new ArrayList<>();
        double balance = 0;
        double earning = 0;
        double expense = 0;
        for (JsonObject rec : all) {
            int type = i(rec, "record_type");
            double amt = d(rec, "amt");
            JsonObject v = rec.deepCopy();
            v.remove("doctor_id");
            v.addProperty("account_id", l(doc, "account_id"));
            v.addProperty("balance_before", round(balance));
            balance += type == 1 ? amt : -amt;
            v.addProperty("balance_after", round(balance));
            v.addProperty("record_type_name", type == 1 ? "收入" : "支出");
            v.addProperty("status", 1);
            v.addProperty("status_name", "成功");
            v.addProperty("record_classify_name", classify[i(rec, "record_classify")]);
            v.addProperty("trade_no", "T" + day(l(rec, "trade_date")).format(DateTimeFormatter.BASIC_ISO_DATE)
                    + String.format("%06d", l(rec, "id")));
            if (inRange(r, l(rec, "trade_date"))) {
                list.add(v);
                if (type == 1) earning += amt;
                else expense += amt;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("total_earning", round(earning));
        data.addProperty("total_expense", round(expense));
        data.add("record_list", page(r, sorted(list, "trade_date"), o -> o));
        return data;
    }

    private JsonElement messages(JsonObject doc, Req r) {
        checkUserType(r);
        return page(r, sorted(mine(mMessages, l(doc, "id")), "receive_time"), m -> {
            JsonObject v = m.deepCopy();
            v.remove("doctor_id");
            v.addProperty("user_type", "DOCTOR");
            v.addProperty("user_id", l(doc, "id"));
            v.addProperty("detail_param", "");
            return v;
        });
    }

    private JsonElement withdrawals(JsonObject doc, Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject w : mine(mWithdrawals, l(doc, "id"))) {
            if (inRange(r, l(w, "apply_time"))) list.add(w);
        }
        return page(r, sorted(list, "apply_time"), w -> withdrawalView(doc, w));
    }

    private JsonObject withdrawalView(JsonObject doc, JsonObject w) {
        JsonObject v = w.deepCopy();
        v.remove("doctor_id");
        v.addProperty("account_id", l(doc, "account_id"));
        v.addProperty("account_type", "USER_EARNING");
        v.addProperty("user_id", l(doc, "id"));
        v.addProperty("bwithdraw_way_name", "alipay".equals(s(w, "bwithdraw_way")) ? "支付宝提现" : "微信提现");
        int check = i(w, "check_opt");
        v.addProperty("status_name", check == 20 ? "已到账" : check == 30 ? "未通过" : "审核中");
        return v;
    }

    private JsonElement drawApply(JsonObject doc, JsonObject b) {
        double amt = b.has("apply_amt") ? b.get("apply_amt").getAsDouble() : 0;
        String way = s(b, "bwithdraw_way");
        double[] m = money(l(doc, "id"));
        if (amt <= 0) throw new ApiError(400, "请输入提现金额");
        if (amt > m[0] - m[1] + 0.001) throw new ApiError(400, "余额不足");
        if ("alipay".equals(way)) {
            if (doc.getAsJsonObject("alipay") == null) throw new ApiError(400, "请先绑定支付宝");
        } else if ("wechat".equals(way)) {
            if (blank(s(doc, "openid"))) throw new ApiError(400, "请先绑定微信");
        } else {
            throw new ApiError(400, "不支持的提现方式");
        }
        long now = System.currentTimeMillis();
        long id = mNextId++;
        JsonObject w = new JsonObject();
        w.addProperty("id", id);
        w.addProperty("doctor_id", l(doc, "id"));
        w.addProperty("apply_time", now);
        w.addProperty("apply_amt", round(amt));
        w.addProperty("bwithdraw_way", way);
        w.addProperty("check_opt", 10);
        w.addProperty("ckeck_desc", "");
        w.addProperty("check_time", 0);
        mWithdrawals.add(w);
        JsonObject rec = new JsonObject();
        rec.addProperty("id", mNextId++);
        rec.addProperty("doctor_id", l(doc, "id"));
        rec.addProperty("amt", round(amt));
        rec.addProperty("record_type", 2);
        rec.addProperty("record_classify", CLASSIFY_WITHDRAW);
        rec.addProperty("pay_way", way);
        rec.addProperty("trade_date", now);
        mRecords.add(rec);
        JsonObject msg = new JsonObject();
        msg.addProperty("id", mNextId++);
        msg.addProperty("doctor_id", l(doc, "id"));
        msg.addProperty("msg_type", 2);
        msg.addProperty("business_type", "WITHDRAW");
        msg.addProperty("business_id", id);
        msg.addProperty("title", "提现申请已提交");
        msg.addProperty("intro_main", String.format("提现%.2f元，等待审核", amt));
        msg.addProperty("intro_minor", "");
        msg.addProperty("receive_time", now);
        msg.addProperty("is_read", 0);
        mMessages.add(msg);
        return new JsonPrimitive(id);
    }

    private JsonElement scoreView(JsonObject doc) {
        JsonObject v = doc.getAsJsonObject("score").deepCopy();
        v.addProperty("user_id", l(doc, "id"));
        v.addProperty("user_type", "DOCTOR");
        return v;
    }

    private JsonElement referral(JsonObject doc) {
        long id = l(doc, "id");
        double earn = 0;
        for (JsonObject rec : mine(mRecords, id)) {
            if (i(rec, "record_classify") == CLASSIFY_REFERRAL) earn += d(rec, "amt");
        }
        JsonObject v = new JsonObject();
        v.addProperty("referral_count", count(mDoctors, o -> l(o, "referred_by") == id));
        v.addProperty("referral_earn", round(earn));
        return v;
    }

    private JsonObject fansView(JsonObject doc, JsonObject f) {
        JsonObject user = find(mUsers, l(f, "user_id"));
        JsonObject v = new JsonObject();
        v.addProperty("focus_id", l(f, "id"));
        v.addProperty("business_id", l(doc, "id"));
        v.addProperty("user_id", l(f, "user_id"));
        v.addProperty("business_type", "DOCTOR");
        v.addProperty("phone", s(user, "phone"));
        v.addProperty("birth", l(user, "birth"));
        v.addProperty("name", s(user, "name"));
        v.addProperty("age", String.valueOf(age(l(user, "birth"))));
        v.addProperty("sex", i(user, "sex"));
        v.addProperty("head_url", s(user, "image"));
        v.addProperty("focused_time", l(f, "focused_time"));
        v.addProperty("is_focused", i(f, "is_focused"));
        JsonObject option = new JsonObject();
        boolean history = first(mine(mDiagnoses, l(doc, "id")), d -> l(d, "user_id") == l(f, "user_id")) != null;
        option.addProperty("is_patient", history ? 1 : 0);
        option.add("sdkAppID", mIm.get("sdkAppID"));
        option.add("appIDAt3rd", mIm.get("appIDAt3rd"));
        option.addProperty("identifier", "user_" + l(f, "user_id"));
        option.addProperty("userSig", userSig("doc_" + l(doc, "id")));
        v.add("option", option);
        return v;
    }

    private JsonElement care(long doctorId, long userId, int focused) {
        JsonObject f = first(mine(mFans, doctorId), o -> l(o, "user_id") == userId);
        if (f == null) throw new ApiError(400, "该用户不是您的粉丝");
        f.addProperty("is_focused", focused);
        return JsonNull.INSTANCE;
    }

    private JsonElement bindAlipay(JsonObject doc, JsonObject b) {
        if (blank(s(b, "alipay_account"))) throw new ApiError(400, "请填写支付宝账号");
        if (blank(s(b, "account_name"))) throw new ApiError(400, "请填写支付宝实名");
        JsonObject alipay = doc.getAsJsonObject("alipay");
        if (alipay == null) {
            alipay = new JsonObject();
            alipay.addProperty("id", mNextId++);
            doc.add("alipay", alipay);
        }
        alipay.addProperty("alipay_account", s(b, "alipay_account").trim());
        alipay.addProperty("account_name", s(b, "account_name").trim());
        alipay.addProperty("status", 1);
        return JsonNull.INSTANCE;
    }

    /*************** helpers **************/

    /**
     * Cuts page "page" of size "size" (defaults 1 and 10) out of all, mapping each row, and sets
     * the answer's pagination.
     */
    private static JsonArray page(Req r, List<JsonObject> all, Function<JsonObject, JsonObject> view) {
        int page = (int) Math.max(1, r.longParam("page", 1));
        long size = r.longParam("size", 10);
        if (size <= 0) size = 10;
        long total = all.size();
        long from = Math.min(total, (page - 1) * size);
        long to = Math.min(total, from + size);
        JsonArray rows = new JsonArray();
        for (int k = (int) from; k < to; k++) {
            rows.add(view.apply(all.get(k)));
        }
        JsonObject p = new JsonObject();
        p.addProperty("page", page);
        p.addProperty("size", size);
        p.addProperty("total", total);
        p.addProperty("pages", (total + size - 1) / size);
        p.addProperty("has_more", to < total);
        p.addProperty("next_page", to < total ? page + 1 : page);
        r.pagination = p;
        return rows;
    }

    private static boolean inRange(Req r, long time) {
        String begin = r.param("begin_time");
        String end = r.param("end_time");
        return (blank(begin) || time >= millis(parseDay(begin).atStartOfDay()))
                && (blank(end) || time < millis(parseDay(end).plusDays(1).atStartOfDay()));
    }

    /** "2024-03-01", "2024-3-1" or "2024-03-01 00:00:00". */
    private static LocalDate parseDay(String value) {
        String[] parts = value.trim().split("[-/ ]");
        try {
            return LocalDate.of(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
        } catch (RuntimeException e) {
            throw new ApiError(400, "日期格式错误：" + value);
        }
    }

    /** Turns the seed's "D-3 10:30" and "1985-03-12" strings into epoch millis. */
    private static JsonElement times(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                entry.setValue(times(entry.getValue()));
            }
        } else if (e.isJsonArray()) {
            JsonArray array = e.getAsJsonArray();
            for (int k = 0; k < array.size(); k++) {
                array.set(k, times(array.get(k)));
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher m = RELATIVE_TIME.matcher(e.getAsString());
            if (m.matches()) {
                LocalDate date = LocalDate.now(ZONE).plusDays(Integer.parseInt(m.group(1)));
                LocalTime time = m.group(2) == null ? LocalTime.MIDNIGHT
                        : LocalTime.of(Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)));
                return new JsonPrimitive(millis(date.atTime(time)));
            }
            if (DAY.matcher(e.getAsString()).matches()) {
                return new JsonPrimitive(millis(LocalDate.parse(e.getAsString()).atStartOfDay()));
            }
        }
        return e;
    }

    private static List<JsonObject> list(JsonObject seed, String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(key)) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static List<JsonObject> mine(List<JsonObject> list, long doctorId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list) {
            if (l(o, "doctor_id") == doctorId) out.add(o);
        }
        return out;
    }

    /** Newest first by the given time key. */
    private static List<JsonObject> sorted(List<JsonObject> list, String timeKey) {
        list.sort((a, b) -> Long.compare(l(b, timeKey), l(a, timeKey)));
        return list;
    }

    private static JsonObject first(List<JsonObject> list, Predicate<JsonObject> test) {
        for (JsonObject o : list) {
            if (test.test(o)) return o;
        }
        return null;
    }

    private static int count(List<JsonObject> list, Predicate<JsonObject> test) {
        int n = 0;
        for (JsonObject o : list) {
            if (test.test(o)) n++;
        }
        return n;
    }

    private static JsonObject find(List<JsonObject> list, long id) {
        return first(list, o -> l(o, "id") == id);
    }

    private JsonObject doctorByPhone(String mobile) {
        return first(mDoctors, o -> s(o, "mobile").equals(mobile));
    }

    private static JsonElement orNull(JsonElement e) {
        return e == null ? JsonNull.INSTANCE : e;
    }

    private static long l(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }

    private static int i(JsonObject o, String key) {
        return (int) l(o, key);
    }

    private static double d(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static int intValue(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static boolean blank(String value) {
        return value == null || value.trim().isEmpty();
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    private static long millis(LocalDateTime time) {
        return time.atZone(ZONE).toInstant().toEpochMilli();
    }

    private static LocalDate day(long millis) {
        return Instant.ofEpochMilli(millis).atZone(ZONE).toLocalDate();
    }

    private static boolean isToday(long millis) {
        return millis > 0 && day(millis).equals(LocalDate.now(ZONE));
    }

    private static int age(long birth) {
        return birth == 0 ? 0 : Period.between(day(birth), LocalDate.now(ZONE)).getYears();
    }
}
