// Stand-in: runtime-saveable's SaveableStateRegistry as TaggedCallback 7 and 8 (reached by no job) make and use it:
// its restored values and the keys registered.
package saveable

class SaveableStateRegistry(@JvmField val owner: state.RegistryOwner, @JvmField val restored: Map<*, *>, @JvmField val key: state.RegistryKey) {
    @JvmField
    val keys = LinkedHashSet<Any?>()
}
