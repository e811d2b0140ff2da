/*
 * Function-reference adapter that unboxes two numeric arguments to int and forwards them to
 * moveLandscapeKeyboard on the WeikeInputMethodService held as receiver.
 */
package app.ime.keyboard;

import com.weike.ime.ime.WeikeInputMethodService;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class MoveLandscapeKeyboardAction extends FunctionReferenceImpl implements Function2 {
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object first, Object second) {
        // An argument that is null or not a Number throws before the service is called.
        int intValue = ((Number) first).intValue();
        int intValue2 = ((Number) second).intValue();
        ((WeikeInputMethodService) this.receiver).moveLandscapeKeyboard(intValue, intValue2);
        return Unit.INSTANCE;
    }

    public MoveLandscapeKeyboardAction(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
