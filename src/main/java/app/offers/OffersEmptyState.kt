package app.offers

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.renvavan.personal.R

/** What an empty list shows: the empty wallet, a title, a line of text and the actions under them. */
@Composable
internal fun OffersEmptyState(title: String, text: String, content: @Composable () -> Unit) {
    Column(Modifier.padding(22.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Image(painterResource(R.drawable.empty_wallet), contentDescription = null, modifier = Modifier.size(120.dp))
        Text(title, fontSize = 24.sp)
        Text(text)
        content()
    }
}
