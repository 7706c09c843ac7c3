// Adapter: R8's name for a boxed ui-unit IntSize; `a` its packed value (width in the high 32 bits, height in the low).
package c3

class l_2(@JvmField val a: Long)
