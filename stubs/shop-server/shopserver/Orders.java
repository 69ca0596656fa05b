/*
 * Part of the stand-in shop server (see ShopServer): checkout, the pay host's order placing
 * (payment itself is a stand-in: orders stay unpaid), orders, tracking and reviews.
 */
package shopserver;

import static shopserver.Store.array;
import static shopserver.Store.dec;
import static shopserver.Store.find;
import static shopserver.Store.money;
import static shopserver.Store.n;
import static shopserver.Store.pick;
import static shopserver.Store.rows;
import static shopserver.Store.s;
import static shopserver.Store.where;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/** Checkout, pay, repayment, orders, tracking, reviews. */
final class Orders {
    /** Order statuses shown on each tab of the order list (0 and others: all). */
    private static final Map<String, Set<Integer>> TABS = Map.of("1", Set.of(1), "2", Set.of(2, 3, 4), "3", Set.of(5, 7), "4", Set.of(6));
    private final Store st;
    private final Shop shop;

    Orders(Store st, Shop shop) {
        this.st = st;
        this.shop = shop;
    }

    void routes(Map<String, Call.Route> r) {
        r.put("/api/settlement/checkout", this::checkout);
        r.put("/api/pay/pay", this::pay);
        r.put("/api/pay/Repayment", this::repay);
        r.put("/api/user/orderlist", this::orders);
        r.put("/api/user/orderdetail", c -> Call.ok("OK", detail(own(c, c.str("id")))));
        r.put("/api/user/order_update_status", this::cancel);
        r.put("/api/user/confirm_order_goods", c -> {
            step(byNumber(c), Set.of(5, 7), 6, "Received by the buyer", "This order can't be confirmed");
            return Call.ok("Thank you, your order is complete", null);
        });
        r.put("/api/user/order_delete", this::delete);
        r.put("/api/user/LogisticsInquiry", this::logistics);
        r.put("/api/user/comments", this::review);
    }

    // ---- checkout ----

    /** An order line: the product, its chosen specs, the unit price and the line total. */
    private static JsonObject line(JsonObject p, JsonArray specs, int number) {
        BigDecimal unit = Store.unitPrice(p, specs);
        JsonObject l = new JsonObject();
        l.addProperty("product_id", s(p, "id"));
        l.addProperty("product_name", s(p, "name"));
        l.addProperty("product_image", Store.card(p).get("image").getAsString());
        l.addProperty("image", Store.card(p).get("image").getAsString());
        l.addProperty("number", number);
        l.addProperty("spec", Store.specText(specs));
        l.add("specs", specs.deepCopy());
        l.addProperty("sale_price", money(unit));
        l.addProperty("original_price", s(p, "original_price"));
        l.addProperty("total", money(unit.multiply(BigDecimal.valueOf(number))));
        return l;
    }

    /**
     * Puts the totals on target: item_total (goods), shipping_fee (the delivery's fee, free from
     * its free_over), coupon_discount, payment_discount (the pay type's rate on the goods after the
     * coupon), extra_discount and subtotal (what is to pay).
     */
    private static void totals(JsonObject target, JsonArray lines, JsonObject delivery, JsonObject coupon, JsonObject pay) {
        BigDecimal goods = rows(lines).stream().map(l -> dec(s(l, "total"))).reduce(BigDecimal.ZERO, BigDecimal::add);
        BigDecimal shipping = delivery == null || (!s(delivery, "free_over").isEmpty() && goods.compareTo(dec(s(delivery, "free_over"))) >= 0)
                ? BigDecimal.ZERO : dec(s(delivery, "fee"));
        BigDecimal couponOff = coupon == null ? BigDecimal.ZERO : Shop.couponOff(coupon, goods);
        String rate = pay == null ? "0%" : s(pay, "rate");
        BigDecimal payOff = Store.percent(goods.subtract(couponOff), rate);
        target.addProperty("item_total", money(goods));
        target.addProperty("shipping_fee", money(shipping));
        target.addProperty("coupon_discount", money(couponOff));
        target.addProperty("payment_discount", money(payOff));
        target.addProperty("payment_rate", rate);
        target.addProperty("extra_discount", money(BigDecimal.ZERO));
        target.addProperty("subtotal", money(goods.add(shipping).subtract(couponOff).subtract(payOff)));
    }

