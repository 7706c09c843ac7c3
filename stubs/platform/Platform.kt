// Stand-ins: compose ui's platform pieces SuspendTask 9, 18 and 19 (reached by no job) use: the Android clipboard
// and its ClipEntry, the text toolbar, the snapshotFlow producer and the global snapshot's apply signal.
package platform

import android.content.ClipData
import android.content.ClipboardManager
import geometry.Bounds
import java.util.concurrent.atomic.AtomicBoolean

/** The platform clipboard's holder of the system ClipboardManager. */
class ClipboardHolder(@JvmField val manager: ClipboardManager)

/** compose ui's AndroidClipboard. */
class AndroidClipboard(@JvmField val holder: ClipboardHolder)

/** A clipboard entry over the system clip. */
class ClipEntry(@JvmField val clipData: ClipData)

/** compose ui's AndroidTextToolbar: shows the text actions over [bounds]. */
interface AndroidTextToolbar {
    fun show(bounds: Bounds, copy: Function0<Any?>?, paste: Function0<Any?>?, cut: Function0<Any?>?, selectAll: Function0<Any?>?, autofill: Function0<Any?>?)
}

/** The producer of snapshotFlow over [reader]. */
class SnapshotFlowTask(@JvmField val reader: Any?, completion: kotlin.coroutines.Continuation<*>?)

/** Whether a global apply notification is already scheduled. */
object SnapshotSignal {
    @JvmField
    val sent = AtomicBoolean(false)
}
