package app

import android.content.Context
import app.core.calculateDelay
import nl.talririx.fmcore.data.model.reports.TrafficJam

/**
 * The jam's delay in minutes, scaled to the part of the jam that lies on the active route.
 */
fun calculateJamLength(trafficJam: TrafficJam, context: Context): Int = trafficJam.calculateDelay(context)
