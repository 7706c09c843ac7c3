/*
 * Takes a search query from two sources. Kind 0 reads the first recognized phrase from an activity
 * result and switches the mode to "Ask"; other kinds take a plain string and switch to "Wallet".
 */
package app.offers

import android.speech.RecognizerIntent
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState

class SpeechResultCallback(
    private val queryState: MutableState<String>,
    private val modeState: MutableState<String>,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        when (kind) {
            0 -> {
                // First recognition candidate, if the recognizer returned any.
                val value = (result as ActivityResult).data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)?.firstOrNull()
                // With no recognition result, both states stay as they were.
                if (value != null) {
                    queryState.value = value
                    modeState.value = "Ask"
                }
            }
            else -> {
                queryState.value = result as String
                modeState.value = "Wallet"
            }
        }
    }
}
