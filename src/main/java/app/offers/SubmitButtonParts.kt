package app.offers

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/** SubmitButton's action (kind 1): clears the error and hands the trimmed input to onSubmit. */
class DeferredAction(
    private val onSubmit: (String) -> Unit,
    private val apiClient: AccountApiClient,
    private val status: MutableState<String>,
    private val input: MutableState<String>,
    private val error: MutableState<String>,
    @JvmField val kind: Int,
) : () -> Unit {
    override fun invoke() {
        error.value = ""
        onSubmit(input.value.trim())
    }
}

/** SubmitButton's label. */
val submitButtonContent: @Composable RowScope.() -> Unit = { Text("Submit") }
