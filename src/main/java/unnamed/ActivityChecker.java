/*
 * Declares no methods, so implementing it adds a type but no behavior.
 */
package unnamed;

public interface ActivityChecker {
}