    /**
     * JSON CheckUpBean: the goods are the selected cart rows (checkout_type "1") or the product,
     * number and specs (type "2"). Keeps a snapshot under the check_id that pay takes.
     */
    private JsonObject checkout(Call c) {
        JsonObject user = c.user();
        JsonObject check = new JsonObject();
        JsonArray lines = new JsonArray();
        JsonArray cartIds = new JsonArray();
        if (c.str("checkout_type").equals("2")) {
            JsonObject p = st.product(c.str("product_id"));
            int number = c.num("number", 1);
            Call.check(number >= 1 && number <= 999, "The quantity must be between 1 and 999");
            lines.add(line(p, Store.chooseSpecs(p, c.json.get("specs")), number));
        } else {
            for (JsonObject row : where(st.table("cart"), x -> s(x, "user_id").equals(s(user, "id")) && s(x, "is_select").equals("1"))) {
                lines.add(line(st.product(s(row, "product_id")), row.getAsJsonArray("specs"), n(row, "number")));
                cartIds.add(row.get("id"));
            }
        }
        String addressId = c.str("address_id");
        if (!addressId.isBlank() && !addressId.equals("-1")) {
            JsonObject address = find(st.table("addresses"), "id", addressId);
            Call.check(address != null && s(address, "user_id").equals(s(user, "id")), "Please choose a shipping address");
            check.add("shipping_address", shippingAddress(address));
        }
        String couponId = c.str("coupon_id").equals("-1") ? "" : c.str("coupon_id");
        JsonObject coupon = find(st.cat("coupons"), "id", couponId);
        if (!couponId.isBlank()) {
            JsonObject wallet = shop.walletRow(user, couponId);
            Call.check(wallet != null && !wallet.get("used").getAsBoolean() && !Store.expired(s(coupon, "expiration_date")), "This coupon can't be used");
        }
        totals(check, lines, find(st.cat("delivery"), "shipping_id", c.str("delivery_id")), coupon, find(st.cat("paylist"), "id", c.str("pay_id")));
        String checkId = "";
        if (!lines.isEmpty()) {
            int id = st.nextId("checks");
            checkId = "CK" + id;
            check.addProperty("id", id);
            check.addProperty("check_id", checkId);
            check.addProperty("user_id", n(user, "id"));
            check.add("lines", lines);
            check.add("cart_ids", cartIds);
            for (String key : List.of("delivery_id", "pay_id", "transfer_id", "user_comments")) {
                check.addProperty(key, c.str(key));
            }
            check.addProperty("coupon_id", couponId);
            if (c.json.has("billing_address") && c.json.get("billing_address").isJsonObject()) {
                check.add("billing_address", c.json.get("billing_address").deepCopy());
            }
            check.addProperty("used", false);
            st.table("checks").add(check);
        }
        JsonObject info = pick(check, "item_total", "shipping_fee", "coupon_discount", "payment_discount", "extra_discount", "subtotal");
        info.add("goods_list", lines.deepCopy());
        JsonObject data = new JsonObject();
        data.addProperty("check_id", checkId);
        data.add("check_info", info);
        return Call.ok(lines.isEmpty() ? "Please choose the goods to buy" : "OK", data);
    }

    /** An address as an order keeps it. */
    private JsonObject shippingAddress(JsonObject address) {
        JsonObject a = st.addressView(address);
        JsonObject out = pick(a, "first_name", "last_name", "contact_number", "area_code", "city", "post_code", "country", "country_code", "state_code");
        out.addProperty("user_name", s(a, "first_name") + " " + s(a, "last_name"));
        out.add("address", a.get("street_address"));
        out.add("state", a.get("region_state"));
        return out;
    }

    // ---- pay host ----

    /**
     * The pay host: with check_id it places the order (unpaid) from the checkout snapshot; with
     * order_id it takes the user's order. Answers 10200 with the order id and a pay page URL, or
     * "###" for an order already paid; 10400 for a card it was to charge itself (pay type 9).
     * Nothing here pays: only ShopServer.markPaid does.
     */
    private JsonObject pay(Call c) {
        JsonObject user = c.user();
        JsonObject order;
        if (!c.str("check_id").isBlank()) {
            order = place(user, c.str("check_id"));
        } else {
            Call.check(!c.str("order_id").isBlank(), "Nothing to pay");
            order = own(c, c.str("order_id"));
            Call.check(!Set.of(9, 12).contains(n(order, "order_status")), "This order is closed");
        }
        boolean unpaid = n(order, "order_status") == 1;
        JsonObject data = pick(order, "order_number");
        data.addProperty("id", s(order, "id"));
        data.addProperty("pay_url", unpaid ? st.baseUrl + "/pay/page?order_id=" + s(order, "id") : "###");
        // Pay type 9 takes the card here, with no page: this stand-in charges nothing, so its order stays unpaid.
        if (unpaid && s(find(st.cat("paylist"), "id", s(order, "pay_id")), "pay_identification").equals("9")) {
            return Call.envelope(10400, "The card was not charged, your order is waiting for payment", data);
        }
        return Call.envelope(10200, unpaid ? "Your order is waiting for payment" : "This order is already paid", data);
    }

