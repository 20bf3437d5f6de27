/*
 * Shows the parking provider's OAuth authorize page in a full-screen WebView and turns its
 * redirect into a login. loadAuthPage creates a fresh code verifier, state and S256 challenge,
 * then loads the login or register page that authMode selects. When a redirect URL comes back,
 * handleRedirectUrl either reports the error or, if the state matches, passes the code and
 * verifier to Parking4411Service. loginInProgress and the host activity's LoginCallback carry the
 * progress state between these steps.
 */
package app.parking.location

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import app.ui.base2.BaseFragment
import app.config.contract.AppUtils
import app.core.postMessage
import app.reports.model.AnalyticsParam
import app.dialog.parking.ParkingErrorDialog
import app.language.LanguageResolver
import app.misc.AppVariant
import language.Language
import java.security.MessageDigest
import java.util.UUID
import lu.rtl.newmedia.rtltrafic.R
import nl.talririx.controllers.activities.base.BaseActivity
import nl.talririx.controllers.activities.parking.onboarding.ParkingOnboardingActivity
import nl.talririx.services.parking.Parking4411Api
import nl.talririx.services.parking.Parking4411Service
import nl.talririx.services.parking.model.common.Parking4411Customer

internal class ParkingLoginFragment : BaseFragment() {

    /**
     * The title follows authMode, so setAuthMode has to be called before the title is read for the
     * text to match.
     */
    override fun getTitle(): String
        = when(authMode) {
            AuthMode.LOGIN -> getString(R.string.connect_4411_action)
            AuthMode.REGISTER -> getString(R.string.register_4411_action)
        }


    companion object {

        /**
         * Host used by every authorize URL; the debug flag of Parking4411Api switches it to the
         * staging host.
         */
        val baseUrl = if(Parking4411Api.DEBUG_MODE) "https://stage3.4411.marlon.be" else "https://mijn.4411.be"

        // The fragment's members in the static form the Java callbacks call them.
        @JvmStatic fun isLoginInProgress(fragment: ParkingLoginFragment) = fragment.loginInProgress
        @JvmStatic fun setLoginInProgress(fragment: ParkingLoginFragment, inProgress: Boolean) { fragment.loginInProgress = inProgress }
        @JvmStatic fun startAuthFlow(fragment: ParkingLoginFragment, context: Context) = fragment.loadAuthPage(context)
        @JvmStatic fun dispatchRedirect(fragment: ParkingLoginFragment, context: Context, url: String) = fragment.handleRedirectUrl(context, url)
    }


    internal enum class AuthMode { LOGIN,REGISTER }


    /**
     * Implemented by the host activity. The fragment reaches it only through safe casts, so an
     * activity without it just gets no progress updates.
     */
    interface LoginCallback {

        fun setProgressVisible(visible: Boolean)

        fun fetchCustomer(callback: (Parking4411Customer?) -> Unit)
    }


    @JvmField var authMode = AuthMode.LOGIN

    /**
     * Set to true once a matching code is sent for exchange; outside code reads and resets it
     * through the companion helpers.
     */
    internal var loginInProgress = false

    private lateinit var webView: WebView

    /**
     * All three are created together in loadAuthPage. If a redirect arrives before the first load,
     * reading randomState throws inside handleRedirectUrl's try, and the method returns false.
     */
    private lateinit var codeVerifier: String
    private lateinit var randomState: String
    private lateinit var codeChallenge: String


