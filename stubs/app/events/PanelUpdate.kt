// Stand-in: the unidentified update DispatchRunnable kind 5 (reached by no job) hands a panel.
package app.events

class PanelUpdate(@JvmField val value: Any?)
