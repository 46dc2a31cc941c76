package com.elrodor.bolero.ui.component.common.badge;

/**
 * Shared badge description. Subclasses fix size and padding. iconRes and label may be null, and
 * Small always passes both as null.
 */
public abstract class BoleroBadgeType {
    public final float size;
    public final Integer iconRes;
    public final String label;
    public final float paddingHorizontal;
    public final float paddingVertical;

    public BoleroBadgeType(float size, Integer iconRes, String label, float paddingHorizontal, float paddingVertical) {
        this.size = size;
        this.iconRes = iconRes;
        this.label = label;
        this.paddingHorizontal = paddingHorizontal;
        this.paddingVertical = paddingVertical;
    }

    public static final class Small extends BoleroBadgeType {
        public Small() {
            // Small never carries an icon or a label, so only its size 8 and padding 2 matter.
            super(8, null, null, 2, 2);
        }
    }

    /**
     * Only icon with fixed size
     */
    public static final class Medium extends BoleroBadgeType {
        public Medium() {
            super(24, 2131230941, null, 4, 4);
        }
    }

    /**
     * Optional icon and optional label
     */
    public static final class Normal extends BoleroBadgeType {
        // bit 1 of defaults drops the icon, bit 2 drops the label
        public Normal(Integer iconRes, String label, int defaults) {
            // With defaults = 3 both bits are set, giving a size-16 badge with no icon and no
            // label. With defaults = 0, the caller's iconRes and label pass through unchanged.
            super(16,
                    (defaults & 1) != 0 ? null : iconRes,
                    (defaults & 2) != 0 ? null : label,
                    4,
                    4);
        }
    }

    /**
     * Optional icon and optional label
     */
    public static final class Large extends BoleroBadgeType {
        // bit 1 of defaults drops the icon, bit 2 drops the label
        public Large(Integer iconRes, String label, int defaults) {
            // Same bit rules as Normal, but size 32 and padding 6. For example, defaults = 2 keeps
            // iconRes and drops the label.
            super(32,
                    (defaults & 1) != 0 ? null : iconRes,
                    (defaults & 2) != 0 ? null : label,
                    6,
                    6);
        }
    }
}
