// Stand-in: a pointer input change's packed position (PointerInputChange.position), as SuspendTask 5 reads it.
package input

class PointerChange(@JvmField val position: Long)
