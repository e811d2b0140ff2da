/*
 * Maps a numbered menu entry to one UI action on MainActivity. Depending on kind, it opens system
 * screens, launches permission or image pickers, or broadcasts clear intents to this app. Other
 * kinds start reload or lexicon tasks, open a settings category, build an add-word dialog or show
 * a panel. The image kinds store on the activity which dark mode the picked image is for, the
 * state ResultCallback kind 0 reads and clears. Every branch returns Unit.
 */
package app.ime.action;

import android.content.Intent;
import android.net.Uri;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;

import com.weike.ime.MainActivity;

import java.util.List;

import app.dictionary.DarkMode;
import app.dictionary.DictionaryManager;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class SettingsMenuAction implements Function0 {
    public final int kind;
    public final MainActivity activity;

    /**
     * kind is not range-checked; any value below 0 or above 28 lands in the default branch and
     * opens the account category.
     */
    public SettingsMenuAction(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke() {
        // Kinds 22 to 25, kind 28 and the default all open this category.
        SettingsCategory settingsCategory = SettingsCategory.ACCOUNT;
        final Unit unit = Unit.INSTANCE;
        final MainActivity mainActivity = this.activity;
        switch (this.kind) {
            case 0: {
                int requestCode = MainActivity.REQUEST_CODE;
                // Opens the system input method settings screen by its action string.
                mainActivity.startActivity(new Intent("android.settings.INPUT_METHOD_SETTINGS"));
                return unit;
            }
            case 1: {
                int requestCode = MainActivity.REQUEST_CODE;
                // Shows the system keyboard chooser through the InputMethodManager of this
                // context.
                mainActivity.getSystemService(InputMethodManager.class).showInputMethodPicker();
                return unit;
            }
            case 2:
                // Requests microphone permission through the activity's launcher; the grant result
                // goes to that launcher's callback, not back here.
                mainActivity.permissionLauncher.launch("android.permission.RECORD_AUDIO");
                return unit;
            case 3: {
                int requestCode = MainActivity.REQUEST_CODE;
                // The package: URI points the overlay permission screen at this app.
                mainActivity.startActivity(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + mainActivity.getPackageName())));
                return unit;
            }
            case 4: {
                int requestCode = MainActivity.REQUEST_CODE;
                ReloadRimeCoroutineKt.launchReloadRime(mainActivity);
                return unit;
            }
            case 5: {
                int requestCode = MainActivity.REQUEST_CODE;
                // A fresh DictionaryManager is built on each invoke and handed to the task along
                // with the activity.
                final DictionaryManager dictionaryManager = new DictionaryManager(mainActivity);
                ShowLexiconDialogTaskKt.launchShowLexiconDialogTask(dictionaryManager, mainActivity);
                return unit;
            }
            case 6: {
                int requestCode = MainActivity.REQUEST_CODE;
                // setPackage keeps these clear broadcasts inside this app.
                mainActivity.sendBroadcast(new Intent("com.weike.ime.action.CLEAR_RIME_LEARNING").setPackage(mainActivity.getPackageName()));
                return unit;
            }
            case 7: {
                int requestCode = MainActivity.REQUEST_CODE;
                mainActivity.sendBroadcast(new Intent("com.weike.ime.action.CLEAR_PREDICTION_LEARNING").setPackage(mainActivity.getPackageName()));
                return unit;
            }
            case 8: {
                int requestCode = MainActivity.REQUEST_CODE;
                mainActivity.pendingDarkMode = DarkMode.DARK;
                mainActivity.imageLauncher.launch("image/*");
                return unit;
            }
            case 9: {
                int requestCode = MainActivity.REQUEST_CODE;
                // Light counterpart of the dark case; launching again before a result arrives
                // overwrites the pending mode.
                mainActivity.pendingDarkMode = DarkMode.LIGHT;
                mainActivity.imageLauncher.launch("image/*");
                return unit;
            }
            case 10: {
                int requestCode = MainActivity.REQUEST_CODE;
                // Kinds 10 to 21 each open one named settings category.
                mainActivity.openSettings(SettingsCategory.OPTIMIZE_INPUT);
                return unit;
            }
            case 11: {
                int requestCode = MainActivity.REQUEST_CODE;
                mainActivity.openSettings(SettingsCategory.CLOUD);
                return unit;
            }
            case 12: {
                int requestCode = MainActivity.REQUEST_CODE;
                mainActivity.openSettings(SettingsCategory.LOCAL_DATA);
                return unit;
            }
            case 13: {
                int requestCode = MainActivity.REQUEST_CODE;
                mainActivity.openSettings(SettingsCategory.PERMISSION_MANAGEMENT);
                return unit;
            }
            case 14: {
                int requestCode = MainActivity.REQUEST_CODE;
                mainActivity.openSettings(SettingsCategory.ABOUT);
                return unit;
            }
            case 15: {
                int requestCode = MainActivity.REQUEST_CODE;
                mainActivity.openSettings(SettingsCategory.TEST);
                return unit;
            }
            case 16: {
                int requestCode = MainActivity.REQUEST_CODE;
                mainActivity.openSettings(SettingsCategory.LAYOUT);
                return unit;
            }
            case 17: {
                int requestCode = MainActivity.REQUEST_CODE;
                mainActivity.openSettings(SettingsCategory.KEY_EFFECTS);
                return unit;
            }
            case 18: {
                int requestCode = MainActivity.REQUEST_CODE;
                mainActivity.openSettings(SettingsCategory.AUXILIARY_INPUT);
                return unit;
            }
            case 19: {
                int requestCode = MainActivity.REQUEST_CODE;
                mainActivity.openSettings(SettingsCategory.TOOLBAR);
                return unit;
            }
            case 20: {
                int requestCode = MainActivity.REQUEST_CODE;
                mainActivity.openSettings(SettingsCategory.KEYBOARD_MANAGEMENT);
                return unit;
            }
            case 21: {
                int requestCode = MainActivity.REQUEST_CODE;
                mainActivity.openSettings(SettingsCategory.CLIPBOARD_SETTINGS);
                return unit;
            }
            case 22: {
                int requestCode = MainActivity.REQUEST_CODE;
                mainActivity.openSettings(settingsCategory);
                return unit;
            }
            case 23: {
                int requestCode = MainActivity.REQUEST_CODE;
                mainActivity.openSettings(settingsCategory);
                return unit;
            }
            case 24: {
                int requestCode = MainActivity.REQUEST_CODE;
                mainActivity.openSettings(settingsCategory);
                return unit;
            }
            case 25: {
                int requestCode = MainActivity.REQUEST_CODE;
                mainActivity.openSettings(settingsCategory);
                return unit;
            }
            case 26: {
                int requestCode = MainActivity.REQUEST_CODE;
                LinearLayout linearLayout = new LinearLayout(mainActivity);
                // 1 is LinearLayout.VERTICAL, stacking the spinner above the two fields; dp
                // converts 24 and 8 to pixels for the side and top padding.
                linearLayout.setOrientation(1);
                linearLayout.setPadding(mainActivity.dp(24), mainActivity.dp(8), mainActivity.dp(24), 0);
                // Two fixed entries in this order; a spinner position of 0 or 1 refers to them.
                List listOf = CollectionsKt.listOf(new String[]{"专业词库", "打字词典"});
                Spinner spinner = new Spinner(mainActivity);
                spinner.setAdapter(new ArrayAdapter(mainActivity, android.R.layout.simple_spinner_dropdown_item, listOf));
                spinner.setPadding(0, 0, 0, 0);
                final EditText createEditText = mainActivity.createEditText("单词或词语");
                final EditText createEditText2 = mainActivity.createEditText("拼音或备注（可选）");
                linearLayout.addView(spinner);
                linearLayout.addView(createEditText);
                linearLayout.addView(createEditText2);
                // Dialog for adding a word entry: title, custom view, cancel and add buttons
                AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
                AlertDialog.Builder alertParams = builder;
                alertParams.setTitle("添加词条");
                alertParams.setView(linearLayout);
                // A null listener on the negative button just lets the dialog dismiss, with no
                // other effect.
                alertParams.setNegativeButton("取消", null);
                String positiveText = "添加";
                // The add button's listener holds both fields and the spinner; nothing is added
                // unless that button is tapped.
                alertParams.setPositiveButton(positiveText, new InputDialogConfirmListener(createEditText, mainActivity, spinner, createEditText2));
                builder.show();
                return unit;
            }
            case 27: {
                int requestCode = MainActivity.REQUEST_CODE;
                mainActivity.showPanel(null);
                return unit;
            }
            case 28: {
                int requestCode = MainActivity.REQUEST_CODE;
                mainActivity.openSettings(settingsCategory);
                return unit;
            }
            default: {
                int requestCode = MainActivity.REQUEST_CODE;
                mainActivity.openSettings(settingsCategory);
                return unit;
            }
        }
    }
}
