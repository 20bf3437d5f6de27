/*
 * Shows helpdesk entries as buttons that dial a number, plus a close control. onCreate sets the
 * layout and wires the close button. onPostCreate reads two parallel string arrays from resources
 * and inflates one button per index, pairing names[i] with numbers[i]. If there are no names, or
 * the two arrays differ in length, the screen finishes itself.
 */
package nl.talririx.controllers.activities.phonenumber

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout

import lu.rtl.newmedia.rtltrafic.R

import app.listeners.phonenumber.PhoneDialClickListener
import app.listeners.phonenumber.PhoneFinishClickListener

import nl.talririx.controllers.activities.base.BaseActivity
import nl.talririx.views.nightmode.NightmodeImageView

class PhoneNumberOverviewActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_phonenumber_overview)

        val closeButton = findViewById<View>(R.id.closeButton) as NightmodeImageView?
        closeButton!!.setOnClickListener(PhoneFinishClickListener(this))
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        val names = resources.getStringArray(R.array.helpdesk_names)
        val numbers = resources.getStringArray(R.array.helpdesk_phone_numbers)

        // The arrays are matched by index, so with 3 names and 2 numbers numbers[2] would be out
        // of bounds; the activity finishes instead of showing a partial list.
        if (names.isEmpty() || names.size != numbers.size) {
            finish()
            return
        }

        // One dial button per helpdesk entry
        for (x in names.indices) {
            val placeToAddAttractionsTo = findViewById<View>(R.id.helpdeskPhoneNumbers) as LinearLayout
            val helpdeskName = names[x]
            val helpdeskPhoneNumber = numbers[x]
            val inflater = LayoutInflater.from(this)
            // Passing false makes inflate return the Button itself rather than the parent, so the
            // cast holds. The parent only supplies layout params until addView attaches the
            // button.
            val button = inflater.inflate(R.layout.list_item_helpdesk_phonenumber, placeToAddAttractionsTo, false) as Button
            button.text = helpdeskName
            button.setOnClickListener(PhoneDialClickListener(this, helpdeskName, helpdeskPhoneNumber))
            placeToAddAttractionsTo.addView(button)
        }
    }
}
