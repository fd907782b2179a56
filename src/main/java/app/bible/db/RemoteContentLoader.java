/*
 * Fetches JSON lists from a server's remote-config folder and turns them into models for
 * translations, dictionaries, hymns, a game menu and image lists, or returns a file's raw text.
 * Each public loader runs the same steps: build the URL, try the download into the app data
 * directory's mp3 folder, and read the downloaded copy if that file exists, else the bundled one
 * through ConfigReader. It then stores the text in PreferenceStore under a per-file key, sometimes
 * showing a dialog when it changed, and parses it. A malformed array ends parsing and the loader
 * returns whatever it has collected. All methods share one lazily built PreferenceStore.
 */
package app.bible.db;

import android.app.Activity;
import android.content.Context;

import androidx.core.content.ContextCompat;

import br.com.peldafen.bibliasagrada.jfa.R;

import app.bible.model.MenuItem2;
import app.bible.model.VerseLists;
import app.bible.model.WordEntry;
import app.share.LocaleStrings;
import app.share.PreferenceStore;
import app.download.tasks.ArchiveDownloadTask;
import app.ui.dialog.ConfigReader;
import app.ui.dialog.DialogHelper;
import app.ui.dialog.ThemeUtils;
import app.games.model.GameItem;
import lib.task.executor.FileDownloader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no state besides the cached PreferenceStore, so one instance can serve every loader; the
 * loaders do their download and file reads on the calling thread, up to whatever
 * FileDownloader.run does with the task.
 */
public class RemoteContentLoader {

    /**
     * Built on first use by either prefs or prefsFromContext and reused by both after that, so
     * every later call reads and writes through this one instance.
     */
    private PreferenceStore prefs;

    /**
     * Lazily creates the store from the first Activity passed; later calls ignore their argument
     * and return the cached instance even if it is a different Activity.
     */
    private PreferenceStore prefs(final Activity c) {
        if (this.prefs == null) {
            this.prefs = new PreferenceStore(c);
        }
        return this.prefs;
    }

    /**
     * Same cache as prefs but takes a plain Context, for callers without an Activity; whichever of
     * the two runs first decides what the store was built from.
     */
    private PreferenceStore prefsFromContext(final Context c) {
        if (this.prefs == null) {
            this.prefs = new PreferenceStore(c);
        }
        return this.prefs;
    }

