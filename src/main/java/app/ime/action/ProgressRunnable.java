/*
 * Holds one download progress value together with a ProgressBar and a TextView, and applies them
 * through the static MainActivity.updateDownloadProgress when run. ProgressCallback creates it and
 * passes it to runOnUiThread. Mode 0 and every other mode make the same call with the same four
 * arguments, so run does the same thing in each case.
 */
package app.ime.action;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.weike.ime.MainActivity;

import app.dictionary.DictionaryDownloadProgress;

public final class ProgressRunnable implements Runnable {
    public final int mode;
    public final MainActivity activity;
    public final ProgressBar progressBar;
    public final TextView textView;
    /**
     * Captured once at construction, so run applies this value even if later progress has already
     * arrived.
     */
    public final DictionaryDownloadProgress result;

    public ProgressRunnable(MainActivity mainActivity, ProgressBar progressBar, TextView textView, DictionaryDownloadProgress dictionaryDownloadProgress, int mode) {
        this.mode = mode;
        this.activity = mainActivity;
        this.progressBar = progressBar;
        this.textView = textView;
        this.result = dictionaryDownloadProgress;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        DictionaryDownloadProgress dictionaryDownloadProgress = this.result;
        TextView textView = this.textView;
        ProgressBar progressBar = this.progressBar;
        MainActivity mainActivity = this.activity;
        switch (mode) {
            case 0:
                MainActivity.updateDownloadProgress(mainActivity, progressBar, textView, dictionaryDownloadProgress);
                return;
            default:
                MainActivity.updateDownloadProgress(mainActivity, progressBar, textView, dictionaryDownloadProgress);
                return;
        }
    }
}
