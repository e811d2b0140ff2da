/*
 * Coroutine body that imports a dictionary file from a content Uri into the DictionaryManager's
 * file. It reads the whole stream into memory and rejects files over 20 MiB. It then parses either
 * a binary .scel layout or text lines into entries, adds them after the existing entries, and
 * rewrites the file as tab-separated lines. The result is the count of new entries that were kept,
 * or a failure holding whatever was thrown. create must set the scope before invokeSuspend runs.
 */
package app.dictionary;

import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.List;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

public final class ImportDictionaryJob extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Receiver scope, set by create before the body runs.
     */
    public Object scope;
    public final DictionaryManager manager;
    public final Uri uri;

    public ImportDictionaryJob(DictionaryManager dictionaryManager, Uri uri, Continuation continuation) {
        super(2, continuation);
        this.manager = dictionaryManager;
        this.uri = uri;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure, before any file work starts.
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        DictionaryManager dictionaryManager = this.manager;
        Uri uri = this.uri;
        Object value;
        try {
            // The resolver can return null when there is no stream, and that becomes a failure
            // result through the outer catch.
            InputStream openInputStream = dictionaryManager.context.getContentResolver().openInputStream(uri);
            if (openInputStream == null) {
                throw new IllegalStateException("Unable to read dictionary file");
            }
            byte[] bytes;
            try {
                // The initial buffer is 8192 bytes, or the stream's available() estimate if that
                // is larger. copyTo then reads in 8192-byte chunks until the end of the stream.
                ByteArrayOutputStream output = new ByteArrayOutputStream(Math.max(8192, openInputStream.available()));
                ByteStreamsKt.copyTo(openInputStream, output, 8192);
                bytes = output.toByteArray();
                Intrinsics.checkNotNullExpressionValue(bytes, "toByteArray(...)");
                // The limit is 20 MiB, so a file of exactly 20971520 bytes still passes.
                if (bytes.length > 20971520L) {
                    throw new IllegalArgumentException("Dictionary file is too large");
                }
            } catch (Throwable th) {
                // closeFinally closes the stream and attaches any close error to th as suppressed
                // before th is rethrown.
                CloseableKt.closeFinally(openInputStream, th);
                throw th;
            }
            // On the normal path the stream is closed with no cause, so a close error propagates
            // and the outer catch turns it into a failure.
            CloseableKt.closeFinally(openInputStream, null);
            String lastPathSegment = uri.getLastPathSegment();
            List items;
            // .scel files (or binaries starting with 0x40) are parsed as binary dictionaries, anything else as text lines
            if ((lastPathSegment != null && StringsKt.endsWith(lastPathSegment, ".scel", true))
                    || (bytes.length > 9768 && (bytes[0] & 255) == 64)) {
                // The binary parser is chosen by either test: a name ending in .scel in any letter
                // case, or content longer than 9768 bytes whose first byte is 0x40.
                items = DictionaryManager.parseScel(dictionaryManager, bytes);
            } else {
                // On the text path the bytes are decoded as UTF-8 and each line is trimmed. Blank
                // lines and lines starting with # are then skipped, and EntryParser mode 1 maps
                // the rest. Null results are dropped and at most 20000 entries are kept. Example:
                // the lines "  # note", "" and "word\tcode" leave only "word\tcode" for the
                // parser.
                Sequence lines = StringsKt.lineSequence(new String(bytes, Charsets.UTF_8));
                Sequence trimmed = SequencesKt.map(lines, TrimAdapter.INSTANCE);
                Sequence filtered = SequencesKt.filter(trimmed, line -> !StringsKt.isBlank((String) line) && !((String) line).startsWith("#"));
                Sequence mapped = SequencesKt.map(filtered, new EntryParser(dictionaryManager, 1));
                items = SequencesKt.toList(SequencesKt.take(SequencesKt.filterNotNull(mapped), 20000));
            }
            // An import that yields zero entries fails instead of rewriting the file.
            if (items.isEmpty()) {
                throw new IllegalArgumentException("No usable entries found in dictionary");
            }
            File file = dictionaryManager.file;
            File parentFile = file.getParentFile();
            // The return value of mkdirs is ignored, so a failure to create the directory shows up
            // at writeText.
            if (parentFile != null) {
                parentFile.mkdirs();
            }
            // Existing entries come first, so when the combined list exceeds 20000 it is the
            // imported items that get cut. Each element then passes through EntryParser mode 2,
            // entries with blank text or code are dropped, and each duplicate keeps its first
            // position.
            Sequence entries = CollectionsKt.asSequence(CollectionsKt.plus(dictionaryManager.currentEntries(), items));
            Sequence mappedEntries = SequencesKt.map(entries, new EntryParser(dictionaryManager, 2));
            Sequence filteredEntries = SequencesKt.filter(mappedEntries, e -> !StringsKt.isBlank(((ImportedDictionaryEntry) e).text) && !StringsKt.isBlank(((ImportedDictionaryEntry) e).code));
            List written = SequencesKt.toList(SequencesKt.take(SequencesKt.distinct(filteredEntries), 20000));
            // Overwrites the whole file with one text, tab, code line per entry plus a final
            // newline. A limit of -1 means no truncation marker is ever added.
            FilesKt.writeText(file, CollectionsKt.joinToString(written, "\n", "", "", -1, "...", e -> ((ImportedDictionaryEntry) e).text + "\t" + ((ImportedDictionaryEntry) e).code).concat("\n"), Charsets.UTF_8);
            // This counts the distinct items of this import that are in the written file, so items
            // dropped by the 20000 cap are not reported as imported.
            value = Integer.valueOf(CollectionsKt.intersect(written, items).size());
        } catch (Throwable th) {
            // Any Throwable becomes a failure value instead of propagating, including the size and
            // empty-input errors thrown above.
            value = ResultKt.createFailure(th);
        }
        return app.support.ResultBox.box(value);
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        // Each start gets a new job with the same manager and uri, and the scope is stored for the
        // body to read.
        ImportDictionaryJob importDictionaryJob = new ImportDictionaryJob(this.manager, this.uri, completion);
        importDictionaryJob.scope = obj;
        return importDictionaryJob;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs the body at once with Unit as the resume value, so throwOnFailure passes.
        return ((ImportDictionaryJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
