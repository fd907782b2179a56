/*
 * Flood-fills the tapped region of the displayed image with the current color. A press shorter
 * than 200 ms is mapped through the image matrix to bitmap coordinates. The bitmap is then copied
 * onto the undo stack, and a FillTask is handed to the job runner. The task builds a ColorFiller,
 * which paints every connected pixel within tolerance of the tapped color back into that same
 * bitmap, and then invalidates the view. ColorFiller keeps its span queue in the view's pending
 * field, so resetState must run before scanLine.
 */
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

public class ColoringBookView extends DragZoomView {

    private Matrix matrix = new Matrix();
    /**
     * Color that the next tap fills with.
     */
    public int lastColor = Color.WHITE;
    /**
     * Copies of the bitmap taken before each fill, newest on top.
     */
    private Stack<Bitmap> stack = new Stack<>();
    /**
     * Spans whose rows above and below still need checking; resetState replaces it at the start of
     * each fill.
     */
    public Queue<ColorFiller.Span> pending;
    /**
     * Reused for every tap; FillTask gets its own Point instead.
     */
    private Point touchPoint = new Point();

    /**
     * downTime and upTime tell a tap from a drag or zoom gesture.
     */
    long downTime;
    long upTime;

    /**
     * The cast throws ClassCastException unless the drawable is a BitmapDrawable.
     */
    public Bitmap toBitmap(Drawable drawable) {
        return ((BitmapDrawable) drawable).getBitmap();
    }

    public class ColorFiller {
        public Bitmap bitmap = null;
        /**
         * Per-channel ranges in red, green, blue order, each 0 to 255; alpha is never compared.
         */
        public int[] tolerance = {0, 0, 0};
        public int width = 0;
        public int height = 0;
        public int[] pixels = null;
        public int fillColor = 0;
        public int[] seedColor = {0, 0, 0};
        /**
         * Marks painted pixels so a run is never queued twice, even when fillColor itself lies
         * within tolerance of the seed.
         */
        public boolean[] visited;

        /**
         * Columns startX to endX inclusive on row y, all already painted.
         */
        public class Span {
            public Span(int startX, int endX, int y) {
                this.startX = startX;
                this.endX = endX;
                this.y = y;
            }

            public int endX;
            public int startX;
            public int y;
        }

        /**
         * Through load this constructor works on an RGB_565 copy, while the three-argument one
         * edits the caller's bitmap directly.
         */
        public ColorFiller(Bitmap source) {
            load(source);
        }

        public ColorFiller(Bitmap source, int seedColor, int fillColor) {
            setBitmap(source);
            setFillColor(fillColor);
            setSeedColor(seedColor);
        }

        /**
         * With seed red 100 and tolerance 15, red values 85 to 115 pass; all three channels must
         * pass.
         */
        public boolean matchesSeed(int index) {
            int red = (pixels[index] >>> 16) & 255;
            int green = (pixels[index] >>> 8) & 255;
            int blue = pixels[index] & 255;
            return red >= seedColor[0] - tolerance[0] && red <= seedColor[0] + tolerance[0] && green >= seedColor[1] - tolerance[1] && green <= seedColor[1] + tolerance[1] && blue >= seedColor[2] - tolerance[2] && blue <= seedColor[2] + tolerance[2];
        }

        // Fills the horizontal run around (x, y) and queues it for checking the rows above and below
        public void scanLine(int x, int y) {
            int endX;
            int left = x;
            int leftIndex = (width * y) + left;
            // The start pixel is painted without testing it, so callers must check it first; the
            // right-hand loop paints it again, which is harmless.
            do {
                pixels[leftIndex] = fillColor;
                visited[leftIndex] = true;
                left--;
                leftIndex--;
            } while (left >= 0 && !visited[leftIndex] && matchesSeed(leftIndex));
            // left stopped one past the last painted pixel. Starting at 10 and stopping at 6 gives
            // startX 7.
            int startX = left + 1;
            int rightIndex = (width * y) + x;
            do {
                pixels[rightIndex] = fillColor;
                visited[rightIndex] = true;
                x++;
                rightIndex++;
            } while (x < width && !visited[rightIndex] && matchesSeed(rightIndex));
            // x stopped one past the right end, so endX is x - 1.
            endX = x - 1;
            pending.offer(new Span(startX, endX, y));
        }

