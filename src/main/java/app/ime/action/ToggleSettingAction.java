/*
 * Dispatches a settings-card callback by the kind fixed at construction. Switch kinds cast their
 * argument to Boolean and start a save coroutine on the activity. Card kinds cast it to
 * LinearLayout and add action rows, a start-mode picker, a symbol container or a segmented
 * control. The segments helper builds each segmented control over an enum's labels with an
 * IndexedCallback whose own kind picks what a choice saves, then returns the control so the caller
 * can hand it to a launcher coroutine. Every branch returns Unit, so the object serves as a Kotlin
 * (T) -> Unit.
 */
package app.ime.action;

import android.graphics.Typeface;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weike.ime.MainActivity;
import com.weike.ime.R;

import java.util.ArrayList;
import java.util.List;

import app.dictionary.BundleStatus;
import app.dictionary.ChineseLayout;
import app.dictionary.ModeEntry;
import app.dictionary.PunctuationSetting;
import app.dictionary.StartMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Settings-card callback chosen by kind. Kinds 0 to 3 and 10 to 12 save a switch and take a
 * Boolean: 0 optimise expression, 1 clipboard history, 2 recent-copy quick paste, 3 quick IME
 * switch button, 10 English auto-capitalise, 11 double-space period, 12 next-word suggestions.
 * Kinds 4 to 9 fill a card body and take its LinearLayout: 4 history retention, 5 offline Chinese
 * input actions, 6 default mode on open, 7 Chinese main keyboard, 8 nine-key symbols, 9 punctuation.
 */
public final class ToggleSettingAction implements Function1 {
    public final MainActivity activity;
    public final int kind;

