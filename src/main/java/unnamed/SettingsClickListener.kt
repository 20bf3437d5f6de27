/*
 * Handles clicks on the about screen, with the action chosen by the mode fixed at construction.
 * Mode 0 opens the settings activity with one extra, and mode 1 asks the GPS provider to drop its
 * aiding data. Modes 2 to 7 open web or app links taken from string resources. The owner must be
 * an AboutFragment, and each branch casts it again. Any mode outside 0 to 7 throws when clicked.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.net.Uri
import android.view.View
import android.widget.Toast

import app.config.contract.AppUtils
import app.language.LanguageResolver
import app.language.LanguageResolver.INSTANCE as LanguageResolver
import lu.rtl.newmedia.rtltrafic.R
import nl.talririx.controllers.activities.settings.SettingsActivity_
import org.jetbrains.anko.internals.AnkoInternals
import settings.about.AboutFragment

class SettingsClickListener(private val mode: Int, private val owner: Any?) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                val fragment = owner as AboutFragment
                // This is the only extra; createIntent turns each pair into an intent extra.
                val params = arrayOf("mFirstSettingsScreen" to 24)
                val activity = fragment.activity
                // activity!! throws if the fragment is not attached to an activity.
                fragment.startActivity(AnkoInternals.createIntent(activity!!, SettingsActivity_::class.java, params), null)
            }
            1 -> {
                val activity = (owner as AboutFragment).activity

                // Get the location manager
                val locationManager = (activity)?.getSystemService(Context.LOCATION_SERVICE) as LocationManager

                // Clear the GPS aiding data
                locationManager.sendExtraCommand(LocationManager.GPS_PROVIDER, "delete_aiding_data", null)

                // Show a toast
                Toast.makeText((owner as AboutFragment).context, R.string.emptied_gps_cache, Toast.LENGTH_SHORT).show()
            }
            2 -> {
                val context = (owner as AboutFragment).context

                // When the fragment has no context, nothing opens.
                context?.let {
                    val pelranorLanguage = LanguageResolver.resolve(it)
                    // The resolved language code fills the placeholder in the privacy URL, so each
                    // language can get its own page.
                    val url = (owner as AboutFragment).getString(R.string.url_privacy_policy, pelranorLanguage.code)

                    val privacyPolicyIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    (owner as AboutFragment).startActivity(privacyPolicyIntent)
                }
            }
            3 -> {
                // Terms and Conditions
                val url = ((owner as AboutFragment).getString(R.string.url_terms_and_conditions))
                val termsAndConditionsIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                (owner as AboutFragment).startActivity(termsAndConditionsIntent)
            }
            4 -> {
                val licenseUrl = (owner as AboutFragment).getString(R.string.url_licenses)
                val licenseIntent = Intent(Intent.ACTION_VIEW, Uri.parse(licenseUrl))
                (owner as AboutFragment).startActivity(licenseIntent)
            }
            5 -> {
                val openSourceUrl = (owner as AboutFragment).getString(R.string.url_open_source)
                val openSourceIntent = Intent(Intent.ACTION_VIEW, Uri.parse(openSourceUrl))
                (owner as AboutFragment).startActivity(openSourceIntent)
            }
            6 -> {
                // The app URL is tried first; if starting it throws, for example because no app
                // handles it, the website URL opens instead.
                try {
                    (owner as AboutFragment).startActivity(Intent(Intent.ACTION_VIEW, Uri.parse((owner as AboutFragment).getString(R.string.url_facebook_app))))
                } catch (e: Throwable) {
                    (owner as AboutFragment).startActivity(Intent(Intent.ACTION_VIEW, Uri.parse((owner as AboutFragment).getString(R.string.url_facebook_website))))
                }
                // The event is logged once either the app link or the website link has started.
                AppUtils.Helpers.logEvent("settings - facebook - screen")
            }
            7 -> {
                // Uses the same app-then-website fallback as mode 6, here with the Twitter links.
                try {
                    (owner as AboutFragment).startActivity(Intent(Intent.ACTION_VIEW, Uri.parse((owner as AboutFragment).getString(R.string.url_twitter_app))), null)
                } catch (e: Throwable) {
                    (owner as AboutFragment).startActivity(Intent(Intent.ACTION_VIEW, Uri.parse((owner as AboutFragment).getString(R.string.url_twitter_website))))
                }

                AppUtils.Helpers.logEvent("settings - twitter - screen")
            }
            else -> {
                throw NullPointerException()
            }
        }
    }
}
