/*
 * Builds the edit-profile screen, where the user views and changes their name, email, gender,
 * birthday, profile photo and, for a MemberAccount only, a membership ID. onStart reloads the
 * current account, and onResume then fills every field from it. Each text field goes through
 * setupEditableField, which attaches listener objects that switch between a placeholder and an
 * edit box and run a save action. The save actions send the trimmed text to the account's update
 * methods; if an update fails while the fragment is still attached, they restore the fields from
 * the account and show an error dialog. Photos come back through onActivityResult and are passed
 * to a full-screen activity.
 */
package anwb.nightmode.listeners

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.provider.MediaStore
import android.util.Patterns
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import app.account.AccountManager
import app.reports.model.AnalyticsParam
import app.dialog.listeners.InformationDialog
import app.model.Gender
import app.profile2.UserProfileData2 as MemberAccount
import app.profile.ProfileSource
import app.result.ResultCallback
import app.ui.base2.BaseFragment
import app.config.contract.AppUtils
import java.io.IOException
import java.util.Calendar
import lu.rtl.newmedia.rtltrafic.R
import nl.talririx.controllers.activities.profileimage.ProfileImageFullscreenActivity
import nl.talririx.views.nightmode.NightmodeCircleImageView
import nl.talririx.views.nightmode.NightmodeEditText
import nl.talririx.views.nightmode.NightmodeImageView
import nl.talririx.views.nightmode.NightmodeRelativeLayout
import nl.talririx.views.nightmode.NightmodeTextView

class EditProfileFragment : BaseFragment() {

