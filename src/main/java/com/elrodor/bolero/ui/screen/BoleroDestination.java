/*
 * Empty abstract base type with no members or behavior of its own.
 */
package com.elrodor.bolero.ui.screen;

public abstract class BoleroDestination {
}
