/*
 * On a back key press, moves the WebView back through its history and consumes the key. Otherwise
 * it returns false, so default back handling runs.
 */
package app.parking.location

import android.view.KeyEvent
import android.view.View
import android.webkit.WebView

object BackKeyListener : View.OnKeyListener {

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            // Must only be set on a WebView, since any other view fails this cast.
            val webView = v as WebView
            when (keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    if (webView.canGoBack()) {
                        webView.goBack()
                        return true
                    }
                }
            }
        }
        return false
    }
}
