/*
 * Receives activity results and routes them by kind. Kind 0 takes a picked image Uri and saves it
 * as the logo for the dark mode stored on the activity. Kind 1 imports a dictionary from a picked
 * Uri. Any other kind refreshes the permission status.
 */
package app.ime.action;

import android.net.Uri;

import com.weike.ime.MainActivity;

import app.dictionary.DarkMode;

public final class ResultCallback implements MainActivity.ResultListener {
    public final int kind;
    public final MainActivity activity;

    public ResultCallback(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        final MainActivity mainActivity = this.activity;
        switch (this.kind) {
            case 0: {
                Uri uri = (Uri) obj;
                DarkMode darkMode = mainActivity.pendingDarkMode;
                if (darkMode != null) {
                    // pendingDarkMode is cleared before the Uri is checked, so a null Uri still
                    // consumes it; with no mode pending, the result is dropped.
                    mainActivity.pendingDarkMode = null;
                    if (uri != null) {
                        SaveLogoTaskKt.launchSaveLogoTask(mainActivity, uri, darkMode);
                        return;
                    }
                    return;
                }
                return;
            }
            case 1: {
                Uri uri2 = (Uri) obj;
                int requestCode = MainActivity.REQUEST_CODE;
                if (uri2 != null) {
                    DictImportActionKt.launchDictImportAction(mainActivity, uri2);
                    return;
                }
                return;
            }
            default: {
                ((Boolean) obj).booleanValue();
                int requestCode = MainActivity.REQUEST_CODE;
                // The status is re-read from the activity whatever the Boolean holds; a null
                // result would already have thrown NullPointerException when unboxed above.
                mainActivity.refreshPermissionStatus();
                return;
            }
        }
    }
}
