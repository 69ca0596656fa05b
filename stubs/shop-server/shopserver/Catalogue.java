/*
 * Part of the stand-in shop server (see ShopServer): the catalogue and the site's content, read
 * from the seed and filtered, sorted and paged as each request asks.
 */
package shopserver;

import static shopserver.Store.array;
import static shopserver.Store.dec;
import static shopserver.Store.find;
import static shopserver.Store.n;
import static shopserver.Store.page;
import static shopserver.Store.pick;
import static shopserver.Store.rows;
import static shopserver.Store.s;
import static shopserver.Store.where;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/** Home, brands and series, products and reviews, search, news, FAQ, pages, places, delivery and pay lists. */
final class Catalogue {
    private final Store st;

    Catalogue(Store st) {
        this.st = st;
    }

    void routes(Map<String, Call.Route> r) {
        r.put("/api.php/home/v1.index/index", this::homeIndex);
        r.put("/api/home/recommend", this::recommend);
        r.put("/api/home/ad", c -> listData(page(where(st.cat("ads"), a -> s(a, "position").equals(c.str("ad_position"))),
                c.page(), c.pageSize(10)), a -> pick(a, "ad_type", "ad_link", "ad_image", "ad_title", "ad_anchor_text", "ad_copywriting")));
        r.put("/api/home/notice", c -> listData(where(st.cat("notices"), a -> s(a, "mark").equals(c.str("mark"))),
                a -> pick(a, "title", "content")));
        r.put("/api/home/commentList", c -> listData(page(newest(rows(st.table("reviews"))), c.page(), c.pageSize(8)), this::comment));
        r.put("/api/home/category", this::categories);
        r.put("/api/home/series", this::series);
        r.put("/api/home/seriesTree", c -> Call.ok("OK", seriesList(c.str("parent_id"), "")));
        r.put("/api/home/BrandsDetail", this::brandDetail);
        r.put("/api/home/seriesDetail", this::seriesDetail);
        r.put("/api/home/ProductDetail", this::productDetail);
        r.put("/api/home/ProductComment", this::productComments);
        r.put("/api/home/infoCategory", c -> Call.ok("OK", st.cat("news_categories").deepCopy()));
        r.put("/api/home/info", c -> listData(page(where(st.cat("news"), a -> c.str("category_id").isBlank()
                        || s(a, "category_id").equals(c.str("category_id"))).stream()
                        .sorted(Comparator.comparing((JsonObject a) -> s(a, "release_time")).reversed()).toList(), c.page(), c.pageSize(8)),
                a -> pick(a, "id", "title", "release_time", "thumbnail_url")));
        r.put("/api/home/infoDetail", c -> Call.ok("OK", required(find(st.cat("news"), "id", c.str("id")), "This article does not exist")));
        r.put("/api/search/category", this::searchMenu);
        r.put("/api/search/comprehensive", this::liveSearch);
        r.put("/api/search/productlist", this::search);
        r.put("/api/user/v2/about_us", this::about);
        r.put("/api/user/qa", c -> listData(where(st.cat("qa"), q -> (c.str("category_id").isBlank() || s(q, "category_id").equals(c.str("category_id")))
                && (s(q, "title") + s(q, "content")).toLowerCase().contains(c.str("keyword").trim().toLowerCase())), q -> pick(q, "id", "title", "content")));
        r.put("/api/user/qa_category", c -> listData(rows(st.cat("faq_categories")), k -> {
            JsonObject out = k.deepCopy();
            out.add("fqa", array(where(st.cat("qa"), q -> s(q, "category_id").equals(s(k, "id"))).stream().map(q -> pick(q, "id", "title", "content")).toList()));
            return out;
        }));
        r.put("/api/user/qa_detail", c -> Call.ok("OK", pick(required(find(st.cat("qa"), "id", c.str("id")), "This question does not exist"), "id", "title", "content")));
        r.put("/api/address/CountryList", c -> top("country_list", rows(st.cat("countries")), k -> pick(k, "id", "name", "area_code", "country_code")));
        r.put("/api/address/StateList", c -> top("country_list", rows(required(st.country(c.str("country_id")), "Please choose a country")
                .getAsJsonArray("states")), k -> pick(k, "id", "name", "state_code")));
        r.put("/api/settlement/deliverylist", c -> Call.ok("OK", array(rows(st.cat("delivery")).stream().map(d -> pick(d, "shipping_id",
                "delivery_name", "prescription_start", "prescription_end", "delivery_instructions", "logo")).toList())));
        r.put("/api/settlement/paylist", c -> top("paylist", rows(st.cat("paylist")), p -> {
            JsonObject out = pick(p, "id", "pay_identification", "pay_name", "rate", "pay_introduction", "pay_icon", "accounts");
            out.addProperty("selected_child", 0);
            return out;
        }));
    }

