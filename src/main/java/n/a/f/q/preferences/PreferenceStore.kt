/*
 * Binds one key in the app's default SharedPreferences to a default value. The generic get and set
 * pick the getter or putter from the runtime type of defaultValue or of the written value. The
 * typed helpers use the key directly and cast defaultValue to their own type, so each suits only a
 * store whose default has that type.
 */
package n.a.f.q.preferences

import android.annotation.SuppressLint
import android.content.Context
import android.preference.PreferenceManager

/**
 * commit() writes synchronously and returns whether it succeeded; the annotation silences the lint
 * check that flags it.
 */
@SuppressLint("ApplySharedPref")
class PreferenceStore<T>(@JvmField val key: String, @JvmField val defaultValue: T) {

	/**
	 * Reads the stored value with the getter that fits the default's type (a null default reads a
	 * String); an absent key gives the default.
	 */
	fun get(context: Context): T = get(context, defaultValue)

	@Suppress("UNCHECKED_CAST")
	fun get(context: Context, default: T): T {
		val prefs = PreferenceManager.getDefaultSharedPreferences(context)
		// An absent key returns the caller's default argument, not defaultValue.
		if (!prefs.contains(key)) return default
		// The getter follows defaultValue's type, not the argument's; e.g. an Int store calls
		// getInt, whose fallback 0 is unused because the key exists.
		return when (defaultValue) {
			is Boolean -> prefs.getBoolean(key, false)
			is Int -> prefs.getInt(key, 0)
			is Long -> prefs.getLong(key, 0L)
			is Float -> prefs.getFloat(key, 0f)
			is Set<*> -> prefs.getStringSet(key, null)
			else -> prefs.getString(key, null)
		} as T
	}

	/** Writes with the putter that fits the value's type; null removes the key. */
	@Suppress("UNCHECKED_CAST")
	fun set(context: Context, value: T?) {
		val editor = PreferenceManager.getDefaultSharedPreferences(context).edit()
		// Any type outside Boolean, Int, Long, Float and Set is written as its toString() text.
		when (value) {
			// Removing the key makes a later get fall back to the default.
			null -> editor.remove(key)
			is Boolean -> editor.putBoolean(key, value)
			is Int -> editor.putInt(key, value)
			is Long -> editor.putLong(key, value)
			is Float -> editor.putFloat(key, value)
			is Set<*> -> editor.putStringSet(key, value as Set<String>)
			else -> editor.putString(key, value.toString())
		}
		editor.commit()
	}

	/**
	 * getValue, setValue and put are aliases that go through get and set.
	 */
	fun getValue(context: Context): T = get(context)

	fun setValue(context: Context, value: T?) = set(context, value)

	fun put(context: Context, value: T?) = set(context, value)

	/**
	 * isEnabled, setEnabled and toggle need a Boolean defaultValue, since getBoolean casts it.
	 */
	fun isEnabled(context: Context): Boolean = getBoolean(context)

	fun setEnabled(context: Context, enabled: Boolean) {
		putBoolean(context, enabled)
	}

	fun toggle(context: Context) {
		putBoolean(context, !getBoolean(context))
	}

	@JvmOverloads
	fun getString(context: Context, defaultValue: String = ""): String {
		val prefs = PreferenceManager.getDefaultSharedPreferences(context)
		// A stored string wins, then defaultValue if it is a String, and only then the argument;
		// e.g. a non-String default with no key gives the argument, "" unless passed.
		return (prefs.getString(key, this.defaultValue as? String) ?: defaultValue)
	}

	fun putString(context: Context, v: String?): Boolean {
		val prefs = PreferenceManager.getDefaultSharedPreferences(context)
		// Returns commit()'s success flag; a null v removes the key, as Editor.putString defines.
		return prefs.edit().putString(key, v).commit()
	}

	fun getInt(context: Context): Int {
		val prefs = PreferenceManager.getDefaultSharedPreferences(context)
		return prefs.getInt(key, defaultValue as Int)
	}

	fun getLong(context: Context): Long {
		val prefs = PreferenceManager.getDefaultSharedPreferences(context)
		return prefs.getLong(key, defaultValue as Long)
	}

	fun getStringOrNull(context: Context): String? {
		val prefs = PreferenceManager.getDefaultSharedPreferences(context)
		// Null comes back only when the key is absent and defaultValue is not a String.
		return prefs.getString(key, defaultValue as? String)
	}

	fun getStringOrEmpty(context: Context): String {
		return getStringOrNull(context) ?: ""
	}

	fun getStringSet(context: Context): Set<String>? {
		val prefs = PreferenceManager.getDefaultSharedPreferences(context)
		return prefs.getStringSet(key, defaultValue as MutableSet<String>)
	}

	fun contains(context: Context): Boolean {
		val prefs = PreferenceManager.getDefaultSharedPreferences(context)
		return prefs.contains(key)
	}

	fun putDefault(context: Context) {
		val prefs = PreferenceManager.getDefaultSharedPreferences(context)
		// Writes defaultValue as a String, so it needs a String default.
		prefs.edit().putString(key, defaultValue as String).commit()
	}

	fun getFloat(context: Context): Float {
		return getFloatOrDefault(context)
	}

	fun putInt(context: Context, v: Int) {
		val prefs = PreferenceManager.getDefaultSharedPreferences(context)
		prefs.edit().putInt(key, v).commit()
	}

	fun getFloatOrDefault(context: Context, default: Float? = null): Float {
		val prefs = PreferenceManager.getDefaultSharedPreferences(context)
		// A non-null argument overrides defaultValue, which is cast to Float only when no argument
		// is given.
		return prefs.getFloat(key, default ?: defaultValue as Float)
	}

	fun putFloat(context: Context, v: Float) {
		val prefs = PreferenceManager.getDefaultSharedPreferences(context)
		prefs.edit().putFloat(key, v).commit()
	}

	fun putLong(context: Context, v: Long): Boolean {
		val prefs = PreferenceManager.getDefaultSharedPreferences(context)
		return prefs.edit().putLong(key, v).commit()
	}

	fun getBoolean(context: Context): Boolean {
		val prefs = PreferenceManager.getDefaultSharedPreferences(context)
		return prefs.getBoolean(key, defaultValue as Boolean)
	}

	fun putBoolean(context: Context, v: Boolean):Boolean {
		val prefs = PreferenceManager.getDefaultSharedPreferences(context)
		return prefs.edit().putBoolean(key, v).commit()
	}

	fun putStringSet(context: Context, value: Set<String>) :Boolean {
		val prefs = PreferenceManager.getDefaultSharedPreferences(context)
		return prefs.edit().putStringSet(key, value).commit()
	}

}
