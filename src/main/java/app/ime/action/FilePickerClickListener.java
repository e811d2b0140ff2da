package app.ime.action;

import android.content.DialogInterface;

import com.weike.ime.MainActivity;

public final class FilePickerClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public FilePickerClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.activity.filePickerLauncher.launch("*/*");
    }
}
