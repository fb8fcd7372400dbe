/*
 * Shows an empty TextView as the whole content of a Presentation window on the given Display; the
 * lifecycle overrides only pass through to Presentation.
 */
package unnamed;

import android.app.Presentation;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.widget.TextView;

public class AlivePresentation extends Presentation {

    static {
        String tag = "ALIVE3." + AlivePresentation.class.getSimpleName();
    }

    /**
     * The Display argument decides which screen the window appears on.
     */
    public AlivePresentation(Context outerContext, Display display) {
        super(outerContext, display);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getContext().getResources().getConfiguration();
        // Built with the presentation's own context, which belongs to the target display rather
        // than to the outer context passed in.
        TextView textView = new TextView(getContext());
        setContentView(textView);
    }

    @Override
    public void onDisplayChanged() {
        super.onDisplayChanged();
    }

    @Override
    public void onDisplayRemoved() {
        super.onDisplayRemoved();
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
