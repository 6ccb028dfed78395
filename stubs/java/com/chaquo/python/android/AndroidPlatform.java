// Stand-in for Chaquopy's com.chaquo.python.android.AndroidPlatform (not the real runtime):
// only the constructor ProxyBridge calls; the context is not used.
package com.chaquo.python.android;

import android.content.Context;

public class AndroidPlatform {
    public AndroidPlatform(Context context) {
    }
}
