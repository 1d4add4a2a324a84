// Stand-in for Fresco's entry point: Fresco's own image pipeline needs a native library and a class
// SDK 35 lacks, so the stand-in SimpleDraweeView loads each image itself and there is nothing to set up.
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

public final class Fresco {
    private Fresco() {
    }

    public static void initialize(Context context) {
    }
}
