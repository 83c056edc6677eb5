/*
 * Keeps a weak, synchronized set of ma.a objects, each registered through the generic a(...) that
 * also hands it the onConsumed callback. onConsumed removes its argument and, when that empties
 * the set, fires the onEmpty callback registered through a(c). a() sweeps the set, releasing
 * entries against their client's binder through release and CleanupHandler. b() passes each entry
 * to d with a Status of code 8, and c() reports whether any entry has f() false.
 */
package com.google.android.gms.b;

import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import java.io.PrintWriter;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class ne {

    /**
     * toArray with this zero-length array yields a fresh snapshot, so the sweeps can remove from
     * the set while looping.
     */
    private static final ma.a<?, ?>[] NO_CALLS = new ma.a[0];

    final Set<ma.a<?, ?>> a;

    private final Map<com.google.android.gms.common.api.a.d<?>, com.google.android.gms.common.api.a.f> clients;
    private final b onConsumed;
    private c onEmpty;

    public ne(com.google.android.gms.common.api.a.d<?> api, com.google.android.gms.common.api.a.f builder) {
        // A WeakHashMap-backed set keeps an entry only while something else references it; the
        // synchronized wrapper makes each add, remove and toArray atomic.
        a = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));
        onConsumed = new b() {
            @Override
            public void a(ma.a<?, ?> call) {
                ne.this.a.remove(call);
                // no client connection is held by this tracker
                com.google.android.gms.common.api.o client = null;
                if (call.a() != null && client != null) {
                    client.a(call.a());
                }

                // onEmpty fires only on the removal that leaves the set empty, and only once a
                // callback has been registered.
                if (ne.this.onEmpty != null && ne.this.a.isEmpty()) {
                    ne.this.onEmpty.a();
                }

            }
        };
        onEmpty = null;
        clients = new android.support.v4.util.ArrayMap<>();
        clients.put(api, builder);
    }

    public ne(Map<com.google.android.gms.common.api.a.d<?>, com.google.android.gms.common.api.a.f> clients) {
        a = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));
        onConsumed = new b() {
            @Override
            public void a(ma.a<?, ?> call) {
                ne.this.a.remove(call);
                // no client connection is held by this tracker
                com.google.android.gms.common.api.o client = null;
                if (call.a() != null && client != null) {
                    client.a(call.a());
                }

                if (ne.this.onEmpty != null && ne.this.a.isEmpty()) {
                    ne.this.onEmpty.a();
                }

            }
        };
        onEmpty = null;
        // The caller's map is stored as given, so changes the caller later makes to it are seen by
        // a().
        this.clients = clients;
    }


    /**
     * When f() is true, release only attaches a CleanupHandler. When the binder is alive, it
     * attaches one and also links it for binder death. Otherwise it clears the callback with
     * a(null), calls g() and, given a client, passes the object's a() value to it.
     */
    private static void release(ma.a<?, ?> call, com.google.android.gms.common.api.o client, IBinder binder) {
        if (call.f()) {
            call.a(new CleanupHandler(call, client, binder));
        } else if (binder != null && binder.isBinderAlive()) {
            CleanupHandler handler = new CleanupHandler(call, client, binder);
            call.a(handler);

            try {
                binder.linkToDeath(handler, 0);
            } catch (RemoteException e) {
                // linkToDeath throws RemoteException when the binder has already died, so the
                // no-binder steps run at once.
                call.g();
                if (client != null) {
                    client.a(call.a());
                }
            }
        } else {
            call.a(null);
            call.g();
            if (client != null) {
                client.a(call.a());
            }
        }

    }

    /**
     * Each entry first has its callback cleared with a(null). Entries whose a() is null are
     * dropped only if h() is true; the rest get d() and are released against the binder from the
     * client stored under their b() key, then dropped.
     */
    public void a() {
        for (ma.a call : this.a.toArray(NO_CALLS)) {
            call.a(null);
            if (call.a() == null) {
                if (call.h()) {
                    this.a.remove(call);
                }
            } else {
                call.d();
                release(call, null, this.clients.get(call.b()).j());
                this.a.remove(call);
            }
        }

    }


    <A extends com.google.android.gms.common.api.a.c> void a(ma.a<? extends com.google.android.gms.common.api.g, A> call) {
        // The entry is added before onConsumed is attached, so the set already holds what the
        // callback will remove.
        this.a.add(call);
        call.a(this.onConsumed);
    }

    public void a(c callback) {
        // A callback registered while the set is empty fires at once and is also kept for the next
        // time the set empties.
        if (this.a.isEmpty()) {
            callback.a();
        }

        this.onEmpty = callback;
    }

    public void a(PrintWriter writer) {
        writer.append(" mUnconsumedApiCalls.size()=").println(this.a.size());
    }


    public void b() {
        for (ma.a call : this.a.toArray(NO_CALLS)) {
            call.d(new Status(8, "The connection to Google Play services was lost"));
        }

    }

    /**
     * Returns true at the first entry with f() false; an empty set returns false.
     */
    public boolean c() {
        for (ma.a call : this.a.toArray(NO_CALLS)) {
            if (!call.f()) {
                return true;
            }
        }

        return false;
    }

    interface c {
        void a();
    }

    interface b {
        void a(ma.a<?, ?> call);
    }

    private static class CleanupHandler implements IBinder.DeathRecipient, b {
        private final WeakReference<com.google.android.gms.common.api.o> client;
        private final WeakReference<ma.a<?, ?>> call;
        private final WeakReference<IBinder> binder;

        private CleanupHandler(ma.a<?, ?> call, com.google.android.gms.common.api.o client, IBinder binder) {
            this.client = new WeakReference<>(client);
            this.call = new WeakReference<>(call);
            this.binder = new WeakReference<>(binder);
        }

        /**
         * Each reference is read once and skipped if already cleared; unlinking stops a later
         * binder death from running cleanUp again.
         */
        private void cleanUp() {
            ma.a call = this.call.get();
            com.google.android.gms.common.api.o client = this.client.get();
            if (client != null && call != null) {
                client.a(call.a());
            }


            IBinder binder = this.binder.get();
            if (binder != null) {
                binder.unlinkToDeath(this, 0);
            }

        }

        @Override
        public void a(ma.a<?, ?> call) {
            this.cleanUp();
        }

        @Override
        public void binderDied() {
            this.cleanUp();
        }
    }
}
