// Stand-in: the unidentified view of DispatchRunnable 5 (reached by no job) that takes an update.
package app.panel

fun interface PanelView {
    fun onUpdate(update: app.events.PanelUpdate)
}
