package com.elrodor.bolero.ui.screen.main.home.portfolio.history.filter;

import androidx.compose.runtime.ParcelableSnapshotMutableState;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;

import com.esotericsoftware.kryo.serializers.a_2;

import java.util.Calendar;

/**
 * Holds the filter form fields as observable snapshot state. Every field starts as null except
 * note and label, which start as an empty string.
 */
public final class PortfolioHistoryFilterBuilder {
    public final ParcelableSnapshotMutableState description;
    public final ParcelableSnapshotMutableState endDate;
    public final State isValid;
    public final State isFormReady;
    public final ParcelableSnapshotMutableState label;
    public final ParcelableSnapshotMutableState note;
    public final ParcelableSnapshotMutableState reference;
    public final ParcelableSnapshotMutableState referenceState;
    public final ParcelableSnapshotMutableState selectedAccount;
    public final ParcelableSnapshotMutableState selectedStatus;
    public final ParcelableSnapshotMutableState startDate;

    public PortfolioHistoryFilterBuilder() {
        SnapshotMutationPolicy snapshotMutationPolicy = SnapshotStateKt.structuralEqualityPolicy();
        this.reference = SnapshotStateKt.mutableStateOf(null, snapshotMutationPolicy);
        this.description = SnapshotStateKt.mutableStateOf(null, snapshotMutationPolicy);
        this.referenceState = SnapshotStateKt.mutableStateOf(null, snapshotMutationPolicy);
        this.selectedAccount = SnapshotStateKt.mutableStateOf(null, snapshotMutationPolicy);
        this.selectedStatus = SnapshotStateKt.mutableStateOf(null, snapshotMutationPolicy);
        this.startDate = SnapshotStateKt.mutableStateOf(null, snapshotMutationPolicy);
        this.endDate = SnapshotStateKt.mutableStateOf(null, snapshotMutationPolicy);
        this.note = a_2.f("", 0L, 6, snapshotMutationPolicy);
        this.label = a_2.f("", 0L, 6, snapshotMutationPolicy);
        // The index picks which value the shared lambda derives from this builder.
        this.isValid = SnapshotStateKt.derivedStateOf(new PortfolioHistoryFilterBuilderState(this, 0));
        // Both derived values are built after every field is assigned, because each one is given
        // this builder and reads its fields.
        this.isFormReady = SnapshotStateKt.derivedStateOf(new PortfolioHistoryFilterBuilderState(this, 1));
    }

    /**
     * Reads referenceState, not the field named reference. Returns null until a value is set.
     */
    public final String getReference() {
        return (String) this.referenceState.getValue();
    }

    /**
     * Null until an end date is set. A value that is not a Calendar fails the cast here.
     */
    public final Calendar getEndDate() {
        return (Calendar) this.endDate.getValue();
    }

    public final Calendar getStartDate() {
        return (Calendar) this.startDate.getValue();
    }

    public final String getDescription() {
        return (String) this.description.getValue();
    }
}
