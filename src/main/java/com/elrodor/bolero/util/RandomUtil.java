package com.elrodor.bolero.util;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collection;

import kotlin.collections.g_2;
import kotlin.collections.j_2;
import kotlin.collections.k_2;
import kotlin.ranges.CharRange;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntProgressionIterator;
import kotlin.ranges.IntRange;
import kotlin.text.i_2;

public final class RandomUtil {
    public static final ArrayList alphanumericChars;
    public static final RandomUtil INSTANCE = new RandomUtil();

    static {
        CharRange lowercase = new CharRange('a', 'z');
        CharRange uppercase = new CharRange('A', 'Z');
        ArrayList letters;
        if ((Object) lowercase instanceof Collection) {
            letters = k_2.r0((Collection) (Object) lowercase, uppercase);
        } else {
            letters = new ArrayList();
            j_2.R(letters, lowercase);
            j_2.R(letters, uppercase);
        }
        // The alphabet is a–z, then A–Z, then 0–9: 26 + 26 + 10 = 62 characters, indexed 0 to 61.
        alphanumericChars = k_2.r0(letters, new CharRange('0', '9'));
    }

    private RandomUtil() {
    }

    public static String randomAlphanumeric() {
        // The range 1..8 only sets the count. Eight indices are drawn, each from 0 to 61.
        IntProgression intRange = new IntRange(1, 8, 1);
        ArrayList arrayList = new ArrayList(g_2.P(intRange, 10));
        IntProgressionIterator intProgressionIterator = intRange.iterator();
        while (intProgressionIterator.r0) {
            intProgressionIterator.a();
            // A new SecureRandom is created for every character drawn.
            arrayList.add(Integer.valueOf(new SecureRandom().nextInt(alphanumericChars.size())));
        }
        ArrayList arrayList2 = new ArrayList(g_2.P(arrayList, 10));
        for (Object index : arrayList) {
            arrayList2.add(alphanumericChars.get(((Number) index).intValue()));
        }
        // The characters are joined with no separator, so the result is always exactly 8
        // characters long.
        return k_2.j0(arrayList2, "", null, null, null, 62);
    }

    public static String randomDigits() {
        // The bound is 10^3 - 1 = 999, so the drawn number is 0 to 998 before h0 is applied with
        // 3.
        return i_2.h0(3, String.valueOf(new SecureRandom().nextInt(((int) Math.pow(10.0d, 3)) - 1)));
    }
}
