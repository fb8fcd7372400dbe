/*
 * Wraps an Integer as BaseData tagged with TYPE_INT, which is 1.
 */
package unnamed;

import com.obraren.sceneadsdk.base.common.BaseData;

public class IntegerData extends BaseData<Integer> {

    public static final int TYPE_INT = 1;


    public IntegerData(Integer data) {
        super(TYPE_INT, data);
    }
}
