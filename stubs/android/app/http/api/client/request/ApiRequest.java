// Stand-in for the app's HTTP client library (not served by the registry): a request builder that
// sends real requests over Volley. With parameters it POSTs them as a JSON body, else it GETs.
// Replies reach the callback on the main thread; an HTTP error or no answer reaches onFailure.
package app.http.api.client.request;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.android.volley.toolbox.StringRequest;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.http.api.client.ResponseCallback;

public class ApiRequest {
    private static RequestQueue queue;
    private final Map<String, String> headers = new HashMap<>();
    private final JSONObject parameters = new JSONObject();
    private String contentType = "application/json";
    private RetryPolicy retryPolicy;
    private String url;

    public ApiRequest(Context context) {
    }

    public ApiRequest setContentType(String contentType) {
        this.contentType = contentType;
        return this;
    }

    public ApiRequest addHeader(String name, String value) {
        headers.put(name, value == null ? "" : value);
        return this;
    }

    public ApiRequest addParameter(String name, String value) {
        try {
            parameters.put(name, value);
        } catch (org.json.JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    public ApiRequest setRetryPolicy(RetryPolicy retryPolicy) {
        this.retryPolicy = retryPolicy;
        return this;
    }

    public ApiRequest setUrl(String url) {
        this.url = url;
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T> void execute(Class<T> type, ResponseCallback<T> callback) {
        final NetworkResponse[] reply = new NetworkResponse[1];
        int method = parameters.length() > 0 ? Request.Method.POST : Request.Method.GET;
        StringRequest request = new StringRequest(method, url,
                body -> callback.onSuccess(reply[0].statusCode, (T) body, reply[0].headers, false, reply[0].networkTimeMs, url),
                error -> {
                    NetworkResponse r = error.networkResponse;
                    callback.onFailure(r == null ? 0 : r.statusCode, r == null ? null : new String(r.data, StandardCharsets.UTF_8),
                            r == null ? new HashMap<>() : r.headers, false, error.getNetworkTimeMs(), String.valueOf(error));
                }) {
            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                reply[0] = response;
                return super.parseNetworkResponse(response);
            }

            @Override
            public Map<String, String> getHeaders() {
                return headers;
            }

            @Override
            public String getBodyContentType() {
                return contentType;
            }

            @Override
            public byte[] getBody() {
                return parameters.toString().getBytes(StandardCharsets.UTF_8);
            }
        };
        if (retryPolicy != null) {
            request.setRetryPolicy(retryPolicy);
        }
        synchronized (ApiRequest.class) {
            if (queue == null) {
                queue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
                queue.start();
            }
        }
        queue.add(request);
    }
}
