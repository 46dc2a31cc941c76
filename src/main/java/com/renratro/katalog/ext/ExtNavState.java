/*
 * Declares an interface with no members, so any class may implement it.
 */
package com.renratro.katalog.ext;

public interface ExtNavState {
}
