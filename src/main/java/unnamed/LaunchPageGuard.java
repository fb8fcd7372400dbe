/*
 * Asks a checker class named in the AdCoreContext params whether a launch page should handle the
 * given action. The checker is created lazily and cached. The method returns false for a null
 * action, when no checker class is set, or when instantiation fails. A failed instantiation is
 * tried again on the next call.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.core.AdCoreContext;

public class LaunchPageGuard {

	private static Predicate2<Runnable> checker;

	public static boolean checkLaunchPage(Runnable next) {
		if (next == null) {
			return false;
		}

        if (checker == null && AdCoreContext.getParams() != null && AdCoreContext.getParams().getLaunchPageChecker() != null) {
            try {
				checker = (Predicate2<Runnable>) AdCoreContext.getParams().getLaunchPageChecker().newInstance();
			} catch (Exception ignored) {

			}
        }

		if (checker != null) {
			return checker.test(next);
		}

		return false;
	}
}
