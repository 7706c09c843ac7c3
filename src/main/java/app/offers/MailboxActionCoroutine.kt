/*
 * Runs one of five suspend jobs against AccountDeleter, picked by kind, with first, second and
 * third cast to the types that job expects, so a wrong combination throws ClassCastException when
 * the job runs. Each job that touches the given MutableState values does so only after its api
 * calls return, so an exception from the api leaves those states unchanged.
 */
package app.offers

import android.content.Context
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.runtime.MutableState
import app.async.GeofenceRegistrar
import app.renvavan.CouponEntity
import app.renvavan.PendingMutation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

internal class MailboxActionCoroutine(private val kind: Int, private val api: AccountDeleter, private val first: Any?, private val second: Any?, private val third: Any?) : suspend () -> Unit {
    /** The form DeferredAction2 builds: the captured values, no continuation, then the kind. */
    constructor(api: AccountDeleter, first: Any?, second: Any?, third: Any?, completion: Any?, kind: Int) : this(kind, api, first, second, third)

    override suspend operator fun invoke() {
        when (kind) {
            0 -> {
                val category = first as MutableState<String?>
                val type = second as MutableState<String>
                val note = third as MutableState<String?>
                // The report is sent before any state changes, so if send throws, category keeps
                // its campaign and no note appears.
                api.send("/v1/reports", JSONObject().put("campaignId", category.value).put("reason", type.value.trim()))
                category.value = null
                note.value = "Report sent"
            }
            1 -> {
                val coupon = api.poll(first as Coupon)
                // Polling runs on the caller's dispatcher and only ServiceAction moves to the IO
                // pool; the flag is cleared and the draft dropped after both finish.
                withContext(Dispatchers.IO) { ServiceAction(api, coupon) }
                (third as MutableState<Boolean>).value = false
                (second as ComposerViewModel).clearDraft(api)
            }
            2 -> {
                if (!api.isRemoteOwner())throw IllegalArgumentException("Connect a product account first")
                // The text in first must parse as an Int, or toInt throws NumberFormatException
                // before any request is made; for example "30" sends discoveryDays 30.
                val body=JSONObject().put("provider",second as String).put("discoveryDays",(first as MutableState<String>).value.toInt())
                val started=api.send("/v1/mailboxes/connect", body) as JSONObject
                // getString throws JSONException if the reply lacks authorizationUrl; otherwise
                // that page opens in a Custom Tab started from the given Context.
                CustomTabsIntent.Builder().build().launchUrl(third as Context,Uri.parse(started.getString("authorizationUrl")))
            }
            3 -> {
                val coupon = second as JSONObject
                api.saveCoupon(coupon)
                (first as MutableState<JSONObject?>).value = coupon
                loadDetails(api)
                GeofenceRegistrar(third as Context, api).reloadGeofences()
            }
            else -> {
                // The mutation is applied before the coupon row is inserted; that row holds the
                // owner, the coupon id and the whole JSON as text.
                api.db.applyMutation(first as PendingMutation)
                api.db.insert(CouponEntity(api.getOwner(), (second as Coupon).id, (third as JSONObject).toString()))
            }
        }
    }
}
