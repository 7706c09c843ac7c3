package app.offers

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.runtime.MutableState

class CouponSaveAction(
    private val scope: CoroutineScope,
    private val textState: MutableState<String?>,
    private val context: Context,
    private val sourceState: MutableState<String?>,
    private val repository: AccountApiClient,
    private val navigator: Branch,
    private val flagState: MutableState<Boolean>,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        // A non-null text goes straight to the opener; the coroutine is launched only when it is
        // null.
        val activeError = textState.value
        if (activeError != null) {
            when (kind) {
                0 -> openUrlOrReportError(context, sourceState, activeError)
                else -> openUrlOrShowError(context, sourceState, activeError)
            }
        } else {
            // The kind is inverted here: 0 launches the action with 1, any other value with 0.
            scope.launch(
                block = OpenWebsiteAction(repository, navigator, flagState, textState, context, sourceState, null, if (kind == 0) 1 else 0)
            )
        }
    }
}
