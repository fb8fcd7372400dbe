/*
 * Shows a countdown value in the holder's TextView through a looked-up format string. Once the
 * value drops below zero, it also hides the view. For example, render(-1) first sets the text and
 * then hides the view.
 */
package unnamed;

import android.widget.TextView;

import com.quavafen.template.TextHelper;
import com.obraren.sceneadsdk.adcore.utils.common.ViewUtils;

public class NumberTextRenderer extends CountdownTextHolder {

    public NumberTextRenderer(TextView view) {
        super(view);
    }

    @Override
    public void render(int seconds) {
        TextView tv = getTextView();
        if (tv != null) {
            tv.setText(String.format(TextHelper.lookupText(""), seconds));
        }
        if (seconds < 0) {
            ViewUtils.hide(tv);
        }
    }

}
