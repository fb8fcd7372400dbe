/*
 * Network request controller whose request path is the host that getHostXmsensors returns for a
 * fixed looked-up key.
 */
package unnamed;

import android.content.Context;

import com.quavafen.template.TextHelper;

/**
 * sensorsDataURL加载
 */
public final class SensorsHostLoader extends AbstractNetRequestController {
    private static final String HOST_KEY = TextHelper.lookupText("");

    public SensorsHostLoader(Context context) {
        super(context);
    }

    @Override
    protected String getRequestPath() {
        return getHostXmsensors(HOST_KEY);
    }
}
