// Adapters: the code's names for savedstate's SavedStateRegistryOwner (`d_2`, an interface for the Java caller
// SavedStateRestarter) and Recreator (`a_2(owner, 0)`, the int its merged class id), which androidx.lifecycle's g_2
// kind 9 attaches.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package r5

import androidx.lifecycle.LifecycleEventObserver
import androidx.savedstate.Recreator
import androidx.savedstate.SavedStateRegistryOwner

interface d_2 : SavedStateRegistryOwner

class a_2(owner: SavedStateRegistryOwner, classId: Int) : LifecycleEventObserver by Recreator(owner)
