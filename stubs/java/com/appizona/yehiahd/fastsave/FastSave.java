// Replacement for the FastSave library (stubs/; not served): a key-value store over the app's
// SharedPreferences, with only the member the app calls.
package com.appizona.yehiahd.fastsave;

import android.content.Context;
import android.content.SharedPreferences;

public class FastSave {
    private static FastSave instance;
    private final SharedPreferences preferences;

    private FastSave(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /** Opens the store; every later read or write goes through the instance made here. */
    public static void init(Context context) {
        instance = new FastSave(context.getSharedPreferences(context.getPackageName() + ".fastsave", Context.MODE_PRIVATE));
    }
}
