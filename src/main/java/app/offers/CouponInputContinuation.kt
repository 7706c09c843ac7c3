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
    /**
     * An image takes priority over text. Without an image, blank text does nothing and onDone is
     * not called.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val uri: Uri? = imageUri
        if (uri != null) {
            val str: String = "Image read on this device. Check all details before saving."
            val navItems = OfferSheets.navItems
            imageState.value = uri
            OfferSheets.startSync(viewModel, session, str, OfferLoadSuspend(session, uri, context, viewModel, readState, textResult, loadingState))
            onDone.invoke()
        } else {
            val str: String = text
            if (!str.isBlank()) {
                // First https link in the pasted text, if any
                val group = Regex("https://[^\\s]+").find(str)?.value
                // The match runs up to the next whitespace, so trailing punctuation stays in the
                // link. A link that merchantFromUrl does not recognise is treated like plain text,
                // which is stored as coupon text and starts loading.
                if (group == null || MerchantLinks.merchantFromUrl(group) == null) {
                    val navItems = OfferSheets.navItems
                    textResult.value = str
                    viewModel.getDraftModel().inferFromText(str, null)
                    loadingState.value = true
                } else {
                    // A recognised merchant link goes to the shop flow instead, and the text is
                    // not stored.
                    viewModel.shopUrl.value = group
                    val navItems = OfferSheets.navItems
                    shopState.value = "Shop"
                }
                onDone.invoke()
            }
        }
    }
}
