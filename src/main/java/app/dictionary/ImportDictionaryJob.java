package app.dictionary;

import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.List;

/**
 * Coroutine body that imports a dictionary from uri, merges it with the manager's current entries
 * and rewrites manager.file. It returns the number of imported items, or a failure value instead
 * of throwing.
 */
public final class ImportDictionaryJob extends q0.g_2 implements x0.p_2 {

    public Object scope;
    public final DictionaryManager manager;
    public final Uri uri;

    public ImportDictionaryJob(DictionaryManager dictionaryManager, Uri uri, o0.d_2 continuation) {
        super(2, continuation);
        this.manager = dictionaryManager;
        this.uri = uri;
    }

    @Override
    public final Object o(Object obj) {
        Y0.c_2.J(obj);
        H0.w_2 coroutineScope = (H0.w_2) this.scope;
        DictionaryManager dictionaryManager = this.manager;
        Uri uri = this.uri;
        Object value;
        try {
            InputStream openInputStream = dictionaryManager.context.getContentResolver().openInputStream(uri);
            // A content resolver may return null for a Uri it cannot open, so that case is turned
            // into an error.
            if (openInputStream == null) {
                throw new IllegalStateException("Unable to read dictionary file");
            }
            byte[] bytes;
            try {
                // The buffer starts at 8192 bytes at least, even when available() reports 0.
                ByteArrayOutputStream output = new ByteArrayOutputStream(Math.max(8192, openInputStream.available()));
                a.a_2.r(openInputStream, output, 8192);
                bytes = output.toByteArray();
                y0.h_2.d(bytes, "toByteArray(...)");
                // The 20 MiB cap (20 * 1024 * 1024 = 20971520) is checked after the whole stream
                // has been buffered.
                if (bytes.length > 20971520L) {
                    throw new IllegalArgumentException("Dictionary file is too large");
                }
            } catch (Throwable th) {
                Y0.c_2.l(openInputStream, th);
                throw th;
            }
            Y0.c_2.l(openInputStream, null);
            String lastPathSegment = uri.getLastPathSegment();
            List items;
            // .scel files (or binaries starting with 0x40) are parsed as binary dictionaries, anything else as text lines
            if ((lastPathSegment != null && G0.q_2.M(lastPathSegment, ".scel", true))
                    || (bytes.length > 9768 && (bytes[0] & 255) == 64)) {
                items = DictionaryManager.parseScel(dictionaryManager, bytes);
            } else {
                F0.c_2 lines = G0.j_2.d0(new String(bytes, G0.a_2.a));
                F0.c_2 trimmed = new F0.c_2(lines, TrimAdapter.INSTANCE, 3);
                F0.i filtered = new F0.i(trimmed, true, new H0.s_2(5));
                F0.c_2 mapped = new F0.c_2(filtered, new DictionaryEntryFunction(dictionaryManager, 1), 3);
                items = F0.l_2.O(F0.l_2.N(new F0.i(mapped, false, F0.p_2.e), 20000));
            }
            // Failing here leaves the existing dictionary file unchanged, because nothing is
            // written before this point.
            if (items.isEmpty()) {
                throw new IllegalArgumentException("No usable entries found in dictionary");
            }
            File file = dictionaryManager.file;
            File parentFile = file.getParentFile();
            if (parentFile != null) {
                parentFile.mkdirs();
            }
            F0.n_2 entries = l0.k_2.K(l0.k_2.U(dictionaryManager.currentEntries(), items));
            F0.c_2 mappedEntries = new F0.c_2(entries, new DictionaryEntryFunction(dictionaryManager, 2), 3);
            F0.i filteredEntries = new F0.i(mappedEntries, true, new H0.s_2(8));
            v0.k_2.K(file, l0.k_2.R(F0.l_2.O(F0.l_2.N(new F0.c_2(filteredEntries, new H0.s_2(9), 0), 20000)), "\n", null, null, new H0.s_2(10), 30).concat("\n"));
            // This counts only the items parsed from this import, not the merged total written to
            // the file.
            value = Integer.valueOf(items.size());
        } catch (Throwable th) {
            // Any Throwable, including the size and empty-input errors above, ends up in the
            // result value.
            value = Y0.c_2.p(th);
        }
        return new k0.d_2(value);
    }

    @Override
    public final o0.d_2 m(Object obj, o0.d_2 completion) {
        // Builds a fresh job for each start and binds it to the given scope.
        ImportDictionaryJob importDictionaryJob = new ImportDictionaryJob(this.manager, this.uri, completion);
        importDictionaryJob.scope = obj;
        return importDictionaryJob;
    }

    @Override
    public final Object c(Object obj, Object obj2) {
        // Creates the job and runs it straight away with the unit value as its input.
        return ((ImportDictionaryJob) m((H0.w_2) obj, (o0.d_2) obj2)).o(k0.g_2.a);
    }
}
