// Adapter: the code's name v0.k for Composer.Companion; `a` = `Composer.Empty`.
package v0

object k {
    @JvmField
    val a: Any = androidx.compose.runtime.Composer.Empty
}
