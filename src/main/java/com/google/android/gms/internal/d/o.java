/*
 * Rebuilds an h.d from a Parcel: id 1 holds an int and ids 2 to 7 hold Strings, read in a loop
 * that runs to the end from b(parcel). The set of ids seen goes to the constructor with the
 * values, and reading past end throws a_2.
 */
package com.google.android.gms.internal.d;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashSet;
import java.util.Set;

public final class o implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = com.google.android.gms.common.internal.a.b.b(parcel);
        // Fields can arrive in any order; the set shows which of ids 1 to 7 came, since a missing
        // String stays null and a missing int stays 0.
        Set<Integer> hashSet = new HashSet<>();
        String field2 = null;
        String field3 = null;
        String field4 = null;
        String field5 = null;
        int field1 = 0;
        String field6 = null;
        String field7 = null;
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
                    field2 = com.google.android.gms.common.internal.a.b.k(parcel, header);
                    hashSet.add(2);
                    continue;
                case 3:
                    field3 = com.google.android.gms.common.internal.a.b.k(parcel, header);
                    hashSet.add(3);
                    continue;
                case 4:
                    field4 = com.google.android.gms.common.internal.a.b.k(parcel, header);
                    hashSet.add(4);
                    continue;
                case 5:
                    field5 = com.google.android.gms.common.internal.a.b.k(parcel, header);
                    hashSet.add(5);
                    continue;
                case 6:
                    field6 = com.google.android.gms.common.internal.a.b.k(parcel, header);
                    hashSet.add(6);
                    continue;
                // The empty last case exits the switch so id 7 is read by the lines after it; ids
                // 1 to 6 and unknown ids continue.
                case 7:
            }
            field7 = com.google.android.gms.common.internal.a.b.k(parcel, header);
            hashSet.add(7);
        }
        if (parcel.dataPosition() != end) {
            StringBuilder stringBuilder = new StringBuilder(37);
            stringBuilder.append("Overread allowed size end=").append(end);
            throw new com.google.android.gms.common.internal.a.b.a_2(stringBuilder.toString(), parcel);
        }
        // Arguments follow id order 1 to 7, so the int comes before the six Strings even though it
        // is declared after them.
        return new h.d(hashSet, field1, field2, field3, field4, field5, field6, field7);
    }

    @Override
    public final Object[] newArray(int size) {
        // A new array of the given length, every slot null.
        return new h.d[size];
    }
}
