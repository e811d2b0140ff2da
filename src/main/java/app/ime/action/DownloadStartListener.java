/*
 * Starts a dictionary download from a button click. It disables the button, shows the progress bar
 * and sets a zero-percent status text, then passes those same three views, the dictionary manager
 * and the activity to the download launcher.
 */
package app.ime.action;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.weike.ime.MainActivity;

import app.dictionary.DictionaryManager;

public final class DownloadStartListener implements View.OnClickListener {
    public final Button button;
    public final ProgressBar progressBar;
    public final TextView statusText;
    public final MainActivity activity;
    public final DictionaryManager dictionary;

    public DownloadStartListener(Button button, ProgressBar progressBar, TextView textView, MainActivity mainActivity, DictionaryManager dictionaryManager) {
        this.button = button;
        this.progressBar = progressBar;
        this.statusText = textView;
        this.activity = mainActivity;
        this.dictionary = dictionaryManager;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int state = MainActivity.sharedState;
        MainActivity mainActivity = this.activity;
        Button button = this.button;
        // Disabling the button first keeps repeated taps from starting a second download from the
        // same button.
        button.setEnabled(false);
        ProgressBar progressBar = this.progressBar;
        // 0 is View.VISIBLE.
        progressBar.setVisibility(0);
        TextView textView = this.statusText;
        textView.setText("正在下载 0%");
        EnableDictionaryDownloadKt.launchEnableDictionaryDownload(this.dictionary, mainActivity, progressBar, textView, button);
    }
}
