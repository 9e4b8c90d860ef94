/*
 * Opens the app's private preferences file for a context. The empty constructor leaves context
 * null, so getPreferences needs the other constructor.
 */
package com.ralmetec.camera.settings;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesProvider {
    private Context context;

    public PreferencesProvider(Context context) {
        this.context = context;
    }

    public PreferencesProvider() {
    }

    public SharedPreferences getPreferences() {
        return this.context.getSharedPreferences("TP_SHAREPREFERENCE", Context.MODE_PRIVATE);
    }
}
