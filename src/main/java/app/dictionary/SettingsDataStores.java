/*
 * Builds a single process-wide Preferences DataStore lazily, in the way a property delegate would.
 * The static initializer prepares the delegate's state: a property reference for the getter, an
 * empty migration list producer, and a coroutine scope on the IO dispatcher with a supervisor job.
 * getSettingsDataStore creates the store on its first call with double-checked locking and returns
 * that same instance on every later call.
 */
package app.dictionary;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.PreferenceDataStoreFile;
import androidx.datastore.preferences.core.PreferenceDataStoreFactory;
import androidx.datastore.preferences.core.Preferences;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.SupervisorKt;

public abstract class SettingsDataStores {

    /**
     * Holds one reference to the settingsDataStore getter; getSettingsDataStore passes it only to
     * a not-null check.
     */
    public static final KProperty[] settingsDataStoreDelegates;
    public static final Singleton settingsDataStoreSingleton;

    /** The delegate's state: a = produceMigrations, b = scope, c = lock, d = the store once built. */
    public static final class Singleton {
        public final Function1 a;
        public final CoroutineScope b;
        public final Object c = new Object();
        public volatile DataStore<Preferences> d;

        Singleton(Function1 produceMigrations, CoroutineScope scope) {
            this.a = produceMigrations;
            this.b = scope;
        }
    }

    static {
        KProperty[] delegates = {Reflection.property1(new PropertyReference1Impl(SettingsDataStores.class, "settingsDataStore", "getSettingsDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 1))};
        settingsDataStoreDelegates = delegates;
        // Ignores the context and yields an empty list, so the store is created with no
        // migrations.
        Function1 migrations = ctx -> CollectionsKt.emptyList();
        CoroutineDispatcher dispatcher = Dispatchers.getIO();
        // A supervisor job keeps one failed child coroutine from cancelling the store's scope and
        // its other work.
        CompletableJob dispatcherElement = SupervisorKt.SupervisorJob(null);
        dispatcher.getClass();
        CoroutineContext combinedContext = dispatcher.plus(dispatcherElement);
        // add a job to the context only when it has none yet
        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(!(combinedContext.get(Job.Key) == null) ? combinedContext : combinedContext.plus(JobKt.Job(null)));
        settingsDataStoreSingleton = new Singleton(migrations, scope);
    }

    public static final DataStore<Preferences> getSettingsDataStore(Context context) {
        Singleton singleton = settingsDataStoreSingleton;
        KProperty property = settingsDataStoreDelegates[0];
        singleton.getClass();
        Intrinsics.checkNotNullParameter(context, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        // Fast path: once d is set, a volatile read returns it without taking the lock.
        DataStore<Preferences> dataStore = singleton.d;
        if (dataStore == null) {
            synchronized (singleton.c) {
                // Checked again under the lock so two threads racing past the first check still
                // build only one store, since DataStore allows one instance per file in a process.
                if (singleton.d == null) {
                    // The application context is used so the store does not keep a shorter-lived
                    // context alive.
                    Context applicationContext = context.getApplicationContext();
                    Function1 produceMigrations = singleton.a;
                    Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
                    List list = (List) produceMigrations.invoke(applicationContext);
                    CoroutineScope singletonScope = singleton.b;
                    Function0 fileProducer = () -> PreferenceDataStoreFile.preferencesDataStoreFile(applicationContext, "weike_settings");
                    Intrinsics.checkNotNullParameter(list, "migrations");
                    singleton.d = PreferenceDataStoreFactory.INSTANCE.create(null, list, singletonScope, fileProducer);
                }
                dataStore = singleton.d;
                Intrinsics.checkNotNull(dataStore);
            }
        }
        return dataStore;
    }
}
