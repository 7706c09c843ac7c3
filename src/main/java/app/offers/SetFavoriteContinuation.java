/*
 * Saved state for AccountApiClient.setFavorite across suspensions. json, index, subject, body,
 * email, mutex and isDraft keep that method's values between steps.
 */
package app.offers;

import org.json.JSONObject;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SetFavoriteContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final AccountApiClient repo;
    public JSONObject json;
    public int index;
    public String subject;
    public String body;
    public String email;
    public kotlinx.coroutines.sync.Mutex mutex;
    public boolean isDraft;


    public SetFavoriteContinuation(AccountApiClient repo, ContinuationImpl continuation) {
        super(continuation);
        this.repo = repo;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Sets label's sign bit, then re-enters setFavorite with null, false, null, null and this
        // object.
        return this.repo.setFavorite(null, false, null, null, this);
    }
}
