/*
 * Abstract binder: bind stores the target first, so the subclass onBind hook can already read it.
 */
package unnamed;

public abstract class AdBinder {

    BindTarget target;

    AdBinder() {
    }

    public void bind(BindTarget target) {
        this.target = target;
        onBind();
    }

    abstract void onBind();

    abstract void onUnbind();
}
