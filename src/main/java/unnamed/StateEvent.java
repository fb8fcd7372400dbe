/*
 * Event carrying an int state code and optional data, with constants for idle (0), loading (1) and
 * done (2).
 */
package unnamed;

import com.obraren.sceneadsdk.base.common.BaseEvent;

public class StateEvent extends BaseEvent<Object> {

    public static final int STATE_IDLE = 0;
    public static final int STATE_LOADING = 1;

    public StateEvent(int what) {
        super(what);
    }

    public StateEvent(int what, Object data) {
        super(what, data);
    }

    public static final int STATE_DONE = 2;
}
