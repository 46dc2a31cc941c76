/*
 * Declares an interface with no members, so any class may implement it.
 */
package com.renratro.katalog.dsl;

public interface GroupScope {
}
