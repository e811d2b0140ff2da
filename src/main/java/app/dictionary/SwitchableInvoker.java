/*
 * One-argument function whose mode decides both how invoke treats its argument and which call it
 * forwards to. Modes 0 and 1 take a Continuation and call a LearningQueries suspend helper with
 * the stored string and timestamp; other modes pass a String argument to the service's
 * onTextResult together with the stored timestamp and keyboard mode.
 */
package app.dictionary;

import app.ime.keyboard.KeyboardMode;
import com.weike.ime.ime.WeikeInputMethodService;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class SwitchableInvoker implements Function1 {
    public final int mode;
    public final Object service;
    public final long timestamp;
    public final Object argument;

    /**
     * Always produces mode 2, which reaches the default branch and its onTextResult call.
     */
    public SwitchableInvoker(WeikeInputMethodService service, long j, KeyboardMode keyboardMode) {
        this.mode = 2;
        this.service = service;
        this.timestamp = j;
        this.argument = keyboardMode;
    }

    /**
     * Pairs with modes 0 and 1; with any other mode a non-null str fails the cast to KeyboardMode
     * in invoke.
     */
    public SwitchableInvoker(Object object, String str, long j, int mode) {
        this.mode = mode;
        this.service = object;
        this.argument = str;
        this.timestamp = j;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (mode) {
            case 0:
                Continuation continuation = (Continuation) obj;
                LexiconDaoImpl lexiconDaoImpl = (LexiconDaoImpl) this.service;
                // getClass throws NullPointerException when service is null, before any query
                // starts.
                lexiconDaoImpl.getClass();
                return LearningQueries.updateRecentTerm(lexiconDaoImpl, (String) this.argument, this.timestamp, continuation);
            case 1:
                Continuation continuation2 = (Continuation) obj;
                PinyinLearningDao lexiconDao = (PinyinLearningDao) this.service;
                lexiconDao.getClass();
                return LearningQueries.incrementLearning(lexiconDao, (String) this.argument, this.timestamp, continuation2);
            default:
                return WeikeInputMethodService.onTextResult(((WeikeInputMethodService) this.service), timestamp, (KeyboardMode) this.argument, (String) obj);
        }
    }
}
