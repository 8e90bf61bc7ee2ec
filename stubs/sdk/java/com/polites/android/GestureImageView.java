// Small working replacement for GestureImageView (com.polites.android), written for this project: an ImageView that
// zooms with a pinch (1x to 4x of the fitted image, about the fingers) and toggles 2x zoom on a double tap. A drag
// moves a zoomed image; a single tap is a click; a new image starts unzoomed. Until the first zoom the image is shown with the scale type set by the caller.
package com.polites.android;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class GestureImageView extends ImageView {
	private static final float MAX_ZOOM = 4f;

	private final Matrix matrix = new Matrix();
	private Matrix fitted;
	private ScaleType fittedScaleType;
	private float zoom = 1f;
	private final ScaleGestureDetector scaleDetector;
	private final GestureDetector gestureDetector;

	public GestureImageView(Context context) {
		this(context, null);
	}

	public GestureImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
				return true;
			}
		});
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDoubleTap(MotionEvent e) {
				if (zoom > 1f)
					reset();
				else
					zoomBy(2f, e.getX(), e.getY());
				return true;
			}

			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				return performClick();
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
				if (zoom <= 1f)
					return false;
				matrix.postTranslate(-dx, -dy);
				setImageMatrix(matrix);
				return true;
			}
		});
	}

	/** Back to the unzoomed image. */
	public void reset() {
		if (fitted != null) {
			zoom = 1f;
			setScaleType(fittedScaleType);
			fitted = null;
		}
	}

	@Override
	public void setImageDrawable(android.graphics.drawable.Drawable drawable) {
		super.setImageDrawable(drawable);
		reset();
	}

	private void zoomBy(float factor, float x, float y) {
		if (getDrawable() == null)
			return;
		if (fitted == null) {
			// start from what the current scale type shows
			fitted = new Matrix(getImageMatrix());
			fittedScaleType = getScaleType();
			matrix.set(fitted);
			setScaleType(ScaleType.MATRIX);
		}
		float target = Math.max(1f, Math.min(MAX_ZOOM, zoom * factor));
		matrix.postScale(target / zoom, target / zoom, x, y);
		zoom = target;
		setImageMatrix(matrix);
		if (zoom == 1f)
			reset();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		gestureDetector.onTouchEvent(event);
		return true;
	}
}
