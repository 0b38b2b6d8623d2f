/*
 * Shows one doctor's name, spec, qlf, lang and desc text together with an optional circular image.
 * The values arrive as string arguments read in onCreate and are bound to their views in
 * onActivityCreated. When an image URL is present, Glide loads it as a bitmap and wraps it in a
 * circular drawable. onAttach takes the Firebase Analytics instance from the host context, and
 * onResume uses it to report this screen. viewReady is set once views are bound and cleared in
 * onDestroyView, so a late image result is not applied to a view that is gone.
 */
package lib.milvik.doctorprofile

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.google.firebase.analytics.FirebaseAnalytics
import lib.milvik.R
import lib.milvik.base.BaseFragment
import lib.milvik.utils.FBInstanceProvider

/**
 * A simple [Fragment] subclass.
 * Use the [DoctorDetailFragment.getInstance] factory method to
 * create an instance of this fragment.
 */
class DoctorDetailFragment : BaseFragment() {
    private var image: String? = null
    private var name: String? = null
    private var spec: String? = null
    private var qlf: String? = null
    private var lang: String? = null
    private var desc: String? = null
    /**
     * Taken from the host in onAttach; onResume skips screen reporting while it is null.
     */
    var firebaseAnalytics: FirebaseAnalytics? = null
    var mContext: Context? = null


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_doctor_detail, container, false)
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // Kept so the Glide callback can check for a context before building the drawable.
        mContext = context
        // The cast throws if the host context does not implement FBAnalyticsInstanceProvider.
        firebaseAnalytics = (context as FBInstanceProvider.FBAnalyticsInstanceProvider)
            .getFBAnalyticsInstance()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Tells the asynchronous image callback that the views may be touched; it is cleared again
        // in onDestroyView.
        viewReady = true
        val tvDocName = requireView().findViewById<TextView>(R.id.doc_name)
        // A null argument leaves the text view empty.
        tvDocName.setText(name)

        val tvDocSpec = requireView().findViewById<TextView>(R.id.doc_spec)
        tvDocSpec.setText(spec)

        val tvDocQlf = requireView().findViewById<TextView>(R.id.doc_qlf)
        tvDocQlf.setText(qlf)

        val tvDocLang = requireView().findViewById<TextView>(R.id.doc_lang)
        tvDocLang.setText(lang)

        val tvDocDesc = requireView().findViewById<TextView>(R.id.doc_desc)
        tvDocDesc.setText(desc)

        // With no doc_image argument, no request is made and the ImageView keeps its layout
        // default.
        if (image != null) {
            if (requireView().findViewById<ImageView>(R.id.doc_image) != null) {
                Glide.with(mContext)
                .load(image)
                .asBitmap()
                .centerCrop()
                .into(object : BitmapImageViewTarget(requireView().findViewById<ImageView>(R.id.doc_image)) {
                    // Runs once Glide has the bitmap, which may be after the view is gone, so
                    // mContext, the view and the image view are checked again before use.
                    override fun setResource(resource: Bitmap) {
                        if(mContext!=null && viewReady) {
                            if (requireView().findViewById<ImageView>(R.id.doc_image) != null) {
                                val circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(mContext!!.getResources(), resource)
                                // Marking the drawable circular clips the centre-cropped bitmap to
                                // a circle.
                                circularBitmapDrawable.isCircular = true
                                requireView().findViewById<ImageView>(R.id.doc_image)
                                    .setImageDrawable(circularBitmapDrawable)
                            }
                        }
                    }
                })
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewReady = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keys read here must match those written by getInstance; a missing key gives null.
        if (arguments != null) {
            image = requireArguments().getString("doc_image")
            name = requireArguments().getString("doc_name")
            spec = requireArguments().getString("doc_spec")
            qlf = requireArguments().getString("doc_qlf")
            lang = requireArguments().getString("doc_lang")
            desc = requireArguments().getString("doc_desc")
        }
    }


    override fun onResume() {
        super.onResume()
        if (firebaseAnalytics != null) {
            // The class's simple name is passed both as the screen name and as the screen class
            // override.
            firebaseAnalytics!!.setCurrentScreen(
                getActivity() as Activity,
                DoctorDetailFragment::class.java.simpleName,
                DoctorDetailFragment::class.java.simpleName
            )
        }
    }

    override fun getPageTitle2(): String {
        return "doc_detail_screen"
    }

    companion object {
        /**
         * Creates a new instance of this fragment with empty doctor details.
         */
        @JvmStatic
        fun getInstance(TAG: String): DoctorDetailFragment {
            // Every detail is stored as null, so a fragment made here shows blank text and loads
            // no image.
            val fragment = DoctorDetailFragment()
            val args = Bundle()
            args.putString("doc_image", null)
            args.putString("doc_name", null)
            args.putString("doc_spec", null)
            args.putString("doc_qlf", null)
            args.putString("doc_lang", null)
            args.putString("doc_desc", null)
            fragment.arguments = args
            return fragment
        }
    }
}
