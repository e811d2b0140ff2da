/*
 * Continuation that resumes DictionaryManager.loadModel by saving the incoming value in result,
 * setting label's sign bit and re-invoking loadModel with itself.
 */
package app.dictionary;

import app.support.ResultBox;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadModelContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final DictionaryManager repo;

    public LoadModelContinuation(DictionaryManager dictionaryManager, ContinuationImpl continuation) {
        super(continuation);
        this.repo = dictionaryManager;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object loadModel = this.repo.loadModel(null, this);
        // COROUTINE_SUSPENDED passes straight back, while a completed value is boxed through
        // ResultBox.box.
        return loadModel == CoroutineSingletons.COROUTINE_SUSPENDED ? loadModel : ResultBox.box(loadModel);
    }
}
