/*
 * Checks the shared base screens and two dialogs. Screen, Part and Sheet subclass the base
 * activity, fragment and dialog and add a label to the static steps list at each overridden hook.
 * The test then compares the order in which the bases call those hooks. The list is static because
 * the framework creates these classes itself, and it is cleared before each test. MMKV is
 * initialized first so that the storage helpers used by the dialogs can run.
 */
package com.quavafen.template.module.newuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.obraren.tool.base.databinding.HuyiWindowVideoTipBinding;
import com.obraren.tool.base.databinding.LayoutTitlebarBinding;
import com.obraren.tool.base.fragment.AbstractFragment;
import com.obraren.tool.core.bus.SimpleMsgBus;
import com.obraren.tool.databinding.CommonTitleBarBinding;
import com.obraren.tool.utils.SpUtils;
import com.quavafen.template.TextHelper;
import com.quavafen.template.module.main.MainActivity;
import com.tencent.mmkv.MMKV;
import com.tools.base.base.BaseFragmentDialog;
import com.tools.base.function.fontscale.FontScaleManager;
import com.tools.base.function.fontscale.FontScaleObserverActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogsAndBaseScreensTest {

    /**
     * The instances are created by the framework and not by the test, so the steps list is static
     * and reset in setUp.
     */
    static final List<String> steps = new ArrayList<>();

    @Before
    public void setUp() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        steps.clear();
    }

    @Test
    public void fontSizeIsPickedKeptAndAppliedByTheOpenScreen() {
        ActivityController<Screen> screen = Robolectric.buildActivity(Screen.class).setup();
        Screen before = screen.get();
        // Showing the dialog needs the main looper idled before its binding views exist to click.
        FontScaleDialog dialog = FontScaleDialog.show(before, false);
        shadowOf(Looper.getMainLooper()).idle();
        dialog.getBinding().ivBig.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The big-size choice stores a scale of 1.3. The screen is then a new instance, which
        // shows that the open screen was recreated to apply the scale.
        assertEquals(1.3f, FontScaleManager.getFontScale(), 0f);
        assertNotSame(before, screen.get());
    }

    @Test
    public void notificationGuideOpensTheSettingsAndItsDismissReachesTheObserver() {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class))
                .setNotificationsEnabled(false);
        // The launcher must be registered before the activity is started, because AndroidX forbids
        // registering once the lifecycle has reached STARTED. That is why only create is called
        // here and start comes after.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).create();
        ActivityResultLauncher<Intent> launcher = main.get().registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), result -> { });
        main.start().resume().visible();
        List<Object> heard = new ArrayList<>();
        SimpleMsgBus.observe(TextHelper.decode(""), main.get(), heard::add);
        SpUtils.putBoolean(TextHelper.decode(""), true);

        InformPermissionDialog dialog = new InformPermissionDialog(launcher);
        dialog.show(main.get().getSupportFragmentManager(), TextHelper.decode(""));
        shadowOf(Looper.getMainLooper()).idle();
        dialog.getBinding().llSetting.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The settings button starts the notification-settings page through the launcher, so the
        // shadow records it as a request for a result.
        Intent settings = shadowOf(main.get()).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        // The bus observer receives exactly one message when the dialog is dismissed, and the
        // stored flag set to true above is then found false.
        assertEquals(Arrays.asList(""), heard);
        assertFalse(SpUtils.getBoolean(TextHelper.decode(""), true));
    }

    @Test
    public void notificationGuideShowingWhileItsScreenIsMadeAnewClosesWithoutACrash() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).create();
        ActivityResultLauncher<Intent> launcher = main.get().registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), result -> { });
        main.start().resume().visible();
        new InformPermissionDialog(launcher).show(main.get().getSupportFragmentManager(), TextHelper.decode(""));
        shadowOf(Looper.getMainLooper()).idle();

        // Recreating the activity while the dialog is showing must not restore the dialog, and
        // must not crash.
        main.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.get().getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof InformPermissionDialog));
    }

    @Test
    public void baseScreensInflateTheirBindingsBeforeTheirInitSteps() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        // commitNow runs Part's lifecycle straight away. Sheet is shown through a normal
        // transaction, so the looper is idled before the steps are compared.
        screen.getSupportFragmentManager().beginTransaction().add(new Part(), null).commitNow();
        new Sheet().show(screen.getSupportFragmentManager(), null);
        shadowOf(Looper.getMainLooper()).idle();
        // Each screen inflates its binding before initView, and that view is already in place by
        // then. The activity runs view then data, the fragment runs view, data and then listener,
        // and the dialog runs listener before data.
        assertEquals(Arrays.asList("screen bind", "screen view true", "screen data",
                "part bind", "part view true", "part data", "part listener",
                "sheet bind", "sheet view true", "sheet listener", "sheet data"), steps);
    }

    public static class Screen extends FontScaleObserverActivity<CommonTitleBarBinding> {
        @Override
        protected CommonTitleBarBinding inflateBinding(LayoutInflater inflater) {
            steps.add("screen bind");
            return CommonTitleBarBinding.inflate(inflater);
        }

        @Override
        protected void initView() {
            // Records whether the binding root already has a parent, which shows the base set it
            // as the content view before initView.
            steps.add("screen view " + (getBinding().getRoot().getParent() != null));
        }

        @Override
        protected void initData() {
            steps.add("screen data");
        }
    }

    public static class Part extends AbstractFragment<LayoutTitlebarBinding> {
        @Override
        protected LayoutTitlebarBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
            steps.add("part bind");
            return LayoutTitlebarBinding.inflate(inflater, container, false);
        }

        @Override
        protected void initView() {
            // True only if the base returned this binding's root from onCreateView.
            steps.add("part view " + (getView() == getBinding().getRoot()));
        }

        @Override
        protected void initData() {
            steps.add("part data");
        }

        @Override
        protected void initListener() {
            steps.add("part listener");
        }
    }

    public static class Sheet extends BaseFragmentDialog<HuyiWindowVideoTipBinding> {
        @Override
        protected HuyiWindowVideoTipBinding createBinding(LayoutInflater inflater, ViewGroup group) {
            steps.add("sheet bind");
            return HuyiWindowVideoTipBinding.inflate(inflater);
        }

        @Override
        protected void initView(Bundle savedInstanceState) {
            steps.add("sheet view " + (getView() == getBinding().getRoot()));
        }

        @Override
        protected void initData() {
            steps.add("sheet data");
        }

        @Override
        protected void initListener() {
            steps.add("sheet listener");
        }
    }
}
