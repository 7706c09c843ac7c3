/*
 * ViewModel that keeps the coupon compose and browse state as holders made by v0.b_2.s, each with
 * a start value, plus a counter, a refresh tick and a mutex. clearDraft resets the draft in three
 * places, the draft file, the model holder and the repository store, so the on-disk, in-memory and
 * stored copies stay in step.
 */
package app.offers;

import androidx.lifecycle.ViewModel;

public final class ComposerViewModel extends ViewModel {
    public final v0.c1_2 bodyText;
    public final v0.c1_2 categoryFilter;
    public final v0.c1_2 draftModel;
    public final v0.c1_2 errorItem;
    /**
     * This is a plain field and not a holder, so changing it does not reach the UI. It starts
     * empty.
     */
    public String lastSavedKey;
    public final v0.z0_2 listState = new v0.z0_2(0);
    public final v0.c1_2 pendingAttachment;
    public final v0.c1_2 query;
    public final v0.c1_2 recipientText;
    public final kotlinx.coroutines.sync.Mutex saveMutex;
    public final v0.c1_2 selectedDraft;
    public final v0.c1_2 selectedItem;
    public final v0.c1_2 sortOption;
    public final v0.c1_2 subjectText;
    public final v0.c1_2 titleText;
    /**
     * Starts at "Nearby", the same string that StateResetAction kinds 6 and 23 write.
     */
    public final v0.c1_2 filterMode = v0.b_2.s("Nearby");
    public final v0.c1_2 isRefreshing;
    public final v0.c1_2 isSearching;
    public final v0.c1_2 isSaving;
    /** The operations that startSync runs (one at a time under saveMutex, isRefreshing while one runs): their error, their done message, a count of runs. */
    public final v0.c1_2 errorMessage = v0.b_2.s("");
    public final v0.c1_2 statusMessage = v0.b_2.s("");
    public final v0.z0_2 refreshTick = new v0.z0_2(0);
    /** A store link from shared text, which the Shop area opens. */
    public final v0.c1_2 shopUrl = v0.b_2.s("");


    public ComposerViewModel() {
        Boolean bool = Boolean.FALSE;
        this.isRefreshing = v0.b_2.s(bool);
        this.isSearching = v0.b_2.s(bool);
        this.selectedItem = v0.b_2.s(null);
        this.query = v0.b_2.s("");
        this.isSaving = v0.b_2.s(bool);
        this.errorItem = v0.b_2.s(null);
        this.titleText = v0.b_2.s("");
        // sortOption starts at "All" and categoryFilter at lower-case "all". The two strings
        // differ in case.
        this.sortOption = v0.b_2.s("All");
        this.categoryFilter = v0.b_2.s("all");
        this.selectedDraft = v0.b_2.s(null);
        this.bodyText = v0.b_2.s("");
        this.subjectText = v0.b_2.s("");
        this.pendingAttachment = v0.b_2.s(null);
        this.recipientText = v0.b_2.s("");
        this.draftModel = v0.b_2.s(new CouponDraft());
        // Mutex(false) creates the lock unlocked.
        this.saveMutex = kotlinx.coroutines.sync.MutexKt.Mutex(false);
        this.lastSavedKey = "";
    }

    public final void clearDraft(AccountApiClient repository) {
        // The boolean from delete is ignored, so a missing file does not stop the rest of the
        // reset.
        repository.draftFile().delete();
        this.draftModel.setValue(new CouponDraft());
        // The store key is "draft:" plus the owner. For example, owner u1 gives "draft:u1".
        repository.store.remove("draft:".concat(repository.getOwner()));
        this.selectedDraft.setValue(null);
        this.pendingAttachment.setValue(null);
        this.recipientText.setValue("");
    }

    public final CouponDraft getDraftModel() {
        // Unchecked cast of the holder's current value. The holder is seeded with a CouponDraft,
        // and clearDraft writes a new one.
        return (CouponDraft) this.draftModel.getValue();
    }
}
