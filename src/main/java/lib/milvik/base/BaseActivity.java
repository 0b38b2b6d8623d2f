/*
 * Base host activity that wires a FragmentManager and AddFragmentHandler in onCreate and keeps the
 * drawer toggle in step with the fragment back stack. Back presses go first to an open drawer,
 * then to the top fragment if it implements BackButtonSupportFragment, and then to default
 * handling, which finishes the activity once the stack is empty. Back-stack changes and drawer
 * open or close events all call syncDrawerToggleState. That method shows an up arrow and a
 * per-fragment title when the stack is deeper than one entry, and otherwise shows the drawer
 * indicator and the country logo. Subclasses supply the drawer layout and toggle, and either may
 * be null.
 */
package lib.milvik.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import lib.milvik.R;
import lib.milvik.authentication.customauth.CustomAuthFragment;
import lib.milvik.consultationnotes.CNFragment;
import lib.milvik.doctorprofile.DoctorDetailFragment;
import lib.milvik.doctorprofile.DoctorListFragment;
import lib.milvik.findnearest.fnfacilitydetails.FNDetailsFragment;
import lib.milvik.findnearest.fntopics.FNTopicFragment;
import lib.milvik.healthprogram.HealthProgramFragment;
import lib.milvik.healthquestions.hqtopic.HQTopicFragment;
import lib.milvik.mypolicy.MyPolicyFragment;
import lib.milvik.profiledetails.ProfileDetailsFragment;
import lib.milvik.settings.MySettingsFragment;
import lib.milvik.talktodoctor.TalkToDoctorFragment;
import lib.milvik.talktodoctor.chat.ChatConsultationFragment;
import lib.milvik.talktodoctor.chat.activechats.ActiveChatFragment;
import lib.milvik.talktodoctor.chat.chatform.CCFormFragment;
import lib.milvik.talktodoctor.chat.chatwindow.ChatWindowFragment;

