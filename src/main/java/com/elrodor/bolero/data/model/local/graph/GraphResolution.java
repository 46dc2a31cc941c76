/*
 * Models a resolution as a value-and-unit pair, using a fixed set of subtypes that each pass their
 * own numbers and unit letter to the base fields. Undefined, Day and Week each expose a single
 * shared instance. Minutes and Months are built with new and checked against an allowed list by
 * Companion.requireSupportedValue. Equality for the shared instances is by type, and for Minutes
 * and Months it is by their own value field.
 */
package com.elrodor.bolero.data.model.local.graph;

import java.util.Arrays;

import kotlin.collections.ArraysKt;

public abstract class GraphResolution {
    public static final Companion companion = new Companion();
    /**
     * Set by every subtype: 0 for Undefined, 1 for Day, Week and Months, and the checked count for
     * Minutes.
     */
    public final int value;
    public final String unit;

    public GraphResolution(int value, String unit) {
        this.value = value;
        this.unit = unit;
    }

    public static final class Undefined extends GraphResolution {
        /**
         * The private constructor and this field make it the only instance created here, while
         * equals still accepts any Undefined through instanceof.
         */
        public static final Undefined instance = new Undefined();
        private Undefined() {
            super(0, "");
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            return o instanceof Undefined;
        }

        @Override
        public final int hashCode() {
            return 1249733190;
        }

        @Override
        public final String toString() {
            return "Undefined";
        }
    }
    public static final class Minutes extends GraphResolution {
        public final int value2;

        public Minutes(int value) {
            super(value, "m");
            // super runs first, so a bad value throws after the base fields are set but before
            // value2 is assigned. For example, new Minutes(10) throws IllegalArgumentException
            // listing [1, 3, 5, 15, 30, 60].
            Companion.requireSupportedValue(companion, value, 1, 3, 5, 15, 30, 60);
            this.value2 = value;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Minutes)) {
                return false;
            }
            Minutes minutes = (Minutes) o;
            // Compares value2 only, so two Minutes(15) objects are equal and produce the same
            // hash.
            return value2 == minutes.value2;
        }

        @Override
        public final int hashCode() {
            return Integer.hashCode(value2);
        }

        @Override
        public final String toString() {
            return "Minutes(value=" + value2 + ")";
        }
    }
    public static final class Day extends GraphResolution {
        public static final Day instance = new Day();
        private Day() {
            super(1, "D");
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            return o instanceof Day;
        }

        @Override
        public final int hashCode() {
            return -2046886638;
        }

        @Override
        public final String toString() {
            return "Day";
        }
    }
    public static final class Week extends GraphResolution {
        public static final Week instance = new Week();
        private Week() {
            super(1, "W");
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            return o instanceof Week;
        }

        @Override
        public final int hashCode() {
            return 971593022;
        }

        @Override
        public final String toString() {
            return "Week";
        }
    }
    public static final class Months extends GraphResolution {
        public final int value3;

        public Months() {
            super(1, "M");
            // The value is fixed at 1, which is among 1, 3 and 6, so this check always passes and
            // every Months equals every other Months.
            Companion.requireSupportedValue(companion, 1, 1, 3, 6);
            this.value3 = 1;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Months)) {
                return false;
            }
            Months months = (Months) o;
            return value3 == months.value3;
        }

        @Override
        public final int hashCode() {
            return Integer.hashCode(value3);
        }

        @Override
        public final String toString() {
            return "Months(value=" + value3 + ")";
        }
    }
    public static final class Companion {
        private Companion() {
        }

        public static final void requireSupportedValue(Companion companion, int value, int... args) {
            // Linear scan of the allowed values; an empty list makes every value fail.
            if (ArraysKt.contains(args, value)){
                return;
            }
            throw new IllegalArgumentException("Invalid value: " + value + ", supported values " + Arrays.toString(args));
        }
    }
}
