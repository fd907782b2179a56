package br.com.peldafen.bibliasagrada.jfa.game.coloringbook;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.LinkedList;
import java.util.Queue;
import java.util.Stack;

import lib.async.job.AsyncJob;
import lib.async.job.JobRunner;
import lib.async.job.TaskExecutor;
import lib.async.job.TaskPriority;

/**
 * Flood-fills the tapped region of the drawable's bitmap with lastColor on a short tap. Dragging
 * and zooming are left to DragZoomView.
 */
public class ColoringBookView extends DragZoomView {

    private Matrix matrix = new Matrix();
    public int lastColor = Color.WHITE;
    private Stack<Bitmap> stack = new Stack<>();
    /**
     * Runs still waiting to be expanded. ColorFiller.resetState replaces this queue at the start
     * of every fill.
     */
    public Queue<ColorFiller.Span> pending;
    private Point touchPoint = new Point();

    long downTime;
    long upTime;

    public Bitmap toBitmap(Drawable drawable) {
        return ((BitmapDrawable) drawable).getBitmap();
    }

    /**
     * Scanline flood fill over the bitmap's pixels, held in an int array indexed as y * width + x.
     */
    public class ColorFiller {
        public Bitmap bitmap = null;
        public int[] tolerance = {0, 0, 0};
        public int width = 0;
        public int height = 0;
        public int[] pixels = null;
        public int fillColor = 0;
        public int[] seedColor = {0, 0, 0};
        public boolean[] visited;

        /**
         * A horizontal run on row y from startX to endX, both ends inclusive.
         */
        public class Span {
            public Span(int i, int i2, int i3) {
                startX = i;
                endX = i2;
                y = i3;
            }

            public int endX;
            public int startX;
            public int y;
        }

        public ColorFiller(Bitmap bitmap2) {
            load(bitmap2);
        }

        public ColorFiller(Bitmap bitmap2, int i, int i2) {
            setBitmap(bitmap2);
            setFillColor(i2);
            setSeedColor(i);
        }

        /**
         * Alpha is ignored. Each RGB channel must lie within its tolerance of the seed; with seed
         * red 100 and tolerance 15, red 85 to 115 matches.
         */
        public boolean matchesSeed(int i) {
            int i2 = (pixels[i] >>> 16) & 255;
            int i3 = (pixels[i] >>> 8) & 255;
            int i4 = pixels[i] & 255;
            return i2 >= seedColor[0] - tolerance[0] && i2 <= seedColor[0] + tolerance[0] && i3 >= seedColor[1] - tolerance[1] && i3 <= seedColor[1] + tolerance[1] && i4 >= seedColor[2] - tolerance[2] && i4 <= seedColor[2] + tolerance[2];
        }

        // Fills the horizontal run around (i, i2) and queues it for checking the rows above and below
        public void scanLine(int i, int i2) {
            int i3;
            int i4 = i;
            int i5 = (width * i2) + i4;
            // The start pixel is painted without a check, so callers test visited and matchesSeed
            // first. This loop then walks left to column 0 or the first visited or non-matching
            // pixel.
            do {
                pixels[i5] = fillColor;
                visited[i5] = true;
                i4--;
                i5--;
            } while (i4 >= 0 && !visited[i5] && matchesSeed(i5));
            // i4 stopped one past the last painted pixel. Starting at 10 and stopping at 6 gives
            // startX 7.
            int i6 = i4 + 1;
            int i7 = (width * i2) + i;
            do {
                pixels[i7] = fillColor;
                visited[i7] = true;
                i++;
                i7++;
            } while (i < width && !visited[i7] && matchesSeed(i7));
            // i stopped one past the right end, so endX is i - 1.
            i3 = i - 1;
            pending.offer(new Span(i6, i3, i2));
        }

        public void fill(int i, int i2) {
            resetState();
            if (seedColor[0] == 0) {
                int i3 = pixels[(width * i2) + i];
                seedColor[0] = (i3 >> 16) & 255;
                seedColor[1] = (i3 >> 8) & 255;
                seedColor[2] = i3 & 255;
            }
            scanLine(i, i2);
            // Each run is scanned along the rows above and below, and any unvisited matching pixel
            // starts a new run. Marking pixels visited keeps filled runs from being queued again.
            while (pending.size() > 0) {
                Span remove = pending.remove();
                // i9 and i4 index the rows above and below at startX and advance with i8. They are
                // only read after the row bounds checks pass.
                int i4 = (width * (remove.y + 1)) + remove.startX;
                int i5 = (width * (remove.y - 1)) + remove.startX;
                int i6 = remove.y - 1;
                int i7 = remove.y + 1;
                int i8 = remove.startX;
                int i9 = i5;
                while (i8 <= remove.endX) {
                    if (remove.y > 0 && !visited[i9] && matchesSeed(i9)) {
                        scanLine(i8, i6);
                    }
                    if (remove.y < height - 1 && !visited[i4] && matchesSeed(i4)) {
                        scanLine(i8, i7);
                    }
                    i8++;
                    i4++;
                    i9++;
                }
            }
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        }

