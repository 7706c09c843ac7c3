package app.offers

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import org.json.JSONArray
import org.json.JSONObject

/**
 * The callback field holds the branch selector, and the other fields are stored crosswise from the
 * parameter names. Each branch casts them back, so arguments that don't match the branch throw
 * ClassCastException when invoked.
 */
internal class DeferredAction3 : () -> Unit {
    private val callback: Int
    private val dataHolder: Any?
    private val extra: Any?
    private val mode: Any?
    private val valueHolder: MutableState<*>?
    private val payload: MutableState<*>?
    private val context: Any?

    constructor(
        payload: Any?,
        context: Any?,
        callback: Any?,
        dataHolder: MutableState<*>?,
        valueHolder: MutableState<*>?,
        extra: MutableState<*>?,
        mode: Int
    ) {
        this.callback = mode
        this.dataHolder = payload
        this.extra = context
        this.mode = callback
        this.valueHolder = dataHolder
        this.payload = valueHolder
        this.context = extra
    }

    constructor(
        payload: List<String>,
        dataHolder: MutableState<*>,
        valueHolder: MutableState<*>,
        callback: Function2<*, *, *>,
        extra: AccountApiClient,
        context: Context
    ) {
        // This constructor always selects the else branch in invoke.
        this.callback = 2
        this.dataHolder = payload
        this.valueHolder = dataHolder
        this.payload = valueHolder
        this.mode = callback
        this.context = extra
        this.extra = context
    }

    override fun invoke() {
        // Only 0 and 1 are handled explicitly. Any other value, including 2, runs the mute toggle.
        when (callback) {
            0 -> {
                val prompt = dataHolder as ChatGptSession
                val context = extra as Context
                val callback = mode as CoroutineScope
                val dataHolder = this.context as MutableState<*>
                val loader = ConfigLoader(prompt, context, null, 1)
                callback.bindFormFields(valueHolder as MutableState<*>, payload, dataHolder, loader)
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val callback = dataHolder as Function1<Any?, *>
                val context = extra as AccountApiClient
                val mode = mode as JSONObject
                val extra = this.context as MutableState<*>
                callback.invoke(
                    suspend {
                        OfferActionCoroutine(context).mutePartner(
                        mode,
                        valueHolder as MutableState<List<JSONObject>>,
                        payload as MutableState<String>,
                        extra as MutableState<String>
                    )
                    }
                )
            }
            else -> {
                val mode = mode as Function2<*, *, *>
                val context = context as AccountApiClient
                val action = extra as Context
                val valueHolder = valueHolder as MutableState<*>
                // The stored object is copied by re-parsing its text, so put() changes the copy
                // and not the value held in valueHolder.
                val currentObject = JSONObject(((valueHolder ).value as JSONObject).toString())
                val names = payload as MutableState<*>
                @Suppress("UNCHECKED_CAST")
                val current = dataHolder as List<String>
                // Toggle: a name already in the list is removed, otherwise it is appended.
                val item = if (current.contains((names ).value as String)) {
                    current - ((names ).value as String)
                } else {
                    current + ((names ).value as String)
                }
                mode.notifySaved(context, action, valueHolder, currentObject.put("mutedMerchants", JSONArray(item)))
            }
        }
    }
}
