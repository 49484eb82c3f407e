// Stand-in for the app's HTTP client library (not served by the registry): the callback of an
// ApiRequest, called on the main thread.
package app.http.api.client;

import java.util.Map;

public interface ResponseCallback<T> {
    void onSuccess(int statusCode, T data, Map<String, String> headers, boolean fromCache, long responseTime, String url);

    void onFailure(int statusCode, String data, Map<String, String> headers, boolean fromCache, long responseTime, String error);
}
