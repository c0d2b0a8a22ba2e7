/*
 * Ordinal tables for branching on GalleryType, one for each of two separate branches.
 */
package app.pet.gallery;

import com.tordavik.cages.presentation.gallery.GalleryType;

// Ordinal lookup tables for when-expressions over GalleryType.
public final class GalleryTypeMappings {
    public static final int[] $EnumSwitchMapping$0 = new int[GalleryType.values().length];
    /**
     * Only FOSTER is set in this table; every other type maps to 0.
     */
    public static final int[] $EnumSwitchMapping$1;

    static {
        // FOSTER maps to 1, PET to 2 and PET_NOT_EDITABLE to 3; any other type stays 0.
        $EnumSwitchMapping$0[GalleryType.FOSTER.ordinal()] = 1;
        $EnumSwitchMapping$0[GalleryType.PET.ordinal()] = 2;
        $EnumSwitchMapping$0[GalleryType.PET_NOT_EDITABLE.ordinal()] = 3;
        $EnumSwitchMapping$1 = new int[GalleryType.values().length];
        $EnumSwitchMapping$1[GalleryType.FOSTER.ordinal()] = 1;
    }
}
