/*
 * Handles a tap that either removes or installs an optional dictionary, as fixed by isRemove.
 * Removal runs inside onClick: it deletes the user's grammar file and its enable marker and
 * restores the bundled schema from the manager's directory if one is there. It then broadcasts a
 * reload to this app and reopens the input-optimization settings, or shows a long toast on
 * failure. Installation disables the button, shows the progress bar with a 0% status and starts a
 * job that gets the manager, progress bar, status text and button.
 */
package app.ime.action;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.weike.ime.MainActivity;

import java.io.File;

import app.dictionary.DictionaryManager;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;

public final class DictionaryClickListener implements View.OnClickListener {
    public final boolean isRemove;
    public final DictionaryManager pending;
    public final Button button;
    public final ProgressBar progress;
    public final TextView statusText;
    public final MainActivity activity;

    public DictionaryClickListener(boolean isRemove, DictionaryManager dictionaryManager, Button button, ProgressBar progressBar, TextView textView, MainActivity mainActivity) {
        this.isRemove = isRemove;
        this.pending = dictionaryManager;
        this.button = button;
        this.progress = progressBar;
        this.statusText = textView;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        int requestCode = MainActivity.REQUEST_CODE;
        DictionaryManager dictionaryManager = this.pending;
        boolean isRemove = this.isRemove;
        MainActivity mainActivity = this.activity;
        if (isRemove) {
            Context context = dictionaryManager.context;
            File file = null;
            Object result;
            try {
                File userDir = new File(context.getFilesDir(), "rime/user");
                // File.delete returns false instead of throwing when a file is absent, so removing
                // twice still succeeds.
                new File(userDir, "wanxiang-lts-zh-hans.gram").delete();
                new File(userDir, ".wanxiang_enabled").delete();
                File dir = dictionaryManager.dir;
                // A missing or non-directory path leaves file null, so no schema is copied, yet
                // removal still counts as a success.
                if (!dir.isDirectory()) {
                    dir = null;
                }
                if (dir != null) {
                    File schemaFile = new File(dir, "weike_pinyin.schema.yaml");
                    if (schemaFile.isFile()) {
                        file = schemaFile;
                    }
                }
                // Restore the bundled schema over the shared, shared build and user build copies
                if (file != null) {
                    // An exception from any copy skips the remaining ones and becomes the failure
                    // below; deletions and earlier copies stay done.
                    DictionaryManager.copyFile(file, new File(context.getFilesDir(), "rime/shared/weike_pinyin.schema.yaml"));
                    DictionaryManager.copyFile(file, new File(context.getFilesDir(), "rime/shared/build/weike_pinyin.schema.yaml"));
                    DictionaryManager.copyFile(file, new File(userDir, "build/weike_pinyin.schema.yaml"));
                }
                result = Unit.INSTANCE;
            } catch (Throwable th) {
                result = ResultKt.createFailure(th);
            }
            if (!(result instanceof Result.Failure)) {
                // setPackage limits the reload broadcast to receivers in this app.
                mainActivity.sendBroadcast(new Intent("com.weike.ime.action.RELOAD_RIME_BUNDLE").setPackage(mainActivity.getPackageName()));
                mainActivity.openSettings(SettingsCategory.OPTIMIZE_INPUT);
            }
            Throwable error = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
            if (error != null) {
                String message = error.getMessage();
                // Falls back to a fixed text when the exception has no message; 1 is
                // Toast.LENGTH_LONG.
                if (message == null) {
                    message = "移除失败";
                }
                Toast.makeText(mainActivity, message, 1).show();
                return;
            }
            return;
        }
        this.button.setEnabled(false);
        // 0 is View.VISIBLE; the status text starts at 0 percent.
        this.progress.setVisibility(0);
        this.statusText.setText("正在下载 0%");
        EnableLongSentenceJobKt.launchEnableLongSentenceJob(dictionaryManager, mainActivity, this.progress, this.statusText, this.button);
    }
}
