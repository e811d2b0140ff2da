package app.zip;

import d1.m_2;
import d1.n_2;
import d1.r_2;
import d1.s_2;
import d1.w_2;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

/**
 * Lists the same relative path against several roots in turn. The first root that answers wins, so
 * the order of the pairs in roots decides which copy shadows the others.
 */
public final class ClassLoaderFileSystem extends n_2 {
    public static final w_2 ROOT;
    public final ClassLoader classLoader;
    public final n_2 systemFileSystem;
    public final k0.e roots;

    static {
        String separator = w_2.c;
        // Every incoming path is rebased against this "/" root before it is resolved under each
        // root.
        ROOT = H.a_2.k("/", false);
    }

    public ClassLoaderFileSystem(ClassLoader classLoader2) {
        s_2 systemFileSystem2 = n_2.a_3;
        y0.h_2.e(systemFileSystem2, "systemFileSystem");
        this.classLoader = classLoader2;
        this.systemFileSystem = systemFileSystem2;
        K.d_2 rootsInitializer = new K.d_2(5, this);
        this.roots = new k0.e(rootsInitializer);
    }

    @Override
    public final m_2 b(w_2 path) throws IOException {
        y0.h_2.e(path, "path");
        if (!H.a_2.e(path)) {
            return null;
        }
        // Turns an absolute request into a path relative to ROOT so it can be appended to each
        // root.
        String relativePath = e1.c_2.b(ROOT, path, true).d(ROOT).b.o();
        // Stops at the first root whose metadata is non-null. Later roots are not consulted.
        for (k0.b_2 pair : (List<k0.b_2>) this.roots.a()) {
            m_2 metadataOrNull = ((n_2) pair.b).b(((w_2) pair.c).e(relativePath));
            if (metadataOrNull != null) {
                return metadataOrNull;
            }
        }
        return null;
    }

    @Override
    public final r_2 c(w_2 path) {
        try {
            if (!H.a_2.e(path)) {
                throw new FileNotFoundException("file not found: " + path);
            }
            String relativePath = e1.c_2.b(ROOT, path, true).d(ROOT).b.o();
            for (k0.b_2 pair : (List<k0.b_2>) this.roots.a()) {
                n_2 fileSystem = (n_2) pair.b;
                w_2 root = (w_2) pair.c;
                try {
                    // the call below may throw it without declaring it; this lets the catch compile
                    if (false) {
                        throw (FileNotFoundException) null;
                    }
                    return fileSystem.c(root.e(relativePath));
                } catch (FileNotFoundException unused) {
                }
            }
            throw new FileNotFoundException("file not found: " + path);
        } catch (Throwable undeclared) {
            // Lets checked exceptions leave c, which declares none.
            throw sneakyThrow(undeclared);
        }
    }

    // rethrows checked exceptions from a method that does not declare them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
