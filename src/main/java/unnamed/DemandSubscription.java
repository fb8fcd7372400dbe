/*
 * Contract for a subscription whose consumer can cancel it or ask for a given amount more.
 */
package unnamed;

public interface DemandSubscription {

    void cancel();

    void request(long amount);
}
