/*
 * Holds the shared-preferences key under which the animal type integer is stored.
 */
package app.ui;

public class  PreferenceBase {

    public static final String ARG_ANIMAL_TYPE = "com.tordavik.cages.utilsSettingsPrefs.ARG_ANIMAL_TYPE";
}