    /**
     * True from construction until the first onPause; after that it is true only between the end
     * of onResume and the next onPause.
     */
    var resumed: Boolean = true
    /**
     * Every save and reset reads through this field, so it acts on whichever account was current
     * at the last onStart.
     */
    var account: ProfileSource = AccountManager.currentUserAccount(context)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Enables the options menu so that onOptionsItemSelected receives the up button.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_account_edit_profile, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getTitle(): String {
        return getString(R.string.edit_profile)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The up button is handled as a back press. Any other item returns false, so other
            // handlers can still take it.
            com.facebook.R.id.homeAsUp -> {
                activity?.onBackPressed()
                true
            }
            else -> {
                false
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The same avatar is set as both the day and the night drawable, so the photo stays the
        // same when night mode changes.
        if (AccountManager.currentUserAccount(context) != null) {
            AccountManager.currentUserAccount(context).avatar?.let {
                requireView().findViewById<NightmodeCircleImageView>(R.id.accountEditProfileHeaderPhoto).setDayDrawable(it)
                requireView().findViewById<NightmodeCircleImageView>(R.id.accountEditProfileHeaderPhoto).setNightDrawable(it)
            }
        }
        // The header text and the header frame get different listeners, so the two taps can lead
        // to different actions.
        requireView().findViewById<NightmodeTextView>(R.id.accountEditProfileHeaderText).setOnClickListener(ProfilePhotoClickListener(this))
        requireView().findViewById<FrameLayout>(R.id.accountEditProfileHeaderFrameLayout).setOnClickListener(ProfileImageClickListener(this))

        val name = requireView().findViewById<NightmodeTextView>(R.id.accountEditProfileNameTvPlaceholder)
        val nameEt = requireView().findViewById<NightmodeEditText>(R.id.accountEditProfileNameEt)
        val nameCancel = requireView().findViewById<NightmodeImageView>(R.id.accountEditProfileNameCancel)
        // The name field shows and saves account.firstName, and falls back to the unknown label when
        // that is null.
        setupEditableField(name, nameEt, nameCancel, account.firstName ?: getString(R.string.unknown), NameSaveAction(this))

        // userName is shown as the email only if it matches Android's email pattern; a userName
        // with no @ shows the unknown label, and that label also becomes the field's starting
        // value.
        val userEmail = if (Patterns.EMAIL_ADDRESS.matcher(account.userName).matches()) account.userName else getString(R.string.unknown)
        val emailTv = requireView().findViewById<NightmodeTextView>(R.id.accountEditProfileEmailTvPlaceholder)
        val emailEt = requireView().findViewById<NightmodeEditText>(R.id.accountEditProfileEmailEt)
        val emailCancel = requireView().findViewById<NightmodeImageView>(R.id.accountEditProfileEmailCancel)
        // EmailSaveAction is wrapped in a lambda here, while NameSaveAction is passed directly
        // because it already is a Function0<Unit>.
        setupEditableField(emailTv, emailEt, emailCancel, userEmail) { anwb.nightmode.listeners.EmailSaveAction(this).invoke() }

        requireView().findViewById<NightmodeTextView>(R.id.accountEditProfileGenderMale).setOnClickListener { updateGenderSelection(Gender.MALE, true) }
        requireView().findViewById<NightmodeTextView>(R.id.accountEditProfileGenderFemale).setOnClickListener { updateGenderSelection(Gender.FEMALE, true) }
        // The stored gender is an index into Gender.values(), so a value outside that range
        // throws. save is false so that only the display is set and no update is sent.
        updateGenderSelection(Gender.values()[account.gender], false)

        // The membership rows become visible only for a MemberAccount; for any other account they
        // keep the visibility set in the layout.
        if (account is MemberAccount) {
            requireView().findViewById<NightmodeRelativeLayout>(R.id.accountEditProfileMembershipLayout).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.accountEditProfileMembershipDivider).visibility = View.VISIBLE
            val membership = requireView().findViewById<NightmodeTextView>(R.id.accountEditProfileMembershipTvPlaceholder)
            val membershipEt = requireView().findViewById<NightmodeEditText>(R.id.accountEditProfileMembershipEt)
            val membershipCancel = requireView().findViewById<NightmodeImageView>(R.id.accountEditProfileMembershipCancel)
            // The save reads the edit box at the moment it runs, trims the text and sends it with
            // setMembershipId. The callback logs an analytics event on every outcome. On failure,
            // and only while the fragment is attached, it resets both views to the account's
            // membershipId and then shows the error.
            setupEditableField(membership, membershipEt, membershipCancel, (account as MemberAccount).membershipId
                    ?: getString(R.string.unknown)) {
                (account as MemberAccount).setMembershipId(requireView().findViewById<NightmodeEditText>(R.id.accountEditProfileMembershipEt).text?.trim().toString(), object : ResultCallback {
                    override fun onOutcome(isSuccessful: Boolean, statusCode: Int, responseMessage: String) {
                        AppUtils.Helpers.logEventWithParams("account - profiel wijzigen", AnalyticsParam("success", if (isSuccessful) "true" else "false"), AnalyticsParam("key", "membershipId"))
                        if (!isSuccessful && isAdded) {
                            requireView().findViewById<NightmodeTextView>(R.id.accountEditProfileMembershipTvPlaceholder).text = (account as MemberAccount).membershipId
                            requireView().findViewById<NightmodeEditText>(R.id.accountEditProfileMembershipEt).setText((account as MemberAccount).membershipId)
                            showFieldError(R.string.membershipId)
                        }
                    }
                })
            }
        }

        val cal = Calendar.getInstance()
        // Calendar is lenient by default: month 0 is January and day 0 rolls back to the last day
        // of the previous month. The time of day keeps its current value, because only the date
        // fields are set.
        cal.set(1990, 0, 0)
        val defaultDate = cal.time
        // The same text, including the unknown label when the birthday is null, is also passed to
        // BirthdayClickListener.
        val dob = if (account.birthday != null) AppUtils.Helpers.createDateFormat().format(account.birthday) else getString(R.string.unknown)
        requireView().findViewById<NightmodeTextView>(R.id.accountEditProfileDobTvPlaceholder).text = dob
        requireView().findViewById<NightmodeTextView>(R.id.accountEditProfileDobTvPlaceholder).setOnClickListener(BirthdayClickListener(this, dob, defaultDate))
        // Set last, so it becomes true only after every field has been wired.
        resumed = true
    }

    override fun onPause() {
        super.onPause()
        resumed = false
    }

