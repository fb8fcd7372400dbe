/*
 * Robolectric tests for guide tasks started by a network connection, by scene events, by a state
 * validator, and by an activity router that adds a game guide view. Each task reads a Config built
 * around a TriggerState; trigger() sets its flags and a fixed 3-second delay. Time is moved with
 * the shadow main looper, and each run is checked through the state's triggers list and the
 * analytics event list.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.ViewGroup;

import com.obraren.sceneadsdk.adcore.ad.loader.bqgame.GameGuideLayout;
import com.obraren.sceneadsdk.model.event.LSEvent;
import com.quavafen.template.module.main.MainActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class GuideTasksTest {

    final Application app = RuntimeEnvironment.getApplication();

    /**
     * Every state waits 3 seconds. The looper steps below (2 s then 1 s, or 3 s at once) are
     * measured against this delay.
     */
    static TriggerState trigger(boolean enabled, boolean triggerEnabled, boolean allowed) {
        TriggerState state = new TriggerState();
        state.enabled = enabled;
        state.triggerEnabled = triggerEnabled;
        state.allowed = allowed;
        state.delaySeconds = 3;
        return state;
    }

    @Test
    public void aConnectedNetworkStartsTheCountdownThenTheTaskReportsAndRecordsItsTrigger() throws Exception {
        Config config = new Config(false, true, trigger(true, true, false));
        new NetworkTrigger(config).registerNetworkReceiver(app);
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        // The broadcast uses the hidden action and extra key, and carries a connected Wi-Fi
        // NetworkInfo.
        app.sendBroadcast(new Intent("").putExtra("", info));
        ShadowLooper.idleMainLooper();
        List<JSONObject> events = SensorsDataAPI.sharedInstance().events;
        // Event count before the task runs, so events.get(sent) is the first event the task
        // tracks.
        int sent = events.size();

        // At 2 of the 3 seconds the config is still active; one more second ends the task, which
        // records one trigger and reports the package name.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(config.isActive());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(config.isActive());
        assertEquals(1, config.getTriggerState().triggers.size());
        assertEquals(app.getPackageName(), events.get(sent).getJSONObject("properties").getString("value"));
    }

    @Test
    public void eachTaskStartsOnItsOwnEventOnlyWhenItsConfigAllows() {
        // Enabled and allowed, but not trigger-enabled, so only the event path may start this
        // task.
        TriggerState onEvent = trigger(true, false, true);
        SceneEventListener listener = new SceneEventListener(new Config(false, true, onEvent));
        listener.register(app);
        // Two different events are posted; only one trigger must be recorded for this state.
        EventBus.getDefault().post(new LSEvent(2));
        EventBus.getDefault().post(new LSEvent(1));
        // Unregistering keeps this listener from receiving events posted by later tests on the
        // shared default bus.
        EventBus.getDefault().unregister(listener);
        TriggerState notAllowed = trigger(true, true, false);
        TriggerState disabled = trigger(false, true, true);
        // One state is not allowed and the other disabled; neither may record a trigger even after
        // the full delay.
        new StateValidator(new Config(false, true, notAllowed)).execute();
        new StateValidator(new Config(false, true, disabled)).execute();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(1, onEvent.triggers.size());
        assertTrue(notAllowed.triggers.isEmpty() && disabled.triggers.isEmpty());
    }

    @Test
    public void theRouterPutsTheGameGuideOverTheMainActivityOnly() {
        // Activities are built but not created; the router adds the guide straight to the decor
        // view.
        Activity main = Robolectric.buildActivity(MainActivity.class).get();
        Activity other = Robolectric.buildActivity(Activity.class).get();
        ActivityHandlerRouter.dispatch(main);
        ActivityHandlerRouter.dispatch(other);
        ViewGroup mainDecor = (ViewGroup) main.getWindow().getDecorView();
        ViewGroup otherDecor = (ViewGroup) other.getWindow().getDecorView();
        // The guide must be the topmost decor child of the main activity only.
        assertTrue(mainDecor.getChildAt(mainDecor.getChildCount() - 1) instanceof GameGuideLayout);
        assertFalse(otherDecor.getChildAt(otherDecor.getChildCount() - 1) instanceof GameGuideLayout);
    }
}
