/*
 * A no-argument action that asks the request callback to run a MailboxDeleteTask with a status
 * message; the variant picks both the message and the task's mode.
 */
package app.offers;

import org.json.JSONObject;

public final class DisconnectAction implements kotlin.jvm.functions.Function0 {
    public final int variant;
    public final kotlin.jvm.functions.Function0 onDone;
    public final JSONObject payload;
    public final kotlin.jvm.functions.Function2 request;
    public final AccountApiClient service;

    public DisconnectAction(kotlin.jvm.functions.Function2 request, AccountApiClient service, JSONObject payload, kotlin.jvm.functions.Function0 onDone, int variant) {
        this.variant = variant;
        this.request = request;
        this.service = service;
        this.payload = payload;
        this.onDone = onDone;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Variant 0: the message says imported coupons are kept, and the task gets mode 0.
                this.request.invoke("Disconnected; imported coupons retained", new MailboxDeleteTask(this.service, this.payload, this.onDone, 0));
                break;
            default:
                // Any other variant: the message says imported offers are deleted, and the task
                // gets mode 1.
                this.request.invoke("Mailbox disconnected and imported offers deleted", new MailboxDeleteTask(this.service, this.payload, this.onDone, 1));
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
