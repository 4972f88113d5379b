/*
 * Animates a rotation about the vertical axis through the given center while moving the view along
 * the depth axis. Each frame the angle moves linearly from fromDegrees to toDegrees. The depth
 * grows from 0 to 310 when reverse is set and shrinks from 310 to 0 otherwise, so at half time a
 * turn from 0 to 90 degrees is at 45 degrees and depth 155.
 */
package com.telnovia.mobile.android.app;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class Rotate3dAnimation extends Animation {
    private Camera camera;
    private final float centerX;
    private final float centerY;
    private final float depthZ;
    private final float fromDegrees;
    private final boolean reverse;
    private final float toDegrees;

    public Rotate3dAnimation(float fromDegrees, float toDegrees, float centerX, float centerY,
                             boolean reverse) {
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        this.centerX = centerX;
        this.centerY = centerY;
        this.depthZ = 310.0F;
        this.reverse = reverse;
    }

    @Override
    protected final void applyTransformation(float interpolatedTime, Transformation transformation) {
        float degrees = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime;
        float f1 = centerX;
        float f2 = centerY;
        Camera camera = this.camera;
        Matrix matrix = transformation.getMatrix();

        camera.save();
        if (reverse) {
            camera.translate(0.0f, 0.0f, depthZ * interpolatedTime);
        } else {
            camera.translate(0.0f, 0.0F, depthZ * (1.0F - interpolatedTime));
        }
        camera.rotateY(degrees);
        camera.getMatrix(matrix);
        camera.restore();

        // Shifting the center to the origin before the camera matrix and back after it makes the
        // rotation pivot on (centerX, centerY).
        matrix.preTranslate(-f1, -f2);
        matrix.postTranslate(f1, f2);
    }

    @Override
    public final void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // The camera is created here, so applyTransformation depends on initialize having run
        // first.
        camera = new Camera();
    }
}
