/*
 * Single-method test on a value, returning true when it matches.
 */
package unnamed;

public interface Predicate2<T> {
    boolean test(T t);
}
