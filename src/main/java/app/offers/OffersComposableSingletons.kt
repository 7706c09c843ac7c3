package app.offers

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

private val searchIcon: @Composable () -> Unit = { Icon(Icons.Filled.Search, null) }

/** The composable lambdas OffersScreenContent hands its search field and its dismiss button. */
object OffersComposableSingletons {
    /** The search field's placeholder, "Search stores, codes, offers" (ContentLambda 19). */
    val textFieldLabel = composableLambdaInstance(19, false, ContentLambda(19))

    /** The search field's leading icon. */
    val textFieldPlaceholder = composableLambdaInstance(-19, false, searchIcon)

    /** The dismiss button of the error row (ContentLambda 17, "Dismiss error"). */
    val iconButtonContent = composableLambdaInstance(17, false, ContentLambda(17))
}
