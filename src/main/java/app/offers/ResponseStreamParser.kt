/*
 * Accumulates text from streamed response events and rejects any event other than the done marker
 * after the end. Callers feed each event's data to onEvent in order and read buffer once completed
 * is true. Refusals, failures and oversize output surface as exceptions.
 */
package app.offers

import org.json.JSONObject

class ResponseStreamParser {
    val buffer = StringBuilder()
    var completed = false
    var refused = false

    fun onEvent(data: String) {
        if (data == "[DONE]") return
        if (completed || refused) {
            throw IllegalStateException("Unexpected event after the terminal response.")
        }
        val event = JSONObject(data)
        when (event.optString("type")) {
            "response.output_text.delta" -> {
                buffer.append(event.getString("delta"))
                // Checked after appending, so the buffer can exceed 24000 characters by up to one
                // delta before the throw.
                if (buffer.length > 24000) {
                    throw IllegalArgumentException("ChatGPT response was too large.")
                }
            }

            "response.refusal.delta", "response.refusal.done" -> {
                refused = true
                throw AiUsageException("refusal", 0, "")
            }

            "response.completed" -> {
                // With no response object the status is null and fails the check below; a response
                // without a status counts as completed.
                val status = event.optJSONObject("response")
                    ?.optString("status", "completed")
                if (status != "completed") {
                    throw IllegalArgumentException("ChatGPT did not finish.")
                }
                completed = true
            }

            "response.incomplete", "response.failed", "error" -> {
                refused = true
                // The error object may sit inside the response or at the top level.
                val error = event.optJSONObject("response")?.optJSONObject("error")
                    ?: event.optJSONObject("error")
                    ?: event
                throw AiUsageException(error.optString("code", "incomplete"), 0, "")
            }
        }
    }
}