    /** Places the order of a checkout snapshot: uses its coupon, takes its rows out of the cart. */
    private JsonObject place(JsonObject user, String checkId) {
        JsonObject check = find(st.table("checks"), "check_id", checkId);
        Call.check(check != null && s(check, "user_id").equals(s(user, "id")), "This checkout has expired, please check out again");
        Call.check(!check.get("used").getAsBoolean(), "This order has already been placed");
        Call.check(check.has("shipping_address"), "Please choose a shipping address");
        JsonObject delivery = find(st.cat("delivery"), "shipping_id", s(check, "delivery_id"));
        Call.check(delivery != null, "Please choose a shipping method");
        Call.check(find(st.cat("paylist"), "id", s(check, "pay_id")) != null, "Please choose a payment method");
        JsonObject wallet = s(check, "coupon_id").isEmpty() ? null : shop.walletRow(user, s(check, "coupon_id"));
        Call.check(s(check, "coupon_id").isEmpty() || (wallet != null && !wallet.get("used").getAsBoolean()), "This coupon has already been used");
        List<JsonObject> cartRows = new ArrayList<>();
        check.getAsJsonArray("cart_ids").forEach(id -> cartRows.add(find(st.table("cart"), "id", id.getAsString())));
        Call.check(!cartRows.contains(null), "Your cart has changed, please check out again");

        int id = st.nextId("orders");
        JsonObject order = pick(check, "lines", "item_total", "shipping_fee", "coupon_discount", "payment_discount", "payment_rate",
                "extra_discount", "user_comments", "shipping_address", "delivery_id", "pay_id", "transfer_id", "coupon_id");
        order.addProperty("id", id);
        order.addProperty("order_number", LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + String.format("%05d", id));
        order.addProperty("user_id", n(user, "id"));
        order.addProperty("order_status", 1);
        order.addProperty("create_time", Store.now());
        order.addProperty("order_total", s(check, "subtotal"));
        if (check.has("billing_address")) {
            order.add("billing_address", check.get("billing_address").deepCopy());
        }
        order.addProperty("carrier", s(delivery, "carrier"));
        order.addProperty("tracking_number", "");
        order.add("events", new JsonArray());
        event(order, "Order placed");
        st.table("orders").add(order);
        check.addProperty("used", true);
        if (wallet != null) {
            wallet.addProperty("used", true);
        }
        cartRows.forEach(st.table("cart")::remove);
        return order;
    }

    /** JSON {order_id, pay_id, transfer_id, billing_address}: the unpaid order's totals for the pay type; keeps a new billing address. */
    private JsonObject repay(Call c) {
        JsonObject order = own(c, c.str("order_id").isBlank() ? c.str("id") : c.str("order_id"));
        Call.check(n(order, "order_status") == 1, "This order is not waiting for payment");
        JsonObject pay = find(st.cat("paylist"), "id", c.str("pay_id").isBlank() ? s(order, "pay_id") : c.str("pay_id"));
        Call.check(pay != null, "Please choose a payment method");
        if (c.json.has("billing_address") && c.json.get("billing_address").isJsonObject()) {
            order.add("billing_address", c.json.get("billing_address").deepCopy());
        }
        JsonObject t = new JsonObject();
        totals(t, order.getAsJsonArray("lines"), find(st.cat("delivery"), "shipping_id", s(order, "delivery_id")),
                find(st.cat("coupons"), "id", s(order, "coupon_id")), pay);
        for (String key : List.of("payment_discount", "payment_rate")) {
            order.add(key, t.get(key));
        }
        order.add("order_total", t.get("subtotal"));
        order.addProperty("pay_id", s(pay, "id"));
        order.addProperty("transfer_id", c.str("transfer_id"));
        JsonObject data = pick(t, "coupon_discount", "payment_discount", "shipping_fee", "extra_discount");
        data.add("subtotal", t.get("item_total"));
        data.add("order_total", t.get("subtotal"));
        if (order.has("billing_address")) {
            data.add("billing_address", order.get("billing_address").deepCopy());
        }
        return Call.ok("OK", data);
    }

