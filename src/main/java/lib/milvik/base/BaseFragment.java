package lib.milvik.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.util.Objects;

import javax.inject.Inject;

import lib.milvik.R;
import lib.milvik.dagger.BaseApplication;
import lib.milvik.utils.PrefManager;

/**
 * A {@code Fragment} with an {@link #setActionBarTitle(String)} convenience
 * method
 */
public abstract class BaseFragment extends Fragment {

    @Inject
    public PrefManager prefManager;

    /**
     * Created in onCreate on the activity's support FragmentManager, not the child manager, so
     * pages this fragment adds join the activity's back stack.
     */
    public AddFragmentHandler fragmentHandler;
    /**
     * Set to true by fragments in their onDestroyView.
     */
    public boolean isViewDestroyed;
    /**
     * Set by fragments in their lifecycle callbacks.
     */
    public boolean isActive;
    public boolean viewReady;
    /**
     * Used as the tag, the back stack name and the activity title. Fragments with equal values
     * cannot be told apart by getCurrentFragment.
     */
    public abstract String getPageTitle2();

    /**
     * Convenience method for updating the action bar title based on the fragment
     * that is currently inflated.
     *
     * @param title -
     *            the new title for the action bar
     */

    public void setActionBarTitle(final String title) {
        // Needs an attached AppCompatActivity that has a support action bar. Otherwise this throws
        // NullPointerException or ClassCastException.
        Objects.requireNonNull(((AppCompatActivity) Objects.requireNonNull(getActivity())).getSupportActionBar()).setDisplayUseLogoEnabled(false);
        Objects.requireNonNull(((AppCompatActivity) getActivity()).getSupportActionBar()).setDisplayShowTitleEnabled(true);
        Objects.requireNonNull(((AppCompatActivity) getActivity()).getSupportActionBar()).setTitle(title);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Needs an attached activity whose application is a BaseApplication. prefManager is
        // injected here, before applyCountryLogo can read it.
        fragmentHandler = new AddFragmentHandler(Objects.requireNonNull(getActivity()).getSupportFragmentManager());
        ((BaseApplication) getActivity().getApplication()).getAppComponent().inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        Objects.requireNonNull(getActivity()).setTitle(getPageTitle2());
    }

    public void applyCountryLogo(){
        //Applies this country's logo on all pages of this country
        Objects.requireNonNull(((AppCompatActivity) Objects.requireNonNull(getActivity())).getSupportActionBar()).setDisplayUseLogoEnabled(true);
        Objects.requireNonNull(((AppCompatActivity) getActivity()).getSupportActionBar()).setDisplayShowTitleEnabled(false);

        // Only country ids 1 and 2 set a logo. Any other value hides the title and keeps the
        // previous logo.
        if (prefManager.getIntPref("country_id_pref")==1) {
            Objects.requireNonNull(((AppCompatActivity) getActivity()).getSupportActionBar()).setLogo(R.drawable.ic_my_health_red);
        } else if (prefManager.getIntPref("country_id_pref")==2) {
            Objects.requireNonNull(((AppCompatActivity) getActivity()).getSupportActionBar()).setLogo(R.drawable.img_bima_doctor_logo_inwords);
        }
    }
}
