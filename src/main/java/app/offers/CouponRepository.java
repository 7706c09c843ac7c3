/*
 * A CouponDao that turns each call into a query object and passes it, with the database and the
 * caller's continuation, to p8.c_2.Z. KeyQuery carries one string and a kind, and
 * CouponDbTransaction carries two strings and a kind. RepositoryQuery carries this repository plus
 * an entity, so it is the only query type handed the public upsert fields. Write methods discard
 * Z's result and return Unit, while reads return it unchanged.
 */
package app.offers;

import app.renvavan.CouponEntity;
import app.renvavan.PendingMutation;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import callbacks.KeyQuery;

import queries.RepositoryQuery;

public final class CouponRepository implements CouponDao {
    /**
     * Database handle passed as the first argument of every p8.c_2.Z call in this class.
     */
    public final k5.s_2 database;
    /**
     * The three adapter pairs share 12 and differ only by kind: 0 for coupons, 2 for metadata, 1
     * for pending mutations.
     */
    public final o6.r_2 couponUpsert = new o6.r_2(12, new EntityInsertAdapter(0), new UpdateStatementAdapter(0));
    public final o6.r_2 metadataUpsert = new o6.r_2(12, new EntityInsertAdapter(2), new UpdateStatementAdapter(2));
    public final o6.r_2 mutationUpsert = new o6.r_2(12, new EntityInsertAdapter(1), new UpdateStatementAdapter(1));

    public CouponRepository(k5.s_2 database) {
        this.database = database;
    }

    public final Object applyMutation(PendingMutation pendingMutation, Continuation continuation) {
        // Writes pass (false, true). A COROUTINE_SUSPENDED result is returned as is, so the caller
        // suspends and is resumed later through its continuation. Any other value means the write
        // finished and is replaced by Unit. Every write method below follows this pattern.
        Object outcome = p8.c_2.Z(this.database, continuation, new RepositoryQuery(7, this, pendingMutation), false, true);
        if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return Unit.INSTANCE;
    }

    public final Object deleteCoupon(String id, Continuation continuation) {
        // The KeyQuery kind picks the operation: 8 here, 9 for deleteMutation, 10 for deleteOwner,
        // 5 for listCoupons and 7 for listMutations.
        Object outcome = p8.c_2.Z(this.database, continuation, new KeyQuery(id, 8), false, true);
        if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return Unit.INSTANCE;
    }

    /** Drops a sent pending mutation by its key. */
    public final Object deleteMutation(String key, Continuation continuation) {
        Object outcome = p8.c_2.Z(this.database, continuation, new KeyQuery(key, 9), false, true);
        if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return Unit.INSTANCE;
    }

    /** Drops an owner's coupons, pending mutations and metadata. */
    public final Object deleteOwner(String owner, Continuation continuation) {
        Object outcome = p8.c_2.Z(this.database, continuation, new KeyQuery(owner, 10), false, true);
        if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return Unit.INSTANCE;
    }

    /**
     * Reads pass (true, false) and return Z's result unchanged, suspend marker included.
     * readMeta does the same.
     */
    public final Object listMutations(String owner, Continuation continuation) {
        return p8.c_2.Z(this.database, continuation, new KeyQuery(owner, 7), true, false);
    }

    public final Object markCouponUnused(String owner, String id, Continuation continuation) {
        // Used and unused differ only in the CouponDbTransaction kind, 2 versus 1.
        // readMeta uses kind 0.
        Object outcome = p8.c_2.Z(this.database, continuation, new CouponDbTransaction(owner, id, 2), false, true);
        if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return Unit.INSTANCE;
    }

    public final Object markCouponUsed(String owner, String id, Continuation continuation) {
        Object outcome = p8.c_2.Z(this.database, continuation, new CouponDbTransaction(owner, id, 1), false, true);
        if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return Unit.INSTANCE;
    }

    public final Object saveMeta(Metadata metadata, Continuation continuation) {
        // RepositoryQuery kinds are 5 for metadata, 6 for coupons and 7 for pending mutations.
        // Each one also receives this repository.
        Object outcome = p8.c_2.Z(this.database, continuation, new RepositoryQuery(5, this, metadata), false, true);
        if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return Unit.INSTANCE;
    }

    public final Object listCoupons(String owner, Continuation continuation) {
        return p8.c_2.Z(this.database, continuation, new KeyQuery(owner, 5), true, false);
    }

    public final Object saveCoupon(CouponEntity couponEntity, Continuation continuation) {
        Object outcome = p8.c_2.Z(this.database, continuation, new RepositoryQuery(6, this, couponEntity), false, true);
        if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return Unit.INSTANCE;
    }

    public final Object readMeta(String owner, String name, Continuation continuation) {
        return p8.c_2.Z(this.database, continuation, new CouponDbTransaction(owner, name, 0), true, false);
    }

    public final Object deleteMeta(String owner, String name, Continuation continuation) {
        // CouponDbTransaction kind 3. Like readMeta it is keyed on owner and name, but as a write
        // it passes (false, true).
        Object outcome = p8.c_2.Z(this.database, continuation, new CouponDbTransaction(owner, name, 3), false, true);
        if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return Unit.INSTANCE;
    }
}
