package stubs.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stands in for the store back end that the app calls (a server that can't be had): on 127.0.0.1
 * port 80 (alarm-server.example, www.backend.example) and port 443 (alarm-server.example for the
 * login, www.batteryhub.example, www.server.example, www.api-host.example), reached by those
 * names through stubs/hosts. Every endpoint answers by its
 * path on either port, `{"code":"200","data":...}` or `{"code":"201","msg":...}`, computed from
 * stubs/backend.json (system property stubs.backend.data) and from what it was sent before.
 * The TLS key is the PKCS12 file that the build makes with keytool, the same file the test JVM
 * trusts (javax.net.ssl.trustStore / trustStorePassword).
 *
 * For tests and the launcher: start(), stop(), reset(), received(), last(endpoint), state().
 */
public final class BackendStub {
    /** One request as it arrived; endpoint is the last path segment, e.g. "logic". */
    public static final class Received {
        public final String method, scheme, host, path, endpoint;
        /** Query string and form body parameters, decoded, in the order sent. */
        public final Map<String, String> params;

        Received(String method, String scheme, String host, String path, Map<String, String> params) {
            this.method = method;
            this.scheme = scheme;
            this.host = host;
            this.path = path;
            this.endpoint = path.substring(path.lastIndexOf('/') + 1);
            this.params = Collections.unmodifiableMap(params);
        }

        @Override
        public String toString() {
            return method + " " + scheme + "://" + host + path + " " + params;
        }
    }

    private static final String SERVERS_KEY = "stubs.backend.servers";
    private static final String[] SETUP_KEYS = {"user_id", "device_id", "device_name", "store_id",
            "floor_id", "desk_id", "long_lat", "logic_address", "office_address"};

    private static HttpServer http;
    private static HttpsServer https;
    private static JSONObject data;
    private static final List<Received> received = new ArrayList<>();

    private BackendStub() {
    }

    /** Starts both ports; does nothing when already running. */
    public static synchronized void start() {
        if (http != null) {
            return;
        }
        // A copy of this class from another class loader (another Robolectric sandbox) may still
        // hold the ports: its servers are JDK objects, so they can be stopped from here.
        Object old = System.getProperties().get(SERVERS_KEY);
        if (old instanceof HttpServer[]) {
            for (HttpServer s : (HttpServer[]) old) {
                s.stop(0);
            }
        }
        try {
            if (data == null) {
                data = load();
            }
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
            https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
            http.createContext("/", exchange -> handle(exchange, "http"));
            https.createContext("/", exchange -> handle(exchange, "https"));
            http.start();
            https.start();
        } catch (IOException e) {
            stop();
            throw new UncheckedIOException(e);
        } catch (Exception e) {
            stop();
            throw new IllegalStateException(e);
        }
        System.getProperties().put(SERVERS_KEY, new HttpServer[]{http, https});
    }

    public static synchronized void stop() {
        Object running = System.getProperties().get(SERVERS_KEY);
        if (running instanceof HttpServer[] && ((HttpServer[]) running)[0] == http) {
            System.getProperties().remove(SERVERS_KEY);
        }
        if (http != null) {
            http.stop(0);
        }
        if (https != null) {
            https.stop(0);
        }
        http = null;
        https = null;
    }

    /** Back to the data file as it is, with nothing received. */
    public static synchronized void reset() {
        try {
            data = load();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        received.clear();
    }

    /** Every request received since the start or the last reset, oldest first. */
    public static synchronized List<Received> received() {
        return new ArrayList<>(received);
    }

    /** The parameters of the last request to this endpoint (e.g. "logic"), or null. */
    public static synchronized Map<String, String> last(String endpoint) {
        for (int i = received.size() - 1; i >= 0; i--) {
            if (received.get(i).endpoint.equals(endpoint)) {
                return received.get(i).params;
            }
        }
        return null;
    }

    /** A copy of the data as it is now (the file plus devices, error_logs, blue_exp kept since). */
    public static synchronized JSONObject state() {
        try {
            return new JSONObject(data().toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the stub on its own until the process is ended. */
    public static void main(String[] args) {
        start();
        System.out.println("BackendStub on 127.0.0.1:80 and :443");
    }

    private static JSONObject data() {
        if (data == null) {
            reset();
        }
        return data;
    }

    private static JSONObject load() throws IOException, JSONException {
        String file = System.getProperty("stubs.backend.data", "stubs/backend.json");
        return new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
    }

    private static SSLContext sslContext() throws Exception {
        String file = System.getProperty("javax.net.ssl.trustStore", "target/stub/backend.p12");
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword", "changeit").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(Paths.get(file))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    private static void handle(HttpExchange exchange, String scheme) throws IOException {
        int status = 200;
        String reply;
        try {
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type == null || type.contains("x-www-form-urlencoded")) {
                parseForm(body, params);
            }
            String path = exchange.getRequestURI().getPath();
            synchronized (BackendStub.class) {
                received.add(new Received(exchange.getRequestMethod(), scheme,
                        exchange.getRequestHeaders().getFirst("Host"), path, params));
                reply = answer(path, params);
            }
            if (reply == null) {
                status = 404;
                reply = "{\"code\":\"404\",\"msg\":" + JSONObject.quote("No such endpoint: " + path) + "}";
            }
        } catch (Exception e) {
            status = 500;
            reply = "{\"code\":\"500\",\"msg\":" + JSONObject.quote(e.toString()) + "}";
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static String answer(String path, Map<String, String> p) throws JSONException {
        switch (path) {
            case "/api/wireless/logic": return logic(p);
            case "/api/wireless/getStoreList": return storeList(p);
            case "/api/wireless/getFloorList": return floorList(p);
            case "/api/wireless/getDeskList": return deskList(p);
            case "/api/wireless/setUserDeviceInfo": return setUserDeviceInfo(p);
            case "/api/wireless/saveBlueTooth": return deviceUpdate(p, "mac_address", v(p, "mac_address"));
            case "/api/wireless/releaseBlueTooth": return deviceUpdate(p, "mac_address", "");
            case "/api/wireless/saveBlueAlertStatus": return deviceUpdate(p, "alert_status", v(p, "alert_status"));
            case "/api/wireless/saveDevicePower": return deviceUpdate(p, "power", v(p, "power"));
            case "/api/wireless/get_mac_address_by_device_code": return macAddress(p);
            case "/api/wireless/save_error_log": return saveErrorLog(p);
            case "/api/wireless/get_all_phone": return allPhones();
            case "/api/wireless/get_phone_info_by_id": return phoneInfo(p);
            case "/api/data/save_blue_exp": return saveBlueExp(p);
            default: return null;
        }
    }

    /* Login: the account's password, then this device_code's device_id (a new one the first time). */
    private static String logic(Map<String, String> p) throws JSONException {
        JSONObject account = find(data().optJSONArray("accounts"), "username", v(p, "username"));
        if (account == null || !account.optString("password").equals(v(p, "password"))) {
            return fail("Account password is wrong...");
        }
        JSONObject device = find(data().optJSONArray("devices"), "device_code", v(p, "device_code"));
        if (device == null) {
            int id = data().optInt("next_device_id");
            data().put("next_device_id", id + 1);
            device = new JSONObject().put("device_id", String.valueOf(id)).put("device_code", v(p, "device_code"));
            data().getJSONArray("devices").put(device);
        }
        // A device already set up by this user keeps its store and place; otherwise the account's store.
        JSONObject setup = account.optString("user_id").equals(device.optString("user_id")) ? device : new JSONObject();
        device.put("user_id", account.optString("user_id")).put("device_type", v(p, "device_type"));
        String storeId = setup.optString("store_id", account.optString("store_id"));
        JSONObject store = child(company(account.optString("company_id")), "stores", "store_id", storeId);
        if (store == null) {
            store = new JSONObject();
        }
        return ok(new JSONObject()
                .put("user_id", account.optString("user_id"))
                .put("username", account.optString("username"))
                .put("company_id", account.optString("company_id"))
                .put("store_id", storeId)
                .put("long_lat", setup.optString("long_lat", store.optString("long_lat")))
                .put("logic_address", setup.optString("logic_address", store.optString("store_address")))
                .put("office_address", setup.optString("office_address", store.optString("store_name")))
                .put("device_id", device.optString("device_id")));
    }

    private static String storeList(Map<String, String> p) throws JSONException {
        JSONObject company = company(v(p, "company_id"));
        if (company == null) {
            return fail("Company does not exist");
        }
        JSONArray out = new JSONArray();
        JSONArray stores = company.optJSONArray("stores");
        for (int i = 0; i < stores.length(); i++) {
            JSONObject s = stores.getJSONObject(i);
            out.put(new JSONObject()
                    .put("id", s.optString("store_id")).put("name", s.optString("store_name"))
                    .put("store_id", s.optString("store_id")).put("store_name", s.optString("store_name"))
                    .put("store_address", s.optString("store_address")).put("long_lat", s.optString("long_lat"))
                    .put("company_id", company.optString("company_id")).put("update_time", s.optString("update_time")));
        }
        return ok(out);
    }

    private static String floorList(Map<String, String> p) throws JSONException {
        JSONObject store = child(company(v(p, "company_id")), "stores", "store_id", v(p, "store_id"));
        if (store == null) {
            return fail("Store does not exist");
        }
        JSONArray out = new JSONArray();
        JSONArray floors = store.optJSONArray("floors");
        for (int i = 0; i < floors.length(); i++) {
            JSONObject f = floors.getJSONObject(i);
            out.put(new JSONObject()
                    .put("id", f.optString("floor_id")).put("name", f.optString("floor_name"))
                    .put("floor_id", f.optString("floor_id")).put("floor_name", f.optString("floor_name"))
                    .put("store_id", store.optString("store_id")).put("update_time", f.optString("update_time")));
        }
        return ok(out);
    }

    private static String deskList(Map<String, String> p) throws JSONException {
        JSONObject store = child(company(v(p, "company_id")), "stores", "store_id", v(p, "store_id"));
        JSONObject floor = child(store, "floors", "floor_id", v(p, "floor_id"));
        if (floor == null) {
            return fail("Floor does not exist");
        }
        JSONArray out = new JSONArray();
        JSONArray desks = floor.optJSONArray("desks");
        for (int i = 0; i < desks.length(); i++) {
            JSONObject d = desks.getJSONObject(i);
            out.put(new JSONObject()
                    .put("id", d.optString("desk_id")).put("name", d.optString("desk_name"))
                    .put("desk_id", d.optString("desk_id")).put("desk_name", d.optString("desk_name"))
                    .put("floor_id", floor.optString("floor_id")).put("floor_name", floor.optString("floor_name"))
                    .put("store_id", store.optString("store_id")).put("update_time", d.optString("update_time")));
        }
        return ok(out);
    }

    /* The device's place in the store: kept on the device, and answered back. */
    private static String setUserDeviceInfo(Map<String, String> p) throws JSONException {
        JSONObject device = find(data().optJSONArray("devices"), "device_id", v(p, "device_id"));
        if (device == null) {
            return fail("Device does not exist");
        }
        JSONObject account = find(data().optJSONArray("accounts"), "user_id", v(p, "user_id"));
        if (account == null) {
            return fail("User does not exist");
        }
        JSONObject store = child(company(account.optString("company_id")), "stores", "store_id", v(p, "store_id"));
        JSONObject floor = child(store, "floors", "floor_id", v(p, "floor_id"));
        if (child(floor, "desks", "desk_id", v(p, "desk_id")) == null) {
            return fail("Store, floor or desk does not exist");
        }
        JSONObject out = new JSONObject();
        for (String key : SETUP_KEYS) {
            device.put(key, v(p, key));
            out.put(key, v(p, key));
        }
        return ok(out);
    }

    /* saveBlueTooth, releaseBlueTooth, saveBlueAlertStatus, saveDevicePower: one field of a device. */
    private static String deviceUpdate(Map<String, String> p, String key, String value) throws JSONException {
        JSONObject device = find(data().optJSONArray("devices"), "device_id", v(p, "device_id"));
        if (device == null) {
            return fail("Device does not exist");
        }
        device.put(key, value);
        JSONObject out = new JSONObject().put("device_id", device.optString("device_id")).put(key, value);
        if (p.containsKey("store_id")) {
            out.put("store_id", v(p, "store_id"));
        }
        return ok(out);
    }

    private static String macAddress(Map<String, String> p) throws JSONException {
        JSONObject device = find(data().optJSONArray("devices"), "device_code", v(p, "device_code"));
        if (device == null) {
            return fail("Device does not exist");
        }
        return ok(new JSONObject().put("device_id", device.optString("device_id"))
                .put("mac_address", device.optString("mac_address")));
    }

    private static String saveErrorLog(Map<String, String> p) throws JSONException {
        JSONArray logs = data().getJSONArray("error_logs");
        logs.put(new JSONObject().put("id", logs.length() + 1).put("device_id", v(p, "device_id")).put("log", v(p, "log")));
        return ok(new JSONObject().put("id", logs.length()));
    }

    private static String allPhones() throws JSONException {
        JSONArray phones = data().optJSONArray("phones");
        JSONArray out = new JSONArray();
        for (int i = 0; i < phones.length(); i++) {
            JSONObject phone = phones.getJSONObject(i);
            out.put(new JSONObject().put("id", phone.optString("id"))
                    .put("phone_name", phone.optString("phone_name")).put("is_del", phone.optString("is_del")));
        }
        return ok(out);
    }

    /* des_set goes as a string holding JSON, which the app parses again. */
    private static String phoneInfo(Map<String, String> p) throws JSONException {
        JSONObject phone = find(data().optJSONArray("phones"), "id", v(p, "phone_id"));
        if (phone == null) {
            return fail("Phone model does not exist");
        }
        return ok(new JSONObject().put("id", phone.optString("id"))
                .put("phone_name", phone.optString("phone_name")).put("is_del", phone.optString("is_del"))
                .put("des_set", phone.optJSONObject("des_set").toString()));
    }

    /* A charging change: type, requestData (JSON with device_id, action...), device_info (JSON). */
    private static String saveBlueExp(Map<String, String> p) throws JSONException {
        JSONObject request;
        JSONObject deviceInfo;
        try {
            request = new JSONObject(v(p, "requestData"));
            deviceInfo = new JSONObject(v(p, "device_info"));
        } catch (JSONException e) {
            return fail("requestData and device_info must be JSON");
        }
        JSONObject device = find(data().optJSONArray("devices"), "device_id", request.optString("device_id"));
        if (device == null) {
            return fail("Device does not exist");
        }
        device.put("charge_action", request.opt("action"));
        JSONArray events = data().getJSONArray("blue_exp");
        events.put(new JSONObject().put("id", events.length() + 1).put("type", v(p, "type"))
                .put("requestData", request).put("device_info", deviceInfo));
        return ok(new JSONObject().put("id", events.length()));
    }

    private static JSONObject company(String companyId) {
        return find(data().optJSONArray("companies"), "company_id", companyId);
    }

    private static JSONObject child(JSONObject parent, String list, String key, String value) {
        return parent == null ? null : find(parent.optJSONArray(list), key, value);
    }

    private static JSONObject find(JSONArray array, String key, String value) {
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null && item.optString(key).equals(value)) {
                return item;
            }
        }
        return null;
    }

    private static String v(Map<String, String> p, String key) {
        String value = p.get(key);
        return value == null ? "" : value;
    }

    private static String ok(Object data) throws JSONException {
        return new JSONObject().put("code", "200").put("data", data).toString();
    }

    private static String fail(String msg) throws JSONException {
        return new JSONObject().put("code", "201").put("msg", msg).toString();
    }
}
