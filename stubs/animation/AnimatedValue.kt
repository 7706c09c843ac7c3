// Stand-in: animation-core's Animatable as TaggedCallback's last kind (reached by no job) reads it: its value.
package animation

class AnimatedValue(@JvmField var current: Any?) {
    fun value(): Any? = current
}
