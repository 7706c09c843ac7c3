/*
 * Suspension state for GmailOfferParser.scanBarcodeFromUri, holding only the resumed value and the
 * label. invokeSuspend re-enters that method with two null arguments and this object and returns
 * its result.
 */
package app.offers;

import app.async.Continuation2;

public final class RepositoryJoinContinuation extends Continuation2 {
   public Object result;
   public int label;
   public final GmailOfferParser parser;

   public RepositoryJoinContinuation(GmailOfferParser gmailOfferParser, Continuation2 continuation) {
      super(continuation);
      this.parser = gmailOfferParser;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // the sign bit marks the call as a resumption
      this.label |= Integer.MIN_VALUE;
      return this.parser.scanBarcodeFromUri(null, null, this);
   }
}
