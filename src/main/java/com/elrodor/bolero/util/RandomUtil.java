/*
 * Produces random strings using java.security.SecureRandom: eight-character strings over a
 * 62-symbol alphabet built once at class load, and three-digit strings with leading zeros. Both
 * methods are static and share only the alphabet list.
 */
package com.elrodor.bolero.util;

import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collection;

import kotlin.ranges.CharRange;
import kotlin.ranges.IntProgression;
import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;

public final class RandomUtil {
    public static final ArrayList alphanumericChars;
    public static final RandomUtil INSTANCE = new RandomUtil();

    static {
        CharRange lowercase = new CharRange('a', 'z');
        CharRange uppercase = new CharRange('A', 'Z');
        ArrayList letters;
        // Both branches yield the lowercase letters followed by the uppercase ones, so the
        // alphabet order does not depend on which branch runs.
        if ((Object) lowercase instanceof Collection) {
            letters = (ArrayList) CollectionsKt.plus((Collection) (Object) lowercase, uppercase);
        } else {
            letters = new ArrayList();
            CollectionsKt.addAll(letters, lowercase);
            CollectionsKt.addAll(letters, uppercase);
        }
        // The alphabet is ordered a-z, A-Z, 0-9, giving 26 + 26 + 10 = 62 symbols: index 0 is 'a',
        // 26 is 'A', 52 is '0' and 61 is '9'.
        alphanumericChars = (ArrayList) CollectionsKt.plus(letters, new CharRange('0', '9'));
    }

    private RandomUtil() {
    }

    /**
     * Draws one index per step of the range 1..8, then maps each index to its symbol, so the
     * result always has exactly eight characters.
     */
    public static String randomAlphanumeric() {
        IntProgression intRange = new IntRange(1, 8);
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(intRange, 10));
        IntIterator intProgressionIterator = intRange.iterator();
        while (intProgressionIterator.hasNext()) {
            intProgressionIterator.nextInt();
            // A new SecureRandom is made for each draw; the bound of 62 keeps every index inside
            // the list.
            arrayList.add(Integer.valueOf(new SecureRandom().nextInt(alphanumericChars.size())));
        }
        ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
        for (Object index : arrayList) {
            arrayList2.add(alphanumericChars.get(((Number) index).intValue()));
        }
        // Empty separator, prefix and postfix join the symbols directly, and the limit -1 turns
        // truncation off, so the "..." marker never appears.
        return CollectionsKt.joinToString(arrayList2, "", "", "", -1, "...", null);
    }

    /**
     * For example a draw of 7 becomes "007" and 42 becomes "042", while 999 stays unchanged.
     */
    public static String randomDigits() {
        // The bound is 10^3 = 1000, so the drawn number is 0 to 999 before it is padded to
        // 3 digits.
        return StringsKt.padStart(String.valueOf(new SecureRandom().nextInt((int) Math.pow(10.0d, 3))), 3, '0');
    }
}
