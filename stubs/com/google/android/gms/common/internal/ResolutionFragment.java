// Part of the Google Play services stand-in: a headless fragment that starts a connection resolution (the
// account chooser) for its activity, records the player's choice with the sign-in service, then hands the
// result to the activity's onActivityResult as Play services' own resolution screen would.
package com.google.android.gms.common.internal;

import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ResolutionFragment extends Fragment {

    private static final String TAG = "gms_stand_in_resolution";

    public static void start(Activity activity, Intent resolution, int requestCode) {
        FragmentManager fragmentManager = activity.getFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new ResolutionFragment();
            fragmentManager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        fragment.startActivityForResult(resolution, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Activity activity = getActivity();
        if (resultCode == Activity.RESULT_OK) {
            SignIn.signIn(activity, data == null ? null : data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME));
        }
        try {
            Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult",
                    int.class, int.class, Intent.class);
            onActivityResult.setAccessible(true);
            onActivityResult.invoke(activity, requestCode, resultCode, data);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
