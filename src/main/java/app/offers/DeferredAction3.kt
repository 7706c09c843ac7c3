/*
 * Wraps three deferred actions in one zero-argument callback, chosen by mode when invoked. Mode 0
 * builds a ConfigLoader and hands it with the holders to bindFormFields. Mode 1 passes a suspend
 * block that runs mutePartner to a launch function. Any other mode, which the second constructor
 * always sets, toggles the current merchant in a muted list and passes an updated preferences copy
 * to notifySaved. Nothing runs until invoke is called, and each call re-reads the holders' current
 * values.
 */
package app.offers

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import org.json.JSONArray
import org.json.JSONObject

/**
 * Each field holds the constructor parameter of its name, whose type depends on the branch that
 * mode selects. Each branch casts them back, so arguments that don't match the branch throw
 * ClassCastException when invoked.
 */
internal class DeferredAction3 : () -> Unit {
    /**
     * Only 0 and 1 have their own branches; every other value, including the 2 set by the second
     * constructor, runs the else branch.
     */
    private val mode: Int
    private val payload: Any?
    private val context: Any?
    private val callback: Any?
    private val dataHolder: MutableState<*>?
    private val valueHolder: MutableState<*>?
    private val extra: Any?

    constructor(
        payload: Any?,
        context: Any?,
        callback: Any?,
        dataHolder: MutableState<*>?,
        valueHolder: MutableState<*>?,
        extra: MutableState<*>?,
        mode: Int
    ) {
        this.mode = mode
        this.payload = payload
        this.context = context
        this.callback = callback
        this.dataHolder = dataHolder
        this.valueHolder = valueHolder
        this.extra = extra
    }

    /**
     * Typed constructor for the toggle action: it fixes mode at 2, and its parameter types match
     * the casts in the else branch, so those casts cannot fail.
     */
    constructor(
        payload: List<String>,
        dataHolder: MutableState<*>,
        valueHolder: MutableState<*>,
        callback: Function2<*, *, *>,
        extra: AccountApiClient,
        context: Context
    ) {
        this.mode = 2
        this.payload = payload
        this.dataHolder = dataHolder
        this.valueHolder = valueHolder
        this.callback = callback
        this.extra = extra
        this.context = context
    }

    override fun invoke() {
        when (mode) {
            0 -> {
                // Mode 0 reads callback as the coroutine scope and extra as a status holder,
                // unlike mode 1 where callback is the partner object.
                val session = payload as ChatGptSession
                val androidContext = context as Context
                val scope = callback as CoroutineScope
                val statusHolder = extra as MutableState<*>
                val loader = ConfigLoader(session, androidContext, null, 1)
                scope.bindFormFields(dataHolder as MutableState<*>, valueHolder, statusHolder, loader)
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val launch = payload as Function1<Any?, *>
                val repository = context as AccountApiClient
                val partner = callback as JSONObject
                val statusHolder = extra as MutableState<*>
                // mutePartner runs only if and when launch invokes the suspend block it receives,
                // reading the holders at that time.
                launch.invoke(
                    suspend {
                        OfferActionCoroutine(repository).mutePartner(
                        partner,
                        dataHolder as MutableState<List<JSONObject>>,
                        valueHolder as MutableState<String>,
                        statusHolder as MutableState<String>
                    )
                    }
                )
            }
            else -> {
                val launcher = callback as Function2<*, *, *>
                val repository = extra as AccountApiClient
                val androidContext = context as Context
                val preferences = dataHolder as MutableState<*>
                // The stored object is copied by re-parsing its text, so put() changes the copy
                // and not the value held in preferences.
                val currentObject = JSONObject(((preferences ).value as JSONObject).toString())
                val merchant = valueHolder as MutableState<*>
                @Suppress("UNCHECKED_CAST")
                val muted = payload as List<String>
                // Toggle example: with muted ["A","B"], a merchant "B" gives ["A"] and "C" gives
                // ["A","B","C"]; List minus removes only the first match, so duplicates survive.
                val item = if (muted.contains((merchant ).value as String)) {
                    muted - ((merchant ).value as String)
                } else {
                    muted + ((merchant ).value as String)
                }
                // JSONObject.put returns the same object, so the copy carrying the toggled array
                // under "mutedMerchants" is what notifySaved receives, replacing any earlier value
                // of that key in the copy.
                launcher.notifySaved(repository, androidContext, preferences, currentObject.put("mutedMerchants", JSONArray(item)))
            }
        }
    }
}
