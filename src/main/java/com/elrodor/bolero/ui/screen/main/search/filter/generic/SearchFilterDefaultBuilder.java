/*
 * Keeps the selected facet list in Compose snapshot state, starting as an empty list. It also
 * exposes a derived state computed through a LambdaDispatcher that is given this builder.
 */
package com.elrodor.bolero.ui.screen.main.search.filter.generic;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;

import com.elrodor.bolero.ui.screen.main.newsinspiration.news.LambdaDispatcher;

import java.util.List;

import kotlin.collections.EmptyList;

public final class SearchFilterDefaultBuilder {
   public final State derivedFacets;
   public final MutableState facetsState$delegate;

   public SearchFilterDefaultBuilder() {
      // With structural equality, setting a list equal to the current one counts as no change, so
      // readers are not invalidated.
      this.facetsState$delegate = SnapshotStateKt.mutableStateOf(EmptyList.INSTANCE, SnapshotStateKt.structuralEqualityPolicy());
      // Created after the facet state exists; the dispatcher gets the number 7 and this builder.
      this.derivedFacets = SnapshotStateKt.derivedStateOf(new LambdaDispatcher(7, this));
   }

   public final List getFacets() {
      return (List)this.facetsState$delegate.getValue();
   }
}
