/*
 * Builds the games menu screen. onCreate loads a menu model from RemoteContentLoader, fills an
 * auto-cycling slider with its featured list, and adds horizontal rows of fixed-size cards for the
 * other lists. Each card stores its GameItem as the view tag. The click handler reads the tag back
 * and switches on the item's type string to start a quiz, coloring book, jigsaw or word search
 * activity. Every lookup by view id happens after setContentView, and the slider adapter is filled
 * before it is attached.
 */
package br.com.peldafen.bibliasagrada.jfa.game.quiz.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;

import br.com.peldafen.bibliasagrada.jfa.R;
import br.com.peldafen.bibliasagrada.jfa.activity.BaseActivity;
import br.com.peldafen.bibliasagrada.jfa.activity.DashboardActivity;
import br.com.peldafen.bibliasagrada.jfa.game.coloringbook.PaintMainActivity;
import br.com.peldafen.bibliasagrada.jfa.game.jigsaw.JigsawPuzzleMainGameActivity;
import br.com.peldafen.bibliasagrada.jfa.game.wordsearch.activity.WordSearchActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;
import com.smarteist.autoimageslider.IndicatorView.draw.controller.DrawController;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;
import com.smarteist.autoimageslider.SliderViewAdapter;

import app.bible.model.VerseLists;
import app.bible.db.RemoteContentLoader;
import app.games.model.GameItem;
import app.core.bible.main.content.game.wordsearch.data.WordSearchDataReader;
import app.share.ActivityNavigator;
import app.share.ViewTinter;
import app.share.LocaleStrings;
import app.share.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Menu activity. It builds all content once in onCreate and does not rebuild it on resume.
 * Starting another activity goes either through startActivity or through the BaseActivity helper
 * startActivityWithAdIntent, depending on the section.
 */
public class GameGalleryActivity extends BaseActivity {

    /**
     * Assigned in onCreate from R.id.imageSlider. Its layout params are then replaced with a
     * FrameLayout size, so the layout file has to place it inside a FrameLayout.
     */
    private SliderView sliderView;
    /**
     * Holds the featured items shown in the slider. It is created and filled in onCreate before
     * sliderView.setSliderAdapter is called.
     */
    private GameGalleryActivity.GallerySliderAdapter adapter;
    private String selectedName = null;
    private int itemLimit = 10;


