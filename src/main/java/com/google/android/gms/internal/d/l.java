/*
 * Rebuilds an h.b.a_2 from a Parcel: reads tagged fields until the end from b(parcel), storing
 * ints for ids 1 to 3 and the set of ids seen, and throws a_2 if reading ends past end.
 */
package com.google.android.gms.internal.d;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashSet;
import java.util.Set;

public final class l implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = com.google.android.gms.common.internal.a.b.b(parcel);
        // An id seen twice overwrites its value but keeps one set entry; with no fields the set is
        // empty and all ints stay 0.
        Set<Integer> hashSet = new HashSet<>();
        int field1 = 0;
        int field2 = 0;
        int field3 = 0;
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
                case 2:
                    field2 = com.google.android.gms.common.internal.a.b.d(parcel, header);
                    hashSet.add(2);
                    continue;
                // The last id has an empty case, so it leaves the switch to the read below; all
                // other cases end in continue.
                case 3:
            }
            field3 = com.google.android.gms.common.internal.a.b.d(parcel, header);
            hashSet.add(3);
        }
        if (parcel.dataPosition() != end) {
            StringBuilder stringBuilder = new StringBuilder(37);
            stringBuilder.append("Overread allowed size end=").append(end);
            throw new com.google.android.gms.common.internal.a.b.a_2(stringBuilder.toString(), parcel);
        }
        return new h.b.a_2(hashSet, field1, field2, field3);
    }

    @Override
    public final Object[] newArray(int size) {
        return new h.b.a_2[size];
    }
}
