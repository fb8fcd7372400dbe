package unnamed;

import com.obraren.sceneadsdk.adcore.core.AdCoreContext;

public class LaunchPageGuard {

	private static Predicate2<Runnable> checker;

	public static boolean checkLaunchPage(Runnable next) {
		if (next == null) {
			return false;
		}

        if (checker == null && AdCoreContext.getSdkParams() != null && AdCoreContext.getSdkParams().getLaunchPageChecker() != null) {
            try {
				checker = (Predicate2<Runnable>) AdCoreContext.getSdkParams().getLaunchPageChecker().newInstance();
			} catch (Exception ignored) {

			}
        }

		if (checker != null) {
			return checker.test(next);
		}

		return false;
	}
}
