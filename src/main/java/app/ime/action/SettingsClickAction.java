/*
 * A zero-argument click callback that calls into MainActivity according to variant. Variants 3 and
 * 4 open the bundled GPL v3.0 text and the third-party notices, each with its title. Every other
 * variant calls openSettings with the ACCOUNT category. The callback always returns Unit.
 */
package app.ime.action;

import com.weike.ime.MainActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SettingsClickAction implements Function0 {

    public final MainActivity activity;

    public final int variant;

    public SettingsClickAction(MainActivity mainActivity, int i) {
        this.variant = i;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke() {
        SettingsCategory category;
        Unit unit = Unit.INSTANCE;
        // All the openSettings branches use this same category value, whatever the variant.
        category = SettingsCategory.ACCOUNT;
        MainActivity mainActivity = this.activity;
        switch (this.variant) {
            case 0:
                int i = MainActivity.version;
                mainActivity.openSettings(category);
                return unit;
            case 1:
                int i2 = MainActivity.version;
                mainActivity.openSettings(category);
                return unit;
            case 2:
                int i3 = MainActivity.version;
                mainActivity.openSettings(category);
                return unit;
            case 3:
                int i4 = MainActivity.version;
                // The second argument is an asset path under licenses/, and the first is the title
                // passed along with it.
                mainActivity.openDocument("GNU GPL v3.0", "licenses/GPL-3.0.txt");
                return unit;
            case 4:
                int i5 = MainActivity.version;
                mainActivity.openDocument("第三方开源声明", "licenses/THIRD_PARTY_NOTICES.txt");
                return unit;
            case 5:
                int i6 = MainActivity.version;
                mainActivity.openSettings(category);
                return unit;
            case 6:
                int i7 = MainActivity.version;
                mainActivity.openSettings(category);
                return unit;
            default:
                int i8 = MainActivity.version;
                mainActivity.openSettings(category);
                return unit;
        }
    }
}
