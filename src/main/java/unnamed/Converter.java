/*
 * Both observes values of type T and acts as a source of R values.
 */
package unnamed;

public interface Converter<T, R> extends EventObserver<T>, ObservableSource<R> {
}
