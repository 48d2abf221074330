/*
 * Stand-in for the mall's server (UrlConfig.HOST), which cannot be reached here. A small HTTP server on
 * 127.0.0.1 that answers the app's API URLs under /ptmall/<mall>/api/ from the data in /mall-data.json
 * (class path) and the request, and one blank PNG for every image. Start: MallServer.start(0), then set
 * the system property zmall.host to getHost(); or run main [port] by hand.
 */
package mallserver;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class MallServer {
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAAC0lEQVR42mNgAAIAAAUAAen63NgAAAAASUVORK5CYII=");
    private static final Pattern API = Pattern.compile("/ptmall/[^/]+/api/(.+)");
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final int PAGE = 10;

    private final HttpServer server;
    private final ExecutorService pool;
    private final JsonObject data;
    /** The sales' start and end offsets count from this moment. */
    private final long base = System.currentTimeMillis();
    private final Map<String, Set<String>> favorites = new ConcurrentHashMap<>();

    /** An answer other than 200: status code and message. */
    private static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private MallServer(int port) throws IOException {
        try (InputStream in = MallServer.class.getResourceAsStream("/mall-data.json")) {
            if (in == null) throw new IOException("/mall-data.json is not on the class path");
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        for (JsonObject u : list("users", null)) {
            for (JsonElement shop : u.getAsJsonArray("favorites")) favs(str(u, "userName")).add(shop.getAsString());
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newCachedThreadPool();
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server on 127.0.0.1; port 0 takes a free port. */
    public static MallServer start(int port) {
        try {
            return new MallServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The value for the zmall.host property. */
    public String getHost() {
        return "http://127.0.0.1:" + getPort();
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        MallServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(s.getHost());
    }

    private void handle(HttpExchange ex) throws IOException {
        String type = "application/json; charset=utf-8";
        int code = 200;
        byte[] out;
        try {
            String path = ex.getRequestURI().getPath();
            Matcher m = API.matcher(path);
            if (path.endsWith(".png") && (path.startsWith("/img/") || m.matches() && m.group(1).equals("logo.png"))) {
                type = "image/png";
                out = PNG;
            } else {
                if (!m.matches()) throw new Fail(404, "not found: " + path);
                String host = ex.getRequestHeaders().getFirst("Host");
                JsonElement answer = answer(m.group(1), ex.getRequestMethod(), params(ex));
                out = GSON.toJson(answer).replace("{host}", host == null ? getHost() : "http://" + host)
                        .getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            code = e instanceof Fail ? ((Fail) e).code : 400;
            out = GSON.toJson(status("error", String.valueOf(e.getMessage()))).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** Query and form parameters alike (the form's win), URL-decoded as UTF-8. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        parse(ex.getRequestURI().getRawQuery(), p);
        parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
        return p;
    }

    private static void parse(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            p.put(dec(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : dec(kv.substring(i + 1)));
        }
    }

    private static String dec(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private JsonElement answer(String api, String method, Map<String, String> p) {
        String user = p.getOrDefault("username", "");
        switch (api) {
            case "login": {
                JsonObject u = find("users", "userName", p.get("username"));
                if (u == null || !str(u, "password").equals(p.get("password"))) {
                    throw new Fail(401, "wrong username or password");
                }
                return pick(u, "userId", "userName");
            }
            case "shop": {
                JsonObject shop = shop(p).deepCopy();
                shop.addProperty("favorite", !user.isEmpty() && favs(user).contains(str(shop, "shop_id")));
                JsonObject body = new JsonObject();
                body.add("shop", shop);
                body.add("goods", goods(g -> str(g, "shop_id").equals(str(shop, "shop_id")), null));
                return body(body);
            }
            case "shop/favorite/add":
            case "shop/favorite/remove": {
                if (!"POST".equals(method)) throw new Fail(405, "POST only");
                String id = str(shop(p), "shop_id");
                if (find("users", "userName", user) == null) throw new Fail(401, "not logged in");
                if (api.endsWith("add")) favs(user).add(id);
                else favs(user).remove(id);
                return status("ok", null);
            }
            case "shop/goods":
                return searchList(goods(g -> str(g, "shop_id").equals(str(shop(p), "shop_id")), p), 0);
            case "search": {
                String word = p.getOrDefault("keyword", "").toLowerCase();
                String sub = p.get("sub_id");
                return searchList(goods(sub != null ? g -> has(g.getAsJsonArray("sub_ids"), sub)
                        : g -> str(g, "gd_name").toLowerCase().contains(word), p), 0);
            }
            case "scarebuy":
                return scareBuy(Integer.parseInt(p.getOrDefault("type", "0")), p);
            case "hotwords":
                return body(pick(data, "hotWords", "defaultWords"));
            case "shelf": {
                JsonArray a = new JsonArray();
                for (JsonObject s : list("shelves", s -> str(s, "parent_id").equals(p.getOrDefault("parent_id", "")))) {
                    a.add(pick(s, "shelf_id", "shelf_name"));
                }
                return body(a);
            }
            case "goods": {
                JsonObject g = find("goods", "gd_id", p.get("gd_id"));
                if (g == null) throw new Fail(404, "no goods " + p.get("gd_id"));
                return body(goodsJson(g));
            }
            case "goods/list": {
                JsonArray a = new JsonArray();
                for (JsonElement e : JsonParser.parseString(p.getOrDefault("data", "[]")).getAsJsonArray()) {
                    JsonObject g = find("goods", "gd_id", e.isJsonObject() ? str(e.getAsJsonObject(), "gd_id") : e.getAsString());
                    if (g != null) a.add(goodsJson(g));
                }
                return body(a);
            }
            case "orders/unpaid": {
                List<JsonElement> rows = new ArrayList<>();
                for (JsonObject o : list("orders", o -> str(o, "username").equals(user) && !o.get("paid").getAsBoolean())) {
                    List<JsonObject> gs = list("goods", g -> has(o.getAsJsonArray("goods"), str(g, "gd_id")));
                    BigDecimal sum = BigDecimal.ZERO;
                    for (JsonObject g : gs) sum = sum.add(new BigDecimal(str(g, "gd_price")));
                    JsonObject w = pick(o, "order_id");
                    w.add("gd_name", gs.get(0).get("gd_name"));
                    w.addProperty("gd_img", img(gs.get(0), ""));
                    w.addProperty("order_amount", sum.setScale(2).toPlainString());
                    rows.add(w);
                }
                return body(page(rows, p));
            }
            case "returns/goods": {
                String order = p.getOrDefault("order_id", "0");
                List<String> ids = new ArrayList<>();
                for (JsonObject o : list("orders", o -> str(o, "username").equals(user)
                        && (order.equals("0") ? o.get("paid").getAsBoolean() : str(o, "order_id").equals(order)))) {
                    for (JsonElement id : o.getAsJsonArray("goods")) ids.add(id.getAsString());
                }
                return body(goods(g -> ids.contains(str(g, "gd_id")), p));
            }
            case "returns/refunds": {
                List<JsonElement> rows = new ArrayList<>();
                for (JsonObject r : list("returns", r -> str(r, "username").equals(user))) {
                    JsonObject g = find("goods", "gd_id", str(r, "gd_id"));
                    JsonObject o = pick(r, "return_id", "state");
                    o.add("gd_name", g.get("gd_name"));
                    o.add("refund_money", g.get("gd_price"));
                    rows.add(o);
                }
                return body(page(rows, p));
            }
            case "returns/progress": {
                JsonObject r = find("returns", "return_id", p.get("return_id"));
                if (r == null || !str(r, "username").equals(user)) throw new Fail(404, "no return " + p.get("return_id"));
                return body(pick(r, "state", "reason", "desc", "steps"));
            }
            case "comments":
                return body(page(comments(c -> !c.has("parent") && str(c, "gd_id").equals(p.get("gd_id"))), p));
            case "comments/replies":
                return body(page(comments(c -> str(c, "parent").equals(p.get("comment_id"))
                        && str(c, "gd_id").equals(p.get("gd_id"))), p));
            default:
                throw new Fail(404, "not found: " + api);
        }
    }

    /** The flash sale of the type (0 ongoing, 1 upcoming) that ends (0) or starts (1) first. */
    private JsonObject scareBuy(int type, Map<String, String> p) {
        if (type != 0 && type != 1) throw new Fail(400, "type must be 0 or 1");
        long now = System.currentTimeMillis();
        String key = type == 0 ? "end" : "start";
        JsonObject sale = list("sales", s -> type == 0 ? ongoing(s, now) : base + s.get("start").getAsLong() > now)
                .stream().min(Comparator.comparingLong(s -> s.get(key).getAsLong())).orElse(null);
        if (sale == null) return searchList(new JsonArray(), 0);
        return searchList(goods(g -> has(sale.getAsJsonArray("goods"), str(g, "gd_id")), p),
                base + sale.get(key).getAsLong() - now);
    }

    private boolean ongoing(JsonObject sale, long now) {
        return base + sale.get("start").getAsLong() <= now && now < base + sale.get("end").getAsLong();
    }

    private JsonObject shop(Map<String, String> p) {
        JsonObject s = find("shops", "shop_id", p.get("shop_id"));
        if (s == null) throw new Fail(404, "no shop " + p.get("shop_id"));
        return s;
    }

    private Set<String> favs(String user) {
        return favorites.computeIfAbsent(user, k -> ConcurrentHashMap.newKeySet());
    }

    /** The goods that pass, as the app reads them (Goods and Commodity), paged when p has pno. */
    private JsonArray goods(Predicate<JsonObject> keep, Map<String, String> p) {
        List<JsonElement> rows = list("goods", keep).stream().map(this::goodsJson).collect(Collectors.toList());
        return page(rows, p == null ? Map.of() : p);
    }

    private JsonObject goodsJson(JsonObject g) {
        JsonObject o = pick(g, "gd_id", "gd_name", "gd_price", "mk_price");
        String id = str(g, "gd_id");
        o.addProperty("comment_num", list("comments", c -> !c.has("parent") && str(c, "gd_id").equals(id)).size());
        long now = System.currentTimeMillis();
        o.addProperty("in_act", !list("sales", s -> ongoing(s, now) && has(s.getAsJsonArray("goods"), id)).isEmpty());
        o.addProperty("gd_img", img(g, ""));
        o.addProperty("gd_img_small", img(g, "_s"));
        o.addProperty("gd_img_big", img(g, "_b"));
        return o;
    }

    private static String img(JsonObject g, String suffix) {
        return "{host}/img/g" + str(g, "gd_id") + suffix + ".png";
    }

    /** Comments that pass, each with its reply_num. */
    private List<JsonElement> comments(Predicate<JsonObject> keep) {
        List<JsonElement> rows = new ArrayList<>();
        for (JsonObject c : list("comments", keep)) {
            JsonObject o = c.deepCopy();
            o.addProperty("reply_num", list("comments", r -> str(r, "parent").equals(str(c, "comment_id"))).size());
            rows.add(o);
        }
        return rows;
    }

    private static JsonObject searchList(JsonArray goods, long remainder) {
        JsonObject o = new JsonObject();
        o.add("commodityList", goods);
        o.addProperty("remainderTime", remainder);
        return body(o);
    }

    /** {"status":..,"message":..}; no message when it is null. */
    private static JsonObject status(String status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        if (message != null) o.addProperty("message", message);
        return o;
    }

    private static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) o.add(k, src.get(k));
        return o;
    }

    private static JsonObject body(JsonElement e) {
        JsonObject o = new JsonObject();
        o.add("body", e);
        return o;
    }

    /** Page pno (1-based) of 10 rows; all rows when there is no pno. */
    private static JsonArray page(List<JsonElement> rows, Map<String, String> p) {
        JsonArray a = new JsonArray();
        String pno = p.get("pno");
        long skip = pno == null ? 0 : (Math.max(1, Integer.parseInt(pno)) - 1L) * PAGE;
        rows.stream().skip(skip).limit(pno == null ? Long.MAX_VALUE : PAGE).forEach(a::add);
        return a;
    }

    private List<JsonObject> list(String key, Predicate<JsonObject> keep) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(key)) {
            if (keep == null || keep.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        }
        return out;
    }

    private JsonObject find(String key, String field, String value) {
        List<JsonObject> l = list(key, o -> str(o, field).equals(value));
        return l.isEmpty() ? null : l.get(0);
    }

    private static boolean has(JsonArray a, String value) {
        for (JsonElement e : a) if (e.getAsString().equals(value)) return true;
        return false;
    }

    private static String str(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
