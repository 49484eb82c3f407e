// Stand-in for the app's backend (it cannot be had here): a small working HTTP/JSON API server on
// the JDK's HTTP server, listening on loopback only. It loads users, offers, rewards and the spin
// segments from a JSON data file, keeps coins, coin history and reward requests in memory, and
// computes every answer from that data and the requests before it.
// Run alone: java apiserver.ApiServer [port] [data file] (see README.md).
package apiserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiServer {
    private static final String PREFIX = "/api/v1/";
    private final HttpServer server;
    private final String dataFile;
    private JSONObject data;
    private final Map<String, JSONObject> users = new HashMap<>();
    private final List<JSONObject> history = new ArrayList<>();
    private final List<JSONObject> rewardRequests = new ArrayList<>();
    private final Set<String> claims = new HashSet<>();
    private final Map<String, Integer> spinsUsed = new HashMap<>();

    public ApiServer(int port, String dataFile) throws IOException, JSONException {
        this.dataFile = dataFile;
        reset();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public static void main(String[] args) throws Exception {
        ApiServer api = new ApiServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                args.length > 1 ? args[1] : "stubs/server/api-data.json");
        api.start();
        System.out.println("API server on http://127.0.0.1:" + api.port() + "/");
    }

    /** Reloads the data file and forgets every request since. */
    public synchronized void reset() throws IOException, JSONException {
        data = new JSONObject(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8));
        users.clear();
        history.clear();
        rewardRequests.clear();
        claims.clear();
        spinsUsed.clear();
        JSONArray list = data.getJSONArray("users");
        for (int i = 0; i < list.length(); i++) {
            users.put(list.getJSONObject(i).getString("id"), list.getJSONObject(i));
        }
        JSONArray past = data.optJSONArray("history");
        for (int i = 0; past != null && i < past.length(); i++) {
            JSONObject e = past.getJSONObject(i);
            addHistory(e.getString("user_id"), e.getInt("amount"), e.getString("remarks"), e.getString("tran_type"), e.getString("type"));
        }
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public synchronized JSONObject user(String id) {
        return users.get(id);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        int status = 200;
        JSONObject reply = new JSONObject();
        try {
            String path = ex.getRequestURI().getPath();
            String token = ex.getRequestHeaders().getFirst("Authorization");
            byte[] in = ex.getRequestBody().readAllBytes();
            JSONObject body = in.length == 0 ? new JSONObject() : new JSONObject(new String(in, StandardCharsets.UTF_8));
            String[] p = path.startsWith(PREFIX) ? path.substring(PREFIX.length()).split("/") : new String[]{""};
            String userId = p[0].equals("reward-request") ? body.optString("user_id") : p.length > 1 ? p[1] : null;
            JSONObject user = userId == null ? null : users.get(userId);
            boolean known = tokenKnown(token);
            if (p[0].equals("check")) {
                reply.put("success", known ? 201 : 0).put("data", known ? "active" : "unknown session");
            } else if (!route(p[0], p.length)) {
                status = 404;
                reply.put("success", 0).put("data", "Not found");
            } else if (userId == null ? !known : user == null || !user.getString("token").equals(token)) {
                status = 401;
                reply.put("success", 0).put("data", "Unauthorized");
            } else {
                answer(p, user, body, reply);
            }
        } catch (JSONException | RuntimeException e) {
            status = 400;
            reply = new JSONObject();
            try {
                reply.put("success", 0).put("data", "Bad request");
            } catch (JSONException ignored) {
            }
        }
        byte[] out = reply.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private boolean tokenKnown(String token) throws JSONException {
        for (JSONObject u : users.values()) {
            if (u.getString("token").equals(token)) {
                return true;
            }
        }
        return false;
    }

    private static boolean route(String name, int parts) {
        switch (name) {
            case "rewards":
                return parts <= 2;
            case "spin":
            case "reward-request":
                return parts == 1;
            case "apps":
            case "video":
            case "web":
            case "cr_daily":
            case "checkspin":
                return parts == 2;
            case "cr_web":
            case "cr_video":
            case "cr_app":
            case "cr_spin":
            case "history":
                return parts == 3;
            default:
                return false;
        }
    }

    private void answer(String[] p, JSONObject user, JSONObject body, JSONObject reply) throws JSONException {
        String today = LocalDate.now().toString();
        String id = user == null ? null : user.getString("id");
        Object result;
        int success = 1;
        switch (p[0]) {
            case "apps":
                result = data.getJSONArray("apps");
                break;
            case "video":
                result = data.getJSONArray("videos");
                break;
            case "web":
                result = data.getJSONArray("web");
                break;
            case "spin":
                result = data.getJSONArray("spin");
                break;
            case "rewards":
                result = p.length == 1 ? data.getJSONArray("rewards") : requestsOf(id);
                break;
            case "checkspin":
                result = String.valueOf(data.getInt("spins_per_day") - spinsUsed.getOrDefault(id + today, 0));
                break;
            case "history":
                result = historyPage(id, Integer.parseInt(p[2]));
                break;
            case "cr_daily":
                result = claim("daily:" + id + ":" + today, user, data.getInt("daily_bonus"), "Daily check-in", "daily");
                break;
            case "cr_web":
            case "cr_video":
            case "cr_app": {
                String kind = p[0].substring(3);
                JSONObject offer = find(data.getJSONArray(kind.equals("video") ? "videos" : kind.equals("app") ? "apps" : "web"), p[2]);
                String key = kind + ":" + id + ":" + p[2] + (kind.equals("app") ? "" : ":" + today);
                result = offer == null ? "No such offer" : claim(key, user, offer.getInt("point"),
                        offer.has("title") ? offer.getString("title") : offer.getString("name"), kind);
                break;
            }
            case "cr_spin":
                result = spin(user, p[2], today);
                break;
            default:
                result = rewardRequest(user, body.optString("reward_id"));
                break;
        }
        if (result instanceof Refusal) {
            success = 0;
            result = result.toString();
        }
        reply.put("success", success).put("data", result);
    }

    /** A refused credit or request: answered with success 0 and the reason as data. */
    private static final class Refusal {
        final String reason;

        Refusal(String reason) {
            this.reason = reason;
        }

        @Override
        public String toString() {
            return reason;
        }
    }

    private Object claim(String key, JSONObject user, int coins, String remarks, String type) throws JSONException {
        if (!claims.add(key)) {
            return new Refusal("Already claimed: " + remarks);
        }
        credit(user, coins, remarks, type);
        return "You earned " + coins + " coins!";
    }

    private Object spin(JSONObject user, String coinsText, String today) throws JSONException {
        String key = user.getString("id") + today;
        int used = spinsUsed.getOrDefault(key, 0);
        if (used >= data.getInt("spins_per_day")) {
            return new Refusal("No spins left today");
        }
        JSONArray segments = data.getJSONArray("spin");
        for (int i = 0; i < segments.length(); i++) {
            if (segments.getJSONObject(i).getString("coins").equals(coinsText)) {
                spinsUsed.put(key, used + 1);
                credit(user, Integer.parseInt(coinsText), "Spin & Win", "spin");
                return "You won " + coinsText + " coins!";
            }
        }
        return new Refusal("No such segment");
    }

    private Object rewardRequest(JSONObject user, String rewardId) throws JSONException {
        JSONObject reward = find(data.getJSONArray("rewards"), rewardId);
        if (reward == null) {
            return new Refusal("No such reward");
        }
        int points = reward.getInt("points"), coins = user.getInt("coins");
        if (coins < points) {
            return new Refusal("Not enough coins: " + reward.getString("title") + " needs " + points + ", you have " + coins);
        }
        user.put("coins", coins - points);
        addHistory(user.getString("id"), points, "Redeemed: " + reward.getString("title"), "debit", "reward");
        rewardRequests.add(new JSONObject().put("user_id", user.getString("id")).put("amount", String.valueOf(points))
                .put("remarks", reward.getString("title")).put("date", now()).put("type", "Pending"));
        return "Request received: " + reward.getString("title");
    }

    private void credit(JSONObject user, int coins, String remarks, String type) throws JSONException {
        user.put("coins", user.getInt("coins") + coins);
        addHistory(user.getString("id"), coins, remarks, "credit", type);
    }

    private void addHistory(String userId, int amount, String remarks, String tranType, String type) throws JSONException {
        history.add(new JSONObject().put("id", String.valueOf(history.size() + 1)).put("user_id", userId)
                .put("amount", String.valueOf(amount)).put("remarks", remarks).put("inserted_at", now())
                .put("tran_type", tranType).put("type", type));
    }

    private JSONArray historyPage(String userId, int lastId) throws JSONException {
        JSONArray page = new JSONArray();
        for (JSONObject e : history) {
            if (page.length() < 10 && e.getString("user_id").equals(userId) && e.getInt("id") > lastId) {
                page.put(e);
            }
        }
        return page;
    }

    private JSONArray requestsOf(String userId) throws JSONException {
        JSONArray list = new JSONArray();
        for (JSONObject r : rewardRequests) {
            if (r.getString("user_id").equals(userId)) {
                list.put(r);
            }
        }
        return list;
    }

    private static JSONObject find(JSONArray list, String id) throws JSONException {
        for (int i = 0; i < list.length(); i++) {
            if (list.getJSONObject(i).getString("id").equals(id)) {
                return list.getJSONObject(i);
            }
        }
        return null;
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
    }
}
