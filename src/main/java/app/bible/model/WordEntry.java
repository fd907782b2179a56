/*
 * Dictionary word with its pronunciation, definition, meaning, variant, category and an index,
 * plus learning-state flags. getAudioPath and getFileName build audio paths by plain concatenation
 * onto basePath. basePath must therefore be set first and already end with any separator it needs.
 */
package app.bible.model;

public class WordEntry
{
    private String word;
    private String pronunciation;
    private String basePath;
    private String definition;
    private int index;
    private String meaning;
    private String variant;
    private String category;
    /**
     * All eight flags default to false, and none of them affects the paths built below.
     */
    private boolean downloaded = false;
    private boolean favorite = false;
    private boolean reviewed = false;
    private boolean hidden = false;
    private boolean learned = false;
    private boolean starred = false;
    private boolean answered = false;
    private boolean flagged = false;
    public WordEntry()
    {

    }
    public void setWord(String word) {
        this.word = word;
    }
    public void setLearned(boolean learned) {
        this.learned = learned;
    }
    public void setReviewed(boolean reviewed) {
        this.reviewed = reviewed;
    }
    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }
    public void setAnswered(boolean answered) {
        this.answered = answered;
    }
    public void setMeaning(String meaning) {
        this.meaning = meaning;
    }
    public void setVariant(String variant) {
        this.variant = variant;
    }
    public void setCategory(String category) {
        this.category = category;
    }
    /**
     * Builds basePath + "dicionario_" + word + ".mp3"; e.g. basePath "/audio/" and word "luz" give
     * "/audio/dicionario_luz.mp3". A null basePath or word appears as the text "null".
     */
    public String getAudioPath()
    {
        return this.basePath + "dicionario_" + word + ".mp3";
    }
    public String getBasePath()
    {
        return basePath;
    }

    public String getPronunciation() {
        return pronunciation;
    }

    public int getIndex() {
        return index;
    }


    public String getDefinition() {
        return definition;
    }

    public String getWord() {
        return word;
    }
    public String getMeaning() {
        return meaning;
    }
    public String getVariant() {
        return variant;
    }
    public String getCategory() {
        return category;
    }

    /**
     * Builds basePath + word + "_" + lower-cased variant + ".mp3", a different name from
     * getAudioPath. For example, "/audio/", "luz" and "Fem" give "/audio/luz_fem.mp3". With a null
     * variant the underscore stays, giving "/audio/luz_.mp3". A null basePath or word is appended
     * as "null".
     */
    public String getFileName()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(basePath);
        sb.append(this.word);
        sb.append("_");
        if(variant != null)
            sb.append(variant.toLowerCase());

        sb.append(".mp3");

        return sb.toString();
    }
    public boolean isFavorite() {
        return favorite;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public boolean isStarred() {
        return starred;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public boolean isLearned() {
        return learned;
    }

    public boolean isReviewed() {
        return reviewed;
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean isAnswered() {
        return answered;
    }


    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    public void setStarred(boolean starred) {
        this.starred = starred;
    }

    public void setBasePath(String basePath) {
        this.basePath = basePath;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public void setPronunciation(String pronunciation) {
        this.pronunciation = pronunciation;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setDefinition(String definition) {
        this.definition = definition;
    }
}
