/*
 * Holds a logo's entities and turns touches into changes of the selected entity's Layer. A touch
 * down picks the entity under the finger. Later moves shift its center by the finger's travel or,
 * with two fingers, scale and rotate it by the change in their distance and angle. lastX, lastY,
 * lastSpan and lastAngle carry each event's values to the next, so a move applies only what
 * changed since the previous event.
 */
package com.video.logomaker.LOGO_MAKER.stickerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import com.video.logomaker.LOGO_MAKER.DesignActivity;
import com.video.logomaker.LOGO_MAKER.DesignActivityNew;
import com.video.logomaker.LOGO_MAKER.stickerview.viewmodel.Layer;

import java.util.ArrayList;
import java.util.List;

/**
 * The logo canvas. It draws its entities in list order, the last one on top. A touch selects the
 * topmost entity under the finger and shows that entity's panel in the editor; one finger moves
 * the selection, two fingers scale and rotate it.
 */
public class MotionView extends View {
    private final List<MotionEntity> entities = new ArrayList<>();
    private MotionEntity selectedEntity;
    private final Paint drawingPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private float lastX, lastY, lastSpan, lastAngle;

    public MotionView(Context context) {
        super(context);
    }

    /** The live list in drawing order: changing it changes what is drawn on top. */
    public List<MotionEntity> getEntities() {
        return entities;
    }

    public MotionEntity getSelectedEntity() {
        return selectedEntity;
    }

    /** Adds the entity at the center of the canvas, on top of the others. */
    public void addEntityAndPosition(MotionEntity entity, boolean select) {
        entities.add(entity);
        // The center comes from the view's current size, so before layout it is (0, 0).
        entity.moveCenterTo(new PointF(getWidth() * 0.5f, getHeight() * 0.5f));
        if (select) {
            selectEntity(entity);
        }
        invalidate();
    }

    private void selectEntity(MotionEntity entity) {
        if (selectedEntity != null) {
            // Clearing the old flag first stops the previous selection from drawing its border.
            selectedEntity.setIsSelected(false);
        }
        selectedEntity = entity;
        entity.setIsSelected(true);
        invalidate();
    }

    public void unselectEntity() {
        if (selectedEntity != null) {
            selectedEntity.setIsSelected(false);
            selectedEntity = null;
            invalidate();
        }
    }

    public void deletedSelectedEntity() {
        // remove returns false when the entity is no longer in the list, and then nothing is
        // released.
        if (selectedEntity != null && entities.remove(selectedEntity)) {
            selectedEntity.release();
            selectedEntity = null;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (MotionEntity entity : entities) {
            entity.draw(canvas, drawingPaint);
        }
    }

    private MotionEntity findEntityAtPoint(float x, float y) {
        PointF point = new PointF(x, y);
        // Scans from the end because the last entity is drawn on top, so where entities overlap
        // the hit is the one the user sees.
        for (int i = entities.size() - 1; i >= 0; i--) {
            if (entities.get(i).pointInLayerRect(point)) {
                return entities.get(i);
            }
        }
        return null;
    }

    /** The editors register no listener: their static panels are shown here. */
    private void showPanelFor(MotionEntity entity) {
        // A TextEntity shows the text panel and hides the sticker panel; any other entity shows
        // the reverse.
        int text = entity instanceof TextEntity ? VISIBLE : INVISIBLE;
        int sticker = entity instanceof TextEntity ? INVISIBLE : VISIBLE;
        if (getContext() instanceof DesignActivityNew) {
            DesignActivityNew.LAYOUT_MAIN_TEXT.setVisibility(text);
            DesignActivityNew.LAYOUT_CONTRO_STICKER.setVisibility(sticker);
            DesignActivityNew.changeLayoutWhenControlShow(true);
        } else if (getContext() instanceof DesignActivity) {
            DesignActivity.LAYOUT_MAIN_TEXT.setVisibility(text);
            DesignActivity.layoutControlSticker.setVisibility(sticker);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                MotionEntity touched = findEntityAtPoint(event.getX(), event.getY());
                if (touched == null) {
                    unselectEntity();
                } else {
                    selectEntity(touched);
                    showPanelFor(touched);
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A baseline for the pair of fingers, so the first two-finger move changes scale
                // and rotation only by the motion after this point.
                lastSpan = span(event);
                lastAngle = angle(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (selectedEntity != null && event.getPointerCount() > 1) {
                    Layer layer = selectedEntity.getLayer();
                    float span = span(event);
                    float angle = angle(event);
                    // Guards against a zero span, when two pointers sit on one spot. Going from
                    // 100 px to 150 px apart multiplies the scale by 1.5, and Layer then clamps
                    // it.
                    if (lastSpan > 0) {
                        layer.setScale(layer.getScale() * span / lastSpan);
                    }
                    // Fingers along (0,0)-(100,0) give 0 degrees; moving the second finger to
                    // (100,100) gives 45, so the entity turns 45 degrees.
                    layer.setRotationInDegrees(layer.getRotate() + angle - lastAngle);
                    lastSpan = span;
                    lastAngle = angle;
                } else if (selectedEntity != null) {
                    // One finger moves the center by the finger's travel since the last event: a
                    // center at (300,300) and a finger going from (50,50) to (60,45) gives
                    // (310,295).
                    selectedEntity.moveCenterTo(new PointF(selectedEntity.absoluteCenterX() + event.getX() - lastX,
                            selectedEntity.absoluteCenterY() + event.getY() - lastY));
                }
                invalidate();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger that stays down goes on moving the entity from where it is.
                int stays = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(stays);
                lastY = event.getY(stays);
                // Returns before the lines below, because they read pointer 0, which may be the
                // finger being lifted.
                return true;
        }
        // Pointer 0's position becomes the reference for the next move; after ACTION_DOWN this is
        // where the drag starts.
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }

    private static float span(MotionEvent event) {
        return (float) Math.hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
    }

    /**
     * Angle in degrees, from -180 to 180, of the line from pointer 0 to pointer 1.
     */
    private static float angle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }
}
