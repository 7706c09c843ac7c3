// Adapter: R8's name for androidx.room.RoomOpenDelegate.ValidationResult, whose parameters R8 swapped.
package k5

import androidx.room.RoomOpenDelegate

typealias u_2 = RoomOpenDelegate.ValidationResult

fun u_2(message: String?, isValid: Boolean) = RoomOpenDelegate.ValidationResult(isValid, message)
