/*
 * Singleton helper that writes the animal type into the app's default SharedPreferences, storing 1
 * or 2 under ARG_ANIMAL_TYPE.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class UtilsSettings extends PreferenceBase {

	public static final UtilsSettings instance;

	static {
		instance = new UtilsSettings();
	}

	public final void setAnimalTypeOne(Context ctx) {
		SharedPreferences data = PreferenceManager.getDefaultSharedPreferences(ctx);
		SharedPreferences.Editor edit = data.edit();
		edit.putInt(ARG_ANIMAL_TYPE, 1);
		// apply updates memory at once and writes to disk in the background, returning no result.
		edit.apply();
	}
	public final void setAnimalTypeTwo(Context ctx) {
		SharedPreferences data = PreferenceManager.getDefaultSharedPreferences(ctx);
		SharedPreferences.Editor edit = data.edit();
		edit.putInt(ARG_ANIMAL_TYPE, 2);
		edit.apply();
	}
}
