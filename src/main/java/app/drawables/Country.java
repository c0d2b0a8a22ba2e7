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

    /** The lower-case ISO 3166 code, e.g. "ca". */
    public String getIso() {
        return title;
    }

    /** The calling code without the plus, e.g. "1". */
    public String getDialCode() {
        return subtitle;
    }

    public String getName() {
        return notes;
    }

    /** The row type in the country list (CountryAdapter.dividerViewType for the divider). */
    public int getViewType() {
        return rank;
    }

    public void setViewType(int viewType) {
        rank = viewType;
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
