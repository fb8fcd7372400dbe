/*
 * Parses a JSON launch parameter and, when its type field matches one expected value, launches a
 * game through BaoQuGameManager. The game id, entrance and source come from a nested content
 * object. The method returns true only when that launch is reached, and false for an empty type,
 * any other type, or an exception.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.quavafen.template.TextHelper;
import com.obraren.sceneadsdk.adcore.ad.loader.bqgame.BaoQuGameManager;
import com.obraren.sceneadsdk.adcore.core.AdCoreContext;
import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;

import org.json.JSONObject;

/**
 * 宝趣游戏跳转处理器
 */
public class BaoQuGameJumpHandler extends ChainLaunchHandler {

    /**
     * 统一入口
     */
    @Override
    public boolean handle(Context context, String launchParam) {
        try {
            JSONObject jsonObject = new JSONObject(launchParam);
            String type = jsonObject.optString(TextHelper.lookupText(""));
            if (TextUtils.isEmpty(type)) {
                return false;
            }
            if (type.equals(TextHelper.lookupText(""))) {
                JSONObject content = jsonObject.optJSONObject(TextHelper.lookupText(""));
                // When the content object is absent, gameId stays null and the path keeps its
                // defaults, but the launch still happens.
                String gameId = null;
                SceneAdPath path = new SceneAdPath();
                if (content != null) {
                    gameId = content.optString(TextHelper.lookupText(""));
                    String entrance = content.optString(TextHelper.lookupText(""));
                    String source = content.optString(TextHelper.lookupText(""));
                    path.setActivityEntrance(entrance);
                    path.setActivitySource(source);
                }
                // Uses the app-wide context from AdCoreContext rather than the context argument.
                BaoQuGameManager.launchGame(AdCoreContext.getContext(), gameId, path);
                return true;
            }
        } catch (final Exception e) {
            // Malformed JSON or a failure while launching is printed and falls through to return
            // false.
            e.printStackTrace();
        }
        return false;
    }
}
