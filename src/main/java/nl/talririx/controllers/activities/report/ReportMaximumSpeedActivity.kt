/*
 * Lets the user pick a maximum speed from a grid of preset values, confirm it on an overlay that
 * slides in, and send it back to the calling screen. onCreate wires the back and send buttons,
 * reads the location from the launching intent and the route name from RouteState, draws the
 * ringed badge, and builds a grid whose column count follows the screen orientation. selectedSpeed
 * is the shared state. selectSpeed sets it and slides the grid out to the left while the overlay
 * slides in. hideOverlay clears it and reverses both slides, and onBackPressed checks it to decide
 * between closing the overlay and leaving. sendResult packs location, bearing and selectedSpeed
 * into a RESULT_OK intent and finishes.
 */
package nl.talririx.controllers.activities.report

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.graphics.drawable.GradientDrawable
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import lu.rtl.newmedia.rtltrafic.R

import app.state.RouteState
import app.listeners.report.MaxSpeedClickListener
import app.listeners.report.MaxSpeedRunnable
import app.listeners.report.SpanSizeProvider
import app.core.dpToPx

import nl.talririx.controllers.activities.base.BaseActivity
import nl.talririx.fmcore.views.ProgressButton

import unnamed.ReportMaxSpeedClickListener

class ReportMaximumSpeedActivity : BaseActivity() {

	/**
	 * These stay null until onCreate assigns them, and hideOverlay and selectSpeed dereference
	 * them with !!, so those methods must only run after onCreate.
	 */
	var maxSpeedOverlay: RelativeLayout? = null
	var speedRecyclerView: RecyclerView? = null
	var selectedSpeedText: TextView? = null
	var sendButton: ProgressButton? = null

