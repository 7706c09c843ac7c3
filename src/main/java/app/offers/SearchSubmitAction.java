package app.offers;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.text.StringsKt;

/**
 * Submits the search: it stores the trimmed query, resets the loading and error flags, then
 * launches a StoreSearchJob.
 */
public final class SearchSubmitAction implements Function0 {
   public final CoroutineScope scope;
   public final MutableState queryText;
   public final MutableState submittedQuery;
   public final MutableState isLoading;
   public final MutableState hasError;
   public final AccountApiClient viewModel;
   public final MutableState offers;
   public final MutableState filters;
   public final MutableState region;
   public final MutableState category;
   public final MutableState dateRange;
   public final MutableState priceRange;
   public final MutableState sortOrder;
   public final MutableState keyword;

   public SearchSubmitAction(CoroutineScope scope, AccountApiClient viewModel, MutableState queryText, MutableState submittedQuery, MutableState isLoading, MutableState hasError, MutableState offers, MutableState filters, MutableState region, MutableState category, MutableState dateRange, MutableState priceRange, MutableState sortOrder, MutableState keyword) {
      this.scope = scope;
      this.queryText = queryText;
      this.submittedQuery = submittedQuery;
      this.isLoading = isLoading;
      this.hasError = hasError;
      this.viewModel = viewModel;
      this.offers = offers;
      this.filters = filters;
      this.region = region;
      this.category = category;
      this.dateRange = dateRange;
      this.priceRange = priceRange;
      this.sortOrder = sortOrder;
      this.keyword = keyword;
   }

   @Override
   public final Object invoke() {
      // Surrounding whitespace is dropped. For example, "  pizza " becomes "pizza".
      String query = StringsKt.trim((String) this.queryText.getValue()).toString();
      // This is set before the job is built, so the submittedQuery state handed to the job already
      // holds the trimmed text at launch.
      this.submittedQuery.setValue(query);
      Boolean off = Boolean.FALSE;
      // Both flags start false for each submission, clearing any earlier error.
      this.isLoading.setValue(off);
      this.hasError.setValue(off);
      StoreSearchJob task = new StoreSearchJob(this.viewModel, this.offers, this.submittedQuery, this.filters, this.region, this.category, this.dateRange, this.priceRange, this.sortOrder, this.keyword);
      BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, task);
      return Unit.INSTANCE;
   }
}
