/*
 * Closes the phone number overview activity when any view wired to this listener is clicked,
 * ending that screen and returning to the previous one.
 */
package app.listeners.phonenumber;

import android.view.View;

import nl.talririx.controllers.activities.phonenumber.PhoneNumberOverviewActivity;

public final class PhoneFinishClickListener implements View.OnClickListener {
	public final PhoneNumberOverviewActivity activity;

	public PhoneFinishClickListener(PhoneNumberOverviewActivity a) {
		this.activity = a;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
