/*
 * Rebuilds an h.c from a Parcel: an int for id 1, a String for id 2 and the set of ids read,
 * looping until the end from b(parcel) and throwing a_2 if reading ends past it.
 */
package com.google.android.gms.internal.d;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashSet;
import java.util.Set;

public final class n implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = com.google.android.gms.common.internal.a.b.b(parcel);
        Set<Integer> hashSet = new HashSet<>();
        String field2 = null;
        int field1 = 0;
        while (parcel.dataPosition() < end) {
            int header = com.google.android.gms.common.internal.a.b.a(parcel);
            switch (com.google.android.gms.common.internal.a.b.a(header)) {
                default:
                    com.google.android.gms.common.internal.a.b.b(parcel, header);
                    continue;
                case 1:
                    field1 = com.google.android.gms.common.internal.a.b.d(parcel, header);
                    hashSet.add(1);
                    continue;
                // Id 2 falls out of this empty case to the String read after the switch; id 1 and
                // unknown ids continue.
                case 2:
            }
            field2 = com.google.android.gms.common.internal.a.b.k(parcel, header);
            hashSet.add(2);
        }
        if (parcel.dataPosition() != end) {
            StringBuilder stringBuilder = new StringBuilder(37);
            // 37 is only the builder's starting capacity; it grows to fit the end value.
            stringBuilder.append("Overread allowed size end=").append(end);
            throw new com.google.android.gms.common.internal.a.b.a_2(stringBuilder.toString(), parcel);
        }
        return new h.c(hashSet, field1, field2);
    }

    @Override
    public final Object[] newArray(int size) {
        return new h.c[size];
    }
}
