/*
 * Final class with a private constructor and no other members.
 */
package com.cyvevex;

public final class R_2 {
    private R_2() {
    }
}
