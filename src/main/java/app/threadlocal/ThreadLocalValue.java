/*
 * Supplies per-thread values whose kind is fixed by the variant passed to the constructor.
 * ThreadLocal calls initialValue on a thread's first get, so each thread receives its own
 * instance. Variants 0 to 5 build a Random, a false flag, a 1024-char buffer, a UTC date
 * formatter, an entry registered in a shared map, or a dispatcher bound to the thread's Looper.
 */
package app.threadlocal;

import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import com.google.android.libraries.places.internal.ck;
import com.google.android.libraries.places.internal.g60;
import com.google.android.libraries.places.internal.j;
import com.google.android.libraries.places.internal.yj;

import dispatch.ChoreographerDispatcher;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;
import java.util.WeakHashMap;

import context.Modifiers;

public final class ThreadLocalValue extends ThreadLocal {
    // Selects which per-thread value initialValue creates.
    public final int variant;

    public ThreadLocalValue(int variant) {
        this.variant = variant;
    }

    @Override // java.lang.ThreadLocal
    public final Object initialValue() {
        switch (this.variant) {
            case 0:
                return new Random();
            case 1:
                return Boolean.FALSE;
            case 2:
                // Each thread gets its own buffer, so two threads never write into the same array.
                return new char[1024];
            case 3:
                ThreadLocalValue threadLocalValue = yj.a;
                // SimpleDateFormat keeps mutable state, so each thread gets its own instance. The
                // English locale and UTC zone give the same output whatever the device's settings
                // are.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
                TimeZone timeZone = TimeZone.getTimeZone("UTC");
                GregorianCalendar gregorianCalendar = new GregorianCalendar(timeZone);
                // Moving the Gregorian change to the earliest possible date makes the calendar
                // Gregorian for every date, with no switch to Julian rules.
                gregorianCalendar.setGregorianChange(new Date(Long.MIN_VALUE));
                simpleDateFormat.setCalendar(gregorianCalendar);
                return simpleDateFormat;
            case 4:
                Thread.currentThread();
                // ck.j is set to the main looper's thread only on first use, and later calls reuse
                // that value.
                if (ck.j == null) {
                    ck.j = Looper.getMainLooper().getThread();
                }
                j entry = new j();
                entry.a = false;
                entry.b = null;
                Thread currentThread = Thread.currentThread();
                WeakHashMap weakHashMap = g60.b;
                // The map is shared by all threads, so the put locks on it. Its weak keys let an
                // entry go once its thread is no longer reachable.
                synchronized (weakHashMap) {
                    weakHashMap.put(currentThread, entry);
                }
                return entry;
            case 5:
                Object frameSource = ChoreographerDispatcher.frameSource;
                Choreographer choreographer = Choreographer.getInstance();
                Looper myLooper = Looper.myLooper();
                // Throws on a thread without a Looper, such as a plain worker thread, because the
                // Handler must be bound to a Looper.
                if (myLooper == null) {
                    throw new IllegalStateException("no Looper on this thread");
                }
                // An async Handler's messages are not held back by synchronization barriers in the
                // looper's queue.
                Handler handler = Handler.createAsync(myLooper);
                ChoreographerDispatcher uiDispatcher = new ChoreographerDispatcher(choreographer, handler);
                return Modifiers.create(uiDispatcher, uiDispatcher.dispatcher);
            default:
                // Any variant outside 0 to 5 yields a boxed 0L.
                return 0L;
        }
    }
}
