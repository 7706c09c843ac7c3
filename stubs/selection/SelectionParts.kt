// Stand-ins: foundation's selection internals as TaggedCallback 23 to 26 (reached by no job) use them: a
// selectable's text, a selection, its controller and context menu actions, the collection of selectables and the
// clipboard task.
package selection

import androidx.compose.ui.text.AnnotatedString

/** A selectable text: its layout, whose input holds the text. */
class Selectable(@JvmField val layout: TextLayout)

class TextLayout(@JvmField val input: TextInput)

class TextInput(@JvmField val annotatedText: AnnotatedString)

class Selection

/** The selection's controller. */
interface SelectionController {
    fun updateSelection(selection: Selection?)

    fun canCopy(): Boolean

    fun allSelected(): Boolean
}

/** A menu action: 0 copies, 1 selects all. */
class SelectionMenuAction(@JvmField val state: menu.MenuState, @JvmField val controller: SelectionController, @JvmField val kind: Int) :
    () -> Any? {
    override fun invoke(): Any? = Unit
}

object SelectionSupport {
    /** Adds [selectable]'s range from [start] to [end] to [map]. */
    @JvmStatic
    fun collectSelectables(map: collection.EntryMap, selection: Selection?, selectable: Selectable, start: Int, end: Int) {
        map.entries[selectable] = start until end
    }
}

/** Puts [clip] on [clipboard] (kind 0). */
class SelectionTask(
    @JvmField val clipboard: platform.PlatformClipboard,
    @JvmField val clip: Any?,
    completion: kotlin.coroutines.Continuation<*>?,
    @JvmField val kind: Int,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(p1: kotlinx.coroutines.CoroutineScope) {}
}
