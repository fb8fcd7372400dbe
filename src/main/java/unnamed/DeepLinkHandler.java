/*
 * Handles a JSON launch parameter that describes an ad plan. If the type field matches a looked-up
 * value, the nested plan is parsed. An already-installed target app is launched and an event is
 * tracked. Otherwise an app-store intent is tried when the plan asks for it. Any other case, and a
 * failed store intent, goes to handleDownload. That method either asks the user to confirm through
 * ConfirmDownloadActivity or starts the download directly.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.quavafen.template.TextHelper;
import com.obraren.sceneadsdk.adcore.ad.adsources.mustang.ConfirmDownloadActivity;
import com.obraren.sceneadsdk.adcore.ad.adsources.mustang.MustangAdManager;
import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.AdPlanDto;
import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.download.DownloadStateHelper;
import com.obraren.sceneadsdk.adcore.core.launch.strategy.data.CommonAdDownloadInfo;
import com.obraren.sceneadsdk.base.utils.device.AppUtils;

import org.json.JSONObject;

public class DeepLinkHandler extends ChainLaunchHandler {

    /**
     * Returns false when the type is missing, does not match, or parsing throws. Returns true once
     * the type matched and nothing threw, even if the plan carried no download info.
     */
    @Override
    public boolean handle(Context context, String launchParam) {
        try {
            JSONObject schemeJson = new JSONObject(launchParam);
            String type = schemeJson.optString(TextHelper.lookupText(""));
            if (TextUtils.isEmpty(type) || !type.equals(TextHelper.lookupText("")))
                return false;

            // The plan is a JSON string nested inside the outer object and is parsed with
            // fastjson. A null result makes the next line throw, and the outer catch turns that
            // into false.
            AdPlanDto adPlanDto = JSON.parseObject(schemeJson.optString(TextHelper.lookupText("")), AdPlanDto.class);
            CommonAdDownloadInfo info = adPlanDto.getCommonAdDownloadInfo();
            if (info != null) {
                if (AppUtils.isAppInstall(context, info.getPackageName())) {
                    AppUtils.launchApp(context, info.getPackageName());
                    MustangAdManager.getInstance(context).trackAppEvent(TextHelper.lookupText(""), info.getPackageName());
                } else if (info.isJumpMarket()){
                    try {
                        // The store URI is a looked-up prefix followed by the package name.
                        Uri intentUri = Uri.parse(TextHelper.lookupText("") + info.getPackageName());
                        Intent intent = new Intent(TextHelper.lookupText(""), intentUri);
                        // Starting an activity from a non-Activity Context requires
                        // FLAG_ACTIVITY_NEW_TASK, and the context here can be any Context.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        handleDownload(context, adPlanDto);
                    }
                } else {
                    handleDownload(context, adPlanDto);
                }
            }

            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * A file that is not yet downloaded and needs notice gets a confirmation screen, unless it is
     * already downloading, in which case nothing happens. In every other case, including an
     * already-downloaded file, startDownload is called directly.
     */
    private void handleDownload(Context context, AdPlanDto adPlanDto) {
        CommonAdDownloadInfo info = adPlanDto.getCommonAdDownloadInfo();
        if (!DownloadStateHelper.isDownloaded(info.getDownloadUrl()) && info.isNeedNotify()) {
            if (!DownloadStateHelper.isDownloading(info.getDownloadUrl())) {
                Intent intent = new Intent();
                intent.setClass(context, ConfirmDownloadActivity.class);
                // The whole plan is passed as an extra so the confirmation screen can act on it.
                intent.putExtra(TextHelper.lookupText(""), adPlanDto);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppUtils.startActivitySafely(context, intent);
            }
        } else {
            MustangAdManager.getInstance(context).startDownload(adPlanDto);
        }
    }
}
