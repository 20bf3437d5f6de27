/*
 * Runs the phone number step of registration. It reads the email, password and names from the
 * navigation arguments, offers a country spinner beside a number field, and on continue checks the
 * number before handing prefix plus number to PhoneVerifierSingleton. The companion exposes static
 * accessors that take the fragment as an argument and read the stored credentials, toggle progress
 * or set the prefix view. View lookups go through requireView, so those calls only work while the
 * fragment's view exists.
 */
package nl.talririx.controllers.fragments.register

import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Spinner

import androidx.appcompat.widget.AppCompatSpinner

import com.google.android.material.textfield.TextInputLayout

import lu.rtl.newmedia.rtltrafic.R

import app.dialog.listeners.InformationDialog
import app.ui.input.BaseFormFragment
import app.register.flow.RegisterPhoneEditorActionListener
import app.register.flow.CountrySpinnerSelectionListener
import app.register.flow.CountrySpinnerClickListener
import app.register.flow.RegisterPhoneNumberFragmentArgs
import app.register.flow.RegisterPhoneNumberResultListener
import app.countries.CountryHelper
import app.phone.PhoneVerifierSingleton

import nl.talririx.views.nightmode.NightmodeEditText
import nl.talririx.views.nightmode.NightmodeImageView
import nl.talririx.views.nightmode.NightmodeTextView

class RegisterPhoneNumberFragment: BaseFormFragment() {

    /**
     * These four fields are set in onCreate only when arguments are present. Without arguments
     * they stay uninitialized, and any read throws UninitializedPropertyAccessException.
     */
    lateinit var email: String
    lateinit var password: String
    lateinit var firstName: String
    lateinit var lastName: String

