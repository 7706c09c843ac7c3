/*
 * Suspension state for AccountRepository.parseOffers. The mutex owner, iterator, current key, JSON
 * object and two counters keep that method's loop locals across suspension points.
 */
package app.offers;

import java.util.Iterator;

import app.async.Continuation2;
import org.json.JSONException;
import org.json.JSONObject;
import sync.MutexOwner;

public final class ParseOffersContinuation2 extends Continuation2 {
   public MutexOwner cursor;
   public Iterator iterator;
   public String key;
   public JSONObject json;
   public int index;
   public int count;
   public Object result;
   public int label;
   public final AccountRepository repository;

   public ParseOffersContinuation2(AccountRepository repo, Continuation2 cont) {
      super(cont);
      this.repository = repo;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      // the sign bit marks the call as a resumption
      this.label |= Integer.MIN_VALUE;
      // Hands this object back to parseOffers as its only argument and returns whatever that call
      // returns.
      return this.repository.parseOffers(this);
   }
}
