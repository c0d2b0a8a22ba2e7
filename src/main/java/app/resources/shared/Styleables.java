package app.resources.shared;

import com.tordavik.cages.alarm.R;

/**
 * Attribute sets that the shared views read by index.
 */
public final class Styleables {

    /**
     * The same array as R.styleable.base_item_view_attributes, so its indexes follow that
     * declaration's order.
     */
    public static final int[] base_item_view_attributes = R.styleable.base_item_view_attributes;

    private Styleables() {
    }
}
