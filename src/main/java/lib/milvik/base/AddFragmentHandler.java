/*
 * Adds BaseFragment screens to a container through the given FragmentManager and finds the
 * fragment on top of the back stack. Each fragment is tagged, and its back-stack entry named, with
 * getPageTitle2, so getCurrentFragment can look up the last entry's name as a fragment tag.
 */
package lib.milvik.base;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import lib.milvik.subhome.SubhomeFragment;

public class AddFragmentHandler {

    public final FragmentManager fragmentManager;

    public AddFragmentHandler(final FragmentManager fragmentManager ) {
        this.fragmentManager = fragmentManager;
    }

    public void add(final int contentId , final BaseFragment fragment){
        final BaseFragment currentFragment = getCurrentFragment();
        // Compares exact classes rather than using instanceof, so a second instance of the top
        // fragment's class is dropped, while a subclass of it is still added.
        if(currentFragment != null && currentFragment.getClass() == fragment.getClass()){
            return;
        }

        final FragmentTransaction fragmentTransaction = this.fragmentManager.beginTransaction();
        // A SubhomeFragment replaces whatever occupies the container, while every other fragment
        // is stacked on top of it.
        if (fragment instanceof SubhomeFragment) {
            fragmentTransaction.replace(contentId, fragment, fragment.getPageTitle2());
        } else {
            fragmentTransaction.add(contentId, fragment, fragment.getPageTitle2());
        }
        // The entry name must equal the tag used above, because getCurrentFragment resolves the
        // top entry's name with findFragmentByTag.
        fragmentTransaction.addToBackStack(fragment.getPageTitle2());
        fragmentTransaction.commit();
    }

    @Nullable
    public BaseFragment getCurrentFragment(){
        if(this.fragmentManager.getBackStackEntryCount() == 0){
            return null;
        }

        // Returns null if no fragment currently holds the top entry's tag.
        final String  tag =  fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount()-1).getName();
        return (BaseFragment) fragmentManager.findFragmentByTag(tag);
    }
}
