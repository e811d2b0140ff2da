/*
 * Zero-argument callback that turns a numeric kind, fixed at construction, into one call on the
 * keyboard view's actions and returns Unit. Each instance captures its view and kind, so one class
 * serves every button. Several kinds lead to the same action: enter for kinds 1, 9, 15, 21 and 26,
 * newline for 8, 12, 14, 17, 20 and 25, and backspace for 7, 16 and 24.
 */
package app.ime.keyboard;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class KeyboardCommand implements Function0 {
    public final int kind;
    public final AnimatedView keyboardView;

    public KeyboardCommand(AnimatedView animatedView, int i) {
        this.kind = i;
        this.keyboardView = animatedView;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The view's actions field is read at each invocation, not captured when the command is
        // built.
        switch (this.kind) {
            case 0:
                this.keyboardView.actions.startPolishedVoice();
                return Unit.INSTANCE;
            case 1:
                this.keyboardView.actions.enter();
                return Unit.INSTANCE;
            case 2:
                this.keyboardView.actions.insertAt();
                return Unit.INSTANCE;
            case 3:
                this.keyboardView.actions.switchInputMethod();
                return Unit.INSTANCE;
            case 4:
                this.keyboardView.actions.finishVoice();
                return Unit.INSTANCE;
            case 5:
                // Kinds 5 and 6 both toggle voice; each kind has its own case, so one can be
                // retargeted without touching the other.
                this.keyboardView.actions.toggleVoice();
                return Unit.INSTANCE;
            case 6:
                this.keyboardView.actions.toggleVoice();
                return Unit.INSTANCE;
            case 7:
                this.keyboardView.actions.backspace();
                return Unit.INSTANCE;
            case 8:
                this.keyboardView.actions.newline();
                return Unit.INSTANCE;
            case 9:
                this.keyboardView.actions.enter();
                return Unit.INSTANCE;
            case 10:
                this.keyboardView.actions.insertAt();
                return Unit.INSTANCE;
            case 11:
                this.keyboardView.actions.switchInputMethod();
                return Unit.INSTANCE;
            case 12:
                this.keyboardView.actions.newline();
                return Unit.INSTANCE;
            case 13:
                this.keyboardView.actions.toggleSymbols();
                return Unit.INSTANCE;
            case 14:
                this.keyboardView.actions.newline();
                return Unit.INSTANCE;
            case 15:
                this.keyboardView.actions.enter();
                return Unit.INSTANCE;
            case 16:
                this.keyboardView.actions.backspace();
                return Unit.INSTANCE;
            case 17:
                this.keyboardView.actions.newline();
                return Unit.INSTANCE;
            case 18:
                this.keyboardView.actions.toggleSymbols();
                return Unit.INSTANCE;
            case 19:
                // Kind 19 is the only one that passes true to pressTextSpace.
                this.keyboardView.actions.pressTextSpace(true);
                return Unit.INSTANCE;
            case 20:
                this.keyboardView.actions.newline();
                return Unit.INSTANCE;
            case 21:
                this.keyboardView.actions.enter();
                return Unit.INSTANCE;
            case 22:
                this.keyboardView.actions.toggleSymbols();
                return Unit.INSTANCE;
            case 23:
                // Kind 23 inserts a literal space through typeEnglish rather than through
                // pressTextSpace.
                this.keyboardView.actions.typeEnglish(" ");
                return Unit.INSTANCE;
            case 24:
                this.keyboardView.actions.backspace();
                return Unit.INSTANCE;
            case 25:
                this.keyboardView.actions.newline();
                return Unit.INSTANCE;
            case 26:
                this.keyboardView.actions.enter();
                return Unit.INSTANCE;
            case 27:
                this.keyboardView.actions.dismissAnswer();
                return Unit.INSTANCE;
            case 28:
                this.keyboardView.actions.pasteRecentClipboard();
                return Unit.INSTANCE;
            default:
                // Any kind outside 0 to 28, negatives included, closes the keyboard.
                this.keyboardView.actions.closeKeyboard();
                return Unit.INSTANCE;
        }
    }
}
