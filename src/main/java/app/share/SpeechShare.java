/*
 * Turns text into a WAV file with the platform TextToSpeech engine and offers it through a share
 * chooser. shareSpeech rejects long text, replaces any engine left in the static field, and
 * continues asynchronously. When the engine initialises, the callback sets language and rate,
 * prepares the cache file, registers a progress listener and starts synthesis. When synthesis
 * finishes, the listener wraps the file in a FileProvider URI and starts an ACTION_SEND chooser
 * with a store link as text; on error it shows a message instead.
 */
package app.share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;

public class SpeechShare {

    /**
     * Holds one engine at a time: each call shuts down the engine left by the previous call before
     * creating a new one.
     */
    private static TextToSpeech tts;

    @androidx.annotation.RequiresApi(api = android.os.Build.VERSION_CODES.LOLLIPOP)
    public static void shareSpeech(final Activity activity, final Locale locale,
                            final String text, final float rate) {
        // Text of 4000 characters or more gets an error message and no audio; 3999 characters
        // pass.
        if (text.length() < 4000) {
            ActivityUtils.showMessage(
                    activity,
                    activity.getString(AppResources.StringRes.generating_audio_for_sharing));
            String state = Environment.getExternalStorageState();
            boolean mExternalStorageAvailable;
            if (Environment.MEDIA_MOUNTED.equals(state)) {
                mExternalStorageAvailable = true;
            } else {
                mExternalStorageAvailable = Environment.MEDIA_MOUNTED_READ_ONLY
                        .equals(state);
            }
            if (tts != null) {
                tts.shutdown();
            }
            tts = new TextToSpeech(activity, new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    // On an initialisation error nothing happens and no message is shown.
                    if (status != TextToSpeech.ERROR) {
                        tts.setLanguage(locale);
                        tts.setSpeechRate(rate);
                        // The extra separator before "/downloads" makes a doubled slash, which
                        // java.io.File collapses, so the directory is <cache>/downloads.
                        File file2 = new File(activity.getCacheDir()
                                + File.separator + "/downloads");
                        if (!file2.exists()) {
                            file2.mkdir();
                        }
                        final File file = new File(activity.getCacheDir()
                                + File.separator + "/downloads/shared.wav");
                        // The old file is removed so that whatever exists after onDone comes from
                        // this synthesis.
                        if (file.exists()) {
                            file.delete();
                        }
                        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                            @Override
                            public void onStart(String s) {

                            }

                            @Override
                            public void onDone(String s) {

                                Uri uri;
                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                                    // Needs a FileProvider registered under packageName +
                                    // ".provider" whose paths cover this cache directory;
                                    // otherwise getUriForFile throws IllegalArgumentException.
                                    uri = FileProvider.getUriForFile(activity,
                                            activity.getPackageName() + ".provider", file);
                                } else {
                                    uri = Uri.fromFile(file);
                                }

                                boolean fileExists = file.exists();

                                Intent intent = new Intent(Intent.ACTION_SEND);
                                intent.setType("audio/wav");
                                intent.putExtra(Intent.EXTRA_STREAM, uri);
                                // A failure while building the store-link text is swallowed, so
                                // the audio is still shared without it.
                                try {
                                    intent.putExtra(
                                            Intent.EXTRA_TEXT,
                                            activity.getString(AppResources.StringRes.download_now) + "\n"
                                                    + StoreUtils.playStoreUrl(activity
                                                    .getPackageName()));
                                } catch (Exception e) {
                                }
                                activity.startActivity(Intent.createChooser(intent,
                                        activity.getString(AppResources.StringRes.share_audio_file)));
                            }

                            @Override
                            public void onError(String s) {
                                ActivityUtils.showError(
                                        activity,
                                        activity.getString(AppResources.StringRes.not_possible_to_share_audio));
                            }

                            @Override
                            public void onError(String s, int i) {
                                ActivityUtils.showError(
                                        activity,
                                        activity.getString(AppResources.StringRes.
                                                not_possible_to_share_audio));
                            }
                        });

                        int result;
                        // From API 21 the engine takes the File and a Bundle directly; older
                        // versions take a path and a params map.
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                            result = tts.synthesizeToFile(text, null, file,
                                    "utteranceId");
                        } else {

                            HashMap<String, String> params = new HashMap<String, String>();
                            // The utterance id is what makes the progress listener receive onDone
                            // and onError for this request.
                            params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "utteranceId");

                            result = tts.synthesizeToFile(text, params,
                                    file.getPath());
                        }
                    }
                }
            });
        } else {
            ActivityUtils.showError(activity, activity.getString(AppResources.StringRes.maximum_limit_of_4k_characters_reached));
        }
    }
}
