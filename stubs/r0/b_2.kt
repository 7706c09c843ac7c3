// Stand-in: the code's name for material-ripple's RippleNode (BackgroundTaskCoroutine kind 2, reached by no job): `y` its
// interaction source.
package r0

import androidx.compose.foundation.interaction.InteractionSource

abstract class b_2(@JvmField val y: InteractionSource)
