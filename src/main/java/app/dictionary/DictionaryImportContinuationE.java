/*
 * Continuation that keeps a SettingsMapper and the label and result of a suspended emit call. On
 * resume it stores the incoming result, sets label's sign bit, and re-enters emit with a null
 * value and itself.
 */
package app.dictionary;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DictionaryImportContinuationE extends ContinuationImpl {
    public int label;
    public Object result;
    public final SettingsMapper mapper;

    public DictionaryImportContinuationE(SettingsMapper settingsMapper, Continuation continuation) {
        super(continuation);
        this.mapper = settingsMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.mapper.emit(null, this);
    }
}
