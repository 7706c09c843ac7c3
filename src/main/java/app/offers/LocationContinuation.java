/*
 * Suspension record for GmailOfferParser.postOfferNotification. Its fields keep a Context, an
 * AccountApiClient, six strings, an AsyncLock, a JSONObject, a ZoneId, two ints, the resume result
 * and a state label while the call is suspended.
 */
package app.offers;

import android.content.Context;

import java.time.ZoneId;

import org.json.JSONObject;

import app.async.Continuation2;
import app.sync.AsyncLock;

public final class LocationContinuation extends Continuation2 {
    public Context context;
    public AccountApiClient client;
    public String firstString;
    public String secondString;
    public String thirdString;
    public String fourthString;
    public String fifthString;
    public String sixthString;
    public AsyncLock savedLock;
    public JSONObject savedJson;
    public ZoneId zoneId;
    public int firstInt;
    public int secondInt;
    public Object result;
    public int label;
    public final GmailOfferParser parser;

    public LocationContinuation(GmailOfferParser parser, Continuation2 continuation) {
        super(continuation);
        this.parser = parser;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as a resumption before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        // All eight ordinary arguments are passed as null, so this object is the only thing handed
        // from the resumption to postOfferNotification.
        return this.parser.postOfferNotification(null, null, null, null, null, null, null, null, this);
    }
}
