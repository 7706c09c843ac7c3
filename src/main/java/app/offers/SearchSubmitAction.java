package app.offers;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.text.StringsKt;

/**
 * Submits the search: it stores the trimmed store text as the keyword, hides Search this area and
 * stops following the location, then launches a StoreSearchJob.
 */
public final class SearchSubmitAction implements Function0 {
   public final CoroutineScope scope;
   public final MutableState storeText;
   public final MutableState keyword;
   public final MutableState showSearchArea;
   public final MutableState following;
   public final AccountApiClient viewModel;
   public final MutableState placeText;
   public final MutableState results;
   public final MutableState label;
   public final MutableState camera;
   public final MutableState area;
   public final MutableState searching;
   public final MutableState open;
   public final MutableState error;

   public SearchSubmitAction(CoroutineScope scope, AccountApiClient viewModel, MutableState storeText, MutableState keyword, MutableState showSearchArea, MutableState following, MutableState placeText, MutableState results, MutableState label, MutableState camera, MutableState area, MutableState searching, MutableState open, MutableState error) {
      this.scope = scope;
      this.storeText = storeText;
      this.keyword = keyword;
      this.showSearchArea = showSearchArea;
      this.following = following;
      this.viewModel = viewModel;
      this.placeText = placeText;
      this.results = results;
      this.label = label;
      this.camera = camera;
      this.area = area;
      this.searching = searching;
      this.open = open;
      this.error = error;
   }

   @Override
   public final Object invoke() {
      // Surrounding whitespace is dropped. For example, "  pizza " becomes "pizza".
      String query = StringsKt.trim((String) this.storeText.getValue()).toString();
      // This is set before the job is built, so the keyword state handed to the job already
      // holds the trimmed text at launch.
      this.keyword.setValue(query);
      Boolean off = Boolean.FALSE;
      // Both flags start false for each submission.
      this.showSearchArea.setValue(off);
      this.following.setValue(off);
      StoreSearchJob task = new StoreSearchJob(this.viewModel, this.placeText, this.keyword, this.results, this.label, this.camera, this.area, this.searching, this.open, this.error);
      BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, task);
      return Unit.INSTANCE;
   }
}
