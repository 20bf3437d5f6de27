/*
 * Opens the phone dialer with the stored number filled in when a view is clicked. The dial intent
 * is started from the phone number overview activity given to the constructor.
 */
package app.listeners.phonenumber;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import nl.talririx.controllers.activities.phonenumber.PhoneNumberOverviewActivity;

public final class PhoneDialClickListener implements View.OnClickListener {
	public final PhoneNumberOverviewActivity activity;
	public final String phoneNumber;

	/**
	 * Only the activity and the number are kept; the country id argument is not stored.
	 */
	public PhoneDialClickListener(PhoneNumberOverviewActivity a, String countryId, String phoneNumber) {
		this.activity = a;
		this.phoneNumber = phoneNumber;
	}

	@Override
	public final void onClick(View view) {
		Activity dialActivity = activity;
		Intent dialIntent = new Intent(Intent.ACTION_DIAL);
		// The tel: scheme with ACTION_DIAL shows the number in the dialer without placing the
		// call, so no call permission is needed.
		dialIntent.setData(Uri.parse("tel:" + phoneNumber));
		dialActivity.startActivity(dialIntent);
	}
}
