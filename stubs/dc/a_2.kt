// Stand-in: the code's merged helper class dc.a_2 that lifecycle's ViewModelProvider (androidx.lifecycle's j1_2) keeps
// as a constant; the int is its merged class id.
package dc

class a_2(@JvmField val classId: Int)
