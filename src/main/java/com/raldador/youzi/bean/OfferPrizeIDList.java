/*
 * Wraps one map from debris id to newly gained count so it can be stored as a Parcelable; the
 * whole map travels as a single Serializable HashMap.
 */
package com.raldador.youzi.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

/**
 * Prize ids recently offered to the user, kept in MMKV under "offerPrizeIDList".
 */
public class OfferPrizeIDList implements Parcelable {
    // 碎片 id -> 新得数量
    private HashMap<Integer, Integer> recentDebrisIdMap;

    @SuppressWarnings("unchecked")
    protected OfferPrizeIDList(Parcel in) {
        recentDebrisIdMap = (HashMap<Integer, Integer>) in.readSerializable();
    }

    /**
     * Returns the map itself, so a caller's changes show in this object and in its next
     * writeToParcel.
     */
    public HashMap<Integer, Integer> getRecentDebrisIdMap() {
        return recentDebrisIdMap;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null map is written as null and read back as null by the Parcel constructor.
        dest.writeSerializable(recentDebrisIdMap);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OfferPrizeIDList> CREATOR = new Creator<OfferPrizeIDList>() {
        @Override
        public OfferPrizeIDList createFromParcel(Parcel in) {
            return new OfferPrizeIDList(in);
        }

        @Override
        public OfferPrizeIDList[] newArray(int size) {
            return new OfferPrizeIDList[size];
        }
    };
}