    /** data = {data: [items]}. */
    private static JsonObject listData(List<JsonObject> items, Function<JsonObject, JsonObject> view) {
        JsonObject data = new JsonObject();
        data.add("data", array(items.stream().map(view).toList()));
        return Call.ok("OK", data);
    }

    /** A list beside code and msg, as the address, pay and page lists come. */
    private static JsonObject top(String key, List<JsonObject> items, Function<JsonObject, JsonObject> view) {
        JsonObject out = Call.ok("OK", null);
        out.add(key, array(items.stream().map(view).toList()));
        return out;
    }

    private static JsonObject required(JsonObject row, String msg) {
        Call.check(row != null, msg);
        return row;
    }

    private static boolean matches(JsonObject p, String gender, String mark) {
        return (gender.isBlank() || s(p, "gender_id").equals(gender)) && (mark.isBlank() || Store.hasMark(p, mark));
    }

    /** Orders products by a sort key of the search menu ("new", "sales", "price_asc", "price_desc", "rating"); else by id. */
    private Comparator<JsonObject> order(String by) {
        switch (by) {
            case "new":
                return Comparator.comparing((JsonObject p) -> s(p, "created")).reversed();
            case "sales":
                return Comparator.comparing((JsonObject p) -> st.sold(p)).reversed();
            case "price_asc":
                return Comparator.comparing((JsonObject p) -> dec(s(p, "sales_price")));
            case "price_desc":
                return Comparator.comparing((JsonObject p) -> dec(s(p, "sales_price"))).reversed();
            case "rating":
                return Comparator.comparing((JsonObject p) -> dec(Store.average(st.reviews(p)))).reversed();
            default:
                return Comparator.comparing((JsonObject p) -> n(p, "id"));
        }
    }

    private static List<JsonObject> newest(List<JsonObject> reviews) {
        return reviews.stream().sorted(Comparator.comparing((JsonObject r) -> s(r, "create_time")).reversed()).toList();
    }

    /** A review as the comment lists show it. */
    private JsonObject comment(JsonObject r) {
        JsonObject out = pick(r, "id", "product_id", "avatar", "user_name", "create_time", "score", "content");
        out.add("comment_images", r.get("images").deepCopy());
        out.addProperty("product_image", Store.card(st.product(s(r, "product_id"))).get("image").getAsString());
        JsonArray reply = r.getAsJsonArray("reply");
        out.addProperty("reply_conent", reply.isEmpty() ? "" : s(reply.get(0).getAsJsonObject(), "content"));
        return out;
    }

    /** Brands with goods of the gender and mark asked for. */
    private JsonObject homeIndex(Call c) {
        List<JsonObject> brands = where(st.cat("brands"), b -> st.products().stream()
                .anyMatch(p -> s(p, "brand_id").equals(s(b, "id")) && matches(p, c.str("product_gender_id"), c.str("mark"))));
        JsonObject data = new JsonObject();
        data.add("brandslist", array(page(brands, c.page(), c.pageSize(10)).stream().map(b -> pick(b, "id", "name", "logo")).toList()));
        return Call.ok("OK", data);
    }

