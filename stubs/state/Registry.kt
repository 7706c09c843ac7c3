// Stand-ins: the saved-state registry's owner and key (state.RegistryOwner, state.RegistryKey), as TaggedCallback 7
// names them.
package state

interface RegistryOwner

class RegistryKey(@JvmField val name: String)