    /**
     * Appends to entries in array order, adding a header entry before an item whenever the item's
     * localized language name differs from the previous item's. Items must therefore be grouped by
     * language to get one header per language: items en, en, es, en give headers en, es, en. A
     * JSONException from new JSONArray propagates to the caller; one from a single item only skips
     * that item.
     */
    private void parseTranslations(final Activity c, final String savePath, final List<WordEntry> entries, final String config) throws JSONException {
        String abbreviationStr;
        boolean isOnlyOT;
        boolean isOnlyNT;

        final JSONArray menuItems = new JSONArray(config);
        final String packageName = c.getPackageName();
        WordEntry wEntry = null;
        // Starts empty so the first valid item always produces a header, since a description read
        // from JSON is compared against it.
        String oldLocale = "";

        for (int i = 0; i < menuItems.length(); i++) {
            try {
                // Every getString below must succeed before anything is added, so an item missing
                // any key adds neither a header nor an entry and does not move oldLocale.
                final JSONObject o = menuItems.getJSONObject(i);
                final String locale = o.getString("locale");
                final String onlyOT = o.getString("onlyOT");
                final String onlyNT = o.getString("onlyNT");
                isOnlyOT = parseBoolean(onlyOT);
                isOnlyNT = parseBoolean(onlyNT);
                abbreviationStr = o.getString("abbreviation");
                final String translationStr = o.getString("translation");
                final String language_en = o.getString("language-en");
                final String language_es = o.getString("language-es");
                final String language_pt = o.getString("language-pt");

                // The stored "userlanguage" wins; without it, getUserLanguage supplies
                // TRANSLATION_LOCALE_CODE or "pt". Any value other than "es" or "pt" picks the
                // English name.
                final String userlanguage = prefs(c).getString("userlanguage", getUserLanguage(c));
                final String description;
                switch (userlanguage) {
                    case "es":
                        description = language_es;
                        break;
                    case "pt":
                        description = language_pt;
                        break;
                    case "en":
                    default:
                        description = language_en;
                }

                // Header entries carry only the localized language name in pronunciation, with
                // downloaded set to true; item entries never set downloaded here.
                if (!oldLocale.equals(description)) {
                    //seção
                    wEntry = new WordEntry();
                    wEntry.setPronunciation(LocaleStrings.localize(c, description, userlanguage));
                    wEntry.setDownloaded(true);
                    entries.add(wEntry);
                    oldLocale = description;
                }

                // Item fields: onlyOT goes to hidden, onlyNT to reviewed, abbreviation to variant,
                // locale to word, the localized language name to definition, translation to
                // meaning, and savePath to basePath.
                wEntry = new WordEntry();


                wEntry.setHidden(isOnlyOT);
                wEntry.setReviewed(isOnlyNT);
                wEntry.setVariant(abbreviationStr);
                wEntry.setWord(locale);
                wEntry.setDefinition(LocaleStrings.localize(c, description, userlanguage));
                wEntry.setMeaning(translationStr);
                wEntry.setStarred(false);
                wEntry.setBasePath(savePath);

                // Only an abbreviation exactly equal to "JFA" is starred; every other item keeps
                // starred false, set just above.
                if (wEntry.getVariant().equals("JFA")) {
                    wEntry.setStarred(true);
                }
                entries.add(wEntry);

            } catch (final JSONException ignored) {
            }
        }
    }

    /**
     * Exact, case-sensitive match: only "true" gives true; "TRUE", "1", "" and anything else give
     * false. A null argument throws NullPointerException from the string switch, which the
     * JSONException handlers in the callers do not catch.
     */
    private boolean parseBoolean(String in) {

        return switch (in) {
            case "true" -> true;
            case "false" -> false;
            default -> false;
        };
    }

    /**
     * Maps each array object to a MenuItem2: dictionary-app-name to title, table-name to subtitle,
     * icon to iconType, new-title to link, allow-multilevel to showTitle, center-text-horizontal
     * to expanded, enable-add-to-favorites to visible, hide-directional-buttons to important,
     * show-pagination to clickable, show-title to pinned, show-title-numbers to enabled, and
     * replace-title to loggedOnly. An object missing any of these keys is skipped whole.
     */
    private void parseHymns(final Activity c, final List<MenuItem2> entries, final String config) throws JSONException {
        final JSONArray menuItems = new JSONArray(config);
        final String packageName = c.getPackageName();
        for (int i = 0; i < menuItems.length(); i++) {
            try {
                final JSONObject o = menuItems.getJSONObject(i);
                final String tab_name = o.getString("table-name");
                final String dictionary_app_name = o.getString("dictionary-app-name");
                final String icon = o.getString("icon");
                final String show_title_numbers = o.getString("show-title-numbers");
                final String show_title = o.getString("show-title");
                final String enable_add_to_favorites = o.getString("enable-add-to-favorites");
                final String allow_multilevel = o.getString("allow-multilevel");
                final String hide_directional_buttons = o.getString("hide-directional-buttons");
                final String center_text_horizontal = o.getString("center-text-horizontal");
                final String replace_title = o.getString("replace-title");
                final String new_title = o.getString("new-title");
                final String show_pagination = o.getString("show-pagination");


                final String userlanguage = prefs(c).getString("userlanguage", getUserLanguage(c));

                // With the "harpa-off" preference true, an item whose dictionary-app-name equals
                // that fixed title is left out; the match is exact, so any other spelling still
                // appears.
                if (prefs(c).getBoolean("harpa-off", false)) {
                    if (dictionary_app_name.equals("Harpa Cristã")) {
                        continue;
                    }
                }

                MenuItem2 menuItem = null;


                menuItem = new MenuItem2();

                menuItem.setShowTitle(parseBoolean(allow_multilevel));
                menuItem.setExpanded(parseBoolean(center_text_horizontal));
                menuItem.setShowTitle(parseBoolean(allow_multilevel));
                menuItem.setTitle(dictionary_app_name);
                menuItem.setVisible(parseBoolean(enable_add_to_favorites));
                menuItem.setImportant(parseBoolean(hide_directional_buttons));
                menuItem.setIconType(icon);
                menuItem.setLink(new_title);
                menuItem.setClickable(parseBoolean(show_pagination));
                menuItem.setPinned(parseBoolean(show_title));
                menuItem.setEnabled(parseBoolean(show_title_numbers));
                menuItem.setSubtitle(tab_name);
                menuItem.setLoggedOnly(parseBoolean(replace_title));

                entries.add(menuItem);

            } catch (final JSONException ignored) {
            }
        }
    }

