/* Stand-in for Play services' API description: client type c, client key d, client f. */
package com.google.android.gms.common.api;

import android.os.IBinder;

public final class a {

    public interface c {
    }

    public static final class d<C extends c> {
    }

    public interface f {
        IBinder j();
    }
}
