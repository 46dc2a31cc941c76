/*
 * Holds the search filter form as Compose snapshot state: an expanded flag, the search text, the
 * selected security type and three per-type sub-builders, each of which the UI can read and
 * replace. SearchFilterBuilderSupplier cases 0 to 4 compute five derived states from these, and
 * each derived state updates when the state it reads changes. reset returns the type and the
 * sub-builders to fresh defaults.
 */
package com.elrodor.bolero.ui.screen.main.search.filter;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.State;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.text.input.TextFieldValue;

import com.elrodor.bolero.data.model.local.security.SecurityType;
import com.elrodor.bolero.ui.screen.main.search.filter.etf.SearchFilterEtfBuilder;
import com.elrodor.bolero.ui.screen.main.search.filter.generic.SearchFilterDefaultBuilder;
import com.elrodor.bolero.ui.screen.main.search.filter.turbo.SearchFilterTurboBuilder;

import java.util.List;

public final class SearchFilterBuilder {
    /**
     * Eleven entries with null first, matching the null that securityType starts with and is reset
     * to; the ten SecurityType values follow.
     */
    public final List securityTypes = kotlin.collections.CollectionsKt.listOf(new SecurityType[]{null, SecurityType.SHARE, SecurityType.ETF,
            SecurityType.TURBO, SecurityType.OPTION, SecurityType.BOND, SecurityType.INDEX, SecurityType.CERTIFICAT,
            SecurityType.IFIMAWAR, SecurityType.WARRANT, SecurityType.FUND});
    public final MutableState<Boolean> isExpanded;
    private final MutableState searchText;
    private final MutableState securityType;
    private final MutableState defaultBuilder;
    private final MutableState etfBuilder;
    private final MutableState turboBuilder;
    private final State hasSecurityFilter;
    private final State hasEtfFilter;
    private final State hasTurboFilter;
    private final State hasOptionFilter;
    private final State hasBondFilter;

    public SearchFilterBuilder() {
        Boolean bool = Boolean.FALSE;
        // All these states share the structural equality policy, so writing a value equal to the
        // current one does not notify readers.
        SnapshotMutationPolicy policy = SnapshotStateKt.structuralEqualityPolicy();
        this.isExpanded = SnapshotStateKt.mutableStateOf(bool, policy);
        this.searchText = com.esotericsoftware.kryo.serializers.SharedSteps.textFieldState("", 0L, 6, policy);
        this.securityType = SnapshotStateKt.mutableStateOf(null, policy);
        this.defaultBuilder = SnapshotStateKt.mutableStateOf(new SearchFilterDefaultBuilder(), policy);
        this.etfBuilder = SnapshotStateKt.mutableStateOf(new SearchFilterEtfBuilder(), policy);
        this.turboBuilder = SnapshotStateKt.mutableStateOf(new SearchFilterTurboBuilder(), policy);
        // derivedStateOf evaluates lazily on first read, so the suppliers can read this object's
        // states even though they receive the object from inside the constructor.
        this.hasSecurityFilter = SnapshotStateKt.derivedStateOf(new SearchFilterBuilderSupplier(this, 0));
        this.hasEtfFilter = SnapshotStateKt.derivedStateOf(new SearchFilterBuilderSupplier(this, 1));
        this.hasTurboFilter = SnapshotStateKt.derivedStateOf(new SearchFilterBuilderSupplier(this, 2));
        this.hasOptionFilter = SnapshotStateKt.derivedStateOf(new SearchFilterBuilderSupplier(this, 3));
        this.hasBondFilter = SnapshotStateKt.derivedStateOf(new SearchFilterBuilderSupplier(this, 4));
    }

    public final SearchFilterEtfBuilder getEtfBuilder() {
        return (SearchFilterEtfBuilder) this.etfBuilder.getValue();
    }

    public final TextFieldValue getSearchText() {
        return (TextFieldValue) this.searchText.getValue();
    }

