package app.medication.schedule;

import com.tordavik.cages.data.enums.AnimalType;

// Maps AnimalType ordinals to switch case indexes.
public final class ReminderTypeMapping {
    /**
     * Sized by the enum; constants other than FOSTER stay 0.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[AnimalType.values().length];

    static {
        // Only FOSTER maps to case 1.
        $EnumSwitchMapping$0[AnimalType.FOSTER.ordinal()] = 1;
    }
}
