/*
 * Part of the stand-in shop server (see ShopServer): each user's cart, wishlist, recently viewed
 * goods, addresses and coupons.
 */
package shopserver;

import static shopserver.Store.array;
import static shopserver.Store.find;
import static shopserver.Store.money;
import static shopserver.Store.n;
import static shopserver.Store.pick;
import static shopserver.Store.rows;
import static shopserver.Store.s;
import static shopserver.Store.where;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** Cart, wishlist, recently viewed, addresses, coupons. */
final class Shop {
    private final Store st;

    Shop(Store st) {
        this.st = st;
    }

    void routes(Map<String, Call.Route> r) {
        r.put("/api/cart/list", this::cart);
        r.put("/api/cart/add", this::addToCart);
        r.put("/api/cart/remove", c -> {
            st.table("cart").remove(own(c, "cart", c.str("cart_id"), "This item is not in your cart"));
            return Call.ok("Removed from your cart", null);
        });
        r.put("/api/cart/update", this::updateCart);
        r.put("/api/cart/update_choice", this::selectCart);
        r.put("/api/wish/list", this::wishlist);
        r.put("/api/wish/add", this::wish);
        r.put("/api/wish/remove", this::unwish);
        r.put("/api/user/view", this::views);
        r.put("/api/address/list", this::addresses);
        r.put("/api/address/add", this::saveAddress);
        r.put("/api/address/remove", this::removeAddress);
        r.put("/api/home/ClaimCoupons", this::claimable);
        r.put("/api/user/receive", this::claim);
        r.put("/api/user/couponlist", this::wallet);
    }

    /** The user's rows of a table, newest first. */
    private List<JsonObject> mine(Call c, String table) {
        String userId = s(c.user(), "id");
        List<JsonObject> out = new ArrayList<>(where(st.table(table), x -> s(x, "user_id").equals(userId)));
        Collections.reverse(out);
        return out;
    }

    /** The user's row of a table with the id; refuses with msg when there is none. */
    private JsonObject own(Call c, String table, String id, String msg) {
        JsonObject row = find(st.table(table), "id", id);
        Call.check(row != null && s(row, "user_id").equals(s(c.user(), "id")), msg);
        return row;
    }

    private JsonObject newRow(Call c, String table) {
        JsonObject row = new JsonObject();
        row.addProperty("id", st.nextId(table));
        row.addProperty("user_id", n(c.user(), "id"));
        return row;
    }

    // ---- cart ----

    /** The cart's rows; total and item count the selected rows only. */
    private JsonObject cart(Call c) {
        List<JsonObject> rows = mine(c, "cart");
        Collections.reverse(rows);
        BigDecimal total = BigDecimal.ZERO;
        int items = 0;
        JsonArray list = new JsonArray();
        for (JsonObject row : rows) {
            JsonObject p = st.product(s(row, "product_id"));
            BigDecimal unit = Store.unitPrice(p, row.getAsJsonArray("specs"));
            if (s(row, "is_select").equals("1")) {
                total = total.add(unit.multiply(BigDecimal.valueOf(n(row, "number"))));
                items += n(row, "number");
            }
            JsonObject out = pick(row, "product_id", "number", "is_select");
            out.addProperty("id", s(row, "id"));
            out.addProperty("goods_name", s(p, "name"));
            out.addProperty("images", Store.card(p).get("image").getAsString());
            out.addProperty("sales_price", money(unit));
            out.add("specs", array(rows(row.getAsJsonArray("specs")).stream().map(sp -> pick(sp, "key", "value")).toList()));
            list.add(out);
        }
        JsonObject data = new JsonObject();
        data.add("cartlist", list);
        data.addProperty("total", money(total));
        data.addProperty("item", items);
        return Call.ok("OK", data);
    }

    /** JSON {product_id, specifications}: one unit more of the same product and specs, else a new selected row. */
    private JsonObject addToCart(Call c) {
        JsonObject p = st.product(c.str("product_id"));
        JsonArray specs = Store.chooseSpecs(p, c.json.get("specifications"));
        JsonObject row = mine(c, "cart").stream().filter(x -> s(x, "product_id").equals(s(p, "id"))
                && ids(x.getAsJsonArray("specs")).equals(ids(specs))).findFirst().orElse(null);
        Call.check((row == null ? 0 : n(row, "number")) < 999, "You can buy at most 999 of one item");
        if (row == null) {
            row = newRow(c, "cart");
            row.addProperty("product_id", n(p, "id"));
            row.add("specs", specs);
            row.addProperty("is_select", "1");
            st.table("cart").add(row);
        }
        row.addProperty("number", n(row, "number") + 1);
        return Call.ok("Added to your cart", null);
    }

