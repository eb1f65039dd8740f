/*
 * Holds the account's coin balance and carries it through a Parcel. The Parcel constructor must
 * read values in the same order that writeToParcel writes them, or fields would be swapped once
 * more are added.
 */
package com.raldador.youzi.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The user's account (cash/out/account). TaskManager caches it in MMKV under "account", so it is
 * Parcelable.
 */
public class Account implements Parcelable {
    // 红包币余额
    private Double currency;

    protected Account(Parcel in) {
        // readValue gives back null when null was written, so an unknown balance stays null after
        // a round trip.
        currency = (Double) in.readValue(Double.class.getClassLoader());
    }

    public Double getCurrency() {
        return currency;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(currency);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Account> CREATOR = new Creator<Account>() {
        @Override
        public Account createFromParcel(Parcel in) {
            return new Account(in);
        }

        @Override
        public Account[] newArray(int size) {
            return new Account[size];
        }
    };
}
