package app.offers

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Schedule
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import org.json.JSONObject

/**
 * The coupon sheet's " Remind me": the date and time form (ContentLambda 1-3 label it), checked as
 * ReminderActions 2 does, then scheduled through sendCouponReminder (≈ MutedMerchantsCallback);
 * the coupon's scheduled reminders are listed, each cancelled by ClaimOfferContinuation 1.
 */
@Suppress("UNCHECKED_CAST")
@Composable
internal fun CouponReminder(offer: Coupon, repository: AccountApiClient, navigator: SheetNavigator) {
    val open = remember(offer.id) { mutableStateOf(false) }
    val date = remember(offer.id) { mutableStateOf("") }
    val time = remember(offer.id) { mutableStateOf("") }
    val error = remember(offer.id) { mutableStateOf("") }
    val reminders = remember(offer.id) { mutableStateOf<Any?>(emptyList<JSONObject>()) }
    LaunchedEffect(offer.id) { reminders.value = WalletScreens.loadReminders(repository) }
    TextButton(onClick = { open.value = !open.value }) {
        Icon(Icons.Filled.Schedule, null)
        Text(" Remind me")
    }
    if (open.value) {
        OutlinedTextField(date.value, { date.value = it }, Modifier.fillMaxWidth(), label = rememberComposableLambda(26, true, ContentLambda(1)) as @Composable () -> Unit)
        OutlinedTextField(time.value, { time.value = it }, Modifier.fillMaxWidth(), label = rememberComposableLambda(27, true, ContentLambda(2)) as @Composable () -> Unit)
        (rememberComposableLambda(28, true, ContentLambda(3)) as @Composable () -> Unit)()
        error.value.takeIf { it.isNotEmpty() }?.let { Text(it) }
        TextButton(onClick = {
            val at = runCatching { LocalDate.parse(date.value).atTime(LocalTime.parse(time.value)).atZone(ZoneId.systemDefault()).toInstant() }.getOrNull()
            if (at == null || !at.isAfter(Instant.now())) error.value = "Enter a valid future date and time."
            else navigator("Reminder scheduled") { api ->
                OfferActionCoroutine(api).sendCouponReminder(offer, Result.success(at), open, error)
                reminders.value = WalletScreens.loadReminders(api)
            }
        }) { Text("Schedule reminder") }
    }
    (reminders.value as List<JSONObject>).filter { it.optString("offerId") == offer.id && it.optString("status") == "scheduled" }.forEach { reminder ->
        TextButton(onClick = { navigator("") { api -> ClaimOfferContinuation(api, reminder, reminders).invoke() } }) {
            Text("Cancel reminder · ${reminder.optString("dueAt")}")
        }
    }
}
