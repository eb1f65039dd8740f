/*
 * Null-tolerant string helpers: an emptiness check and UTF-8 URL encoding.
 */
package com.seldenix.ssp.ad.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class StringUtils {
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /**
     * URL-encodes the text (UTF-8); null gives "".
     */
    public static String encode(String text) {
        if (text == null) {
            return "";
        }
        try {
            // Form encoding: a space becomes "+", e.g. "a b&c" gives "a+b%26c".
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Java always supports UTF-8, so returning the raw text is only a formal fallback.
            return text;
        }
    }
}
