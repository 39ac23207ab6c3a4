/*
 * Keeps one fragment visible in a container, switching by index: a fragment is created once,
 * tagged with its index, then only hidden and shown again. After recreation, onPostCreate finds
 * the visible restored fragment before onInitFragments runs, so the first loadFragments call can
 * hide it.
 */
package com.zalleria.library.Activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.List;

/**
 * Screen that shows one of its fragments at a time in a container. Once the subclass has set its
 * content view, onInitFragments picks the first one with loadFragments.
 */
public abstract class FragmentGroupActivity extends SPIBaseActivity {

    /**
     * The fragment last shown, the one loadFragments hides next.
     */
    private Fragment currentFragment;

    protected abstract void onInitFragments();

    protected abstract Class<? extends Fragment> getFragmentClass(int index);

    protected abstract Bundle getFragmentArguments(int index);

    protected abstract int getContainerId();

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // After recreation the manager holds fragments again while this field is null; without
        // this step the restored visible one would never be hidden and two would overlap.
        if (savedInstanceState != null) {
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            if (fragments != null) {
                for (Fragment restored : fragments) {
                    // Of the fragments in this container, the last one not hidden becomes current.
                    if (restored != null && restored.getId() == getContainerId() && !restored.isHidden()) {
                        currentFragment = restored;
                    }
                }
            }
        }
        onInitFragments();
    }

    /**
     * Shows the fragment for index in the container, making it on first use and hiding the one
     * shown before.
     */
    protected void loadFragments(int index) {
        FragmentManager manager = getSupportFragmentManager();
        // The index as a string is the tag, so index 2 is found again under "2" even after
        // recreation.
        String tag = String.valueOf(index);
        Fragment fragment = manager.findFragmentByTag(tag);
        FragmentTransaction transaction = manager.beginTransaction();
        // Asking for the shown fragment again skips the hide and just shows it.
        if (currentFragment != null && currentFragment != fragment) {
            transaction.hide(currentFragment);
        }
        if (fragment == null) {
            // Class and arguments are read only on first use; a fragment that already exists keeps
            // its original arguments.
            fragment = Fragment.instantiate(this, getFragmentClass(index).getName(), getFragmentArguments(index));
            transaction.add(getContainerId(), fragment, tag);
        } else {
            transaction.show(fragment);
        }
        // Allowing state loss lets a switch after onSaveInstanceState go through instead of
        // throwing; that switch may be lost if the activity is recreated.
        transaction.commitAllowingStateLoss();
        currentFragment = fragment;
        // Runs for newly created and for shown-again fragments alike.
        onFragmentAttached(fragment, index);
    }

    /**
     * Called with each fragment loadFragments shows.
     */
    public void onFragmentAttached(Fragment fragment, int index) {
    }
}
