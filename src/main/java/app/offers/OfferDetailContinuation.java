/*
 * Suspension state for ChatGptSession.queueMessage. The strings, JSON objects, mutex owner and
 * counters hold that method's locals while it is suspended, and label records the step to continue
 * from.
 */
package app.offers;

import app.async.Continuation2;
import org.json.JSONException;
import org.json.JSONObject;
import sync.MutexOwner;

public final class OfferDetailContinuation extends Continuation2 {
   public String name;
   public JSONObject response;
   public String code;
   public MutexOwner cursor;
   public String body;
   public String key;
   public JSONObject value;
   public String text;
   public int count;
   public int index;
   public Object result;
   public int label;
   public final ChatGptSession repository;

   public OfferDetailContinuation(ChatGptSession chatGptSession, Continuation2 continuation) {
      super(continuation);
      this.repository = chatGptSession;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      // the sign bit marks the call as a resumption
      this.label |= Integer.MIN_VALUE;
      // The three data arguments go in as null, and this object goes in as the continuation; the
      // returned value is passed straight back.
      return this.repository.queueMessage(null, null, null, this);
   }
}
