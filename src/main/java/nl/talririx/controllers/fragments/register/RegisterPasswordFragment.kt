/*
 * Handles the password step of account sign-up. onCreate takes the email from the navigation
 * arguments, and onViewCreated fills the screen and attaches an editor-action listener and a text
 * watcher. Those Java listeners reach the estimator, the stored strength, the loading state and
 * the strength indicators through the companion object. The continue action either signs up
 * directly with the email and password, showing a spinner meanwhile, or, in the touring flavor,
 * passes both on to the name screen. Confetti on the host activity starts and stops with the
 * rainbow strength bar and is stopped again on detach.
 */
package nl.talririx.controllers.fragments.register

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.navigation.Navigation
import app.navigation.checker.DimensionUtils
import app.account.AccountManager
import app.ui.input.BaseFormFragment
import app.register.flow.ActionRegisterPasswordFragmentToRegisterNameFragment
import app.register.flow.PasswordEditorActionListener
import app.register.flow.PasswordTextWatcher
import app.register.flow.RegisterPasswordFragmentArgs
import app.register.flow.RegisterPasswordResultListener
import app.config.contract.AppUtils.Helpers.isValidPassword
import app.misc.AppVariant
import com.google.android.material.textfield.TextInputLayout
import com.nulabinc.zxcvbn.Strength
import com.nulabinc.zxcvbn.Zxcvbn
import kotlinx.android.synthetic.main.fragment_register_password.*
import lu.rtl.newmedia.rtltrafic.R
import nl.talririx.controllers.activities.register.RegisterActivity

class RegisterPasswordFragment : BaseFormFragment() {

