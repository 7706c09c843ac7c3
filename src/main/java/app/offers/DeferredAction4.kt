/*
 * Wraps one of five UI actions as a no-argument function, picked by the public constructor used.
 * Each constructor fixes kind and packs its arguments into the shared first, state, second, third
 * and fourth slots in its own order. invoke casts those slots back according to kind, so a
 * constructor's slot order and the casts in its branch must change together. Most branches hand
 * work to a launcher together with a coroutine or continuation object, while kinds 0 and 2 also
 * write Compose state directly.
 */
package app.offers

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableState
import org.json.JSONObject

class DeferredAction4 private constructor(
    private val kind: Int,
    private val first: Any?,
    private val state: MutableState<*>,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?
) : (() -> Unit) {

    /**
     * Kind 2 stores context in first, the settings state in state, launcher in second, the dialog
     * state in third and deleter in fourth.
     */
    constructor(context: Context, deleter: AccountDeleter, settingsState: MutableState<JSONObject>, dialogState: MutableState<Boolean>, launcher: (Any?, Any?) -> Any?) :
        this(2, context, settingsState, launcher, dialogState, deleter)

    constructor(value: String, settings: JSONObject, valueState: MutableState<String>, daysState: MutableState<String>, visibleState: MutableState<Boolean>) :
        this(0, value, valueState, settings, daysState, visibleState)

    constructor(launcher: (Any?) -> Unit, deleter: AccountDeleter, offer: JSONObject, offerState: MutableState<*>, flagState: MutableState<*>) :
        this(3, launcher, offerState, offer, flagState, deleter)

    constructor(launcher: (Any?, Any?) -> Any?, deleter: AccountDeleter, value: String, context: Context, valueState: MutableState<*>) :
        this(1, value, valueState, launcher, deleter, context)

    constructor(launcher: (Any?, Any?) -> Any?, textState: MutableState<String>, deleter: AccountDeleter, nameState: MutableState<String>, visibleState: MutableState<Boolean>) :
        this(4, launcher, textState, deleter, nameState, visibleState)

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            // Fills the form by storing the value, showing the discovery days as text and then
            // making it visible; a missing or non-numeric discoveryDays gives "90".
            0 -> {
                val value = first as String
                val settings = second as JSONObject
                val daysState = third as MutableState<String>
                val visibleState = fourth as MutableState<Boolean>
                (state as MutableState<String>).value = value
                settings.optInt("discoveryDays", 90).toString().also { daysState.value = it }
                visibleState.value = true
            }
            1 -> {
                val launcher = second as (Any?, Any?) -> Any?
                val deleter = third as AccountDeleter
                val value = first as String
                val context = fourth as Context
                // The launcher gets null as its first argument and a bound reference to the
                // coroutine's invoke as its second.
                launcher.invoke(null, MailboxActionCoroutine(2, deleter, state, value, context)::invoke)
            }
            2 -> {
                val context = first as Context
                val launcher = second as (Any?, Any?) -> Any?
                val deleter = fourth as AccountDeleter
                val dialogState = third as MutableState<Boolean>
                val settingsState = state as MutableState<JSONObject>
                // Parsing the current settings into a new object leaves the object held by
                // settingsState unmodified, and only the copy carries arrivalAlerts set to true.
                JSONObject(settingsState.value.toString()).put("arrivalAlerts", true).let {
                    OfferSheets.notifySaved(launcher, deleter, context, settingsState, it)
                }
                // Opens the system app-details screen for this package, then closes the dialog.
                context.startActivity(Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + context.packageName)))
                dialogState.value = false
            }
            3 -> {
                val launcher = first as (Any?) -> Unit
                val deleter = fourth as AccountDeleter
                val offer = second as JSONObject
                val flagState = third as MutableState<*>
                launcher.invoke(ClaimOfferContinuation(deleter, offer, state as MutableState<String>, flagState as MutableState<Any?>))
            }
            else -> {
                val launcher = first as (Any?, Any?) -> Any?
                val deleter = second as AccountDeleter
                val nameState = third as MutableState<String>
                val visibleState = fourth as MutableState<Boolean>
                // Surrounding whitespace is removed before the text reaches the coroutine, so "
                // Cafe  " is passed on as "Cafe".
                val text = (state.value as String).trim().toString()
                launcher.invoke("Custom favorite saved", SourceTextCoroutine(deleter, text, nameState, visibleState as MutableState<Any?>))
            }
        }
    }
}