/**
 * An activity supporting drawer navigation and {@link BaseFragment} navigation
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Assigned in onCreate and set to null in onDestroy. The up listener and syncDrawerToggleState
     * dereference it, so they must not run after destruction.
     */
    public FragmentManager fragmentManager;
    /**
     * Shares this activity's manager, so its view of the top fragment matches the back stack that
     * the listeners react to.
     */
    public AddFragmentHandler fragmentHandler;

    /**
     * Kept in a field so that the same instance registered in onCreate can be removed in
     * onDestroy.
     */
    @SuppressLint("RestrictedApi")
    public FragmentManager.OnBackStackChangedListener backStackChangedListener =
            () -> onBackStackChangedEvent();

    /**
     * Click listener for the toolbar's navigation toolbar (arrow that appears next to home logo)
     */
    public final View.OnClickListener navigateUpListener = v -> fragmentManager.popBackStack();

    /**
     * The drawer listener registered in onResume, kept so the next resume can remove it.
     */
    private DrawerLayout.DrawerListener drawerListener;

    /**
     * Called when the fragment back stack changes
     */
    private void onBackStackChangedEvent() {
        // Runs on every push or pop, so the toggle and title follow the new top entry.
        syncDrawerToggleState();
    }

    private boolean sendBackPressToDrawer() {
        final DrawerLayout drawerLayout = getDrawerLayout();

        // Only a drawer open on the start edge consumes the press. A closed drawer, or no drawer
        // at all, lets the press continue.
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
            return true;
        }
        return false;
    }

    /**
     * Returns false when the back stack is empty or the top fragment does not implement
     * BackButtonSupportFragment, which lets default handling pop the stack.
     */
    private boolean sendBackPressToFragmentOnTop() {
        final BaseFragment currentFragment = fragmentHandler.getCurrentFragment();
        if (currentFragment == null) {
            return false;
        }

        if (!(currentFragment instanceof BackButtonSupportFragment)) {
            return false;
        }

        return ((BackButtonSupportFragment) currentFragment).onBackPressed();
    }

    /**
     * Synchronizes the toggle button state as well as the displayed title.
     * The toggle button takes the role of the navigateUpButton when a visible
     * fragment sits on the fragments back-stack.
     */
    private void syncDrawerToggleState() {
        final ActionBarDrawerToggle toggle = getDrawerToggle();
        // Without a toggle there is nothing to sync, and the title and logo are also left
        // untouched.
        if (toggle == null) return;

        // The first entry acts as the root screen. For example, with 2 entries the up arrow
        // appears, and popping back to 1 entry restores the drawer indicator.
        if (fragmentManager.getBackStackEntryCount() > 1) {
            // use custom toolbar navigate "up" click listener
            toggle.setDrawerIndicatorEnabled(false);
            // A click pops one entry, which fires the back-stack listener again and re-runs this
            // method.
            toggle.setToolbarNavigationClickListener(navigateUpListener);
            String message = "syncDrawerToggleState: " + fragmentHandler.getCurrentFragment();

            // Tests the top fragment's class in order, and the first match sets the title. A
            // fragment type not listed keeps whatever title the action bar already shows.
            if (fragmentHandler.getCurrentFragment() instanceof FNTopicFragment){
                fragmentHandler.getCurrentFragment().setActionBarTitle(getResources().getString(R.string.fn_page_title));
            }
            else if (fragmentHandler.getCurrentFragment() instanceof FNDetailsFragment){
                fragmentHandler.getCurrentFragment().setActionBarTitle(getResources().getString(R.string.fnd_page_title));
            }
            else if (fragmentHandler.getCurrentFragment() instanceof TalkToDoctorFragment){
                fragmentHandler.getCurrentFragment().setActionBarTitle(getResources().getString(R.string.ttd_page_title));
            }
            else if (fragmentHandler.getCurrentFragment() instanceof DoctorListFragment){
                fragmentHandler.getCurrentFragment().setActionBarTitle(getResources().getString(R.string.dp_list_page_title));
            }
            else if (fragmentHandler.getCurrentFragment() instanceof DoctorDetailFragment){
                fragmentHandler.getCurrentFragment().setActionBarTitle(getResources().getString(R.string.dp_details_page_title));
            }
            else if (fragmentHandler.getCurrentFragment() instanceof HQTopicFragment){
                fragmentHandler.getCurrentFragment().setActionBarTitle(getResources().getString(R.string.hq_page_title));
            }
            else if (fragmentHandler.getCurrentFragment() instanceof MyPolicyFragment){
                fragmentHandler.getCurrentFragment().setActionBarTitle(getResources().getString(R.string.myplan_page_title));
            }
            else if (fragmentHandler.getCurrentFragment() instanceof MySettingsFragment){
                fragmentHandler.getCurrentFragment().setActionBarTitle(getResources().getString(R.string.settings_page_title));
            }
            else if (fragmentHandler.getCurrentFragment() instanceof ProfileDetailsFragment){
                fragmentHandler.getCurrentFragment().setActionBarTitle(getResources().getString(R.string.pd_page_title));
            }
            else if (fragmentHandler.getCurrentFragment() instanceof CNFragment){
                fragmentHandler.getCurrentFragment().setActionBarTitle(getResources().getString(R.string.consultation_notes_title));
            }
            else if (fragmentHandler.getCurrentFragment() instanceof CustomAuthFragment){
                fragmentHandler.getCurrentFragment().setActionBarTitle(getResources().getString(R.string.auth_page_title));
            }
            else if (fragmentHandler.getCurrentFragment() instanceof ChatConsultationFragment){
                fragmentHandler.getCurrentFragment().setActionBarTitle(getResources().getString(R.string.cwd_page_title));
            }
             else if (fragmentHandler.getCurrentFragment() instanceof CCFormFragment){
                fragmentHandler.getCurrentFragment().setActionBarTitle(getResources().getString(R.string.chat_consultation_page_title));
            }
            else if (fragmentHandler.getCurrentFragment() instanceof ActiveChatFragment){
                fragmentHandler.getCurrentFragment().setActionBarTitle(getResources().getString(R.string.cof_page_title));
            }
            else if (fragmentHandler.getCurrentFragment() instanceof ChatWindowFragment){
                fragmentHandler.getCurrentFragment().setActionBarTitle(getResources().getString(R.string.chat_window_page_title));
            }
            else if (fragmentHandler.getCurrentFragment() instanceof HealthProgramFragment){
                fragmentHandler.getCurrentFragment().setActionBarTitle(getResources().getString(R.string.health_program_title));
            }

        } else {
            // remove custom toolbar "up" navigation click listener
            toggle.setDrawerIndicatorEnabled(true);
            // The drawer indicator is enabled again in place of the up arrow.
            toggle.setToolbarNavigationClickListener(toggle.getToolbarNavigationClickListener());

			//Country logo will load according to the country id stored in the preference
            if(fragmentHandler.getCurrentFragment() != null){
                fragmentHandler.getCurrentFragment().applyCountryLogo();
            }


        }
    }

    /**
     * Callers treat null as "no drawer" and skip the drawer handling.
     */
    @Nullable
    public abstract DrawerLayout getDrawerLayout();

    /**
     * A null toggle makes syncDrawerToggleState return without doing anything.
     */
    @Nullable
    public abstract ActionBarDrawerToggle getDrawerToggle();

    /**
     * Returns the fragment owning the top back-stack entry, or null when the stack is empty.
     */
    public Fragment getCurrentFragment(){
        return fragmentHandler.getCurrentFragment();
    }

    @Override
    public void onBackPressed() {
        // The drawer is checked before the fragment, so an open drawer is closed without the
        // fragment seeing the press.
        if (sendBackPressToDrawer()) return;
        if (sendBackPressToFragmentOnTop()) return;

        super.onBackPressed();
        // If default handling leaves no entries, for example after popping the last of one, the
        // activity finishes instead of showing an empty container.
        if(fragmentManager.getBackStackEntryCount() == 0){
            finish();
        }

    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before the handler is created and the listener is registered. Subclasses
        // must therefore call super.onCreate before they use fragmentHandler.
        fragmentManager = getSupportFragmentManager();
        fragmentHandler = new AddFragmentHandler(fragmentManager);

        fragmentManager.addOnBackStackChangedListener(backStackChangedListener);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onDestroy() {
        // Removed before the field is cleared, while the manager reference is still available.
        fragmentManager.removeOnBackStackChangedListener(backStackChangedListener);

        fragmentManager = null;
        super.onDestroy();


    }

    @Override
    public void onResume() {
        super.onResume();
        if (getDrawerLayout() != null) {
            // Drops the listener from the previous resume, so repeated resumes do not stack
            // duplicate listeners that would each re-sync.
            if (drawerListener != null) getDrawerLayout().removeDrawerListener(drawerListener);
            getDrawerLayout().addDrawerListener(drawerListener = new DrawerLayout.DrawerListener() {
                @Override
                public void onDrawerSlide(View drawerView, float slideOffset) {
                }

                @Override
                public void onDrawerOpened(View drawerView) {
                    // Opening or closing the drawer re-syncs the toggle state and title.
                    syncDrawerToggleState();
                }

                @Override
                public void onDrawerClosed(View drawerView) {
                    syncDrawerToggleState();
                }

                @Override
                public void onDrawerStateChanged(int newState) {
                }
            });
        }
    }

    // Adds the fragment to the container with the given id through the fragment handler
    public void addFragment(final int contentId , final BaseFragment fragment) {
        // The handler ignores a fragment whose class matches the current top one.
        fragmentHandler.add(contentId,fragment);
    }

}
