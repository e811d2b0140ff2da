/*
 * Downloads and parses the dictionary catalog, trying each URL in DictionaryManager.catalogUrls in
 * order through the shared OkHttp client. Each attempt's outcome is held as a Result. The first
 * success is returned unboxed, and when all fail the last error is thrown, or a generic one if the
 * list is empty.
 */
package app.dictionary;

import java.util.List;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class FetchDictionaryCatalogLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final DictionaryManager repo;

    public FetchDictionaryCatalogLambda(DictionaryManager dictionaryManager, Continuation continuation) {
        super(2, continuation);
        this.repo = dictionaryManager;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        FetchDictionaryCatalogLambda fetchDictionaryCatalogLambda = (FetchDictionaryCatalogLambda) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // invokeSuspend either returns the parsed catalog or throws; it never suspends.
        return fetchDictionaryCatalogLambda.invokeSuspend(unit);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        FetchDictionaryCatalogLambda fetchDictionaryCatalogLambda = new FetchDictionaryCatalogLambda(this.repo, continuation);
        fetchDictionaryCatalogLambda.scope = obj;
        return fetchDictionaryCatalogLambda;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        CoroutineScope scope = (CoroutineScope) this.scope;
        DictionaryManager dictionaryManager = this.repo;
        Throwable lastError = null;
        for (String url : (List<String>) DictionaryManager.catalogUrls) {
            Object result;
            try {
                Request.Builder builder = new Request.Builder();
                builder.url(url);
                Request request = builder.build();
                OkHttpClient client = dictionaryManager.client;
                // execute() blocks the calling thread until the response headers arrive.
                Response response = client.newCall(request).execute();
                try {
                    // A response failing isSuccessful() becomes an exception carrying response.code(), which sends
                    // the loop on to the next URL.
                    if (!response.isSuccessful()) {
                        throw new IllegalStateException(("Dictionary catalog HTTP " + response.code()).toString());
                    }
                    ResponseBody responseBody = response.body();
                    // A missing body is treated as an empty string and still handed to the JSON
                    // parser.
                    String body = responseBody != null ? responseBody.string() : null;
                    if (body == null) {
                        body = "";
                    }
                    result = DictionaryManager.parseCatalog(dictionaryManager, DictionaryManager.parseCatalogJson(dictionaryManager, body));
                } catch (Throwable error) {
                    // closeFinally closes the response and attaches any close error as suppressed
                    // before the original is rethrown to the outer catch.
                    CloseableKt.closeFinally(response, error);
                    throw error;
                }
                CloseableKt.closeFinally(response, null);
            } catch (Throwable failure) {
                // Network, HTTP-status and parse errors all land here, so one bad mirror never
                // stops the loop.
                result = ResultKt.createFailure(failure);
            }
            // The first result that is not a Result.Failure is returned at once. Otherwise its throwable
            // replaces lastError and the next URL is tried.
            if (!(result instanceof Result.Failure)) {
                // result is known not to be a failure here, so throwOnFailure does nothing.
                ResultKt.throwOnFailure(result);
                return result;
            }
            // Only the most recent error survives; earlier ones are dropped.
            lastError = ((Result.Failure) result).exception;
        }
        // With an empty URL list lastError stays null and the generic message is used; otherwise
        // the last URL's error is thrown as is, checked or not.
        throw sneakyThrow(lastError == null ? new IllegalStateException("Dictionary catalog unavailable") : lastError);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable leaves unchanged; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