    public ToggleSettingAction(MainActivity mainActivity, int kind) {
        this.activity = mainActivity;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        MainActivity mainActivity = this.activity;
        // Any kind outside 0 to 11 falls to default and saves next-word suggestions (kind 12); an
        // argument of the wrong type for the kind fails the cast with ClassCastException.
        switch (this.kind) {
            case 0:
                ToggleFeatureTaskKt.launchSaveExpressionOptimization(mainActivity, (Boolean) obj);
                break;
            case 1:
                SaveClipboardHistoryActionKt.launchSaveClipboardHistoryAction(mainActivity, (Boolean) obj);
                break;
            case 2:
                SaveBooleanPreferenceKt.launchSaveRecentClipboardPaste(mainActivity, (Boolean) obj);
                break;
            case 3:
                SaveKeyFlagKt.launchSaveQuickImeSwitch(mainActivity, (Boolean) obj);
                break;
            case 4: {
                // Labels keep BundleStatus entry order, so the i-th segment and the i-th entry
                // given to IndexedCallback line up.
                List labels = new ArrayList();
                for (Object status : BundleStatus.getEntries()) {
                    labels.add(((BundleStatus) status).label);
                }
                // historyRetentionLabelFlow carries the stored retention as its label.
                ScrollToItemTaskKt.launchScrollToItemTask(mainActivity, segments(obj, labels, BundleStatus.getEntries(), 0), labels);
                break;
            }
            // Four action rows with SettingsMenuAction kinds 4 to 7, with three dividers between
            // them and none after the last.
            case 5: {
                LinearLayout card = (LinearLayout) obj;
                card.addView(mainActivity.actionRow("重新加载中文词库", false, new SettingsMenuAction(mainActivity, 4)));
                mainActivity.addDivider(card);
                card.addView(mainActivity.actionRow("离线词典", false, new SettingsMenuAction(mainActivity, 5)));
                mainActivity.addDivider(card);
                card.addView(mainActivity.actionRow("清除拼音学习数据", false, new SettingsMenuAction(mainActivity, 6)));
                mainActivity.addDivider(card);
                card.addView(mainActivity.actionRow("清除联想学习数据", false, new SettingsMenuAction(mainActivity, 7)));
                break;
            }
            case 6: {
                // The choices are "last used" plus the keyboard modes that are switched on.
                ArrayList modes = new ArrayList();
                for (Object entry : StartMode.getEntries()) {
                    StartMode mode = (StartMode) entry;
                    boolean enabled = false;
                    // Matching is by enum name, so a StartMode is offered only if a ModeEntry with
                    // the same name is in keyboardModes; e.g. with keyboardModes PINYIN and VOICE
                    // the list is LAST_USED, VOICE, PINYIN, in StartMode order.
                    for (ModeEntry on : mainActivity.keyboardModes) {
                        // The loop does not break, but once enabled is true the OR keeps it true.
                        enabled = enabled || on.name().equals(mode.name());
                    }
                    if (mode == StartMode.LAST_USED || enabled) {
                        modes.add(mode);
                    }
                }
                // The picker is a bold, rounded, padded TextView; clicks go to
                // ListItemClickListener with the filtered modes and this view, and
                // launchApplyViewState is started on it after it is added to the card.
                TextView value = new TextView(mainActivity);
                value.setTextSize(16.0f);
                value.setTypeface(Typeface.DEFAULT_BOLD);
                value.setTextColor(mainActivity.getColor(R.color.text));
                value.setBackground(mainActivity.roundedBackground(mainActivity.getColor(R.color.field), 14));
                value.setPadding(mainActivity.dp(14), mainActivity.dp(12), mainActivity.dp(14), mainActivity.dp(12));
                value.setOnClickListener(new ListItemClickListener(mainActivity, modes, value, 0));
                ((LinearLayout) obj).addView(value, MainActivity.marginParams(mainActivity, -1, -2, 12, 0, 8));
                ApplyViewStateCoroutineKt.launchApplyViewState(mainActivity, value);
                break;
            }
            case 7: {
                List labels = new ArrayList();
                for (Object layout : ChineseLayout.getEntries()) {
                    labels.add(((ChineseLayout) layout).label);
                }
                // Callback kind 2; the launcher receives the ChineseLayout entries themselves, not
                // their labels.
                SelectIndexCoroutineKt.launchSelectIndex(mainActivity, segments(obj, labels, ChineseLayout.getEntries(), 2), ChineseLayout.getEntries());
                break;
            }
            case 8: {
                LinearLayout card = (LinearLayout) obj;
                LinearLayout symbols = new LinearLayout(mainActivity);
                // Orientation 1 is LinearLayout.VERTICAL, so added symbols stack downwards.
                symbols.setOrientation(1);
                // Filled by renderNineKeySymbols, which SettingsScreenBuilder runs after this card.
                mainActivity.nineKeySymbolsContainer = symbols;
                card.addView(symbols, MainActivity.marginParams(mainActivity, -1, -2, 8, 0, 8));
                card.addView(mainActivity.actionButton("添加符号", () -> {
                    mainActivity.editNineKeySymbol(null);
                    return Unit.INSTANCE;
                }));
                break;
            }
            case 9: {
                List labels = new ArrayList();
                for (Object setting : PunctuationSetting.getEntries()) {
                    labels.add(((PunctuationSetting) setting).label);
                }
                // Callback kind 3; kinds 0 and 2 are taken by cards 4 and 7.
                ApplyTabSelectionKt.launchApplyTabSelection(mainActivity, segments(obj, labels, PunctuationSetting.getEntries(), 3), PunctuationSetting.getEntries());
                break;
            }
            case 10:
                SaveEnglishAutoCapitalizeKt.launchSaveEnglishAutoCapitalize(mainActivity, (Boolean) obj);
                break;
            case 11:
                SaveDoubleSpacePeriodKt.launchSaveDoubleSpacePeriod(mainActivity, (Boolean) obj);
                break;
            default:
                SavePredictionActionKt.launchSavePredictionAction(mainActivity, (Boolean) obj);
                break;
        }
        // Returned for every kind, as the Function1 contract needs a value.
        return Unit.INSTANCE;
    }

    /** Adds a segmented control over [items] to the card; a pick goes to IndexedCallback of [callbackKind]. */
    private SegmentedControl segments(Object card, List labels, List items, int callbackKind) {
        MainActivity mainActivity = this.activity;
        // Every control is built with 0 as its third argument; the width fills the card (-1) and
        // the height is a fixed dp(46), and the control is returned for the caller's launcher.
        SegmentedControl control = new SegmentedControl(mainActivity, labels, 0, new IndexedCallback(mainActivity, items, callbackKind));
        ((LinearLayout) card).addView(control, MainActivity.marginParams(mainActivity, -1, mainActivity.dp(46), 12, 0, 8));
        return control;
    }
}