    // ---- orders ----

    private JsonObject own(Call c, String id) {
        JsonObject order = find(st.table("orders"), "id", id);
        Call.check(order != null && s(order, "user_id").equals(s(c.user(), "id")), "This order does not exist");
        return order;
    }

    private JsonObject byNumber(Call c) {
        JsonObject order = find(st.table("orders"), "order_number", c.str("order_number"));
        Call.check(order != null && s(order, "user_id").equals(s(c.user(), "id")), "This order does not exist");
        return order;
    }

    private static void event(JsonObject order, String description) {
        JsonObject e = new JsonObject();
        e.addProperty("time_iso", LocalDateTime.now().withNano(0).toString());
        e.addProperty("description", description);
        order.getAsJsonArray("events").add(e);
    }

    /** Moves the order from one of the statuses in from to status to, or refuses with msg. */
    private static void step(JsonObject order, Set<Integer> from, int to, String event, String msg) {
        Call.check(from.contains(n(order, "order_status")), msg);
        order.addProperty("order_status", to);
        event(order, event);
    }

    /** The user's orders of a tab (order_status 0..4), newest first, 10 a page. */
    private JsonObject orders(Call c) {
        JsonObject user = c.user();
        Set<Integer> wanted = TABS.get(c.str("order_status"));
        List<JsonObject> list = new ArrayList<>(where(st.table("orders"), o -> s(o, "user_id").equals(s(user, "id"))
                && (wanted == null || wanted.contains(n(o, "order_status")))));
        Collections.reverse(list);
        JsonObject data = new JsonObject();
        data.add("order_list", array(Store.page(list, c.page(), 10).stream().map(o -> {
            JsonObject first = o.getAsJsonArray("lines").get(0).getAsJsonObject();
            JsonArray specs = first.getAsJsonArray("specs");
            JsonObject out = pick(o, "order_number", "order_status", "item_total", "order_total", "create_time");
            out.addProperty("id", s(o, "id"));
            out.addProperty("order_status_text", st.statusText(n(o, "order_status")));
            out.addProperty("order_image", s(first, "product_image"));
            out.addProperty("product_name", s(first, "product_name"));
            out.addProperty("first_item", s(first, "number"));
            out.addProperty("item", rows(o.getAsJsonArray("lines")).stream().mapToInt(l -> n(l, "number")).sum());
            out.addProperty("label", rows(specs).stream().map(sp -> s(sp, "key")).collect(Collectors.joining(" / ")));
            out.addProperty("value", rows(specs).stream().map(sp -> s(sp, "value")).collect(Collectors.joining(" / ")));
            out.addProperty("sales_price", s(first, "sale_price"));
            out.addProperty("logistics_no", s(o, "tracking_number"));
            return out;
        }).toList()));
        return Call.ok("OK", data);
    }

    /** An order as its detail page reads it (subtotal = goods, order_total = to pay). */
    private JsonObject detail(JsonObject o) {
        JsonObject out = pick(o, "order_number", "order_status", "create_time", "shipping_fee", "payment_discount", "payment_rate",
                "order_total", "user_comments", "coupon_discount", "extra_discount", "tracking_number", "carrier", "shipping_address");
        out.addProperty("id", s(o, "id"));
        out.addProperty("order_status_text", st.statusText(n(o, "order_status")));
        out.addProperty("subtotal", s(o, "item_total"));
        out.add("productlist", o.get("lines").deepCopy());
        if (o.has("billing_address")) {
            out.add("billing_address", o.get("billing_address").deepCopy());
        }
        JsonArray events = o.getAsJsonArray("events");
        out.addProperty("desc", s(events.get(events.size() - 1).getAsJsonObject(), "description"));
        return out;
    }

    /** status=cancel closes an unpaid order (status 1 or 11); its coupon goes back to the wallet. */
    private JsonObject cancel(Call c) {
        JsonObject order = byNumber(c);
        Call.check(c.str("status").equals("cancel"), "Unknown order status");
        step(order, Set.of(1, 11), 9, "Cancelled by the buyer", "This order can't be cancelled");
        JsonObject wallet = shop.walletRow(c.user(), s(order, "coupon_id"));
        if (wallet != null) {
            wallet.addProperty("used", false);
        }
        return Call.ok("Your order has been cancelled", null);
    }

