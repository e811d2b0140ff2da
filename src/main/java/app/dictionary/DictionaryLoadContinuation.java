package app.dictionary;

import app.support.ResultBox;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation used to resume loadDictionary.
 */
public final class DictionaryLoadContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final DictionaryManager repo;

    public DictionaryLoadContinuation(DictionaryManager dictionaryManager, ContinuationImpl continuation) {
        super(continuation);
        this.repo = dictionaryManager;
    }

    /**
     * Sets the top bit of label, then re-enters loadDictionary with this object. A suspended
     * marker passes through unchanged; anything else is wrapped in a Result.
     */
    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object loadDictionary = this.repo.loadDictionary(null, null, this);
        return loadDictionary == CoroutineSingletons.COROUTINE_SUSPENDED ? loadDictionary : ResultBox.box(loadDictionary);
    }
}
