/*
 * Function0 that returns one piece of service state chosen by kind: drag, candidate, voice panel,
 * symbol, theme or layout state. It lets views read the current value on each call rather than a
 * copy taken once.
 */
package app.ime.keyboard;

import com.weike.ime.ime.WeikeInputMethodService;

import kotlin.jvm.functions.Function0;

public final class ServiceValueSupplier implements Function0<Object> {
    public final int kind;
    public final WeikeInputMethodService service;

    public ServiceValueSupplier(WeikeInputMethodService inputMethodService, int kind) {
        this.kind = kind;
        this.service = inputMethodService;
    }

    @Override
    public final Object invoke() {
        switch(this.kind) {
            case 0:
                return WeikeInputMethodService.provideDragState(this.service);
            case 1:
                return WeikeInputMethodService.provideCandidateState(this.service);
            case 2:
                return WeikeInputMethodService.provideVoicePanel(this.service);
            case 3:
                return WeikeInputMethodService.provideSymbolState(this.service);
            case 4:
                return WeikeInputMethodService.provideThemeState(this.service);
            // Any kind above 4 or below 0 returns the layout state.
            default:
                return WeikeInputMethodService.provideLayoutState(this.service);
        }
    }
}
