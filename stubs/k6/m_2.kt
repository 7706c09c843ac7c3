// Adapter: the code's name for WorkManager's network-constraint tag (`a`), as constraints.NetworkLog holds it.
package k6

object m_2 {
    @JvmField
    val a: String = constraints.NetworkLog.TAG
}