    /** Goods of the gender and mark asked for: newest first for "new", best selling first otherwise. */
    private JsonObject recommend(Call c) {
        List<JsonObject> goods = st.products().stream().filter(p -> matches(p, c.str("product_gender_id"), c.str("mark")))
                .sorted(order(c.str("mark").equals("new") ? "new" : "sales")).toList();
        JsonObject data = new JsonObject();
        data.add("goods_list", array(page(goods, c.page(), c.pageSize(10)).stream().map(Store::card).toList()));
        return Call.ok("OK", data);
    }

    /** Top categories that hold goods of the gender and brand asked for. */
    private JsonObject categories(Call c) {
        String gender = c.str("product_gender_id");
        String brand = c.str("brands_id");
        List<JsonObject> found = where(st.cat("categories"), k -> n(k, "parent_id") == 0 && st.products().stream()
                .anyMatch(p -> st.inCategory(p, s(k, "id")) && (gender.isBlank() || s(p, "gender_id").equals(gender))
                        && (brand.isBlank() || s(p, "brand_id").equals(brand))));
        return Call.ok("OK", array(page(found, c.page(), c.pageSize(20)).stream().map(k -> {
            JsonObject out = pick(k, "id", "name", "logo");
            out.addProperty("image", s(k, "logo"));
            return out;
        }).toList()));
    }

    /** Series under parentId, of the brand when one is given. */
    private JsonArray seriesList(String parentId, String brandId) {
        return array(where(st.cat("series"), x -> s(x, "parent_id").equals(parentId)
                && (brandId.isBlank() || s(x, "brand_id").equals(brandId))).stream().map(x -> pick(x, "id", "name", "image")).toList());
    }

    /** Top series of a brand, of those holding goods of the category (product_type_id) when one is given. */
    private JsonObject series(Call c) {
        String category = c.str("product_type_id");
        JsonArray out = new JsonArray();
        for (JsonObject x : rows(seriesList("0", c.str("brands_id")))) {
            if (category.isBlank() || st.products().stream().anyMatch(p -> st.inSeries(p, s(x, "id")) && st.inCategory(p, category))) {
                out.add(x);
            }
        }
        return Call.ok("OK", out);
    }

    private JsonObject brandDetail(Call c) {
        JsonObject b = required(find(st.cat("brands"), "id", c.str("id")), "This brand does not exist");
        JsonObject data = pick(b, "id", "name", "desc", "logo");
        data.addProperty("localUrl", s(b, "logo"));
        data.add("series", seriesList("0", s(b, "id")));
        return Call.ok("OK", data);
    }

    private JsonObject seriesDetail(Call c) {
        JsonObject x = required(find(st.cat("series"), "id", c.str("id")), "This series does not exist");
        JsonObject data = pick(x, "id", "name", "desc", "image", "brand_id");
        data.addProperty("localUrl", s(x, "image"));
        data.add("series", seriesList(s(x, "id"), ""));
        return Call.ok("OK", data);
    }

