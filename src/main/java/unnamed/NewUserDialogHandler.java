/*
 * Chain handler that parses data as a JSON object. When the object's type field matches a
 * looked-up value and it carries a nested object, it asks the ISupportService module to show the
 * new-user dialog with a string from that nested object. It returns true only after that call.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.quavafen.template.TextHelper;
import com.obraren.sceneadsdk.base.services.ISupportService;
import com.obraren.sceneadsdk.base.services.ModuleService;

import org.json.JSONObject;

public class NewUserDialogHandler extends ChainLaunchHandler {
    @Override
    public boolean handle(Context context, String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            String type = jsonObject.optString(TextHelper.lookupText(""));
            // An empty or missing type returns false before any service lookup.
            if (TextUtils.isEmpty(type) || !type.equals(TextHelper.lookupText(""))) {
                return false;
            }
            JSONObject value = jsonObject.optJSONObject(TextHelper.lookupText(""));
            if (value == null) {
                return false;
            }
            ModuleService.getService(ISupportService.class).showZjtxNewUserDialog(value.optString(TextHelper.lookupText("")));
            return true;
        } catch (Exception e) {
            // Malformed JSON and exceptions from the service call are printed and end in the false
            // below.
            e.printStackTrace();
        }
        return false;
    }
}