    /**
     * Same field mapping as parseHymns, plus the optional "share" key. An item missing any
     * required key is dropped, as there.
     */
    private void parseDictionaries(final Activity c, final List<MenuItem2> entries, final String config) throws JSONException {
        String share;
        final JSONArray menuItems = new JSONArray(config);
        final String packageName = c.getPackageName();
        MenuItem2 menuItem = null;

        for (int i = 0; i < menuItems.length(); i++) {
            try {
                final JSONObject o = menuItems.getJSONObject(i);
                final String tab_name = o.getString("table-name");
                final String dictionary_app_name = o.getString("dictionary-app-name");
                final String icon = o.getString("icon");
                final String show_title_numbers = o.getString("show-title-numbers");
                final String show_title = o.getString("show-title");
                final String enable_add_to_favorites = o.getString("enable-add-to-favorites");
                final String allow_multilevel = o.getString("allow-multilevel");
                final String hide_directional_buttons = o.getString("hide-directional-buttons");
                final String center_text_horizontal = o.getString("center-text-horizontal");
                final String replace_title = o.getString("replace-title");
                final String new_title = o.getString("new-title");
                final String show_pagination = o.getString("show-pagination");
                // Reset on each item so a "share" value from an earlier item never carries over to
                // one that lacks the key.
                share=null;
                // "share" is optional: any failure reading it leaves share null, so
                // setDownloadable is not called and the item keeps MenuItem2's own value.
                try {
                     share = o.getString("share");
                }catch (Exception ignored)
                {

                }



                final String userlanguage = prefs(c).getString("userlanguage", getUserLanguage(c));


                menuItem = new MenuItem2();

                menuItem.setTitle(dictionary_app_name);
                menuItem.setIconType(icon);
                menuItem.setLink(new_title);
                menuItem.setSubtitle(tab_name);

                menuItem.setShowTitle(parseBoolean(allow_multilevel));
                menuItem.setExpanded(parseBoolean(center_text_horizontal));
                menuItem.setShowTitle(parseBoolean(allow_multilevel));
                menuItem.setVisible(parseBoolean(enable_add_to_favorites));
                menuItem.setImportant(parseBoolean(hide_directional_buttons));
                menuItem.setClickable(parseBoolean(show_pagination));
                menuItem.setPinned(parseBoolean(show_title));
                menuItem.setEnabled(parseBoolean(show_title_numbers));
                menuItem.setLoggedOnly(parseBoolean(replace_title));

                if(share!=null) {
                    menuItem.setDownloadable(parseBoolean(share));
                }

                entries.add(menuItem);
            } catch (final JSONException ignored) {
            }
        }
    }

