/*
 * Saved state of a suspended AccountRepository.disconnect call. The public fields hold that
 * method's locals, such as a mutex, an item list, an iterator, strings and counters, across
 * suspension points, and label records where to resume.
 */
package app.offers;

import java.util.ArrayList;
import java.util.Iterator;

import app.async.Continuation2;
import org.json.JSONException;
import kotlinx.coroutines.sync.Mutex;

public final class FetchOffersContinuation extends Continuation2 {
   public boolean flag;
   public String key;
   public Mutex mutex;
   public String name;
   public ArrayList items;
   public Iterator cursor;
   public int count;
   public int code;
   public int payload;
   public Object result;
   public int label;
   public final AccountRepository repository;

   public FetchOffersContinuation(AccountRepository repository, Continuation2 continuation) {
      super(continuation);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      // the sign bit marks the call as a resumption
      this.label |= Integer.MIN_VALUE;
      // Re-enters disconnect with this object as its continuation and returns whatever disconnect
      // returns.
      return this.repository.disconnect(null, false, this);
   }
}
