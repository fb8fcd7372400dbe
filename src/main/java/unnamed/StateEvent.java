package unnamed;

import com.obraren.sceneadsdk.base.common.BaseEvent;

public class StateEvent extends BaseEvent<Object> {

    public static final int STATE_IDLE = 0;
    public static final int STATE_LOADING = 1;

    public StateEvent(int i) {
        super(i);
    }

    public StateEvent(int i, Object ext) {
        super(i, ext);
    }

    public static final int STATE_DONE = 2;
}
