package app.medication2;

import com.tordavik.cages.data.enums.AnimalType;

// Maps AnimalType ordinals to switch case indexes.
public final class MedicationTypeMapping {
    /**
     * Sized by the enum, so every ordinal has a slot; unmapped constants stay 0.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[AnimalType.values().length];

    static {
        // Only FOSTER maps to case 1.
        $EnumSwitchMapping$0[AnimalType.FOSTER.ordinal()] = 1;
    }
}
