package app.offers

import android.content.Context
import android.content.Intent
import app.renvavan.export.exportData

/** The repository's members under the names the export calls. */
suspend fun AccountApiClient.loadOffers(): List<Coupon> = loadCoupons()

suspend fun AccountApiClient.readSection(name: String) = loadJson(name)

fun AccountApiClient.currentUserId(): String = owner

fun AccountApiClient.isSignedIn(): Boolean = isRemoteOwner()

/** The queued changes, which the DAO keeps. */
val AccountApiClient.pendingMutationStore: CouponDao get() = repository

/** The coupon's id, as the export names it. */
fun Coupon.offerId(): String = id

/** "Export my data": writes the export (exportData) and sends its file with ACTION_SEND. */
suspend fun AccountApiClient.shareExport(context: Context) {
    val uri = exportData(this)
    val send = Intent(Intent.ACTION_SEND).setType("application/json").putExtra(Intent.EXTRA_STREAM, uri)
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    context.startActivity(Intent.createChooser(send, "Export my data"))
}
