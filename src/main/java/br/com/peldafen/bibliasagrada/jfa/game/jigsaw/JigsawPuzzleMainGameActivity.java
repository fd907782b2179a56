/*
 * Shows the jigsaw pictures as a scrolling column of thumbnails built in code, without a layout
 * file. Tapping a thumbnail opens JigsawPuzzleActivity and passes that picture's address in the
 * "url" extra.
 */
package br.com.peldafen.bibliasagrada.jfa.game.jigsaw;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import br.com.peldafen.bibliasagrada.jfa.R;
import br.com.peldafen.bibliasagrada.jfa.activity.BaseActivity;

import com.bumptech.glide.Glide;

import app.bible.db.RemoteContentLoader;

/**
 * The pictures of jigsaw.json; a tap on one starts its puzzle.
 */
public class JigsawPuzzleMainGameActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(list);
        setContentView(scrollView);

        int height = getResources().getDimensionPixelSize(R.dimen.jigsaw_thumbnail_height);
        // One thumbnail per address returned by loadJigsaw, in the order given; an empty list
        // leaves the screen blank.
        for (final String url : new RemoteContentLoader().loadJigsaw(this)) {
            ImageView picture = new ImageView(this);
            // CENTER_CROP fills the fixed-height row and cuts off whatever overflows.
            picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, height);
            params.setMargins(8, 8, 8, 8);
            picture.setLayoutParams(params);
            // A failed load shows the jigsaw placeholder instead of an empty row.
            Glide.with(this).load(url).error(R.drawable.jigsaw_placeholder).into(picture);
            picture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(JigsawPuzzleMainGameActivity.this, JigsawPuzzleActivity.class);
                    // The puzzle screen reads this same key to load the picture.
                    intent.putExtra(JigsawPuzzleActivity.EXTRA_URL, url);
                    startActivity(intent);
                }
            });
            list.addView(picture);
        }
    }
}
