/*
 * A plain stand-in of the app's backend (the /yb-api/... server that the thunder XApi_Rpc clients
 * and commons.rest call). It is no copy of that server: it keeps what the app sends and answers
 * from that and from a seed file, in the envelope thunder's DefaultResultGenerator reads:
 * {"result": "1", "message": ..., "data": ...}; any other result is an error.
 *
 * Seed file (JSON object), all parts optional:
 *   "/yb-api/some/path": data      answered by a read (GET) of that path;
 *   "$links": {"/read/path": "/write/path"}   a read of /read/path also returns what was
 *                                              written to /write/path;
 *   "/yb-api/security/api": [{"mobile": "...", "password": "...", ...}]   users who can sign in;
 *   "/yb-api/other/path": {"$result": "-8", "$message": "..."}   that path answers this error;
 *   "POST /yb-api/write/path": {...}   (or "PUT ...") the fields the server adds to that write's
 *                                      answer, laid over the kept record: "$id" stands for a new
 *                                      number of the stand-in's counter, "$now" for the time in ms;
 *   "POST /yb-api/list/path": [...]    a list the app reads with a POST: answered, nothing kept.
 * A write (POST/PUT) keeps its parameters (query, form or JSON body) as a record with an "id";
 * a write that names a kept id updates that record; a DELETE removes the kept records whose fields
 * equal all that it sends (an id, a doctorId, ...). A read answers
 * the record with the id asked for; else, if the seed holds an object there, that object with the
 * last kept record laid over it; else the seed's list (if any) followed by the kept records.
 * Sign-in: captcha/send issues a code for a phone (printed to stdout), captcha/verification
 * (or checkvalidcode) checks it, userregister keeps a user (phone, password and a valid code), login checks phone and
 * password and answers the user with a token; modifypassword sets the password of the user with
 * that mobile, or of the token's user when the old password it names is right.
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
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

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
    private static final String LINKS = "$links";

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
    private final SecureRandom random = new SecureRandom();
    private long lastId;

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
    }

    /**
     * Starts the stand-in on 127.0.0.1 (port 0: a free port) with the given seed file (or none).
     */
    public static BackendStandIn start(int port, String seedFile) throws IOException {
        JSONObject seed = seedFile == null ? new JSONObject()
                : JSON.parseObject(new String(Files.readAllBytes(Paths.get(seedFile)), StandardCharsets.UTF_8));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        BackendStandIn standIn = new BackendStandIn(server, seed == null ? new JSONObject() : seed);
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
            JSONObject params = parameters(exchange);
            String method = exchange.getRequestMethod();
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
            } else if ("POST".equals(method) || "PUT".equals(method)) {
                answer = success(write(path, params, seed.get(method + " " + path)));
            } else if ("DELETE".equals(method)) {
                answer = success(delete(path, params));
            } else {
                answer = success(read(path, params));
            }
        } catch (RuntimeException e) {
            answer = failure("-1", "系统错误: " + e);
        }
        byte[] bytes = answer.toJSONString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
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
        answer.put("accessToken", UUID.randomUUID().toString());
        tokens.put(answer.getString("accessToken"), user);
        answer.put("refreshToken", UUID.randomUUID().toString());
        return answer;
    }

    /**
     * Keeps the write; added (the seed's "METHOD path" entry) gives the fields the server makes,
     * or, when it is no object, the whole answer of a read sent as a write.
     */
    private Object write(String path, JSONObject params, Object added) {
        if (added != null && !(added instanceof JSONObject)) {
            return added;
        }
        String id = params.getString("id");
        JSONObject record = null;
        for (Object kept : kept(path)) {
            if (id != null && id.equals(((JSONObject) kept).getString("id"))) {
                record = (JSONObject) kept;
                record.putAll(params);
                break;
            }
        }
        if (record == null) {
            record = withId(params);
            kept(path).add(record);
        }
        if (added != null) {
            record.putAll((JSONObject) made(added));
        }
        return record;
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

    private Object read(String path, JSONObject params) {
        JSONArray found = new JSONArray();
        found.addAll(kept(path));
        JSONObject links = seed.getJSONObject(LINKS);
        if (links != null && links.getString(path) != null) {
            found.addAll(kept(links.getString(path)));
        }
        String id = params.getString("id");
        for (Object record : found) {
            if (id != null && id.equals(((JSONObject) record).getString("id"))) {
                return record;
            }
        }
        Object seeded = seed.get(path);
        if (found.isEmpty()) {
            return seeded;
        }
        if (seeded instanceof JSONObject) {
            JSONObject merged = new JSONObject(new HashMap<>((JSONObject) seeded));
            merged.putAll((JSONObject) found.get(found.size() - 1));
            return merged;
        }
        JSONArray list = new JSONArray();
        if (seeded instanceof JSONArray) {
            list.addAll((JSONArray) seeded);
        }
        list.addAll(found);
        return list;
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
        if (record.getString("id") == null) {
            record.put("id", String.valueOf(++lastId));
        }
        return record;
    }

    /**
     * The query, then the form or JSON body, as one object.
     */
    private static JSONObject parameters(HttpExchange exchange) throws IOException {
        JSONObject params = new JSONObject();
        decodeForm(exchange.getRequestURI().getRawQuery(), params);
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8).trim();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (body.isEmpty()) {
            return params;
        }
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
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
