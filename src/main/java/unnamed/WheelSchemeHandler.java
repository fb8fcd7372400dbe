/*
 * Handles a launch request whose JSON params name a fixed type. It opens the wheel screen through
 * ISupportService, using an Intent built from those params.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.quavafen.template.TextHelper;
import com.obraren.sceneadsdk.adcore.core.launch.LaunchIntentHelper;
import com.obraren.sceneadsdk.base.beans.wheel.WheelConfigBean;
import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;
import com.obraren.sceneadsdk.base.services.ISupportService;
import com.obraren.sceneadsdk.base.services.ModuleService;

import org.json.JSONObject;

/**
 * 转盘处理
 */
public class WheelSchemeHandler extends ChainLaunchHandler {

    @Override
    public boolean handle(Context context, String params) {
        // Any exception from parsing or launching is printed and gives false, the same result as a
        // missing or non-matching type.
        try {
            JSONObject jsonObject = new JSONObject(params);
            String type = jsonObject.optString(TextHelper.lookupText(""));
            if (TextUtils.isEmpty(type))
                return false;
            if (!type.equals(TextHelper.lookupText("")))
                return false;
            JSONObject json = jsonObject.optJSONObject(TextHelper.lookupText(""));
            Intent data = new Intent();
            SceneAdPath adPath = new SceneAdPath();
            // Without the nested object, the Intent still carries a SceneAdPath with nothing set
            // here, and no config bean.
            if (null != json) {
                // The nested object is read twice: once as a whole WheelConfigBean, and again for
                // the channel and source that label the path.
                WheelConfigBean bean = JSON.parseObject(json.toString(), WheelConfigBean.class);
                data.putExtra(TextHelper.lookupText(""), bean);
                String channel = json.optString(TextHelper.lookupText(""));
                String source = json.optString(TextHelper.lookupText(""));
                adPath.setActivityEntrance(channel);
                adPath.setActivitySource(source);
                LaunchIntentHelper.attachTrackData(data, json);
            }

            data.putExtra(TextHelper.lookupText(""), adPath);
            LaunchIntentHelper.appendExtra(data, TextHelper.lookupText(""), null);
            ISupportService iSupportService = ModuleService.getService(ISupportService.class);

            iSupportService.openWheel(context, data);
            // True is returned only after openWheel has been called without an exception.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
