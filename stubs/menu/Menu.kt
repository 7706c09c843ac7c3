// Stand-ins: foundation's ContextMenuScope and ContextMenuState, as TaggedCallback 26 (reached by no job) fills a
// selection's context menu.
package menu

class MenuScope {
    @JvmField
    val items = ArrayList<Pair<Any?, Any?>>()

    companion object {
        /** Adds an item with [label] that runs [onClick]. */
        @JvmStatic
        fun item(menu: MenuScope, label: Any?, onClick: Any?) {
            menu.items.add(label to onClick)
        }
    }
}

class MenuState
