/*
 * A package-private, single-method interface that receives the target Activity as its argument.
 */
package unnamed;

import android.app.Activity;

/**
 * 在页面上显示游戏引导
 */
interface ActivityHandler {

    void showGameGuide(Activity activity);
}
