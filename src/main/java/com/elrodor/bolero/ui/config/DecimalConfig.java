/*
 * Defines bounds on the count of fraction digits; each subtype fixes a minimum and a maximum. Most
 * subtypes are singletons compared by exact type, with constant hash codes and their own names as
 * toString. Custom is the one variant whose maximum the caller chooses, and it is compared and
 * hashed by that value. Callers read the bounds through getMinDecimals and getMaxDecimals, which
 * Custom overrides.
 */
package com.elrodor.bolero.ui.config;

import androidx.privacysandbox.ads.adservices.java.internal.CommonSteps;

public abstract class DecimalConfig {
    /**
     * Upper bound on fraction digits. Custom's getter returns its own max field instead, which the
     * constructor sets to this same value.
     */
    public final int maxDecimals;
    public final int minDecimals;

    /**
     * Allows 0 to 2 fraction digits. The private constructor keeps INSTANCE the only object.
     */
    public static final class Count extends DecimalConfig {
        public static final Count INSTANCE = new Count();

        private Count() {
            super(0, 2);
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Equal to any Count, not only this instance, which keeps equals consistent with the
            // constant hashCode below.
            return !(obj instanceof Count) ? false : true;
        }

        public final int hashCode() {
            return 1866121164;
        }

        public final String toString() {
            return "Count";
        }
    }

    /**
     * The minimum is fixed at 0 and the maximum is set per instance. That value is stored both in
     * the base field and in max.
     */
    public static final class Custom extends DecimalConfig {
        public final int max;

        /**
         * Takes any int without checking it; Custom(0) allows no fraction digits at all.
         */
        public Custom(int i) {
            super(0, i);
            this.max = i;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Custom)) {
                return false;
            }
            return this.max == ((Custom) obj).max;
        }

        @Override // com.elrodor.bolero.ui.config.DecimalConfig
        public final int getMaxDecimals() {
            return this.max;
        }

        @Override // com.elrodor.bolero.ui.config.DecimalConfig
        public final int getMinDecimals() {
            return 0;
        }

        public final int hashCode() {
            // Reduces to the hash of max plus 0, so Custom(3).hashCode() is 3 and equal instances
            // hash alike.
            return Integer.hashCode(this.max) + Integer.hashCode(0) * 31;
        }

        public final String toString() {
            // Builds, for example, "Custom(min=0, max=3)" when max is 3.
            return CommonSteps.appendIntAndString(new StringBuilder("Custom(min=0, max="), this.max, ")");
        }
    }

    public static final class Percentage extends DecimalConfig {
        public static final Percentage INSTANCE = new Percentage();

        private Percentage() {
            super(0, 2);
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return !(obj instanceof Percentage) ? false : true;
        }

        public final int hashCode() {
            return 1525887485;
        }

        public final String toString() {
            return "Percentage";
        }
    }

    /**
     * Fixes both bounds at 2. The nested types below extend DecimalConfig directly, not Price, so
     * none of them is an instance of Price.
     */
    public static final class Price extends DecimalConfig {
        public static final Price INSTANCE = new Price();

        /**
         * Allows 2 to 8 fraction digits, the widest fixed range here.
         */
        public static final class ConversionRate extends DecimalConfig {
            public static final ConversionRate INSTANCE = new ConversionRate();

            private ConversionRate() {
                super(2, 8);
            }

            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                return !(obj instanceof ConversionRate) ? false : true;
            }

            public final int hashCode() {
                return -175930850;
            }

            public final String toString() {
                return "ConversionRate";
            }
        }

        /**
         * Allows 2 to 4 fraction digits.
         */
        public static final class Detailed extends DecimalConfig {
            public static final Detailed INSTANCE = new Detailed();

            private Detailed() {
                super(2, 4);
            }

            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                return !(obj instanceof Detailed) ? false : true;
            }

            public final int hashCode() {
                return -1615515208;
            }

            public final String toString() {
                return "Detailed";
            }
        }

        /**
         * Allows 0 to 4 fraction digits, so no minimum is required.
         */
        public static final class Input extends DecimalConfig {
            public static final Input INSTANCE = new Input();

            private Input() {
                super(0, 4);
            }

            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                return !(obj instanceof Input) ? false : true;
            }

            public final int hashCode() {
                return -986196030;
            }

            public final String toString() {
                return "Input";
            }
        }

        /**
         * Its bounds of 0 to 2 match Count and Percentage, yet equals still tells the three apart
         * by exact type.
         */
        public static final class NoDecimal extends DecimalConfig {
            public static final NoDecimal INSTANCE = new NoDecimal();

            private NoDecimal() {
                super(0, 2);
            }

            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                return !(obj instanceof NoDecimal) ? false : true;
            }

            public final int hashCode() {
                return 1270584904;
            }

            public final String toString() {
                return "NoDecimal";
            }
        }

        private Price() {
            super(2, 2);
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return !(obj instanceof Price) ? false : true;
        }

        public final int hashCode() {
            return 1878204422;
        }

        public final String toString() {
            return "Price";
        }
    }

    /**
     * Argument order is min then max; for example, ConversionRate passes 2 and 8.
     */
    public DecimalConfig(int i, int i2) {
        this.minDecimals = i;
        this.maxDecimals = i2;
    }

    /**
     * Overridable so that a subtype can report bounds other than the stored fields; only Custom
     * does so here.
     */
    public int getMaxDecimals() {
        return this.maxDecimals;
    }

    public int getMinDecimals() {
        return this.minDecimals;
    }
}
