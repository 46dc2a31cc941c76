/*
 * Seventeen independent static methods each turn a fixed int table into text: a loop writes one
 * byte per table entry, applying that method's own per-index arithmetic, and the byte array is
 * then wrapped in a String. No state is shared between methods, so they can be called in any order
 * and as often as needed. Each call rebuilds its table and byte array, so results are equal in
 * content but not the same object.
 */
package com.cyvevex;

/** Each method decodes an encoded string from its int array. */
public class EncodedStrings {
    public static String a() {
        final int arr[] = {105,156,171,166};
        // The length is written out and must equal arr.length: a larger value would throw
        // ArrayIndexOutOfBoundsException, and a smaller one would silently drop trailing entries.
        final byte[] ben = new byte[4];
        for(int i=0; i<ben.length; i++) {
            // Subtracts a fixed offset of 59; the byte cast keeps only the low 8 bits, so any
            // result outside 0 to 255 wraps.
            ben[i] = (byte) (arr[i] - 59);
        }
        // new String(byte[]) decodes with the platform default charset, so bytes above 127 may
        // read differently on another platform.
        return new String(ben);
    }
    public static String b() {
        final int arr[] = {47,99,113,106,108,113,110,105};
        final byte[] ben = new byte[8];
        for(int i=0; i<ben.length; i++) {
            // Subtraction binds tighter than XOR, so this is (arr[i] - i) ^ i; at i = 2 a value v
            // becomes (v - 2) ^ 2.
            ben[i] = (byte) (arr[i] - i ^ i);
        }
        return new String(ben);
    }
    public static String c() {
        final int arr[] = {47,83,113,114,120,73,107,123,109,108,126,116,123,123,61,80,126,117,132,130,125,121,69,122,135,134,135,124,138,129,145,78,131,144,143,144,133,147,138};
        final byte[] ben = new byte[39];
        for(int i=0; i<ben.length; i++) {
            // The offset grows with the position: entry 0 is kept as is and entry 9 loses 9.
            ben[i] = (byte) (arr[i] - i);
        }
        return new String(ben);
    }
    public static String d() {
        final int arr[] = {199,234,7,7,12,220,253,12,253,251,12,1,7,6,199,217,6,252,10,7,1,252,199,252,1,10,253,251,12,7,10,1,253,11,199,10,253,249,252,249,250,4,253,199,8,249,12,0};
        final byte[] ben = new byte[48];
        for(int i=0; i<ben.length; i++) {
            // Adding 104 can push a sum past 255; the cast keeps the low 8 bits, so a sum of 300
            // would become 44.
            ben[i] = (byte) (arr[i] + 104);
        }
        return new String(ben);
    }
    public static String e() {
        final int arr[] = {47,82,111,111,116,68,101,116,101,99,116,105,111,110,47,65,110,100,114,111,105,100,47,100,105,114,101,99,116,111,114,105,101,115,47,119,114,105,116,97,98,108,101,47,112,97,116,104};
        final byte[] ben = new byte[48];
        for(int i=0; i<ben.length; i++) {
            // No transform is applied; each entry is narrowed straight to a byte.
            ben[i] = (byte) (arr[i]);
        }
        return new String(ben);
    }
    public static String f() {
        final int arr[] = {47,83,109,108,112,65,99,115,109,106,126,98,99,99,33,78,126,117,96,124,125,113,57,113,113,117,127,104,51,109,127,107,72};
        final byte[] ben = new byte[33];
        for(int i=0; i<ben.length; i++) {
            // XOR with the index is its own inverse, so applying the same step to the output would
            // give back the table.
            ben[i] = (byte) (arr[i] ^ i);
        }
        return new String(ben);
    }
    public static String g() {
        final int arr[] = {47,90,127,135,148,108,149,172,165,171,196,193,207,214,159,185,238,236,3,0,10,13,223,26,49,57,61,66,68,74,101,98,104,119,132,64,143,138,158,158};
        final byte[] ben = new byte[40];
        for(int i=0; i<ben.length; i++) {
            // The nested shifts rotate the low 8 bits right by 2 and then by 1, three places in
            // all, before the index is subtracted; the cast keeps the low 8 bits of the
            // difference.
            ben[i] = (byte) ((((((arr[i] & 0xff) >> 2 | arr[i] << 6) & 0xff) >> 1 | ((arr[i] & 0xff) >> 2 | arr[i] << 6) << 7) & 0xff) - i);
            // Rotates left by 3, mirroring the rotation above. The & 0xff before >> 5 matters
            // because ben[i] is a signed byte: without it a negative value would shift ones into
            // the kept bits.
            ben[i] = (byte) (((ben[i] & 0xff) >> 5 | ben[i] << 3) & 0xff);
        }
        return new String(ben);
    }
    public static String h() {
        final int arr[] = {47,82,111,111,116,68,101,116,101,99,116,105,111,110,47,65,110,100,114,111,105,100,47,112,101,114,109,105,115,115,105,111,110,115,47,110,97,109,101};
        final byte[] ben = new byte[39];
        for(int i=0; i<ben.length; i++) {
            ben[i] = (byte) (arr[i]);
        }
        return new String(ben);
    }
    public static String i() {
        final int arr[] = {47,82,111,111,116,68,101,116,101,99,116,105,111,110,47,65,110,100,114,111,105,100,47,112,114,111,99,101,115,115,101,115,47,110,97,109,101};
        final byte[] ben = new byte[37];
        for(int i=0; i<ben.length; i++) {
            ben[i] = (byte) (arr[i]);
        }
        return new String(ben);
    }
    public static String j() {
        final int arr[] = {103,100,114};
        final byte[] ben = new byte[3];
        for(int i=0; i<ben.length; i++) {
            // Adds the index, so the offset grows by one per position.
            ben[i] = (byte) (arr[i] + i);
        }
        return new String(ben);
    }
    public static String k() {
        final int arr[] = {134,216,217,197,206};
        final byte[] ben = new byte[5];
        for(int i=0; i<ben.length; i++) {
            // XOR is associative, so the index mask and the fixed mask 169 are removed in a single
            // step, in either order.
            ben[i] = (byte) (arr[i] ^ i ^ 169);
        }
        return new String(ben);
    }
    public static String l() {
        final int arr[] = {47,112,114,111,99,47};
        final byte[] ben = new byte[6];
        for(int i=0; i<ben.length; i++) {
            ben[i] = (byte) (arr[i]);
        }
        return new String(ben);
    }
    public static String m() {
        final int arr[] = {64,99,128,128,133,85,118,133,118,116,133,122,128,127,64,82,127,117,131,128,122,117,64,129,131,128,129,118,131,133,122,118,132,64,127,114,126,118};
        final byte[] ben = new byte[38];
        for(int i=0; i<ben.length; i++) {
            // Subtracts a fixed offset of 17.
            ben[i] = (byte) (arr[i] - 17);
        }
        return new String(ben);
    }
    public static String n() {
        final int arr[] = {47,83,113,114,120,73,107,123,109,108,126,116,123,123,61,79,134,118,132,134,125,132,132};
        final byte[] ben = new byte[23];
        for(int i=0; i<ben.length; i++) {
            ben[i] = (byte) (arr[i] - i);
        }
        return new String(ben);
    }
    public static String o() {
        final int arr[] = {186,182,193,172,184,183,197,252,188,177,255,147,174,181,189,205,198,156,187,199,191,211,191,198,202,215,194};
        final byte[] ben = new byte[27];
        for(int i=0; i<ben.length; i++) {
            // Precedence makes this (arr[i] - i) ^ 219: the index is subtracted first, then the
            // fixed mask applied.
            ben[i] = (byte) (arr[i] - i ^ 219);
        }
        return new String(ben);
    }
    public static String p() {
        final int arr[] = {60,15,252,252,245,37,6,245,6,0,245,250,252,251,60,34,251,5,239,252,250,5,60,240,234,240,245,6,254,17,239,252,241,6,239,245,250,6,240,32,252,251,245,6,251,245,240,60,241,239,252,241,6,239,245,234};
        final byte[] ben = new byte[56];
        for(int i=0; i<ben.length; i++) {
            // Addition binds tighter than XOR, so 25 is added before the mask 122 is applied.
            ben[i] = (byte) (arr[i] + 25 ^ 122);
        }
        return new String(ben);
    }
    public static String q() {
        final int arr[] = {31,229,159,159,169,201,139,169,139,135,169,147,159,157,31,195,157,137,165,159,147,137,31,167,179,167,169,139,155,225,165,159,161,139,165,169,147,139,167,31,161,165,159,161,139,165,169,179};
        final byte[] ben = new byte[48];
        for(int i=0; i<ben.length; i++) {
            // Rotates the low 8 bits right by one, moving bit 0 to bit 7, and then XORs with 160.
            ben[i] = (byte) ((((arr[i] & 0xff) >> 1 | arr[i] << 7) & 0xff) ^ 160);
        }
        return new String(ben);
    }
}
