package app.ime.action

import android.widget.EditText
import android.widget.Toast
import app.dictionary.ModelEndpointConfig
import com.weike.ime.MainActivity
import kotlin.jvm.internal.Ref

private suspend fun saveTextTask(
    save: suspend (ModelEndpointConfig, EditText) -> Unit,
    config: ModelEndpointConfig,
    input: Ref.ObjectRef<EditText>,
    host: MainActivity,
) {
    save(config, input.element)
    // The toast shows only after save returns, so a throwing save shows none.
    Toast.makeText(host, "已保存", Toast.LENGTH_SHORT).show()
}
