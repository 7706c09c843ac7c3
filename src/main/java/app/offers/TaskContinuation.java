package app.offers;

import org.json.JSONException;

/**
 * Keeps state for ChatGptSession.loadJwks across suspension. On resume it re-enters with 0 and
 * null.
 */
public final class TaskContinuation extends od.c_2 {
    public int resultFlags;
    public final ChatGptSession owner;
    public Object result;

    public TaskContinuation(ChatGptSession chatGptSession, od.c_2 continuation) {
        super(continuation);
        this.owner = chatGptSession;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit marks that the suspend function is being resumed
        this.resultFlags |= Integer.MIN_VALUE;
        return this.owner.loadJwks(0, null, this);
    }
}
