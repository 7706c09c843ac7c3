// Stand-ins: compose ui's graphics layer scope and its layer modifiers, and TransformOrigin's packing, as
// TaggedCallback 27, 28 and its last kind (reached by no job) use them.
package graphics

/** A graphics layer's scope: its packed [size] and the transform it sets. */
interface LayerScope {
    val size: Long

    fun setScaleX(value: Float)

    fun setScaleY(value: Float)

    fun setTransformOrigin(origin: Long)
}

/** A layer modifier with a block (BlockGraphicsLayerModifier). */
class LayerNode(@JvmField val layerBlock: (Any?) -> Any?)

/** A layer modifier with fixed values (SimpleGraphicsLayerModifier). */
class GraphicsLayerNode(@JvmField val layerBlock: (Any?) -> Any?)

object TransformOrigins {
    /** A TransformOrigin packed: x in the high 32 bits, y in the low. */
    @JvmStatic
    fun of(x: Float, y: Float): Long = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
}
