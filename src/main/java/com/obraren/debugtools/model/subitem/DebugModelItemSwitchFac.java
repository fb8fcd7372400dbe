/*
 * Wraps an ISettingSwitch as a panel row whose Switch shows the setting's title, starting value
 * and clickability, and reports each toggle back.
 */
package com.obraren.debugtools.model.subitem;

import android.content.Context;
import android.view.View;
import android.widget.Switch;

/**
 * 生成开关项。
 */
public class DebugModelItemSwitchFac {

    public DebugModelItem create(DebugModelItemSwitch.ISettingSwitch setting) {
        return new DebugModelItemSwitch(setting);
    }

    public static class DebugModelItemSwitch extends DebugModelItem {

        public interface ISettingSwitch {
            boolean defaultValue();

            void onChangeValue(Context context, boolean checked);

            String showTitle();

            boolean canClick();
        }

        private final ISettingSwitch setting;

        DebugModelItemSwitch(ISettingSwitch setting) {
            this.setting = setting;
        }

        @Override
        public View createView(Context context) {
            Switch view = new Switch(context);
            view.setText(setting.showTitle());
            // Set before the listener is attached, so the starting value doesn't call
            // onChangeValue.
            view.setChecked(setting.defaultValue());
            // When canClick is false the switch is disabled and the user can't toggle it.
            view.setEnabled(setting.canClick());
            // The context handed back is the one the view was built with.
            view.setOnCheckedChangeListener((button, checked) -> setting.onChangeValue(context, checked));
            return view;
        }
    }
}
