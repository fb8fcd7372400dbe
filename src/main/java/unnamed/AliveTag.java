/*
 * Exposes one constant, ZERO, assigned zero in a static initializer.
 */
package unnamed;

public class AliveTag {
    public static final int ZERO;

    static {
        ZERO = 0;
        String aliveUse = "ALIVE3." + AliveTag.class.getSimpleName();
    }
}
