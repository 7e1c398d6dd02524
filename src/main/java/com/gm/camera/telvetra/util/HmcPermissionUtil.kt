/*
 * Checks whether permissions are granted, and opens the system settings page after the user has
 * refused a prompt.
 */
package com.gm.camera.telvetra.util

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.core.content.ContextCompat

object HmcPermissionUtil {

    /**
     * True only when every one of the permissions is granted.
     */
    fun isGran(permissions: Array<String>, activity: Activity): Boolean = permissions.all {
        // all is true for an empty array, so an empty permission list counts as granted.
        ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Opens this app's page in the system settings, where the user can grant permissions by hand.
     */
    fun GoToSetting(activity: Activity) {
        // The URI takes the form package:name, as in package:com.gm.camera.telvetra, which selects
        // this app's page.
        activity.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        )
    }
}