    /**
     * Returns the translation list; if the downloaded text parses to no entries, the bundled file
     * is parsed as well. Exceptions from the download are swallowed, and a JSONException from the
     * first parse skips the bundled retry, so the result can be an empty list but is never null.
     */
    public List<WordEntry> loadTranslations(final Activity c) {

        String config = null, downloadDir = null;
        final String savePath = c.getApplicationInfo().dataDir + "/mp3/";
        final List<WordEntry> entries = new ArrayList<>();

        String configUrl = "";
        try {

            // The base URL comes from the "server_base_url" preference, falling back to the
            // base_url_server string resource, followed by the company folder resource,
            // "/remote-config/" and the file name.
            configUrl = prefs(c).getString("server_base_url", c.getString(R.string.base_url_server)).concat(c.getString(R.string.company_url_folder)).concat("/remote-config/").concat("translations.json");

            try {
                // Any exception from the download is dropped; the existence check below then sees
                // whatever file is present at that moment, which may be a copy from an earlier
                // run.
                FileDownloader.run(new ArchiveDownloadTask(c, configUrl, null, "translations.json"), new String[]{""});
            } catch (final Exception ignored) {
            }

            downloadDir = c.getApplicationInfo().dataDir + "/mp3/" + "translations.json";
            final File configFile = new File(downloadDir);
            // The downloaded copy is read only when the file exists, and an empty or null read
            // falls back to the bundled copy.
            if (configFile.exists()) {
                config = ConfigReader.readDownloaded(c, "translations.json");
                if (config == null || config.isEmpty()) {
                    config = ConfigReader.readBundled(c, "translations.json");
                }

                // The last text seen is kept under "translations-json". Whenever the text read
                // differs from it, including the first time when the preference is null, the new
                // text is stored and an update dialog is shown, so the dialog appears once per
                // content change.
                final String variant = prefs(c).getString("translations-json", null);
                if (config != null && !config.isEmpty()) {
                    if (!config.equals(variant)) {
                        prefs(c).putString("translations-json", config);
                        DialogHelper.showSimpleDialog(c, c.getString(R.string.attention), c.getString(R.string.translations_updates_available));
                    }
                } else {
                    config = ConfigReader.readBundled(c, "translations.json");
                }
            } else {
                config = ConfigReader.readBundled(c, "translations.json");
            }


            // Entries are appended; a second call on the same list adds to it rather than
            // replacing it.
            parseTranslations(c, savePath, entries, config);

            // Only an empty result triggers the bundled retry; a non-empty but partial list, for
            // example when some items lack keys, is returned as it is.
            if (entries.size() < 1) {
                parseTranslations(c, savePath, entries, ConfigReader.readBundled(c, "translations.json"));
            }

        } catch (final JSONException ignored) {
        }
        return entries;
    }

    /**
     * Returns the "url-image" strings of paint-book.json in array order. The text is stored under
     * the file name each time it is non-empty, without any comparison or dialog. A malformed array
     * returns an empty array rather than null.
     */
    public String[] loadPaintBook(final Activity c) {

        String config = null, downloadDir = null;
        final String savePath = c.getApplicationInfo().dataDir + "/mp3/";
        final String userlanguage = prefs(c).getString("userlanguage", getUserLanguage(c));
        final List<String> entries = new ArrayList<>();

        // Only "es" and "pt" get their own suffix; any other language falls back to "_en".
        final String description = switch (userlanguage) {
            case "es" -> "_es";
            case "pt" -> "_pt";
            default -> "_en";
        };

        String configUrl = "";
        try {

            configUrl = prefs(c).getString("server_base_url", c.getString(R.string.base_url_server)).concat(c.getString(R.string.company_url_folder)).concat("/remote-config/").concat("paint-book.json");

            try {
                FileDownloader.run(new ArchiveDownloadTask(c, configUrl, null, "paint-book.json"), new String[]{""});
            } catch (final Exception ignored) {
            }

            downloadDir = c.getApplicationInfo().dataDir + "/mp3/" + "paint-book.json";
            final File configFile = new File(downloadDir);
            // Same download, read and fallback steps as loadTranslations, with paint-book.json as
            // both the remote file and the cache key.
            if (configFile.exists()) {
                config = ConfigReader.readDownloaded(c, "paint-book.json");
                if (config == null || config.isEmpty()) {
                    config = ConfigReader.readBundled(c, "paint-book.json");
                }
                final String variant = prefs(c).getString("paint-book.json", null);
                if (config != null && !config.isEmpty()) {
                    if (config != null) {
                        prefs(c).putString("paint-book.json", config);
                    }
                } else {
                    config = ConfigReader.readBundled(c, "paint-book.json");
                }
            } else {
                config = ConfigReader.readBundled(c, "paint-book.json");
            }

            // This parse has no bundled retry, so a downloaded array that parses to no usable
            // items gives an empty result.
            final JSONArray menuItems = new JSONArray(config);
            final String packageName = c.getPackageName();
            for (int i = 0; i < menuItems.length(); i++) {
                try {
                    final JSONObject o = menuItems.getJSONObject(i);
                    final String url_image = o.getString("url-image");
                    final String description_p = o.getString("description");

                    // An item is kept only if it also has a "description" key, because that
                    // getString must succeed first; the description text itself is not returned.
                    entries.add(url_image);

                } catch (final JSONException ignored) {
                }
            }

        } catch (final JSONException ignored) {
        }
        return entries.toArray(new String[0]);
    }