    private static List<String> ids(JsonArray specs) {
        return rows(specs).stream().map(sp -> s(sp, "spec_id")).sorted().toList();
    }

    private JsonObject updateCart(Call c) {
        JsonObject row = own(c, "cart", c.str("cart_id"), "This item is not in your cart");
        int number = c.num("number", n(row, "number"));
        Call.check(number >= 1 && number <= 999, "The quantity must be between 1 and 999");
        row.addProperty("number", number);
        if (c.str("is_select").matches("[01]")) {
            row.addProperty("is_select", c.str("is_select"));
        }
        return Call.ok("Your cart has been updated", null);
    }

    /** Selects (is_select=1) or clears every row named in ids ("1,2,3"). */
    private JsonObject selectCart(Call c) {
        List<String> ids = c.list("ids");
        Call.check(!ids.isEmpty(), "Please choose items");
        Call.check(c.str("is_select").matches("[01]"), "Please choose items");
        for (String id : ids) {
            own(c, "cart", id, "This item is not in your cart").addProperty("is_select", c.str("is_select"));
        }
        return Call.ok("Your cart has been updated", null);
    }

    // ---- wishlist and recently viewed ----

    private JsonObject wishlist(Call c) {
        List<JsonObject> rows = mine(c, "wishlist");
        JsonObject data = new JsonObject();
        data.addProperty("current_page", c.page());
        data.addProperty("last_page", Math.max(1, (rows.size() + 9) / 10));
        data.add("wishlist", array(Store.page(rows, c.page(), 10).stream().map(w -> {
            JsonObject card = Store.card(st.product(s(w, "product_id")));
            JsonObject out = pick(card, "goods_name", "original_price", "rate");
            out.add("goods_id", card.get("id"));
            out.add("images", card.get("image"));
            out.add("r_price", card.get("sales_price"));
            return out;
        }).toList()));
        return Call.ok("OK", data);
    }

    private JsonObject wish(Call c) {
        JsonObject p = st.product(c.str("product_id"));
        Call.check(mine(c, "wishlist").stream().noneMatch(w -> s(w, "product_id").equals(s(p, "id"))), "This item is already in your wishlist");
        JsonObject row = newRow(c, "wishlist");
        row.addProperty("product_id", n(p, "id"));
        st.table("wishlist").add(row);
        return Call.ok("Added to your wishlist", null);
    }

    private JsonObject unwish(Call c) {
        JsonObject row = mine(c, "wishlist").stream().filter(w -> s(w, "product_id").equals(c.str("product_id"))).findFirst().orElse(null);
        Call.check(row != null, "This item is not in your wishlist");
        st.table("wishlist").remove(row);
        return Call.ok("Removed from your wishlist", null);
    }

    private JsonObject views(Call c) {
        JsonObject data = new JsonObject();
        data.add("data", array(Store.page(mine(c, "views"), c.page(), 10).stream().map(v -> {
            JsonObject card = Store.card(st.product(s(v, "product_id")));
            JsonObject out = pick(card, "product_name", "sales_price", "original_price", "rate", "image");
            out.add("product_id", card.get("id"));
            return out;
        }).toList()));
        return Call.ok("OK", data);
    }

    // ---- addresses ----

    private JsonObject addresses(Call c) {
        List<JsonObject> rows = mine(c, "addresses");
        Collections.reverse(rows);
        JsonObject out = Call.ok("OK", null);
        out.add("addresslist", array(rows.stream().map(st::addressView).toList()));
        return out;
    }

    /** Adds (blank id) or edits an address. The user keeps exactly one default address. */
    private JsonObject saveAddress(Call c) {
        JsonObject row = c.str("id").isBlank() ? newRow(c, "addresses") : own(c, "addresses", c.str("id"), "This address does not exist");
        for (String key : List.of("first_name", "last_name", "city", "address", "post", "phone")) {
            Call.check(!c.str(key).isBlank(), "Please fill in the " + key.replace('_', ' '));
        }
        JsonObject country = st.country(c.str("country_id"));
        Call.check(country != null, "Please choose a country");
        Call.check(country.getAsJsonArray("states").isEmpty() || st.state(country, c.str("state_id")) != null, "Please choose a state");
        row.addProperty("first_name", c.str("first_name").trim());
        row.addProperty("last_name", c.str("last_name").trim());
        row.addProperty("country_id", n(country, "id"));
        row.addProperty("state_id", c.num("state_id", 0));
        row.addProperty("city", c.str("city").trim());
        row.addProperty("street_address", c.str("address").trim());
        row.addProperty("post_code", c.str("post").trim());
        row.addProperty("contact_number", c.str("phone").trim());
        if (!row.has("is_default") || c.str("is_default").equals("1")) {
            row.addProperty("is_default", c.str("is_default").equals("1") ? "1" : "0");
        }
        if (c.str("id").isBlank()) {
            st.table("addresses").add(row);
        }
        oneDefault(c, row.get("is_default").getAsString().equals("1") ? row : null);
        return Call.ok("Your address has been saved", null);
    }

