/*
 * Lookup table with one entry per AnimalType constant. FOSTER's ordinal holds 1, OWNER's holds 2,
 * and every other ordinal stays 0.
 */
package app.animals.ui;

import com.tordavik.cages.data.enums.AnimalType;

public final class AnimalTypeSwitchMap {
    public static final int[] $EnumSwitchMapping$0 = new int[AnimalType.values().length];

    static {
        $EnumSwitchMapping$0[AnimalType.FOSTER.ordinal()] = 1;
        $EnumSwitchMapping$0[AnimalType.OWNER.ordinal()] = 2;
    }
}
