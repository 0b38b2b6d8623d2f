package lib.milvik.base;

/**
 * Lets a BaseFragment consume a back press after the drawer has declined it and before the back
 * stack is popped.
 */
public interface BackButtonSupportFragment {

    /**
     * BaseActivity's {@code onBackPressed} calls this on the current
     * {@code BaseFragment} in case it implements this interface. If the current
     * Fragment's {@code onBackPressed} returns false, then
     * {@link BaseActivity#onBackPressed} will manage the back button behavior.
     *
     * @return true, if the current fragment handled the back press event and no further
     * action is needed. false, if default behavior is needed.
     */
    boolean onBackPressed();
}
