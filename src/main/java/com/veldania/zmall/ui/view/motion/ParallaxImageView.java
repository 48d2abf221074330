/*
 * An image view that redraws its image shifted by the latest accelerometer reading.
 * onSensorChanged scales the x and y readings by standard gravity, clamps them to [-1, 1] and
 * invalidates the view. onDraw then shifts the canvas by tilt × SHIFT × sensitivity × view size.
 * The owner must call registerSensorManager to start updates and unregisterSensorManager to stop
 * them.
 */
package com.veldania.zmall.ui.view.motion;

import android.content.Context;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose image shifts with the device's tilt (accelerometer), by up to SHIFT of its
 * size times the tilt sensitivity; sensitivity 0 keeps it still.
 */
public class ParallaxImageView extends ImageView implements SensorEventListener {
    /**
     * Fraction of the view's size the image moves at full tilt and sensitivity 1.
     */
    private static final float SHIFT = 0.05f;
    private float mSensitivity = 1f;
    private float mTiltX;
    private float mTiltY;

    public ParallaxImageView(Context context) {
        super(context);
    }

    public ParallaxImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private SensorManager sensorManager() {
        return (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
    }

    public void registerSensorManager() {
        Sensor sensor = sensorManager().getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // Without an accelerometer no listener is registered, and the image stays unshifted.
        if (sensor != null) {
            sensorManager().registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    public void unregisterSensorManager() {
        sensorManager().unregisterListener(this);
    }

    public void setTiltSensitivity(float sensitivity) {
        mSensitivity = sensitivity;
        invalidate();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Example: an x reading of 4.9 gives about 0.5, and a reading of 12 gives 1.22, which is
        // clamped to 1.
        mTiltX = clamp(event.values[0] / SensorManager.GRAVITY_EARTH);
        mTiltY = clamp(event.values[1] / SensorManager.GRAVITY_EARTH);
        invalidate();
    }

    private static float clamp(float v) {
        return Math.max(-1f, Math.min(1f, v));
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float k = SHIFT * mSensitivity;
        // save and restore keep the shift from carrying over to later drawing on the same canvas.
        canvas.save();
        // Example: width 400, x tilt 0.5, sensitivity 1 gives k = 0.05, so the image moves 10 px
        // left. X is negated so the image moves against the x reading; y keeps its sign.
        canvas.translate(-mTiltX * k * getWidth(), mTiltY * k * getHeight());
        super.onDraw(canvas);
        canvas.restore();
    }
}
