/*
 * Runs each prediction operation in turn, logging any failure as a warning and moving on to the
 * next.
 */
package app.ime.keyboard

import android.util.Log
import com.weike.ime.ime.WeikeInputMethodService
import kotlinx.coroutines.CancellationException

internal suspend fun WeikeInputMethodService.drainPredictionOperations() {
    for (operation in predictionOperations) {
        try {
            operation()
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (error: Throwable) {
            Log.w("SampleIme", "Prediction operation failed", error)
        }
    }
}
