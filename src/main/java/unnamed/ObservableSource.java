/*
 * Event source whose subscribe accepts an observer of T or any supertype.
 */
package unnamed;

public interface ObservableSource<T> {
    void subscribe(EventObserver<? super T> observer);
}
