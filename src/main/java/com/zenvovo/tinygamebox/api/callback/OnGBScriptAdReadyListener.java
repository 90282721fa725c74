/*
 * A single callback reporting whether an ad of the given type is ready.
 */
package com.zenvovo.tinygamebox.api.callback;

public interface OnGBScriptAdReadyListener {
    void onGBAdReady(int adType, boolean isReady);
}
