package unnamed;

import com.quavafen.template.TextHelper;

/**
 * 反射读取宿主的静态字段，读不到时为空或 0
 */
public final class ReflectionReader {

    private ReflectionReader() {
    }

    private static Object readReflected() {
        try {
            return Class.forName(TextHelper.lookupText("")).getField(TextHelper.lookupText("")).get(null);
        } catch (Exception e) {
            return null;
        }
    }

    public static String readReflectedString() {
        Object value = readReflected();
        return value == null ? "" : String.valueOf(value);
    }

    public static int readReflectedInt() {
        Object value = readReflected();
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }
}
