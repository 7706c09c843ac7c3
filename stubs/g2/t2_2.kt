// Adapter: R8's name for customview's PoolingContainerListener.
package g2

typealias t2_2 = androidx.customview.poolingcontainer.PoolingContainerListener