    override fun onStart() {
        super.onStart()
        // onStart always runs before onResume, so the fields bound in onResume show the account
        // loaded here.
        account = AccountManager.currentUserAccount(context)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 321 with RESULT_OK means a camera capture written to AppUtils.Helpers.pictureUri.
        // Any other result that carries data is read as a picked image from the intent.
        if (requestCode == 321 && resultCode == Activity.RESULT_OK) {
            try {
                // The camera image is read from the shared pictureUri. That content is deleted
                // only after a bitmap was decoded and handed off; on an IOException the error is
                // logged and nothing is shown.
                val photo = MediaStore.Images.Media.getBitmap(context?.contentResolver, AppUtils.Helpers.pictureUri)
                if (photo != null) {
                    showProfileImageFullscreen(photo)
                    context?.contentResolver?.delete(AppUtils.Helpers.pictureUri, null, null)
                }
            } catch (e: IOException) {
                e.printStackTrace()
                AppUtils.Helpers.logError(this, "[ProfilePicture] IOException: ${e.message}")
            }
        } else if (data != null) {
            // For any other request, or for a camera result that was not OK, a non-null intent is
            // decoded as a picked image. A null bitmap is ignored.
            val photo = AppUtils.Helpers.getBitmapFromIntent(context, data)
            if (photo != null) {
                showProfileImageFullscreen(photo)
            }
        }
    }

    fun showProfileImageFullscreen(photo: Bitmap) {
        // The image goes through insertProfilePicture and reaches the activity through the static
        // setPendingImage, not through an intent extra, so it must be set before startActivity.
        ProfileImageFullscreenActivity.setPendingImage(AppUtils.Helpers.insertProfilePicture(context, photo))
        activity?.startActivity(Intent(context, ProfileImageFullscreenActivity::class.java).putExtra("EDIT_MODE", true))
    }

    fun setupEditableField(placeholder: NightmodeTextView, editText: NightmodeEditText, cancel: NightmodeImageView, value: String, onSave: () -> Unit) {
        // value is used as the placeholder text and the edit box's starting text, and each
        // listener captures it, so the listeners keep the value from the time onResume ran.
        placeholder.text = value
        placeholder.setOnClickListener(EditModeClickListener(value, editText, cancel, placeholder))
        editText.setText(value)
        // IME_ACTION_DONE makes the keyboard action reach NightmodeEditorActionListener, which can
        // then save.
        editText.imeOptions = EditorInfo.IME_ACTION_DONE
        editText.onFocusChangeListener = EditTextFocusListener(this, value, editText, placeholder, cancel, onSave)
        editText.setOnEditorActionListener(NightmodeEditorActionListener(this, value, editText, placeholder, cancel, onSave))
        // Assigning onFocusChangeListener replaces the listener set two lines above, so after this
        // call only NightmodeFocusListener receives focus changes.
        editText.onFocusChangeListener = NightmodeFocusListener(this, value, editText, placeholder, cancel, onSave)
        // The cancel icon only clears the edit box; the placeholder keeps its text.
        cancel.setOnClickListener(ClearTextClickListener(editText))
    }

    fun updateGenderSelection(gender: Gender, save: Boolean) {
        val genderMale = requireView().findViewById<NightmodeTextView>(R.id.accountEditProfileGenderMale)
        val genderFemale = requireView().findViewById<NightmodeTextView>(R.id.accountEditProfileGenderFemale)
        // The selected button gets white text and the other gets primaryButtonColor. UNKNOWN
        // leaves both unselected, and any other value changes nothing.
        when (gender) {
            Gender.MALE -> {
                genderMale.isSelected = true
                genderFemale.isSelected = false
                genderMale.setDayTextColorRes(android.R.color.white)
                genderMale.setNightTextColorRes(android.R.color.white)
                genderFemale.setDayTextColorRes(R.color.primaryButtonColor)
                genderFemale.setNightTextColorRes(R.color.primaryButtonColor)
            }
            Gender.FEMALE -> {
                genderMale.isSelected = false
                genderFemale.isSelected = true
                genderMale.setDayTextColorRes(R.color.primaryButtonColor)
                genderMale.setNightTextColorRes(R.color.primaryButtonColor)
                genderFemale.setDayTextColorRes(android.R.color.white)
                genderFemale.setNightTextColorRes(android.R.color.white)
            }
            Gender.UNKNOWN -> {
                genderMale.isSelected = false
                genderFemale.isSelected = false
                genderMale.setDayTextColorRes(R.color.primaryButtonColor)
                genderMale.setNightTextColorRes(R.color.primaryButtonColor)
                genderFemale.setDayTextColorRes(R.color.primaryButtonColor)
                genderFemale.setNightTextColorRes(R.color.primaryButtonColor)
            }
            else -> {
            }
        }
        // The ordinal sent here is the same index that onResume reads back through
        // Gender.values(), so the order of the Gender values must stay the same.
        if (save) {
            account.updateGender(gender.ordinal, GenderUpdateCallback(this))
        }
    }

