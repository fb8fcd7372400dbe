/*
 * Chainable HTTP request contract: addParam and addHeader return the request, and both execute
 * methods return a Cancellable handle for the pending call.
 */
package unnamed;

import com.obraren.tool.network.core.NetworkRequest;
import com.obraren.tool.network.response.IResponse;

public interface HttpRequest {

    public HttpRequest addParam(String key, Object value);
    public HttpRequest addHeader(String key, String value);

    public <T> Cancellable execute(IResponse<T> listener);

    <T> Cancellable executeRequest(NetworkRequest request, IResponse<T> callback);
}
