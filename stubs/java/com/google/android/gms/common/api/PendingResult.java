// Stand-in for Google Play services' PendingResult: the answer of a call, handed to its callback
// on the main thread.
package com.google.android.gms.common.api;

public abstract class PendingResult<R> {
    public abstract void setResultCallback(ResultCallback<? super R> callback);
}
