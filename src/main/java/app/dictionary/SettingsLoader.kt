/*
 * Prepares the settings store, then passes each preferences snapshot from its data store to a
 * SettingsMapper built around the collector.
 */
package app.dictionary

import kotlinx.coroutines.flow.FlowCollector

internal class SettingsLoader(
    private val settings: SettingsStore,
) {
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        settings.prepare()
        val dataStore = settings.context.dataStore.data
        dataStore.collect(SettingsMapper(collector, settings, collector))
    }
}
