/*
 * Serves as a single-argument change handler. Index 0 writes digestHour, 1 writes
 * lockScreenPrivate, 2 writes quietStart and any other value writes quietEnd. Every branch passes
 * the updated copy to OfferSheets.notifySaved along with the save callback, repository, context
 * and settings state.
 */
package app.offers

import android.content.Context
import androidx.compose.runtime.MutableState
import org.json.JSONObject

// Writes one notification setting into a copy of the settings JSON and saves it; index selects the key.
class QuietHoursUpdater(
    val settings: MutableState<JSONObject>,
    val onSave: (Any?, Any?) -> Any?,
    val repository: OfferRepository,
    val context: Context,
    val index: Int
) : (Any?) -> Any? {
    override fun invoke(v: Any?): Any? {
        // v is String or Boolean depending on index
        when (index) {
            0 -> {
                 // Integer.parseInt throws NumberFormatException for text such as "" or "7pm". For
                 // "22", digestHour becomes 22.
                 val str = v as String
                 // Rebuilding from toString keeps the JSONObject held in settings unmodified. put
                 // then returns that same copy.
                 val current = JSONObject(settings.value.toString())
                 val next = current.put("digestHour", Integer.parseInt(str))
                 OfferSheets.notifySaved(onSave, repository, context, settings, next)
            }
            1 -> {
                 // A non-Boolean argument here throws ClassCastException.
                 val bool = v as Boolean
                 val current = JSONObject(settings.value.toString())
                 val next = current.put("lockScreenPrivate", bool)
                 OfferSheets.notifySaved(onSave, repository, context, settings, next)
            }
            2 -> {
                 val str = v as String
                 val current = JSONObject(settings.value.toString())
                 val next = current.put("quietStart", Integer.parseInt(str))
                 OfferSheets.notifySaved(onSave, repository, context, settings, next)
            }
            else -> {
                 val str = v as String
                 val current = JSONObject(settings.value.toString())
                 val next = current.put("quietEnd", Integer.parseInt(str))
                 OfferSheets.notifySaved(onSave, repository, context, settings, next)
            }
        }
        return Unit
    }
}