    private JsonObject delete(Call c) {
        JsonObject order = byNumber(c);
        Call.check(Set.of(1, 6, 7, 8, 9, 10, 11, 12).contains(n(order, "order_status")), "This order can't be deleted");
        st.table("orders").remove(order);
        return Call.ok("Your order has been deleted", null);
    }

    /** The tracking of the user's order with that number, newest event first; code 0 when there is none. */
    private JsonObject logistics(Call c) {
        JsonObject user = c.user();
        String number = c.str("tracking_number").trim();
        JsonObject order = number.isEmpty() ? null : rows(st.table("orders")).stream().filter(o -> s(o, "user_id").equals(s(user, "id"))
                && s(o, "tracking_number").equals(number)).findFirst().orElse(null);
        if (order == null) {
            return Call.envelope(0, "No tracking information yet", null);
        }
        List<JsonElement> events = new ArrayList<>();
        order.getAsJsonArray("events").forEach(e -> events.add(e.deepCopy()));
        Collections.reverse(events);
        JsonObject provider = new JsonObject();
        JsonObject carrier = new JsonObject();
        carrier.add("name", order.get("carrier"));
        provider.add("provider", carrier);
        provider.add("events", array(events));
        JsonObject tracking = new JsonObject();
        tracking.add("providers", array(List.of(provider)));
        JsonObject shipping = new JsonObject();
        shipping.add("recipient_address", order.get("shipping_address").deepCopy());
        JsonObject trackInfo = new JsonObject();
        trackInfo.add("tracking", tracking);
        trackInfo.add("shipping_info", shipping);
        JsonObject accepted = new JsonObject();
        accepted.addProperty("number", number);
        accepted.add("track_info", trackInfo);
        JsonObject data = new JsonObject();
        data.add("accepted", array(List.of(accepted)));
        return Call.ok("OK", data);
    }

    /** Adds a review of a product that the user has received (an order of status 6 holds it). */
    private JsonObject review(Call c) {
        JsonObject user = c.user();
        JsonObject p = st.product(c.str("product_id"));
        int score = c.num("score", 0);
        Call.check(score >= 1 && score <= 5, "Please give a score from 1 to 5");
        Call.check(!c.str("content").isBlank(), "Please write your review");
        Call.check(rows(st.table("orders")).stream().anyMatch(o -> s(o, "user_id").equals(s(user, "id")) && n(o, "order_status") == 6
                && rows(o.getAsJsonArray("lines")).stream().anyMatch(l -> s(l, "product_id").equals(s(p, "id")))),
                "You can review only goods you have received");
        JsonArray images = new JsonArray();
        for (String id : c.ids("images_ids")) {
            JsonObject upload = find(st.table("uploads"), "id", id);
            Call.check(upload != null && s(upload, "user_id").equals(s(user, "id")), "Please upload the pictures again");
            images.add(s(upload, "name"));
        }
        JsonObject review = new JsonObject();
        review.addProperty("id", st.nextId("reviews"));
        review.addProperty("product_id", n(p, "id"));
        review.addProperty("user_id", n(user, "id"));
        review.addProperty("user_name", s(user, "first_name") + " " + (s(user, "last_name") + " ").charAt(0) + ".");
        review.addProperty("avatar", s(user, "avatar"));
        review.addProperty("score", score);
        review.addProperty("title", c.str("title"));
        review.addProperty("content", c.str("content").trim());
        review.addProperty("create_time", Store.now());
        review.add("images", images);
        review.add("reply", new JsonArray());
        st.table("reviews").add(review);
        return Call.ok("Thank you for your review", null);
    }

    // ---- for ShopServer's test calls ----

    /** Payment received: an unpaid order becomes paid (status 3). */
    boolean markPaid(String orderId) {
        JsonObject order = find(st.table("orders"), "id", orderId);
        if (order == null || n(order, "order_status") != 1) {
            return false;
        }
        step(order, Set.of(1), 3, "Payment received", "");
        return true;
    }

    /** A paid order leaves the warehouse (status 5) with a tracking number. */
    boolean ship(String orderId) {
        JsonObject order = find(st.table("orders"), "id", orderId);
        if (order == null || !Set.of(3, 4).contains(n(order, "order_status"))) {
            return false;
        }
        order.addProperty("tracking_number", "TRK" + s(order, "order_number"));
        step(order, Set.of(3, 4), 5, "Shipped with " + s(order, "carrier"), "");
        return true;
    }
}
