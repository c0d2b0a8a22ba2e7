/*
 * Ordinal table for branching on AnimalType: FOSTER maps to 1, OWNER to 2, and every other value
 * to 0.
 */
package app.main;

import com.tordavik.cages.data.enums.AnimalType;

// Ordinal lookup table for when-expressions over AnimalType.
public final class AnimalTypeMappings {
    public static final int[] $EnumSwitchMapping$0 = new int[AnimalType.values().length];

    static {
        $EnumSwitchMapping$0[AnimalType.FOSTER.ordinal()] = 1;
        $EnumSwitchMapping$0[AnimalType.OWNER.ordinal()] = 2;
    }
}
