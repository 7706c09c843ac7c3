// Adapter: R8's name for androidx.fragment.app.FragmentActivity, MainActivity's superclass.
package w4

import androidx.fragment.app.FragmentActivity

typealias w_2 = FragmentActivity
