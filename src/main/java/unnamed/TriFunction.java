/*
 * Function of three arguments that returns a value, called through invoke.
 */
package unnamed;

public interface TriFunction<A, B, C, R> {
    R invoke(A a, B b, C c);
}
