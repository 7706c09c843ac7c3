/*
 * Both PanelContent overloads display a layout count. One shows it as a bold 29 sp number above a
 * small resource id. The other puts it inside a full-width clickable card that passes true to
 * onResult when tapped.
 */
package app.offers

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun PanelContent(layoutCount: Int, resourceId: String) {
  Column(Modifier.fillMaxWidth().padding(16.dp)) {
    Text(layoutCount.toString(), fontSize = 29.sp, fontWeight = FontWeight.Bold)
    Text(resourceId, style = MaterialTheme.typography.bodySmall)
  }
}

@Composable
fun PanelContent(
  onResult: (Boolean) -> Unit,
  layoutCount: Int,
) {
  ClickableCard(
    modifier = Modifier.fillMaxWidth(),
    onClick = remember(onResult) { { onResult(true) } },
  ) {
    Text(layoutCount.toString())
  }
}
