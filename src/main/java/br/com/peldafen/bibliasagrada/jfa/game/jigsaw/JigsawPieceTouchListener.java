package br.com.peldafen.bibliasagrada.jfa.game.jigsaw;

import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import br.com.peldafen.bibliasagrada.jfa.R;

/**
 * Drag handler for jigsaw pieces: it moves a piece by changing its RelativeLayout margins and
 * locks it in place once it is released near its correct position.
 */
public class JigsawPieceTouchListener implements View.OnTouchListener {

	private float offsetX;
	private float offsetY;
	private JigsawPuzzleActivity activity;

	public JigsawPieceTouchListener(JigsawPuzzleActivity activity) {
		super();
		this.activity = activity;
	}

	private void playSound() {
		// A new MediaPlayer is created for each snap and is released when playback completes.
		MediaPlayer mp = MediaPlayer.create(activity, R.raw.toc2);
		mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer player) {
				player.release();
			}
		});
		mp.start();
	}

	public void moveToFront(View viewParent) {
		// find parent
		ViewGroup parent = (ViewGroup) viewParent.getParent();
		if (parent != null) {
			// remove and add again at index 0
			parent.removeView(viewParent);
			parent.addView(viewParent, 0);
		}
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		float x = event.getRawX();
		float y = event.getRawY();

		// calculate diagonale
		int width=view.getWidth();
		int height=view.getHeight();
		// Snap tolerance is a tenth of the piece diagonal, e.g. a 300x400 piece has diagonal 500,
		// so it snaps within 50 px on each axis.
		double diagonale=Math.sqrt(Math.pow(width,2)+Math.pow(height,2));
		double interval = diagonale/10; // hit rate

		// get view parameter
		JigsawPuzzlePiece piece = (JigsawPuzzlePiece) view;
		// A placed piece still consumes every touch, so the event never reaches the views under
		// it.
		if (!piece.movable)
			return true;

		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			// Stores the finger-to-corner offset so the piece does not jump to put its corner
			// under the finger while dragging.
			offsetX = x - params.leftMargin;
			offsetY = y - params.topMargin;
			piece.bringToFront(); //brings the pressed piece to front
			break;

		// release
		case MotionEvent.ACTION_UP:
			// The check uses the last margins set by ACTION_MOVE, not the release point, so a tap
			// with no move is tested at the current position.
			int diffX = Math.abs(piece.correctX - params.leftMargin);
			int diffY = Math.abs(piece.correctY - params.topMargin);
			if (diffX <= interval && diffY <= interval) {
				// set position
				params.leftMargin = piece.correctX;
				params.topMargin = piece.correctY;
				piece.setLayoutParams(params);

				// Cleared before notifying the activity, so a placed piece can never be dragged or
				// placed twice.
				piece.movable = false;

				// place in bottom
				moveToFront(piece);
				this.playSound();

				// notify the activity that a piece was placed
				activity.onPiecePlaced();
			}
			break;

		case MotionEvent.ACTION_MOVE:
			// set position
			params.leftMargin = (int) (x - offsetX);
			params.topMargin = (int) (y - offsetY);

			// position correctly
			view.setLayoutParams(params);
			break;
		}
		return true;
	}
}
