/*
 * Asks for runtime permissions and reports each permission's outcome to a callback, one call per
 * permission. Permissions already granted are reported at once. The rest are stored in
 * pendingCallbacks and answered only when the activity forwards its result, with request code
 * 1337, to onRequestPermissionsResult.
 */
package app.permission

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import java.util.HashMap

object PermissionHelper {

    /**
     * Keyed by permission name, so a second request for the same permission replaces the earlier
     * callback.
     */
    val pendingCallbacks = HashMap<String, (String, Boolean) -> Unit>()

    @JvmStatic
    fun requestPermissions(activity: Activity,
                           permissions: Array<String>,
                           callback: (String, Boolean) -> Unit) {
        // Below Android 6.0, every permission is reported as granted without asking.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            for (permission in permissions) {
                callback(permission, true)
            }
            return
        }

        val permissionsToRequest = arrayListOf<String>()
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                callback(permission, true)
            } else {
                pendingCallbacks[permission] = callback
                permissionsToRequest.add(permission)
            }
        }
        if (permissionsToRequest.isNotEmpty()) {
            // A single system request covers all the missing permissions.
            activity.requestPermissions(permissionsToRequest.toTypedArray(), 1337)
        }
    }

    fun onRequestPermissionsResult(requestCode: Int,
                                   permissions: Array<String>,
                                   grantResults: IntArray) {
        // Results with any other request code are ignored. Each returned permission is matched by
        // name to its stored callback.
        if (requestCode == 1337) {
            for (i in permissions.indices) {
                val permission = permissions[i]
                val result = grantResults[i]
                val callback = pendingCallbacks[permission]
                callback?.invoke(permission, (result == PackageManager.PERMISSION_GRANTED))
            }
        }
    }
}