    /**
     * Uses the language passed in, not the stored one: "es" and "pt" pick their own file and
     * anything else picks the English one, so "fr" loads dictionaries-en.json. A null language
     * throws NullPointerException from the switch, which is not caught here.
     */
    public List<MenuItem2> loadDictionaries(final Activity c, final String userlanguage) {

        String config = null, downloadDir = null;
        final String savePath = c.getApplicationInfo().dataDir + "/mp3/";
        final List<MenuItem2> entries = new ArrayList<>();

        String description = null;
        switch (userlanguage) {
            case "es":
                description = "es";
                break;
            case "pt":
                description = "pt";
                break;
            case "en":
            default:
                description = "en";
        }
        // The same name serves as the remote file, the local file under mp3 and the preference
        // key, so all three stay in step for one language.
        final String fileName = "dictionaries-".concat(description).concat(".json");

        String configUrl = "";
        try {

            configUrl = prefs(c).getString("server_base_url", c.getString(R.string.base_url_server)).concat(c.getString(R.string.company_url_folder)).concat("/remote-config/").concat(fileName);

            try {
                FileDownloader.run(new ArchiveDownloadTask(c, configUrl, null, fileName), new String[]{""});
            } catch (final Exception ignored) {
            }

            downloadDir = c.getApplicationInfo().dataDir + "/mp3/" + fileName;
            final File configFile = new File(downloadDir);
            if (configFile.exists()) {
                config = ConfigReader.readDownloaded(c, fileName);
                if (config == null || config.isEmpty()) {
                    config = ConfigReader.readBundled(c, fileName);
                }

                // Each language file has its own cache key, so switching language compares against
                // that language's last copy and may show the dialog for it.
                final String variant = prefs(c).getString(fileName, null);
                if (config != null && !config.isEmpty()) {
                    if (!config.equals(variant)) {
                        // A failure while storing or showing the dialog is ignored, so parsing
                        // still goes ahead with the text already read.
                        try {
                            prefs(c).putString(fileName, config);
                            DialogHelper.showSimpleDialog(c, c.getString(R.string.attention), c.getString(R.string.dictionaries_updates_available));
                        } catch (final Exception ignored) {
                        }
                    }
                } else {
                    config = ConfigReader.readBundled(c, fileName);
                }
            } else {
                config = ConfigReader.readBundled(c, fileName);
            }

            // Parsing and the bundled retry follow the same rules as loadTranslations; see the
            // note on parseDictionaries for the mapping and the optional key.
            parseDictionaries(c, entries, config);

            if (entries.size() < 1) {
                parseDictionaries(c, entries, ConfigReader.readBundled(c, fileName));
            }

        } catch (final JSONException ignored) {
        }
        return entries;
    }

