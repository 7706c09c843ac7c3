/*
 * Immutable snapshot of profiles, connection and consent flags, the model choice, a notice and a
 * usage count; toString prints it as "View(...)" rather than under the class name.
 */
package app.offers

data class ViewState(
    val profiles: Map<String, String?>,
    val active: String?,
    val connected: Boolean,
    val permitted: Boolean,
    val automatic: Boolean,
    val consent: Boolean,
    val models: Map<*, *>,
    val model: String?,
    val notice: String?,
    val used: Int
) {
    override fun toString(): String =
        "View(profiles=$profiles, active=$active, connected=$connected, permitted=$permitted, automatic=$automatic, consent=$consent, models=$models, model=$model, notice=$notice, used=$used)"
}
