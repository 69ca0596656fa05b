/*
 * Part of the stand-in shop server (see ShopServer): one request, with its parameters from the
 * query, a form, a multipart body or a JSON body, its user, and the answer envelope.
 */
package shopserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** One request to the shop server and the helpers its handlers share. */
final class Call {
    /** An endpoint: answers a request with a whole body (the envelope). */
    interface Route {
        JsonObject handle(Call c);
    }

    /** Thrown by a handler to answer with a failure envelope. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    final Store st;
    /** Form, query and multipart text fields; a key may repeat ("brand_id[]"). */
    final Map<String, List<String>> params = new LinkedHashMap<>();
    /** The JSON body, or an empty object. */
    JsonObject json = new JsonObject();
    /** Multipart files by field name, and their content types. */
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, String> fileTypes = new HashMap<>();
    private final String token;

    Call(Store st, HttpExchange ex) throws IOException {
        this.st = st;
        this.token = ex.getRequestHeaders().getFirst("token");
        form(ex.getRequestURI().getRawQuery());
        byte[] body = ex.getRequestBody().readAllBytes();
        String contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String type = contentType.toLowerCase();
        if (type.startsWith("multipart/")) {
            String boundary = match(contentType, "boundary=\"?([^\";]+)");
            if (boundary != null) {
                multipart(body, boundary);
            }
        } else if (type.contains("json") || (body.length > 0 && body[0] == '{')) {
            JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (e.isJsonObject()) {
                json = e.getAsJsonObject();
            }
        } else {
            form(new String(body, StandardCharsets.UTF_8));
        }
    }

    /** Adds the pairs of a url-encoded string. A pair with an empty name is left out. */
    private void form(String encoded) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            add(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private void add(String key, String value) {
        if (!key.isEmpty()) {
            params.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
    }

    /** Splits a multipart/form-data body into text fields and files. */
    private void multipart(byte[] body, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int head = pos + delim.length + 2;
            int headEnd = indexOf(body, blank, head);
            int next = headEnd < 0 ? -1 : indexOf(body, delim, headEnd + 4);
            if (next < 0) {
                return;
            }
            String headers = new String(body, head, headEnd - head, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String name = match(headers, "(?:^|[;\\s])name=\"([^\"]*)\"");
            if (match(headers, "filename=\"([^\"]*)\"") != null) {
                files.put(name, content);
                String contentType = match(headers, "(?i)content-type:\\s*([^\\r\\n;]+)");
                fileTypes.put(name, contentType == null ? "application/octet-stream" : contentType.trim());
            } else if (name != null) {
                add(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String match(String text, String regex) {
        Matcher m = Pattern.compile(regex).matcher(text);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** The first value of key (or "key[]"), else the JSON body's value, else "". */
    String str(String key) {
        List<String> values = params.getOrDefault(key, params.get(key + "[]"));
        if (values != null && !values.isEmpty()) {
            return values.get(0);
        }
        JsonElement e = json.get(key);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : "";
    }

    /** Every non-blank value of key and "key[]", comma-separated values split. */
    List<String> list(String key) {
        List<String> out = new ArrayList<>();
        for (String k : List.of(key, key + "[]")) {
            for (String value : params.getOrDefault(k, List.of())) {
                for (String part : value.split(",")) {
                    if (!part.isBlank()) {
                        out.add(part.trim());
                    }
                }
            }
        }
        return out;
    }

    /** The numeric values of list(key); anything else (e.g. "null") is left out. */
    List<String> ids(String key) {
        List<String> out = list(key);
        out.removeIf(v -> !v.matches("\\d+"));
        return out;
    }

    /** key as an int, or def when it is missing or not a number. */
    int num(String key, int def) {
        try {
            return Integer.parseInt(str(key).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The requested page (from 1). */
    int page() {
        return Math.max(1, num("page", 1));
    }

    /** The requested page size ("page_size"). */
    int pageSize(int def) {
        int size = num("page_size", def);
        return size > 0 ? size : def;
    }

    /** The user of the `token` header, or null. */
    JsonObject userOrNull() {
        return st.userByToken(token);
    }

    /** The user of the `token` header; refuses the request without one. */
    JsonObject user() {
        JsonObject user = userOrNull();
        if (user == null) {
            throw new Fail(401, "Please log in first");
        }
        return user;
    }

    /** A whole answer body. */
    static JsonObject envelope(int code, String msg, JsonElement data) {
        JsonObject out = new JsonObject();
        out.addProperty("code", code);
        out.addProperty("msg", msg);
        if (data != null) {
            out.add("data", data);
        }
        return out;
    }

    static JsonObject ok(String msg, JsonElement data) {
        return envelope(200, msg, data);
    }

    static Fail fail(String msg) {
        return new Fail(400, msg);
    }

    /** Refuses the request with msg unless ok. */
    static void check(boolean ok, String msg) {
        if (!ok) {
            throw fail(msg);
        }
    }
}
