package com.solsavel.garba2new;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that zooms with two fingers and pans with one. It shows the image fitted until
 * the first touch; resetZoom() fits it again.
 */
public class TouchImageView extends ImageView {
	Matrix matrix = new Matrix();
	ScaleGestureDetector scaleDetector;
	float lastX, lastY;

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scaleDetector = new ScaleGestureDetector(context,
				new ScaleGestureDetector.SimpleOnScaleGestureListener() {
					@Override
					public boolean onScale(ScaleGestureDetector detector) {
						matrix.postScale(detector.getScaleFactor(),
								detector.getScaleFactor(), detector.getFocusX(),
								detector.getFocusY());
						setImageMatrix(matrix);
						return true;
					}
				});
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN
				&& getScaleType() != ScaleType.MATRIX) {
			// Zooming and panning start from the fitted image.
			matrix.set(getImageMatrix());
			setScaleType(ScaleType.MATRIX);
		}
		scaleDetector.onTouchEvent(event);
		// The finger that stays down after a pinch becomes the one that pans.
		int index = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP
				&& event.getActionIndex() == 0 ? 1 : 0;
		if (event.getActionMasked() == MotionEvent.ACTION_MOVE
				&& event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
			matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
			setImageMatrix(matrix);
		}
		lastX = event.getX(index);
		lastY = event.getY(index);
		return true;
	}

	public void resetZoom() {
		matrix.reset();
		setScaleType(ScaleType.FIT_CENTER);
	}
}
