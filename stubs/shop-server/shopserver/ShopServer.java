/*
 * Stand-in for the app's shop server and its pay host, which can't be had here: a small working
 * shop on 127.0.0.1 (JDK HttpServer + Gson) for the tests and the start run. Its state lives in
 * memory, seeded from seed.json beside it. Every endpoint the app calls answers from the request
 * and that state, in the envelope {"code":200,"msg":"...","data":...} (the pay host's
 * /api/pay/pay answers code 10200). Endpoints of a user refuse a missing or unknown `token`
 * header (code 401). Pictures are plain placeholder PNGs, served with the uploads under /upload/.
 * Payment is a billing stand-in: a new order stays unpaid until a test calls markPaid.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The local shop server: start it, point the app at baseUrl(), and look at or steer its state. */
public final class ShopServer {
    private final HttpServer http;
    private final ExecutorService executor;
    private final Store store;
    private final Orders orders;
    private final Map<String, Call.Route> routes = new HashMap<>();

    private ShopServer(HttpServer http) {
        this.http = http;
        store = new Store("http://127.0.0.1:" + http.getAddress().getPort());
        Shop shop = new Shop(store);
        orders = new Orders(store, shop);
        new Users(store).routes(routes);
        new Catalogue(store).routes(routes);
        shop.routes(routes);
        orders.routes(routes);
        executor = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "shop-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
    }

    /** Starts a server on 127.0.0.1:port (0 = a free port), seeded from seed.json. */
    public static ShopServer start(int port) {
        try {
            ShopServer server = new ShopServer(HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0));
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT": the app's base URL and pay host. */
    public String baseUrl() {
        return store.baseUrl;
    }

    /** Back to the seed: users, carts, orders, tokens, codes and uploads. */
    public void reset() {
        synchronized (store) {
            store.reset();
        }
    }

    /** The payment of an unpaid order arrives (status 1 to 3); false if it is not unpaid. */
    public boolean markPaid(String orderId) {
        synchronized (store) {
            return orders.markPaid(orderId);
        }
    }

    /** A paid order is shipped (status 5) and gets a tracking number; false if it is not paid. */
    public boolean ship(String orderId) {
        synchronized (store) {
            return orders.ship(orderId);
        }
    }

    /** The code of the newest captcha picture, or null. */
    public String lastCaptcha() {
        synchronized (store) {
            return store.captchas.isEmpty() ? null : List.copyOf(store.captchas.values()).get(store.captchas.size() - 1);
        }
    }

    /** The code last "e-mailed" to the address, or null. */
    public String emailCode(String email) {
        synchronized (store) {
            return store.emailCodes.get(email.trim().toLowerCase());
        }
    }

    /** A login token for the user with that e-mail, as /api/user/login gives. */
    public String issueToken(String email) {
        synchronized (store) {
            JsonObject user = store.userByEmail(email);
            if (user == null || user.get("disabled").getAsBoolean()) {
                throw new IllegalArgumentException("no active user " + email);
            }
            return store.newToken(user);
        }
    }

    /**
     * A copy of a state table: users, addresses, wallet (claimed coupons), reviews, cart,
     * wishlist, views, orders, checks (checkout snapshots), uploads, suggestions, installs, products.
     */
    public JsonArray table(String name) {
        synchronized (store) {
            if (!Store.TABLES.contains(name)) {
                throw new IllegalArgumentException("no table " + name);
            }
            return store.table(name).deepCopy();
        }
    }

    /** Adds a row to a state table, as an admin would (a new product, say). */
    public void add(String name, JsonObject row) {
        synchronized (store) {
            table(name); // throws for a name that is no table
            store.table(name).add(row);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String type = "application/json; charset=utf-8";
            int status = 200;
            byte[] body;
            synchronized (store) {
                if (path.startsWith("/upload/")) {
                    body = store.image(path.substring(8));
                    type = path.endsWith(".png") ? "image/png" : "image/jpeg";
                } else if (path.startsWith("/captcha/")) {
                    String code = store.captchas.get(path.substring(9).replace(".png", ""));
                    body = code == null ? null : Png.captcha(code);
                    type = "image/png";
                } else if (path.equals("/pay/page") || path.equals("/Customer")) {
                    body = page(path, String.valueOf(ex.getRequestURI().getQuery()));
                    type = "text/html; charset=utf-8";
                } else {
                    Call.Route route = routes.get(path);
                    JsonObject out;
                    if (route == null) {
                        status = 404;
                        out = Call.envelope(404, "No such endpoint: " + path, null);
                    } else {
                        try {
                            out = route.handle(new Call(store, ex));
                        } catch (Call.Fail f) {
                            out = Call.envelope(f.code, f.getMessage(), null);
                        } catch (RuntimeException e) {
                            status = 500;
                            out = Call.envelope(500, "Server error: " + e, null);
                        }
                    }
                    body = Store.GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
                }
            }
            if (body == null) {
                status = 404;
                type = "text/plain";
                body = "Not found".getBytes(StandardCharsets.UTF_8);
            }
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            ex.getResponseBody().write(body);
        } finally {
            ex.close();
        }
    }

    /** The web pages: the customer-service page, and an order's pay page, which takes no payment. */
    private byte[] page(String path, String query) {
        String html;
        if (path.equals("/Customer")) {
            html = Store.s(store.seed, "customer_service");
        } else {
            JsonObject order = Store.find(store.table("orders"), "id", query.replaceAll(".*order_id=([^&]*).*", "$1"));
            if (order == null) {
                return null;
            }
            int status = Store.n(order, "order_status");
            html = "<h3>Order " + Store.s(order, "order_number") + "</h3><p>To pay: " + Store.s(order, "order_total")
                    + "</p><p>Status: " + store.statusText(status) + "</p><p>This page stands in for the payment provider:"
                    + " no payment is taken here.</p>";
        }
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>" + html + "</body></html>")
                .getBytes(StandardCharsets.UTF_8);
    }
}
