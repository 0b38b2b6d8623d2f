/*
 * Shows a screen asking the user to update the app, themed by the stored country. Injection runs
 * first because prefManager picks the icons from country_id_pref right after the layout is set.
 * The OK button sends the user to the app's store listing.
 */
package lib.milvik.common

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity

import javax.inject.Inject

import lib.milvik.R
import lib.milvik.dagger.BaseApplication
import lib.milvik.utils.PrefManager

class AppUpdateActivity : AppCompatActivity() {
    @Inject
    lateinit var prefManager: PrefManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as BaseApplication).appComponent.inject(this)
        setContentView(R.layout.activity_app_update)
        // Country id 1 gets the red toolbar icon, the bd theme image and a visible imageView4.
        // Every other id gets the blue icon with its padding removed, the gh image and a hidden
        // imageView4.
        if (prefManager.getIntPref("country_id_pref") == 1) {
            findViewById<ImageView>(R.id.iv_appupdate_toolbar_icon)?.setImageResource(R.drawable.ic_toolbar_icon_red)
            findViewById<ImageView>(R.id.imageView2)?.setImageResource(R.drawable.img_main_theme_icon_bd)
            findViewById<ImageView>(R.id.imageView4)?.setVisibility(View.VISIBLE)
        } else {
            findViewById<ImageView>(R.id.iv_appupdate_toolbar_icon)?.setImageResource(R.drawable.ic_toolbar_icon_blue)
            findViewById<ImageView>(R.id.iv_appupdate_toolbar_icon)?.setPadding(0,0,0,0)
            findViewById<ImageView>(R.id.imageView2)?.setImageResource(R.drawable.img_main_theme_icon_gh)
            findViewById<ImageView>(R.id.imageView4)?.setVisibility(View.GONE)
        }

        findViewById<Button>(R.id.ok_button).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val appPackageName = packageName // getPackageName() from Context or Activity object
                // The market: URI opens the store app. If no activity can handle it, the
                // ActivityNotFoundException falls through to the web listing for the same package
                // name.
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName")))
                } catch (anfe: ActivityNotFoundException) {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")))
                }
            }
        })
    }
}
