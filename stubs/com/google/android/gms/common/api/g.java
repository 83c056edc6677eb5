/* Stand-in for Play services' result type of an API call. */
package com.google.android.gms.common.api;

public interface g {
}
