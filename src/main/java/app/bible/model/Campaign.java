/*
 * Moves a promotional campaign between a map of string values and a PreferenceStore, and reads it
 * back as a Campaign for one language. storeFromMap copies each recognised key present in the map
 * into the store under the same name and may raise a show flag. loadForLanguage later reads the
 * icon, name and description keys for "en", "es" or "pt" plus the shared url key. The key
 * constants are the contract between the two methods, so map keys, stored keys and lookups must
 * stay in step; until storeFromMap has run, lookups return the null default passed to each one.
 */
package app.bible.model;

import app.share.PreferenceStore;

import java.util.Map;

public class Campaign {


    /**
     * Each per-language name below serves both as the map key read in storeFromMap and as the
     * stored preference key read in loadForLanguage.
     */
    public static final String KEY_APP_NAME_EN = "app_name_en";
    public static final String KEY_DESC_EN = "desc_en";
    public static final String KEY_ICON_EN = "icon_en";

    public static final String KEY_APP_NAME_ES = "app_name_es";
    public static final String KEY_DESC_ES = "desc_es";
    public static final String KEY_ICON_ES = "icon_es";

    public static final String KEY_APP_NAME_PT = "app_name_pt";
    public static final String KEY_DESC_PT = "desc_pt";
    public static final String KEY_ICON_PT = "icon_pt";

    public static final String KEY_ID = "id";
    public static final String KEY_URL = "url";
    /**
     * Boolean flag key that only storeFromMap writes; it is never copied from the map itself.
     */
    public static final String KEY_SHOW_CAMPAIGN  = "SHOW_CAMPAIGN";

    private String id;
    private String name;
    private String description;
    private String icon;
    private String url;

    /**
     * Picks the three localized keys from lang, looks each one up with a null default, and always
     * reads url. lang must not be null, because switching on a null String throws
     * NullPointerException. Any other code, e.g. "fr", leaves icon, name and description null but
     * still fills url. The id stays null because KEY_ID is never read here.
     */
    public static Campaign loadForLanguage(PreferenceStore prefs, String lang)
    {
        String iconKey = null;
        String appNameKey = null;
        String descKey = null;

        switch(lang)
        {
            case "en":
                iconKey = KEY_ICON_EN;
                appNameKey = KEY_APP_NAME_EN;
                descKey = KEY_DESC_EN;
                break;
            case "es":
                iconKey = KEY_ICON_ES;
                appNameKey = KEY_APP_NAME_ES;
                descKey = KEY_DESC_ES;
                break;
            case "pt":
                iconKey = KEY_ICON_PT;
                appNameKey = KEY_APP_NAME_PT;
                descKey = KEY_DESC_PT;
                break;
        }
        String iconVal = null;
        String appNameVal = null;
        String descVal = null;
        // unsupported languages leave the localized fields empty
        if(iconKey != null)
        {
            iconVal = prefs.getString(iconKey, null);
            appNameVal = prefs.getString(appNameKey, null);
            descVal = prefs.getString(descKey, null);
        }
        String urlVal = prefs.getString(KEY_URL, null);

        Campaign c = new Campaign();
        c.setIcon(iconVal);
        c.setName(appNameVal);
        c.setDescription(descVal);
        c.setUrl(urlVal);
        return c;
    }
    /**
     * Copies only the keys the map contains, so keys missing from the map keep whatever the store
     * already held from an earlier call. A key present with a null value still counts and is
     * passed through as null.
     */
    public static void storeFromMap(PreferenceStore pref, Map<String,String> data)
    {
        // Counts how many keys were copied; that count decides whether the show flag is raised.
        int total = 0;
        if(data.containsKey(KEY_ID))
        {
            pref.putString(KEY_ID, data.get(KEY_ID));
            total++;
        }
        if(data.containsKey(KEY_ICON_EN))
        {
            pref.putString(KEY_ICON_EN, data.get(KEY_ICON_EN));
            total++;
        }
        if(data.containsKey(KEY_ICON_ES))
        {
            pref.putString(KEY_ICON_ES, data.get(KEY_ICON_ES));
            total++;
        }
        if(data.containsKey(KEY_ICON_PT))
        {
            pref.putString(KEY_ICON_PT, data.get(KEY_ICON_PT));
            total++;
        }
        if(data.containsKey(KEY_APP_NAME_EN))
        {
            pref.putString(KEY_APP_NAME_EN, data.get(KEY_APP_NAME_EN));
            total++;
        }
        if(data.containsKey(KEY_APP_NAME_ES))
        {
            pref.putString(KEY_APP_NAME_ES, data.get(KEY_APP_NAME_ES));
            total++;
        }
        if(data.containsKey(KEY_APP_NAME_PT))
        {
            pref.putString(KEY_APP_NAME_PT, data.get(KEY_APP_NAME_PT));
            total++;
        }
        if(data.containsKey(KEY_URL))
        {
            pref.putString(KEY_URL, data.get(KEY_URL));
            total++;
        }
        if(data.containsKey(KEY_DESC_EN))
        {
            pref.putString(KEY_DESC_EN, data.get(KEY_DESC_EN));
            total++;
        }
        if(data.containsKey(KEY_DESC_ES))
        {
            pref.putString(KEY_DESC_ES, data.get(KEY_DESC_ES));
            total++;
        }
        if(data.containsKey(KEY_DESC_PT))
        {
            pref.putString(KEY_DESC_PT, data.get(KEY_DESC_PT));
            total++;
        }
        // The flag is raised only when at least two keys were copied. For example, id alone gives
        // a total of 1 and no flag, while id plus url gives 2 and sets it. It is never cleared
        // here, so a later, smaller map leaves an earlier true in place.
        if(total > 1)
        {
            pref.putBoolean(KEY_SHOW_CAMPAIGN, true);
        }
    }
    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getIcon() {
        return icon;
    }

    public String getUrl() {
        return url;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
