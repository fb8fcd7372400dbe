/*
 * An AdBinder whose bind and unbind hooks both do nothing.
 */
package unnamed;

public class EmptyAdBinder extends AdBinder {
    @Override
    void onBind() {

    }

    @Override
    void onUnbind() {

    }
}
