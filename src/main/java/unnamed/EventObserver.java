/*
 * Callbacks for a subscription, each item, an error and completion of a stream.
 */
package unnamed;

/**
 * @description: 事件观察者
 */
public interface EventObserver<T> {

    void onSubscribe(DemandSubscription s);

    void onNext(T item);

    void onError(Throwable throwable);

    void onComplete();
}
