/*
 * Plays internet radio stations through a static ExoPlayer and shows a station picker, a play
 * button, a seek bar and time labels. onCreate reads a JSON station list through ConfigReader,
 * starts a background download of a newer list, fills the spinner and reselects the last saved
 * station. Selecting a station releases any current player and, when online, prepares a new one
 * with preparePlayer, which leaves playback paused until the play button is tapped. While
 * isPlaying is true, a main-looper Handler refreshes the seek bar and labels once a second.
 * onDestroy either tears the player down or, when the keep-on box is ticked, leaves it running in
 * the static field.
 */
package br.com.peldafen.bibliasagrada.jfa.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;

import br.com.peldafen.bibliasagrada.jfa.R;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import app.ads.AdRotator;
import app.bible.model.Book;
import app.download.tasks.ArchiveDownloadTask;
import app.share.AlertDialogHelper;
import app.share.NetworkUtils;
import app.share.PreferenceStore;
import app.share.dialog.CheckBoxAlertDialog;
import app.ui.dialog.ConfigReader;
import app.ui.dialog.DialogHelper;
import app.ui.dialog.ThemeUtils;
import lib.task.executor.FileDownloader;

import java.io.File;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RadioActivity extends BaseActivity {

    private static final String TAG = "MainActivity";
    /**
     * Static, so it outlives this activity when the keep-on box is ticked. A null value means no
     * station is prepared: setPlaying then shows a dialog instead of playing, and the progress
     * runnable stops rescheduling.
     */
    public static SimpleExoPlayer player;
    /**
     * The selection listener reads each station's stream address from getAuthor and its name from
     * getTitle.
     */
    public List<Book> stations;

    private String stationUrl;
    private String stationName;
    private CheckBox keepRadioOnCheckBox;

    /**
     * Holds the playback state this class requested, not the state the player reports. Both
     * setPlaying and the progress runnable read it, and the runnable stops rescheduling once it is
     * false.
     */
    private boolean isPlaying = false;
    private Spinner mRadioSpinner;
    private TextView currentTimeText;
    private TextView endTimeText;
    private SeekBar progressBar;
    private int themeColor;

    private ImageButton playButton;

    //radio
    private Handler progressHandler;

    private boolean stopped;

    /**
     * Of these callbacks, only onPlayerStateChanged acts on playback. The others log or pass the
     * event to the interface defaults.
     */
    private Player.Listener playerListener = new Player.Listener() {
        @Override
        public void onTracksChanged(Tracks tracks) {
            Log.i(TAG, "onTracksChanged");
        }
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            Log.i(TAG, "onPlayerStateChanged: playWhenReady = " + String.valueOf(playWhenReady) + " playbackState = " + playbackState);
            switch (playbackState) {
                case Player.STATE_IDLE:
                    Log.i(TAG, "ExoPlayer idle!");
                    break;
                case Player.STATE_BUFFERING:
                    Log.i(TAG, "Playback buffering!");
                    break;
                // Progress updates start here because the duration is read once the player reports
                // it is ready.
                case Player.STATE_READY:
                    Log.i(TAG, "ExoPlayer ready! pos: " + player.getCurrentPosition()
                            + " max: " + formatTime((int) player.getDuration()));
                    startProgressUpdates();
                    break;
                case Player.STATE_ENDED:
                    Log.i(TAG, "Playback ended!");
                    //Stop playback and return to start position
                    setPlaying(false);
                    player.seekTo(0);
                    break;
            }
        }
        public void logPositionDiscontinuity() {
            Log.i(TAG, "onPositionDiscontinuity");
        }
        public void logTimelineChanged(Timeline timeline, Object manifest) {
            Log.i(TAG, "onTimelineChanged");
        }
        
        @Override
        public void onLoadingChanged(boolean isLoading) {
            Log.i(TAG, "onLoadingChanged");
        }

        @Override
        public void onEvents(Player player, Player.Events events) {
            Player.Listener.super.onEvents(player, events);
        }

        @Override
        public void onIsLoadingChanged(boolean isLoading) {
            Player.Listener.super.onIsLoadingChanged(isLoading);
        }

        @Override
        public void onIsPlayingChanged(boolean isPlaying) {
            Player.Listener.super.onIsPlayingChanged(isPlaying);
        }

        @Override
        public void onTimelineChanged(Timeline timeline, @Player.TimelineChangeReason int reason) {

        }

        @Override
        public void onAvailableCommandsChanged(Player.Commands availableCommands) {
            Player.Listener.super.onAvailableCommandsChanged(availableCommands);
        }

        @Override
        public void onPlaybackStateChanged(int state) {
            Player.Listener.super.onPlaybackStateChanged(state);
        }

        @Override
        public void onPlayWhenReadyChanged(boolean playWhenReady, @Player.PlayWhenReadyChangeReason int reason) {
            Player.Listener.super.onPlayWhenReadyChanged(playWhenReady, reason);
        }

        @Override
        public void onPlaybackSuppressionReasonChanged(@Player.PlaybackSuppressionReason int playbackSuppressionReason) {
            Player.Listener.super.onPlaybackSuppressionReasonChanged(playbackSuppressionReason);
        }

        @Override
        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

        }

        @Override
        public void onPlayerError(PlaybackException error) {
            Player.Listener.super.onPlayerError(error);
        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

        }

        @Override
        public void onMediaItemTransition(@Nullable MediaItem mediaItem, int reason) {
            Player.Listener.super.onMediaItemTransition(mediaItem, reason);
        }

        @Override
        public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
            Player.Listener.super.onMediaMetadataChanged(mediaMetadata);
        }

        @Override
        public void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {
            Player.Listener.super.onPlaylistMetadataChanged(mediaMetadata);
        }

        @Override
        public void onSeekBackIncrementChanged(long seekBackIncrementMs) {
            Player.Listener.super.onSeekBackIncrementChanged(seekBackIncrementMs);
        }

        @Override
        public void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {
            Player.Listener.super.onSeekForwardIncrementChanged(seekForwardIncrementMs);
        }

        @Override
        public void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) {
            Player.Listener.super.onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs);
        }

        @Override
        public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, @Player.DiscontinuityReason int reason) {
            Player.Listener.super.onPositionDiscontinuity(oldPosition, newPosition, reason);
        }

        @Override
        public void onRepeatModeChanged(@Player.RepeatMode int repeatMode) {

        }

        @Override
        public void onMetadata(Metadata metadata) {
            Player.Listener.super.onMetadata(metadata);
        }

        @Override
        public void onPlayerErrorChanged(@Nullable PlaybackException error) {
            Player.Listener.super.onPlayerErrorChanged(error);
        }
    };

    /**
     * Runs at startup and again after each preparePlayer, so the seek bar range is read from the
     * player that was just built.
     */
    private void initControls() {
        initPlayButton();
        initSeekBar();
        initTimeViews();
    }

    private void initPlayButton() {
        playButton = (ImageButton) findViewById(R.id.btnPlay);
        playButton.requestFocus();
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the data-use warning is still enabled, a tap only opens the dialog.
                // Playback toggles from the dialog's OK button.
                if (getSettings().getBoolean("SHOW_INTERNET_DATA_CONSUMING_RADIO", true)) {
                    showDataConsumingDialog(RadioActivity.this, "SHOW_INTERNET_DATA_CONSUMING_RADIO",
                            getString(R.string.warning), getString(R.string.data_consuming_msg),
                            getString(R.string.data_consuming_checkbox_msg), getString(R.string.ok), getString(R.string.cancel));
                } else {
                    // Taps toggle the requested state; with no player prepared, setPlaying shows
                    // the attention dialog instead.
                    setPlaying((!isPlaying));
                }
            }
        });
    }

    /**
     * The bar works in whole seconds. For example, a duration of 185000 ms gives a max of 185, and
     * dragging to 30 seeks to 30000 ms.
     */
    private void initSeekBar() {
        progressBar = (SeekBar) findViewById(R.id.mediacontroller_progress);
        progressBar.requestFocus();

        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromuser) {
                if (!fromuser) {
                    // We're not interested in programmatically generated changes to
                    // the progress bar's position.
                    return;
                }
                // only change while dragged
                player.seekTo(progress * 1000);
            }
        });

        // Reset first, so a bar with no player (or one built before a player exists) never keeps
        // an earlier station's range.
        progressBar.setMax(0);
        if (player != null) {
            progressBar.setMax((int) player.getDuration() / 1000);
        }
    }

    private void initTimeViews() {
        currentTimeText = (TextView) findViewById(R.id.time_current);
        endTimeText = (TextView) findViewById(R.id.player_end_time);
    }

    /**
     * Replaces the static player without releasing it, so the caller must release the old one
     * first, as the selection listener does. The media source loads the URI progressively and the
     * listener is attached before prepare. ExoPlayer's playWhenReady starts out false, so nothing
     * plays until setPlaying(true).
     */
    private void preparePlayer(Uri url) {
        DefaultTrackSelector trackSelector =
                new DefaultTrackSelector(RadioActivity.this);
        DefaultLoadControl loadControl = new DefaultLoadControl();
        player = new SimpleExoPlayer.Builder(RadioActivity.this)
                .build();
        // Produces DataSource instance through which media data is loaded.
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(RadioActivity.this, Util.getUserAgent(RadioActivity.this, "exoplayer2example"), null);
        // This is the MediaSource representing the media to be played.
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(url));

        player.addListener(playerListener);

        player.prepare(mediaSource);

        initControls();
    }

    /**
     * Resets the bar, fills both labels once, then posts a runnable that reposts itself every 1000
     * ms while the player exists and isPlaying is true. Each call starts its own chain. The single
     * lazily created Handler lets onDestroy cancel every chain with one removeCallbacksAndMessages
     * call.
     */
    private void startProgressUpdates() {
        progressBar.setProgress(0);
        if (player != null) {
            progressBar.setMax((int) player.getDuration() / 1000);
            currentTimeText.setText(formatTime((int) player.getCurrentPosition()));
            endTimeText.setText(formatTime((int) player.getDuration()));
            if (progressHandler == null) {
                progressHandler = new Handler(Looper.getMainLooper());
            }
            progressHandler.post(new Runnable() {
                public void run() {
                    if (player != null && isPlaying) {
                        progressBar.setMax((int) player.getDuration() / 1000);
                        // Milliseconds to seconds to match the bar's scale, e.g. 65400 ms becomes
                        // 65.
                        int mCurrentPosition = ((int) player.getCurrentPosition()) / 1000; // In seconds
                        progressBar.setProgress(mCurrentPosition);
                        currentTimeText.setText(formatTime((int) player.getCurrentPosition()));
                        endTimeText.setText(formatTime((int) player.getDuration()));
                        progressHandler.postDelayed(this, 1000);
                    }
                }
            });
        }
    }

    private boolean shouldShowAds() {
        return getSettings().getBoolean("SHOW_ADS", true);
    }

    /**
     * Splits milliseconds into hours, minutes and seconds, and shows hours only when there are
     * any. For example, 3725000 ms gives 3725 s, which is 1 h, 2 min and 5 s, printed as
     * "1:02:05". 65000 ms prints "01:05".
     */
    private String formatTime(int timeMs) {
        StringBuilder formatBuilder = new StringBuilder();         //Format time
        Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());
        int totalSeconds = timeMs / 1000;
        int seconds = totalSeconds % 60; int minutes = (totalSeconds / 60) % 60; int hours = totalSeconds / 3600;
        formatBuilder.setLength(0);
        return (hours > 0) ? formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
                : formatter.format("%02d:%02d", minutes, seconds).toString();
    }

    /**
     * Stores the flag before the null check, so even without a player the next tap toggles back.
     * With a player, the flag drives playWhenReady, the icon and the progress loop.
     */
    public void setPlaying(boolean playing) {
        this.isPlaying = playing;
        if (player != null) {
            player.setPlayWhenReady(isPlaying);
            if (!isPlaying) {
                playButton.setImageResource(android.R.drawable.ic_media_play);
            } else {
                //Start progress updates for media controller
                startProgressUpdates();
                playButton.setImageResource(android.R.drawable.ic_media_pause);
            }
        } else {
            String title = getString(R.string.attention);
            int color = getThemeColor();
            AlertDialogHelper.showDialog(this, color, title, true);
        }
    }

    /**
     * Reads the preference through its own PreferenceStore and shows the dialog only while it is
     * true. When it is false the method does nothing, so initPlayButton checks the same key before
     * calling it.
     */
    public void showDataConsumingDialog(Activity activity,
                                        String preferenceName,
                                        String title, String message,
                                        String checkBoxText,
                                        String okButtonText,
                                        String cancelButtonTextParam) {
        PreferenceStore settings = new PreferenceStore(activity);
        if (settings.getBoolean(preferenceName, true)) {
            final CheckBoxAlertDialog dialog = new CheckBoxAlertDialog(activity,
                    5, false);
            final CheckBox box = dialog.getCheckBox();
            box.setText(checkBoxText);
            dialog.setTitle(title);
            dialog.setMessage(message);

            // Cancel only closes the dialog and leaves playback and the preference unchanged.
            dialog.createNegativeButton(cancelButtonTextParam).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            });

            dialog.createPositiveButton(okButtonText).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only a ticked box stores false, which stops the warning from appearing
                    // again. Pressing OK starts playback either way.
                    if (box.isChecked() == true) {
                        settings.putBoolean(preferenceName, !box.isChecked());
                    }
                    setPlaying((!isPlaying));
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            });

            dialog.show();
            return;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Sets up views and controls first; the seek bar max stays 0 unless a static player survived a
     * previous instance. Then the station list is loaded, the adapter and selection listener are
     * attached, and the saved station is reselected, which triggers player preparation.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.radio);

        // The individual init calls that follow repeat this one. Each re-finds the same views and
        // replaces the listeners set here.
        initControls();

        initPlayButton();

        initSeekBar();

        initTimeViews();

        keepRadioOnCheckBox = (CheckBox) findViewById(R.id.keep_radio_on);

        TextView keepRadio = (TextView) findViewById(R.id.keep_radio_on_label);

        keepRadio.setText(getString(R.string.keep_radio_on));

        themeColor = getThemeColor();

        mRadioSpinner = (Spinner) findViewById(R.id.spRadioStations);

        //Stations
        stations = null;

        stations = new ArrayList<Book>();

        // Any device language other than en, es or pt falls back to en. This value is only the
        // default, so a stored "userlanguage" setting wins.
        String language = java.util.Locale.getDefault().getLanguage();
        switch(language){
            case "en":
                language = "en";
                break;
            case "es":
                language = "es";
                break;
            case "pt":
                language = "pt";
                break;
            default:
                language = "en";
                break;
        }
        String userlanguage = getSettings().getString("userlanguage", language);

        try {
            String fullPath = "";
            String json = "";
            String whichRadios = "";

            // For example, a stored "fr" reads radios-en.json.
            switch (userlanguage) {
                case "en":
                    whichRadios = "radios-en.json";
                    break;
                case "es":
                    whichRadios = "radios-es.json";
                    break;
                case "pt":
                    whichRadios = "radios-pt.json";
                    break;
                default:
                    whichRadios = "radios-en.json";
                    break;
            }

            // Only this path's existence is checked here; the contents are read through
            // ConfigReader.loadConfig.
            fullPath = getApplicationInfo().dataDir + "/mp3/" + whichRadios;

            // Built from the server base setting (or the string resource), the company folder,
            // "/remote-config/" and the file name.
            String urlPath =
                    getSettings().getString("server_base_url", getString(R.string.base_url_server))
                            .concat(getString(R.string.company_url_folder))
                    .concat("/remote-config/")
                    .concat(whichRadios);

            if (new File(fullPath).exists()) {
                json = ConfigReader.loadConfig(this, whichRadios);
                String jsonCache = getSettings().getString(whichRadios, "");
                // The notice appears only when a cached copy exists and differs from the file.
                // The first load only stores the cache.
                if (!json.equals(jsonCache) && !jsonCache.equals("")) {
                    DialogHelper.showSimpleDialog(this, getString(R.string.attention),
                            getString(R.string.radios_stations_updateds_available));
                }
                // Stored under the file name as its key, so the next launch compares against this
                // copy.
                getSettings().putString(whichRadios, json);
            } else {
                // When there is no file on disk the cache is neither read nor written, so no
                // update notice can appear.
                json = ConfigReader.loadDefaultConfig(this, whichRadios);
            }

            // Starts fetching the newest config in the background once the copy on disk is read,
            // so this launch uses that copy and a new list only shows up on a later start.
            FileDownloader.execute(
                    new ArchiveDownloadTask(this, urlPath, null, whichRadios),
                    new String[] { "" });

            // Malformed JSON throws to the outer catch, leaving the list empty, so no adapter is
            // set.
            JSONArray array = new JSONArray(json);

            String radio = "";
            String url = "";
            // Entries without a non-empty "radio" and "url" are skipped, and a missing key throws
            // an exception that is caught per entry. For example,
            // [{"radio":"A","url":"u"},{"radio":""}] keeps only A.
            for (int i = 0; i < array.length(); ++i) {
                try {
                    JSONObject jsonRadios = array.getJSONObject(i);
                    radio = jsonRadios.getString("radio");
                    url = jsonRadios.getString("url");
                    if (!"".equals(radio) && radio != null && !"".equals(url) && url != null) {
                        Book radioStation = new Book(radio, url);
                        stations.add(radioStation);
                    } else {
                        continue;
                    }
                } catch (JSONException e) {
                    continue;
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // With no stations the spinner gets no adapter, so it has nothing to select and no player
        // is ever prepared.
        if (stations != null && stations.size() > 0) {
            ArrayAdapter adapter =
                    new ArrayAdapter(this, R.layout.support_simple_spinner_dropdown_item, stations) {
                        @Override
                        public View getDropDownView(int position, View convertView,
                                                    ViewGroup parent) {
                            View v = super.getDropDownView(position, convertView, parent);
                            ((TextView) v).setGravity(Gravity.CENTER);
                            return v;
                        }
                        @Override
                        public View getView(int position,
                                            View convertView, ViewGroup parent) {
                            View v = super.getView(position, convertView, parent);
                            ((TextView) v).setGravity(Gravity.CENTER);
                            ((TextView) v).setTextSize(17);
                            return v;
                        }
            };
            mRadioSpinner.setAdapter(adapter);
        }
        mRadioSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            // arg2 is the selected position. The old player is stopped and released before the new
            // station's URL is read, and the index is saved for the next launch. Offline, the
            // player stays null, so a later play tap reaches the attention dialog in setPlaying.
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int arg2,
                                       long arg3) {

                int themeColor = getThemeColor();

                if (stations != null) {

                    stations.get(arg2).getSeries();

                    if (player != null) {
                        player.stop();
                        player.release();
                        player = null;
                    }

                    stationUrl = stations.get(arg2).getAuthor();
                    stationName = stations.get(arg2).getTitle();

                    getSettings().putInt("RADIO_LAST_STATION_INDEX", arg2);

                    if (NetworkUtils.isConnected(RadioActivity.this)) {

                        // Start progress updates for media controller
                        startProgressUpdates();

                        // default button
                        initPlayButton();

                        playButton.setImageResource(android.R.drawable.ic_media_play);

                        // A new station always starts paused, matching the play icon set above.
                        isPlaying = false;

                        Uri myUri = Uri.parse(stationUrl);

                        preparePlayer(myUri);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
                // do nothing
            }
        });

        //Load previous station selected.................................................................
        int savedStation = getSettings().getInt("RADIO_LAST_STATION_INDEX", 0);

        try {
            if (savedStation > -1 && stations != null && savedStation < stations.size()) {
                mRadioSpinner.setSelection(savedStation);
            } else {
                mRadioSpinner.setSelection(0);
            }
        } catch (Exception e) {

        }

        AdRotator adRotator = new AdRotator(this);
        adRotator.onFallback(getThemeColor());

    }

    /**
     * With the box unticked, the player is stopped, released and cleared. The flag is inverted,
     * not cleared: if playback was paused it becomes true, and the restart call posts a runnable.
     * The removeCallbacksAndMessages below clears that runnable before it can run. Any exception
     * thrown along the way, including from views nulled here, is swallowed by the outer catch.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        try {

            // With the box ticked, the player and its audio are left running; only the listener,
            // the progress task and the station list are dropped.
            if (keepRadioOnCheckBox != null && (!keepRadioOnCheckBox.isChecked())) {

                progressBar.setMax(0);

                if (player != null) {
                    player.stop();
                }

                isPlaying = (!isPlaying);

                if (player != null) {
                    player.setPlayWhenReady(isPlaying);
                }

                if (!isPlaying) {
                    playButton.setImageResource(android.R.drawable.ic_media_play);
                } else {
                    // Start progress updates for media controller
                    startProgressUpdates();
                    playButton.setImageResource(android.R.drawable.ic_media_pause);
                }

                if (player != null) {
                    player.release();
                }

                player = null;

                if (progressHandler != null) {
                    progressHandler.removeCallbacksAndMessages(null);
                }

                if (progressBar != null) {
                    progressBar = null;
                }

                finish();
            }

            // Reached only when the player is still alive, which happens when the box is ticked.
            // Removing the listener stops its state callbacks from touching this activity's views
            // while the static player keeps running.
            if (player != null) {
                player.removeListener(playerListener);
            }

            if (progressHandler != null) {
                progressHandler.removeCallbacksAndMessages(null);
            }

            if (stations != null) {
                stations = null;
            }

        } catch (Exception e) {
        }

    }

    /**
     * The title bar is tinted unless the theme color is zero, which leaves the layout's own
     * background. The theme mode is then applied from the spinner's root view, so mRadioSpinner
     * must already be set by onCreate.
     */
    @Override
    protected void onResume() {
        super.onResume();

        LinearLayout toolbar = (LinearLayout) findViewById(R.id.radioTitleLayout);

        int color = getThemeColor();

        if (color != 0x00000000) {
            toolbar.setBackgroundColor(color);
        }

        int theme = ThemeUtils.getThemeMode(getSettings());

        View rootView = mRadioSpinner.getRootView();

        ThemeUtils.applyTheme(theme, rootView);
    }

}
