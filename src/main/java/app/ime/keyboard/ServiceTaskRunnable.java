/*
 * Runnable that runs one of four deferred service tasks chosen by kind: render, commit, hide or
 * restore.
 */
package app.ime.keyboard;

import com.weike.ime.ime.WeikeInputMethodService;

public final class ServiceTaskRunnable implements Runnable {
    public final int kind;
    public final WeikeInputMethodService weikeInputMethodService;

    public ServiceTaskRunnable(WeikeInputMethodService inputMethodService, int kind) {
        this.kind = kind;
        this.weikeInputMethodService = inputMethodService;
    }

    @Override
    public final void run() {
        switch(this.kind) {
            case 0:
                WeikeInputMethodService.runPendingRender(this.weikeInputMethodService);
                return;
            case 1:
                WeikeInputMethodService.runPendingCommit(this.weikeInputMethodService);
                return;
            case 2:
                WeikeInputMethodService.runPendingHide(this.weikeInputMethodService);
                return;
            // Any kind other than 0, 1 or 2, including a negative one, runs the pending restore.
            default:
                WeikeInputMethodService.runPendingRestore(this.weikeInputMethodService);
        }
    }
}
