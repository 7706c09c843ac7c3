/*
 * A suspending callback that routes one coupon input. A picked image wins: its URI goes into
 * imageState and a sync starts with an OfferLoadSuspend reader. Otherwise, non-blank text is
 * either sent to draft inference or, when its first https link maps to a merchant, stored as the
 * shop URL with shopState set to "Shop". onDone runs after any handled branch. A null image with
 * blank text changes no state and skips onDone.
 */
package app.offers

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class CouponInputContinuation(
    private val imageUri: Uri?,
    private val onDone: () -> Unit,
    private val text: String,
    private val viewModel: ComposerViewModel,
    private val imageState: MutableState<Uri?>,
    private val session: AccountDeleter,
    private val context: Context,
    private val readState: MutableState<ScanResult2?>,
    private val textResult: MutableState<String>,
    private val loadingState: MutableState<Boolean>,
    private val shopState: MutableState<String?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val uri: Uri? = imageUri
        if (uri != null) {
            val message: String = "Image read on this device. Check all details before saving."
            val navItems = OfferSheets.navItems
            imageState.value = uri
            OfferSheets.startSync(viewModel, session, message, OfferLoadSuspend(session, uri, context, viewModel, readState, textResult, loadingState))
            onDone.invoke()
        } else {
            if (!text.isBlank()) {
                // First https link in the pasted text, if any
                val link = Regex("https://[^\\s]+").find(text)?.value
                // The match stops at the first whitespace, so trailing words are not part of the
                // link. Text with no link, or with a link merchantFromUrl does not recognise, is
                // handled as plain text: it is shown, inferred and marks loading.
                if (link == null || MerchantLinks.merchantFromUrl(link) == null) {
                    val navItems = OfferSheets.navItems
                    textResult.value = text
                    viewModel.getDraftModel().inferFromText(text, null)
                    loadingState.value = true
                } else {
                    viewModel.shopUrl.value = link
                    val navItems = OfferSheets.navItems
                    shopState.value = "Shop"
                }
                // Runs for both text branches, but not for blank text.
                onDone.invoke()
            }
        }
    }
}
