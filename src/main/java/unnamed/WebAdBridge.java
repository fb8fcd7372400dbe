/*
 * Bridges web-page requests to app download and install helpers. dispatchAction reads an action
 * name from JSON and routes it to DownloadInstallBridge to open install settings, download,
 * cancel, install or open an app. Download and install first go through PermissionRequestActivity
 * and then continue in the matching after-permission method, which reports a denial back to the
 * page. handleItemList turns a JSON array into AppOfferParams for the helper. call builds a
 * JavaScript invocation and evaluates it on the WebView held by the base class, and destroy
 * releases the helper.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import com.quavafen.template.TextHelper;
import com.obraren.sceneadsdk.adcore.web.WebJsUtils;
import com.obraren.sceneadsdk.adcore.web.appOffer.permission.PermissionRequestActivity;
import com.obraren.sceneadsdk.base.common.BaseJsBridge;
import com.obraren.sceneadsdk.base.common.WebHostParams;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import wendu.dsbridge.DWebView;

/**
 * 广告web桥接
 */
public class WebAdBridge extends BaseJsBridge implements JsCallback {

    /**
     * Created in the constructor with this bridge as the helper's JsCallback, and cleared by
     * destroy. The permission callbacks null-check it because they can fire after destroy.
     */
    private DownloadInstallBridge bridgeHelper;

    public WebAdBridge(Context context, WebView appOfferWebView, WebHostParams mAdParams) {
        super(context, appOfferWebView, mAdParams);
        bridgeHelper = new DownloadInstallBridge(context, this);
    }

    /**
     * 下载权限回调
     */
    private void downloadAfterPermission(final String appUrl, final String pkg, final Boolean isAllGranted, final Boolean isAllNeverAsk) {
        if (isAllGranted) {
            if (bridgeHelper != null) {
                bridgeHelper.downloadApp(appUrl, pkg);
            }
        } else {
            // On denial, notifies the page through call, choosing between two texts by whether
            // every permission was permanently refused.
            call(TextHelper.lookupText(isAllNeverAsk ? "" : ""));
        }
    }

    /**
     * 安装权限回调
     */
    private void installAfterPermission(final String pkg, final Boolean isAllGranted, final Boolean isAllNeverAsk) {
        if (isAllGranted) {
            if (bridgeHelper != null) {
                bridgeHelper.installApk(pkg);
            }
        } else {
            call(TextHelper.lookupText(isAllNeverAsk ? "" : ""));
        }
    }

    /**
     * 调用js公共处理
     */
    @Override
    public void call(Object... args) {
        // With no arguments, a default text is logged. Otherwise the first argument must be a
        // String or the cast throws, and all arguments are passed to buildJsCall.
        String funcParams = args.length == 0 ? TextHelper.lookupText("") : (String) args[0];
        LogUtils.logd(TextHelper.lookupText(""), funcParams);

        final DWebView webView = (DWebView) webViewReference.get();
        // Once the WebView is gone, no script is evaluated.
        if (webView == null) {
            return;
        }

        String responseData = WebJsUtils.buildJsCall(TextHelper.lookupText(""), args);
        WebJsUtils.evaluateJs(webView, responseData);
    }

    /**
     * 执行广告动作
     */
    public void dispatchAction(JSONObject actionData) {
        LogUtils.logd(TextHelper.lookupText(""), TextHelper.lookupText(""));
        if (actionData == null) {
            return;
        }

        String action = actionData.optString(TextHelper.lookupText(""));
        if (action == null) {
            return;
        }

        if (action.equals(TextHelper.lookupText(""))) {
            //打开安装设置界面
            bridgeHelper.openInstallSettings();
        } else if (action.equals(TextHelper.lookupText(""))) {

            // The page-supplied URL and package are captured for the permission result, which
            // continues in downloadAfterPermission.
            final String appUrl = actionData.optString(TextHelper.lookupText(""));
            final String pkg = actionData.optString(TextHelper.lookupText(""));

            // 先判断参数是否合理
            if (TextUtils.isEmpty(pkg) || TextUtils.isEmpty(appUrl)) {
                return;
            }
            // 需要权限，走传统回调
            PermissionRequestActivity.request(mContext, new String[]{TextHelper.lookupText("")},
                (isAllGranted, isAllNeverAsk) -> downloadAfterPermission(appUrl, pkg, isAllGranted, isAllNeverAsk));
        } else if (action.equals(TextHelper.lookupText(""))) {
            String pkg = actionData.optString(TextHelper.lookupText(""));
            if (TextUtils.isEmpty(pkg)) {
                return;
            }
            // Cancelling needs no permission and runs at once.
            bridgeHelper.cancelDownload(pkg);
        } else if (action.equals(TextHelper.lookupText(""))) {
            final String pkg = actionData.optString(TextHelper.lookupText(""));
            if (TextUtils.isEmpty(pkg)) {
                return;
            }
            // Install is gated on a permission like download, and continues in
            // installAfterPermission with the captured package.
            PermissionRequestActivity.request(mContext,
                new String[]{TextHelper.lookupText("")},
                (isAllGranted, isAllNeverAsk) -> installAfterPermission(pkg, isAllGranted, isAllNeverAsk));
        } else if (action.equals(TextHelper.lookupText(""))) {
            String packageName = actionData.optString(TextHelper.lookupText(""));
            if (TextUtils.isEmpty(packageName)) {
                return;
            }
            // Needs only a package name and no permission.
            bridgeHelper.openApp(packageName);
        }
    }

    /**
     * 处理列表动作
     */
    public void handleItemList(JSONObject actionData) {
        LogUtils.logd(TextHelper.lookupText(""), TextHelper.lookupText(""));
        if (actionData == null) {
            return;
        }

        JSONArray jsonArray = actionData.optJSONArray(TextHelper.lookupText(""));
        if (jsonArray == null) {
            return;
        }
        // Entries that are not JSON objects are skipped, so the list can be shorter than the
        // array. Each offer takes an id, a name and a URL.
        List<AppOfferParams> appList = new ArrayList<>(jsonArray.length());
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject itemObj = jsonArray.optJSONObject(i);
            if (itemObj == null) {
                continue;
            }
            AppOfferParams item = new AppOfferParams();
            item.setOfferId(itemObj.optString(TextHelper.lookupText("")));
            item.setOfferName(itemObj.optString(TextHelper.lookupText("")));
            item.setOfferUrl(itemObj.optString(TextHelper.lookupText("")));
            appList.add(item);
        }

        // The whole converted list is handed over in one call, even when it is empty.
        bridgeHelper.refreshAppList(appList);
    }

    @Override
    public void destroy() {
        // Nulling the helper before super.destroy means any later permission callback skips its
        // download or install.
        if (bridgeHelper != null) {
            bridgeHelper.release();
            bridgeHelper = null;
        }
        super.destroy();
    }
}