        public int getFillColor() {
            return fillColor;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public int[] getTolerance() {
            return tolerance;
        }

        public void resetState() {
            // Tracking visited pixels, not colours, ends the fill even when the fill colour itself
            // matches the seed within tolerance.
            visited = new boolean[pixels.length];
            pending = new LinkedList<>();
        }

        public void setFillColor(int i) {
            fillColor = i;
        }

        /**
         * Only RGB is kept; the seed's alpha is dropped.
         */
        public void setSeedColor(int i) {
            seedColor[0] = Color.red(i);
            seedColor[1] = Color.green(i);
            seedColor[2] = Color.blue(i);
        }

        public void setTolerance(int i) {
            tolerance = new int[]{i, i, i};
        }

        public void setTolerance(int[] iArr) {
            tolerance = iArr;
        }

        public void setBitmap(Bitmap bitmap2) {
            width = bitmap2.getWidth();
            height = bitmap2.getHeight();
            bitmap = bitmap2;
            pixels = new int[(width * height)];
            bitmap2.getPixels(pixels, 0, width, 0, 0, width, height);
        }

        public void load(Bitmap bitmap2) {
            width = bitmap2.getWidth();
            height = bitmap2.getHeight();
            // The fill works on this RGB_565 copy, leaving the passed bitmap unchanged.
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            new Canvas(bitmap).drawBitmap(bitmap2, 0.0f, 0.0f, null);
            pixels = new int[(width * height)];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        }
    }

    public ColoringBookView(Context context) {
        super(context);
    }

    public ColoringBookView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColoringBookView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Runs the fill off the UI thread. postInvalidate then redraws from whichever thread finishes
     * it.
     */
    class FillTask extends AsyncJob<Void, Integer, Void> {

        Bitmap bitmap;
        Point point;
        int targetColor, fillColor;

        public FillTask(Bitmap bitmap, Point point, int targetColor, int fillColor) {
            super(TaskPriority.HIGH, TaskExecutor.HIGH);
            this.point = point;
            this.bitmap = bitmap;
            this.targetColor = targetColor;
            this.fillColor = fillColor;
        }

        @Override
        public Void doInBackground(Void... params) {
            // This constructor keeps the given bitmap, so the fill writes into the view's own
            // drawable bitmap, which must be mutable.
            ColorFiller cf = new ColorFiller(bitmap, targetColor, fillColor);
            // A tolerance of 15 per channel lets edge pixels close to the tapped colour join the
            // region.
            cf.setTolerance(15);
            cf.fill(point.x, point.y);
            return null;
        }

        @Override
        public void onPostExecute(Void params) {
            postInvalidate();
        }

        @Override
        public void onPreExecute() {

        }

        @Override
        public void onProgressUpdate(Integer... progress) {

        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Drag and zoom handling runs first, and its result is returned whether or not a fill
        // starts.
        boolean result = super.onTouchEvent(event);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_UP:
                upTime = System.currentTimeMillis();
                // Only a press under 200 ms counts as a tap; longer presses fill nothing.
                if (upTime - downTime < 200) {
                    // Get the matrix representing the transformation applied to the drawable
                    float[] matrixValues = new float[9];
                    getImageMatrix().getValues(matrixValues);

                    float scaleX = matrixValues[Matrix.MSCALE_X];
                    float scaleY = matrixValues[Matrix.MSCALE_Y];
                    float translateX = matrixValues[Matrix.MTRANS_X];
                    float translateY = matrixValues[Matrix.MTRANS_Y];

                    // Calculate the position of the touch points relative to the original drawable's bitmap
                    float bitmapX = (event.getX() - translateX) / scaleX;
                    float bitmapY = (event.getY() - translateY) / scaleY;

                    // Casting truncates toward zero. A touch at x 300 with translate 100 and scale
                    // 2 gives bitmap x 100.
                    touchPoint.x = (int) bitmapX;
                    touchPoint.y = (int) bitmapY;

                    Bitmap bitmap = toBitmap(getDrawable());

                    // A tap beside the image fills nothing.
                    if (bitmapX < 0 || bitmapY < 0 || touchPoint.x >= bitmap.getWidth() || touchPoint.y >= bitmap.getHeight())
                        break;
                    int targetColor = bitmap.getPixel(touchPoint.x, touchPoint.y);
                    int fillColor = lastColor;

                    // The undo copy is taken before the fill starts changing the bitmap.
                    Bitmap copyBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), false);
                    stack.push(copyBitmap);

                    JobRunner.execute(new FillTask(bitmap, new Point(touchPoint.x, touchPoint.y), targetColor, fillColor));
                }
                break;
        }
        return result;
    }

    public int getLastColor() {
        return lastColor;
    }

    public Stack<Bitmap> getStack() {
        return stack;
    }

    public void setLastColor(int lastColor) {
        this.lastColor = lastColor;
    }

    public void setStack(Stack<Bitmap> stack) {
        this.stack = stack;
    }
}
