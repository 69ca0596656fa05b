/*
 * Checks how requests are built and how the reply envelope reaches the callbacks, against a real
 * HTTP server. @Before binds a server to a free loopback port that records every request as
 * content type, token header and body, and answers each one with the current reply. send()
 * executes a built call through a RequestCallback that wraps an ApiCallback, then idles the main
 * looper until "finish" is in seen. Tests therefore read requests and seen only after send()
 * returns, and clear seen before a second send. reply is changed on the test thread and read on
 * the server thread.
 */
package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.SneakerCollector.shopkicks.R;
import com.norvotia.mmm.entity.BaseBean;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import app.ShopTestCase;
import app.common.PrefStore;
import network.HttpManager;
import network.RequestCall;
import okhttp3.MediaType;

/**
 * The rules every ApiClient request rests on: how the builders put a request together, and how
 * RequestCallback hands the server's envelope to an ApiCallback or SearchCallback. A tiny server
 * on 127.0.0.1 records each request and answers with {@link #reply}.
 */
public class RequestRulesTest extends ShopTestCase {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The server thread adds to this list under its lock; the test reads it only after send() has
     * waited for the callback.
     */
    private final List<String[]> requests = new ArrayList<>();
    private final List<String> seen = new ArrayList<>();
    private HttpServer http;
    private String url;
    /**
     * The default envelope has code 200, an outer msg of "ok" and a data msg of "inner", so a test
     * can tell which level a callback was given.
     */
    private volatile String reply = "{\"code\":200,\"msg\":\"ok\",\"data\":{\"msg\":\"inner\"}}";

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system pick a free port, and a backlog of 0 takes the system default.
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The "/" context matches every path, so the /api/x url below reaches this handler.
        http.createContext("/", ex -> {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            synchronized (requests) {
                requests.add(new String[]{ex.getRequestHeaders().getFirst("Content-Type"),
                        ex.getRequestHeaders().getFirst("token"), body});
            }
            byte[] out = reply.getBytes(StandardCharsets.UTF_8);
            // The exact length is sent ahead, so the client reads a fixed-length body; close()
            // then ends the exchange.
            ex.sendResponseHeaders(200, out.length);
            ex.getResponseBody().write(out);
            ex.close();
        });
        http.start();
        // The url is built after start() from the port actually bound.
        url = "http://127.0.0.1:" + http.getAddress().getPort() + "/api/x";
    }

    @After
    public void stopServer() {
        http.stop(0);
    }

    /** An ApiCallback that notes the hooks it gets, in order. */
    private ApiCallback<BaseBean> recorder() {
        return new ApiCallback<BaseBean>() {
            @Override
            protected void onSuccess(BaseBean data) {
                seen.add("success:" + data.getMsg());
            }

            @Override
            protected void onError() {
                seen.add("error");
            }

            @Override
            protected void onFinish() {
                seen.add("finish");
            }
        };
    }

    /** Sends the call the way ApiClient does and runs the main looper until it has finished. */
    private void send(RequestCall call, ApiCallback<BaseBean> callback) {
        call.execute(new RequestCallback<BaseBean>(context, callback, false) {
        });
        // The wait ends on "finish" in seen, so a leftover "finish" from an earlier send would let
        // this return at once; that is why tests clear seen between sends.
        idleUntil(() -> seen.contains("finish"));
    }

    @Test
    public void formLeavesBlankKeysOutSendsRepeatedKeysAndTheSavedToken() {
        // The token is saved before the request is built, and the assertion below expects it in
        // the token header.
        PrefStore.saveToken(context, "tok-1");
        // An IdentityHashMap with two separate String objects holds two entries under the equal
        // key "identification[]", which a HashMap would merge into one.
        Map<String, String> pages = new IdentityHashMap<>();
        pages.put(new String("identification[]"), "about");
        pages.put(new String("identification[]"), "privacy");
        // The empty key and the null key are dropped, while the null value is still sent as
        // "name=", which gives three pairs.
        send(HttpManager.form().url(url).addParam("", "x").addParam(null, "y").addParam("name", null)
                .addParams(pages).build(), recorder());

        String[] request = requests.get(0);
        assertTrue(request[0].startsWith("application/x-www-form-urlencoded"));
        assertEquals("tok-1", request[1]);
        // The body is split on "&" and checked with contains, because the identity map's iteration
        // order is not fixed.
        List<String> pairs = List.of(request[2].split("&"));
        assertEquals(3, pairs.size());
        assertTrue(pairs.contains("name="));
        // The square brackets arrive percent-encoded as %5B%5D.
        assertTrue(pairs.contains("identification%5B%5D=about"));
        assertTrue(pairs.contains("identification%5B%5D=privacy"));
    }

    @Test
    public void filesGoAsMultipartAndTextAsItsOwnBody() throws IOException {
        File image = File.createTempFile("images", ".jpg");
        Files.writeString(image.toPath(), "JPEGDATA");
        send(HttpManager.form().url(url).addParam("fileFolder", "avatar").addFile("image", "images_01.jpg", image).build(), recorder());
        // Without this clear the second send would return at once on the first call's "finish".
        seen.clear();
        send(HttpManager.text().url(url).mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content("{\"product_id\":\"3\"}").build(), recorder());

        String[] multipart = requests.get(0);
        assertTrue(multipart[0].startsWith("multipart/form-data"));
        assertTrue(multipart[2].contains("name=\"image\"; filename=\"images_01.jpg\""));
        assertTrue(multipart[2].contains("JPEGDATA"));
        assertTrue(multipart[2].contains("avatar"));
        // The text builder sends the content unchanged, with the given media type string as its
        // Content-Type.
        assertEquals("application/json; charset=utf-8", requests.get(1)[0]);
        assertEquals("{\"product_id\":\"3\"}", requests.get(1)[2]);
    }

    @Test
    public void envelopeDecidesSuccessAndSearchCallbackGetsData() {
        send(HttpManager.form().url(url).build(), recorder());
        // With code 200 a plain ApiCallback is handed the whole envelope (msg "ok"), while the
        // SearchCallback below is handed its data object (msg "inner").
        assertEquals(List.of("success:ok", "finish"), seen);

        seen.clear();
        ApiCallback<BaseBean> search = new SearchCallback<BaseBean>() {
            @Override
            protected void onSuccess(BaseBean data) {
                seen.add("success:" + data.getMsg());
            }

            @Override
            protected void onFinish() {
                seen.add("finish");
            }
        };
        send(HttpManager.form().url(url).build(), search);
        assertEquals(List.of("success:inner", "finish"), seen);

        seen.clear();
        // A 400 envelope leads to onError and then onFinish, and the server's msg is shown as the
        // toast.
        reply = "{\"code\":400,\"msg\":\"Out of stock\"}";
        send(HttpManager.form().url(url).build(), recorder());
        assertEquals(List.of("error", "finish"), seen);
        assertEquals("Out of stock", latestToast());
    }

    @Test
    public void refusedConnectionReachesOnError() {
        // With the server stopped the connection is refused; the same error and finish hooks run,
        // but the toast is the app's network-error string.
        http.stop(0);
        send(HttpManager.form().url(url).build(), recorder());
        assertEquals(List.of("error", "finish"), seen);
        assertEquals(context.getString(R.string.common_neterror), latestToast());
    }
}
