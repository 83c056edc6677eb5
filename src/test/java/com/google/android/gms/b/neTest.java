/*
 * Unit tests that drive ne with Call objects, each of which returns a fixed result id and
 * readiness and records the consumer, status and cancellation it is given. Every ne is built with
 * KEY and a lambda that returns the given binder, which may be null. The tests expect a callback
 * to run only once no call is pending. They check what a() does to ready, live, binderless and
 * dying calls, and that b() gives every held call status code 8 while keeping them, with c()
 * reporting whether any held call is not ready.
 */
package com.google.android.gms.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.a;
import com.google.android.gms.common.api.g;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class neTest {
    /**
     * One key that every Call reports from b() and every ne in these tests is built with.
     */
    private static final a.d<a.c> KEY = new a.d<>();

    /** A call as ne's caller makes one: it records what ne does to it. */
    private static class Call extends ma.a<g, a.c> {
        /**
         * resultId and ready are the fixed answers to a() and f(). consumed, status and cancelled
         * record what ne hands in.
         */
        final Integer resultId;
        final boolean ready;
        ne.b consumed;
        Status status;
        boolean cancelled;

        Call(Integer resultId, boolean ready) {
            this.resultId = resultId;
            this.ready = ready;
        }

        void consume() {
            // Passes this call to the consumer that ne set through a(ne.b), which stands in for
            // the call completing. It throws NullPointerException if no consumer was set.
            consumed.a(this);
        }

        @Override public Integer a() { return resultId; }
        @Override public a.d<a.c> b() { return KEY; }
        @Override public void d() { }
        @Override public boolean f() { return ready; }
        @Override public void g() { cancelled = true; }
        @Override public boolean h() { return true; }
        /**
         * A package-private method can only be overridden from ma's own package, which this test
         * shares.
         */
        @Override void a(ne.b consumed) { this.consumed = consumed; }
        @Override public void d(Status status) { this.status = status; }
    }

    private static ne tracker(IBinder binder) {
        // ne asks this lambda for the binder, so passing null covers the case with no binder.
        return new ne(KEY, () -> binder);
    }

    @Test
    public void callbackRunsOnceNoCallIsPending() {
        ne tracker = tracker(null);
        List<String> runs = new ArrayList<>();
        // With nothing pending, the callback runs at once.
        tracker.a(() -> runs.add("empty"));
        assertEquals(List.of("empty"), runs);

        Call first = new Call(1, false);
        Call second = new Call(2, false);
        tracker.a(first);
        tracker.a(second);
        // Added while two calls are pending, the callback must wait for both. runs is unchanged
        // after the first is consumed and gains "drained" after the second.
        tracker.a(() -> runs.add("drained"));
        first.consume();
        assertEquals(List.of("empty"), runs);
        second.consume();
        assertEquals(List.of("empty", "drained"), runs);
    }

    @Test
    public void releaseHandsReadyAndLiveCallsAHandler() {
        ne tracker = tracker(new Binder());
        Call ready = new Call(1, true);
        Call alive = new Call(2, false);
        Call noResult = new Call(null, false);
        tracker.a(ready);
        tracker.a(alive);
        tracker.a(noResult);
        // With a live binder, release empties the list and gives the ready call and the live call
        // a consumer without cancelling either.
        tracker.a();
        assertTrue(tracker.a.isEmpty());
        assertTrue(ready.consumed != null && alive.consumed != null);
        assertFalse(ready.cancelled || alive.cancelled);
    }

    @Test
    public void releaseCancelsCallsWithoutBinderAndGoesOn() {
        // No binder, and a binder that dies before the call can link to it.
        IBinder dying = (IBinder) Proxy.newProxyInstance(IBinder.class.getClassLoader(),
                new Class<?>[] {IBinder.class}, (binder, method, args) -> {
                    // The proxy throws RemoteException from linkToDeath, answers true to
                    // isBinderAlive and returns false for any other method.
                    if (method.getName().equals("linkToDeath")) {
                        throw new RemoteException();
                    }
                    return method.getName().equals("isBinderAlive");
                });
        // In both cases every held call must be cancelled and the list cleared, so a failing call
        // does not stop the loop over the rest.
        for (IBinder binder : new IBinder[] {null, dying}) {
            ne tracker = tracker(binder);
            Call first = new Call(1, false);
            Call second = new Call(2, false);
            tracker.a(first);
            tracker.a(second);
            tracker.a();
            assertTrue(first.cancelled && second.cancelled);
            assertTrue(tracker.a.isEmpty());
        }
    }

    @Test
    public void failAllGivesStatus8AndKeepsCalls() {
        ne tracker = tracker(null);
        Call ready = new Call(1, true);
        tracker.a(ready);
        // c() is false while the only held call is ready, and it becomes true once a not-ready
        // call is added.
        assertFalse(tracker.c());
        Call waiting = new Call(2, false);
        tracker.a(waiting);
        assertTrue(tracker.c());

        // b() sets a Status with code 8 on each held call, but unlike a() it leaves both calls in
        // the list.
        tracker.b();
        assertEquals(8, ready.status.getStatusCode());
        assertEquals(8, waiting.status.getStatusCode());
        assertEquals(2, tracker.a.size());
    }
}