    /** Makes chosen the only default; with none chosen, keeps the current one or makes the first address default. */
    private void oneDefault(Call c, JsonObject chosen) {
        List<JsonObject> rows = mine(c, "addresses");
        Collections.reverse(rows);
        JsonObject keep = chosen != null ? chosen
                : rows.stream().filter(a -> s(a, "is_default").equals("1")).findFirst().orElse(rows.isEmpty() ? null : rows.get(0));
        rows.forEach(a -> a.addProperty("is_default", a == keep ? "1" : "0"));
    }

    private JsonObject removeAddress(Call c) {
        st.table("addresses").remove(own(c, "addresses", c.str("address_id"), "This address does not exist"));
        oneDefault(c, null);
        return Call.ok("Your address has been removed", null);
    }

    // ---- coupons ----

    /** The wallet row of the user for a coupon, or null. */
    JsonObject walletRow(JsonObject user, String couponId) {
        return rows(st.table("wallet")).stream().filter(w -> s(w, "user_id").equals(s(user, "id"))
                && s(w, "coupon_id").equals(couponId)).findFirst().orElse(null);
    }

    /** The unexpired coupons of the groups in ids (all groups when blank); is_receive tells if the user holds one. */
    private JsonObject claimable(Call c) {
        JsonObject groups = st.seed.getAsJsonObject("coupon_groups");
        List<String> wanted = c.list("ids").isEmpty() ? new ArrayList<>(groups.keySet()) : c.list("ids");
        JsonObject user = c.userOrNull();
        JsonArray list = new JsonArray();
        for (JsonObject coupon : rows(st.cat("coupons"))) {
            boolean inGroup = wanted.stream().anyMatch(g -> groups.has(g) && groups.getAsJsonArray(g).contains(coupon.get("id")));
            if (inGroup && !Store.expired(s(coupon, "expiration_date"))) {
                JsonObject out = pick(coupon, "id", "coupon_name", "price", "comment", "expiration_date");
                out.addProperty("is_receive", user != null && walletRow(user, s(coupon, "id")) != null);
                list.add(out);
            }
        }
        JsonObject data = new JsonObject();
        data.add("coupon_list", list);
        return Call.ok("OK", data);
    }

    private JsonObject claim(Call c) {
        JsonObject coupon = find(st.cat("coupons"), "id", c.str("id"));
        Call.check(coupon != null && !Store.expired(s(coupon, "expiration_date")), "This coupon can't be claimed");
        Call.check(walletRow(c.user(), s(coupon, "id")) == null, "You already have this coupon");
        JsonObject row = newRow(c, "wallet");
        row.addProperty("coupon_id", n(coupon, "id"));
        row.addProperty("used", false);
        st.table("wallet").add(row);
        return Call.ok("Coupon received", null);
    }

    /** The user's coupons: use "1" while unused, expired "1" past the date, canuse_ids the goods it is kept to (blank: any). */
    private JsonObject wallet(Call c) {
        List<JsonObject> rows = mine(c, "wallet");
        Collections.reverse(rows);
        JsonObject data = new JsonObject();
        data.add("data", array(rows.stream().map(w -> {
            JsonObject coupon = find(st.cat("coupons"), "id", s(w, "coupon_id"));
            JsonObject out = pick(coupon, "coupon_name", "price", "explain", "expiration_date");
            out.addProperty("coupon_id", n(coupon, "id"));
            out.addProperty("use", w.get("used").getAsBoolean() ? "0" : "1");
            out.addProperty("expired", Store.expired(s(coupon, "expiration_date")) ? "1" : "0");
            out.addProperty("canuse_ids", s(coupon, "canuse_ids"));
            return out;
        }).toList()));
        return Call.ok("OK", data);
    }

    /** What the coupon takes off the goods total: a percentage ("15%") or an amount, at most the total. */
    static BigDecimal couponOff(JsonObject coupon, BigDecimal goods) {
        String price = s(coupon, "price");
        BigDecimal off = price.contains("%") ? Store.percent(goods, price) : Store.dec(price);
        return off.min(goods);
    }
}
