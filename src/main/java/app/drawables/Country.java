/*
 * Holds one country picker entry: three fixed strings read through getters for region code, dial
 * code and name, a mutable rank used as the row view type, and a case-insensitive search over
 * those strings.
 */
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

    /** ISO 3166 region code, lower case (title). */
    public String getIso() {
        return title;
    }

    /** Calling code without "+" (subtitle). */
    public String getDialCode() {
        return subtitle;
    }

    /** Country name (notes). */
    public String getName() {
        return notes;
    }

    /** Row type in the picker list (rank). */
    public int getViewType() {
        return rank;
    }

    public void setViewType(int viewType) {
        this.rank = viewType;
    }

    /**
     * Returns true when the lower-cased query is a substring of any of the three lower-cased
     * strings, so an empty query matches every country and a null query throws.
     */
    public boolean matches(String query) {
        query = query.toLowerCase();
        return notes.toLowerCase().contains(query)
                || title.toLowerCase().contains(query)
                || subtitle.toLowerCase().contains(query);
    }
}