    fun setAuthMode(mode: AuthMode) {
        authMode = mode
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
            = WebView(inflater.context).apply {
                setBackgroundColor(Color.WHITE)
                webView = this
            }


    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * Hides the progress indicator and the toolbar whenever the screen leaves the foreground;
     * onViewCreated shows the toolbar again.
     */
    override fun onPause() {
        super.onPause()

        (activity as? LoginCallback)?.setProgressVisible(false)
        (activity as? ParkingOnboardingActivity)?.setToolbarVisible(false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (activity as? BaseActivity)?.showStatusBar()
        (activity as? ParkingOnboardingActivity)?.setToolbarVisible(true)

        // Clears all WebView cookies before the page loads, so the authorize page opens without a
        // session left from an earlier visit.
        CookieManager.getInstance().removeAllCookie()

        webView.apply {
            settings.javaScriptEnabled = true
            settings.loadWithOverviewMode = true
            settings.useWideViewPort = true
            settings.setGeolocationEnabled(true)
            setInitialScale(1)
            scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
            isScrollbarFadingEnabled = false
            webViewClient = ParkingWebViewClient(this@ParkingLoginFragment)
            webChromeClient = ParkingWebChromeClient(this@ParkingLoginFragment)

            loadAuthPage(view.context)
            setOnKeyListener(BackKeyListener)
        }
    }


    internal fun loadAuthPage(context: Context) {

        // Each call makes a new verifier and state. A redirect that carries the state of an
        // earlier page therefore no longer matches.
        codeVerifier = UUID.randomUUID().toString()
        randomState = UUID.randomUUID().toString()
        val digest = MessageDigest.getInstance("SHA-256")
        val bytes = digest.digest(codeVerifier.toByteArray())
        // The challenge is the SHA-256 of the verifier in base64url form. DEFAULT base64 output
        // uses '+' and '/', adds '=' padding and ends with a newline, so the replaces map those
        // characters to '-' and '_', drop the padding, and trim removes the newline. The 32-byte
        // digest becomes 44 characters with one '=', and ends as 43.
        codeChallenge = Base64.encodeToString(bytes, Base64.DEFAULT)
            .replace("+", "-")
            .replace("/", "_")
            .replace("=", "")
            .trim()

        // Both branches build the same query and differ only in the ui value, login or register.
        // The path begins with the language code, and the country comes from the app flavor.
        val url = when(authMode) {
            AuthMode.LOGIN -> baseUrl +
                    String.format(
                        "/%s/authorize?response_type=code&client_id=%s&redirect_uri=%s&scope=parking&state=%s&code_challenge=%s&code_challenge_method=S256&country=%s&ui=%s",
                        getLanguageCode(context),
                        Parking4411Api.getClientId(context),
                        Parking4411Api.getRedirectUri(context),
                        randomState,
                        codeChallenge,
                        getCountryCode(),
                        "login"
                    )
            AuthMode.REGISTER -> baseUrl +
                    String.format(
                        "/%s/authorize?response_type=code&client_id=%s&redirect_uri=%s&scope=parking&state=%s&code_challenge=%s&code_challenge_method=S256&country=%s&ui=%s",
                        getLanguageCode(context),
                        Parking4411Api.getClientId(context),
                        Parking4411Api.getRedirectUri(context),
                        randomState,
                        codeChallenge,
                        getCountryCode(),
                        "register"
                    )
        }

        webView.loadUrl(url)
    }


    /**
     * Returns true when the redirect was consumed, either as an error or as a started code
     * exchange. It returns false when the caller should handle the URL itself.
     */
    internal fun handleRedirectUrl(context: Context, url: String): Boolean {
        try {
            val uri = Uri.parse(url)
            // An error parameter takes priority over any code in the same URL.
            val error = uri.getQueryParameter("error")

            if (error != null) {

                // access_denied simply leaves the screen by going back. Any other error shows a
                // dialog in the Talririx flavor or a plain message otherwise, and every error is
                // logged with its value as the status.
                if (error == "access_denied") {
                    activity?.onBackPressed()
                } else if(AppVariant.isTalririxFlavor()) {
                    ParkingErrorDialog(context, R.string.unfortunately_common, R.string.parking_4411_error_login_action).show()
                } else {
                    postMessage(context, context.getString(R.string.parking_4411_error_login_action))
                }

                AppUtils.Helpers.logEventWithParams("parking4411 - login",AnalyticsParam("status",error))
                return true

            } else {

                // A URL that lacks a code or a state is not handled here, so the method returns
                // false.
                val code = uri.getQueryParameter("code") ?: return false
                val state = uri.getQueryParameter("state") ?: return false

                // The state must equal the one sent with the current page. For example, a redirect
                // carrying the state of a previous loadAuthPage call, or one with an empty code,
                // falls through to false.
                if(state == randomState && code.isNotEmpty()) {
                    loginInProgress = true

                    (activity as? LoginCallback)?.setProgressVisible(true)

                    // The exchange needs the same verifier whose hash was sent as the challenge;
                    // its outcome goes to LoginResultHandler together with this fragment.
                    Parking4411Service.getInstance(context)
                        .loginWithAuthorizationCode(code,codeVerifier, LoginResultHandler(this,context))
                    return true
                }
            }

        } catch (e: Exception) {
            // Any parse or lookup failure counts as unhandled.
            return false
        }
        return false
    }


    /**
     * Sent as the country parameter: "nl" for the Talririx flavor and "be" otherwise.
     */
    private fun getCountryCode(): String
            = if(AppVariant.isTalririxFlavor()) "nl" else "be"


    /**
     * Becomes the first path segment of the authorize URL; any language other than Dutch or French
     * falls back to "en".
     */
    private fun getLanguageCode(context: Context): String
            = when (LanguageResolver.INSTANCE.resolve(context)) {
        Language.DUTCH -> "nl"
        Language.FRENCH -> "fr"
        else -> "en"
    }


}
