/*
 * Runs the colouring game: it builds a row of colour swatches, loads a list of picture addresses
 * and shows one picture at a time in ColoringBookView. A swatch sets the view's current colour,
 * and the next button steps through the pictures and wraps round. Undo pops a bitmap snapshot from
 * the view's stack and copies its pixels back. Every picture reaches the view through showPicture,
 * which empties the snapshot stack and hands over a mutable copy.
 */
package br.com.peldafen.bibliasagrada.jfa.game.coloringbook;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.com.peldafen.bibliasagrada.jfa.R;
import br.com.peldafen.bibliasagrada.jfa.activity.BaseActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import app.bible.db.RemoteContentLoader;

/**
 * The coloring book: the pictures of paint-book.json, one at a time. A tap on the picture fills
 * the tapped region with the colour chosen in the palette; undo restores the picture as it was
 * before the last fill.
 */
public class PaintMainActivity extends BaseActivity {

    /**
     * Twelve colours in swatch order; the first one is selected when the screen opens.
     */
    private static final int[] PALETTE = {
            Color.RED, 0xFFFF9800, Color.YELLOW, 0xFF4CAF50, 0xFF03A9F4, Color.BLUE,
            0xFF9C27B0, 0xFFE91E63, 0xFF795548, Color.GRAY, Color.BLACK, Color.WHITE
    };

    private ColoringBookView coloringBookView;
    private LinearLayout paletteView;
    private String[] pictures;
    private int pictureIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paint_main);

        coloringBookView = findViewById(R.id.coloring_book_view);
        paletteView = findViewById(R.id.paint_palette);

        int size = getResources().getDimensionPixelSize(R.dimen.paint_swatch_size);
        // The loop variable is final so that each click listener keeps its own colour.
        for (final int color : PALETTE) {
            View swatch = new View(this);
            swatch.setBackgroundColor(color);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(4, 4, 4, 4);
            swatch.setLayoutParams(params);
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectColor(view, color);
                }
            });
            paletteView.addView(swatch);
        }
        // Called only after all swatches exist, so the other eleven are faded straight away.
        selectColor(paletteView.getChildAt(0), PALETTE[0]);

        findViewById(R.id.paint_undo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                undo();
            }
        });
        findViewById(R.id.paint_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The length check avoids a modulo by zero when no pictures loaded; with three
                // pictures the index runs 0, 1, 2, 0.
                if (pictures.length > 0) {
                    pictureIndex = (pictureIndex + 1) % pictures.length;
                }
                loadPicture();
            }
        });

        // loadPicture reads pictures, so the list must be assigned before its first call.
        pictures = new RemoteContentLoader().loadPaintBook(this);
        loadPicture();
    }

    /**
     * The chosen swatch is shown fully opaque, the others faded.
     */
    private void selectColor(View swatch, int color) {
        coloringBookView.setLastColor(color);
        for (int i = 0; i < paletteView.getChildCount(); i++) {
            paletteView.getChildAt(i).setAlpha(paletteView.getChildAt(i) == swatch ? 1f : 0.4f);
        }
    }

    /**
     * A picture that cannot be loaded is replaced by the placeholder page.
     */
    private void loadPicture() {
        if (pictures.length == 0) {
            // An empty list shows the placeholder page without going through Glide.
            showPicture(BitmapFactory.decodeResource(getResources(), R.drawable.paint_placeholder));
            return;
        }
        // Glide delivers the bitmap asynchronously. Success and failure both end in showPicture,
        // so the snapshot stack is reset either way.
        Glide.with(this).asBitmap().load(pictures[pictureIndex]).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                showPicture(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                showPicture(BitmapFactory.decodeResource(getResources(), R.drawable.paint_placeholder));
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    /**
     * The fill writes into the shown bitmap, so it gets a mutable copy.
     */
    private void showPicture(Bitmap picture) {
        // The snapshots belong to the previous picture, and keeping them would let undo paste old
        // pixels onto the new one.
        coloringBookView.getStack().clear();
        coloringBookView.setImageBitmap(picture.copy(Bitmap.Config.ARGB_8888, true));
    }

    /**
     * Copies the last snapshot back into the shown bitmap, so zoom and position stay.
     */
    private void undo() {
        if (coloringBookView.getStack().isEmpty())
            return;
        Bitmap previous = coloringBookView.getStack().pop();
        Bitmap current = coloringBookView.toBitmap(coloringBookView.getDrawable());
        // One int per pixel: a 300x200 snapshot needs 60000, read and written row by row with the
        // width as the stride.
        int[] pixels = new int[previous.getWidth() * previous.getHeight()];
        previous.getPixels(pixels, 0, previous.getWidth(), 0, 0, previous.getWidth(), previous.getHeight());
        current.setPixels(pixels, 0, previous.getWidth(), 0, 0, previous.getWidth(), previous.getHeight());
        // setPixels changes the bitmap without notifying the view, so the view has to be redrawn.
        coloringBookView.invalidate();
    }
}
