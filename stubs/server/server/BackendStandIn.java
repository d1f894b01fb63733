/*
 * A plain stand-in of the app's backend (the /yb-api/... server that the thunder XApi_Rpc clients
 * and commons.rest call). It is no copy of that server: it keeps what the app sends and answers
 * from that and from a seed file, in the envelope thunder's DefaultResultGenerator reads:
 * {"result": "1", "message": ..., "data": ...}; any other result is an error.
 *
 * Seed file (JSON object), all parts optional:
 *   "/yb-api/some/path": data      answered by a read (GET) of that path;
 *   "$links": {"/read/path": "/write/path"}   a read of /read/path also returns what was
 *                                              written to /write/path (or to each of a list of paths);
 *   "$keys": {"/read/path": "planId"}   a kept write that holds this key is laid over the records
 *                                       (at any depth of the read's data) with the same value (of a
 *                                       list of keys, the first it holds), not added to its list;
 *                                       at a write's path, a write that holds it updates the kept
 *                                       record with the same value, as one naming its id does;
 *   "$written": {"/write/path": [...]}   records kept at the start as if written to that path;
 *   "/yb-api/one/path": {"$one": [...]}   a read answers one record: the first the read narrows to;
 *   "$into": {"/write/path": "list"}   a kept write of that path, read into an object, is added
 *                                      to the object's list of that name, not laid over it;
 *   "$each": {"/read/path": {"/write/path": "list"}}   a read of /read/path answers one more record
 *                                      whose list of that name holds each entry of that list of each
 *                                      kept write it narrows to (with none, an empty list), with the
 *                                      write's fields, keyed (its "$keys" field) by the write's id and
 *                                      the entry's place;
 *   "/yb-api/security/api": [{"mobile": "...", "password": "...", ...}]   users who can sign in;
 *   "/yb-api/other/path": {"$result": "-8", "$message": "..."}   that path answers this error;
 *   "POST /yb-api/write/path": {...}   (or "PUT ...") the fields the server adds to that write's
 *                                      answer, laid over the kept record: "$id" stands for a new
 *                                      number of the stand-in's counter, "$now" for the time in ms;
 *                                      {"$one": [...]} there: the first that the write's parameters
 *                                      narrow to (as a read's narrow a list);
 *                                      "$bmi" there: the BMI of the record's height (cm) and
 *                                      weight (kg); {"$bmi": {"name": lowest BMI, ...}}: the name
 *                                      of its band (both left out while the record lacks either);
 *                                      "$names": "/read/path" there: for each field that names a
 *                                      map of codes to names in that path's seed data,
 *                                      "<field>Content", the names of its ";"-separated codes;
 *   {"$count": "/read/path"} as a field of a seeded object: the number of records of the seed's list
 *                                      at that path (or of the object's list of that name) that the
 *                                      read's parameters narrow to (a search's totals);
 *   "$paid": {"/write/path": {...}}    the fields that a balance payment lays over the kept write of
 *                                      that path that made the order group it pays ("bought");
 *   "POST /yb-api/list/path": [...]    a list the app reads with a POST: answered narrowed by its
 *                                      parameters (as a read's list), nothing kept;
 *   "$self" anywhere in the seed's text stands for this server's address (http://127.0.0.1:PORT),
 *   for a URL the app opens here: each file of the seed's folder pages/ (an article's HTML) is
 *   answered as HTML at /pages/NAME (a .mp4 as video/mp4: a video's clip).
 * A write (POST/PUT) keeps its parameters (query, form or JSON body) as a record with an "id";
 * a write that names a kept id updates that record; a DELETE removes the kept records whose fields
 * equal all that it sends (an id, a doctorId, ...), there and among the writes "$links" reads
 * there. A multipart write keeps its fields, and each file
 * as a URL on this server (/files/N) that answers its bytes. A read answers the record with the
 * id asked for; else, if the seed holds an object there, that object with the kept records laid over
 * it in the order they were written (to whichever path); else the seed's list (if any) followed by
 * the kept records, in that order. A read's parameters narrow
 * its list (and a "$one" list): a record that holds a field of that name must hold the value sent;
 * a typed word ("keyword", "keyWord") keeps the records (or words) whose text holds it, and narrows
 * each list of a seeded object too. A kept record is laid over a read's records only when it holds
 * each field that they hold and the read sends (a follow of a team is no follow of its doctors);
 * the record it is laid over keeps its own id.
 * A read that sends pageNo (from 1) and pageSize answers that page of its list (or of each list of
 * the object it answers), as the app's paged lists and the search's first three of each kind read it.
 * The signed-in user's own: a write made with an access token keeps the user's id as "userId", and
 * a read made with one answers no record that holds another user's "userId".
 * Sign-in: captcha/send issues a code for a phone (printed to stdout), captcha/verification
 * (or checkvalidcode) checks it, userregister keeps a user (phone, password and a valid code), login checks phone and
 * password and answers the user with a token; modifypassword sets the password of the user with
 * that mobile, or of the token's user when the old password it names is right.
 * Payments: a user's pay password is its "paymentPassword" (in the seed's users), set by
 * modifypaymentpw (a change names the old one or a valid code), and queryuserexistpaymentpw answers
 * 1 or 0; a write whose financePassword is not the signed-in user's pay password is refused.
 * payment/balance_payment pays the order group named (its price or actualPayment, in the seed or a
 * kept write, less the chosen voucher's deductionAmount), and a confirmpayment with a
 * financePassword the order its orderId names (as createorders answered it), from
 * queryuseravailablebalance: refused with 余额不足 when availableBalance is less, else taken off
 * it, allAmount and query_user_me's amount, and the group made paid (status 2, canPay 0). The
 * voucher it used leaves the usable lists (scene 0 and 2) for the past ones (scene 1), used
 * (statusForApp 3), and querymoneystreamrecords lists the payment first: the amount out, now, with
 * the group's goodsName and doctorName.
 * query_user_me's voucherCount and orderCount are the numbers of the user's usable vouchers (scene 0)
 * and of the orders that order/order_list lists.
 * A paid group keeps the voucher's part as actualVoucher; order/order_list lists, after what a read
 * of it answers, each order group that a kept write of the user made (its createOrder) as an order
 * of one item: to pay (status 0, canPay its needPay) until it is paid, one that needs no payment
 * as status 2.
 *
 * Run alone: java server.BackendStandIn PORT [SEED_FILE]   (port 0 takes a free port; it prints
 * the port it listens on, on 127.0.0.1).
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

public class BackendStandIn implements HttpHandler {
    static final String LOGIN_PATH = "/yb-api/security/api";
    /** Registration as ReqManager sends it (ReqEnum.USERREGISTER). */
    static final String REGISTER_PATH = "/yb-api/userregister";
    static final String CAPTCHA_SEND_PATH = "/yb-api/captcha/send";
    static final String CAPTCHA_CHECK_PATH = "/yb-api/captcha/verification";
    /** The captcha check as ReqManager sends it (ReqEnum.CHECKVALIDCODE). */
    static final String CAPTCHA_CHECK_REQ_PATH = "/yb-api/checkvalidcode";
    /** A new password for a phone, as ReqManager sends it (ReqEnum.MODIFYPASSWORD). */
    static final String PASSWORD_PATH = "/yb-api/modifypassword";
    /** The pay password, set or changed (ReqEnum.MODIFYPAYMENTPW), and whether the user has one. */
    static final String PAY_PASSWORD_PATH = "/yb-api/modifypaymentpw";
    static final String HAS_PAY_PASSWORD_PATH = "/yb-api/queryuserexistpaymentpw";
    /** A payment from the balance (PaymentApi), the wallet it draws on, the me record's balance. */
    static final String BALANCE_PAYMENT_PATH = "/yb-api/payment/balance_payment";
    /** OrderPaymentActivity's payment from the balance (with a financePassword) of an orderId. */
    static final String CONFIRM_PAYMENT_PATH = "/yb-api/confirmpayment";
    static final String WALLET_PATH = "/yb-api/queryuseravailablebalance";
    static final String ME_PATH = "/yb-api/home/query_user_me";
    static final String VOUCHERS_PATH = "/yb-api/voucher/query_user_vouchers";
    /** 订单's list, which also lists the order groups that writes made (their createOrder). */
    static final String ORDERS_PATH = "/yb-api/order/order_list";
    /** 账户明细's rows, one a payment from the balance. */
    static final String STATEMENT_PATH = "/yb-api/querymoneystreamrecords";
    /** The field of a user's record that holds the pay password. */
    private static final String PAY_PASSWORD = "paymentPassword";
    private static final String LINKS = "$links";
    private static final String KEYS = "$keys";
    private static final String ONE = "$one";
    private static final String INTO = "$into";
    private static final String EACH = "$each";
    private static final String WRITTEN = "$written";
    private static final String COUNT = "$count";
    private static final String PAID = "$paid";
    private static final String FILES_PATH = "/files/";
    private static final String PAGES_PATH = "/pages/";

    private final HttpServer server;
    /** The signed-in user of each access token handed out. */
    private final Map<String, JSONObject> tokens = new HashMap<>();
    private final JSONObject seed;
    /** What the app wrote, by path. */
    private final Map<String, JSONArray> records = new HashMap<>();
    /** The last captcha code issued, by phone. */
    private final Map<String, String> codes = new HashMap<>();
    /** The tickets a verified captcha answers (they stand for the code at register), by ticket. */
    private final Map<String, String> tickets = new HashMap<>();
    /** The files that multipart writes sent, by the number in their URL. */
    private final Map<String, byte[]> files = new HashMap<>();
    /** The pages shipped in the seed's folder pages/, by their path (/pages/NAME). */
    private final Map<String, byte[]> pages = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long lastId;
    /** Each kept record, by the number of the write that last made or changed it: a read lays them over in that order. */
    private final Map<Object, Long> writeOrder = new IdentityHashMap<>();
    private long writes;

    private BackendStandIn(HttpServer server, JSONObject seed) {
        this.server = server;
        this.seed = seed;
        JSONArray users = kept(LOGIN_PATH);
        for (String path : new String[]{LOGIN_PATH, REGISTER_PATH}) {
            if (seed.get(path) instanceof JSONArray) {
                for (Object user : seed.getJSONArray(path)) {
                    users.add(withId(new JSONObject((JSONObject) user)));
                }
            }
        }
        JSONObject written = seed.getJSONObject(WRITTEN);
        for (String path : written == null ? Collections.<String>emptySet() : written.keySet()) {
            for (Object record : written.getJSONArray(path)) {
                kept(path).add(withId(new JSONObject((JSONObject) record)));
            }
        }
    }

    /**
     * Starts the stand-in on 127.0.0.1 (port 0: a free port) with the given seed file (or none).
     */
    public static BackendStandIn start(int port, String seedFile) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        JSONObject seed = seedFile == null ? new JSONObject() : JSON.parseObject(new String(Files.readAllBytes(Paths.get(seedFile)),
                StandardCharsets.UTF_8).replace("$self", "http://127.0.0.1:" + server.getAddress().getPort()));
        BackendStandIn standIn = new BackendStandIn(server, seed == null ? new JSONObject() : seed);
        standIn.loadPages(seedFile);
        server.createContext("/", standIn);
        server.start();
        return standIn;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        BackendStandIn standIn = start(args.length > 0 ? Integer.parseInt(args[0]) : 0, args.length > 1 ? args[1] : null);
        System.out.println("listening on 127.0.0.1:" + standIn.getPort());
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        JSONObject answer;
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith(FILES_PATH) && files.containsKey(path.substring(FILES_PATH.length()))) {
                answer(exchange, files.get(path.substring(FILES_PATH.length())), "application/octet-stream");
                return;
            }
            if (pages.containsKey(path)) {
                answer(exchange, pages.get(path), path.endsWith(".mp4") ? "video/mp4" : "text/html; charset=utf-8");
                return;
            }
            JSONObject params = parameters(exchange);
            String method = exchange.getRequestMethod();
            JSONObject owner = tokens.get(exchange.getRequestHeaders().getFirst("accessToken"));
            if (owner != null && !params.containsKey("userId") && !LOGIN_PATH.equals(path)) {
                params.put("userId", owner.getString("id"));
            }
            JSONObject seeded = seed.get(path) instanceof JSONObject ? seed.getJSONObject(path) : null;
            if (seeded != null && seeded.containsKey("$result")) {
                answer = failure(seeded.getString("$result"), seeded.getString("$message"));
            } else if (LOGIN_PATH.equals(path)) {
                answer = login(params);
            } else if (REGISTER_PATH.equals(path)) {
                answer = register(params);
            } else if (CAPTCHA_SEND_PATH.equals(path)) {
                answer = sendCaptcha(params);
            } else if (CAPTCHA_CHECK_PATH.equals(path) || CAPTCHA_CHECK_REQ_PATH.equals(path)) {
                answer = checkCaptcha(params);
            } else if (PASSWORD_PATH.equals(path)) {
                answer = modifyPassword(params, exchange.getRequestHeaders().getFirst("accessToken"));
            } else if (PAY_PASSWORD_PATH.equals(path)) {
                answer = modifyPayPassword(params, owner);
            } else if (HAS_PAY_PASSWORD_PATH.equals(path)) {
                answer = success(owner != null && owner.getString(PAY_PASSWORD) != null ? 1 : 0);
            } else if (params.get("financePassword") != null
                    && !params.getString("financePassword").equals(owner == null ? null : owner.getString(PAY_PASSWORD))) {
                answer = failure("-12", "支付密码错误");
            } else if (BALANCE_PAYMENT_PATH.equals(path) || CONFIRM_PAYMENT_PATH.equals(path) && params.get("financePassword") != null) {
                answer = payFromBalance(path, params);
            } else if (ME_PATH.equals(path)) {
                answer = success(me(params));
            } else if ("POST".equals(method) || "PUT".equals(method)) {
                answer = success(write(path, params, seed.get(method + " " + path)));
            } else if ("DELETE".equals(method)) {
                answer = success(delete(path, params));
            } else if (ORDERS_PATH.equals(path)) {
                answer = success(paged(orders(params), params));
            } else {
                answer = success(paged(read(path, params), params));
            }
        } catch (RuntimeException e) {
            answer = failure("-1", "系统错误: " + e);
        }
        answer(exchange, answer.toJSONString().getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    /**
     * Keeps each file of the seed's folder pages/ to answer at /pages/NAME.
     */
    private void loadPages(String seedFile) throws IOException {
        File[] shipped = seedFile == null ? null : new File(new File(seedFile).getAbsoluteFile().getParentFile(), "pages").listFiles();
        for (File page : shipped == null ? new File[0] : shipped) {
            pages.put(PAGES_PATH + page.getName(), Files.readAllBytes(page.toPath()));
        }
    }

    private static void answer(HttpExchange exchange, byte[] bytes, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private JSONObject login(JSONObject params) {
        JSONObject user = user(params.getString("mobile"));
        if (user == null) {
            return failure("-2", "用户不存在");
        }
        String password = user.getString("password");
        if (password == null || !password.equals(params.getString("password"))) {
            return failure("-4", "密码错误");
        }
        return success(signedIn(user));
    }

    private JSONObject register(JSONObject params) {
        String mobile = params.getString("mobile");
        if (mobile == null || params.getString("password") == null) {
            return failure("-1", "手机号和密码不能为空");
        }
        if (!validCode(mobile, params.getString("validCode"))) {
            return failure("-7", "短信验证码错误");
        }
        if (user(mobile) != null) {
            return failure("-5", "用户已存在");
        }
        JSONObject user = withId(params);
        user.remove("validCode");
        kept(LOGIN_PATH).add(user);
        return success(signedIn(user));
    }

    private JSONObject sendCaptcha(JSONObject params) {
        String mobile = params.getString("mobile");
        if (mobile == null) {
            return failure("-6", "手机号不能为空");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, code);
        System.out.println("captcha for " + mobile + ": " + code);
        return success(null);
    }

    private JSONObject checkCaptcha(JSONObject params) {
        String mobile = params.getString("mobile");
        String code = params.getString("validCode");
        if (code == null || !code.equals(codes.get(mobile))) {
            return failure("-7", "短信验证码错误");
        }
        String ticket = UUID.randomUUID().toString();
        tickets.put(ticket, mobile);
        JSONObject data = new JSONObject();
        data.put("uuid", ticket);
        JSONObject user = user(mobile);
        if (user != null) {
            data.put("userDTO", signedIn(user));
        }
        return success(data);
    }

    private JSONObject modifyPassword(JSONObject params, String accessToken) {
        // A reset names the phone; a change while signed in names the old password.
        JSONObject user = params.containsKey("mobile") ? user(params.getString("mobile")) : tokens.get(accessToken);
        if (user == null) {
            return failure("-2", "用户不存在");
        }
        if (params.containsKey("oldPassword") && !params.getString("oldPassword").equals(user.getString("password"))) {
            return failure("-4", "旧密码错误");
        }
        if (params.getString("newPassword") == null) {
            return failure("-1", "密码不能为空");
        }
        user.put("password", params.getString("newPassword"));
        return success(null);
    }

    /**
     * Sets the signed-in user's pay password (newPaymentPW); one already set changes only with the
     * old one (oldPaymentPW) or a valid code for the user's phone (validCode, as 忘记密码 sends it).
     */
    private JSONObject modifyPayPassword(JSONObject params, JSONObject user) {
        if (user == null) {
            return failure("-2", "用户不存在");
        }
        String old = user.getString(PAY_PASSWORD);
        if (old != null && !old.equals(params.getString("oldPaymentPW")) && !validCode(user.getString("mobile"), params.getString("validCode"))) {
            return failure("-12", "原支付密码错误");
        }
        if (params.getString("newPaymentPW") == null) {
            return failure("-1", "密码不能为空");
        }
        user.put(PAY_PASSWORD, params.getString("newPaymentPW"));
        return success(null);
    }

    /**
     * Pays the order group named (its orderGroupId, or a confirmpayment's orderId: one the seed or
     * a kept write holds, with its price or actualPayment) from the user's wallet: that amount less
     * the chosen voucher's deduction. It is refused when the available balance is less; else it
     * comes off the wallet and the me record's balance, and the group is paid (status 2, canPay 0).
     */
    private JSONObject payFromBalance(String path, JSONObject params) {
        String named = params.containsKey("orderGroupId") ? "orderGroupId" : "orderId";
        JSONObject group = find(Arrays.asList(seed, records),
                record -> String.valueOf(params.get(named)).equals(record.getString(named)) && price(record) != null);
        if (group == null) {
            return failure("-2", "订单不存在");
        }
        JSONObject voucher = find(seed.get(VOUCHERS_PATH), record -> String.valueOf(params.get("voucherId")).equals(record.getString("id")));
        BigDecimal amount = price(group).subtract(voucher == null ? BigDecimal.ZERO : voucher.getBigDecimal("deductionAmount")).max(BigDecimal.ZERO);
        JSONObject wallet = (JSONObject) read(WALLET_PATH, new JSONObject().fluentPut("userId", params.get("userId")));
        if (wallet == null || wallet.getBigDecimal("availableBalance").compareTo(amount) < 0) {
            return failure("-13", "余额不足");
        }
        charge(WALLET_PATH, params.get("userId"), amount, "availableBalance", "allAmount");
        charge(ME_PATH, params.get("userId"), amount, "amount");
        group.put("status", 2);
        group.put("canPay", 0);
        paid(group, price(group).subtract(amount));
        used(voucher);
        // 账户明细 lists the newest first.
        ((JSONArray) seed.computeIfAbsent(STATEMENT_PATH, list -> new JSONArray()))
                .add(0, withId(statementRow(group, amount, params.get("userId"))));
        return success(write(path, params, seed.get("POST " + path)));
    }

    /**
     * What a payment changes of the order besides the wallet: the group keeps the voucher's part
     * (actualVoucher, as 订单 shows it), and the kept write that made it gets the fields that
     * "$paid" gives for the write's path (a bought video's "bought").
     */
    private void paid(JSONObject group, BigDecimal voucher) {
        group.put("actualVoucher", voucher);
        JSONObject paid = seed.getJSONObject(PAID);
        for (String path : paid == null ? Collections.<String>emptySet() : paid.keySet()) {
            for (Object write : kept(path)) {
                if (find(write, made -> made == group) != null) {
                    ((JSONObject) write).putAll(paid.getJSONObject(path));
                }
            }
        }
    }

    /**
     * The voucher a payment used leaves the lists of usable ones (scene 0, 卡券, and 2, the payment
     * picker, where the seed lists it) for the list of past ones (scene 1, 历史), once, used
     * (statusForApp 3).
     */
    private void used(JSONObject voucher) {
        if (voucher != null) {
            seed.getJSONArray(VOUCHERS_PATH).removeIf(listed -> voucher.getString("id").equals(((JSONObject) listed).getString("id")));
            seed.getJSONArray(VOUCHERS_PATH).add(voucher.fluentPut("scene", 1).fluentPut("statusForApp", 3));
        }
    }

    /**
     * 订单's list: what a read of it answers, then each order group that a kept write made (its
     * createOrder) as an order of one item, narrowed as the read's list (the user's own, 待支付's
     * status 0): to pay while it needs paying, then as its payment left it (status 2, canPay 0).
     */
    private Object orders(JSONObject params) {
        Object listed = read(ORDERS_PATH, params);
        JSONArray orders = listed instanceof JSONArray ? (JSONArray) listed : new JSONArray();
        JSONArray made = new JSONArray();
        for (JSONArray writes : records.values()) {
            for (Object write : writes) {
                JSONObject group = ((JSONObject) write).getJSONObject("createOrder");
                if (group != null) {
                    JSONObject item = new JSONObject(new LinkedHashMap<>(group)).fluentPut("orderId", group.get("id"))
                            .fluentPut("businessDataId", group.get("id")).fluentPut("orderNum", 1)
                            .fluentPut("originalPrice", group.get("price")).fluentPut("actualPrice", group.get("price"));
                    made.add(new JSONObject(new LinkedHashMap<>(group)).fluentPut("userId", ((JSONObject) write).get("userId"))
                            .fluentPut("serialNumber", group.get("orderGroupNo")).fluentPut("actualPayment", group.get("price"))
                            .fluentPut("status", group.getIntValue("needPay") == 0 ? 2 : group.getIntValue("status"))
                            .fluentPut("canPay", group.getIntValue(group.containsKey("canPay") ? "canPay" : "needPay"))
                            .fluentPut("orderInfoVOs", new JSONArray().fluentAdd(item)));
                }
            }
        }
        orders.addAll(narrowed(made, params));
        return orders;
    }

    /**
     * The me record, whose voucherCount and orderCount are the numbers of what 卡券 (the usable
     * vouchers, scene 0) and 订单 (all orders) list for the user.
     */
    private Object me(JSONObject params) {
        Object me = read(ME_PATH, params);
        Object vouchers = read(VOUCHERS_PATH, ((JSONObject) params.clone()).fluentPut("scene", 0));
        if (me instanceof JSONObject) {
            ((JSONObject) me).fluentPut("voucherCount", vouchers instanceof JSONArray ? ((JSONArray) vouchers).size() : 0)
                    .fluentPut("orderCount", ((JSONArray) orders(params)).size());
        }
        return me;
    }

    /**
     * 账户明细's row of a payment from the balance: the amount paid, out, now, with the service
     * (goodsName) and doctor of the order group paid (its own, or its first order's).
     */
    private static JSONObject statementRow(JSONObject group, BigDecimal amount, Object userId) {
        JSONObject order = find(group, record -> record.containsKey("goodsName"));
        order = order == null ? group : order;
        return new JSONObject().fluentPut("userId", userId).fluentPut("otherSideName", order.get("doctorName"))
                .fluentPut("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()))
                .fluentPut("amount", amount.negate()).fluentPut("backupTitle", order.get("goodsName"))
                .fluentPut("backup", order.get("doctorName") + " " + order.get("goodsName")).fluentPut("succFlag", 1);
    }

    /** An order group's amount: its price (an order a write made) or its actualPayment, or null. */
    private static BigDecimal price(JSONObject group) {
        return group.getBigDecimal(group.containsKey("price") ? "price" : "actualPayment");
    }

    /**
     * Takes the amount off those fields of what the user reads at the path, kept as the user's
     * record there (laid over the seed's).
     */
    private void charge(String path, Object userId, BigDecimal amount, String... fields) {
        JSONObject charged = new JSONObject().fluentPut("userId", userId);
        JSONObject data = (JSONObject) read(path, charged);
        if (data == null) {
            return;
        }
        for (String field : fields) {
            if (data.get(field) != null) {
                charged.put(field, data.getBigDecimal(field).subtract(amount));
            }
        }
        kept(path).add(withId(charged));
    }

    /** The first object, at any depth of the data (objects, lists, maps), that passes the test. */
    private static JSONObject find(Object data, Predicate<JSONObject> test) {
        if (data instanceof JSONObject && test.test((JSONObject) data)) {
            return (JSONObject) data;
        }
        for (Object child : data instanceof Map ? ((Map<?, ?>) data).values() : data instanceof Iterable ? (Iterable<?>) data : Collections.emptyList()) {
            JSONObject found = find(child, test);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private boolean validCode(String mobile, String code) {
        return code != null && (code.equals(codes.get(mobile)) || mobile.equals(tickets.get(code)));
    }

    private JSONObject user(String mobile) {
        for (Object user : kept(LOGIN_PATH)) {
            if (mobile != null && mobile.equals(((JSONObject) user).getString("mobile"))) {
                return (JSONObject) user;
            }
        }
        return null;
    }

    /**
     * The user as a sign-in answers it: without the password, with fresh tokens.
     */
    private JSONObject signedIn(JSONObject user) {
        JSONObject answer = new JSONObject(new HashMap<>(user));
        answer.remove("password");
        answer.remove(PAY_PASSWORD);
        answer.put("accessToken", UUID.randomUUID().toString());
        tokens.put(answer.getString("accessToken"), user);
        answer.put("refreshToken", UUID.randomUUID().toString());
        return answer;
    }

    /**
     * Keeps the write; added (the seed's "METHOD path" entry) gives the fields the server makes
     * (of a "$one" list, the first that the write's parameters narrow to), or, when it is no
     * object, the whole answer of a read sent as a write.
     */
    private Object write(String path, JSONObject params, Object added) {
        if (added instanceof JSONObject && ((JSONObject) added).containsKey(ONE)) {
            added = one((JSONObject) added, params);
        }
        if (added != null && !(added instanceof JSONObject)) {
            return added instanceof JSONArray ? narrowed((JSONArray) added, params) : added;
        }
        String id = params.getString("id");
        // A write names a kept record by its id, or by the field "$keys" gives for its path.
        String key = seed.getJSONObject(KEYS) == null ? null : seed.getJSONObject(KEYS).getString(path);
        String named = key == null ? null : params.getString(key);
        JSONObject record = null;
        for (Object kept : kept(path)) {
            if (id != null && id.equals(((JSONObject) kept).getString("id"))
                    || named != null && named.equals(((JSONObject) kept).getString(key))) {
                record = (JSONObject) kept;
                record.putAll(params);
                writeOrder.put(record, ++writes);
                break;
            }
        }
        if (record == null) {
            record = withId(params);
            kept(path).add(record);
        }
        added = worked(added, record);
        if (added != null) {
            record.putAll((JSONObject) made(added));
        }
        return record;
    }

    /**
     * A copy of the added fields with the values worked out from the record: "$bmi" (and the band
     * of {"$bmi": {..}}) from its height and weight, "$names" as the names of its codes.
     */
    private Object worked(Object added, JSONObject record) {
        if (!(added instanceof JSONObject)) {
            return added;
        }
        JSONObject worked = new JSONObject();
        for (Map.Entry<String, Object> field : ((JSONObject) added).entrySet()) {
            Object value = field.getValue();
            JSONObject bands = value instanceof JSONObject ? ((JSONObject) value).getJSONObject("$bmi") : null;
            if ("$names".equals(field.getKey())) {
                worked.putAll(names(seed.getJSONObject((String) value), record));
            } else if ("$bmi".equals(value) || bands != null) {
                Double bmi = bmi(record);
                if (bmi != null) {
                    worked.put(field.getKey(), bands == null ? bmi : band(bands, bmi));
                }
            } else {
                worked.put(field.getKey(), value);
            }
        }
        return worked;
    }

    /**
     * The BMI (one decimal) of the record's height in cm and weight in kg, or null without them.
     */
    private static Double bmi(JSONObject record) {
        double height = record.getDoubleValue("height") / 100;
        double weight = record.getDoubleValue("weight");
        return height > 0 && weight > 0 ? Math.round(weight / (height * height) * 10) / 10.0 : null;
    }

    /**
     * The name of the band (name: its lowest value) that the value falls in.
     */
    private static String band(JSONObject bands, double value) {
        String band = null;
        for (String name : bands.keySet()) {
            if (value >= bands.getDoubleValue(name) && (band == null || bands.getDoubleValue(name) > bands.getDoubleValue(band))) {
                band = name;
            }
        }
        return band;
    }

    /**
     * For each field of the record that names a map of codes to names in options, "<field>Content":
     * the names of the field's ";"-separated codes, joined by ";".
     */
    private static JSONObject names(JSONObject options, JSONObject record) {
        JSONObject names = new JSONObject();
        for (String field : options == null ? Collections.<String>emptySet() : options.keySet()) {
            if (record.getString(field) != null && options.get(field) instanceof JSONObject) {
                StringBuilder content = new StringBuilder();
                for (String code : record.getString(field).split(";")) {
                    String name = options.getJSONObject(field).getString(code);
                    if (name != null) {
                        content.append(content.length() == 0 ? "" : ";").append(name);
                    }
                }
                names.put(field + "Content", content.toString());
            }
        }
        return names;
    }

    /**
     * A copy of a seed value with "$id" made a new number of the counter and "$now" the time.
     */
    private Object made(Object value) {
        if ("$id".equals(value)) {
            return String.valueOf(++lastId);
        }
        if ("$now".equals(value)) {
            return System.currentTimeMillis();
        }
        if (value instanceof JSONObject) {
            JSONObject copy = new JSONObject();
            for (Map.Entry<String, Object> field : ((JSONObject) value).entrySet()) {
                copy.put(field.getKey(), made(field.getValue()));
            }
            return copy;
        }
        if (value instanceof JSONArray) {
            JSONArray copy = new JSONArray();
            for (Object item : (JSONArray) value) {
                copy.add(made(item));
            }
            return copy;
        }
        return value;
    }

    private Object delete(String path, JSONObject params) {
        // What "$links" reads at this path is deleted there too.
        Object links = seed.getJSONObject(LINKS) == null ? null : seed.getJSONObject(LINKS).get(path);
        for (Object link : links instanceof JSONArray ? (JSONArray) links : Collections.singletonList(links)) {
            if (link != null) {
                delete((String) link, params);
            }
        }
        for (Iterator<Object> it = kept(path).iterator(); it.hasNext(); ) {
            JSONObject record = (JSONObject) it.next();
            boolean matches = true;
            for (Map.Entry<String, Object> param : params.entrySet()) {
                matches &= String.valueOf(param.getValue()).equals(record.getString(param.getKey()));
            }
            if (matches) {
                it.remove();
            }
        }
        return null;
    }

    /**
     * The page a read asks for with pageNo (from 1) and pageSize: of its list, or of each list of
     * the object it answers; all of it where it asks for none.
     */
    private static Object paged(Object data, JSONObject params) {
        Integer size = params.getInteger("pageSize");
        if (size == null || size <= 0 || params.get("pageNo") == null) {
            return data;
        }
        if (data instanceof JSONArray) {
            JSONArray list = (JSONArray) data;
            int from = Math.min(Math.max(params.getIntValue("pageNo") - 1, 0) * size, list.size());
            return new JSONArray(new ArrayList<>(list.subList(from, Math.min(from + size, list.size()))));
        }
        if (data instanceof JSONObject) {
            JSONObject page = new JSONObject(new LinkedHashMap<>((JSONObject) data));
            page.replaceAll((name, value) -> value instanceof JSONArray ? paged(value, params) : value);
            return page;
        }
        return data;
    }

    private Object read(String path, JSONObject params) {
        JSONArray found = new JSONArray();
        found.addAll(kept(path));
        Object links = seed.getJSONObject(LINKS) == null ? null : seed.getJSONObject(LINKS).get(path);
        JSONArray linked = links instanceof JSONArray ? (JSONArray) links : new JSONArray();
        if (links instanceof String) {
            linked.add(links);
        }
        for (Object link : linked) {
            found.addAll(kept((String) link));
        }
        found.sort(Comparator.comparing(record -> writeOrder.getOrDefault(record, 0L)));
        String id = params.getString("id");
        for (Object record : found) {
            if (id != null && id.equals(((JSONObject) record).getString("id"))) {
                return record;
            }
        }
        found = naming(narrowed(found, params), seed.get(path), params);
        // A copy, so that laying the kept records over it leaves the seed as it is.
        Object seeded = JSON.parse(JSON.toJSONString(seed.get(path)));
        if (seeded instanceof JSONObject && ((JSONObject) seeded).containsKey(ONE)) {
            seeded = one((JSONObject) seeded, params);
            if (seeded == null && !found.isEmpty()) {
                seeded = new JSONObject();
            }
        } else if (seeded instanceof JSONArray) {
            seeded = narrowed((JSONArray) seeded, params);
        } else if (seeded instanceof JSONObject) {
            for (Map.Entry<String, Object> field : ((JSONObject) seeded).entrySet()) {
                // A typed word narrows each list of the object (a search's results, its suggested words).
                if (field.getValue() instanceof JSONArray && params.keySet().stream().anyMatch(BackendStandIn::typed)) {
                    field.setValue(narrowed((JSONArray) field.getValue(), params));
                }
                // {"$count": list}: how many records of that list (the seed's at a path, or the object's) the read narrows to.
                Object count = field.getValue() instanceof JSONObject ? ((JSONObject) field.getValue()).get(COUNT) : null;
                if (count != null) {
                    Object list = seed.containsKey(count) ? seed.get(count) : ((JSONObject) seed.get(path)).get(count);
                    field.setValue(narrowed((JSONArray) list, params).size());
                }
            }
        }
        seeded = each(path, seeded, params);
        if (found.isEmpty()) {
            return seeded;
        }
        Object keys = seed.getJSONObject(KEYS) == null ? null : seed.getJSONObject(KEYS).get(path);
        if (seeded instanceof JSONObject) {
            for (Object kept : found) {
                String into = into((JSONObject) kept);
                if (into != null) {
                    ((JSONArray) ((JSONObject) seeded).computeIfAbsent(into, name -> new JSONArray())).add(kept);
                } else if (!laidOver(seeded, key(keys, (JSONObject) kept), (JSONObject) kept)) {
                    layOver((JSONObject) seeded, (JSONObject) kept);
                }
            }
            return seeded;
        }
        JSONArray list = seeded instanceof JSONArray ? (JSONArray) seeded : new JSONArray();
        for (Object kept : found) {
            // A record that holds a key is laid over those with its value, and is none of its own.
            String held = key(keys, (JSONObject) kept);
            if (held == null) {
                list.add(kept);
            } else {
                laidOver(list, held, (JSONObject) kept);
            }
        }
        return list;
    }

    /**
     * The seeded list with one more record (today's, even with none) for each write "$each" names
     * for the read: its list holds each entry of the list of each kept write that the read narrows
     * to, under which the write's other fields lie, and the read's "$keys" field made of the
     * write's id and the place.
     */
    private Object each(String path, Object seeded, JSONObject params) {
        JSONObject each = seed.getJSONObject(EACH) == null ? null : seed.getJSONObject(EACH).getJSONObject(path);
        for (String write : each == null ? Collections.<String>emptySet() : each.keySet()) {
            String name = each.getString(write);
            JSONArray entries = new JSONArray();
            for (Object kept : narrowed(kept(write), params)) {
                JSONArray list = ((JSONObject) kept).getJSONArray(name);
                for (int i = 0; list != null && i < list.size(); i++) {
                    JSONObject entry = (JSONObject) ((JSONObject) kept).clone();
                    entry.remove(name);
                    entry.putAll(list.getJSONObject(i));
                    entry.put(key(seed.getJSONObject(KEYS).get(path), null), ((JSONObject) kept).getString("id") + "-" + i);
                    entries.add(entry);
                }
            }
            seeded = seeded instanceof JSONArray ? seeded : new JSONArray();
            ((JSONArray) seeded).add(new JSONObject().fluentPut(name, entries));
        }
        return seeded;
    }

    /**
     * Of a {"$one": [...]} entry, the first record that the parameters narrow to, or null.
     */
    private static Object one(JSONObject entry, JSONObject params) {
        JSONArray one = narrowed(entry.getJSONArray(ONE), params);
        return one.isEmpty() ? null : one.get(0);
    }

    /**
     * The records whose fields equal the parameters of the same name (a field a record lacks
     * narrows nothing, nor does a time or date that a read sends: it bounds, it names no record);
     * a typed word keeps the records whose text, at any depth, holds it.
     */
    private static JSONArray narrowed(JSONArray records, JSONObject params) {
        JSONArray narrowed = new JSONArray();
        for (Object record : records) {
            boolean matches = true;
            for (Map.Entry<String, Object> param : params.entrySet()) {
                String name = param.getKey();
                Object field = record instanceof JSONObject && !bounds(name) ? ((JSONObject) record).get(name) : null;
                matches &= typed(name) ? holds(record, String.valueOf(param.getValue()))
                        : field == null || String.valueOf(field).equals(String.valueOf(param.getValue()));
            }
            if (matches) {
                narrowed.add(record);
            }
        }
        return narrowed;
    }

    /** A time or date that a read sends: it bounds the list, it names no record. */
    private static boolean bounds(String name) {
        return name.endsWith("Time") || name.endsWith("Date");
    }

    /** A typed word, as the app's searches send it: "keyword" (or "keyWord"). */
    private static boolean typed(String name) {
        return "keyword".equalsIgnoreCase(name);
    }

    /** Whether a text of the value (a record, a list, a word), at any depth, holds the word. */
    private static boolean holds(Object value, String word) {
        for (Object child : value instanceof JSONObject ? ((JSONObject) value).values()
                : value instanceof JSONArray ? (JSONArray) value : Collections.emptyList()) {
            if (holds(child, word)) {
                return true;
            }
        }
        return value instanceof String && ((String) value).contains(word);
    }

    /**
     * The kept records that hold each field the read narrows by (a parameter that a seeded record,
     * or the seeded object, holds as a field): a write that names no record of the read (a follow
     * of a team, read with a doctorId) is laid over none of them.
     */
    private static JSONArray naming(JSONArray kept, Object seeded, JSONObject params) {
        Object records = seeded instanceof JSONObject && ((JSONObject) seeded).containsKey(ONE)
                ? ((JSONObject) seeded).get(ONE) : seeded;
        JSONArray naming = new JSONArray();
        for (Object record : kept) {
            boolean names = true;
            for (String name : params.keySet()) {
                for (Object one : records instanceof JSONArray ? (JSONArray) records : Collections.singletonList(records)) {
                    names &= typed(name) || bounds(name) || !(one instanceof JSONObject)
                            || !((JSONObject) one).containsKey(name) || ((JSONObject) record).containsKey(name);
                }
            }
            if (names) {
                naming.add(record);
            }
        }
        return naming;
    }

    /**
     * The list of a read's object that a kept record goes into ("$into": {"/write/path": "list"}),
     * or null.
     */
    private String into(JSONObject record) {
        JSONObject into = seed.getJSONObject(INTO);
        for (String path : into == null ? Collections.<String>emptySet() : into.keySet()) {
            for (Object kept : kept(path)) {
                if (kept == record) {
                    return into.getString(path);
                }
            }
        }
        return null;
    }

    /** Lays the kept record's fields over the seeded record, which keeps its own id. */
    private static void layOver(JSONObject seeded, JSONObject kept) {
        Object id = seeded.get("id");
        seeded.putAll(kept);
        if (id != null) {
            seeded.put("id", id);
        }
    }

    /**
     * Of a read's "$keys" (a field, or a list of them), the first that the kept record holds (of no
     * record, the first), or null.
     */
    private static String key(Object keys, JSONObject kept) {
        for (Object key : keys instanceof JSONArray ? (JSONArray) keys : Collections.singletonList(keys)) {
            if (key != null && (kept == null || kept.get(key) != null)) {
                return (String) key;
            }
        }
        return null;
    }

    /**
     * Lays the kept record over each object (in data, at any depth) that holds the same value of
     * the key; false where there is none.
     */
    private static boolean laidOver(Object data, String key, JSONObject kept) {
        if (key == null || kept.get(key) == null) {
            return false;
        }
        if (data instanceof JSONObject && String.valueOf(kept.get(key)).equals(String.valueOf(((JSONObject) data).get(key)))) {
            layOver((JSONObject) data, kept);
            return true;
        }
        Iterable<Object> children = data instanceof JSONObject ? ((JSONObject) data).values()
                : data instanceof JSONArray ? (JSONArray) data : Collections.emptyList();
        boolean laid = false;
        for (Object child : children) {
            laid |= laidOver(child, key, kept);
        }
        return laid;
    }

    private JSONArray kept(String path) {
        JSONArray list = records.get(path);
        if (list == null) {
            list = new JSONArray();
            records.put(path, list);
        }
        return list;
    }

    private JSONObject withId(JSONObject record) {
        writeOrder.put(record, ++writes);
        if (record.getString("id") == null) {
            record.put("id", String.valueOf(++lastId));
        }
        return record;
    }

    /**
     * The query, then the form, multipart or JSON body, as one object.
     */
    private JSONObject parameters(HttpExchange exchange) throws IOException {
        JSONObject params = new JSONObject();
        decodeForm(exchange.getRequestURI().getRawQuery(), params);
        byte[] bytes = readAll(exchange.getRequestBody());
        String body = new String(bytes, StandardCharsets.UTF_8).trim();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (body.isEmpty()) {
            return params;
        }
        if (type != null && type.startsWith("multipart/form-data")) {
            decodeMultipart(bytes, type.substring(type.indexOf("boundary=") + "boundary=".length()), params);
        } else if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            decodeForm(body, params);
        } else if (body.startsWith("{")) {
            params.putAll(JSON.parseObject(body));
        } else {
            params.put("body", JSON.parse(body));
        }
        return params;
    }

    private static void decodeForm(String form, JSONObject params) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /**
     * Each part of a multipart form: a field's text, or for a file the URL where this server
     * answers its bytes.
     */
    private void decodeMultipart(byte[] body, String boundary, JSONObject params) {
        byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1), 0);
        while (start >= 0 && body.length > start + delimiter.length && body[start + delimiter.length - 2] != '-') {
            int headers = indexOf(body, "\r\n".getBytes(StandardCharsets.ISO_8859_1), start) + 2;
            int content = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headers) + 4;
            int end = indexOf(body, delimiter, content);
            String head = new String(body, headers, content - headers, StandardCharsets.UTF_8);
            byte[] value = Arrays.copyOfRange(body, content, end);
            String name = head.replaceAll("(?s).*\\bname=\"([^\"]*)\".*", "$1");
            if (head.contains("filename=")) {
                String number = String.valueOf(++lastId);
                files.put(number, value);
                params.put(name, "http://127.0.0.1:" + getPort() + FILES_PATH + number);
            } else {
                params.put(name, new String(value, StandardCharsets.UTF_8));
            }
            start = end + 2;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        for (int i = from; i <= data.length - pattern.length; i++) {
            int j = 0;
            while (j < pattern.length && data[i + j] == pattern[j]) {
                j++;
            }
            if (j == pattern.length) {
                return i;
            }
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static JSONObject success(Object data) {
        JSONObject answer = new JSONObject();
        answer.put("result", "1");
        answer.put("message", "成功");
        answer.put("data", data);
        return answer;
    }

    private static JSONObject failure(String result, String message) {
        JSONObject answer = new JSONObject();
        answer.put("result", result);
        answer.put("message", message);
        return answer;
    }
}
