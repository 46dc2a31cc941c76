/*
 * Holds the cash account history filter values as Compose snapshot state and derives from them
 * whether a date range or an amount range is set and how many filters are active. UI code reads
 * and writes the MutableState fields directly, and the getters unwrap their current values. The
 * derived states read the same snapshot state, so they recompute when a filter they depend on
 * changes; the constructor therefore creates every source state before the derived ones.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.history.filter;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.State;
import androidx.compose.runtime.SnapshotStateKt;

import androidx.compose.ui.text.input.TextFieldValue;

import java.util.Calendar;

public final class CashAccountHistoryFilterBuilder {
    public final MutableState<String> accountFilter;
    public final State<Boolean> hasAmountRange$delegate;
    public final State<Boolean> hasDateRange$delegate;
    public final State<Integer> activeFilterCount;
    public final MutableState<String> referenceText;
    public final MutableState<String> statusFilter;
    public final MutableState<Double> categoryFilter;
    public final MutableState<Double> typeFilter;
    public final MutableState<Calendar> toDate;
    public final MutableState<Calendar> fromDate;
    public final MutableState<TextFieldValue> minAmountText;
    public final MutableState<TextFieldValue> maxAmountText;
    public final MutableState<String> counterpartyText;

    public CashAccountHistoryFilterBuilder() {
        // Structural equality means writing a value equal to the current one does not count as a
        // change, so it triggers no recomposition.
        SnapshotMutationPolicy mutationPolicy = SnapshotStateKt.structuralEqualityPolicy();
        this.accountFilter = SnapshotStateKt.mutableStateOf(null, mutationPolicy);
        this.counterpartyText = SnapshotStateKt.mutableStateOf(null, mutationPolicy);
        this.referenceText = SnapshotStateKt.mutableStateOf(null, mutationPolicy);
        this.statusFilter = SnapshotStateKt.mutableStateOf(null, mutationPolicy);
        this.categoryFilter = SnapshotStateKt.mutableStateOf(null, mutationPolicy);
        this.typeFilter = SnapshotStateKt.mutableStateOf(null, mutationPolicy);
        this.toDate = SnapshotStateKt.mutableStateOf(null, mutationPolicy);
        this.fromDate = SnapshotStateKt.mutableStateOf(null, mutationPolicy);
        // Both amount fields start as empty text, which the amount-range check below treats as
        // unset.
        this.minAmountText = com.esotericsoftware.kryo.serializers.SharedSteps.textFieldState("", 0L, 6, mutationPolicy);
        this.maxAmountText = com.esotericsoftware.kryo.serializers.SharedSteps.textFieldState("", 0L, 6, mutationPolicy);
        // True when either end is set: fromDate set and toDate null still gives true. Reads go
        // through the getters, so both date states are tracked.
        this.hasDateRange$delegate = SnapshotStateKt.derivedStateOf(() -> getFromDate() != null || getToDate() != null);
        // True when either bound has text, e.g. min "" and max "50" gives true; only empty text
        // counts as unset.
        this.hasAmountRange$delegate = SnapshotStateKt.derivedStateOf(() -> !minAmountText.getValue().getText().isEmpty() || !maxAmountText.getValue().getText().isEmpty());
        // Counting is done by FilterIndicator, which receives this builder after every other field
        // is assigned.
        this.activeFilterCount = SnapshotStateKt.derivedStateOf(new FilterIndicator(this));
    }

    public final State<Boolean> getHasAmountRange() {
        return this.hasAmountRange$delegate;
    }

    public final State<Boolean> getHasDateRange() {
        return this.hasDateRange$delegate;
    }

    public final Calendar getFromDate() {
        return this.fromDate.getValue();
    }

    public final String getReferenceText() {
        return this.referenceText.getValue();
    }

    public final Calendar getToDate() {
        return this.toDate.getValue();
    }

    public final String getCounterpartyText() {
        return this.counterpartyText.getValue();
    }
}
