/*
 * Installs a dictionary package described by a DictionaryPackDescriptor and reports the outcome as
 * a boxed Result. It validates the id, version, URL list and checksum format, then downloads the
 * zip to a hidden .part file and checks its size and SHA-256. The zip is extracted into a staging
 * directory, which must hold the required schema, prebuilt and enhancement files and a large
 * enough table. Only then does it replace baseDir/id/version with the staging directory and call
 * registerInstalled.
 */
package app.dictionary;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.io.FilesKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class InstallDictionaryPackageLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final DictionaryPackDescriptor spec;
    public final DictionaryManager repo;
    /**
     * Receives download progress from DictionaryManager.download.
     */
    public final Function1 progress;

    public InstallDictionaryPackageLambda(DictionaryPackDescriptor dictionaryPackDescriptor, DictionaryManager dictionaryManager, Function1 function1, Continuation continuation) {
        super(2, continuation);
        this.spec = dictionaryPackDescriptor;
        this.repo = dictionaryManager;
        this.progress = function1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        InstallDictionaryPackageLambda installDictionaryPackageLambda = (InstallDictionaryPackageLambda) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        return installDictionaryPackageLambda.invokeSuspend(unit);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        DictionaryManager dictionaryManager = this.repo;
        Function1 function1 = this.progress;
        InstallDictionaryPackageLambda installDictionaryPackageLambda = new InstallDictionaryPackageLambda(this.spec, dictionaryManager, function1, continuation);
        installDictionaryPackageLambda.scope = obj;
        return installDictionaryPackageLambda;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        CoroutineScope scope = (CoroutineScope) this.scope;
        DictionaryPackDescriptor dictionaryPackDescriptor = this.spec;
        DictionaryManager dictionaryManager = this.repo;
        Function1 function1 = this.progress;
        Object result;
        try {
            String id = dictionaryPackDescriptor.id;
            String checksum = dictionaryPackDescriptor.sha256;
            List urls = dictionaryPackDescriptor.urls;
            String version = dictionaryPackDescriptor.version;
            // id and version are matched against DictionaryManager's patterns before being joined
            // into the target, zip and staging paths below.
            if (!DictionaryManager.idPattern.matches(id)) {
                throw new IllegalArgumentException("Invalid dictionary package id");
            }
            if (!DictionaryManager.versionPattern.matches(version)) {
                throw new IllegalArgumentException("Invalid dictionary package version");
            }
            // An empty list fails here instead of inside download.
            if (urls.isEmpty()) {
                throw new IllegalArgumentException("No download URL for dictionary package");
            }
            // Exactly 64 hex digits in either case, the length of a SHA-256 digest written in hex.
            Pattern checksumPattern = Pattern.compile("[a-fA-F0-9]{64}");
            if (!checksumPattern.matcher(checksum).matches()) {
                throw new IllegalArgumentException("Invalid dictionary package checksum");
            }
            // For id pack and version 2 this gives baseDir/pack/2 for the install,
            // baseDir/.pack-2.zip.part for the download and, below, baseDir/.staging-pack-2 for
            // extraction.
            File target = new File(dictionaryManager.baseDir, id + '/' + version);
            File zip = new File(dictionaryManager.baseDir, '.' + id + '-' + version + ".zip.part");
            // The zip's parent is baseDir itself, so this makes sure baseDir exists before
            // downloading.
            File parentFile = zip.getParentFile();
            if (parentFile != null) {
                parentFile.mkdirs();
            }
            DictionaryManager.download(dictionaryManager, urls, zip, function1);
            long sizeBytes = dictionaryPackDescriptor.sizeBytes;
            // A sizeBytes of zero or below skips the size check, leaving only the checksum.
            if (sizeBytes > 0 && zip.length() != sizeBytes) {
                throw new IllegalArgumentException("Dictionary package size check failed");
            }
            if (!checksum.equalsIgnoreCase(DictionaryManager.sha256(dictionaryManager, zip))) {
                throw new IllegalArgumentException("Dictionary package SHA-256 check failed");
            }
            File staging = new File(dictionaryManager.baseDir, ".staging-" + id + '-' + version);
            // Any staging directory left from an earlier run is cleared first so stale files
            // cannot pass the checks below.
            FilesKt.deleteRecursively(staging);
            staging.mkdirs();
            try {
                DictionaryManager.extract(dictionaryManager, zip, staging);
                Iterable schemaFiles = DictionaryManager.schemaFiles;
                // Each group collects every missing name before anything is thrown, so the message
                // lists them all rather than only the first.
                ArrayList missingSchema = new ArrayList();
                Iterator schemaIterator = schemaFiles.iterator();
                while (schemaIterator.hasNext()) {
                    Object name = schemaIterator.next();
                    if (!new File(staging, (String) name).isFile()) {
                        missingSchema.add(name);
                    }
                }
                Iterable prebuiltFiles = DictionaryManager.prebuiltFiles;
                ArrayList missingPrebuilt = new ArrayList();
                Iterator prebuiltIterator = prebuiltFiles.iterator();
                while (prebuiltIterator.hasNext()) {
                    Object name = prebuiltIterator.next();
                    // Prebuilt files are looked up under build/ inside the staging directory.
                    if (!new File(staging, "build/" + (String) name).isFile()) {
                        missingPrebuilt.add(name);
                    }
                }
                Iterable enhancementFiles = DictionaryManager.enhancementFiles;
                ArrayList missingEnhancement = new ArrayList();
                Iterator enhancementIterator = enhancementFiles.iterator();
                while (enhancementIterator.hasNext()) {
                    Object name = enhancementIterator.next();
                    if (!new File(staging, (String) name).isFile()) {
                        missingEnhancement.add(name);
                    }
                }
                // Groups are reported in the order schema, prebuilt, enhancement; only the first
                // group with missing names reaches the message.
                if (!missingSchema.isEmpty()) {
                    throw new IllegalArgumentException(("Dictionary package is missing schema files: " + missingSchema).toString());
                }
                if (!missingPrebuilt.isEmpty()) {
                    throw new IllegalArgumentException(("Dictionary package is missing prebuilt files: " + missingPrebuilt).toString());
                }
                if (!missingEnhancement.isEmpty()) {
                    throw new IllegalArgumentException(("Dictionary package is missing enhancement resources: " + missingEnhancement).toString());
                }
                // length() is 0 for a missing file, so an absent table fails this minimum of
                // 1,000,000 bytes as well.
                if (new File(staging, "build/weike_pinyin.table.bin").length() < 1000000) {
                    throw new IllegalArgumentException("Dictionary package table is invalid");
                }
                File targetParent = target.getParentFile();
                if (targetParent != null) {
                    targetParent.mkdirs();
                }
                // The existing install of this same id and version is removed so renameTo has a
                // free destination; other versions under baseDir/id are left alone.
                FilesKt.deleteRecursively(target);
                if (!staging.renameTo(target)) {
                    throw new IllegalArgumentException("Unable to install dictionary package");
                }
                // Registration comes only after the rename succeeded, so this call is reached only
                // with a verified package in place.
                DictionaryManager.registerInstalled(dictionaryManager, target);
            } finally {
                // After a successful rename staging no longer exists, so this cleanup only matters
                // on failure; the downloaded zip is removed in both cases.
                FilesKt.deleteRecursively(staging);
                zip.delete();
            }
            result = Unit.INSTANCE;
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        return app.support.ResultBox.box(result);
    }
}
