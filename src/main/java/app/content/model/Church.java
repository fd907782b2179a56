package app.content.model;

/**
 * A church listed by the nearby-churches screens: its name and street address.
 */
public class Church {

    private final String name;
    private final String address;

    public Church(String name, String address) {
        this.name = name;
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }
}
