// Stands for the Places SDK's shaded Guava `ImmutableList.of()` (ja.t0_2.e).
package ja

/** The empty immutable list. */
object t0_2 {
    @JvmField val e: List<com.google.android.libraries.places.api.model.Place>? = emptyList()
}
