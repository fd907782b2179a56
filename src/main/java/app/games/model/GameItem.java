package app.games.model;

/**
 * One entry of the game menu (game-menu*.json, read by RemoteContentLoader.loadGameMenu): the
 * menu section it belongs to ("category"), the kind of game ("game": quiz, coloring_book, jigsaw,
 * word_search), its data file, picture and text.
 */
public class GameItem {

    private String category;
    private String jsonFile;
    private String imageResource;
    private String urlImage;
    private int numberQuestions;
    private String description;
    private String firstColor;
    private String lastColor;
    private String game;

    public void setCategory(String category) {
        this.category = category;
    }

    public void setJsonFile(String jsonFile) {
        this.jsonFile = jsonFile;
    }

    public void setImageResource(String imageResource) {
        this.imageResource = imageResource;
    }

    public void setUrlImage(String urlImage) {
        this.urlImage = urlImage;
    }

    public void setNumberQuestions(int numberQuestions) {
        this.numberQuestions = numberQuestions;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFirstColor(String firstColor) {
        this.firstColor = firstColor;
    }

    public void setLastColor(String lastColor) {
        this.lastColor = lastColor;
    }

    public void setGame(String game) {
        this.game = game;
    }

    /** The menu section: coloring_book, jigsaw, word_search, highlights, others, qc, ot or nt. */
    public String getGameType() {
        return category;
    }

    /** The game to open: quiz, coloring_book, jigsaw or word_search. */
    public String getType() {
        return game;
    }

    public String getFileName() {
        return jsonFile;
    }

    /** Number of questions of a quiz, or the grid size of a word search. */
    public int getQuantity() {
        return numberQuestions;
    }

    public String getTitle() {
        return description;
    }

    public String getThemeName() {
        return getTitle();
    }

    public String getImageUrl() {
        return urlImage;
    }

    /** Name of the drawable drawn behind the card. */
    public String getBackgroundName() {
        return imageResource;
    }
}
