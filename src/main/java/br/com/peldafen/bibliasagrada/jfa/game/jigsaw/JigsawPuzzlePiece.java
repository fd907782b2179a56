package br.com.peldafen.bibliasagrada.jfa.game.jigsaw;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * One piece of a jigsaw: its part of the picture, the margins it belongs at in the board, and
 * whether it can still be moved.
 */
public class JigsawPuzzlePiece extends AppCompatImageView {

    int correctX;
    int correctY;
    boolean movable = true;

    public JigsawPuzzlePiece(Context context) {
        super(context);
    }
}
