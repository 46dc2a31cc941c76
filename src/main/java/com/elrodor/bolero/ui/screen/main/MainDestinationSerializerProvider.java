/*
 * Supplies kotlinx.serialization serializers for argument-free route objects of MainDestination,
 * one per index. The index fixed at construction picks the route inside invoke, so one class
 * covers many routes. Indices 0 to 28 each map to one object, and any other value, negatives and
 * 29 upward alike, falls through to the EditMail route. Each ObjectSerializer encodes its object
 * as a structure with no fields and decodes back to that object's INSTANCE, so none of these
 * routes carries arguments.
 */
package com.elrodor.bolero.ui.screen.main;

import java.lang.annotation.Annotation;

import kotlin.jvm.functions.Function0;

import kotlinx.serialization.internal.ObjectSerializer;

/**
 * A no-argument function whose result depends only on index, and it keeps no other state.
 */
public final class MainDestinationSerializerProvider implements Function0 {
   /**
    * Selects the route in invoke. A shifted value silently yields another route's serializer
    * instead of failing.
    */
   public final int index;

   /**
    * The index is stored as given, and neither here nor in invoke is it range-checked.
    */
   public MainDestinationSerializerProvider(int i) {
      this.index = i;
   }

   @Override
   public final Object invoke() {
      // Each call builds a new ObjectSerializer and nothing is cached. For example, new
      // MainDestinationSerializerProvider(3).invoke() returns the serializer whose serial name
      // ends in CashAccounts.History.Filter.
      switch (this.index) {
         case 0:
            // The first argument is the serial name, written as the object's fully qualified name
            // with nested types joined by dots. The empty Annotation array attaches no class
            // annotations to the descriptor.
            return new ObjectSerializer<>("com.elrodor.bolero.ui.screen.main.MainDestination.Home.CashAccounts.Currencies",
               MainDestination.Home.CashAccounts.Currencies.INSTANCE, new Annotation[0]);
         case 1:
            return new ObjectSerializer<>("com.elrodor.bolero.ui.screen.main.MainDestination.Home.CashAccounts.FreeBrokerage",
               MainDestination.Home.CashAccounts.FreeBrokerage.INSTANCE, new Annotation[0]);
         case 2:
            return new ObjectSerializer<>("com.elrodor.bolero.ui.screen.main.MainDestination.Home.CashAccounts.History",
               MainDestination.Home.CashAccounts.History.INSTANCE, new Annotation[0]);
         case 3:
            // Nested objects get their own entries. History at index 2 and History.Filter here at
            // 3 are separate routes with distinct serial names.
            return new ObjectSerializer<>("com.elrodor.bolero.ui.screen.main.MainDestination.Home.CashAccounts.History.Filter",
               MainDestination.Home.CashAccounts.History.Filter.INSTANCE, new Annotation[0]);
         case 4:
            return new ObjectSerializer<>("com.elrodor.bolero.ui.screen.main.MainDestination.Home.CashAccounts.Transfer",
               MainDestination.Home.CashAccounts.Transfer.INSTANCE, new Annotation[0]);
         case 5:
            return new ObjectSerializer<>("com.elrodor.bolero.ui.screen.main.MainDestination.Home.CashAccounts.Transfer.Pending",
               MainDestination.Home.CashAccounts.Transfer.Pending.INSTANCE, new Annotation[0]);
         case 6:
            return new ObjectSerializer<>("com.elrodor.bolero.ui.screen.main.MainDestination.Home.Orders.History",
               MainDestination.Home.Orders.History.INSTANCE, new Annotation[0]);
         case 7:
            return new ObjectSerializer<>("com.elrodor.bolero.ui.screen.main.MainDestination.Home.Orders.History.Filter",
               MainDestination.Home.Orders.History.Filter.INSTANCE, new Annotation[0]);
         case 8:
            return new ObjectSerializer<>("com.elrodor.bolero.ui.screen.main.MainDestination.Home.Portfolio.Evolution",
               MainDestination.Home.Portfolio.Evolution.INSTANCE, new Annotation[0]);
         case 9:
            return new ObjectSerializer<>("com.elrodor.bolero.ui.screen.main.MainDestination.Home.Portfolio.History",
               MainDestination.Home.Portfolio.History.INSTANCE, new Annotation[0]);
         case 10:
            return new ObjectSerializer<>("com.elrodor.bolero.ui.screen.main.MainDestination.Home.Portfolio.History.Filter",
               MainDestination.Home.Portfolio.History.Filter.INSTANCE, new Annotation[0]);
         case 11:
            // Top-level sections such as Ideas share the index range with deeply nested screens,
            // so position in the switch, not nesting depth, decides the index.
            return new ObjectSerializer<>("com.elrodor.bolero.ui.screen.main.MainDestination.Ideas",
               MainDestination.Ideas.INSTANCE, new Annotation[0]);
         case 12:
            return new ObjectSerializer<>("com.elrodor.bolero.ui.screen.main.MainDestination.Koerst",
               MainDestination.Koerst.INSTANCE, new Annotation[0]);
         case 13:
            return new ObjectSerializer<>("com.elrodor.bolero.ui.screen.main.MainDestination.Koerst.Team",
               MainDestination.Koerst.Team.INSTANCE, new Annotation[0]);
         case 14:
            return new ObjectSerializer<>("com.elrodor.bolero.ui.screen.main.MainDestination.Koerst.Team.Create",
               MainDestination.Koerst.Team.Create.INSTANCE, new Annotation[0]);
         case 15:
            return new ObjectSerializer<>("com.elrodor.bolero.ui.screen.main.MainDestination.NewsInspiration.BreakfastNews.Archive",
               MainDestination.NewsInspiration.BreakfastNews.Archive.INSTANCE, new Annotation[0]);
         case 16:
            return new ObjectSerializer<>("com.elrodor.bolero.ui.screen.main.MainDestination.NewsInspiration.Topics",
               MainDestination.NewsInspiration.Topics.INSTANCE, new Annotation[0]);
         case 17:
            return new ObjectSerializer<>("com.elrodor.bolero.ui.screen.main.MainDestination.Search",
               MainDestination.Search.INSTANCE, new Annotation[0]);
         case 18:
            return new ObjectSerializer<>("com.elrodor.bolero.ui.screen.main.MainDestination.Search.Filter",
               MainDestination.Search.Filter.INSTANCE, new Annotation[0]);
         case 19:
            // Settings at 19 and its child screens at 20 to 28 are separate cases. Further
            // Settings children continue in MainDestinationSupplier starting at its index 0.
            return new ObjectSerializer<>("com.elrodor.bolero.ui.screen.main.MainDestination.Settings",
               MainDestination.Settings.INSTANCE, new Annotation[0]);
         case 20:
            return new ObjectSerializer<>("com.elrodor.bolero.ui.screen.main.MainDestination.Settings.AboutLibs",
               MainDestination.Settings.AboutLibs.INSTANCE, new Annotation[0]);
         case 21:
            return new ObjectSerializer<>("com.elrodor.bolero.ui.screen.main.MainDestination.Settings.Account",
               MainDestination.Settings.Account.INSTANCE, new Annotation[0]);
         case 22:
            return new ObjectSerializer<>("com.elrodor.bolero.ui.screen.main.MainDestination.Settings.Account.EditCash",
               MainDestination.Settings.Account.EditCash.INSTANCE, new Annotation[0]);
         case 23:
            return new ObjectSerializer<>("com.elrodor.bolero.ui.screen.main.MainDestination.Settings.Biometrics",
               MainDestination.Settings.Biometrics.INSTANCE, new Annotation[0]);
         case 24:
            return new ObjectSerializer<>("com.elrodor.bolero.ui.screen.main.MainDestination.Settings.ChangePincode",
               MainDestination.Settings.ChangePincode.INSTANCE, new Annotation[0]);
         case 25:
            return new ObjectSerializer<>("com.elrodor.bolero.ui.screen.main.MainDestination.Settings.Contact",
               MainDestination.Settings.Contact.INSTANCE, new Annotation[0]);
         case 26:
            return new ObjectSerializer<>("com.elrodor.bolero.ui.screen.main.MainDestination.Settings.Contact.Message",
               MainDestination.Settings.Contact.Message.INSTANCE, new Annotation[0]);
         case 27:
            return new ObjectSerializer<>("com.elrodor.bolero.ui.screen.main.MainDestination.Settings.ContactInfo",
               MainDestination.Settings.ContactInfo.INSTANCE, new Annotation[0]);
         case 28:
            return new ObjectSerializer<>("com.elrodor.bolero.ui.screen.main.MainDestination.Settings.ContactInfo.EditAddress",
               MainDestination.Settings.ContactInfo.EditAddress.INSTANCE, new Annotation[0]);
         // Every index not matched above lands here, so an out-of-range value yields EditMail's
         // serializer rather than an error.
         default:
            return new ObjectSerializer<>("com.elrodor.bolero.ui.screen.main.MainDestination.Settings.ContactInfo.EditMail",
               MainDestination.Settings.ContactInfo.EditMail.INSTANCE, new Annotation[0]);
      }
   }
}
