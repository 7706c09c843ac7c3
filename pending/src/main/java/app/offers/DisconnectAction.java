package app.offers;

import org.json.JSONObject;

public final class DisconnectAction implements wd.a_2 {
    public final int variant;
    public final wd.a_2 $onDone;
    public final JSONObject $payload;
    public final wd.e_2 $request;
    public final AccountApiClient $service;

    public DisconnectAction(wd.e_2 function2, AccountApiClient accountApiClient, JSONObject jSONObject, wd.a_2 function0, int i) {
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
                this.$request.invoke("Disconnected; imported coupons retained", new MailboxDeleteTask(this.$service, this.$payload, this.$onDone, null, i));
                break;
            default:
                this.$request.invoke("Mailbox disconnected and imported offers deleted", new MailboxDeleteTask(this.$service, this.$payload, this.$onDone, null, 1));
                break;
        }
        return id.o_2.a;
    }
}
