/*
 * BaseResult subclass that adds three int code constants and a single constructor passing the code
 * to BaseResult.
 */
package unnamed;

import com.obraren.sceneadsdk.base.common.BaseResult;

/**
 * 业务结果码
 */
public class ResultCode extends BaseResult {

    public static final int CODE_ONE = 1;

    public static final int CODE_TWO = 2;

    public static final int CODE_THREE = 3;


    /**
     * 创建一个{@code ResultCode}
     *
     * @param code
     * 错误码
     */
    public ResultCode(int code) {
        super(code);
    }
}