    /**
     * Builds a VerseLists whose lists are filled from the game menu for the stored language. The
     * text is stored under the file name when it changes, with no dialog. Items missing any key,
     * including a non-integer "number-questions", are skipped, and a malformed array returns the
     * empty VerseLists.
     */
    public VerseLists loadGameMenu(final Activity c) {

        String config = null, downloadDir = null;
        final String savePath = c.getApplicationInfo().dataDir + "/mp3/";
        final VerseLists verseLists = new VerseLists();

        final String userlanguage = prefs(c).getString("userlanguage", getUserLanguage(c));

        // The Portuguese file uses a different base name, game-menu2, from the Spanish and English
        // files; any language other than "es" or "pt" gets the English file.
        final String fileName = switch (userlanguage) {
            case "es" -> "game-menu-es.json";
            case "pt" -> "game-menu2-pt.json";
            default -> "game-menu-en.json";
        };

        String configUrl = "";
        try {

            configUrl = prefs(c).getString("server_base_url", c.getString(R.string.base_url_server)).concat(c.getString(R.string.company_url_folder)).concat("/remote-config/").concat(fileName);

            try {
                FileDownloader.run(new ArchiveDownloadTask(c, configUrl, null, fileName), new String[]{""});
            } catch (final Exception ignored) {
            }

            downloadDir = c.getApplicationInfo().dataDir + "/mp3/" + fileName;
            final File configFile = new File(downloadDir);
            if (configFile.exists()) {
                config = ConfigReader.readDownloaded(c, fileName);
                if (config == null || config.isEmpty()) {
                    config = ConfigReader.readBundled(c, fileName);
                }
                final String variant = prefs(c).getString(fileName, null);
                if (config != null && !config.isEmpty()) {
                    if (!config.equals(variant)) {
                        prefs(c).putString(fileName, config);
                    }
                } else {
                    config = ConfigReader.readBundled(c, fileName);
                }
            } else {
                config = ConfigReader.readBundled(c, fileName);
            }

            final JSONArray menuItems = new JSONArray(config);
            final String packageName = c.getPackageName();
            GameItem gameItem=null;
            for (int i = 0; i < menuItems.length(); i++) {
                try {
                    final JSONObject o = menuItems.getJSONObject(i);
                    final String category = o.getString("category");
                    final String json = o.getString("json");
                    final String image_resource = o.getString("image_resource");
                    final String url_image = o.getString("url-image");
                    // getInt fails for a value that is not a number, and that failure drops the
                    // whole item through the catch below.
                    final int number_questions = o.getInt("number-questions");
                    final String description_p = o.getString("description");
                    final String first_color = o.getString("first-color");
                    final String last_color = o.getString("last-color");
                    final String game = o.getString("game");

                    gameItem = new GameItem();
                    gameItem.setCategory(category);
                    gameItem.setJsonFile(json);
                    gameItem.setImageResource(image_resource);
                    gameItem.setUrlImage(url_image);
                    gameItem.setNumberQuestions(number_questions);
                    gameItem.setDescription(description_p);
                    gameItem.setFirstColor(first_color);
                    gameItem.setLastColor(last_color);
                    gameItem.setGame(game);

                    // Routing uses getGameType(), not the "game" string set above: coloring_book
                    // goes to pending, jigsaw to shared, word_search to marked, highlights to
                    // favorites, others to highlights, qc to notes, ot to history and nt to reads.
                    // The literals are all different, so an item lands in at most one list, and a
                    // type matching none is dropped.
                    if(gameItem.getGameType().equals("coloring_book"))//1 Colorir
                      verseLists.getPending().add(gameItem);

                    if(gameItem.getGameType().equals("jigsaw"))//2 Quebra Cabeça
                      verseLists.getShared().add(gameItem);

                    if(gameItem.getGameType().equals("word_search"))//3 Caça Palavra
                      verseLists.getMarked().add(gameItem);

                    if(gameItem.getGameType().equals("highlights"))
                      verseLists.getFavorites().add(gameItem);

                    if(gameItem.getGameType().equals("others"))//5 Outros
                      verseLists.getHighlights().add(gameItem);

                    if(gameItem.getGameType().equals("qc"))
                      verseLists.getNotes().add(gameItem);

                    if(gameItem.getGameType().equals("ot"))
                      verseLists.getHistory().add(gameItem);

                    if(gameItem.getGameType().equals("nt"))
                      verseLists.getReads().add(gameItem);



                } catch (final JSONException ignored) {
                }
            }

        } catch (final JSONException ignored) {
        }
        return verseLists;
    }

