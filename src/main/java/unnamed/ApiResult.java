/*
 * Holds one server result: an integer code, a message and two maps of extra values, one of strings
 * and one of objects, all set once in the constructor and returned as stored.
 */
package unnamed;

import java.util.HashMap;

public class ApiResult {
    private final int code;
    private final String message;
    private final HashMap<String, String> stringExtras;
    private final HashMap<String, Object> objectExtras;

    /**
     * The maps are stored by reference, so later changes the caller makes to them show through the
     * getters.
     */
    public ApiResult(int code, String message, HashMap<String, String> stringExtras, HashMap<String, Object> objectExtras) {
        this.code = code;
        this.message = message;
        this.stringExtras = stringExtras;
        this.objectExtras = objectExtras;
    }

    public HashMap<String, String> getStringExtras() {
        return stringExtras;
    }

    public int getCode() {
        return code;
    }

    public HashMap<String, Object> getObjectExtras() {
        return objectExtras;
    }

    public String getMessage() {
        return message;
    }
}
