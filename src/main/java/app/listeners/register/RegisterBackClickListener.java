/*
 * Gives a click the register activity's back handling, the same path the system back key takes.
 */
package app.listeners.register;

import android.view.View;

import nl.talririx.controllers.activities.register.RegisterActivity;

public final class RegisterBackClickListener implements View.OnClickListener {
	public final RegisterActivity activity;

	public RegisterBackClickListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.onBackPressed();
	}
}
