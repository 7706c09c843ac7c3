// Adapter: R8's name for androidx.activity.compose.ManagedActivityResultLauncher, of any input and output.
package d

import androidx.activity.compose.ManagedActivityResultLauncher

typealias m_2 = ManagedActivityResultLauncher<*, *>
