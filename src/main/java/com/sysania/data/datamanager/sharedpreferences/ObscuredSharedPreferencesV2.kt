/*
 * Subclass that also encodes keys as Base64 while keeping the parent's read and write paths
 * unchanged, so stored names are encoded as well as values.
 */
package com.sysania.data.datamanager.sharedpreferences

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64

/**
 * The second form of the obscured preferences: keys are obscured as well as values.
 */
class ObscuredSharedPreferencesV2(delegate: SharedPreferences) : ObscuredSharedPreferences(delegate) {

    companion object {
        fun getPrefs(context: Context, name: String, mode: Int): ObscuredSharedPreferences =
            ObscuredSharedPreferencesV2(context.getSharedPreferences(name, mode))
    }

    /**
     * URL_SAFE uses '-' and '_' in place of '+' and '/'. Entries the parent wrote under plain keys
     * are not found under these keys.
     */
    override fun obscureKey(key: String): String =
        Base64.encodeToString(key.toByteArray(), Base64.NO_WRAP or Base64.URL_SAFE)
}
