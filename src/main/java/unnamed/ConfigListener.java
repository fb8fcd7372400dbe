/*
 * An empty public marker interface with no methods to implement.
 */
package unnamed;

public interface ConfigListener {
}