    /** A product; for a logged-in user it is recorded as recently viewed, and collect tells if it is in the wishlist. */
    private JsonObject productDetail(Call c) {
        JsonObject p = st.product(c.str("id"));
        JsonObject user = c.userOrNull();
        boolean collect = false;
        if (user != null) {
            JsonArray views = st.table("views");
            where(views, v -> s(v, "user_id").equals(s(user, "id")) && s(v, "product_id").equals(s(p, "id"))).forEach(views::remove);
            JsonObject view = new JsonObject();
            view.addProperty("id", st.nextId("views"));
            view.addProperty("user_id", n(user, "id"));
            view.addProperty("product_id", n(p, "id"));
            view.addProperty("time", Store.now());
            views.add(view);
            collect = !where(st.table("wishlist"), w -> s(w, "user_id").equals(s(user, "id")) && s(w, "product_id").equals(s(p, "id"))).isEmpty();
        }
        JsonObject d = Store.card(p);
        d.addProperty("name", s(p, "name"));
        d.addProperty("brands_name", s(find(st.cat("brands"), "id", s(p, "brand_id")), "name"));
        d.add("images", p.get("images").deepCopy());
        d.addProperty("brief", s(p, "brief"));
        d.addProperty("description", s(p, "description"));
        JsonObject html = st.seed.getAsJsonObject("detail_html");
        for (String key : List.of("size_desc", "logistics", "service")) {
            d.addProperty(key, s(p, key).isEmpty() ? s(html, key) : s(p, key));
        }
        d.addProperty("collect", collect);
        d.addProperty("order_total", st.sold(p));
        d.addProperty("specification_group_label", s(p, "group_label"));
        String group = s(p, "group");
        // A product in no group has no same_group: the app then hides the whole group row.
        d.add("same_group", group.isEmpty() ? null : array(where(st.cat("products"), o -> s(o, "group").equals(group)).stream().map(o -> {
            JsonObject out = pick(o, "id", "attr_name");
            out.addProperty("goods_image", Store.card(o).get("image").getAsString());
            out.addProperty("price", s(o, "sales_price"));
            return out;
        }).toList()));
        d.add("options", p.get("options").deepCopy());
        d.add("parameter", array(rows(p.getAsJsonArray("parameter")).stream().map(k -> {
            JsonObject out = pick(k, "key");
            JsonArray values = new JsonArray();
            k.getAsJsonArray("values").forEach(v -> {
                JsonObject value = new JsonObject();
                value.add("value", v);
                values.add(value);
            });
            out.add("values", values);
            return out;
        }).toList()));
        List<JsonObject> reviews = st.reviews(p);
        JsonObject comments = new JsonObject();
        comments.add("data", array(newest(reviews).stream().limit(3)
                .map(r -> pick(r, "avatar", "score", "content", "user_name", "create_time", "images", "reply")).toList()));
        d.add("comment_list", comments);
        d.addProperty("rating_count", reviews.size());
        d.addProperty("rating_avg", Store.average(reviews));
        return Call.ok("OK", d);
    }

    /** A product's reviews with the given score (all when blank), newest first, and the counts per score. */
    private JsonObject productComments(Call c) {
        List<JsonObject> all = st.reviews(st.product(c.str("id")));
        JsonObject data = new JsonObject();
        for (int score = 5; score >= 1; score--) {
            int wanted = score;
            data.addProperty("rating_" + score + "_count", all.stream().filter(r -> n(r, "score") == wanted).count());
        }
        data.addProperty("rating_count", all.size());
        data.addProperty("rating_avg", Store.average(all));
        String rating = c.str("rating");
        List<JsonObject> shown = newest(all).stream().filter(r -> rating.isBlank() || s(r, "score").equals(rating)).toList();
        data.add("comment_list", array(page(shown, c.page(), c.pageSize(6)).stream().map(this::comment).toList()));
        return Call.ok("OK", data);
    }

    /** The filter menu: sorts, category and type trees, genders, brands, top series, colours, goods per star rating. */
    private JsonObject searchMenu(Call c) {
        JsonObject data = new JsonObject();
        data.add("sortbylist", st.cat("sorts").deepCopy());
        data.add("categorylist", tree(st.cat("categories"), "0"));
        data.add("type", tree(st.cat("types"), "0"));
        data.add("genderlist", st.cat("genders").deepCopy());
        data.add("brand_list", array(rows(st.cat("brands")).stream().map(b -> pick(b, "id", "name", "logo")).toList()));
        data.add("series_list", seriesList("0", ""));
        data.add("colorlist", st.cat("colors").deepCopy());
        JsonArray ratings = new JsonArray();
        for (int star = 5; star >= 1; star--) {
            int wanted = star;
            JsonObject row = new JsonObject();
            row.addProperty("star_rating", star);
            row.addProperty("count", st.products().stream().filter(p -> st.stars(p) == wanted).count());
            ratings.add(row);
        }
        data.add("rating_count", ratings);
        return Call.ok("OK", data);
    }

