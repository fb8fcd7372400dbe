/*
 * BaseHolder specialised to StringPair values, whose constructors pass an int key, and optionally
 * a value, to the base class.
 */
package unnamed;

import com.obraren.sceneadsdk.base.common.BaseHolder;

public class TypedBaseHolder extends BaseHolder<StringPair> {

	/**
	 * 默认的tag
	 */
	public static final int defaultIndex = 0;

	public TypedBaseHolder() {
	}

	/**
	 * 使用key来作为tag
	 */
	public TypedBaseHolder(int key) {
		super(key);
	}

	public TypedBaseHolder(int key, StringPair value) {
		super(key, value);
	}
}
