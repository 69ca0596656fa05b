/*
 * Builds a single POST whose body is the given text with the given media type, wrapped in a
 * RequestCall.
 */
package builder;

import network.RequestCall;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * A POST whose body is the given text, sent unchanged with the given media type.
 */
public class StringRequestBuilder {
    private String url;
    private MediaType mediaType;
    private String content;

    public StringRequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    public StringRequestBuilder mediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    public StringRequestBuilder content(String content) {
        this.content = content;
        return this;
    }

    public RequestCall build() {
        // url and content must be set before build. The text is encoded as UTF-8 unless mediaType
        // names another charset.
        return new RequestCall(new Request.Builder().url(url).post(RequestBody.create(mediaType, content)).build());
    }
}
