/*
 * Orders ProgressBarValue objects by their value field, using Comparisons.compareValues. Because
 * the Comparator is raw, passing any other element type fails with a ClassCastException.
 */
package com.elrodor.bolero.ui.catalog;

import util.Comparisons;

import com.elrodor.bolero.ui.component.common.progress.ProgressBarValue;

import java.util.Comparator;

public final class ProgressBarValueComparator<T> implements Comparator {
    @Override
	public final int compare(Object first, Object second) {
        return Comparisons.compareValues(((ProgressBarValue) first).value, ((ProgressBarValue) second).value);
    }
}