    /**
     * Same flow as loadDictionaries but with hymns-xx.json, and it parses with parseHymns, so the
     * "harpa-off" filter applies. When the text changes, the dialog shows the
     * dictionaries_updates_available string.
     */
    public List<MenuItem2> loadHymns(final Activity c, final String userlanguage) {

        String config = null, downloadDir = null;
        final String savePath = c.getApplicationInfo().dataDir + "/mp3/";
        final List<MenuItem2> entries = new ArrayList<>();

        String description = null;
        switch (userlanguage) {
            case "es":
                description = "es";
                break;
            case "pt":
                description = "pt";
                break;
            case "en":
            default:
                description = "en";
        }
        // For example "pt" gives hymns-pt.json, and any language other than "es" or "pt" gives
        // hymns-en.json.
        final String fileName = "hymns-".concat(description).concat(".json");

        String configUrl = "";
        try {

            configUrl = prefs(c).getString("server_base_url", c.getString(R.string.base_url_server)).concat(c.getString(R.string.company_url_folder)).concat("/remote-config/").concat(fileName);

            try {
                FileDownloader.run(new ArchiveDownloadTask(c, configUrl, null, fileName), new String[]{""});
            } catch (final Exception ignored) {
            }

            downloadDir = c.getApplicationInfo().dataDir + "/mp3/" + fileName;
            final File configFile = new File(downloadDir);
            if (configFile.exists()) {
                config = ConfigReader.readDownloaded(c, fileName);
                if (config == null || config.isEmpty()) {
                    config = ConfigReader.readBundled(c, fileName);
                }
                final String variant = prefs(c).getString(fileName, null);
                if (config != null && !config.isEmpty()) {
                    if (!config.equals(variant)) {
                        try {
                            prefs(c).putString(fileName, config);
                            DialogHelper.showSimpleDialog(c, c.getString(R.string.attention), c.getString(R.string.dictionaries_updates_available));
                        } catch (final Exception ignored) {
                        }
                    }
                } else {
                    config = ConfigReader.readBundled(c, fileName);
                }
            } else {
                config = ConfigReader.readBundled(c, fileName);
            }

            parseHymns(c, entries, config);

            if (entries.size() < 1) {
                parseHymns(c, entries, ConfigReader.readBundled(c, fileName));
            }

        } catch (final JSONException ignored) {
        }
        return entries;
    }

