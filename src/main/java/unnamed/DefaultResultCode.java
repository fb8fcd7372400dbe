/*
 * BaseResult subclass that forwards each of its three constructor forms to the superclass and adds
 * the constant CODE_ZERO.
 */
package unnamed;

import com.obraren.sceneadsdk.base.common.BaseResult;

public class DefaultResultCode extends BaseResult {

    public static final int CODE_ZERO = 0;

    public DefaultResultCode() {
        super();
    }

    public DefaultResultCode(int code) {
        super(code);
    }

    public DefaultResultCode(int code, String errorMsg) {
        super(code, errorMsg);
    }
}
