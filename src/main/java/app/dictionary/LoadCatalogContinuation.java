/*
 * Resume object for DictionaryManager.loadCatalog: it records the value it is resumed with, sets
 * the sign bit of label and calls loadCatalog again with itself as the continuation.
 */
package app.dictionary;

import app.support.ResultBox;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadCatalogContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final DictionaryManager repo;

    public LoadCatalogContinuation(DictionaryManager dictionaryManager, ContinuationImpl continuation) {
        super(continuation);
        this.repo = dictionaryManager;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object loadCatalog = this.repo.loadCatalog(null, this);
        // A suspension marker goes back untouched; any finished value is wrapped by ResultBox.box.
        return loadCatalog == CoroutineSingletons.COROUTINE_SUSPENDED ? loadCatalog : ResultBox.box(loadCatalog);
    }
}
