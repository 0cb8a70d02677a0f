// Stand-in for the merchant server: answers the app's calls (see shared/api.md) from data kept in memory.
package merchantserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MerchantServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final String COOKIE = "MSESSION";

    private final HttpServer http;
    private final Data data;
    private final Map<String, String> cookieSessions = new HashMap<>();
    private final Map<String, String> equipmentSessions = new HashMap<>();
    private int nextId = 100000;

    // ---------------------------------------------------------------- data, as in seed.json

    public static class Data {
        public List<Store> stores = new ArrayList<>();
        public List<Staff> staff = new ArrayList<>();
        public List<Grade> grades = new ArrayList<>();
        public List<Label> labels = new ArrayList<>();
        public List<Member> members = new ArrayList<>();
        public List<Rule> rules = new ArrayList<>();
        public List<Template> templates = new ArrayList<>();
        public List<Card> cards = new ArrayList<>();
        public List<Order> orders = new ArrayList<>();
        public List<BalanceRow> balanceRows = new ArrayList<>();
        public List<PointRow> pointRows = new ArrayList<>();
        public List<Recharge> recharges = new ArrayList<>();
        public List<WriteOff> writeOffs = new ArrayList<>();
        public List<ClockIn> clockIns = new ArrayList<>();
        public List<Push> pushes = new ArrayList<>();
        public Version version = new Version();
        public boolean balanceControl = true;
        public int pointsPerYuan = 100;
    }

    public static class Store { public String supplierId, storeName, qrcodeNo; }

    public static class Staff {
        public String userId, mobile, password, realName, userBizType, supplierId;
        public boolean allStores;
        public String receivePush = "NO";
    }

    public static class Grade { public String userLevel, userLevelName; public double discount; }

    public static class Label { public String id, labelName; }

    public static class Member {
        public int userId;
        public String nickname = "", mobile = "", avatar = "", vipCardNo = "", userLevel = "", addTime = "";
        public List<String> labels = new ArrayList<>();
        public long balance;
        public int points;
    }

    public static class Rule { public String title; public long charge, gift; public int giftBonus; }

    public static class Template {
        public String cardId, title, cardType, dataInfoType, beginTime = "", endTime = "", gift = "";
        public long reduceCost, leastCost, giftValue;
        public double discount;
        public int fixBeginTerm, fixedTerm = 30;
    }

    public static class Card {
        public int id, userId;
        public String cardId = "", title = "", cardType = "", cardCode = "", paymentCode = "", gift = "", supplierId = "";
        public long reduceCost, leastCost, giftValue, balance, payAmount;
        public double discount;
        public String validStart = "", validEnd = "", receiveTime = "", receiveChannel = "SUPPLIER_GIFT";
        public String status = "UNUSED", removeTime = "", removeStore = "", removeRealName = "";
    }

    public static class Order {
        public long id;
        public int userId, cardReceiveId, points;
        public String nonceStr, supplierId, storeName, cashierId, cashierName, nickname = "", payType, payTypeText;
        public String cardCode = "", status, addTime, payFinishTime = "";
        public long total, vip, card, integral, real;
    }

    public static class BalanceRow { public int userId; public long amount; public String accountType, time; }

    public static class PointRow { public int userId, amount; public String supplierId, changeType, remarks = "", time; }

    public static class Recharge {
        public long id;
        public int userId, giveBonus;
        public long payment, give;
        public String supplierId, realName, payType = "CASH", time;
    }

    public static class WriteOff {
        public long id;
        public int cardReceiveId, userId;
        public long removeAmount, gainMoney;
        public String cardId, supplierId, title, cardType, cardCode, removeWay, removeUserName, time;
    }

    public static class ClockIn { public String userId, supplierId, time; }

    public static class Push { public int id; public String staffId, memo, batchNo = ""; public boolean delivered; }

    public static class Version { public String extendAttributeOne = "", extendAttributeTwo = "", description = "", file = "download/app.apk"; }

    // ---------------------------------------------------------------- life cycle

    private MerchantServer(int port) throws IOException {
        data = loadSeed();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", ex -> {
            try {
                handle(ex);
            } catch (Exception e) {
                e.printStackTrace();
                send(ex, "application/json;charset=utf-8", GSON.toJson(fail("服务器错误: " + e)).getBytes(StandardCharsets.UTF_8));
            } finally {
                ex.close();
            }
        });
        http.start();
    }

    public static MerchantServer start(int port) throws IOException {
        return new MerchantServer(port);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/app/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The live data; read it under synchronized (server) when requests may run. */
    public Data data() {
        return data;
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("port", "8080"));
        MerchantServer s = start(port);
        System.out.println("Merchant stand-in server at " + s.baseUrl());
    }

    private static Data loadSeed() throws IOException {
        InputStream in = MerchantServer.class.getResourceAsStream("/merchantserver/seed.json");
        if (in == null) throw new IOException("seed /merchantserver/seed.json not on the class path");
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) bo.write(b, 0, n);
        in.close();
        // "D-1 10:20:00" is a day relative to today
        Matcher m = Pattern.compile("\"D([+-]\\d+)( [0-9:]+)?\"").matcher(new String(bo.toByteArray(), StandardCharsets.UTF_8));
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            String time = m.group(2) == null ? " 00:00:00" : m.group(2);
            m.appendReplacement(sb, "\"" + day(Integer.parseInt(m.group(1))) + time + "\"");
        }
        m.appendTail(sb);
        return GSON.fromJson(sb.toString(), Data.class);
    }

    // ---------------------------------------------------------------- plumbing

    static class Req {
        final Map<String, String> p = new HashMap<>();
        Staff me;
        String token;

        String s(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }

        int i(String k, int def) {
            try {
                return Integer.parseInt(s(k));
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        if (path.equals("app/" + data.version.file) || path.equals(data.version.file)) {
            // The update download answers with a short text body sent under the package content
            // type, not an installable package, whereas the real server's download serves the app
            // package itself.
            send(ex, "application/vnd.android.package-archive", ("stand-in package, version " + data.version.extendAttributeTwo).getBytes(StandardCharsets.UTF_8));
            return;
        }
        Req q = new Req();
        parse(ex.getRequestURI().getRawQuery(), q.p);
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        InputStream in = ex.getRequestBody();
        for (int n; (n = in.read(b)) > 0; ) bo.write(b, 0, n);
        parse(new String(bo.toByteArray(), StandardCharsets.UTF_8), q.p);
        String cookies = ex.getRequestHeaders().getFirst("Cookie");
        if (cookies != null) {
            for (String c : cookies.split(";")) {
                String[] kv = c.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals(COOKIE) && cookieSessions.containsKey(kv[1])) q.token = kv[1];
            }
        }
        String uid = q.token != null ? cookieSessions.get(q.token) : equipmentSessions.get(q.s("equipmentNo"));
        q.me = staffById(uid);

        Map<String, Object> r;
        if (path.equals("front/platform/cashierScanCode.htm")) {
            r = scanWork(q);
        } else if (path.startsWith("app/") && path.endsWith(".htm")) {
            String name = path.substring(4, path.length() - 4);
            if (name.equals("appAutoLogin")) {
                r = login(q, ex);
            } else if (name.equals("versionInfo")) {
                r = versionInfo(ex);
            } else if (name.equals("logOut")) {
                r = logOut(q);
            } else if (q.me == null) {
                r = result(-1, "登录已失效，请重新登录");
            } else {
                r = call(name, q);
            }
        } else {
            r = fail("接口不存在: " + path);
        }
        send(ex, "application/json;charset=utf-8", GSON.toJson(r).getBytes(StandardCharsets.UTF_8));
    }

    private static void parse(String raw, Map<String, String> into) throws UnsupportedEncodingException {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            String[] kv = pair.split("=", 2);
            into.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
    }

    private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        OutputStream os = ex.getResponseBody();
        os.write(body);
        os.close();
    }

    private Map<String, Object> call(String name, Req q) {
        switch (name) {
            case "appChangePwd": return changePwd(q);
            case "userInfo": return userInfo(q);
            case "appStoreHome": return storeHome(q);
            case "queryHavePermissionStoreInfos": return stores(q);
            case "overallDataQuery": return overall(q);
            case "memberUserBaseInfoList": return memberList(q);
            case "getBusinessRule": return grades();
            case "queryAllLables": return labels();
            case "getVIPData": return vipData(q);
            case "queryOrderOfflinePage": return memberOrders(q);
            case "userIntegralInfo": return memberPoints(q);
            case "memberBalanceDetailsList": return memberBalance(q);
            case "memberCardCouponsDetailList": return memberCoupons(q);
            case "presentIntegra": return presentPoints(q);
            case "memberBalanceRecharge": return recharge(q);
            case "chargeRuleList": return chargeRules();
            case "reduceBalanceBySotreAdmin": return reduceBalance(q);
            case "balanceControlSwitch": return balanceSwitch(q);
            case "queryCardInfoInCardCenter": return cardCenter(q);
            case "supplierGiftCard": return giftCard(q);
            case "queryUserByVipCardNo": return vipLogin(q);
            case "calcMemberCardPayInfo": return calcPayInfo(q);
            case "appPay": return pay(q);
            case "appPayQueryResult": return payQuery(q);
            case "getCashierReceivePushStatus": return pushStatus(q);
            case "setCashierReceivePush": return setPush(q);
            case "findCardByCardCode": return findCard(q);
            case "queryRemoveInfoByPaymentCode": return paymentCodeInfo(q);
            case "removeCard": return removeCard(q);
            case "removeAppletCardByPaymentCode": return removeByPaymentCode(q);
            case "pageQueryReceiptDetails": return receipts(q);
            case "storeIntegralDetailList": return storePoints(q);
            case "pageQueryRemoveRecord": return writeOffList(q);
            case "queryRechargeOrderList": return rechargeList(q);
            case "orderPushInfo": return pushInfo(q);
            case "orderPushReceivedForAndroid": return pushReceived(q);
            default: return fail("接口不存在: " + name);
        }
    }

    // ---------------------------------------------------------------- helpers

    static Map<String, Object> result(int code, String message) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("code", code);
        r.put("message", message);
        return r;
    }

    static Map<String, Object> ok() {
        return result(1, "成功");
    }

    static Map<String, Object> fail(String message) {
        return result(0, message);
    }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Map<String, Object> money(long cent) {
        return obj("standardString", yuan(cent), "cent", cent, "amount", cent / 100.0, "centFactor", 100, "currency", "CNY");
    }

    static String yuan(long cent) {
        return BigDecimal.valueOf(cent, 2).toPlainString();
    }

    /** Yuan text to cents; -1 when it is not an amount. */
    static long cents(String yuan) {
        try {
            return new BigDecimal(yuan.trim()).movePointRight(2).setScale(0, RoundingMode.HALF_UP).longValueExact();
        } catch (RuntimeException e) {
            return -1;
        }
    }

    static String num(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /** A time inside [start, end]; a bare date ends at 23:59:59; an empty bound is open. */
    static boolean inRange(String t, String start, String end) {
        if (t == null || t.isEmpty()) return false;
        if (!start.isEmpty() && t.compareTo(start.length() == 10 ? start + " 00:00:00" : start) < 0) return false;
        return end.isEmpty() || t.compareTo(end.length() == 10 ? end + " 23:59:59" : end) <= 0;
    }

    static boolean contains(String value, String part) {
        return part.isEmpty() || (value != null && value.contains(part));
    }

    static List<String> csv(String s) {
        List<String> l = new ArrayList<>();
        for (String x : s.split(",")) if (!x.trim().isEmpty()) l.add(x.trim());
        return l;
    }

    /** Sorts newest first by the given time, pages (1-based, 10 by default) and puts totalpage. */
    static <T> List<T> page(List<T> all, Req q, Map<String, Object> r, java.util.function.Function<T, String> time) {
        List<T> l = new ArrayList<>(all);
        if (time != null) l.sort(Comparator.comparing(time, Comparator.nullsFirst(Comparator.<String>naturalOrder())).reversed());
        int size = q.i("pageSize", 10);
        if (size <= 0) size = 10;
        int n = Math.max(1, q.i("pageNumber", 1));
        r.put("totalpage", Math.max(1, (l.size() + size - 1) / size));
        int from = Math.min(l.size(), (n - 1) * size);
        return new ArrayList<>(l.subList(from, Math.min(l.size(), from + size)));
    }

    Staff staffById(String id) {
        if (id == null) return null;
        for (Staff s : data.staff) if (s.userId.equals(id)) return s;
        return null;
    }

    Store store(String id) {
        for (Store s : data.stores) if (s.supplierId.equals(id)) return s;
        return null;
    }

    String storeName(String id) {
        Store s = store(id);
        return s == null ? "" : s.storeName;
    }

    Member member(String id) {
        for (Member m : data.members) if (String.valueOf(m.userId).equals(id)) return m;
        return null;
    }

    Member member(int id) {
        return member(String.valueOf(id));
    }

    Grade grade(Member m) {
        for (Grade g : data.grades) if (g.userLevel.equals(m.userLevel)) return g;
        return null;
    }

    Card card(String id) {
        for (Card c : data.cards) if (String.valueOf(c.id).equals(id)) return c;
        return null;
    }

    Set<String> allowedStores(Staff s) {
        Set<String> ids = new LinkedHashSet<>();
        for (Store st : data.stores) if (s.allStores || st.supplierId.equals(s.supplierId)) ids.add(st.supplierId);
        return ids;
    }

    /** The stores a call covers: "all" or "" means every store the user may see. */
    Set<String> scope(Staff s, String supplierId) {
        Set<String> allowed = allowedStores(s);
        if (supplierId.isEmpty() || supplierId.equals("all")) return allowed;
        return allowed.contains(supplierId) ? Collections.singleton(supplierId) : Collections.<String>emptySet();
    }

    /** The store an operation happens in: the given one if allowed, else the user's own. */
    String workStore(Staff s, String supplierId) {
        if (!supplierId.isEmpty() && !supplierId.equals("all") && allowedStores(s).contains(supplierId)) return supplierId;
        return s.supplierId;
    }

    static boolean isManager(Staff s) {
        return Arrays.asList("STORE_NORMAL_ADMIN", "STORE_ADMIN", "STORE_ADMIN_AND_CARD_ROLL").contains(s.userBizType);
    }

    long id() {
        return ++nextId;
    }

    void points(Member m, int amount, String changeType, String remarks, String supplierId) {
        m.points += amount;
        PointRow row = new PointRow();
        row.userId = m.userId;
        row.amount = amount;
        row.changeType = changeType;
        row.remarks = remarks;
        row.supplierId = supplierId;
        row.time = now();
        data.pointRows.add(row);
    }

    void balance(Member m, long amount, String accountType) {
        m.balance += amount;
        BalanceRow row = new BalanceRow();
        row.userId = m.userId;
        row.amount = amount;
        row.accountType = accountType;
        row.time = now();
        data.balanceRows.add(row);
    }

    // ---------------------------------------------------------------- account

    private Map<String, Object> login(Req q, HttpExchange ex) {
        if (q.s("mobile").isEmpty() || q.s("passWord").isEmpty()) return fail("请输入账号和密码");
        for (Staff s : data.staff) {
            if (s.mobile.equals(q.s("mobile")) && s.password.equals(q.p.get("passWord"))) {
                String token = UUID.randomUUID().toString().replace("-", "");
                cookieSessions.put(token, s.userId);
                if (!q.s("equipmentNo").isEmpty()) equipmentSessions.put(q.s("equipmentNo"), s.userId);
                ex.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + token + "; Path=/");
                Map<String, Object> r = result(1, "登录成功");
                r.put("userId", s.userId);
                r.put("realName", s.realName);
                r.put("userBizType", s.userBizType);
                return r;
            }
        }
        return fail("账号或密码错误");
    }

    private Map<String, Object> logOut(Req q) {
        if (q.token != null) cookieSessions.remove(q.token);
        equipmentSessions.remove(q.s("equipmentNo"));
        return result(1, "已退出登录");
    }

    private Map<String, Object> changePwd(Req q) {
        if (!q.me.password.equals(q.p.get("password"))) return fail("原密码错误");
        if (q.s("newPassword").isEmpty()) return fail("新密码不能为空");
        q.me.password = q.p.get("newPassword");
        return result(1, "密码修改成功");
    }

    private Map<String, Object> userInfo(Req q) {
        Map<String, Object> r = ok();
        r.put("info", obj("userName", q.me.mobile, "realName", q.me.realName, "storeName", storeName(q.me.supplierId), "userCustomType", q.me.userBizType));
        r.put("userInfoTest", obj("supplierId", Integer.parseInt(q.me.supplierId)));
        return r;
    }

    private Map<String, Object> versionInfo(HttpExchange ex) {
        Version v = data.version;
        String host = ex.getLocalAddress().getAddress().getHostAddress();
        String url = "http://" + host + ":" + http.getAddress().getPort() + "/app/" + v.file;
        Map<String, Object> r = ok();
        r.put("android", obj("extendAttributeOne", v.extendAttributeOne, "extendAttributeTwo", v.extendAttributeTwo,
                "description", v.description, "paramValue", url));
        return r;
    }

    // ---------------------------------------------------------------- home and stores

    private Map<String, Object> storeHome(Req q) {
        Set<String> sc = scope(q.me, q.s("supplierId"));
        String today = day(0);
        long total = 0, ali = 0, wx = 0, bal = 0, cash = 0;
        int count = 0;
        for (Order o : data.orders) {
            if (!"SUCCESS".equals(o.status) || !sc.contains(o.supplierId) || !o.payFinishTime.startsWith(today)) continue;
            count++;
            total += o.real;
            if (o.payType.startsWith("ALIPAY")) ali += o.real;
            else if (o.payType.startsWith("WECHATPAY")) wx += o.real;
            else if (o.payType.equals("BALANCE_PAYMENT")) bal += o.real;
            else if (o.payType.equals("CASH")) cash += o.real;
        }
        int fansYesterday = 0, receiveToday = 0, receiveTotal = 0, activeToday = 0, activeTotal = 0;
        for (Member m : data.members) if (m.addTime.startsWith(day(-1))) fansYesterday++;
        for (Card c : data.cards) {
            if (!sc.contains(c.supplierId)) continue;
            receiveTotal++;
            if (c.receiveTime.startsWith(today)) receiveToday++;
        }
        for (WriteOff w : data.writeOffs) {
            if (!sc.contains(w.supplierId)) continue;
            activeTotal++;
            if (w.time.startsWith(today)) activeToday++;
        }
        Map<String, Object> r = ok();
        r.put("role", q.me.userBizType);
        r.put("userBizType", q.me.userBizType);
        r.put("totalAmount", money(total));
        r.put("totalCount", String.valueOf(count));
        r.put("unitPrice", money(count == 0 ? 0 : Math.round(total / (double) count)));
        r.put("todayOnlineAmount", money(ali + wx));
        r.put("todayAlipayAmount", money(ali));
        r.put("todayWechatAomunt", money(wx));
        r.put("todayBalanceAmount", money(bal));
        r.put("todayCashAmount", money(cash));
        r.put("now", now());
        r.put("fansCount", String.valueOf(data.members.size()));
        r.put("yesterdayFansCount", String.valueOf(fansYesterday));
        r.put("todayReceiveCount", String.valueOf(receiveToday));
        r.put("totalReceiveCount", String.valueOf(receiveTotal));
        r.put("todayActiveCount", String.valueOf(activeToday));
        r.put("totalActiveCount", String.valueOf(activeTotal));
        return r;
    }

    private Map<String, Object> stores(Req q) {
        List<Object> l = new ArrayList<>();
        for (String id : allowedStores(q.me)) l.add(obj("supplierId", id, "storeName", storeName(id)));
        Map<String, Object> r = ok();
        r.put("list", l);
        return r;
    }

    private Map<String, Object> overall(Req q) {
        Set<String> sc = scope(q.me, q.s("supplierId"));
        String b = q.s("beginDate"), e = q.s("endDate");
        long total = 0, actual = 0, integral = 0, cardAmount = 0, ali = 0, wx = 0, bal = 0, cash = 0;
        int count = 0;
        for (Order o : data.orders) {
            if (!"SUCCESS".equals(o.status) || !sc.contains(o.supplierId) || !inRange(o.payFinishTime, b, e)) continue;
            count++;
            total += o.total;
            actual += o.real;
            integral += o.integral;
            if (o.payType.startsWith("ALIPAY")) ali += o.real;
            else if (o.payType.startsWith("WECHATPAY")) wx += o.real;
            else if (o.payType.equals("BALANCE_PAYMENT")) bal += o.real;
            else if (o.payType.equals("CASH")) cash += o.real;
        }
        long recharge = 0, left = 0;
        for (Recharge x : data.recharges) if (sc.contains(x.supplierId) && inRange(x.time, b, e)) recharge += x.payment + x.give;
        for (Member m : data.members) left += m.balance;
        int notUsed = 0, provide = 0, cardNumber = 0, totalCards = 0, usedCards = 0;
        for (Member m : data.members) notUsed += m.points;
        for (PointRow p : data.pointRows) if (p.amount > 0 && sc.contains(p.supplierId) && inRange(p.time, b, e)) provide += p.amount;
        for (WriteOff w : data.writeOffs) {
            if (!sc.contains(w.supplierId) || !inRange(w.time, b, e)) continue;
            cardNumber++;
            cardAmount += w.cardType.equals("SAVINGS") || w.cardType.equals("CUSTOMGIFT") ? w.removeAmount : w.gainMoney;
        }
        for (Card c : data.cards) {
            if (!sc.contains(c.supplierId) || !inRange(c.receiveTime, b, e)) continue;
            totalCards++;
            if ("USED".equals(c.status)) usedCards++;
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("totalRecharge", money(recharge));
        d.put("usedRecharge", money(bal));
        d.put("leftRecharge", money(left));
        d.put("notUsedIntegral", notUsed);
        d.put("provideIntegral", provide);
        d.put("cardNumber", cardNumber);
        d.put("cardAmount", money(cardAmount));
        d.put("cardTotalAmount", money(cardAmount));
        d.put("paymentData", obj("alipayTotal", money(ali), "wechatPayTotal", money(wx), "balancePayTotal", money(bal), "cashPayTotal", money(cash)));
        d.put("total", money(total));
        d.put("actual", money(actual));
        d.put("averge", money(count == 0 ? 0 : Math.round(actual / (double) count)));
        d.put("integralAmount", money(integral));
        d.put("totalCount", count);
        d.put("totalCardNumber", totalCards);
        d.put("usedCardNumber", usedCards);
        d.put("notUsedCardNumber", totalCards - usedCards);
        Map<String, Object> r = ok();
        r.put("userBizType", q.me.userBizType);
        r.put("data", d);
        return r;
    }

    // ---------------------------------------------------------------- members

    private Map<String, Object> memberList(Req q) {
        String key = q.s("mergeSearchKeyWord"), level = q.s("userLevel"), label = q.s("labelId");
        List<Member> found = new ArrayList<>();
        for (Member m : data.members) {
            if (!key.isEmpty() && !m.nickname.contains(key) && !m.mobile.contains(key) && !m.vipCardNo.equals(key)) continue;
            if (!level.isEmpty() && !level.equals(m.userLevel)) continue;
            if (!label.isEmpty() && !m.labels.contains(label)) continue;
            found.add(m);
        }
        Map<String, Object> r = ok();
        List<Object> l = new ArrayList<>();
        for (Member m : page(found, q, r, x -> x.addTime)) {
            l.add(obj("userId", String.valueOf(m.userId), "nickname", m.nickname, "mobile", m.mobile, "userCustomType2", m.avatar,
                    "userIntegral", String.valueOf(m.points), "userBalance", money(m.balance)));
        }
        r.put("list", l);
        return r;
    }

    private Map<String, Object> grades() {
        List<Object> l = new ArrayList<>();
        for (Grade g : data.grades) l.add(obj("userLevel", g.userLevel, "userLevelName", g.userLevelName));
        Map<String, Object> r = ok();
        r.put("ruleInfos", l);
        return r;
    }

    private Map<String, Object> labels() {
        List<Object> l = new ArrayList<>();
        for (Label x : data.labels) l.add(obj("id", x.id, "labelName", x.labelName));
        Map<String, Object> r = ok();
        r.put("list", l);
        return r;
    }

    private Map<String, Object> vipData(Req q) {
        Member m = member(q.s("userId"));
        if (m == null) return fail("会员不存在");
        Grade g = grade(m);
        Map<String, Object> r = ok();
        r.put("vipDataInfo", obj("discount", g == null ? 0.0 : g.discount, "level", m.userLevel, "levelName", g == null ? "" : g.userLevelName,
                "balance", money(m.balance), "userIntegral", m.points, "vipDescription", ""));
        return r;
    }

    private Map<String, Object> memberOrders(Req q) {
        Member m = member(q.s("userId"));
        if (m == null) return fail("会员不存在");
        List<Order> found = new ArrayList<>();
        long sum = 0;
        for (Order o : data.orders) {
            if (o.userId == m.userId && "SUCCESS".equals(o.status)) {
                found.add(o);
                sum += o.real;
            }
        }
        Map<String, Object> r = ok();
        List<Object> l = new ArrayList<>();
        for (Order o : page(found, q, r, x -> x.payFinishTime)) {
            l.add(obj("id", String.valueOf(o.id), "payFinishTime", o.payFinishTime, "payType", o.payType, "storeName", o.storeName,
                    "cashierName", o.cashierName, "gainMoney", money(o.card), "totalAmount", money(o.total), "userDiscount", money(o.vip),
                    "payAmount", money(o.real), "userPointAmount", money(o.integral)));
        }
        r.put("orderInfos", l);
        r.put("totalCount", String.valueOf(found.size()));
        r.put("sumPayAmount", money(sum));
        return r;
    }

    private Map<String, Object> memberPoints(Req q) {
        Member m = member(q.s("userId"));
        if (m == null) return fail("会员不存在");
        List<PointRow> found = new ArrayList<>();
        int provide = 0, use = 0;
        for (PointRow p : data.pointRows) {
            if (p.userId != m.userId) continue;
            found.add(p);
            if (p.amount > 0) provide += p.amount;
            else use -= p.amount;
        }
        Map<String, Object> r = ok();
        List<Object> l = new ArrayList<>();
        for (PointRow p : page(found, q, r, x -> x.time)) {
            l.add(obj("rawUpdateTime", p.time, "changeType", p.changeType, "remarks", p.remarks,
                    "amount", String.valueOf(Math.abs(p.amount)), "direction", p.amount >= 0 ? "IN" : "OUT"));
        }
        r.put("list", l);
        r.put("availableIntegral", String.valueOf(m.points));
        r.put("provideIntegral", String.valueOf(provide));
        r.put("useIntegral", String.valueOf(use));
        return r;
    }

    private Map<String, Object> memberBalance(Req q) {
        Member m = member(q.s("userId"));
        if (m == null) return fail("会员不存在");
        List<BalanceRow> found = new ArrayList<>();
        long in = 0, out = 0;
        for (BalanceRow b : data.balanceRows) {
            if (b.userId != m.userId) continue;
            found.add(b);
            if (b.amount >= 0) in += b.amount;
            else out -= b.amount;
        }
        Map<String, Object> r = ok();
        List<Object> l = new ArrayList<>();
        for (BalanceRow b : page(found, q, r, x -> x.time)) {
            l.add(obj("amount", money(Math.abs(b.amount)), "direction", b.amount >= 0 ? "IN" : "OUT", "accountType", b.accountType, "rawAddTime", b.time));
        }
        r.put("list", l);
        r.put("availableIntegral", String.valueOf(m.points));
        r.put("userRechargeAmount", money(in));
        r.put("statisticsInfo", obj("userBalance", money(m.balance), "sumPayAmount", money(out)));
        return r;
    }

    String cardStatus(Card c) {
        if ("USED".equals(c.status)) return "CARD_STATUS_CONSUMED";
        if (!c.validEnd.isEmpty() && now().compareTo(c.validEnd) > 0) return "CARD_STATUS_OVERDUE";
        return "CARD_STATUS_USER_CARD_RECEIVED";
    }

    private Map<String, Object> memberCoupons(Req q) {
        Member m = member(q.s("userId"));
        if (m == null) return fail("会员不存在");
        List<Card> found = new ArrayList<>();
        int used = 0;
        for (Card c : data.cards) {
            if (c.userId != m.userId) continue;
            found.add(c);
            if ("USED".equals(c.status)) used++;
        }
        Map<String, Object> r = ok();
        List<Object> l = new ArrayList<>();
        for (Card c : page(found, q, r, x -> x.receiveTime)) {
            l.add(obj("receiveTime", c.receiveTime, "title", c.title, "receiveChannel", c.receiveChannel, "removeTime", c.removeTime,
                    "cardType", c.cardType, "memberCardStatus", cardStatus(c), "removeRealName", c.removeRealName, "removeStore", c.removeStore));
        }
        r.put("list", l);
        r.put("receiveCount", String.valueOf(found.size()));
        r.put("useCount", String.valueOf(used));
        r.put("donationCount", "0");
        return r;
    }

    private Map<String, Object> presentPoints(Req q) {
        Member m = member(q.s("userId"));
        if (m == null) return fail("会员不存在");
        int n;
        try {
            n = Integer.parseInt(q.s("integral"));
        } catch (NumberFormatException e) {
            return fail("积分必须为整数");
        }
        if (n == 0) return fail("积分不能为0");
        if (m.points + n < 0) return fail("会员积分不足");
        points(m, n, n > 0 ? "SUPPLIER_PRESENT" : "PLATFORM_ADJUSTMENT", q.s("remarks"), q.me.supplierId);
        return result(1, n > 0 ? "赠送积分成功" : "扣除积分成功");
    }

    private Map<String, Object> recharge(Req q) {
        Member m = member(q.s("userId"));
        if (m == null) return fail("会员不存在");
        long amount = cents(q.s("amount"));
        if (amount <= 0) return fail("请输入正确的充值金额");
        Rule best = null;
        for (Rule x : data.rules) if (x.charge <= amount && (best == null || x.charge > best.charge)) best = x;
        Recharge rc = new Recharge();
        rc.id = id();
        rc.userId = m.userId;
        rc.supplierId = q.me.supplierId;
        rc.payment = amount;
        rc.give = best == null ? 0 : best.gift;
        rc.giveBonus = best == null ? 0 : best.giftBonus;
        rc.realName = q.me.realName;
        rc.time = now();
        data.recharges.add(rc);
        balance(m, amount + rc.give, "RECHARGE");
        if (rc.giveBonus > 0) points(m, rc.giveBonus, "RECHARGE_GIFT", best.title, q.me.supplierId);
        return result(1, "充值成功");
    }

    private Map<String, Object> chargeRules() {
        List<Object> l = new ArrayList<>();
        for (Rule x : data.rules) l.add(obj("title", x.title, "chargeAmount", money(x.charge), "giftAmount", money(x.gift), "giftBonus", x.giftBonus));
        Map<String, Object> r = ok();
        r.put("list", l);
        return r;
    }

    private Map<String, Object> reduceBalance(Req q) {
        Member m = member(q.s("targetUserId"));
        if (m == null) return fail("会员不存在");
        long amount = cents(q.s("payAmount"));
        if (amount <= 0) return fail("请输入正确的扣除金额");
        if (amount > m.balance) return fail("会员余额不足");
        balance(m, -amount, "DEDUCT");
        Map<String, Object> r = result(1, "扣除成功");
        r.put("balanceLeft", money(m.balance));
        return r;
    }

    private Map<String, Object> balanceSwitch(Req q) {
        return data.balanceControl && isManager(q.me) ? result(1, "允许操作余额") : fail("无余额操作权限");
    }

    static boolean templateValid(Template t) {
        return !"DATE_TYPE_FIX_TIME_RANGE".equals(t.dataInfoType) || t.endTime.isEmpty() || now().compareTo(t.endTime) <= 0;
    }

    private Map<String, Object> cardCenter(Req q) {
        String type = q.s("memberCardQueryType");
        boolean validOnly = "VALID".equals(q.s("memberCardValid"));
        List<Template> found = new ArrayList<>();
        for (Template t : data.templates) {
            if (type.equals("CASHANDDISCOUNT") && !t.cardType.equals("CASH") && !t.cardType.equals("DISCOUNT")) continue;
            if (!type.isEmpty() && !type.equals("CASHANDDISCOUNT") && !type.equals(t.cardType)) continue;
            if (validOnly && !templateValid(t)) continue;
            found.add(t);
        }
        Map<String, Object> r = ok();
        List<Object> l = new ArrayList<>();
        for (Template t : page(found, q, r, null)) {
            l.add(obj("cardId", t.cardId, "title", t.title, "cardType", t.cardType, "reduceCost", money(t.reduceCost), "leastCost", money(t.leastCost),
                    "discount", num(t.discount), "leastMoneyToUseBonus", money(t.leastCost), "dataInfoType", t.dataInfoType,
                    "fixBeginTerm", String.valueOf(t.fixBeginTerm), "fixedTerm", String.valueOf(t.fixedTerm),
                    "beginTimeStamp", t.beginTime, "endTimeStamp", t.endTime));
        }
        r.put("list", l);
        return r;
    }

    private Map<String, Object> giftCard(Req q) {
        Member m = member(q.s("userId"));
        if (m == null) return fail("会员不存在");
        Template t = null;
        for (Template x : data.templates) if (x.cardId.equals(q.s("cardId"))) t = x;
        if (t == null) return fail("卡券不存在");
        if (!templateValid(t)) return fail("卡券已过期");
        Card c = new Card();
        c.id = (int) id();
        c.cardId = t.cardId;
        c.userId = m.userId;
        c.title = t.title;
        c.cardType = t.cardType;
        c.cardCode = String.valueOf(100000000000L + c.id);
        c.reduceCost = t.reduceCost;
        c.leastCost = t.leastCost;
        c.discount = t.discount;
        c.gift = t.gift;
        c.giftValue = t.giftValue;
        c.supplierId = q.me.supplierId;
        c.receiveTime = now();
        if ("DATE_TYPE_FIX_TIME_RANGE".equals(t.dataInfoType)) {
            c.validStart = t.beginTime;
            c.validEnd = t.endTime;
        } else if ("DATE_TYPE_FIX_TERM".equals(t.dataInfoType)) {
            c.validStart = day(t.fixBeginTerm) + " 00:00:00";
            c.validEnd = day(t.fixBeginTerm + t.fixedTerm) + " 23:59:59";
        } else {
            c.validStart = day(0) + " 00:00:00";
            c.validEnd = "2099-12-31 23:59:59";
        }
        data.cards.add(c);
        return result(1, "赠送成功");
    }

    // ---------------------------------------------------------------- cashier

    private Map<String, Object> vipLogin(Req q) {
        String no = q.s("no").replace(" ", "");
        Member m = null;
        for (Member x : data.members) if (!no.isEmpty() && (x.vipCardNo.equals(no) || x.mobile.equals(no))) m = x;
        if (m == null) return fail("会员不存在");
        Grade g = grade(m);
        Map<String, Object> r = result(1, "会员登录成功");
        r.put("userId", m.userId);
        r.put("nickname", m.nickname);
        r.put("userCustomType2", m.avatar);
        r.put("userLevelName", g == null ? "" : g.userLevelName);
        r.put("discount", g == null || g.discount <= 0 ? 10 : (int) Math.round(g.discount));
        r.put("balance", money(m.balance));
        return r;
    }

    static String cardJson(Card c) {
        Map<String, Object> j = new LinkedHashMap<>();
        j.put("base_info", obj("logo_url", "", "brand_name", "示例商户", "title", c.title));
        j.put("sys_discount", num(c.discount));
        j.put("reduce_cost", c.reduceCost);
        j.put("least_cost", c.leastCost);
        j.put("gift", c.gift);
        return GSON.toJson(j);
    }

    static class Calc {
        long total, vip, card, integral, need;
        int points, pointsUsed;
        Card used;
        List<Card> usable = new ArrayList<>();
        String error;
    }

    long cardReduce(Card c, long amount) {
        if ("CASH".equals(c.cardType)) return Math.min(c.reduceCost, amount);
        if (c.discount <= 0 || c.discount >= 10) return 0;
        return amount - Math.round(amount * c.discount / 10);
    }

    /** Member grade discount, then the chosen or best card, then points (capped at half what is left). */
    Calc calc(Member m, long total, boolean useCard, boolean usePoint, String cardId) {
        Calc k = new Calc();
        k.total = total;
        k.need = total;
        if (m == null) return k;
        Grade g = grade(m);
        if (g != null && g.discount > 0 && g.discount < 10) k.vip = total - Math.round(total * g.discount / 10);
        long after = total - k.vip;
        String t = now();
        for (Card c : data.cards) {
            if (c.userId == m.userId && "UNUSED".equals(c.status) && ("CASH".equals(c.cardType) || "DISCOUNT".equals(c.cardType))
                    && inRange(t, c.validStart, c.validEnd) && total >= c.leastCost) k.usable.add(c);
        }
        if (useCard) {
            if (!cardId.isEmpty()) {
                for (Card c : k.usable) if (String.valueOf(c.id).equals(cardId)) k.used = c;
                if (k.used == null) {
                    k.error = "该卡券不可用";
                    return k;
                }
            } else {
                for (Card c : k.usable) if (cardReduce(c, after) > 0 && (k.used == null || cardReduce(c, after) > cardReduce(k.used, after))) k.used = c;
            }
            if (k.used != null) k.card = cardReduce(k.used, after);
        }
        long left = after - k.card;
        int ppy = Math.max(1, data.pointsPerYuan);
        k.points = (int) Math.min(m.points, left / 2 * ppy / 100);
        if (usePoint) {
            k.pointsUsed = k.points;
            k.integral = (long) k.points * 100 / ppy;
        }
        k.need = left - k.integral;
        return k;
    }

    private Map<String, Object> calcPayInfo(Req q) {
        Member m = member(q.s("userId"));
        if (m == null) return fail("请先登录会员");
        long total = cents(q.s("totalAmount"));
        if (total <= 0) return fail("请输入正确的金额");
        Calc k = calc(m, total, "YES".equals(q.s("isUseCard")), "YES".equals(q.s("isUseUserPoint")), q.s("cardReceiveId"));
        if (k.error != null) return fail(k.error);
        Grade g = grade(m);
        List<Object> cards = new ArrayList<>();
        for (Card c : k.usable) {
            cards.add(obj("id", String.valueOf(c.id), "cardCode", c.cardCode, "title", c.title, "validStartTime", c.validStart,
                    "validEndTime", c.validEnd, "cardType", c.cardType, "cardInfoJson", cardJson(c), "supplierId", c.supplierId));
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("totalAmount", money(total));
        info.put("vip", money(k.vip));
        info.put("vipAmount", money(k.vip));
        info.put("discount", g == null || g.discount <= 0 ? 10 : (int) Math.round(g.discount));
        info.put("userLevelName", g == null ? "" : g.userLevelName);
        info.put("userPoint", k.points);
        info.put("integralAmount", money(k.integral));
        info.put("cardReduceAmount", money(k.card));
        info.put("receiveDetailInfoId", k.used == null ? 0 : k.used.id);
        info.put("needPay", money(k.need));
        info.put("availableBalance", money(m.balance));
        info.put("isUseCard", q.s("isUseCard"));
        info.put("isUseUserPoint", q.s("isUseUserPoint"));
        info.put("cardList", cards);
        Map<String, Object> r = ok();
        r.put("info", info);
        return r;
    }

    Map<String, Object> payResult(Order o) {
        Map<String, Object> r = result(1, "SUCCESS".equals(o.status) ? "收款成功" : "收款处理中");
        r.put("resultCode", "SUCCESS".equals(o.status) ? "EXECUTE_SUCCESS" : "BIZ_PROCESSING");
        r.put("payAmount", yuan(o.real));
        r.put("vipAmount", yuan(o.vip));
        r.put("payType", o.payTypeText);
        r.put("payFinishTime", o.payFinishTime);
        r.put("nonceStr", o.nonceStr);
        return r;
    }

    private Map<String, Object> pay(Req q) {
        long total = cents(q.s("totalFee"));
        if (total <= 0) return fail("请输入正确的金额");
        Member m = q.s("userId").isEmpty() ? null : member(q.s("userId"));
        if (!q.s("userId").isEmpty() && m == null) return fail("会员不存在");
        Calc k = calc(m, total, "YES".equals(q.s("isUseCard")), "YES".equals(q.s("isUseUserPoint")), q.s("cardReceiveDetailId"));
        if (k.error != null) return fail(k.error);
        Order o = new Order();
        String type = q.s("payType");
        if (type.equals("cash")) {
            o.payType = "CASH";
            o.payTypeText = "现金支付";
        } else if (type.equals("balance")) {
            if (m == null) return fail("请先登录会员");
            if (m.balance < k.need) return fail("会员余额不足");
            o.payType = "BALANCE_PAYMENT";
            o.payTypeText = "余额支付";
        } else if (type.isEmpty()) {
            String code = q.s("authCode");
            if (!code.matches("\\d{16,24}")) return fail("付款码无效");
            boolean ali = code.matches("(2[5-9]|30).*");
            o.payType = ali ? "ALIPAY_SWEEP_CODE" : "WECHATPAY_SWEEP_CODE";
            o.payTypeText = ali ? "支付宝支付" : "微信支付";
        } else {
            return fail("不支持的支付方式");
        }
        o.id = id();
        o.nonceStr = UUID.randomUUID().toString().replace("-", "");
        o.supplierId = workStore(q.me, q.s("supplierId"));
        o.storeName = storeName(o.supplierId);
        o.cashierId = q.me.userId;
        o.cashierName = q.me.realName;
        if (m != null) {
            o.userId = m.userId;
            o.nickname = m.nickname;
        }
        o.total = total;
        o.vip = k.vip;
        o.card = k.card;
        o.integral = k.integral;
        o.points = k.pointsUsed;
        if (k.used != null) {
            o.cardReceiveId = k.used.id;
            o.cardCode = k.used.cardCode;
        }
        o.real = k.need;
        o.addTime = now();
        o.status = "PROCESSING";
        data.orders.add(o);
        if (!type.isEmpty()) settle(o);
        return payResult(o);
    }

    /** Completes a payment: deductions, write-off of the card used, and push messages. */
    void settle(Order o) {
        o.status = "SUCCESS";
        o.payFinishTime = now();
        Member m = o.userId == 0 ? null : member(o.userId);
        if (m != null) {
            if (o.points > 0) points(m, -Math.min(o.points, m.points), "BUY_PRODUCT", "消费抵扣", o.supplierId);
            if (o.payType.equals("BALANCE_PAYMENT")) balance(m, -o.real, "BALANCE_PAY");
        }
        Card c = o.cardReceiveId == 0 ? null : card(String.valueOf(o.cardReceiveId));
        if (c != null) writeOff(c, o.supplierId, "PAY", o.cashierName, o.card, o.card, true);
        for (Staff s : data.staff) {
            if (!"YES".equals(s.receivePush) || !allowedStores(s).contains(o.supplierId)) continue;
            Push p = new Push();
            p.id = (int) id();
            p.staffId = s.userId;
            p.memo = "你有一笔" + o.payTypeText + yuan(o.real) + "元已到账，请查收";
            data.pushes.add(p);
        }
    }

    private Map<String, Object> payQuery(Req q) {
        for (Order o : data.orders) {
            if (o.nonceStr.equals(q.s("nonceStr"))) {
                if (!"SUCCESS".equals(o.status)) settle(o);
                return payResult(o);
            }
        }
        return fail("订单不存在");
    }

    private Map<String, Object> pushStatus(Req q) {
        Map<String, Object> r = ok();
        r.put("isReceivePush", q.me.receivePush);
        return r;
    }

    private Map<String, Object> setPush(Req q) {
        String v = q.s("isReceivePush");
        if (!v.equals("YES") && !v.equals("NO")) return fail("参数错误");
        q.me.receivePush = v;
        return result(1, v.equals("YES") ? "已开启收款提醒" : "已关闭收款提醒");
    }

    // ---------------------------------------------------------------- write-off

    private Map<String, Object> findCard(Req q) {
        Card c = null;
        for (Card x : data.cards) if (x.cardCode.equals(q.s("cardCode"))) c = x;
        if (c == null) return fail("卡券不存在");
        if ("USED".equals(c.status)) return fail("该卡券已核销");
        if (!inRange(now(), c.validStart, c.validEnd)) return fail("该卡券不在有效期内");
        Map<String, Object> r = result(1, "查询成功");
        r.put("detailInfo", obj("id", c.id, "cardId", c.cardId, "userId", c.userId, "title", c.title, "cardType", c.cardType,
                "cardCode", c.cardCode, "cardInfoJson", cardJson(c), "validStartTime", c.validStart, "validEndTime", c.validEnd,
                "receiveTime", c.receiveTime, "cardStatus", cardStatus(c), "balance", money(c.balance)));
        return r;
    }

    Card byPaymentCode(String code) {
        for (Card c : data.cards) if (!code.isEmpty() && code.equals(c.paymentCode) && "UNUSED".equals(c.status)) return c;
        return null;
    }

    private Map<String, Object> paymentCodeInfo(Req q) {
        Card c = byPaymentCode(q.s("paymentCode"));
        if (c == null) return fail("付款码无效或已使用");
        Map<String, Object> r = result(1, "查询成功");
        r.put("info", obj("cardReceiveId", c.id, "backgroundPicUrl", "", "cardType", c.cardType, "title", c.title, "cardCode", c.cardCode,
                "paymentCode", c.paymentCode, "giftValue", c.giftValue / 100.0, "balance", c.balance / 100.0, "removeAmount", c.payAmount / 100.0,
                "gainMoney", money(c.payAmount)));
        return r;
    }

    void writeOff(Card c, String supplierId, String way, String who, long removeAmount, long gain, boolean used) {
        String t = now();
        if (used) {
            c.status = "USED";
            c.removeTime = t;
            c.removeStore = storeName(supplierId);
            c.removeRealName = who;
        }
        WriteOff w = new WriteOff();
        w.id = id();
        w.cardReceiveId = c.id;
        w.cardId = c.cardId;
        w.userId = c.userId;
        w.supplierId = supplierId;
        w.title = c.title;
        w.cardType = c.cardType;
        w.cardCode = c.cardCode;
        w.removeAmount = removeAmount;
        w.gainMoney = gain;
        w.removeWay = way;
        w.removeUserName = who;
        w.time = t;
        data.writeOffs.add(w);
    }

    static String way(String w) {
        return w.equals("QR_CODE") ? "QR_CODE" : "CARD_NO";
    }

    private Map<String, Object> removeCard(Req q) {
        Card c = card(q.s("cardReceiveId"));
        if (c == null) return fail("卡券不存在");
        if ("USED".equals(c.status)) return fail("该卡券已核销");
        if ("CASH".equals(c.cardType) || "DISCOUNT".equals(c.cardType)) return fail("该卡券无法核销");
        if (!inRange(now(), c.validStart, c.validEnd)) return fail("该卡券不在有效期内");
        long value = c.cardType.equals("GIFT") ? c.giftValue : c.balance > 0 ? c.balance : c.giftValue;
        if (!c.cardType.equals("GIFT")) c.balance = 0;
        writeOff(c, workStore(q.me, q.s("supplierId")), way(q.s("removeWay")), q.me.realName, value, value, true);
        return result(1, "核销成功");
    }

    private Map<String, Object> removeByPaymentCode(Req q) {
        Card c = byPaymentCode(q.s("paymentCode"));
        if (c == null) return fail("付款码无效或已使用");
        long amount = Math.min(c.payAmount, c.balance);
        if (amount <= 0) return fail("卡内余额不足");
        c.balance -= amount;
        c.paymentCode = "";
        c.payAmount = 0;
        writeOff(c, workStore(q.me, q.s("supplierId")), way(q.s("removeWay")), q.me.realName, amount, amount, c.balance == 0);
        return result(1, "核销成功");
    }

    private Map<String, Object> scanWork(Req q) {
        Staff s = staffById(q.s("userId"));
        if (s == null) return fail("请先登录");
        Store st = null;
        for (Store x : data.stores) if (x.qrcodeNo != null && x.qrcodeNo.equals(q.s("qrcodeNo"))) st = x;
        if (st == null) return fail("无效的打卡二维码");
        if (!allowedStores(s).contains(st.supplierId)) return fail("您不是该门店的员工");
        ClockIn c = new ClockIn();
        c.userId = s.userId;
        c.supplierId = st.supplierId;
        c.time = now();
        data.clockIns.add(c);
        Map<String, Object> r = result(1, "打卡成功");
        r.put("realName", s.realName);
        r.put("workTime", c.time);
        r.put("storeName", st.storeName);
        return r;
    }

    // ---------------------------------------------------------------- reports

    static boolean discountMatch(Order o, List<String> types) {
        if (types.isEmpty()) return true;
        for (String t : types) {
            if (t.equals("NO") && o.vip == 0 && o.card == 0 && o.integral == 0) return true;
            if (t.equals("CARD") && o.card > 0) return true;
            if (t.equals("MEMBERCARD") && o.vip > 0) return true;
            if (t.equals("POINT") && o.integral > 0) return true;
        }
        return false;
    }

    private Map<String, Object> receipts(Req q) {
        Set<String> sc = scope(q.me, q.s("supplierId"));
        List<String> pays = csv(q.s("payType")), discounts = csv(q.s("discountType"));
        List<Order> found = new ArrayList<>();
        long total = 0, real = 0, vip = 0, integral = 0, card = 0;
        for (Order o : data.orders) {
            if (!"SUCCESS".equals(o.status) || !sc.contains(o.supplierId) || !inRange(o.payFinishTime, q.s("startDate"), q.s("endDate"))) continue;
            if (!contains(o.nickname, q.s("buyerNickName")) || !contains(o.cashierName, q.s("cashierName"))) continue;
            if (!pays.isEmpty() && !pays.contains(o.payType)) continue;
            if (!discountMatch(o, discounts)) continue;
            found.add(o);
            total += o.total;
            real += o.real;
            vip += o.vip;
            integral += o.integral;
            card += o.card;
        }
        Map<String, Object> r = ok();
        List<Object> l = new ArrayList<>();
        for (Order o : page(found, q, r, x -> x.payFinishTime)) {
            String nick;
            try {
                nick = URLEncoder.encode(o.nickname, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                nick = o.nickname;
            }
            l.add(obj("orderId", o.id, "nickname", nick, "payType", o.payType, "totalAmount", money(o.total), "realAmount", money(o.real),
                    "userDiscount", money(o.vip), "userPointAmount", money(o.integral), "gainMoney", money(o.card), "cardCode", o.cardCode,
                    "storeName", o.storeName, "cashierName", o.cashierName, "payFinishTime", o.payFinishTime));
        }
        r.put("list", l);
        r.put("now", now());
        r.put("info", obj("totalCount", found.size(), "sumTotalAmount", money(total), "sumRealAmount", money(real),
                "memberCardDiscountAmount", money(vip), "integralPayAmount", money(integral), "cardPayAmount", money(card)));
        return r;
    }

    private Map<String, Object> storePoints(Req q) {
        Set<String> sc = scope(q.me, q.s("supplierId"));
        List<PointRow> found = new ArrayList<>();
        int provide = 0, use = 0;
        for (PointRow p : data.pointRows) {
            Member m = member(p.userId);
            if (m == null || !sc.contains(p.supplierId) || !inRange(p.time, q.s("startAddTime"), q.s("endAddTime"))) continue;
            if (!contains(m.nickname, q.s("nickname")) || !contains(m.mobile, q.s("mobile"))) continue;
            if (!q.s("changeType").isEmpty() && !q.s("changeType").equals(p.changeType)) continue;
            found.add(p);
            if (p.amount > 0) provide += p.amount;
            else use -= p.amount;
        }
        Map<String, Object> r = ok();
        List<Object> l = new ArrayList<>();
        for (PointRow p : page(found, q, r, x -> x.time)) {
            Member m = member(p.userId);
            l.add(obj("changeType", p.changeType, "direction", p.amount >= 0 ? "DEBIT" : "CREDIT", "amount", String.valueOf(Math.abs(p.amount)),
                    "nickname", m.nickname, "mobile", m.mobile, "rawAddTime", p.time, "remarks", p.remarks));
        }
        r.put("list", l);
        r.put("provideIntegral", provide);
        r.put("useIntegral", use);
        return r;
    }

    private Map<String, Object> writeOffList(Req q) {
        Set<String> sc = scope(q.me, q.s("supplierId"));
        List<WriteOff> found = new ArrayList<>();
        long total = 0;
        int pay = 0;
        for (WriteOff w : data.writeOffs) {
            if (!sc.contains(w.supplierId) || !inRange(w.time, q.s("startDate"), q.s("endDate"))) continue;
            found.add(w);
            total += w.cardType.equals("SAVINGS") || w.cardType.equals("CUSTOMGIFT") ? w.removeAmount : w.gainMoney;
            if (w.removeWay.equals("PAY")) pay++;
        }
        Map<String, Object> r = ok();
        List<Object> l = new ArrayList<>();
        for (WriteOff w : page(found, q, r, x -> x.time)) {
            Member m = member(w.userId);
            l.add(obj("memberCardRemoveRecordId", w.id, "receiveCardId", w.cardReceiveId, "cardId", w.cardId, "title", w.title,
                    "cardType", w.cardType, "removeAmount", money(w.removeAmount), "gainMoney", money(w.gainMoney), "cardCode", w.cardCode,
                    "removeStoreName", storeName(w.supplierId), "removeWay", w.removeWay, "removeTime", w.time,
                    "removeUserName", w.removeUserName, "userName", m == null ? "" : m.nickname));
        }
        r.put("list", l);
        r.put("info", obj("totalAmount", money(total), "totalCount", found.size(), "payCount", pay));
        return r;
    }

    private Map<String, Object> rechargeList(Req q) {
        Set<String> sc = scope(q.me, "all");
        List<Recharge> found = new ArrayList<>();
        long payment = 0, give = 0, left = 0;
        for (Recharge x : data.recharges) {
            Member m = member(x.userId);
            if (m == null || !sc.contains(x.supplierId) || !inRange(x.time, q.s("startDate"), q.s("endDate"))) continue;
            if (!contains(m.nickname, q.s("nickname")) || !contains(m.mobile, q.s("mobile"))) continue;
            found.add(x);
            payment += x.payment;
            give += x.give;
        }
        for (Member m : data.members) left += m.balance;
        Map<String, Object> r = ok();
        List<Object> l = new ArrayList<>();
        for (Recharge x : page(found, q, r, y -> y.time)) {
            Member m = member(x.userId);
            l.add(obj("id", x.id, "userId", x.userId, "paymentAmount", money(x.payment), "giveAmount", money(x.give), "giveBonus", x.giveBonus,
                    "nickname", m.nickname, "realName", x.realName, "storeName", storeName(x.supplierId), "rawAddTime", x.time,
                    "mobile", m.mobile, "payType", x.payType, "status", "SUCCESS"));
        }
        r.put("list", l);
        r.put("now", now());
        r.put("totalUserBalance", money(left));
        r.put("totalRechargeAmount", money(payment + give));
        r.put("totalPaymentAmount", money(payment));
        r.put("totalGiveAmount", money(give));
        return r;
    }

    // ---------------------------------------------------------------- push

    private Map<String, Object> pushInfo(Req q) {
        List<Object> l = new ArrayList<>();
        String batch = "";
        for (Push p : data.pushes) {
            if (p.delivered || !p.staffId.equals(q.me.userId)) continue;
            if (batch.isEmpty()) batch = "B" + id();
            p.batchNo = batch;
            l.add(obj("id", String.valueOf(p.id), "memo", p.memo, "needVoice", "YES"));
        }
        Map<String, Object> r = ok();
        r.put("pushOrderCount", String.valueOf(l.size()));
        r.put("pushBatchNo", batch);
        r.put("list", l);
        return r;
    }

    private Map<String, Object> pushReceived(Req q) {
        int n = 0;
        for (Push p : data.pushes) {
            if (!p.delivered && p.staffId.equals(q.me.userId) && !q.s("pushBatchNo").isEmpty() && p.batchNo.equals(q.s("pushBatchNo"))) {
                p.delivered = true;
                n++;
            }
        }
        return n > 0 ? result(1, "已确认" + n + "条") : fail("批次不存在");
    }
}
