// Stand-in: the code's name for foundation's IntervalList.Interval: [a] its start index, [b] how many items.
package g0

class i_2(@JvmField val a: Int, @JvmField val b: Int)
