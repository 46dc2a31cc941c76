/*
 * Value type for a numeric range: bounds min and max, and a selection from selectedFrom to
 * selectedTo, all mutable floats. Equality, hashing and the text form all cover the four fields.
 */
package com.elrodor.bolero.ui.screen.main.search.model;

import androidx.privacysandbox.ads.adservices.java.internal.CommonSteps;

public final class Range {

   /**
    * All four fields are mutable, so changing one after a Range is stored in a hash-based
    * collection changes its hash.
    */
   public float max;

   public float min;
   public float selectedFrom;
   public float selectedTo;

   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof Range)) {
         return false;
      } else {
         Range range = (Range)other;
         // Float.compare, not ==, so NaN equals NaN and 0.0f differs from -0.0f, in line with
         // Float.hashCode.
         if(Float.compare(this.min, range.min) != 0) {
            return false;
         } else if(Float.compare(this.max, range.max) != 0) {
            return false;
         } else if(Float.compare(this.selectedFrom, range.selectedFrom) != 0) {
            return false;
         } else {
            return Float.compare(this.selectedTo, range.selectedTo) == 0;
         }
      }
   }

   @Override
   public int hashCode() {
      // Starts with min's hash times 31. max and selectedFrom are folded in through addFloatHash
      // with 31, and selectedTo's hash is added last.
      int result = Float.hashCode(this.min) * 31;
      int withMax = CommonSteps.addFloatHash(this.max, result, 31);
      int withSelectedFrom = CommonSteps.addFloatHash(this.selectedFrom, withMax, 31);
      return Float.hashCode(this.selectedTo) + withSelectedFrom;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      // Produces, for example, Range(min=0.0, max=10.0, selectedFrom=2.5, selectedTo=7.5).
      builder.append("Range(min=");
      builder.append(this.min);
      builder.append(", max=");
      builder.append(this.max);
      builder.append(", selectedFrom=");
      builder.append(this.selectedFrom);
      builder.append(", selectedTo=");
      builder.append(this.selectedTo);
      builder.append(")");
      return builder.toString();
   }
}
