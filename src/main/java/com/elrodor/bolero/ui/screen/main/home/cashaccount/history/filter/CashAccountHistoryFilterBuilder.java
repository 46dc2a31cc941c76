package com.elrodor.bolero.ui.screen.main.home.cashaccount.history.filter;

import androidx.compose.runtime.ParcelableSnapshotMutableState;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.State;
import androidx.compose.runtime.SnapshotStateKt;

import java.util.Calendar;

/**
 * Holds each filter field as observable state. A new builder starts with every field unset, so it
 * applies no filter.
 */
public final class CashAccountHistoryFilterBuilder {
    public final ParcelableSnapshotMutableState accountFilter;
    public final State hasAmountRange$delegate;
    public final State hasDateRange$delegate;
    public final ParcelableSnapshotMutableState referenceText;
    public final ParcelableSnapshotMutableState statusFilter;
    public final ParcelableSnapshotMutableState categoryFilter;
    public final ParcelableSnapshotMutableState typeFilter;
    public final ParcelableSnapshotMutableState toDate;
    public final ParcelableSnapshotMutableState fromDate;
    public final ParcelableSnapshotMutableState minAmountText;
    public final ParcelableSnapshotMutableState maxAmountText;
    public final ParcelableSnapshotMutableState counterpartyText;

    public CashAccountHistoryFilterBuilder() {
        SnapshotMutationPolicy mutationPolicy = SnapshotStateKt.structuralEqualityPolicy();
        // The non-amount fields start as null, which means "not set". All fields share one
        // mutation policy.
        this.accountFilter = SnapshotStateKt.mutableStateOf(null, mutationPolicy);
        this.counterpartyText = SnapshotStateKt.mutableStateOf(null, mutationPolicy);
        this.referenceText = SnapshotStateKt.mutableStateOf(null, mutationPolicy);
        this.statusFilter = SnapshotStateKt.mutableStateOf(null, mutationPolicy);
        this.categoryFilter = SnapshotStateKt.mutableStateOf(null, mutationPolicy);
        this.typeFilter = SnapshotStateKt.mutableStateOf(null, mutationPolicy);
        this.toDate = SnapshotStateKt.mutableStateOf(null, mutationPolicy);
        this.fromDate = SnapshotStateKt.mutableStateOf(null, mutationPolicy);
        // The amount fields start as empty text rather than null, unlike the other fields.
        this.minAmountText = com.esotericsoftware.kryo.serializers.a_2.f("", 0L, 6, mutationPolicy);
        this.maxAmountText = com.esotericsoftware.kryo.serializers.a_2.f("", 0L, 6, mutationPolicy);
        // These are created only after every field is assigned, because FilterIndicator receives
        // this. Index 0 backs the date-range flag and index 1 the amount-range flag.
        this.hasDateRange$delegate = SnapshotStateKt.derivedStateOf(new FilterIndicator(this, 0));
        this.hasAmountRange$delegate = SnapshotStateKt.derivedStateOf(new FilterIndicator(this, 1));
    }

    /**
     * Returns null until a date has been set.
     */
    public final Calendar getFromDate() {
        return (Calendar) this.fromDate.getValue();
    }

    public final String getReferenceText() {
        return (String) this.referenceText.getValue();
    }

    public final Calendar getToDate() {
        return (Calendar) this.toDate.getValue();
    }

    public final String getCounterpartyText() {
        return (String) this.counterpartyText.getValue();
    }
}
