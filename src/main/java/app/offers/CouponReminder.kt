/*
 * Runs the reminder part of one coupon's sheet. Every state holder is keyed on offer.id, so
 * showing another coupon resets the form and reloads its reminders. The list is read once per
 * coupon through WalletScreens.loadReminders and read again inside each scheduled task after it
 * runs, so a new reminder shows up without leaving the sheet.
 */
package app.offers

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import org.json.JSONObject

/**
 * The coupon sheet's " Remind me" (OfferActionButtons 3): the date and time form (ContentLambda 1-3 label it) and
 * "Schedule reminder" (OfferActionButtons 4), which ReminderActions 2 checks and hands on as MutedMerchantsCallback
 * (sendCouponReminder); the coupon's scheduled reminders are listed, each cancelled by ClaimOfferContinuation 1.
 */
@Suppress("UNCHECKED_CAST")
@Composable
internal fun ColumnScope.CouponReminder(offer: Coupon, repository: AccountApiClient, navigator: SheetNavigator) {
    val open = remember(offer.id) { mutableStateOf(false) }
    val date = remember(offer.id) { mutableStateOf("") }
    val time = remember(offer.id) { mutableStateOf("") }
    val error = remember(offer.id) { mutableStateOf("") }
    // Held as Any? and cast back to a list of JSONObject where it is drawn; it starts empty, so no
    // cancel buttons show until the first load ends.
    val reminders = remember(offer.id) { mutableStateOf<Any?>(emptyList<JSONObject>()) }
    LaunchedEffect(offer.id) { reminders.value = WalletScreens.loadReminders(repository) }
    TextButton(onClick = { open.value = !open.value }, content = asLabel<@Composable RowScope.() -> Unit>(rememberComposableLambda(30, true, OfferActionButtons(3))))
    if (open.value) {
        OutlinedTextField(date.value, { date.value = it }, Modifier.fillMaxWidth(), label = rememberComposableLambda(26, true, ContentLambda(1)) as @Composable () -> Unit)
        OutlinedTextField(time.value, { time.value = it }, Modifier.fillMaxWidth(), label = rememberComposableLambda(27, true, ContentLambda(2)) as @Composable () -> Unit)
        (rememberComposableLambda(28, true, ContentLambda(3)) as @Composable () -> Unit)()
        // The error state is handed to ReminderActions and is drawn only when it is not empty.
        error.value.takeIf { it.isNotEmpty() }?.let { Text(it) }
        // The scheduled task runs through the navigator, which then lists the reminders again.
        val launcher: (Any?, Any?) -> Any? = { message, block ->
            navigator(message as String) { api ->
                (block as suspend () -> Unit)()
                // The reload follows the task in the same block, so if the task throws, the list
                // is not read again.
                reminders.value = WalletScreens.loadReminders(api)
            }
        }
        // this@CouponReminder hands ReminderActions the column scope along with the form's states.
        TextButton(
            onClick = { ReminderActions(this@CouponReminder, launcher, date, time, error, repository, offer, open).invoke() },
            content = asLabel<@Composable RowScope.() -> Unit>(rememberComposableLambda(31, true, OfferActionButtons(4))),
        )
    }
    (reminders.value as List<JSONObject>).filter { it.optString("offerId") == offer.id && it.optString("status") == "scheduled" }.forEach { reminder ->
        TextButton(onClick = { navigator("") { api -> ClaimOfferContinuation(api, reminder, reminders).invoke() } }) {
            // dueAt is shown as stored; a reminder without one shows an empty time.
            Text("Cancel reminder · ${reminder.optString("dueAt")}")
        }
    }
}
