// Stand-in for the game service's result callback (not served by any registry).
package com.google.android.gms.common.api;

public interface ResultCallback<R> {

    void onResult(R result);
}
