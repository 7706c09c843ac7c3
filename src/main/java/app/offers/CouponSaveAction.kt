/*
 * Opens a coupon's website from a known URL when there is one, and otherwise starts a coroutine to
 * obtain it; kind picks between the two openers.
 */
package app.offers

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.runtime.MutableState

class CouponSaveAction(
    private val scope: CoroutineScope,
    private val urlState: MutableState<String?>,
    private val context: Context,
    private val errorState: MutableState<String?>,
    private val repository: AccountApiClient,
    private val branch: Branch,
    private val loadingState: MutableState<Boolean>,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        // A known URL goes straight to the opener; the coroutine is launched only when it is
        // null.
        val url = urlState.value
        if (url != null) {
            when (kind) {
                // Kind 0 uses openUrlOrReportError, and every other kind uses openUrlOrShowError.
                0 -> openUrlOrReportError(context, errorState, url)
                else -> openUrlOrShowError(context, errorState, url)
            }
        } else {
            // The launched action receives the opposite kind flag: kind 0 passes 1, and any other
            // kind passes 0.
            scope.launch(
                block = OpenWebsiteAction(repository, branch, loadingState, urlState, context, errorState, null, if (kind == 0) 1 else 0)
            )
        }
    }
}
