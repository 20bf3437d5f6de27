/*
 * Holds a process-wide advice id, a set of extra watched ids and a cached advice value, all
 * static. speedAdvice starts as CountryHelper's default country, and the cached value maps the
 * special value 37 to that default.
 */
package app.state;

import java.util.HashSet;
import java.util.Set;

import app.countries.CountryHelper;

import kotlin.jvm.internal.Intrinsics;

public final class AdviceSettings {

	public static int speedAdvice;
	public static Set<Integer> speedAdviceIds;
	public static Integer cachedSpeedAdvice;
	/** Whether the lane advice was set by hand; a lane closure found then counts as partial. */
	public static boolean isManualAdvice;

	static {
		new AdviceSettings();
		speedAdvice = CountryHelper.getDefaultCountry();
		speedAdviceIds = new HashSet();
	}

	public static final void setSpeedAdvice(int value) {
		speedAdvice = value;
	}

	/**
	 * Rejects null by throwing, so speedAdviceIds is never null when set through here.
	 */
	public static final void setSpeedAdviceIds(Set<Integer> ids) {
		if(ids == null) {
			Intrinsics.checkNotNullParameter(null, "<set-?>");
			throw null;
		} else {
			speedAdviceIds = ids;
		}
	}

	/**
	 * Fills the cache from speedAdvice on the first call, with 37 becoming the default country.
	 * Once it is set, later changes to speedAdvice are not seen until setCachedSpeedAdvice(null)
	 * clears it.
	 */
	public static final Integer getCachedSpeedAdvice() {
		Integer value = cachedSpeedAdvice;
		if(cachedSpeedAdvice == null) {
			int advice = speedAdvice;
			// 37 falls back to the default country.
			if(speedAdvice == 37) {
				value = CountryHelper.getDefaultCountry();
			} else {
				value = advice;
			}
		}

		cachedSpeedAdvice = value;
		return value;
	}

	/**
	 * Applies the same 37 rule as the getter; null clears the cache, so the next get reads
	 * speedAdvice again.
	 */
	public static final void setCachedSpeedAdvice(Integer value) {
		Integer advice = value;
		if(value != null && advice.intValue() == 37) {
			advice = CountryHelper.getDefaultCountry();
		}

		cachedSpeedAdvice = advice;
	}

}
