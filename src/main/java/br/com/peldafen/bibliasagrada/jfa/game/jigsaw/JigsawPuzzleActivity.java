/*
 * Builds a jigsaw from the picture whose address arrives in the "url" extra. Glide loads the
 * picture and falls back to a bundled placeholder. Once the board has been laid out, createPieces
 * scales the picture and adds a faint guide copy plus twelve pieces, each with its target margins
 * and a JigsawPieceTouchListener. onPiecePlaced counts placed pieces and announces completion when
 * the count reaches ROWS times COLS.
 */
package br.com.peldafen.bibliasagrada.jfa.game.jigsaw;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.com.peldafen.bibliasagrada.jfa.R;
import br.com.peldafen.bibliasagrada.jfa.activity.BaseActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.Random;

/**
 * A jigsaw of the picture given by the extra "url": the picture, cut into ROWS x COLS pieces that
 * lie scattered on the board, is shown faintly where the pieces belong. A piece dropped near its
 * place locks there; the puzzle is done when all are placed.
 */
public class JigsawPuzzleActivity extends BaseActivity {

    public static final String EXTRA_URL = "url";
    private static final int ROWS = 4;
    private static final int COLS = 3;

    private RelativeLayout board;
    /**
     * Counts calls to onPiecePlaced; the completion toast shows once the count equals 12.
     */
    private int placedPieces = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jigsaw_puzzle);
        board = findViewById(R.id.jigsaw_board);

        Glide.with(this).asBitmap().load(getIntent().getStringExtra(EXTRA_URL)).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                createPieces(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                createPieces(BitmapFactory.decodeResource(getResources(), R.drawable.jigsaw_placeholder));
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    /**
     * Runs once the board has its size: the picture takes the top of the board, at most its width
     * and 60% of its height.
     */
    private void createPieces(final Bitmap picture) {
        // Before layout the width is 0 and every size below would be 0, so the call is posted back
        // to the board and retried until the board has a size.
        if (board.getWidth() == 0) {
            board.post(new Runnable() {
                @Override
                public void run() {
                    createPieces(picture);
                }
            });
            return;
        }
        int boardWidth = board.getWidth();
        int boardHeight = board.getHeight();
        // Example: a 900x1600 board and a 600x800 picture give min(1.5, 1.2) = 1.2, so the picture
        // becomes 720x960. Each piece is then 240x240, and left is (900 - 720) / 2 = 90.
        float scale = Math.min((float) boardWidth / picture.getWidth(), boardHeight * 0.6f / picture.getHeight());
        int pieceWidth = (int) (picture.getWidth() * scale) / COLS;
        int pieceHeight = (int) (picture.getHeight() * scale) / ROWS;
        // Rescaling to whole multiples of the piece size lets the pieces cut below tile the
        // picture exactly, with no leftover strip from the integer division.
        Bitmap scaled = Bitmap.createScaledBitmap(picture, pieceWidth * COLS, pieceHeight * ROWS, true);
        int left = (boardWidth - scaled.getWidth()) / 2;

        ImageView guide = new ImageView(this);
        guide.setImageBitmap(scaled);
        guide.setAlpha(0.3f);
        RelativeLayout.LayoutParams guideParams = new RelativeLayout.LayoutParams(scaled.getWidth(), scaled.getHeight());
        guideParams.leftMargin = left;
        // Added before the pieces so they draw on top of it. It has no top margin, which is why
        // correctY below has no offset either.
        board.addView(guide, guideParams);

        Random random = new Random();
        for (int row = 0; row < ROWS; row++) {
            for (int col = 0; col < COLS; col++) {
                JigsawPuzzlePiece piece = new JigsawPuzzlePiece(this);
                piece.setImageBitmap(Bitmap.createBitmap(scaled, col * pieceWidth, row * pieceHeight, pieceWidth, pieceHeight));
                // The target is the piece's slot in the guide, given as board margins.
                piece.correctX = left + col * pieceWidth;
                piece.correctY = row * pieceHeight;
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(pieceWidth, pieceHeight);
                // The +1 makes the bound inclusive, so a piece can land flush with the right or
                // bottom edge but never past it.
                params.leftMargin = random.nextInt(boardWidth - pieceWidth + 1);
                params.topMargin = random.nextInt(boardHeight - pieceHeight + 1);
                piece.setOnTouchListener(new JigsawPieceTouchListener(this));
                board.addView(piece, params);
            }
        }
    }

    public void onPiecePlaced() {
        placedPieces++;
        // Equality makes the toast appear exactly when the last of the twelve pieces is placed.
        if (placedPieces == ROWS * COLS)
            Toast.makeText(this, R.string.jigsaw_completed, Toast.LENGTH_LONG).show();
    }
}