    /**
     * Falls back to an empty string when the arguments or their email are missing, so sign-up and
     * navigation get a non-null value.
     */
    private var email: String = ""
    /**
     * One estimator is kept for the fragment's lifetime, and listeners reach it through
     * getPasswordEstimator.
     */
    private val passwordEstimator = Zxcvbn()
    /**
     * Holds the last strength stored by the listeners through setStrength. It starts as a fresh
     * Strength.
     */
    private var strength = Strength()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            val args = RegisterPasswordFragmentArgs.fromBundle(it)
            email = args.email ?: ""
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_register_password, container, false)
    }

    /**
     * Stops the confetti so that it does not keep running after this screen leaves while the
     * rainbow bar was active.
     */
    override fun onDetach() {
        super.onDetach()
        if (activity is RegisterActivity) {
            (activity as RegisterActivity).stopConfetti()
        }
    }

    override fun onResume() {
        super.onResume()

        (fragmentRegisterPasswordInputEditText.text)?.let {
            if (it.isNotEmpty()) {
                getInputLayout()?.setHint(getLayoutHint())
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The touring flavor relabels the button and hides the email. Other flavors show the email
        // that is being registered.
        if (AppVariant.isTouringFlavor()) {
            fragmentRegisterPasswordContinueButton.text = getString(R.string.action_continue)
        }

        if (AppVariant.isTouringFlavor().not()) {
            fragmentRegisterPasswordEmail.text = email
        } else {
            fragmentRegisterPasswordEmail.visibility = View.GONE
        }


        // SET LISTENERS
        fragmentRegisterPasswordInputEditText.setOnEditorActionListener(PasswordEditorActionListener(this))

        applyEnabledState()

        fragmentRegisterPasswordInputEditText.addTextChangedListener(PasswordTextWatcher(this))
    }

    override fun onActionClick() {
        // If touring navigate next else register

        if (AppVariant.isTouringFlavor().not()) {
            registerAccount()
        } else {
            navigateNext()
        }
    }

    override fun getTitle(): String {
        return ""
    }

    override fun getTextView() = fragmentRegisterPasswordContinueButton

    override fun getClearIcon(): ImageView? = fragmentRegisterPasswordCancel

    override fun getEditText(): EditText? = fragmentRegisterPasswordInputEditText

    override fun getInputLayout(): TextInputLayout? = fragmentRegisterPasswordLayout

    /**
     * The continue action is enabled only for text that isValidPassword accepts.
     */
    override fun isActionEnabled(): Boolean {
        return isValidPassword(fragmentRegisterPasswordInputEditText.text.toString())
    }

    /**
     * Does nothing when the view is gone. Otherwise it hands the email and the typed password to
     * the name screen as navigation arguments.
     */
    private fun navigateNext() {
        view?.also {

            val navController = Navigation.findNavController(it)

            val email = email
            val password = fragmentRegisterPasswordInputEditText.text.toString()

            navController.navigate(ActionRegisterPasswordFragmentToRegisterNameFragment(email, password))
        }
    }

    /**
     * The spinner stays until setContinueLoading(false) runs, which RegisterPasswordResultListener
     * can reach through setContinueLoadingFrom.
     */
    private fun registerAccount() {

        setContinueLoading(true)

        val email = email
        val password = fragmentRegisterPasswordInputEditText.text.toString()

        AccountManager.getAccountService(context).signUp(email, password, null, RegisterPasswordResultListener(this))
    }

    /**
     * Clearing the text leaves only the progress spinner showing. Turning loading off restores
     * create_account, whatever label onViewCreated had set.
     */
    private fun setContinueLoading(loading: Boolean) {
        if (loading) {
            fragmentRegisterPasswordContinueButtonProgress.visibility = View.VISIBLE
            fragmentRegisterPasswordContinueButton.text = ""
        } else {
            fragmentRegisterPasswordContinueButtonProgress.visibility = View.GONE
            fragmentRegisterPasswordContinueButton.text = getString(R.string.create_account)
        }
    }

    /**
     * -1 marks emoticonId and greenStrength as absent, which hides the view and resets its image
     * or progress to 0. For example, emoticonId -1 also widens the clear icon's right margin from
     * 8dp to 24dp.
     */
    private fun updateStrengthIndicators(dividerVisibility: Boolean, minimumVisibility: Boolean, emoticonId: Int = -1, greenStrength: Int = -1, neon: Boolean = false) {

        fragmentRegisterPasswordDivider.visibility = if (dividerVisibility) View.VISIBLE else View.GONE
        fragmentRegisterPasswordMinimum.visibility = if (minimumVisibility) View.VISIBLE else View.GONE

        val layoutParams = fragmentRegisterPasswordCancel.layoutParams as ViewGroup.MarginLayoutParams

        layoutParams.rightMargin = if (emoticonId != -1) {
            DimensionUtils.dpToPx(8)
        } else {
            DimensionUtils.dpToPx(24)
        }

        fragmentRegisterPasswordEmoticon.visibility = if (emoticonId != -1) View.VISIBLE else View.GONE
        fragmentRegisterPasswordEmoticon.setImageResource(if (emoticonId == -1) 0 else emoticonId)
        fragmentRegisterPasswordGreenProgressbar.visibility = if (greenStrength != -1) View.VISIBLE else View.GONE
        fragmentRegisterPasswordGreenProgressbar.progress = if (greenStrength == -1) 0 else greenStrength
        // This second assignment overrides the one based on greenStrength, so the green bar ends
        // up visible exactly when neon is false.
        fragmentRegisterPasswordGreenProgressbar.visibility = if (neon) View.GONE else View.VISIBLE

        // The rainbow bar replaces the green bar when neon is set. Its frame animation and the
        // host's confetti start and stop along with it.
        fragmentRegisterPasswordRainbowProgressbar.visibility = if (neon) View.VISIBLE else View.GONE

        if (neon) {
            fragmentRegisterPasswordRainbowProgressbar.startFrameAnimation()

            if (activity is RegisterActivity) {
                (activity as RegisterActivity).startConfetti()
            }
        } else {
            fragmentRegisterPasswordRainbowProgressbar.stopFrameAnimation()

            if (activity is RegisterActivity) {
                (activity as RegisterActivity).stopConfetti()
            }
        }
    }

    /**
     * The listeners are Java classes, so they reach the private members through these. In
     * updateStrengthIndicators the mask bits 4, 8 and 16 leave the emoticon, the green strength and
     * neon at their defaults.
     */
    companion object {
        @JvmStatic fun registerAccountFrom(fragment: RegisterPasswordFragment) = fragment.registerAccount()
        @JvmStatic fun navigateNextFrom(fragment: RegisterPasswordFragment) = fragment.navigateNext()
        @JvmStatic fun setContinueLoadingFrom(fragment: RegisterPasswordFragment, loading: Boolean) = fragment.setContinueLoading(loading)
        @JvmStatic fun getPasswordEstimator(fragment: RegisterPasswordFragment) = fragment.passwordEstimator
        @JvmStatic fun getStrength(fragment: RegisterPasswordFragment) = fragment.strength
        @JvmStatic fun setStrength(fragment: RegisterPasswordFragment, strength: Strength) { fragment.strength = strength }
        /**
         * For example, mask 20 has bits 4 and 16 set, so emoticonId becomes -1 and neon becomes
         * false while greenStrength passes through. Mask 0 passes all three unchanged.
         */
        @JvmStatic fun updateStrengthIndicators(fragment: RegisterPasswordFragment, dividerVisibility: Boolean, minimumVisibility: Boolean, emoticonId: Int, greenStrength: Int, neon: Boolean, mask: Int) =
            fragment.updateStrengthIndicators(dividerVisibility, minimumVisibility, if (mask and 4 != 0) -1 else emoticonId, if (mask and 8 != 0) -1 else greenStrength, if (mask and 16 != 0) false else neon)
    }
}
