/*
 * Lets a host open the doctor detail page from a bundle of arguments.
 */
package lib.milvik.doctorprofile

import android.os.Bundle

interface DoctorDetailLaunchListener {
    fun launchDoctorDetailPage(bundle: Bundle)
}
