package app.ime.keyboard

import com.weike.ime.ime.WeikeInputMethodService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Brings the running keyboard up to date with a settings update, on the main thread. */
class FlowAwaiter(private val service: WeikeInputMethodService) {
    suspend fun await() = withContext(Dispatchers.Main) { service.render() }
}
