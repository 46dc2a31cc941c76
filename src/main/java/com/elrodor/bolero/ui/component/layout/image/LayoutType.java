/*
 * Describes where an image sits in a layout: Block always places it at START, while Inline carries
 * whatever ImagePosition its caller passes.
 */
package com.elrodor.bolero.ui.component.layout.image;

public abstract class LayoutType {
    public final ImagePosition position;

    public LayoutType(ImagePosition imagePosition) {
        this.position = imagePosition;
    }

    public static final class Block extends LayoutType {
        public Block() {
            super(ImagePosition.START);
        }
    }

    public static final class Inline extends LayoutType {
        public Inline(ImagePosition imagePosition) {
            super(imagePosition);
        }
    }
}
