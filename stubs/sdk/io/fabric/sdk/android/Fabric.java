// Stand-in for the crash-reporting service's Fabric entry point, written from its one caller in this
// project: it starts nothing and sends nothing.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    public static void with(Context context, Object... kits) {
    }
}