    /** The rows under parentId, each with its children. */
    private static JsonArray tree(JsonArray flat, String parentId) {
        return array(where(flat, k -> s(k, "parent_id").equals(parentId)).stream().map(k -> {
            JsonObject out = pick(k, "id", "name", "parent_id");
            out.add("children", tree(flat, s(k, "id")));
            return out;
        }).toList());
    }

    /** Brands, series and goods whose names hold the keyword. */
    private JsonObject liveSearch(Call c) {
        String keyword = c.str("keyword").trim().toLowerCase();
        int size = c.pageSize(10);
        JsonObject data = new JsonObject();
        data.add("brand", named("brands", keyword, size, b -> {
            JsonObject out = new JsonObject();
            out.add("brand_id", b.get("id"));
            out.add("brand_name", b.get("name"));
            return out;
        }));
        data.add("series", named("series", keyword, size, x -> {
            JsonObject out = new JsonObject();
            out.add("series_id", x.get("id"));
            out.add("text", x.get("name"));
            return out;
        }));
        data.add("product", named("products", keyword, size, p -> {
            JsonObject out = pick(p, "id");
            out.add("product_name", p.get("name"));
            return out;
        }));
        return Call.ok("OK", data);
    }

    private JsonArray named(String list, String keyword, int size, Function<JsonObject, JsonObject> view) {
        return array(where(st.cat(list), x -> !keyword.isEmpty() && s(x, "name").toLowerCase().contains(keyword))
                .stream().limit(size).map(view).toList());
    }

    /** Goods matching every filter sent (ids of one filter are alternatives), sorted and paged. */
    private JsonObject search(Call c) {
        List<String> categories = c.ids("category_id");
        List<String> series = c.ids("series_id");
        List<String> types = c.ids("type_id");
        List<String> stars = c.ids("star_rating");
        String attr = c.str("attr_id");
        String keyword = c.str("keyword").trim().toLowerCase();
        String mark = Map.of("1", "new", "2", "hot", "3", "sale").getOrDefault(c.str("type"), "");
        List<JsonObject> found = st.products().stream()
                .filter(p -> categories.isEmpty() || categories.stream().anyMatch(k -> st.inCategory(p, k)))
                .filter(p -> attr.isBlank() || st.inCategory(p, attr))
                .filter(p -> in(c, "gender_id", p) && in(c, "color_id", p) && in(c, "brand_id", p))
                .filter(p -> stars.isEmpty() || stars.contains(String.valueOf(st.stars(p))))
                .filter(p -> series.isEmpty() || series.stream().anyMatch(x -> st.inSeries(p, x)))
                .filter(p -> types.isEmpty() || types.contains(s(p, "type_id"))
                        || types.contains(s(find(st.cat("types"), "id", s(p, "type_id")), "parent_id")))
                .filter(p -> mark.isEmpty() || Store.hasMark(p, mark))
                .filter(p -> keyword.isEmpty() || (s(p, "name") + " " + s(find(st.cat("brands"), "id", s(p, "brand_id")), "name")
                        + " " + s(find(st.cat("series"), "id", s(p, "series_id")), "name")).toLowerCase().contains(keyword))
                .sorted(order(c.str("order_by"))).toList();
        return listData(page(found, c.page(), c.pageSize(8)), Store::card);
    }

    private static boolean in(Call c, String key, JsonObject p) {
        List<String> ids = c.ids(key);
        return ids.isEmpty() || ids.contains(s(p, key));
    }

    /** The pages named by identification[], in that order; all pages when none is named. */
    private JsonObject about(Call c) {
        List<String> wanted = c.list("identification");
        List<JsonObject> pages = wanted.isEmpty() ? rows(st.cat("about"))
                : wanted.stream().map(id -> find(st.cat("about"), "identification", id)).filter(x -> x != null).toList();
        return top("page_list", pages, JsonObject::deepCopy);
    }
}
