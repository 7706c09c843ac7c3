/*
 * Suspension state for ChatGptSession.clearSession, with no saved locals beyond result and label.
 * Each resumption stores the value, flags label and re-enters clearSession with this object.
 */
package app.offers;

import app.async.Continuation2;

public final class RepositoryWaitContinuation extends Continuation2 {
   public Object result;
   public int label;
   public final ChatGptSession session;

   public RepositoryWaitContinuation(ChatGptSession chatGptSession, Continuation2 continuation) {
      super(continuation);
      this.session = chatGptSession;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // the sign bit marks the call as a resumption
      this.label |= Integer.MIN_VALUE;
      return this.session.clearSession(this);
   }
}
