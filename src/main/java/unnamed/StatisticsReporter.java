/*
 * Sends network requests through NetworkClient. fetchData passes the response for a built URL to
 * the caller's IResponse. reportStatistics builds a URL carrying the encrypted Android ID and the
 * product id, and only logs the outcome. A single instance is created lazily with double-checked
 * locking on a volatile field and holds the application context.
 */
package unnamed;

import android.content.Context;

import com.quavafen.template.TextHelper;
import com.obraren.tool.network.AccountHelper;
import com.obraren.tool.network.NetworkClient;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.router.ProviderRouter;
import com.obraren.tool.utils.EncryptHelper;
import com.obraren.tool.utils.Logger;

public class StatisticsReporter {

    private Context appContext;
    private static volatile StatisticsReporter instance;

    private StatisticsReporter(Context context) {
        // Keeps the application context rather than the given one, so an activity passed in is not
        // held beyond its lifetime.
        appContext = context.getApplicationContext();
    }

    public static StatisticsReporter getInstance(Context context) {
        if (instance == null) {
            synchronized (StatisticsReporter.class) {
                if (instance == null) {
                    instance = new StatisticsReporter(context);
                }
            }
        }
        return instance;
    }

    public void fetchData(IResponse response) {
        String requestUrl = AccountHelper.buildUrl(TextHelper.lookupText(""));
        NetworkClient.createRequest(requestUrl)
                .execute(response);
    }

    public void reportStatistics() {
        try {
            String env = AccountHelper.buildUrl(TextHelper.lookupText(""));
            String urlTemplate = TextHelper.lookupText("");
            String androidId = AndroidIdProvider.getAndroidId(appContext);
            String androidKey = TextHelper.lookupText("");
            String hashed = EncryptHelper.getInstance().encrypt(androidId, androidKey);
            String queryParam = TextHelper.lookupText("");
            String productId = ProviderRouter.getInstance().getConfigProvider().getPrdId();

            // The parts are joined in this order with no separators: base URL, path template,
            // encrypted id, query text, product id.
            String fullUrl = env + urlTemplate + hashed + queryParam + productId;
            NetworkClient.createUrlRequest(fullUrl)
                    .execute(new IResponse<Object>() {
                        @Override
                        public void onFailure(String code, String message) {
                            Logger.log(TextHelper.lookupText("") + code
                                    + TextHelper.lookupText("") + message);
                        }

                        @Override
                        public void onSuccess(Object response) {
                            Logger.log(TextHelper.lookupText(""));
                        }
                    });
        } catch (Exception e) {
            // Exceptions thrown while building or sending the request are printed and swallowed
            // instead of reaching the caller.
            e.printStackTrace();
        }
    }
}
