package app.offers;

/**
 * Keeps key, index and item across suspension of ChatGptSession.loadModels. On resume it re-enters
 * with 0.
 */
public final class StateContinuation extends od.c_2 {
    public String key;
    public Object result;
    public int resultFlags;
    public final ChatGptSession owner;
    public int index;
    public GmailOfferParser item;

    public StateContinuation(ChatGptSession chatGptSession, od.c_2 continuation) {
        super(continuation);
        this.owner = chatGptSession;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit marks that the suspend function is being resumed
        this.resultFlags |= Integer.MIN_VALUE;
        return this.owner.loadModels(0, this);
    }
}