    /**
     * Same as loadPaintBook but for jigsaw.json: it keeps the "url-image" of each item that also
     * has "description", and stores non-empty text under the file name on every call.
     */
    public String[] loadJigsaw(final Activity c) {

        String config = null, downloadDir = null;
        final String savePath = c.getApplicationInfo().dataDir + "/mp3/";
        final String userlanguage = prefs(c).getString("userlanguage", getUserLanguage(c));
        final List<String> entries = new ArrayList<>();

        final String description = switch (userlanguage) {
            case "es" -> "_es";
            case "pt" -> "_pt";
            default -> "_en";
        };

        String configUrl = "";
        try {

            configUrl = prefs(c).getString("server_base_url", c.getString(R.string.base_url_server)).concat(c.getString(R.string.company_url_folder)).concat("/remote-config/").concat("jigsaw.json");

            try {
                FileDownloader.run(new ArchiveDownloadTask(c, configUrl, null, "jigsaw.json"), new String[]{""});
            } catch (final Exception ignored) {
            }

            downloadDir = c.getApplicationInfo().dataDir + "/mp3/" + "jigsaw.json";
            final File configFile = new File(downloadDir);
            if (configFile.exists()) {
                config = ConfigReader.readDownloaded(c, "jigsaw.json");
                if (config == null || config.isEmpty()) {
                    config = ConfigReader.readBundled(c, "jigsaw.json");
                }
                final String variant = prefs(c).getString("jigsaw.json", null);
                if (config != null && !config.isEmpty()) {
                    prefs(c).putString("jigsaw.json", config);
                } else {
                    config = ConfigReader.readBundled(c, "jigsaw.json");
                }
            } else {
                config = ConfigReader.readBundled(c, "jigsaw.json");
            }

            // This parse has no bundled retry, so empty or unusable downloaded content gives an
            // empty array.
            final JSONArray menuItems = new JSONArray(config);
            final String packageName = c.getPackageName();
            for (int i = 0; i < menuItems.length(); i++) {
                try {
                    final JSONObject o = menuItems.getJSONObject(i);
                    final String url_image = o.getString("url-image");
                    final String description_p = o.getString("description");

                    entries.add(url_image);

                } catch (final JSONException ignored) {
                }
            }

        } catch (final JSONException ignored) {
        }
        return entries.toArray(new String[0]);
    }

    /**
     * Returns the chosen text without parsing it: the downloaded copy if the file exists and is
     * non-empty, otherwise the bundled copy. Any exception, such as a null fileName failing in
     * concat, is swallowed and returns whatever config held at that point, possibly null. The text
     * is cached under fileName when it changes, without a dialog.
     */
    public String loadRemoteFile(final Activity c, final String fileName) {

        String config = null, downloadDir = null;
        final String savePath = c.getApplicationInfo().dataDir + "/mp3/";


        String configUrl = "";
        try {

            configUrl = prefs(c).getString("server_base_url", c.getString(R.string.base_url_server)).concat(c.getString(R.string.company_url_folder)).concat("/remote-config/").concat(fileName);

            try {
                FileDownloader.run(new ArchiveDownloadTask(c, configUrl, null, fileName), new String[]{""});
            } catch (final Exception ig) {
            }

            downloadDir = c.getApplicationInfo().dataDir + "/mp3/" + fileName;
            final File configFile = new File(downloadDir);

            // Unlike the other loaders, this catch covers every Exception, so reader failures also
            // end in a return instead of propagating.
            if (configFile.exists()) {


                config = ConfigReader.readDownloaded(c, fileName);
                if (config == null || config.isEmpty()) {
                    config = ConfigReader.readBundled(c, fileName);
                }
                final String variant = prefs(c).getString(fileName, null);
                if (config != null && !config.isEmpty()) {
                    if (!config.equals(variant)) {
                        prefs(c).putString(fileName, config);
                    }
                } else {
                    config = ConfigReader.readBundled(c, fileName);
                }

            } else {
                config = ConfigReader.readBundled(c, fileName);
            }
        } catch (final Exception ig) {
        }
        return config;
    }

    /**
     * This default feeds the "userlanguage" lookups, so a device with neither preference set loads
     * the Portuguese files.
     */
    public String getUserLanguage(final Activity c) {
        return prefs(c).getString("TRANSLATION_LOCALE_CODE", "pt");
    }

    /**
     * Reads the same key through the shared cache as getUserLanguage, for callers that hold only a
     * Context.
     */
    public String getUserLanguageFromContext(final Context c) {
        return prefsFromContext(c).getString("TRANSLATION_LOCALE_CODE", "pt");
    }


    /**
     * Returns -1 when ThemeUtils reports theme index 0 and the resolved theme color resource
     * otherwise; the color is resolved first in both cases.
     */
    public int getTextColor(final Activity c) {
        int ota = ContextCompat.getColor(c, R.color.theme);

        if (ThemeUtils.getThemeIndex(prefs(c)) == 0) {
            return -1;
        }

        return ota;
    }

}
