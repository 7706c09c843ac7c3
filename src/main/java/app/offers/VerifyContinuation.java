/*
 * Keeps the locals of ChatGptSession.verifyTokenSignature (three strings and a GmailOfferParser)
 * between suspensions, and calls verifyTokenSignature again with this object on resume.
 */
package app.offers;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import org.json.JSONException;

public final class VerifyContinuation extends ContinuationImpl {
    public String firstString;
    public String secondString;
    public GmailOfferParser parser;
    public String thirdString;
    public Object result;
    public int label;
    public final ChatGptSession session;

    public VerifyContinuation(ChatGptSession session, ContinuationImpl completion) {
        super(completion);
        this.session = session;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flag the state machine as resuming
        label |= 0x80000000;
        // The other arguments are null, null, 0 and null, so the resumed call takes its state from
        // this object's label, result and fields.
        return session.verifyTokenSignature(null, null, 0, null, this);
    }
}
