/*
 * Wraps a platform SharedPreferences so that values pass through obscure before storage and reveal
 * after reading, while keys pass through obscureKey, which is the identity here and can be
 * overridden. Every read funnels through read and every write through the inner Editor's put, and
 * both use the same key mapping, so an entry written through one instance is found by any instance
 * with the same overrides. Listener calls go straight to the delegate, so callbacks receive keys
 * as they are stored, not as the caller passed them.
 */
package com.sysania.data.datamanager.sharedpreferences

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64

/**
 * A SharedPreferences whose values are stored obscured (Base64 of the text) in a plain preferences
 * file and read back in clear. Every value is kept as text; getInt/getLong/... parse it back.
 */
open class ObscuredSharedPreferences(protected val delegate: SharedPreferences) : SharedPreferences {

    companion object {
        fun getPrefs(context: Context, name: String, mode: Int): ObscuredSharedPreferences =
            ObscuredSharedPreferences(context.getSharedPreferences(name, mode))
    }

    /**
     * Subclasses change only this mapping; contains, read and the Editor all call it, so they stay
     * consistent.
     */
    protected open fun obscureKey(key: String): String = key

    protected open fun obscure(value: String): String =
        Base64.encodeToString(value.toByteArray(), Base64.NO_WRAP)

    /**
     * Decodes with the same NO_WRAP flag that obscure encodes with, and Kotlin's String(ByteArray)
     * uses UTF-8 like toByteArray, so "abc" round-trips through "YWJj". A stored value that is not
     * valid Base64 makes decode throw IllegalArgumentException.
     */
    protected open fun reveal(value: String): String = String(Base64.decode(value, Base64.NO_WRAP))

    /**
     * A null key becomes the empty key. A missing entry yields null, which each typed getter
     * replaces with its default.
     */
    private fun read(key: String?): String? = delegate.getString(obscureKey(key.orEmpty()), null)?.let { reveal(it) }

    /**
     * Non-string entries map to null instead of being revealed. Keys are returned as stored, so
     * with an overridden obscureKey they come back in encoded form.
     */
    override fun getAll(): MutableMap<String, *> =
        delegate.all.mapValues { (it.value as? String)?.let { v -> reveal(v) } }.toMutableMap()

    override fun getString(key: String?, defValue: String?): String? = read(key) ?: defValue

    /**
     * A set is stored as one text of its elements joined by newlines, so {a, b} is kept as "a\nb"
     * and split back on reading.
     */
    override fun getStringSet(key: String?, defValues: MutableSet<String>?): MutableSet<String>? =
        read(key)?.split("\n")?.toMutableSet() ?: defValues

    /**
     * Numbers and booleans are parsed from text, so 42 is read back from "42". Text that does not
     * parse makes toInt, toLong or toFloat throw NumberFormatException. toBoolean gives true only
     * for "true", ignoring case, and false for anything else.
     */
    override fun getInt(key: String?, defValue: Int): Int = read(key)?.toInt() ?: defValue

    override fun getLong(key: String?, defValue: Long): Long = read(key)?.toLong() ?: defValue

    override fun getFloat(key: String?, defValue: Float): Float = read(key)?.toFloat() ?: defValue

    override fun getBoolean(key: String?, defValue: Boolean): Boolean = read(key)?.toBoolean() ?: defValue

    /**
     * Checks the mapped key, so it agrees with read for the same key.
     */
    override fun contains(key: String?): Boolean = delegate.contains(obscureKey(key.orEmpty()))

    override fun edit(): SharedPreferences.Editor = Editor(delegate.edit())

    override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) =
        delegate.registerOnSharedPreferenceChangeListener(listener)

    override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) =
        delegate.unregisterOnSharedPreferenceChangeListener(listener)

    /**
     * Wraps the delegate's editor. Changes reach storage only through commit or apply, which
     * forward unchanged.
     */
    inner class Editor(private val editor: SharedPreferences.Editor) : SharedPreferences.Editor {

        // A null value removes the entry, which matches the platform rule that putString with null
        // acts as remove. Any other value is obscured before it is stored.
        private fun put(key: String?, value: String?): SharedPreferences.Editor {
            if (value == null) editor.remove(obscureKey(key.orEmpty()))
            else editor.putString(obscureKey(key.orEmpty()), obscure(value))
            return this
        }

        override fun putString(key: String?, value: String?) = put(key, value)

        // A null set also removes the entry, because joinToString is skipped and put receives
        // null.
        override fun putStringSet(key: String?, values: MutableSet<String>?) = put(key, values?.joinToString("\n"))

        // Each number or boolean is turned into text first, so every entry written here is a
        // string that getAll can reveal.
        override fun putInt(key: String?, value: Int) = put(key, value.toString())

        override fun putLong(key: String?, value: Long) = put(key, value.toString())

        override fun putFloat(key: String?, value: Float) = put(key, value.toString())

        override fun putBoolean(key: String?, value: Boolean) = put(key, value.toString())

        override fun remove(key: String?): SharedPreferences.Editor {
            editor.remove(obscureKey(key.orEmpty()))
            return this
        }

        // Forwards to the delegate editor, so it empties the whole preferences file, not only the
        // entries written through this wrapper.
        override fun clear(): SharedPreferences.Editor {
            editor.clear()
            return this
        }

        override fun commit(): Boolean = editor.commit()

        override fun apply() = editor.apply()
    }
}
