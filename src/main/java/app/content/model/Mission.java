package app.content.model;

/**
 * A stop of one of Paul's journeys (PlaceLists): where it is on the map, its texts and the
 * verse of Acts it points to. A book of 0 means the stop has no verse to open.
 */
public class Mission {

    public double latitude;
    public double longitude;
    public String title;
    public String description;
    /** The reference line shown under the title, e.g. "Atos 13:1". */
    public String verseDescription;
    /** Label of the button that opens the verse. */
    public String actionText;
    /** Position of the stop on the journey, set when the markers are drawn. */
    public int number;
    public int book;
    public int chapter;
    public int verse;

    public Mission(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
