/*
 * A settings header row that inflates its own layout and, when built from XML, reads a header text
 * and a test sound switch from styled attributes. A "%s" in the text is replaced with the app
 * name, and empty text hides the text view. With the switch on, a test sound icon is shown and the
 * whole header becomes clickable. A handler, reachable through the companion, is cleared together
 * with the test sound info whenever the window loses focus. Child views are looked up through a
 * lazy per-instance cache.
 */
package nl.talririx.views.settings

import android.content.Context
import android.os.Handler
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import app.core.Styleables
import app.navigation.checker.DimensionUtils
import app.ui.settings2.TestSoundClickListener
import lu.rtl.newmedia.rtltrafic.R
import nl.talririx.views.nightmode.NightmodeTextView

class SettingsHeaderLayout : SettingsLayout {
    /**
     * Any callbacks posted here are dropped by onWindowFocusChanged when focus is lost.
     */
    private val handler = Handler()
    /**
     * Created on the first findViewCached call and kept for the life of the view.
     */
    private var viewCache: HashMap<Int, View>? = null
    private var text: String? = null
    private var testSoundEnabled = false

    constructor(context: Context) : super(context) {
        inflate(getContext(), R.layout.view_settings_header, this)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        var v: View
        inflate(getContext(), R.layout.view_settings_header, this)
        val a = context.obtainStyledAttributes(attrs, Styleables.SETTINGS_HEADER_LAYOUT, 0, 0)
        // Styleable index 1 holds the header text and index 5 the test sound switch, which
        // defaults to false when absent.
        this.text = a.getString(1)
        this.testSoundEnabled = a.getBoolean(5, false)
        // Null or empty text sets the text view to GONE, so it takes no space in the row.
        if (TextUtils.isEmpty(this.text)) {
            v = this.findViewCached(R.id.txt)
            (v as NightmodeTextView).visibility = View.GONE
        } else {
            // Substitute the app name for the placeholder
            if (!(this.text == null || !this.text!!.contains(SettingsHeaderLayout.REPLACE))) {
                val appName = this.getResources().getString(R.string.app_name)
                this.text = this.text!!.replace(SettingsHeaderLayout.REPLACE, appName)
            }

            v = this.findViewCached(R.id.txt)
            (v as NightmodeTextView).setText(this.text)
        }

        // The click listener is set on the header itself, not on the icon, so a tap anywhere on
        // the row triggers it.
        if (this.testSoundEnabled) {
            v = this.findViewCached(R.id.vTestSound)
            v.setVisibility(View.VISIBLE)
            this.setOnClickListener(TestSoundClickListener(this, context))
        }

    }

    fun setHeaderText(text: String) {
        var v = this.findViewCached(R.id.txt)
        (v as NightmodeTextView).setText(text)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Both casts expect this view to sit inside a ViewGroup whose own parent is also a
        // ViewGroup; any other nesting throws here.
        val parentView = this.parent as ViewGroup
        val scrollView = parentView.parent as ViewGroup
        val index = parentView.indexOfChild(this)
        // Only the first child of a container directly inside a ScrollView gets a 22 dp top
        // padding; its other paddings keep their current values.
        if (index == 0 && scrollView is ScrollView) {
            val main = this.findViewCached(R.id.main)
            (main as RelativeLayout).setPadding(main.paddingLeft, DimensionUtils.dpToPx(22), main.paddingRight, main.paddingBottom)
        }

    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        // On focus loss the info text is made INVISIBLE, so it still keeps its space, and every
        // pending message on the handler is removed.
        if (!hasWindowFocus) {
            val v = this.findViewCached(R.id.tvTestSoundInfo)
            (v as TextView).setVisibility(View.INVISIBLE)
            handler.removeCallbacksAndMessages(null as Any?)
        }

    }

    /**
     * The first call for an id stores the findViewById result; later calls return the stored view.
     * An id that is missing from the layout makes the final !! throw.
     */
    fun findViewCached(id: Int): View {
        if (this.viewCache == null) {
            this.viewCache = HashMap()
        }

        var view = this.viewCache!![id]
        if (view == null) {
            view = this.findViewById<View>(id)
            this.viewCache!![id] = view
        }

        return view!!
    }

    companion object {
        private const val REPLACE = "%s"

        /** The header's own handler, which the test sound listener clears. */
        @JvmStatic fun getHandler(it: SettingsHeaderLayout) = it.handler
    }
}
