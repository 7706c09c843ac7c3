/*
 * Click handler bound to a ShoppingActivity. Kind 0 copies the intent's code extra with
 * WalletScreens.copyCouponCode, and any other kind finishes the activity.
 */
package app.offers

import app.renvavan.ShoppingActivity

class ShoppingActivityAction(
    private val activity: ShoppingActivity,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (this.kind) {
            0 -> {
                val code: String =
                    activity.intent.getStringExtra("code")!!
                WalletScreens.copyCouponCode(
                    activity,
                    code
                )
            }

            else -> {
                activity.finish()
            }
        }
    }
}
