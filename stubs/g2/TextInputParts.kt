// Stand-ins and adapters: the code's names for compose ui's platform pieces BackgroundTaskCoroutine uses (kinds 0 and 7,
// reached by no job): the text-input node `j1_2` and session `h_2` (`a` starts input for a request), compose's
// AccessibilityManager (`f_2`, the project's AccessibilityManagerSource) and its Android implementation (`g_2`, the
// project's copy AccessibilityManagerProvider).
package g2

typealias f_2 = app.renvavan.export.AccessibilityManagerSource
typealias g_2 = app.renvavan.export.AccessibilityManagerProvider

/** A node that takes text input. */
interface j1_2

/** A platform text-input session: `a` starts input for a request. */
interface h_2 {
    suspend fun a(request: Any?): Any?
}
