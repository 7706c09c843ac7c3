package app.offers

import android.content.Context
import androidx.compose.runtime.MutableState

/**
 * What the coupon sheet calls its navigator: runs a task on the repository, then shows the message
 * (when not empty), or the task's error.
 */
typealias SheetNavigator = (message: String, task: suspend (AccountApiClient) -> Unit) -> Unit

/** Runs a task through a navigator the sheet holds as a plain Function2. */
@Suppress("UNCHECKED_CAST")
internal fun Function2<*, *, *>.runTask(message: String, task: suspend (AccountApiClient) -> Unit) =
    (this as SheetNavigator)(message, task)

/** The coupon sheet's buttons that act outside it: 5 opens the store link, 6 shares the coupon, 7 removes it. */
class SheetAction private constructor(
    private val kind: Int,
    private val navigator: Function2<*, *, *>?,
    private val first: Any,
    private val second: Any,
    private val third: Any?,
) : () -> Unit {
    constructor(kind: Int, navigator: Function2<*, *, *>, first: Any, second: Any) :
        this(kind, navigator, first, second, null)

    constructor(shareHelper: ShareHelper, offer: Coupon, sharedState: MutableState<Boolean>, kind: Int) :
        this(kind, null, shareHelper, offer, sharedState)

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            5 -> navigator!!.runTask("") { WalletScreens.openSecureLink(first as Context, second as String) }
            6 -> {
                (first as ShareHelper).share(second as Coupon)
                (third as MutableState<Boolean>).value = true
            }
            else -> navigator!!.runTask("Coupon removed") { (first as CouponRepository).deleteCoupon((second as Coupon).id) }
        }
    }
}
