package app.drawables;

public class Country {

    public final String title;
    public final String subtitle;
    public int rank;
    public final String notes;

    public Country(String title, String subtitle, String notes) {
        this.title = title;
        this.subtitle = subtitle;
        this.notes = notes;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Case-insensitive substring match; an empty query matches everything, and a null query or
     * field throws NullPointerException.
     */
    public boolean matches(String query) {
        query = query.toLowerCase();
        return notes.toLowerCase().contains(query)
                || title.toLowerCase().contains(query)
                || subtitle.toLowerCase().contains(query);
    }
}
