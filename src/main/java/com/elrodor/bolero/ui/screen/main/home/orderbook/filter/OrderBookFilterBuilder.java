/*
 * Holds the order book filter selections as Compose snapshot state, so composables that read them
 * recompose when they change. Each value sits in a MutableState with structural equality, so
 * writing a value equal to the current one does not notify readers. Two derived states are
 * computed by OrderBookFilterStatus from this same builder and recalculate when the states they
 * read change. Some fields have typed getters and setters, others are exposed only as their
 * MutableState, which callers write directly; the history collector reads all of them when it
 * builds a request.
 */
package com.elrodor.bolero.ui.screen.main.home.orderbook.filter;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;

import androidx.compose.ui.text.input.TextFieldValue;

import com.elrodor.bolero.data.model.local.orders.OrderStatusCode;
import com.elrodor.bolero.data.model.responses.orderbook.KeyValue;

import java.util.Calendar;

public final class OrderBookFilterBuilder {
    /**
     * Every selection starts as null, and that null is passed through unchanged into requests
     * built from this builder.
     */
    public final MutableState accountId$delegate = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
    public final MutableState keyValueFilter$delegate = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
    public final MutableState symbol$delegate = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
    public final MutableState orderStatus$delegate = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
    public final MutableState minPrice$delegate = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
    public final MutableState maxPrice$delegate = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
    public final MutableState startDate$delegate = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
    public final MutableState endDate$delegate = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
    /**
     * The raw price text is kept apart from minPrice and maxPrice; requests read the parsed Double
     * values, not this text.
     */
    public final MutableState maxPriceInput$delegate = com.esotericsoftware.kryo.serializers.SharedSteps.textFieldState("", 0L, 6, SnapshotStateKt.structuralEqualityPolicy());
    public final MutableState minPriceInput$delegate = com.esotericsoftware.kryo.serializers.SharedSteps.textFieldState("", 0L, 6, SnapshotStateKt.structuralEqualityPolicy());
    /**
     * derivedStateOf computes lazily on first read and caches the result until a state read during
     * that computation changes, so both derived values follow the fields above without manual
     * updates.
     */
    public final State hasValidDateRange$delegate = SnapshotStateKt.derivedStateOf(new OrderBookFilterStatus(this, 0));
    public final State hasActiveFilters$delegate = SnapshotStateKt.derivedStateOf(new OrderBookFilterStatus(this, 1));

    /**
     * A read inside composition subscribes the caller to later changes; the cast holds only while
     * nothing but a Calendar or null is stored.
     */
    public final Calendar getEndDate() {
        return (Calendar) this.endDate$delegate.getValue();
    }

    public final String getSymbol() {
        return (String) this.symbol$delegate.getValue();
    }

    public final Calendar getStartDate() {
        return (Calendar) this.startDate$delegate.getValue();
    }

    public final String getAccountId() {
        return (String) this.accountId$delegate.getValue();
    }

    /**
     * Under the structural policy, setting a Calendar equal by equals to the current one leaves
     * readers untouched.
     */
    public final void setEndDate(Calendar value) {
        this.endDate$delegate.setValue(value);
    }

    public final void setSymbol(String value) {
        this.symbol$delegate.setValue(value);
    }

    public final void setStartDate(Calendar value) {
        this.startDate$delegate.setValue(value);
    }

    public final void setAccountId(String value) {
        this.accountId$delegate.setValue(value);
    }

    /** The number of active filters (OrderBookFilterStatus kind 0). */
    public final State<Integer> getFilterCount() {
        return (State<Integer>) this.hasValidDateRange$delegate;
    }

    public final State<Boolean> getHasActiveFilters() {
        return (State<Boolean>) this.hasActiveFilters$delegate;
    }

    /**
     * Returning the MutableState itself lets a caller both read and write the selection, for
     * example by passing it to a composable that updates it.
     */
    public final MutableState<KeyValue> getKeyValueFilter() {
        return (MutableState<KeyValue>) this.keyValueFilter$delegate;
    }

    public final MutableState<OrderStatusCode> getOrderStatus() {
        return (MutableState<OrderStatusCode>) this.orderStatus$delegate;
    }

    public final MutableState<Double> getMinPrice() {
        return (MutableState<Double>) this.minPrice$delegate;
    }

    public final MutableState<Double> getMaxPrice() {
        return (MutableState<Double>) this.maxPrice$delegate;
    }

    public final MutableState<TextFieldValue> getMinPriceInput() {
        return (MutableState<TextFieldValue>) this.minPriceInput$delegate;
    }

    public final MutableState<TextFieldValue> getMaxPriceInput() {
        return (MutableState<TextFieldValue>) this.maxPriceInput$delegate;
    }
}
