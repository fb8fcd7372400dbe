/*
 * Converts dp to pixels and reads the screen width, both from the context's display metrics.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;

public final class DisplayUtils {
    /**
     * 将dp为单位的值转换为px为单位
     */
    public static int dpToPx(Context context, double dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28.
        return (int) (dp * density + 0.5);
    }

    /**
     * 获取屏幕的宽度
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }
}
