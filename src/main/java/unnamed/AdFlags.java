/*
 * Holds a compile-time enable flag and three load-state codes.
 */
package unnamed;

public class AdFlags {
    public static final boolean ENABLED = true;

    public interface StatusCodes {
        int STATE_NONE = 0;
        int STATE_LOADING = 5;
        int STATE_LOADED = 6;
    }
}
