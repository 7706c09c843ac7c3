/*
 * Suspension state for ChatGptSession.disconnect. payload keeps a JSONObject local, result takes
 * the value delivered on resumption, and invokeSuspend calls disconnect again with this object.
 */
package app.offers;

import app.async.Continuation2;
import org.json.JSONObject;

public final class JsonContinuation extends Continuation2 {
   public JSONObject payload;
   public Object result;
   public int label;
   public final ChatGptSession repository;

   public JsonContinuation(ChatGptSession repo, Continuation2 cont) {
      super(cont);
      this.repository = repo;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      // the sign bit marks the call as a resumption
      this.label |= Integer.MIN_VALUE;
      return this.repository.disconnect(this);
   }
}
