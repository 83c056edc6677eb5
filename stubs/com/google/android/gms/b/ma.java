/* Stand-in for Play services' API call base; the calls themselves are made by ne's caller. */
package com.google.android.gms.b;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.g;

public class ma {

    public abstract static class a<R extends g, A extends com.google.android.gms.common.api.a.c> {
        /** The result id, or null. */
        public abstract Integer a();

        /** The key of the client that the call is bound to. */
        public abstract com.google.android.gms.common.api.a.d<A> b();

        public abstract void d();

        /** Whether the call is ready. */
        public abstract boolean f();

        /** Cancels the call. */
        public abstract void g();

        public abstract boolean h();

        /** Sets the callback that the call runs once it is consumed. */
        abstract void a(ne.b consumed);

        /** Fails the call with the given status. */
        public abstract void d(Status status);
    }
}
