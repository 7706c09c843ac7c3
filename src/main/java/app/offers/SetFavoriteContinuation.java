package app.offers;

import org.json.JSONObject;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the state of setFavorite across suspension, including the mutex and the draft fields being
 * saved.
 */
public final class SetFavoriteContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final AccountApiClient repo;
    public JSONObject json;
    public int index;
    public String subject;
    public String body;
    public String email;
    public qe.a_2 mutex;
    public boolean isDraft;


    public SetFavoriteContinuation(AccountApiClient accountDeleter, ContinuationImpl continuation) {
        super(continuation);
        this.repo = accountDeleter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-enters with placeholder arguments. The saved fields carry the real values.
        return this.repo.setFavorite(null, false, null, null, this);
    }
}
