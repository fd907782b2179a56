/*
 * Lets a picture be panned with one finger and pinch-zoomed with two by changing a single Matrix
 * that the view draws with. Each touch event goes first to the ScaleGestureDetector, whose
 * callback scales the matrix around the pinch centre. onTouchEvent then moves the matrix by the
 * finger's travel since the previous event. Setting a new drawable or resizing the view refits the
 * picture and drops any zoom and pan.
 */
package br.com.peldafen.bibliasagrada.jfa.game.coloringbook;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view whose picture is moved with one finger and zoomed with two, through the image
 * matrix. A new picture is shown whole, centred.
 */
public class DragZoomView extends AppCompatImageView {

    /**
     * The single transform for pan and zoom: gestures add to it with post operations, and fitImage
     * replaces it.
     */
    private Matrix matrix;
    private ScaleGestureDetector scaleDetector;
    /**
     * The last pointer position seen, used as the origin of the next pan step.
     */
    private float lastX;
    private float lastY;

    public DragZoomView(Context context) {
        super(context);
        init(context);
    }

    public DragZoomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DragZoomView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        matrix = new Matrix();
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Scaling about the focus point keeps the spot between the fingers fixed on
                // screen.
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(),
                        detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
        fitImage();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    private void fitImage() {
        // The superclass constructor may set a picture before this class is initialised.
        Drawable drawable = getDrawable();
        if (matrix == null || drawable == null || getWidth() == 0 || getHeight() == 0)
            return;
        // CENTER scales uniformly to fit and then centres the result: a 1000x500 picture in an
        // 800x800 view becomes 800x400 with a top offset of 200.
        matrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Panning is skipped while a pinch is in progress or more than one finger is down,
                // so zooming does not also drag the picture.
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    setImageMatrix(matrix);
                }
                // Updated even when no pan happened, so the first move after a pinch does not jump
                // by the distance travelled during it.
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Drag on from the finger that stays down.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                break;
        }
        // Returning true for ACTION_DOWN keeps the rest of the gesture coming to this view.
        return true;
    }
}
