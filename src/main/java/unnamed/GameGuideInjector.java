/*
 * Lays a full-screen GameGuideLayout over an activity's decor view. The layout is built from the
 * SceneAdPath passed in the launching intent, or from a new SceneAdPath when the intent, its
 * extras or a matching parcelable is absent.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.ViewGroup;

import com.quavafen.template.TextHelper;
import com.obraren.sceneadsdk.adcore.ad.loader.bqgame.GameGuideLayout;
import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;

/**
 * @description: 在Activity上添加游戏引导布局
 */
public class GameGuideInjector implements ActivityHandler{

    /**
     * Extras key under which the SceneAdPath parcelable is read.
     */
    final static String EXTRA_SCENE_AD_PATH = TextHelper.lookupText("");

    @Override
    public void showGameGuide(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = activity.getIntent();
        Bundle extras = intent != null ? intent.getExtras() : null;
        SceneAdPath sceneAdPath = null;
        if (extras != null) {
            Parcelable parcelableExtra = extras.getParcelable(EXTRA_SCENE_AD_PATH);
            // The instanceof check skips a value of another type stored under the same key instead
            // of failing on a cast.
            if (parcelableExtra instanceof SceneAdPath) {
                sceneAdPath = (SceneAdPath) parcelableExtra;
            }
        }
        if(sceneAdPath == null){
            sceneAdPath = new SceneAdPath();
        }
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        GameGuideLayout layout = new GameGuideLayout(activity, sceneAdPath);
        // The layout is added as a child of the decor view with MATCH_PARENT on both sides, so it
        // covers the whole window; each call adds another layout.
        decorView.addView(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
