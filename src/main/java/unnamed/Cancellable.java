/*
 * Declares a start callback and a cancel call that carries a textual reason.
 */
package unnamed;

public interface Cancellable {

    void onStart();

    void cancel(String reason);
}
