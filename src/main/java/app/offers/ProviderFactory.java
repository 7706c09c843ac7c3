/*
 * Zero-argument factory that builds a new object around the captured AccountApiClient on each
 * invoke: an AccountRepository when index is 0, and a ChatGptSession for any other index.
 */
package app.offers;

import kotlin.jvm.functions.Function0;

public final class ProviderFactory implements Function0 {
    public final int index;
    public final AccountApiClient client;

    public ProviderFactory(AccountApiClient client, int index) {
        this.index = index;
        this.client = client;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return new AccountRepository(this.client);
            default:
                return new ChatGptSession(this.client);
        }
    }
}
