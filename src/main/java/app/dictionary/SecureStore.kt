package app.dictionary

import android.content.Context

/**
 * Holds the AI API keys ("asr_api_key", "text_api_key") apart from the settings DataStore, in a
 * private preferences file that only this app can read and that is never mirrored or exported.
 */
class SecureStore(context: Context) {
    private val prefs = context.getSharedPreferences("weike_secure", Context.MODE_PRIVATE)

    fun read(key: String): String? = prefs.getString(key, null)

    fun putString(key: String, value: String) {
        prefs.edit().putString(key, value).apply()
    }
}
