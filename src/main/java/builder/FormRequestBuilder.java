/*
 * Collects fields, files and headers, then build chooses the body. With no file it makes a
 * url-encoded FormBody. With at least one file it makes a multipart form, in which all text fields
 * come first and the file parts follow, whatever order they were added in. The result wraps one
 * POST Request in a RequestCall.
 */
package builder;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import network.RequestCall;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * A POST of form fields: url-encoded, or multipart/form-data once a file is added. Fields go out
 * in the order added, repeated keys included.
 */
public class FormRequestBuilder {
    private String url;
    /**
     * Kept as a list of key/value pairs rather than a map, so insertion order and repeated keys
     * both survive into the body.
     */
    private final List<String[]> params = new ArrayList<>();
    private final List<MultipartBody.Part> files = new ArrayList<>();
    private final Headers.Builder headers = new Headers.Builder();

    public FormRequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    /**
     * A null or empty key leaves the pair out; a null value is sent as "".
     */
    public FormRequestBuilder addParam(String key, String value) {
        if (key != null && !key.isEmpty()) {
            params.add(new String[]{key, value == null ? "" : value});
        }
        return this;
    }

    /**
     * Adds every entry as addParam does, so each entry of an IdentityHashMap goes out, even under
     * a key name that repeats.
     */
    public FormRequestBuilder addParams(Map<String, String> params) {
        for (Map.Entry<String, String> entry : params.entrySet()) {
            addParam(entry.getKey(), entry.getValue());
        }
        return this;
    }

    /**
     * Sends the file's content under the form field name with the given file name; its media type
     * is guessed from that name.
     */
    public FormRequestBuilder addFile(String name, String fileName, File file) {
        String type = URLConnection.guessContentTypeFromName(fileName);
        // An unrecognised extension gives null; for example "scan.xyz" is sent as
        // application/octet-stream.
        MediaType mediaType = MediaType.parse(type != null ? type : "application/octet-stream");
        files.add(MultipartBody.Part.createFormData(name, fileName, RequestBody.create(mediaType, file)));
        return this;
    }

    public FormRequestBuilder addHeader(String key, String value) {
        headers.add(key, value);
        return this;
    }

    public RequestCall build() {
        RequestBody body;
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (String[] param : params) {
                form.add(param[0], param[1]);
            }
            body = form.build();
        } else {
            // Text fields are added before any file part, so a field added after a file still
            // precedes it in the body.
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (String[] param : params) {
                multipart.addFormDataPart(param[0], param[1]);
            }
            for (MultipartBody.Part file : files) {
                multipart.addPart(file);
            }
            body = multipart.build();
        }
        // url must be set before build. Every header added through addHeader, repeats included,
        // goes onto the request.
        return new RequestCall(new Request.Builder().url(url).headers(headers.build()).post(body).build());
    }
}