	private var currentRoad: String? = null
	private var location: Location? = null
	/**
	 * Null means no speed is chosen and the grid is showing; non-null while the overlay is in
	 * view. The adapter also reads it when binding rows.
	 */
	var selectedSpeed: Int? = null
		private set

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_report_maximum_speed)

		findViewById<View>(R.id.goBack).setOnClickListener(ReportMaxSpeedClickListener(0, this))

		selectedSpeedText = findViewById(R.id.selectedMaxSpeedText)
		maxSpeedOverlay = findViewById(R.id.maxSpeedSelectedOverlay)

		// Stays null if the intent has no such extra, and sendResult then sends a null location
		// and bearing.
		location = intent?.getParcelableExtra(ReportActivity.getLocationKey())
		currentRoad = RouteState.routeName

		sendButton = findViewById(R.id.sendButton)
		// Paired with clearupIdleTimeout, which runs in onStop and onBackPressed.
		sendButton?.setupForIdleTimeout(10000)
		sendButton?.setOnClickListener(ReportMaxSpeedClickListener(1, this))

		//Set background
		val valueBackground = findViewById<View>(R.id.maxSpeedBackground)
		val background = GradientDrawable()
		background.shape = GradientDrawable.OVAL
		// The 8 dp ring width is converted to pixels for the current screen density.
		background.setStroke(
			dpToPx(8, valueBackground.context).toInt(),
			valueBackground.resources.getColor(R.color.report_type_max_speed)
		)
		background.setColor(valueBackground.resources.getColor(R.color.report_background_dark))
		valueBackground.background = background

		// Set maxSpeed recyclerView
		// For landscape, set column amount to 5
		// For portrait, set column amount to 3
		val isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
		// The same column count goes to SpanSizeProvider, so span sizes are computed against the
		// grid's real width, e.g. 3 columns in portrait.
		val column = if (isLandscape) 5 else 3
		val maxSpeedRecyclerView = findViewById<RecyclerView>(R.id.maximumSpeedRecyclerView)
		val layoutManager = GridLayoutManager(maxSpeedRecyclerView.context, column)
		layoutManager.spanSizeLookup = SpanSizeProvider(this, column)
		maxSpeedRecyclerView.layoutManager = layoutManager
		maxSpeedRecyclerView.adapter = MaxSpeedAdapter()

		speedRecyclerView = maxSpeedRecyclerView
	}

	override fun onStop() {
		super.onStop()
		sendButton?.clearupIdleTimeout()
	}

	override fun onBackPressed() {
		// With a speed chosen, back only closes the overlay, so leaving the screen takes a second
		// press.
		if(selectedSpeed != null) {
			hideOverlay()
		} else {
			super.onBackPressed()
		}
		// Runs in both branches.
		sendButton?.clearupIdleTimeout()
	}

	// Hide the overlay and reset position
	fun hideOverlay() {
		selectedSpeed = null

		// Each animation starts from the view's current translationX, so a slide still in progress
		// turns around without jumping. Both last 250 ms so the grid and overlay move together.
		ObjectAnimator.ofFloat(
			speedRecyclerView!!,
			"translationX",
			speedRecyclerView!!.translationX,
			0f
		).setDuration(250).start()

		// The overlay parks one grid width to the right, e.g. 1080 px for a 1080 px wide grid,
		// where selectSpeed expects to find it.
		ObjectAnimator.ofFloat(
			maxSpeedOverlay!!,
			"translationX",
			maxSpeedOverlay!!.translationX,
			speedRecyclerView!!.measuredWidth * 1f
		).setDuration(250).start()
	}

	//Set a selected max speed to the overlay
	fun selectSpeed(selectedSpeed: Int) {
		this.selectedSpeed = selectedSpeed

		if (maxSpeedOverlay != null) {
			// The overlay is placed off the right edge before it is made visible, so it slides in
			// rather than flashing at its final spot.
			maxSpeedOverlay?.translationX = speedRecyclerView!!.measuredWidth * 1f
		}

		maxSpeedOverlay?.visibility = View.VISIBLE
		selectedSpeedText?.text = selectedSpeed.toString()

		if(currentRoad != null) {
			// The road text is only overwritten when a route name was known at onCreate.
			findViewById<TextView>(R.id.currentRoadText).text = currentRoad
		}

		// The grid moves left by its own width, e.g. to -1080 for a 1080 px grid, while the
		// overlay moves to 0.
		ObjectAnimator.ofFloat(
			speedRecyclerView!!,
			"translationX",
			speedRecyclerView!!.translationX,
			-1 * (speedRecyclerView!!.measuredWidth * 1f)
		).setDuration(250).start()

		ObjectAnimator.ofFloat(
			maxSpeedOverlay!!,
			"translationX",
			maxSpeedOverlay!!.translationX,
			0f
		).setDuration(250).start()

		// The send button starts listening for clicks only once a speed has been chosen.
		sendButton?.listenForClick(MaxSpeedRunnable(this))
	}

	fun sendResult() {
		val data = Intent()
		data.putExtra(ReportActivity.getReportLocationKey(), location)
		// The bearing is cut to whole degrees, e.g. 87.9 becomes 87; without a location the value
		// is null.
		data.putExtra(ReportActivity.getBearing1Key(), location?.bearing?.toInt())
		data.putExtra(ReportActivity.getMaxSpeedKey(), selectedSpeed)
		setResult(Activity.RESULT_OK, data)
		finish()
	}

	/**
	 *  Adapter for the list of maximum speeds
	 */
	inner class MaxSpeedAdapter : Adapter<ViewHolder>() {

		/**
		 * Position 0 is a title String and the other 11 entries are Int speeds; getItemViewType
		 * and onBindViewHolder tell rows apart by that runtime type.
		 */
		val items = listOf(
			getString(R.string.report_max_speed_question),
			30, 40, 50, 60, 70, 80, 90, 100, 110, 120, 130
		)

		override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
			return if (viewType == 0) {
				TitleViewHolder(parent)
			} else {
				MaxSpeedViewHolder(parent)
			}
		}

		override fun getItemViewType(position: Int): Int {
			// For example, position 0 holds the title and gives 0, while position 3 holds 50 and
			// gives 1.
			return if (items[position] is String) {
				0
			} else {
				1
			}
		}

		override fun onBindViewHolder(holder: ViewHolder, position: Int) {
			if (holder is TitleViewHolder) {
				val title = items[position] as String
				(holder.itemView as TextView).text = title
			}
			if (holder is MaxSpeedViewHolder) {
				val maxSpeed = items[position] as Int
				val text = maxSpeed.toString()
				holder.maxSpeedText.text = text

				// Fade items in when nothing is selected, out otherwise
				if (this@ReportMaximumSpeedActivity.selectedSpeed == null) {
					holder.itemView.visibility = View.VISIBLE

					val animator = ObjectAnimator.ofFloat(
						holder.itemView, "alpha", holder.itemView.alpha, 1f
					)
					animator.duration = 50
					animator.start()

				} else {
					if (this@ReportMaximumSpeedActivity.selectedSpeed == maxSpeed) {
						holder.itemView.visibility = View.GONE
					}

					val animator = ObjectAnimator.ofFloat(
						holder.itemView, "alpha", holder.itemView.alpha, 0f
					)
					animator.startDelay = 50
					animator.interpolator = AccelerateInterpolator()
					animator.start()
				}

				// Set click event
				holder.itemView.setOnClickListener(MaxSpeedClickListener(this@ReportMaximumSpeedActivity, maxSpeed))
			}
		}

		override fun getItemCount() = items.size
	}

	/**
	 * ViewHolder for title Item
	 */
	inner class TitleViewHolder(parent: ViewGroup) :
		ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_report_title, parent, false))

	/**
	 * ViewHolder for a maximum speed item
	 */
	inner class MaxSpeedViewHolder(parent: ViewGroup) :
		ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_max_speed, parent, false)) {

		val maxSpeedText: TextView = itemView.findViewById(R.id.maxSpeedText)

		/**
		 * Each holder builds its own oval with a 2 dp ring once, when it is created, not on every
		 * bind.
		 */
		init {
			// Set background for max speed circle
			val valueBackground = itemView.findViewById<View>(R.id.circleBackground)
			val background = GradientDrawable()
			background.shape = GradientDrawable.OVAL
			background.setStroke(
				dpToPx(2, this@ReportMaximumSpeedActivity).toInt(),
				itemView.context.resources.getColor(R.color.report_type_max_speed)
			)
			valueBackground.background = background
		}
	}

}
