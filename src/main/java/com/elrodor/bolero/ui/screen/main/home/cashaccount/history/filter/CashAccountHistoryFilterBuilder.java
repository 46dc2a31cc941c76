package com.elrodor.bolero.ui.screen.main.home.cashaccount.history.filter;

import androidx.compose.runtime.ParcelableSnapshotMutableState;
import androidx.compose.runtime.SnapshotStateKt;

import java.util.Calendar;

/**
 * Holds each filter field as observable state. A new builder starts with every field unset, so it
 * applies no filter.
 */
public final class CashAccountHistoryFilterBuilder {
    public final ParcelableSnapshotMutableState accountFilter;
    public final androidx.compose.runtime.h_2 hasAmountRange$delegate;
    public final androidx.compose.runtime.h_2 hasDateRange$delegate;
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
        androidx.compose.runtime.o_2 mutationPolicy = androidx.compose.runtime.o_2.d;
        // The non-amount fields start as null, which means "not set". All fields share one
        // mutation policy.
        this.accountFilter = SnapshotStateKt.f(null, mutationPolicy);
        this.counterpartyText = SnapshotStateKt.f(null, mutationPolicy);
        this.referenceText = SnapshotStateKt.f(null, mutationPolicy);
        this.statusFilter = SnapshotStateKt.f(null, mutationPolicy);
        this.categoryFilter = SnapshotStateKt.f(null, mutationPolicy);
        this.typeFilter = SnapshotStateKt.f(null, mutationPolicy);
        this.toDate = SnapshotStateKt.f(null, mutationPolicy);
        this.fromDate = SnapshotStateKt.f(null, mutationPolicy);
        // The amount fields start as empty text rather than null, unlike the other fields.
        this.minAmountText = com.esotericsoftware.kryo.serializers.a_2.f("", 0L, 6, mutationPolicy);
        this.maxAmountText = com.esotericsoftware.kryo.serializers.a_2.f("", 0L, 6, mutationPolicy);
        // These are created only after every field is assigned, because FilterIndicator receives
        // this. Index 0 backs the date-range flag and index 1 the amount-range flag.
        this.hasDateRange$delegate = SnapshotStateKt.e(new FilterIndicator(this, 0));
        this.hasAmountRange$delegate = SnapshotStateKt.e(new FilterIndicator(this, 1));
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
