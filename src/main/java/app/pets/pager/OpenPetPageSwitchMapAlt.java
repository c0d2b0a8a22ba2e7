/*
 * Second lookup table from OpenPetPage ordinals to case numbers 1 to 3, filled when the class
 * loads.
 */
package app.pets.pager;

import com.tordavik.cages.presentation.pets.pager.OpenPetPage;

public final class OpenPetPageSwitchMapAlt {

    // Maps each OpenPetPage ordinal to its switch case index.
    public static final int[] $EnumSwitchMapping$0 = new int[OpenPetPage.values().length];

    static {
        // Any constant not set here stays 0 and matches no case.
        $EnumSwitchMapping$0[OpenPetPage.DETAILS.ordinal()] = 1;
        $EnumSwitchMapping$0[OpenPetPage.APPTS.ordinal()] = 2;
        $EnumSwitchMapping$0[OpenPetPage.APPTS_DETAIL.ordinal()] = 3;
    }
}