    public final SearchFilterTurboBuilder getTurboBuilder() {
        return (SearchFilterTurboBuilder) this.turboBuilder.getValue();
    }

    public final SecurityType getSecurityType() {
        return (SecurityType) this.securityType.getValue();
    }

    /**
     * Each of these getters hands out one derived state by supplier case: 0 here, 1 for
     * getHasSearchText, 2 for the turbo getter and 3 for the option getter.
     */
    public final State<Integer> getFilterCount() {
        return this.hasSecurityFilter;
    }

    public final State<Boolean> getHasSearchText() {
        return this.hasEtfFilter;
    }

    public final State<Boolean> getHasTurboFilter() {
        return this.hasTurboFilter;
    }

    public final State<Boolean> getHasOptionFilter() {
        return this.hasOptionFilter;
    }

    public final int getSecurityTypeIndex() {
        // Unboxes the value computed by supplier case 4, so a null value would throw
        // NullPointerException.
        return (Integer) this.hasBondFilter.getValue();
    }

    public final void setSecurityType(SecurityType value) {
        this.securityType.setValue(value);
    }

    /**
     * Set while the discover screen is shown.
     */
    public final MutableState<Boolean> discoverVisible = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());

    public final void setDiscoverVisible(boolean visible) {
        this.discoverVisible.setValue(visible);
    }

    public final void setSearchText(TextFieldValue value) {
        this.searchText.setValue(value);
    }

    public final SearchFilterDefaultBuilder getDefaultBuilder() {
        return (SearchFilterDefaultBuilder) this.defaultBuilder.getValue();
    }

    public final void setDefaultBuilder(SearchFilterDefaultBuilder value) {
        this.defaultBuilder.setValue(value);
    }

    public final void setEtfBuilder(SearchFilterEtfBuilder value) {
        this.etfBuilder.setValue(value);
    }

    public final void setTurboBuilder(SearchFilterTurboBuilder value) {
        this.turboBuilder.setValue(value);
    }

    /**
     * The collapse flag only decides whether isExpanded is cleared. The search text and
     * discoverVisible are left as they are.
     */
    public final void reset(boolean collapse) {
        if (collapse) {
            Boolean bool = Boolean.FALSE;
            this.isExpanded.setValue(bool);
        }
        this.securityType.setValue(null);
        // Each sub-builder is replaced by a new instance. Under the structural policy, readers are
        // notified only if the new builder is not equal to the current one.
        SearchFilterDefaultBuilder searchFilterDefaultBuilder = new SearchFilterDefaultBuilder();
        this.defaultBuilder.setValue(searchFilterDefaultBuilder);
        SearchFilterEtfBuilder searchFilterEtfBuilder = new SearchFilterEtfBuilder();
        this.etfBuilder.setValue(searchFilterEtfBuilder);
        SearchFilterTurboBuilder searchFilterTurboBuilder = new SearchFilterTurboBuilder();
        this.turboBuilder.setValue(searchFilterTurboBuilder);
    }

    public abstract static class WhenMappings {
        public static final int[] $SwitchMap$com$icapps$bolero$data$model$local$security$SecurityType;

        static {
            // The array has one slot per SecurityType constant. Every slot is 0 except slot 6,
            // which is set to 1, and slot 9, which is set to 2.
            int[] switchMap = new int[SecurityType.values().length];
            // Each assignment sits in its own try block, so a NoSuchFieldError in one of them
            // leaves the other in place.
            try {
                SecurityType.Companion companion = SecurityType.Companion;
                switchMap[6] = 1;
            } catch (NoSuchFieldError e) {}
            try {
                SecurityType.Companion companion = SecurityType.Companion;
                switchMap[9] = 2;
            } catch (NoSuchFieldError e) {}
            $SwitchMap$com$icapps$bolero$data$model$local$security$SecurityType = switchMap;
        }
    }
}
