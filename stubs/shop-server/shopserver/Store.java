/*
 * Part of the stand-in shop server (see ShopServer): its state, seeded from seed.json, and the
 * lookups and price rules that its areas share.
 */
package shopserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/** The server's state and shared rules. Callers hold its lock. */
final class Store {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** Tables that requests (or, for products, a test) change; each starts as the seed's table of that name (or empty). */
    static final List<String> TABLES = List.of("users", "addresses", "wallet", "reviews", "cart", "wishlist",
            "views", "orders", "checks", "uploads", "suggestions", "installs", "products");

    final String baseUrl;
    final JsonObject seed;
    private final Set<String> placeholders = new HashSet<>();
    private final Map<String, byte[]> pngs = new HashMap<>();
    JsonObject db;
    final Map<String, Integer> tokens = new HashMap<>();
    /** Captchas issued (image key to code), oldest first. */
    final LinkedHashMap<String, String> captchas = new LinkedHashMap<>();
    final Map<String, String> emailCodes = new HashMap<>();
    /** Uploaded files by their name under /upload/. */
    final Map<String, byte[]> files = new HashMap<>();
    final Random random = new Random();

    Store(String baseUrl) {
        this.baseUrl = baseUrl;
        try (InputStream in = Store.class.getResourceAsStream("seed.json")) {
            if (in == null) {
                throw new IllegalStateException("shopserver/seed.json is not on the class path");
            }
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        collectImages(seed);
        reset();
    }

    /** Every "*.png" name in the seed is a placeholder image served under /upload/. */
    private void collectImages(JsonElement e) {
        if (e.isJsonObject()) {
            e.getAsJsonObject().entrySet().forEach(en -> collectImages(en.getValue()));
        } else if (e.isJsonArray()) {
            e.getAsJsonArray().forEach(this::collectImages);
        } else if (e.isJsonPrimitive() && e.getAsString().matches("[\\w-]+\\.png")) {
            placeholders.add(e.getAsString());
        }
    }

    /** Back to the seed: every table, token, code and upload. */
    void reset() {
        db = new JsonObject();
        for (String name : TABLES) {
            db.add(name, seed.has(name) ? seed.get(name).deepCopy() : new JsonArray());
        }
        db.add("seq", new JsonObject());
        tokens.clear();
        captchas.clear();
        emailCodes.clear();
        files.clear();
    }

    JsonArray table(String name) {
        return db.getAsJsonArray(name);
    }

    /** A catalogue list: the state's table of that name, else the seed's (read only). */
    JsonArray cat(String name) {
        return (db.has(name) ? db : seed).getAsJsonArray(name);
    }

    /** The next id of a table: one above the highest ever used. */
    int nextId(String name) {
        JsonObject seq = db.getAsJsonObject("seq");
        int last = seq.has(name) ? seq.get(name).getAsInt()
                : rows(table(name)).stream().mapToInt(r -> n(r, "id")).max().orElse(0);
        seq.addProperty(name, last + 1);
        return last + 1;
    }

    // ---- JSON helpers ----

    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int n(JsonObject o, String key) {
        try {
            return Integer.parseInt(s(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static List<JsonObject> rows(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        if (a != null) {
            a.forEach(e -> out.add(e.getAsJsonObject()));
        }
        return out;
    }

    static List<JsonObject> where(JsonArray a, Predicate<JsonObject> test) {
        return rows(a).stream().filter(test).collect(Collectors.toList());
    }

    /** The first row whose key equals value (compared as text), or null. */
    static JsonObject find(JsonArray a, String key, Object value) {
        return rows(a).stream().filter(r -> s(r, key).equals(String.valueOf(value))).findFirst().orElse(null);
    }

    static JsonArray array(Collection<? extends JsonElement> items) {
        JsonArray out = new JsonArray();
        items.forEach(out::add);
        return out;
    }

    /** A new object with the given keys of o (missing ones as ""). */
    static JsonObject pick(JsonObject o, String... keys) {
        JsonObject out = new JsonObject();
        for (String key : keys) {
            out.add(key, o.has(key) ? o.get(key).deepCopy() : new com.google.gson.JsonPrimitive(""));
        }
        return out;
    }

    /** The items of one page (pages count from 1). */
    static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.min((page - 1) * size, all.size());
        return all.subList(from, Math.min(from + size, all.size()));
    }

    /** The first value of key anywhere inside e (depth first), or null. */
    static JsonElement deep(JsonElement e, String key) {
        if (e != null && e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && o.get(key).isJsonPrimitive()) {
                return o.get(key);
            }
            for (Map.Entry<String, JsonElement> en : o.entrySet()) {
                JsonElement found = deep(en.getValue(), key);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // ---- money and time ----

    /** A price text as a number; any currency sign or "%" is ignored; blank is 0. */
    static BigDecimal dec(String value) {
        try {
            return new BigDecimal(value.replaceAll("[^0-9.\\-]", ""));
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** pct percent of amount. */
    static BigDecimal percent(BigDecimal amount, String pct) {
        return amount.multiply(dec(pct)).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
    }

    static String now() {
        return LocalDateTime.now().withNano(0).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    static boolean expired(String date) {
        return !date.isEmpty() && LocalDate.parse(date).isBefore(LocalDate.now());
    }

    // ---- users and codes ----

    JsonObject userByToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        JsonObject user = id == null ? null : find(table("users"), "id", id);
        return user == null || user.get("disabled").getAsBoolean() ? null : user;
    }

    JsonObject userByEmail(String email) {
        return rows(table("users")).stream().filter(u -> s(u, "email").equalsIgnoreCase(email.trim())).findFirst().orElse(null);
    }

    String newToken(JsonObject user) {
        String token = Long.toHexString(random.nextLong() & Long.MAX_VALUE) + Long.toHexString(System.nanoTime());
        tokens.put(token, n(user, "id"));
        return token;
    }

    /** digits random digits. */
    String code(int digits) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < digits; i++) {
            out.append(random.nextInt(10));
        }
        return out.toString();
    }

    /** Takes back an issued captcha equal to code; false when none matches. */
    boolean useCaptcha(String code) {
        String key = captchas.entrySet().stream().filter(en -> en.getValue().equalsIgnoreCase(code.trim()))
                .map(Map.Entry::getKey).findFirst().orElse(null);
        return key != null && captchas.remove(key) != null;
    }

    /** Takes back the e-mail code sent to email if it equals code. */
    boolean useEmailCode(String email, String code) {
        return !code.isBlank() && emailCodes.remove(email.trim().toLowerCase(), code.trim());
    }

    // ---- catalogue ----

    JsonObject product(String id) {
        JsonObject p = find(cat("products"), "id", id);
        Call.check(p != null, "This product does not exist");
        return p;
    }

    List<JsonObject> products() {
        return rows(cat("products"));
    }

    static boolean hasMark(JsonObject p, String mark) {
        return p.getAsJsonArray("marks").contains(new com.google.gson.JsonPrimitive(mark));
    }

    /** Whether p is in the category or in one of its children. */
    boolean inCategory(JsonObject p, String categoryId) {
        JsonObject own = find(cat("categories"), "id", s(p, "category_id"));
        return s(p, "category_id").equals(categoryId) || s(own, "parent_id").equals(categoryId);
    }

    /** Whether p is in the series or in one of its children. */
    boolean inSeries(JsonObject p, String seriesId) {
        JsonObject own = find(cat("series"), "id", s(p, "series_id"));
        return s(p, "series_id").equals(seriesId) || s(own, "parent_id").equals(seriesId);
    }

    List<JsonObject> reviews(JsonObject p) {
        return where(table("reviews"), r -> s(r, "product_id").equals(s(p, "id")));
    }

    /** The mean score of the reviews, one decimal ("0" without reviews). */
    static String average(List<JsonObject> reviews) {
        double avg = reviews.stream().mapToInt(r -> n(r, "score")).average().orElse(0);
        return reviews.isEmpty() ? "0" : BigDecimal.valueOf(avg).setScale(1, RoundingMode.HALF_UP).toPlainString();
    }

    /** The product's rounded star rating (0 without reviews). */
    int stars(JsonObject p) {
        return dec(average(reviews(p))).setScale(0, RoundingMode.HALF_UP).intValue();
    }

    /** Units sold: the seed's count plus the units of every order paid and not closed. */
    int sold(JsonObject p) {
        int units = n(p, "sales");
        for (JsonObject order : rows(table("orders"))) {
            int status = n(order, "order_status");
            if (status >= 3 && status != 9 && status != 12) {
                units += where(order.getAsJsonArray("lines"), l -> s(l, "product_id").equals(s(p, "id")))
                        .stream().mapToInt(l -> n(l, "number")).sum();
            }
        }
        return units;
    }

    /** The discount badge, e.g. "-26%", or "" when the price is not reduced. */
    static String rate(JsonObject p) {
        BigDecimal sale = dec(s(p, "sales_price"));
        BigDecimal original = dec(s(p, "original_price"));
        if (original.compareTo(sale) <= 0) {
            return "";
        }
        return "-" + BigDecimal.ONE.subtract(sale.divide(original, 4, RoundingMode.HALF_UP))
                .multiply(BigDecimal.valueOf(100)).setScale(0, RoundingMode.HALF_UP) + "%";
    }

    /** The product's badge from its marks. */
    static String label(JsonObject p) {
        return hasMark(p, "new") ? "New" : hasMark(p, "hot") ? "Hot" : hasMark(p, "sale") ? "Sale" : "";
    }

    /** A goods card, as lists and grids show it. */
    static JsonObject card(JsonObject p) {
        JsonObject out = pick(p, "id", "sales_price", "original_price");
        out.addProperty("goods_name", s(p, "name"));
        out.addProperty("product_name", s(p, "name"));
        out.addProperty("image", p.getAsJsonArray("images").get(0).getAsString());
        out.addProperty("label", label(p));
        out.addProperty("rate", rate(p));
        return out;
    }

    /**
     * The product's spec rows that the request chose, one per option group, each {spec_id, key
     * (group), value (spec), specs_price}. The request is searched for "spec_id" values, whatever
     * its shape. Refuses a group left unchosen.
     */
    static JsonArray chooseSpecs(JsonObject p, JsonElement requested) {
        Set<String> ids = new HashSet<>();
        if (requested != null && requested.isJsonArray()) {
            for (JsonElement e : requested.getAsJsonArray()) {
                JsonElement id = e.isJsonPrimitive() ? e : deep(e, "spec_id");
                if (id != null) {
                    ids.add(id.getAsString());
                }
            }
        }
        JsonArray out = new JsonArray();
        for (JsonObject group : rows(p.getAsJsonArray("options"))) {
            JsonObject spec = rows(group.getAsJsonArray("specs")).stream().filter(sp -> ids.contains(s(sp, "spec_id")))
                    .findFirst().orElseThrow(() -> Call.fail("Please choose a " + s(group, "name").toLowerCase()));
            JsonObject row = pick(spec, "spec_id", "specs_price");
            row.addProperty("key", s(group, "name"));
            row.addProperty("value", s(spec, "spec_name"));
            out.add(row);
        }
        return out;
    }

    /** The price of one unit: the sale price plus the chosen specs' extra prices. */
    static BigDecimal unitPrice(JsonObject p, JsonArray specs) {
        BigDecimal price = dec(s(p, "sales_price"));
        for (JsonObject spec : rows(specs)) {
            price = price.add(dec(s(spec, "specs_price")));
        }
        return price;
    }

    /** "Size: 42, Width: Wide". */
    static String specText(JsonArray specs) {
        return rows(specs).stream().map(sp -> s(sp, "key") + ": " + s(sp, "value")).collect(Collectors.joining(", "));
    }

    // ---- places and addresses ----

    JsonObject country(String id) {
        return find(cat("countries"), "id", id);
    }

    JsonObject state(JsonObject country, String id) {
        return country == null ? null : find(country.getAsJsonArray("states"), "id", id);
    }

    /** An address as the app reads it (list and checkout). */
    JsonObject addressView(JsonObject a) {
        JsonObject country = country(s(a, "country_id"));
        JsonObject state = state(country, s(a, "state_id"));
        JsonObject out = pick(a, "id", "first_name", "last_name", "street_address", "city", "post_code",
                "contact_number", "is_default", "country_id", "state_id");
        out.addProperty("country", s(country, "name"));
        out.addProperty("country_code", s(country, "country_code"));
        out.addProperty("area_code", s(country, "area_code"));
        out.addProperty("region_state", s(state, "name"));
        out.addProperty("state_code", s(state, "state_code"));
        return out;
    }

    String statusText(int status) {
        return s(seed.getAsJsonObject("order_status"), String.valueOf(status));
    }

    // ---- images ----

    /** The bytes served under /upload/name: an upload, or a placeholder named by the seed. */
    byte[] image(String name) {
        if (files.containsKey(name)) {
            return files.get(name);
        }
        if (!placeholders.contains(name)) {
            return null;
        }
        return pngs.computeIfAbsent(name, k -> Png.solid(java.awt.Color.HSBtoRGB((k.hashCode() & 0xffff) / 65536f, 0.45f, 0.8f),
                k.startsWith("ad-") ? 480 : 240, 240));
    }
}
