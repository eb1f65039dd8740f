package com.seldenix.ssp.ad.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Encodes a bid price for the __AUCTION_PRICE__ macro of a notice url (url-safe Base64).
 */
public class AuctionPriceEncoder {
    public static String encode(String price) {
        if (price == null) {
            price = "";
        }
        return Base64.encodeToString(price.getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
