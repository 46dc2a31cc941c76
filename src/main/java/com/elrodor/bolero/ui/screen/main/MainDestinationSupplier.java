/*
 * Produces one of several unrelated values for the main screens, chosen by an index fixed at
 * construction. Indices 0 to 9 give object serializers for MainDestination routes, 16 and 20 give
 * enum serializers, and 11, 12, 13, 17, 18, 19 and 22 give fresh Compose state holders with set
 * starting values. Index 14 gives the current time. Indices 10, 15, 21 and 23 upward, as well as
 * any negative value, give Unit. Callers must cast the Object from invoke to the type their index
 * yields.
 */
package com.elrodor.bolero.ui.screen.main;

import androidx.compose.runtime.SnapshotStateKt;

import com.elrodor.bolero.data.model.local.markets.MarketChangeType;
import com.elrodor.bolero.ui.screen.main.home.portfolio.insights.PortfolioInsight;
import com.elrodor.bolero.ui.screen.main.hotspot.GraphState;
import com.elrodor.bolero.ui.screen.main.hotspot.insights.HotspotInsight;
import com.elrodor.bolero.ui.screen.main.ideacenter.detail.IdeaDetailTab;

import java.lang.annotation.Annotation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.serialization.internal.EnumsKt;
import kotlinx.serialization.internal.ObjectSerializer;

public final class MainDestinationSupplier implements Function0 {
   public final int index;

   public MainDestinationSupplier(int i) {
      this.index = i;
   }

   @Override
   public final Object invoke() {
      // Each call builds a new object, so two invokes with index 11 give two independent state
      // holders.
      switch (this.index) {
         case 0:
            // The serial name is the object's fully qualified name, and the empty Annotation array
            // adds no class annotations to the descriptor.
            return new ObjectSerializer<>("com.elrodor.bolero.ui.screen.main.MainDestination.Settings.ContactInfo.EditPhone",
               MainDestination.Settings.ContactInfo.EditPhone.INSTANCE, new Annotation[0]);
         case 1:
            return new ObjectSerializer<>("com.elrodor.bolero.ui.screen.main.MainDestination.Settings.Language",
               MainDestination.Settings.Language.INSTANCE, new Annotation[0]);
         case 2:
            return new ObjectSerializer<>("com.elrodor.bolero.ui.screen.main.MainDestination.Settings.Newsletters",
               MainDestination.Settings.Newsletters.INSTANCE, new Annotation[0]);
         case 3:
            return new ObjectSerializer<>("com.elrodor.bolero.ui.screen.main.MainDestination.Settings.Notifications",
               MainDestination.Settings.Notifications.INSTANCE, new Annotation[0]);
         case 4:
            return new ObjectSerializer<>("com.elrodor.bolero.ui.screen.main.MainDestination.Settings.OptionContract",
               MainDestination.Settings.OptionContract.INSTANCE, new Annotation[0]);
         case 5:
            return new ObjectSerializer<>("com.elrodor.bolero.ui.screen.main.MainDestination.Settings.Personalize.Portfolio",
               MainDestination.Settings.Personalize.Portfolio.INSTANCE, new Annotation[0]);
         case 6:
            return new ObjectSerializer<>("com.elrodor.bolero.ui.screen.main.MainDestination.Settings.Personalize.Positions",
               MainDestination.Settings.Personalize.Positions.INSTANCE, new Annotation[0]);
         case 7:
            return new ObjectSerializer<>("com.elrodor.bolero.ui.screen.main.MainDestination.Settings.Privacy",
               MainDestination.Settings.Privacy.INSTANCE, new Annotation[0]);
         case 8:
            return new ObjectSerializer<>("com.elrodor.bolero.ui.screen.main.MainDestination.Settings.SqmIntro",
               MainDestination.Settings.SqmIntro.INSTANCE, new Annotation[0]);
         case 9:
            return new ObjectSerializer<>("com.elrodor.bolero.ui.screen.main.MainDestination.WatchlistAlerts.Alerts.Manage",
               MainDestination.WatchlistAlerts.Alerts.Manage.INSTANCE, new Annotation[0]);
         case 10:
            // Returns the shared Unit singleton, the same object on every call.
            return Unit.INSTANCE;
         case 11:
            // Under the structural equality policy, writing a value equal to the current one, such
            // as FALSE over FALSE, is not treated as a change, so readers are not notified.
            return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
         case 12:
            return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
         case 13:
            return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
         case 14:
            // The long is boxed into a Long and read at call time, so each invoke returns a new
            // millisecond timestamp since the epoch.
            return System.currentTimeMillis();
         case 15:
            return Unit.INSTANCE;
         case 16:
            // The serializer is built from values(), so it follows the constants' declaration
            // order. Reordering or renaming PortfolioInsight constants changes what it encodes and
            // decodes.
            return EnumsKt.createSimpleEnumSerializer("com.elrodor.bolero.ui.screen.main.home.portfolio.insights.PortfolioInsight",
               PortfolioInsight.values());
         case 17:
            return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
         case 18:
            // The graph state starts at GraphState.DEFAULT, and the market change type on the next
            // case starts at TODAY.
            return SnapshotStateKt.mutableStateOf(GraphState.DEFAULT, SnapshotStateKt.structuralEqualityPolicy());
         case 19:
            return SnapshotStateKt.mutableStateOf(MarketChangeType.TODAY, SnapshotStateKt.structuralEqualityPolicy());
         case 20:
            return EnumsKt.createSimpleEnumSerializer("com.elrodor.bolero.ui.screen.main.hotspot.insights.HotspotInsight",
               HotspotInsight.values());
         case 21:
            return Unit.INSTANCE;
         case 22:
            // The selected idea-detail tab starts at IdeaDetailTab.List.
            return SnapshotStateKt.mutableStateOf(IdeaDetailTab.List, SnapshotStateKt.structuralEqualityPolicy());
         case 23:
            return Unit.INSTANCE;
         case 24:
            return Unit.INSTANCE;
         case 25:
            return Unit.INSTANCE;
         case 26:
            return Unit.INSTANCE;
         case 27:
            return Unit.INSTANCE;
         case 28:
            return Unit.INSTANCE;
         default:
            return Unit.INSTANCE;
      }
   }
}
