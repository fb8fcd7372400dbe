/*
 * Picks the storage type at runtime. A Boolean default or value goes through SpUtils' boolean
 * calls; anything else is treated as a String.
 */
package unnamed

import com.obraren.tool.utils.SpUtils
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A Boolean or String property kept in the settings store under [key].
 */
class KeyValueDelegate<T>(private val key: String, private val default: T) : ReadWriteProperty<Any?, T> {

    /**
     * Any other T is cast to String, so an Int default throws ClassCastException on first read.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T =
        (if (default is Boolean) SpUtils.getBoolean(key, default) else SpUtils.getString(key, default as String)) as T

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) =
        if (value is Boolean) SpUtils.putBoolean(key, value) else SpUtils.putString(key, value as String)
}
