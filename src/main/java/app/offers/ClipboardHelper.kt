package app.offers

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import org.json.JSONArray
import org.json.JSONObject

/** JSON helpers and labels that the ChatGPT-plan reading, the assistant and the shopping session call by this name. */
object ClipboardHelper {
    fun jsonObjects(array: JSONArray): List<JSONObject> = array.toJsonObjects()

    /** The strings of a JSON array. */
    fun stringList(array: JSONArray): List<String> = SheetParts.stringList(array)

    /** An email as one text: the subject line, then the body. */
    fun messageText(subject: String, body: String): String = "$subject\n$body"

    /** The shopping session's copy-assistance buttons: back, forward, clear cookies and cache, copy the code. */
    val firstActionLabel: @Composable RowScope.() -> Unit = { Text("Back") }
    val secondActionLabel: @Composable RowScope.() -> Unit = { Text("Forward") }
    val thirdActionLabel: @Composable RowScope.() -> Unit = { Text("Clear cookies and cache") }
    val codeActionLabel: @Composable RowScope.() -> Unit = { Text("Copy code") }

    /** The assistant's question field label, "Ask your wallet" (ContentLambda 10). */
    val queryLeadingIcon: ComposableLambda = composableLambdaInstance(QUERY_LABEL_KEY, true, ContentLambda(10))

    /** The assistant's submit label, "Find my offers" (OfferActionButtons 17). */
    val submitLabel: ComposableLambda = composableLambdaInstance(SUBMIT_LABEL_KEY, true, OfferActionButtons(17))

    private const val QUERY_LABEL_KEY = 1010
    private const val SUBMIT_LABEL_KEY = 1017
}