    /**
     * Adds one card per item: a CardView wrapping a clickable ImageView. The image comes from a
     * named drawable, a remote URL, or both. The click handler can launch any of the four game
     * types.
     */
    private void addImageCards(LinearLayout parent, List<GameItem> source) {
        // A null or empty list returns before any view is touched, so the section label keeps the
        // visibility set by the layout.
        if (source == null || source.size() <= 0) {
            return;
        }

        // The label with id new_testament_label is made visible for any non-empty list, whichever
        // parent is passed in.
        findViewById(R.id.new_testament_label)
                .setVisibility(View.VISIBLE);

        // Card size is a fraction of the screen. On a 1080x1920 screen, 1080 / 2.6 = 415.38,
        // truncated to 415 wide, and 1920 / 6 = 320 high. The cast binds before the division, so
        // the height comes from an integer division.
        int w = (int) (DisplayUtils.getScreenWidth(this) / 2.6);
        int h = (int) DisplayUtils.getScreenHeight(this) / 6;

        for (final GameItem item : source) {

            final CardView cv = new CardView(this);
            cv.setRadius(40);
            cv.setPadding(120, 120, 120, 120);

            final ImageView imageView = new ImageView(this);
            // The tag carries the GameItem to onClick, which casts getTag() back to GameItem to
            // pick the game to launch.
            imageView.setTag(item);
            imageView.setPadding(5, 5, 5, 5);

            // The background name is resolved to a drawable id through LocaleStrings. An empty or
            // null name leaves the ImageView without a background resource.
            if (item.getBackgroundName() != null && !item.getBackgroundName().isEmpty()) {
                imageView.setBackgroundResource(LocaleStrings.getDrawableId(this, item.getBackgroundName()));
            }

            // Glide loads into ivNew, which is never attached to the layout. The listener copies
            // the loaded drawable onto imageView's background instead. The fixed layout params
            // give Glide a target size, because ivNew is never measured.
            if(item.getImageUrl() != null) {
                final ImageView ivNew = new ImageView(this);
                ivNew.setLayoutParams(new LinearLayout.LayoutParams(w, h));
                Glide.with(this)
                        .load(item.getImageUrl())
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                                        Target<Drawable> target, boolean isFirstResource) {
                                // Returning false lets Glide handle the failure on its own target.
                                // imageView keeps the drawable resource set above, if there was
                                // one.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model,
                                                           Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                                // Replaces any background resource set from getBackgroundName. The
                                // remote image wins when both are present. Returning false still
                                // lets Glide deliver the drawable to ivNew.
                                imageView.setBackground(resource);

                                return false;
                            }
                        })
                        .into(ivNew);
            }

            LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(w,
                    h);
            imageView.setLayoutParams(lParams);

            imageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    GameItem quizItem = (GameItem) view.getTag();

                    // Types are matched as exact strings. A type that matches no case makes the
                    // click do nothing.
                    switch (quizItem.getType()) {
                        case "quiz":
                            Intent myIntent = new Intent(
                                    getApplicationContext(), QuizActivity.class);
                            // QuizActivity receives the question file name and the question count
                            // under the keys "fileName" and "number_questions".
                            myIntent.putExtra("fileName", quizItem.getFileName());
                            myIntent.putExtra("number_questions", quizItem.getQuantity());

                            startActivity(myIntent);

                            // Called right after startActivity so the slide animation applies to
                            // this transition.
                            overridePendingTransition(R.anim.left_in,
                                    R.anim.left_out);
                            break;
                        case "coloring_book":
                            ActivityNavigator.open(GameGalleryActivity.this, PaintMainActivity.class);
                            break;
                        case "jigsaw":
                            ActivityNavigator.open(GameGalleryActivity.this, JigsawPuzzleMainGameActivity.class);
                            break;
                        case "word_search":
                            // The saved user language defaults to "pt". WordSearchDataReader reads
                            // the data for that language before WordSearchActivity starts.
                            String language = getPreferences().getString("userlanguage", "pt");
                            new WordSearchDataReader().read(GameGalleryActivity.this, language);
                            Intent wordSearchIntent = new Intent(GameGalleryActivity.this,
                                    WordSearchActivity.class);
                            // ROW and COL both come from getQuantity, so the grid is square. A
                            // quantity of 8 gives an 8x8 grid.
                            wordSearchIntent.putExtra("ROW", quizItem.getQuantity());
                            wordSearchIntent.putExtra("COL", quizItem.getQuantity());
                            wordSearchIntent.putExtra("THEME_NAME", quizItem.getThemeName());
                            // The item's file name is passed as the word data key
                            // THEME_DATA_WORDS, beside the theme name.
                            wordSearchIntent.putExtra("THEME_DATA_WORDS", quizItem.getFileName());
                            startActivity(wordSearchIntent);
                            break;
                    }

                }
            });

            // The card is added before the spacer, so the parent alternates card, spacer, card,
            // spacer.
            cv.addView(imageView);
            parent.addView(cv);

            LinearLayout facingView = new LinearLayout(this);
            // An empty LinearLayout with a minimum width of 20 pixels separates neighbouring cards
            // in the row.
            facingView.setMinimumWidth(20);
            parent.addView(facingView);
        }
    }

    /**
     * Like the image cards, but each card is a titled button. Its click handler only reacts to the
     * "quiz" type, so items of other types in these lists show up but do nothing when tapped.
     */
    private void addButtonCards(LinearLayout parent, List<GameItem> source) {
        if (source == null || source.size() <= 0) {
            return;
        }

        // Sets the same new_testament_label visible whichever of the three parents passed from
        // onCreate receives the cards.
        findViewById(R.id.new_testament_label)
                .setVisibility(View.VISIBLE);

        int w = (int) (DisplayUtils.getScreenWidth(this) / 2.6);
        int h = (int) DisplayUtils.getScreenHeight(this) / 6;

        for (final GameItem item : source) {

            final CardView cv = new CardView(this);
            cv.setRadius(40);
            cv.setPadding(120, 120, 120, 120);

            // The button shows the item title in bold white. Its tint is dark gray unless a
            // background resource or a loaded remote image later replaces the background.
            final AppCompatButton imageView = new AppCompatButton(this);
            imageView.setText(item.getTitle());
            imageView.setTag(item);
            imageView.setTypeface(Typeface.DEFAULT_BOLD);
            imageView.setPadding(5, 5, 5, 5);
            imageView.setTextColor(Color.WHITE);
            // The tint is applied before the background resource and the Glide callback, which set
            // the background afterwards.
            ViewTinter.applyTint(imageView, Color.DKGRAY);

            if (item.getBackgroundName() != null && !item.getBackgroundName().isEmpty()) {
                imageView.setBackgroundResource(LocaleStrings.getDrawableId(this, item.getBackgroundName()));
            }

            // Same off-screen Glide load as in addImageCards. The callback paints the remote image
            // onto the button's background.
            if(item.getImageUrl() != null) {
                final ImageView ivNew = new ImageView(this);
                ivNew.setLayoutParams(new LinearLayout.LayoutParams(w, h));
                Glide.with(this)
                        .load(item.getImageUrl())
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                                        Target<Drawable> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model,
                                                           Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                                // Runs when Glide delivers the image, which can be after the
                                // button is already on screen, so the background can change after
                                // first draw.
                                imageView.setBackground(resource);

                                return false;
                            }
                        })
                        .into(ivNew);
            }

            LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(w,
                    h);
            imageView.setLayoutParams(lParams);

            imageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // The GameItem comes back from the tag that was set when the button was built.
                    GameItem quizItem = (GameItem) view.getTag();

                    switch (quizItem.getType()) {
                        case "quiz":
                            Intent bibleBookIntent = new Intent(
                                    getApplicationContext(), QuizActivity.class);
                            bibleBookIntent.putExtra("fileName", quizItem.getFileName());
                            bibleBookIntent.putExtra("number_questions", quizItem.getQuantity());

                            // Goes through the BaseActivity helper with QuizActivity, the count 3
                            // and the prepared intent, rather than calling startActivity directly.
                            startActivityWithAdIntent(QuizActivity.class, 3, bibleBookIntent);

                            overridePendingTransition(R.anim.left_in,
                                    R.anim.left_out);
                            break;
                    }

                }
            });

            cv.addView(imageView);
            parent.addView(cv);

            LinearLayout facingView = new LinearLayout(this);
            facingView.setMinimumWidth(20);
            parent.addView(facingView);
        }
    }

    /**
     * Builds the word search row. It shows other_label instead of new_testament_label, and its
     * click handler handles only "word_search" items.
     */
    private void addWordSearchButtons(LinearLayout parent, List<GameItem> source) {
        if (source == null || source.size() <= 0) {
            return;
        }

        // Reached only for a non-empty list, so other_label stays as the layout defines it when
        // there are no word search items.
        findViewById(R.id.other_label)
                .setVisibility(View.VISIBLE);


        int w = (int) (DisplayUtils.getScreenWidth(this) / 2.6);
        int h = (int) DisplayUtils.getScreenHeight(this) / 6;

        for (final GameItem item : source) {

            final CardView cv = new CardView(this);
            cv.setRadius(40);
            cv.setPadding(120, 120, 120, 120);

            final AppCompatButton imageView = new AppCompatButton(this);
            imageView.setTextColor(Color.WHITE);
            // The title is the only visible content unless a background resource is found for the
            // item.
            imageView.setText(item.getTitle());
            imageView.setTypeface(Typeface.DEFAULT_BOLD);
            imageView.setTag(item);
            imageView.setPadding(5, 5, 5, 5);
            ViewTinter.applyTint(imageView, Color.DKGRAY);

            if (item.getBackgroundName() != null && !item.getBackgroundName().isEmpty()) {
                imageView.setBackgroundResource(LocaleStrings.getDrawableId(this, item.getBackgroundName()));
            }

            if(item.getImageUrl() != null) {
                imageView.post(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }

            LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(w,
                    h);
            imageView.setLayoutParams(lParams);

            imageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    GameItem quizItem = (GameItem) view.getTag();

                    switch (quizItem.getType()) {
                        case "word_search":
                            // Same steps as the word search case elsewhere: the language comes
                            // from preferences with default "pt", and its data is read before the
                            // intent is built.
                            String language = getPreferences().getString("userlanguage", "pt");
                            new WordSearchDataReader().read(GameGalleryActivity.this, language);
                            Intent wordSearchIntent = new Intent(GameGalleryActivity.this,
                                    WordSearchActivity.class);
                            wordSearchIntent.putExtra("ROW", quizItem.getQuantity());
                            wordSearchIntent.putExtra("COL", quizItem.getQuantity());
                            wordSearchIntent.putExtra("THEME_NAME", quizItem.getThemeName());
                            wordSearchIntent.putExtra("THEME_DATA_WORDS", quizItem.getFileName());
                            // Unlike the word search cases in addImageCards and the slider, this
                            // one launches through startActivityWithAdIntent with the count 3.
                            startActivityWithAdIntent(WordSearchActivity.class, 3, wordSearchIntent);
                            break;
                    }

                }
            });

            cv.addView(imageView);
            parent.addView(cv);

            LinearLayout facingView = new LinearLayout(this);
            facingView.setMinimumWidth(20);
            parent.addView(facingView);
        }
    }

    /**
     * After the default back handling, DashboardActivity is opened explicitly, so leaving this
     * screen lands on the dashboard.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ActivityNavigator.open(this, DashboardActivity.class);
    }

    /**
     * Builds the whole screen once: the slider first, then the title color, then the word search
     * row, the qc row and the two testament rows, in that order.
     */
    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);

        setContentView(R.layout.game_gallery);

        // One call returns all the lists used below. getFavorites feeds the slider, getMarked the
        // word search row, getNotes the qc row, getReads the new_testament row and getHistory the
        // old_testament row.
        VerseLists verseLists = new RemoteContentLoader().loadGameMenu(this);

        //This loads an small images and texts slider
        sliderView = findViewById(R.id.imageSlider);
        // Full screen width, and a third of the height divided by 3.2. On a 1920 pixel tall screen
        // that is 600 pixels.
        sliderView.setLayoutParams(new FrameLayout.LayoutParams(
                DisplayUtils.getScreenWidth(this) * 1,
                (int) (DisplayUtils.getScreenHeight(this) / 3.2)));

        adapter = new GallerySliderAdapter(this);

        List<GameItem> featuredList = verseLists.getFavorites();
        // Each addItem calls notifyDataSetChanged. This runs before setSliderAdapter, so no slider
        // is bound yet to react to those calls.
        for(GameItem item : featuredList) {
            adapter.addItem(item);
        }

        sliderView.setSliderAdapter(adapter);

        //indicator animation
        sliderView.setIndicatorAnimation(IndicatorAnimationType.WORM);
        // The page transform, indicator colors, three second scroll interval and auto cycling are
        // all set before the slider starts showing pages.
        sliderView.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
        sliderView.setAutoCycleDirection(2);
        sliderView.setIndicatorSelectedColor(Color.WHITE);
        sliderView.setIndicatorUnselectedColor(Color.GRAY);
        sliderView.setScrollTimeInSec(3);
        sliderView.setAutoCycle(true);
        sliderView.k();
        sliderView.setOnIndicatorClickListener(new DrawController.ClickListener() {
            @Override
            public void onIndicatorClicked(int i) {
            }
        });

        // The title bar takes its background from the theme color supplied by BaseActivity.
        findViewById(R.id.titleContainer)
                .setBackgroundColor(getThemeColor());

        // Add each section
        addWordSearchButtons((LinearLayout) findViewById(R.id.others), verseLists.getMarked());

        // The qc row is the only section whose label visibility is managed here, depending on
        // whether its list has items.
        LinearLayout colored = findViewById(R.id.qc);
        List<GameItem> qcMarked = verseLists.getNotes();
        TextView qcLabel = findViewById(R.id.qc_label);
        // A null or empty list hides the label. Both branches check the label for null in case
        // findViewById finds no view with that id.
        if(qcMarked != null && qcMarked.size() > 0) {
            if (qcLabel != null) {
                qcLabel.setVisibility(View.VISIBLE);
            }
            addButtonCards(colored, qcMarked);
        } else if(qcLabel != null) {
            qcLabel.setVisibility(View.GONE);
        }

        // Both testament rows use button cards. Each non-empty list makes new_testament_label
        // visible through addButtonCards.
        addButtonCards((LinearLayout) findViewById(R.id.new_testament), verseLists.getReads());
        addButtonCards((LinearLayout) findViewById(R.id.old_testament), verseLists.getHistory());

    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Returns a new filled, anti-aliased rounded rectangle each call. The array holds an x and y
     * radius for each of the four corners, which is why it has eight values. Null inset and inner
     * radii make the shape solid.
     */
    public Drawable createRoundedDrawable() {

        //Create rounded
        float[] outerR = new float[] { 10, 10, 10, 10, 10, 10, 10, 10 };

        RoundRectShape r = new RoundRectShape(outerR, null, null);
        ShapeDrawable shapeDrawable = new ShapeDrawable(r);
        // The "#FF0000" string is parsed into opaque red for the fill.
        shapeDrawable.getPaint().setColor(Color.parseColor("#FF0000"));
        shapeDrawable.getPaint().setStyle(Paint.Style.FILL);
        shapeDrawable.getPaint().setAntiAlias(true);
        // setFlags replaces the whole flag set with only ANTI_ALIAS_FLAG, after the style and
        // anti-alias calls above.
        shapeDrawable.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);

        return shapeDrawable;
    }

    /**
     * Slider adapter over a list of GameItems. Slides are counted from the list's size, and each
     * slide shows a title and an image loaded by Glide. A tap on a slide dispatches by item type,
     * like the cards.
     */
    public class GallerySliderAdapter extends SliderViewAdapter<GameGalleryActivity.GallerySliderAdapter.ImageSliderHolder> {
        private List<GameItem> items = new ArrayList<>();
        private Context context;

        public GallerySliderAdapter(Context context) {
            this.context = context;
        }

        /**
         * Removes by index and notifies the slider. The index must be within 0 and getCount() - 1,
         * or List.remove throws.
         */
        public void removeItem(int position) {
            items.remove(position);
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(GameGalleryActivity.GallerySliderAdapter.ImageSliderHolder viewHolder, final int position) {
            // Title text size 16 and white color are set on every bind, because holders can be
            // reused for other positions.
            GameItem item = items.get(position);
            viewHolder.titleView.setText(item.getTitle());
            viewHolder.titleView.setTextSize(16);
            viewHolder.titleView.setTextColor(Color.WHITE);

            // Glide is tied to the slide's root view, loads the item's image URL and center-crops
            // it into the slide's ImageView.
            RequestBuilder<Drawable> requestBuilder = Glide.with(viewHolder.rootView)
                    .load(item.getImageUrl())
                    .centerCrop();
            requestBuilder.into(viewHolder.imageView);

            viewHolder.rootView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // The item is looked up in the list again at click time, using the position
                    // captured when the slide was bound.
                    GameItem quizItem = items.get(position);

                    switch (quizItem.getType()) {
                        case "quiz":
                            Intent myIntent = new Intent(
                                    getApplicationContext(), QuizActivity.class);
                            myIntent.putExtra("fileName", quizItem.getFileName());
                            myIntent.putExtra("number_questions", quizItem.getQuantity());

                            // Quizzes from the slider go through the ad helper. Coloring book and
                            // jigsaw use ActivityNavigator, and word search uses plain
                            // startActivity.
                            startActivityWithAdIntent(QuizActivity.class, 3, myIntent);

                            overridePendingTransition(R.anim.left_in,
                                    R.anim.left_out);
                            break;
                        case "coloring_book":
                            ActivityNavigator.open(GameGalleryActivity.this, PaintMainActivity.class);
                            break;
                        case "jigsaw":
                            ActivityNavigator.open(GameGalleryActivity.this, JigsawPuzzleMainGameActivity.class);
                            break;
                        case "word_search":
                            String language = getPreferences().getString("userlanguage", "pt");
                            new WordSearchDataReader().read(GameGalleryActivity.this, language);
                            Intent wordSearchIntent = new Intent(GameGalleryActivity.this,
                                    WordSearchActivity.class);
                            wordSearchIntent.putExtra("ROW", quizItem.getQuantity());
                            wordSearchIntent.putExtra("COL", quizItem.getQuantity());
                            wordSearchIntent.putExtra("THEME_NAME", quizItem.getThemeName());
                            wordSearchIntent.putExtra("THEME_DATA_WORDS", quizItem.getFileName());
                            startActivity(wordSearchIntent);
                            break;
                    }

                }
            });
        }

        @Override
        public ImageSliderHolder onCreateViewHolder(ViewGroup parent) {
            // Each slide is inflated from image_slider_layout_item, and the new view is wrapped in
            // a holder that caches its child views.
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_slider_layout_item, null);
            return new ImageSliderHolder(inflate);
        }

        /**
         * Keeps the caller's list itself, so later changes to that list show up in the adapter on
         * the next notify.
         */
        public void setItems(List<GameItem> items) {
            this.items = items;
            notifyDataSetChanged();
        }


        @Override
        public int getCount() {
            return items.size();
        }

        /**
         * Appends to the end of the list, so slides appear in the order items are added.
         */
        public void addItem(GameItem item) {
            this.items.add(item);
            notifyDataSetChanged();
        }

        /**
         * Caches the views found by id once per inflated slide, so onBindViewHolder does not look
         * them up again.
         */
        class ImageSliderHolder extends SliderViewAdapter.ViewHolder {
            ImageView gifView;
            TextView  titleView;
            ImageView imageView;
            View rootView;

            public ImageSliderHolder(View view) {
                super(view);
                imageView = view.findViewById(R.id.iv_auto_image_slider);
                gifView = view.findViewById(R.id.iv_gif_container);
                titleView = view.findViewById(R.id.tv_auto_image_slider);
                rootView = view;
            }
        }
    }

    /**
     * Holds two mutable strings. It is an inner, non-static class, so creating one needs an
     * enclosing GameGalleryActivity instance.
     */
    public class TextPair {
        private String primary;
        private String secondary;

        public TextPair(String primary, String secondary) {
            super();
            this.primary = primary;
            this.secondary = secondary;
        }

        public String getPrimary() {
            return primary;
        }

        public String getSecondary() {
            return secondary;
        }

        public void setPrimary(String primary) {
            this.primary = primary;
        }

        public void setSecondary(String secondary) {
            this.secondary = secondary;
        }

    }
}
