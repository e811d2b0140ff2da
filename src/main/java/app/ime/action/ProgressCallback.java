/*
 * Wraps each DictionaryDownloadProgress in a ProgressRunnable and hands it to runOnUiThread, so
 * the ProgressBar and TextView are updated on the activity's UI thread. runOnUiThread runs it at
 * once if already on that thread and posts it otherwise. Mode 0 builds the runnable with mode 0;
 * any other mode builds it with mode 1.
 */
package app.ime.action;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.weike.ime.MainActivity;

import app.dictionary.DictionaryDownloadProgress;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ProgressCallback implements Function1 {
    public final int mode;
    public final MainActivity activity;
    public final ProgressBar progressBar;
    public final TextView textView;

    public ProgressCallback(MainActivity mainActivity, ProgressBar progressBar, TextView textView, int mode) {
        this.mode = mode;
        this.activity = mainActivity;
        this.progressBar = progressBar;
        this.textView = textView;
    }

    @Override
    public final Object invoke(Object obj) {
        MainActivity mainActivity = this.activity;
        ProgressBar progressBar = this.progressBar;
        TextView textView = this.textView;
        switch (this.mode) {
            case 0: {
                // The cast throws ClassCastException when the argument is not a
                // DictionaryDownloadProgress.
                DictionaryDownloadProgress result = (DictionaryDownloadProgress) obj;
                mainActivity.runOnUiThread(new ProgressRunnable(mainActivity, progressBar, textView, result, 0));
                return Unit.INSTANCE;
            }
            default: {
                DictionaryDownloadProgress result = (DictionaryDownloadProgress) obj;
                mainActivity.runOnUiThread(new ProgressRunnable(mainActivity, progressBar, textView, result, 1));
                return Unit.INSTANCE;
            }
        }
    }
}