        /**
         * Caller must pass x and y inside the bitmap. Runs are processed breadth-first from the
         * queue, and changes stay in pixels until the final setPixels.
         */
        public void fill(int x, int y) {
            resetState();
            // The seed is re-read from the pixel at (x, y) only when its red channel is 0.
            if (seedColor[0] == 0) {
                int seedPixel = pixels[(width * y) + x];
                seedColor[0] = (seedPixel >> 16) & 255;
                seedColor[1] = (seedPixel >> 8) & 255;
                seedColor[2] = seedPixel & 255;
            }
            scanLine(x, y);
            while (pending.size() > 0) {
                Span span = pending.remove();
                // aboveIndex and belowIndex index the rows above and below at startX and advance
                // with column. They are only read after the row bounds checks pass.
                int belowIndex = (width * (span.y + 1)) + span.startX;
                int aboveIndex = (width * (span.y - 1)) + span.startX;
                int aboveY = span.y - 1;
                int belowY = span.y + 1;
                int column = span.startX;
                while (column <= span.endX) {
                    // Each unvisited matching column in a neighbor row starts a scanLine. Later
                    // columns in the same run are skipped because visited is already set, so each
                    // run is queued once.
                    if (span.y > 0 && !visited[aboveIndex] && matchesSeed(aboveIndex)) {
                        scanLine(column, aboveY);
                    }
                    if (span.y < height - 1 && !visited[belowIndex] && matchesSeed(belowIndex)) {
                        scanLine(column, belowY);
                    }
                    column++;
                    belowIndex++;
                    aboveIndex++;
                }
            }
            // Writes into whichever bitmap setBitmap or load stored.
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
            // Fresh arrays per fill, so a reused filler does not carry marks over from an earlier
            // fill.
            visited = new boolean[pixels.length];
            pending = new LinkedList<>();
        }

        public void setFillColor(int color) {
            fillColor = color;
        }

        public void setSeedColor(int color) {
            seedColor[0] = Color.red(color);
            seedColor[1] = Color.green(color);
            seedColor[2] = Color.blue(color);
        }

        public void setTolerance(int channelTolerance) {
            // Same tolerance for all channels; FillTask uses 15.
            tolerance = new int[]{channelTolerance, channelTolerance, channelTolerance};
        }

        public void setTolerance(int[] channelTolerances) {
            // The array is kept by reference, so later changes to it affect matching.
            tolerance = channelTolerances;
        }

        /**
         * Keeps the caller's bitmap, so fill changes it in place; pixels is a snapshot read once
         * here.
         */
        public void setBitmap(Bitmap source) {
            width = source.getWidth();
            height = source.getHeight();
            bitmap = source;
            pixels = new int[(width * height)];
            source.getPixels(pixels, 0, width, 0, 0, width, height);
        }

        public void load(Bitmap source) {
            width = source.getWidth();
            height = source.getHeight();
            // Drawing into a new RGB_565 bitmap means fills change this copy, not source.
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            new Canvas(bitmap).drawBitmap(source, 0.0f, 0.0f, null);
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
     * Runs the fill off the UI thread and redraws when it finishes.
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
            // Tolerance 15 lets anti-aliased edge pixels near the tapped color join the region.
            ColorFiller cf = new ColorFiller(bitmap, targetColor, fillColor);
            cf.setTolerance(15);
            cf.fill(point.x, point.y);
            return null;
        }

        @Override
        public void onPostExecute(Void params) {
            // The view has to be redrawn because the bitmap was changed in place.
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
        boolean result = super.onTouchEvent(event);

        // The superclass handles drag and zoom first, and its result is returned unchanged.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_UP:
                upTime = System.currentTimeMillis();
                // Only presses shorter than 200 ms fill; longer presses act as drag or zoom only.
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

                    // The int cast truncates toward zero, so -0.5 becomes 0; that is why the
                    // bounds check tests bitmapX and bitmapY rather than touchPoint.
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

                    // A new Point is passed so a later tap rewriting touchPoint cannot move a fill
                    // that is still pending.
                    JobRunner.execute(new FillTask(bitmap, new Point(touchPoint.x, touchPoint.y), targetColor, fillColor));
                }
                break;
        }
        return result;
    }

    public int getLastColor() {
        return lastColor;
    }

    /**
     * Exposes the undo stack itself, so callers can pop earlier bitmaps.
     */
    public Stack<Bitmap> getStack() {
        return stack;
    }

    public void setLastColor(int lastColor) {
        this.lastColor = lastColor;
    }

    /**
     * Replaces the undo stack that the next fill pushes onto.
     */
    public void setStack(Stack<Bitmap> stack) {
        this.stack = stack;
    }
}
