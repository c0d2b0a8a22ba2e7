/*
 * Four lookup tables, each sized to AnimalType's constants. Each marks only FOSTER's ordinal with
 * 1 and leaves every other entry 0. The first array is created in its field initializer; the
 * static block creates the other three and fills each right after creating it.
 */
package app.appointment.edit;

import com.tordavik.cages.data.enums.AnimalType;

public final class AnimalTypeMapping {
  public static final int[] $EnumSwitchMapping$0 = new int[AnimalType.values().length];
  public static final int[] $EnumSwitchMapping$1;
  public static final int[] $EnumSwitchMapping$2;
  public static final int[] $EnumSwitchMapping$3;

  static {
    $EnumSwitchMapping$0[AnimalType.FOSTER.ordinal()] = 1;
    $EnumSwitchMapping$1 = new int[AnimalType.values().length];
    $EnumSwitchMapping$1[AnimalType.FOSTER.ordinal()] = 1;
    $EnumSwitchMapping$2 = new int[AnimalType.values().length];
    $EnumSwitchMapping$2[AnimalType.FOSTER.ordinal()] = 1;
    $EnumSwitchMapping$3 = new int[AnimalType.values().length];
    $EnumSwitchMapping$3[AnimalType.FOSTER.ordinal()] = 1;
  }
}
