/*
 * Handles a transform gesture for a zoomable box by updating shared Compose state. Each call
 * scales the current scale by the gesture's zoom and clamps the result between minScale and
 * maxScale. It then adds the pan to each offset and clamps it to half the extra size that this
 * scale adds in that direction. The box size comes from sizeState, and the scale is written before
 * the offsets so their limits use the new scale. The centroid and rotation arguments are not used.
 */
package com.elrodor.bolero.ui.component.common.zoom;

import app.compose.ValueClassBridge;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotMutableFloatStateImpl;
import androidx.compose.runtime.State;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.unit.IntSize;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class ZoomPanClamp implements Function4 {
    public final float minScale;
    public final float maxScale;
    /**
     * The scale and offset states must be SnapshotMutableFloatStateImpl instances, because invoke
     * casts them and would throw ClassCastException otherwise.
     */
    public final MutableFloatState scaleState;
    public final MutableState sizeState;
    public final MutableFloatState offsetXState;
    public final MutableFloatState offsetYState;

    public ZoomPanClamp(float minScale, float maxScale, MutableFloatState scaleState, MutableState sizeState, MutableFloatState offsetXState, MutableFloatState offsetYState) {
        this.minScale = minScale;
        this.maxScale = maxScale;
        this.scaleState = scaleState;
        this.sizeState = sizeState;
        this.offsetXState = offsetXState;
        this.offsetYState = offsetYState;
    }

    @Override
    public final Object invoke(Object centroid, Object panChange, Object zoomChange, Object rotationChange) {
        Offset pan = (Offset) panChange;
        float zoom = (Float) zoomChange;
        SnapshotMutableFloatStateImpl scale = (SnapshotMutableFloatStateImpl) scaleState;
        float limitedScale = Math.min(scale.getFloatValue() * zoom, maxScale);
        // Applying min before max means minScale wins if it is larger than maxScale. For example,
        // scale 2, zoom 1.5 and maxScale 2.5 give min(3, 2.5) = 2.5.
        scale.setFloatValue(Math.max(minScale, limitedScale));
        State size = sizeState;
        // The offset may move at most half of the extra width/height gained by zooming in.
        float width = (int) (ValueClassBridge.intSizePacked(size.getValue()) >> 32);
        // For example, scale 2 and width 400 allow offsets from -200 to 200; at scale 1 the limit
        // is 0, so the x offset is held at 0.
        float maxOffsetX = (scale.getFloatValue() - 1.0f) * width / 2.0f;
        SnapshotMutableFloatStateImpl offsetX = (SnapshotMutableFloatStateImpl) offsetXState;
        float currentX = offsetX.getFloatValue();
        offsetX.setFloatValue(Math.max(-maxOffsetX, Math.min(maxOffsetX, ValueClassBridge.offsetX(pan.getPackedValue()) + currentX)));
        float height = (int) (ValueClassBridge.intSizePacked(size.getValue()) & 0xffffffffL);
        float maxOffsetY = (scale.getFloatValue() - 1.0f) * height / 2.0f;
        SnapshotMutableFloatStateImpl offsetY = (SnapshotMutableFloatStateImpl) offsetYState;
        float currentY = offsetY.getFloatValue();
        // The y offset is clamped the same way, using the height taken from the lower 32 bits.
        offsetY.setFloatValue(Math.max(-maxOffsetY, Math.min(maxOffsetY, ValueClassBridge.offsetY(pan.getPackedValue()) + currentY)));
        return Unit.INSTANCE;
    }

}