    override fun getClearIcon(): ImageView = requireView().findViewById<NightmodeImageView>(R.id.registerPhoneNumberFragmentCancel)
    override fun getInputLayout(): TextInputLayout? = null
    override fun getEditText(): EditText = requireView().findViewById<NightmodeEditText>(R.id.registerPhoneNumberFragmentEditText)
    override fun getTextView(): NightmodeTextView = requireView().findViewById<NightmodeTextView>(R.id.registerPhoneNumberFragmentContinueButton)
    /**
     * The action is enabled only when the field holds exactly 9 characters and also matches
     * Patterns.PHONE. For example, 612345678 passes, while the 8-character 61234567 fails the
     * length check.
     */
    override fun isActionEnabled() = requireView().findViewById<NightmodeEditText>(R.id.registerPhoneNumberFragmentEditText).run { this.length() == 9 && Patterns.PHONE.matcher(this.text).matches() }
    override fun getTitle() = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each field is parsed by a separate fromBundle call, but all four calls read the same
        // bundle.
        arguments?.let {
            email = RegisterPhoneNumberFragmentArgs.fromBundle(it).email
            password = RegisterPhoneNumberFragmentArgs.fromBundle(it).password
            firstName = RegisterPhoneNumberFragmentArgs.fromBundle(it).firstName
            lastName = RegisterPhoneNumberFragmentArgs.fromBundle(it).lastName
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = inflater.inflate(R.layout.fragment_register_phone_number, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Editor actions on the number field, such as the keyboard's action key, go to
        // RegisterPhoneEditorActionListener, which holds this fragment.
        requireView().findViewById<NightmodeEditText>(R.id.registerPhoneNumberFragmentEditText).setOnEditorActionListener(RegisterPhoneEditorActionListener(this@RegisterPhoneNumberFragment))

        // Setup Country CountrySpinner
        val dataAdapter = ArrayAdapter(
            context,
            R.layout.spinner_simple_list_item,
            countryIds.map { CountryHelper.getCountryValue(it).mCountryCode.toUpperCase() }
        )

        // The adapter lists the upper-cased country code for each id in countryIds, so spinner
        // position i corresponds to countryIds[i]. The closed spinner and its drop-down use the
        // same item layout.
        dataAdapter.setDropDownViewResource(
            R.layout.spinner_simple_list_item
        )

        // The same view id is looked up as AppCompatSpinner to set the adapter and as Spinner to
        // attach the selection listener.
        requireView().findViewById<AppCompatSpinner>(R.id.registerPhoneNumberFragmentSpinner).adapter = dataAdapter
        requireView().findViewById<Spinner>(R.id.registerPhoneNumberFragmentSpinner)?.onItemSelectedListener = CountrySpinnerSelectionListener(this@RegisterPhoneNumberFragment)
        // Tapping the drop-down icon goes to CountrySpinnerClickListener, while spinner selections
        // go to CountrySpinnerSelectionListener.
        requireView().findViewById<NightmodeImageView>(R.id.registerPhoneNumberFragmentDropDownIcon).setOnClickListener(CountrySpinnerClickListener(this@RegisterPhoneNumberFragment))
    }

    /**
     * Progress is shown first and hidden again only on the invalid branch. This check uses
     * Patterns.PHONE alone, without the 9-character rule of isActionEnabled.
     */
    override fun onActionClick() {
        if (isAdded) {
            showProgress(true)

            if (!Patterns.PHONE.matcher(requireView().findViewById<NightmodeEditText>(R.id.registerPhoneNumberFragmentEditText).text).matches()) {
                showProgress(false)
                context?.let {
                    InformationDialog(it, R.string.oops, R.string.error_phone_nr_invalid_number, R.string.action_close).show()
                }
            } else {
                // The full number is the prefix text followed by the field text, so prefix +352
                // and field 621123456 give +352621123456. The prefix is also passed on its own,
                // and the outcome goes to RegisterPhoneNumberResultListener. Progress stays
                // visible on this path.
                PhoneVerifierSingleton.getInstance(context).verifyPhoneNumber(requireView().findViewById<NightmodeTextView>(R.id.registerPhoneNumberFragmentNumberPrefix).text.toString() + requireView().findViewById<NightmodeEditText>(R.id.registerPhoneNumberFragmentEditText).text.toString(), requireView().findViewById<NightmodeTextView>(R.id.registerPhoneNumberFragmentNumberPrefix).text.toString(), RegisterPhoneNumberResultListener(this@RegisterPhoneNumberFragment))
            }
        }
    }

    /**
     * True shows the progress bar and blanks the continue label, so the bar takes the text's
     * place. False hides the bar and restores the action_continue string.
     */
    fun showProgress(supportsGrouping: Boolean) {
        if (supportsGrouping) {
            requireView().findViewById<ProgressBar>(R.id.registerPhoneNumberFragmentProgress).visibility = View.VISIBLE
            requireView().findViewById<NightmodeTextView>(R.id.registerPhoneNumberFragmentContinueButton).text = ""
        } else {
            requireView().findViewById<ProgressBar>(R.id.registerPhoneNumberFragmentProgress).visibility = View.GONE
            requireView().findViewById<NightmodeTextView>(R.id.registerPhoneNumberFragmentContinueButton).text = getString(R.string.action_continue)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        // Country ids offered in the spinner, in display order
        @JvmField
        val countryIds = arrayOf(1, 0, 13, 12, 23)

        @JvmStatic
        fun getEmail(fragment: RegisterPhoneNumberFragment) = fragment.email
        @JvmStatic
        fun getPassword(fragment: RegisterPhoneNumberFragment) = fragment.password
        @JvmStatic
        fun getFirstName(fragment: RegisterPhoneNumberFragment) = fragment.firstName
        @JvmStatic
        fun getLastName(fragment: RegisterPhoneNumberFragment) = fragment.lastName
        @JvmStatic
        fun setProgressVisible(fragment: RegisterPhoneNumberFragment, visible: Boolean) = fragment.showProgress(visible)
        /**
         * This sets the prefix view that onActionClick reads to build the number it sends for
         * verification.
         */
        @JvmStatic
        fun setNumberPrefix(fragment: RegisterPhoneNumberFragment, prefix: String) { fragment.requireView().findViewById<NightmodeTextView>(R.id.registerPhoneNumberFragmentNumberPrefix).text = prefix }
    }

}
