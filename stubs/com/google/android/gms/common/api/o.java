/* Stand-in for Play services' client that drops a call's result by its id. */
package com.google.android.gms.common.api;

public interface o {
    void a(Integer resultId);
}
