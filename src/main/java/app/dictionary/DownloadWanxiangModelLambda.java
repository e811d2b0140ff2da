/*
 * Downloads the Wanxiang grammar model into the app's rime/user directory and reports the outcome
 * as a boxed Result instead of throwing. The bytes go to a hidden .part file beside the target and
 * are checked for an exact length and a fixed SHA-256 digest. They are then renamed into place and
 * recorded through markModelInstalled. It refuses to start unless the enhanced dictionary is
 * ready.
 */
package app.dictionary;

import java.io.File;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class DownloadWanxiangModelLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final DictionaryManager repo;
    public final ProgressCallback progress;

    public DownloadWanxiangModelLambda(DictionaryManager dictionaryManager, ProgressCallback progressCallback, Continuation continuation) {
        super(2, continuation);
        this.repo = dictionaryManager;
        this.progress = progressCallback;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        DownloadWanxiangModelLambda downloadWanxiangModelLambda = (DownloadWanxiangModelLambda) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // Unlike the preference lambdas, the boxed Result from invokeSuspend is handed back to the
        // caller.
        return downloadWanxiangModelLambda.invokeSuspend(unit);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        DownloadWanxiangModelLambda downloadWanxiangModelLambda = new DownloadWanxiangModelLambda(this.repo, this.progress, continuation);
        downloadWanxiangModelLambda.scope = obj;
        return downloadWanxiangModelLambda;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        CoroutineScope scope = (CoroutineScope) this.scope;
        DictionaryManager dictionaryManager = this.repo;
        ProgressCallback progressCallback = this.progress;
        Object result;
        try {
            if (!dictionaryManager.isEnhancedReady()) {
                throw new IllegalArgumentException("Download the enhanced dictionary first");
            }
            File file = new File(dictionaryManager.context.getFilesDir(), "rime/user/wanxiang-lts-zh-hans.gram");
            // The part file sits in the target's own directory, so the final renameTo stays within
            // one directory.
            File partFile = new File(file.getParentFile(), ".wanxiang-lts-zh-hans.gram.part");
            File parentFile = file.getParentFile();
            if (parentFile != null) {
                parentFile.mkdirs();
            }
            try {
                DictionaryManager.download(dictionaryManager, DictionaryManager.modelUrls, partFile, progressCallback);
                // Length is compared to an exact byte count before the slower hash, so a short or
                // oversized download fails fast.
                if (partFile.length() != 420012076L) {
                    throw new IllegalArgumentException("Wanxiang model size check failed");
                }
                // equalsIgnoreCase accepts the digest from sha256 in either letter case.
                if (!DictionaryManager.sha256(dictionaryManager, partFile).equalsIgnoreCase("099b3e378bfe3d65201a82bfd10b0479602f2492f7328b1ebe97a8d781056340")) {
                    throw new IllegalArgumentException("Wanxiang model SHA-256 check failed");
                }
                // File.renameTo's handling of an existing destination differs by platform, so any
                // installed model is deleted first.
                if (file.exists()) {
                    file.delete();
                }
                if (!partFile.renameTo(file)) {
                    throw new IllegalArgumentException("Unable to install Wanxiang model");
                }
                dictionaryManager.markModelInstalled();
            } finally {
                partFile.delete();
            }
            result = Unit.INSTANCE;
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        return app.support.ResultBox.box(result);
    }
}
