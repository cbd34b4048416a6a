/*
 * Builds the client for this API: a() reports 2, and the factory method wraps context, looper,
 * settings and callbacks into a plus.internal.c, passing an e built from the settings, the strings
 * in plusOptions.a and the package name.
 */
package com.google.android.gms.plus;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.internal.g;
import com.google.android.gms.common.util.r;
import com.google.android.gms.plus.internal.PlusCommonExtras;

final class f extends com.google.android.gms.common.api.a_2.a_3 {
    @Override
    public final int a() {
        return 2;
    }

    @Override
    public final com.google.android.gms.common.api.a_2.f a(Context context, Looper looper, g settings, Object options, com.google.android.gms.common.api.f.b callbacks, com.google.android.gms.common.api.f.c failedListener) {
        c.a_2 plusOptions = (c.a_2) options;
        // Null options are replaced by a new c.a_2 before plusOptions.a is read.
        if (plusOptions == null)
            plusOptions = new c.a_2();
        return new com.google.android.gms.plus.internal.c(context, looper, settings, new com.google.android.gms.plus.internal.e(settings.b().name, r.a(settings.e()), plusOptions.a.toArray(new String[0]), new String[0], context.getPackageName(), context.getPackageName(), null, new PlusCommonExtras()), callbacks, failedListener);
    }
}
