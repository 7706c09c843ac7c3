/*
 * Identifies an image source by its Uri, with value equality from the data class.
 */
package places.viewmodel

import android.net.Uri

data class ImageUri(
  val uri: Uri
) : ImageSource() {
}
