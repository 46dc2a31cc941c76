/*
 * Holds the portfolio history filter form as Compose snapshot state, so any UI that reads a field
 * recomposes when that field changes. Every plain field starts null and the two text fields start
 * empty. The private states are reached through the getters and setters, while the public states
 * are read and written directly. isValid and isFormReady are derived states computed by
 * FilterSummarySupplier, which reads values through this builder, so they update when the states
 * they read change.
 */
package com.elrodor.bolero.ui.screen.main.home.portfolio.history.filter;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.text.input.TextFieldValue;

import com.elrodor.bolero.data.model.responses.orderbook.KeyValue;

import com.esotericsoftware.kryo.serializers.SharedSteps;

import java.util.Calendar;

public final class PortfolioHistoryFilterBuilder {
    private final MutableState<String> description;
    private final MutableState<Calendar> endDate;
    public final State<Integer> isValid;
    public final State<Boolean> isFormReady;
    public final MutableState<TextFieldValue> label;
    public final MutableState<TextFieldValue> note;
    public final MutableState<KeyValue> reference;
    private final MutableState<String> referenceState;
    public final MutableState<Double> selectedAccount;
    public final MutableState<Double> selectedStatus;
    private final MutableState<Calendar> startDate;

    public PortfolioHistoryFilterBuilder() {
        // Under structural equality, a write whose value equals() the current value counts as no
        // change, so readers and the derived states below are not invalidated. The same policy
        // object is shared by every state created here.
        SnapshotMutationPolicy snapshotMutationPolicy = SnapshotStateKt.structuralEqualityPolicy();
        this.reference = SnapshotStateKt.mutableStateOf(null, snapshotMutationPolicy);
        this.description = SnapshotStateKt.mutableStateOf(null, snapshotMutationPolicy);
        this.referenceState = SnapshotStateKt.mutableStateOf(null, snapshotMutationPolicy);
        this.selectedAccount = SnapshotStateKt.mutableStateOf(null, snapshotMutationPolicy);
        this.selectedStatus = SnapshotStateKt.mutableStateOf(null, snapshotMutationPolicy);
        this.startDate = SnapshotStateKt.mutableStateOf(null, snapshotMutationPolicy);
        this.endDate = SnapshotStateKt.mutableStateOf(null, snapshotMutationPolicy);
        // Creates the note state from an empty string through SharedSteps.textFieldState. The
        // label state on the next line is built the same way.
        this.note = SharedSteps.textFieldState("", 0L, 6, snapshotMutationPolicy);
        this.label = SharedSteps.textFieldState("", 0L, 6, snapshotMutationPolicy);
        // The index picks which value the shared lambda derives from this builder.
        this.isValid = (State) SnapshotStateKt.derivedStateOf(new FilterSummarySupplier(this, 0));
        this.isFormReady = (State) SnapshotStateKt.derivedStateOf(new FilterSummarySupplier(this, 1));
    }

    /**
     * Returns referenceState, the same value that getReferenceState returns, and not the KeyValue
     * held in reference. It stays null until setReferenceState is called.
     */
    public final String getReference() {
        return this.referenceState.getValue();
    }

    public final Calendar getEndDate() {
        return this.endDate.getValue();
    }

    public final Calendar getStartDate() {
        return this.startDate.getValue();
    }

    public final String getDescription() {
        return this.description.getValue();
    }

    public final void setDescription(String value) {
        this.description.setValue(value);
    }

    public final String getReferenceState() {
        return this.referenceState.getValue();
    }

    public final void setReferenceState(String value) {
        this.referenceState.setValue(value);
    }

    public final void setStartDate(Calendar value) {
        this.startDate.setValue(value);
    }

    public final void setEndDate(Calendar value) {
        this.endDate.setValue(value);
    }
}
