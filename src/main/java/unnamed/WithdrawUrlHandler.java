/*
 * Chain handler that parses the data as JSON and opens the withdraw screen through ISupportService
 * when one field equals a fixed lookup value, returning true. Invalid JSON, an empty or different
 * value, or any exception returns false.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.quavafen.template.TextHelper;
import com.obraren.sceneadsdk.base.services.ISupportService;
import com.obraren.sceneadsdk.base.services.ModuleService;

import org.json.JSONObject;

public class WithdrawUrlHandler extends ChainLaunchHandler {


    @Override
    public boolean handle(Context context, String data) {
        try {

            //打开提现
            JSONObject json = new JSONObject(data);

            String host = json.optString(TextHelper.lookupText(""));
            if (!TextUtils.isEmpty(host)) {
                if (host.equals(TextHelper.lookupText(""))) {
                    ModuleService.getService(ISupportService.class).launchWithdrawActivity(context);
                    return true;
                }
            }

        } catch(Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
