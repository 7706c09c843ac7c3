package app.offers;

import org.json.JSONObject;

public final class DisconnectAction implements kotlin.jvm.functions.Function0 {
    public final int variant;
    public final kotlin.jvm.functions.Function0 $onDone;
    public final JSONObject $payload;
    public final kotlin.jvm.functions.Function2 $request;
    public final AccountApiClient $service;

    public DisconnectAction(kotlin.jvm.functions.Function2 function2, AccountApiClient accountApiClient, JSONObject jSONObject, kotlin.jvm.functions.Function0 function0, int i) {
        this.variant = i;
        this.$request = function2;
        this.$service = accountApiClient;
        this.$payload = jSONObject;
        this.$onDone = function0;
    }

    @Override
    public final Object invoke() {
        // Variant 0 passes mode 0 with the message saying coupons are kept; any other variant
        // passes mode 1 with the delete message. Keep each message paired with its mode.
        switch (this.variant) {
            case 0:
                int i = 0;
                this.$request.invoke("Disconnected; imported coupons retained", new MailboxDeleteTask(this.$service, this.$payload, this.$onDone, i));
                break;
            default:
                this.$request.invoke("Mailbox disconnected and imported offers deleted", new MailboxDeleteTask(this.$service, this.$payload, this.$onDone, 1));
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
