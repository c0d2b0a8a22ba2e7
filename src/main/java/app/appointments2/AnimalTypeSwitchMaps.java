/*
 * Holds seven lookup tables that map an AnimalType ordinal to a switch case number. Each table has
 * one slot per AnimalType constant. In every table only FOSTER is set to 1, and every other
 * ordinal keeps Java's default of 0, which matches no case numbered from 1. The static initializer
 * fills all seven tables once, when the class loads.
 */
package app.appointments2;

import com.tordavik.cages.data.enums.AnimalType;

/**
 * Ordinal lookup tables for switches over {@link AnimalType}.
 */
public final class AnimalTypeSwitchMaps {
    /**
     * This table is created at its declaration; the static block below creates the other six
     * tables just before filling them.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[AnimalType.values().length];
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;
    public static final int[] $EnumSwitchMapping$3;
    public static final int[] $EnumSwitchMapping$4;
    public static final int[] $EnumSwitchMapping$5;
    public static final int[] $EnumSwitchMapping$6;

    static {
        // Example: if FOSTER had ordinal 2, slot 2 would hold 1, and a lookup of any other
        // constant would return 0.
        $EnumSwitchMapping$0[AnimalType.FOSTER.ordinal()] = 1;
        $EnumSwitchMapping$1 = new int[AnimalType.values().length];
        $EnumSwitchMapping$1[AnimalType.FOSTER.ordinal()] = 1;
        $EnumSwitchMapping$2 = new int[AnimalType.values().length];
        $EnumSwitchMapping$2[AnimalType.FOSTER.ordinal()] = 1;
        $EnumSwitchMapping$3 = new int[AnimalType.values().length];
        $EnumSwitchMapping$3[AnimalType.FOSTER.ordinal()] = 1;
        $EnumSwitchMapping$4 = new int[AnimalType.values().length];
        $EnumSwitchMapping$4[AnimalType.FOSTER.ordinal()] = 1;
        $EnumSwitchMapping$5 = new int[AnimalType.values().length];
        $EnumSwitchMapping$5[AnimalType.FOSTER.ordinal()] = 1;
        $EnumSwitchMapping$6 = new int[AnimalType.values().length];
        $EnumSwitchMapping$6[AnimalType.FOSTER.ordinal()] = 1;
    }
}
