// Stands for the code's d2.r_2 (LayoutCoordinates) as the PointerInteropFilter copy in GeofenceRegistrar uses it; no job
// reaches that copy.
package d2

interface r_2 {
    /** `localToRoot(offset)`, offsets packed in a Long. */
    fun Q(offset: Long): Long
}
