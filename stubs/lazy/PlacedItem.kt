// Stand-in: foundation's LazyListMeasuredItem, as TaggedCallback 5 (reached by no job) places it.
package lazy

interface PlacedItem {
    fun place(scope: measure.PlacementScope)
}
