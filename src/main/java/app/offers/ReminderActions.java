/*
 * Holds four reminder and form actions behind one Function0. Each constructor fixes kind and
 * stores its arguments in Object-typed fields whose real type depends on that kind, and invoke
 * casts them back per branch. Kind 2 turns typed date and time text into an Instant and schedules
 * the reminder only if it lies in the future. Kinds 0 and 1 pass their states to
 * WalletScreens.bindFormFields, and kind 3 hands an AssistantQueryHandler to a callback. The casts
 * hold only when invoke runs on an instance built by the matching constructor.
 */
package app.offers;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.List;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ReminderActions implements Function0 {
    // Selects which of the actions below this instance runs.
    public final int kind;
    /**
     * AccountApiClient for kinds 0, 2 and 3; a MutableState for kind 1.
     */
    public final Object session;
    /**
     * ChatGptSession for kinds 0 and 1, the two-argument scheduling callback for kind 2, and a
     * String for kind 3.
     */
    public final Object payload;
    /**
     * v0.z0_2 for kind 0, a MutableState for kind 1, the Coupon for kind 2, and a one-argument
     * callback for kind 3.
     */
    public final Object callback;
    /**
     * CoroutineScope for kinds 0 and 1, a MutableState for kind 2, and a List for kind 3.
     */
    public final Object target;
    public final androidx.compose.runtime.MutableState dateText;
    public final androidx.compose.runtime.MutableState timeText;
    public final androidx.compose.runtime.MutableState errorState;

    /**
     * Builds the kind 2 action, which validates dateText and timeText and schedules a reminder for
     * the coupon.
     */
    public ReminderActions(androidx.compose.foundation.layout.ColumnScope host, Function2 payload, androidx.compose.runtime.MutableState dateText, androidx.compose.runtime.MutableState timeText, androidx.compose.runtime.MutableState errorState, AccountApiClient session, Coupon callback, androidx.compose.runtime.MutableState target) {
        kind = 2;
        this.payload = payload;
        this.dateText = dateText;
        this.timeText = timeText;
        this.errorState = errorState;
        this.session = session;
        this.callback = callback;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Object parsed;
        switch (kind) {
            case 0:
                WalletScreens.bindFormFields((kotlinx.coroutines.CoroutineScope) target, timeText, dateText, errorState, new MutedMerchantsCallback((AccountApiClient) session, (ChatGptSession) payload, (v0.z0_2) callback, dateText, null));
                return Unit.INSTANCE;
            case 1:
                // Here session and callback are MutableStates, as set by the kind 1 constructor.
                WalletScreens.bindFormFields((kotlinx.coroutines.CoroutineScope) target, errorState, (androidx.compose.runtime.MutableState) session, (androidx.compose.runtime.MutableState) callback, new WalletCoroutine(payload, dateText, timeText, null, 0));
                return Unit.INSTANCE;
            case 2:
                try {
                    // The date is parsed as ISO yyyy-MM-dd and the time as ISO local time, then
                    // read in the device's default zone. A time typed as 9:30 throws because the
                    // hour needs two digits, as in 09:30.
                    Instant instant = LocalDate.parse((String) dateText.getValue())
                            .atTime(LocalTime.parse((String) timeText.getValue()))
                            .atZone(ZoneId.systemDefault())
                            .toInstant();
                    parsed = instant;
                } catch (Throwable th) {
                    parsed = ResultKt.createFailure(th);
                }
                if ((parsed instanceof Result.Failure)) {
                    errorState.setValue("Enter a valid future date and time.");
                } else {
                    // parsed is known to be a success here, so this never throws.
                    ResultKt.throwOnFailure(parsed);
                    // An instant equal to now is rejected, as are past ones.
                    if (((Instant) parsed).isAfter(Instant.now())) {
                        ((Function2) payload).invoke("Reminder scheduled", new MutedMerchantsCallback((AccountApiClient) session, (Coupon) callback, parsed, (androidx.compose.runtime.MutableState) target, errorState, null));
                    } else {
                        errorState.setValue("Enter a valid future date and time.");
                    }
                }
                return Unit.INSTANCE;
            // Kind 3 and any unknown kind land here.
            default:
                ((Function1) callback).invoke(new AssistantQueryHandler((AccountApiClient) session, (String) payload, (List) target, dateText, timeText, errorState));
                return Unit.INSTANCE;
        }
    }

    public ReminderActions(String payload, Function1 callback, AccountApiClient session, List target, androidx.compose.runtime.MutableState dateText, androidx.compose.runtime.MutableState timeText, androidx.compose.runtime.MutableState errorState) {
        kind = 3;
        this.payload = payload;
        this.callback = callback;
        this.session = session;
        this.target = target;
        this.dateText = dateText;
        this.timeText = timeText;
        this.errorState = errorState;
    }

    public ReminderActions(ChatGptSession payload, androidx.compose.runtime.MutableState dateText, androidx.compose.runtime.MutableState timeText, kotlinx.coroutines.CoroutineScope target, androidx.compose.runtime.MutableState errorState, androidx.compose.runtime.MutableState session, androidx.compose.runtime.MutableState callback) {
        kind = 1;
        this.payload = payload;
        this.dateText = dateText;
        this.timeText = timeText;
        this.target = target;
        this.errorState = errorState;
        this.session = session;
        this.callback = callback;
    }

    public ReminderActions(AccountApiClient session, ChatGptSession payload, v0.z0_2 callback, androidx.compose.runtime.MutableState dateText, kotlinx.coroutines.CoroutineScope target, androidx.compose.runtime.MutableState timeText, androidx.compose.runtime.MutableState errorState) {
        kind = 0;
        this.session = session;
        this.payload = payload;
        this.callback = callback;
        this.dateText = dateText;
        this.target = target;
        this.timeText = timeText;
        this.errorState = errorState;
    }
}
