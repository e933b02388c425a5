// Stand-in for Google Play services' ResultCallback: receives a PendingResult's answer.
package com.google.android.gms.common.api;

public interface ResultCallback<R> {
    void onResult(R result);
}
