/*
 * Read-only okio file system serving the resources a class loader can see. Each path is normalized
 * against ROOT into a relative string and looked up under each classpath root in turn: directory
 * roots through the system file system and jars through okio zip file systems mounted at ROOT. The
 * root list is built lazily on first lookup and reused afterwards. Paths whose name ends in
 * .class, in any case, count as absent, and each write operation throws IOException.
 */
package app.zip;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import okio.FileHandle;
import okio.FileMetadata;
import okio.FileSystem;
import okio.Okio;
import okio.Path;
import okio.Sink;
import okio.Source;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ClassLoaderFileSystem extends FileSystem {
    /**
     * Every incoming path is resolved against this root, so relative and absolute forms of a path
     * map to the same lookup key.
     */
    public static final Path ROOT;
    public final ClassLoader classLoader;
    public final FileSystem systemFileSystem;
    public final Lazy roots;

    static {
        String separator = Path.DIRECTORY_SEPARATOR;
        ROOT = Path.get("/", false);
    }

    public ClassLoaderFileSystem(ClassLoader classLoader2) {
        // The platform file system backs both the directory roots and the opening of jar files.
        FileSystem systemFileSystem2 = FileSystem.SYSTEM;
        Intrinsics.checkNotNullParameter(systemFileSystem2, "systemFileSystem");
        this.classLoader = classLoader2;
        this.systemFileSystem = systemFileSystem2;
        Function0<List<Pair<FileSystem, Path>>> rootsInitializer = this::toClasspathRoots;
        // Scanning waits for the first lookup; Kotlin's default lazy computes the list once and
        // shares it across threads.
        this.roots = LazyKt.lazy(rootsInitializer);
    }

    @Override
    public final FileMetadata metadataOrNull(Path path) throws IOException {
        Intrinsics.checkNotNullParameter(path, "path");
        if (!keepPath(path)) {
            return null;
        }
        String relativePath = ROOT.resolve(path, true).relativeTo(ROOT).toString();
        // Roots are tried in list order, directories before jars, and the first hit wins, so a
        // directory file shadows a jar file with the same path.
        for (Pair pair : (List<Pair>) this.roots.getValue()) {
            FileMetadata metadataOrNull = ((FileSystem) pair.getFirst()).metadataOrNull(((Path) pair.getSecond()).resolve(relativePath));
            if (metadataOrNull != null) {
                return metadataOrNull;
            }
        }
        return null;
    }

    @Override
    public final FileHandle openReadOnly(Path path) {
        try {
            if (!keepPath(path)) {
                throw new FileNotFoundException("file not found: " + path);
            }
            String relativePath = ROOT.resolve(path, true).relativeTo(ROOT).toString();
            for (Pair pair : (List<Pair>) this.roots.getValue()) {
                FileSystem fileSystem = (FileSystem) pair.getFirst();
                Path root = (Path) pair.getSecond();
                try {
                    // the call below may throw it without declaring it; this lets the catch compile
                    if (false) {
                        throw (FileNotFoundException) null;
                    }
                    // A root that lacks the file throws FileNotFoundException, which is swallowed
                    // so the next root is tried; any other exception ends the search.
                    return fileSystem.openReadOnly(root.resolve(relativePath));
                } catch (FileNotFoundException unused) {
                }
            }
            throw new FileNotFoundException("file not found: " + path);
        } catch (Throwable undeclared) {
            // Lets checked exceptions leave openReadOnly, which declares none.
            throw sneakyThrow(undeclared);
        }
    }

    /** Class files are hidden; every other resource path is served. */
    private static boolean keepPath(Path path) {
        // Compares ignoring case, so Foo.CLASS is hidden as well.
        return !StringsKt.endsWith(path.name(), ".class", true);
    }

    /** The class loader's directory roots and, for each jar on its path, the jar's root. */
    private List<Pair<FileSystem, Path>> toClasspathRoots() {
        try {
            List<Pair<FileSystem, Path>> roots = new ArrayList<>();
            // Of the URLs for the empty resource name, only file: ones are kept, each converted to
            // a local path.
            for (URL url : Collections.list(classLoader.getResources(""))) {
                if ("file".equals(url.getProtocol())) {
                    roots.add(new Pair<>(systemFileSystem, Path.get(new File(url.toURI()))));
                }
            }
            // Jars are found through their manifests, so a jar without one adds no root. For
            // jar:file:/libs/a.jar!/META-INF/MANIFEST.MF, the text between jar: and the last ! is
            // file:/libs/a.jar, which becomes the zip's path.
            for (URL url : Collections.list(classLoader.getResources("META-INF/MANIFEST.MF"))) {
                String spec = url.toString();
                int bang = spec.lastIndexOf('!');
                if (spec.startsWith("jar:file:") && bang != -1) {
                    Path zip = Path.get(new File(URI.create(spec.substring("jar:".length(), bang))));
                    roots.add(new Pair<>(Okio.openZip(systemFileSystem, zip), ROOT));
                }
            }
            return roots;
        } catch (Exception e) {
            // URI and I/O failures from the scan leave the initializer as unchecked throws.
            throw sneakyThrow(e);
        }
    }

    @Override
    public final Path canonicalize(Path path) {
        // Only normalizes against ROOT; it neither checks existence nor looks at the roots.
        return ROOT.resolve(path, true);
    }

    @Override
    public final List<Path> list(Path dir) throws IOException {
        List<Path> result = listOrNull(dir);
        if (result == null) {
            throw new FileNotFoundException("file not found: " + dir);
        }
        return result;
    }

    @Override
    public final List<Path> listOrNull(Path dir) {
        String relativePath = ROOT.resolve(dir, true).relativeTo(ROOT).toString();
        List<Path> result = null;
        for (Pair pair : (List<Pair>) this.roots.getValue()) {
            Path root = (Path) pair.getSecond();
            List<Path> children = ((FileSystem) pair.getFirst()).listOrNull(root.resolve(relativePath));
            if (children == null) continue;
            if (result == null) result = new ArrayList<>();
            for (Path child : children) {
                // Each child is made relative to its own root and re-anchored at ROOT, so entries
                // from different roots share one namespace; e.g. /out/classes/res/a.txt under root
                // /out/classes lists as /res/a.txt.
                Path listed = ROOT.resolve(child.relativeTo(root));
                // Keeps first-seen order, drops duplicates found in later roots and hides class
                // files; contains scans the list, so cost grows with the square of its length.
                if (keepPath(listed) && !result.contains(listed)) result.add(listed);
            }
        }
        // null only when no root has the directory; a directory with no visible children gives an
        // empty list.
        return result;
    }

    @Override
    public final Source source(Path file) throws IOException {
        return openReadOnly(file).source(0L);
    }

    @Override
    public final FileHandle openReadWrite(Path file, boolean mustCreate, boolean mustExist) throws IOException {
        throw new IOException("resources are not writable");
    }

    @Override
    public final Sink sink(Path file, boolean mustCreate) throws IOException {
        throw new IOException(this + " is read-only");
    }

    @Override
    public final Sink appendingSink(Path file, boolean mustExist) throws IOException {
        throw new IOException(this + " is read-only");
    }

    @Override
    public final void createDirectory(Path dir, boolean mustCreate) throws IOException {
        throw new IOException(this + " is read-only");
    }

    @Override
    public final void atomicMove(Path source, Path target) throws IOException {
        throw new IOException(this + " is read-only");
    }

    @Override
    public final void delete(Path path, boolean mustExist) throws IOException {
        throw new IOException(this + " is read-only");
    }

    @Override
    public final void createSymlink(Path source, Path target) throws IOException {
        throw new IOException(this + " is read-only");
    }

    // rethrows checked exceptions from a method that does not declare them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets the throw compile without a declaration; at run time the
        // original throwable leaves unchanged.
        throw (T) thrown;
    }
}
