package app.offers;

import app.renvavan.CouponEntity;
import app.renvavan.PendingMutation;

import kotlin.coroutines.Continuation;

import callbacks.KeyQuery;

import queries.RepositoryQuery;

/**
 * Every method runs its query object through p8.c_2.Z on the one database.
 */
public final class CouponRepository implements CouponDao {
    public final k5.s_2 database;
    /**
     * The three adapter pairs share 12 and differ only by kind: 0 for coupons, 2 for history, 1
     * for pending.
     */
    public final o6.r_2 couponsFlow = new o6.r_2(12, new EntityInsertAdapter(0), new UpdateStatementAdapter(0));
    public final o6.r_2 historyFlow = new o6.r_2(12, new EntityInsertAdapter(2), new UpdateStatementAdapter(2));
    public final o6.r_2 pendingFlow = new o6.r_2(12, new EntityInsertAdapter(1), new UpdateStatementAdapter(1));

    public CouponRepository(k5.s_2 database) {
        this.database = database;
    }

    public final Object applyMutation(PendingMutation pendingMutation, Continuation continuation) {
        // Writes pass (false, true) and discard Z's result. They return the suspend marker when Z
        // suspends, otherwise Unit.
        Object outcome = p8.c_2.Z(this.database, continuation, new RepositoryQuery(7, this, pendingMutation), false, true);
        if (outcome == nd.a_2.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return id.o_2.a;
    }

    public final Object deleteCoupon(String str, Continuation continuation) {
        Object outcome = p8.c_2.Z(this.database, continuation, new KeyQuery(str, 8), false, true);
        if (outcome == nd.a_2.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return id.o_2.a;
    }

    /** Drops a sent pending mutation by its key. */
    public final Object deleteMutation(String str, Continuation continuation) {
        Object outcome = p8.c_2.Z(this.database, continuation, new KeyQuery(str, 9), false, true);
        if (outcome == nd.a_2.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return id.o_2.a;
    }

    /** Drops an owner's coupons, pending mutations and metadata. */
    public final Object deleteOwner(String str, Continuation continuation) {
        Object outcome = p8.c_2.Z(this.database, continuation, new KeyQuery(str, 10), false, true);
        if (outcome == nd.a_2.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return id.o_2.a;
    }

    /**
     * Reads pass (true, false) and return Z's result unchanged, suspend marker included.
     * upsertCouponMeta does the same.
     */
    public final Object findCouponsByStore(String str, Continuation continuation) {
        return p8.c_2.Z(this.database, continuation, new KeyQuery(str, 7), true, false);
    }

    public final Object markCouponUnused(String str, String str2, Continuation continuation) {
        // Used and unused differ only in the CouponDbTransaction kind, 2 versus 1.
        // upsertCouponMeta uses kind 0.
        Object outcome = p8.c_2.Z(this.database, continuation, new CouponDbTransaction(str, str2, 2), false, true);
        if (outcome == nd.a_2.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return id.o_2.a;
    }

    public final Object markCouponUsed(String str, String str2, Continuation continuation) {
        Object outcome = p8.c_2.Z(this.database, continuation, new CouponDbTransaction(str, str2, 1), false, true);
        if (outcome == nd.a_2.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return id.o_2.a;
    }

    public final Object observeMutations(Metadata syncDropTask, Continuation continuation) {
        Object outcome = p8.c_2.Z(this.database, continuation, new RepositoryQuery(5, this, syncDropTask), false, true);
        if (outcome == nd.a_2.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return id.o_2.a;
    }

    public final Object queryCouponsByCode(String str, Continuation continuation) {
        return p8.c_2.Z(this.database, continuation, new KeyQuery(str, 5), true, false);
    }

    public final Object saveCoupon(CouponEntity couponEntity, Continuation continuation) {
        Object outcome = p8.c_2.Z(this.database, continuation, new RepositoryQuery(6, this, couponEntity), false, true);
        if (outcome == nd.a_2.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return id.o_2.a;
    }

    public final Object upsertCouponMeta(String str, String str2, Continuation continuation) {
        return p8.c_2.Z(this.database, continuation, new CouponDbTransaction(str, str2, 0), true, false);
    }

    public final Object deleteMeta(String owner, String name, Continuation continuation) {
        Object outcome = p8.c_2.Z(this.database, continuation, new CouponDbTransaction(owner, name, 3), false, true);
        if (outcome == nd.a_2.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return id.o_2.a;
    }
}
