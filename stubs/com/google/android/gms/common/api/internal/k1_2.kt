// Stand-in: the code's name for foundation's NearestRangeKeyIndexMap (DispatchLambda 1, no caller): [a] the first index,
// [b] the key map, [c] the keys.
package com.google.android.gms.common.api.internal

class k1_2 {
    @JvmField
    var a: Int = 0

    @JvmField
    var b: Any? = null

    @JvmField
    var c: Array<Any?>? = null
}
