// Stand-in for the game service's call status (not served by any registry).
package com.google.android.gms.common.api;

public interface Status {

    boolean isSuccess();
}
