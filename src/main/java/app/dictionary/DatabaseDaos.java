/*
 * Builds one holder for the program's storage access points: a SettingsStore and eight DAOs, each
 * taken from LexiconDatabase.Companion.getInstance. Before each lookup the application context of
 * the given wrapper is fetched again and null-checked. The holder keeps no reference to the
 * wrapper itself. All fields are final and set only in the constructor.
 */
package app.dictionary;

import android.content.Context;
import android.content.ContextWrapper;

import com.weike.ime.data.LexiconDatabase;

import kotlin.jvm.internal.Intrinsics;

public final class DatabaseDaos {
    public final SettingsStore settings;
    public final LexiconTermDao lexicon;
    public final EnglishLearningDao englishLearning;
    public final PinyinLearningDao pinyinLearning;
    public final PredictionLearningDao predictionLearning;
    public final TypingDictionaryDao typingDictionary;
    public final UsageStatsDao usageStats;
    public final InputHistoryDao inputHistory;
    public final ClipboardDao clipboard;

    public DatabaseDaos(ContextWrapper contextWrapper) {
        Object settingsCompanion = SettingsStore.Companion;
        Context ctx = contextWrapper.getApplicationContext();
        // If the platform returns null, checkNotNullExpressionValue throws with the expression's
        // name, so the constructor fails before any partly built holder escapes.
        Intrinsics.checkNotNullExpressionValue(ctx, "getApplicationContext(...)");
        // Settings sit on the application context, which lives as long as the process, rather than
        // on a shorter-lived component wrapper.
        this.settings = new SettingsStore(ctx);

        LexiconDatabaseCompanion companion = LexiconDatabase.Companion;
        Context ctx2 = contextWrapper.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(ctx2, "getApplicationContext(...)");
        // Every DAO comes from its own getInstance call with the application context. The
        // companion is looked up once and reused for all eight.
        this.lexicon = companion.getInstance(ctx2).lexiconDao();

        Context ctx3 = contextWrapper.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(ctx3, "getApplicationContext(...)");
        this.englishLearning = companion.getInstance(ctx3).englishLearningDao();

        Context ctx4 = contextWrapper.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(ctx4, "getApplicationContext(...)");
        this.pinyinLearning = companion.getInstance(ctx4).pinyinLearningDao();

        Context ctx5 = contextWrapper.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(ctx5, "getApplicationContext(...)");
        this.predictionLearning = companion.getInstance(ctx5).predictionLearningDao();

        Context ctx6 = contextWrapper.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(ctx6, "getApplicationContext(...)");
        this.typingDictionary = companion.getInstance(ctx6).typingDictionaryDao();

        Context ctx7 = contextWrapper.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(ctx7, "getApplicationContext(...)");
        this.usageStats = companion.getInstance(ctx7).usageStatsDao();

        Context ctx8 = contextWrapper.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(ctx8, "getApplicationContext(...)");
        this.inputHistory = companion.getInstance(ctx8).inputHistoryDao();

        Context ctx9 = contextWrapper.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(ctx9, "getApplicationContext(...)");
        this.clipboard = companion.getInstance(ctx9).clipboardDao();
    }
}