    fun resetEmailFields() {
        // Restores both views from the account after a failed save; a userName that is not an
        // email address clears both.
        requireView().findViewById<NightmodeTextView>(R.id.accountEditProfileEmailTvPlaceholder).text = if (Patterns.EMAIL_ADDRESS.matcher(account.userName).matches()) account.userName else ""
        requireView().findViewById<NightmodeEditText>(R.id.accountEditProfileEmailEt).setText(if (Patterns.EMAIL_ADDRESS.matcher(account.userName).matches()) account.userName else "")
    }

    fun resetNameFields() {
        // Unlike onResume, this does not put in the unknown label, so a null firstName is written
        // to the views as it is.
        requireView().findViewById<NightmodeTextView>(R.id.accountEditProfileNameTvPlaceholder).text = account.firstName
        requireView().findViewById<NightmodeEditText>(R.id.accountEditProfileNameEt).setText(account.firstName)
    }

    /**
     * Reads the email edit box when invoked, trims it and sends it with updateUserName. Each
     * outcome is logged with the key username. A failure while attached resets the email views and
     * shows the error, while a success leaves the typed text in place.
     */
    class EmailSaveAction(private val fragment: EditProfileFragment) : Function0<Unit> {
        override fun invoke() {
            fragment.account.updateUserName(fragment.requireView().findViewById<NightmodeEditText>(R.id.accountEditProfileEmailEt).text?.trim().toString(), object : ResultCallback {
                override fun onOutcome(isSuccessful: Boolean, statusCode: Int, responseMessage: String) {
                    AppUtils.Helpers.logEventWithParams("account - profiel wijzigen", AnalyticsParam("success", if (isSuccessful) "true" else "false"), AnalyticsParam("key", "username"))
                    if (!isSuccessful && fragment.isAdded) {
                        fragment.resetEmailFields()
                        fragment.showFieldError(R.string.email)
                    }
                }
            })
        }
    }

    /**
     * Works the same way as EmailSaveAction, but for the first name through updateFirstName,
     * logging the key name and resetting the name views when the update fails.
     */
    class NameSaveAction(private val fragment: EditProfileFragment) : Function0<Unit> {
        override fun invoke() {
            fragment.account.updateFirstName(fragment.requireView().findViewById<NightmodeEditText>(R.id.accountEditProfileNameEt).text?.trim().toString(), object : ResultCallback {
                override fun onOutcome(isSuccessful: Boolean, statusCode: Int, responseMessage: String) {
                    AppUtils.Helpers.logEventWithParams("account - profiel wijzigen", AnalyticsParam("success", if (isSuccessful) "true" else "false"), AnalyticsParam("key", "name"))
                    if (!isSuccessful && fragment.isAdded) {
                        fragment.resetNameFields()
                        fragment.showFieldError(R.string.name)
                    }
                }
            })
        }
    }

    fun showFieldError(fieldNameResId: Int) {
        // Update callbacks can arrive after the fragment is detached. These checks skip the dialog
        // then; otherwise the field's name is put into the error message.
        if (isAdded) {
            context?.let {
                InformationDialog(it, getString(R.string.oops), getString(R.string.error_updating_user_field, resources.getString(fieldNameResId))).show()
            }
        }
    }

    /** The view lookup in the form the Java listeners call it. */
    fun `_$_findCachedViewById`(id: Int): View? = view?.findViewById(id)

    companion object {
        // Lets Java callers reach updateGenderSelection as a static method on the fragment class.
        @JvmStatic fun updateGender(fragment: EditProfileFragment, gender: Gender, save: Boolean) = fragment.updateGenderSelection(gender, save)
    }
}
