/*
 * Fragment base registered with the EventBus from onCreate to onDestroy. Loading dialog calls are
 * passed to the host SPIBaseActivity, so a fragment and its screen share one dialog; other helpers
 * cover toasts, text checks, the network check and navigation.
 */
package com.zalleria.library.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.widget.Toast;

import com.zalleria.library.Activity.SPIBaseActivity;

import cn.belviro.ttcx.utils.AppUtil;

import commonlibrary.event.EventBus;

/**
 * Base of the app's fragments: registered with the EventBus while it lives; the loading dialog is
 * the host screen's one.
 */
public class BaseFragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so the fragment gets events for its whole
        // lifetime, view or no view.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy so no event is delivered during teardown.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void toast(String message) {
        // A detached fragment has no activity, so toasts are dropped then.
        if (getActivity() != null && !TextUtils.isEmpty(message)) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }

    public void showDialog(String message) {
        // Always cancelable with back.
        showDialog(getActivity(), true, message);
    }

    public void showDialog(Activity activity, boolean canDismiss) {
        showDialog(activity, canDismiss, null);
    }

    public void showDialog(Activity activity, boolean canDismiss, String message) {
        // A host that is not an SPIBaseActivity, or none at all, shows nothing.
        if (activity instanceof SPIBaseActivity) {
            ((SPIBaseActivity) activity).showDialog(activity, canDismiss, message);
        }
    }

    public void dismissDialog() {
        if (getActivity() instanceof SPIBaseActivity) {
            ((SPIBaseActivity) getActivity()).dismissDialog();
        }
    }

    /**
     * Called when the user cancels a progress dialog of this fragment. Does nothing here.
     */
    protected void onBackCancle() {
    }

    public boolean isNotEmpty(String value) {
        return !TextUtils.isEmpty(value);
    }

    public boolean isNetworkAvailable(Context context) {
        return AppUtil.isNetworkAvailable(context);
    }

    public void gotoActivity(Class<? extends Activity> clazz) {
        startActivity(new Intent(getActivity(), clazz));
    }

    /**
     * Starts clazz for a result to this fragment; the bundle goes in the "data" extra, as
     * BaseActivity.getIntentData reads it.
     */
    public void goPage(Class<? extends Activity> clazz, Bundle bundle, int requestCode) {
        Intent intent = new Intent(getActivity(), clazz);
        if (bundle != null) {
            // A null bundle leaves the extra out entirely.
            intent.putExtra("data", bundle);
        }
        // Called on the fragment, so the result comes back to this fragment's onActivityResult.
        startActivityForResult(intent, requestCode);
    }

    /**
     * Puts fragment into the activity's container, in place of what it showed.
     */
    public void showFragment(FragmentActivity activity, Fragment fragment, int containerId) {
        // replace removes whatever the container held, and allowing state loss keeps a commit
        // after onSaveInstanceState from throwing.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(containerId, fragment)
                .commitAllowingStateLoss();
    }
}
