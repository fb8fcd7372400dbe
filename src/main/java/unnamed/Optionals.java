package unnamed;

import java.util.NoSuchElementException;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import org.checkerframework.checker.nullness.qual.EnsuresNonNullIf;

/**
 * @description: Optional工具
 */

public final class Optionals {

    private Optionals() {
        throw new AssertionError("shouldn't be instantiated");
    }

    /**
     * If a value is present and matches the given predicate, returns the value,
     * otherwise returns {@code null}.
     *
     * @param value the value to be matched, maybe null
     * @param matchPredicate the predicate to be applied to the value
     * @param <T> the type of the value
     * @return the value if it is non-null and matches the predicate, otherwise {@code null}
     */
    public static <T> T filter(final T value, final Predicate<? super T> matchPredicate) {
        if (value == null)
            return null;
        else
            return matchPredicate.test(value) ? value : null;
    }

    /**
     * If a value is present, returns the value, otherwise throws
     * {@code NoSuchElementException}.
     *
     * @return the non-null value
     * @throws NoSuchElementException if no value is present
     */
    public static <T> T requireValue(final T value) {
        if (value == null)
            throw new NoSuchElementException("No value present");

        return value;
    }

    /**
     * If a value is present, performs the given action with the value,
     * otherwise does nothing.
     *
     * @param value  the value that may exists
     * @param action the action to be performed, if a value is present
     * @throws NullPointerException if value is present and {@code action} is
     *                              {@code null}
     */
    public static <T> void ifPresent(T value, Consumer<? super T> action) {
        if (value != null) {
            action.accept(value);
        }
    }

    /**
     * If a value is present, applies the provided mapping function to it and
     * returns the result, otherwise returns {@code null}.
     *
     * @param value   value that maybe null
     * @param mapper the mapping function to apply to a value, if present
     * @return the result of the mapping function if a value is present, otherwise {@code null}
     * @throws NullPointerException if a value is present and the mapping function is {@code null}
     */
    public static <T, U> U map(final T value, final Function<? super T, ? extends U> mapper) {
        if (value == null) {
            return null;
        } else {
            return mapper.apply(value);
        }
    }

    /**
     * Return the value if present, otherwise return {@code defaultValue}.
     *
     * @param value value that maybe null
     * @param defaultValue the value to be returned if there is no value present, may be null
     */
    public static <T> T orElse(final T value, final T defaultValue) {
        return value == null ? defaultValue : value;
    }

    /**
     * Return the value if present, otherwise invoke {@code defaultSupplier} and return
     * the result of that invocation.
     *
     * @param value value that maybe null
     * @param defaultSupplier supplier whose result is returned if no value is present
     */
    public static <T> T orElseGet(final T value, final Supplier<? extends T> defaultSupplier) {
        return value == null ? defaultSupplier.get() : value;
    }

    /**
     * If a value is present, returns the value, otherwise throws {@code X}
     * to be created by the provided supplier.
     *
     * @param value value that maybe null
     * @param exceptionSupplier the supplier which will return the exception to be thrown when there is no value present
     *
     */
    public static <T, X extends Throwable> T orElseThrow(final T value, final Supplier<? extends X> exceptionSupplier) throws X {
        if (value == null) {
            throw exceptionSupplier.get();
        } else {
            return value;
        }
    }

    /** Return {@code true} if there is a value present, otherwise {@code false}. */
    @EnsuresNonNullIf(expression = "#1", result = true)
    public static boolean isPresent(final Object value) {
        return value != null;
    }
}
