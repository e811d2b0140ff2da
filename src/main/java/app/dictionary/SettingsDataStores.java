package app.dictionary;

import android.content.Context;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

/**
 * Holds one process-wide settings DataStore, built lazily from the first Context passed in.
 */
public abstract class SettingsDataStores {

    public static final KProperty[] settingsDataStoreDelegates;
    public static final J.c_2 settingsDataStoreSingleton;

    static {
        KProperty[] delegates = {new y0.k_2(y0.a_2.b, SettingsDataStores.class, "settingsDataStore", "getSettingsDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;")};
        y0.q_2.a.getClass();
        settingsDataStoreDelegates = delegates;
        J.a_2 migrations = J.a_2.c;
        O0.e emptyContext = H0.F_2.a;
        O0.d_2 dispatcher = O0.d_2.d;
        H0.o0_2 dispatcherElement = new H0.o0_2(null);
        dispatcher.getClass();
        o0.i combinedContext = Y0.k_2.A(dispatcher, dispatcherElement);
        // add a job to the context only when it has none yet
        M0.c_2 scope = new M0.c_2(!(combinedContext.E(H0.v_2.c) == null) ? combinedContext : combinedContext.h(new H0.a0_2(null)));
        settingsDataStoreSingleton = new J.c_2(migrations, scope);
    }

    public static final C.L_2 getSettingsDataStore(Context context) {
        J.c_2 singleton = settingsDataStoreSingleton;
        KProperty property = settingsDataStoreDelegates[0];
        singleton.getClass();
        Intrinsics.checkNotNullParameter(context, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        C.L_2 dataStore = singleton.d;
        // Double-checked creation: the unlocked read skips the lock once the store exists, and the
        // re-check under singleton.c stops two threads from both building it.
        if (dataStore == null) {
            synchronized (singleton.c) {
                if (singleton.d == null) {
                    // Only the application context is kept, so a short-lived Context passed first
                    // is not held by the singleton.
                    Context applicationContext = context.getApplicationContext();
                    Function1 produceMigrations = singleton.a;
                    Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
                    List list = (List) produceMigrations.invoke(applicationContext);
                    H0.w_2 singletonScope = singleton.b;
                    J.b_2 fileProducer = new J.b_2(applicationContext, singleton);
                    Intrinsics.checkNotNullParameter(list, "migrations");
                    I.f_2 storage = new I.f_2(d1.n_2.a_3, new K.d_2(0, fileProducer));
                    H.a_2 handler = new H.a_2(0);
                    List initTasks = Y0.k_2.u(new G.d_2(list, null));
                    G.O_2 store = new G.O_2(storage, initTasks, handler, singletonScope);
                    C.L_2 inner = new C.L_2(6, store);
                    singleton.d = new C.L_2(6, inner);
                }
                // Read back under the lock so a thread that lost the race returns the instance the
                // winner built.
                dataStore = singleton.d;
                Intrinsics.checkNotNull(dataStore);
            }
        }
        return dataStore;
    }
}
