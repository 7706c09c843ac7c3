/*
 * Click action that starts a backend call for a ChatGptSession. invoke builds a BackendCallJob
 * with a null second argument and an int picked from variant. It then passes the job, with the
 * coroutine scope and all three states, to OfferScreens.launchBackendCall.
 */
package app.offers;

import kotlin.Unit;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;

public final class ScanTrigger implements Function0 {
    public final int variant;
    public final ChatGptSession session;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final MutableState firstState;
    public final MutableState secondState;
    public final MutableState thirdState;

    /**
     * The three states go unchanged to launchBackendCall whichever variant is chosen.
     */
    public ScanTrigger(ChatGptSession session, kotlinx.coroutines.CoroutineScope scope, MutableState firstState, MutableState secondState, MutableState thirdState, int variant) {
        this.variant = variant;
        this.session = session;
        this.scope = scope;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
    }

    @Override
    public final Object invoke() {
        // The mapping is not the identity: variant 0 builds the job with 2, variant 1 with 0, and
        // any other value, for example 2, with 1.
        switch (variant) {
            case 0:
                {
                    BackendCallJob job = new BackendCallJob(session, null, 2);
                    OfferScreens.launchBackendCall(scope, firstState, secondState, thirdState, job);
                    break;
                }
            case 1:
                {
                    BackendCallJob job = new BackendCallJob(session, null, 0);
                    OfferScreens.launchBackendCall(scope, firstState, secondState, thirdState, job);
                    break;
                }
            default:
                {
                    BackendCallJob job = new BackendCallJob(session, null, 1);
                    OfferScreens.launchBackendCall(scope, firstState, secondState, thirdState, job);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
