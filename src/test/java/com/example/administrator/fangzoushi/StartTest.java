/*
 * Checks how MainActivity starts. The home tab must show in three cases: with every listed
 * permission granted, with denied results delivered, and with an empty result delivered. Showing
 * means a HomeFragment sits in the fragment container, added and not hidden, and the home view is
 * selected. It also opens four activities that nothing starts and checks that none is finishing
 * right after creation. Screens are built with open and tapped with click, both inherited from
 * AppTestBase.
 */
package com.example.administrator.fangzoushi;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.example.administrator.fangzoushi.activity.AddtimeActivity;
import com.example.administrator.fangzoushi.activity.CahungGroupActivity;
import com.example.administrator.fangzoushi.activity.GerenzhuActvitiy;
import com.example.administrator.fangzoushi.activity.QunzuzhuActvitiy;
import com.example.administrator.fangzoushi.fragment.HomeFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: MainActivity shows its home tab whatever the permissions, and the orphan screens open. */
public class StartTest extends AppTestBase {

    /**
     * Nine permissions, granted in one test and named in the denial results in the other, so both
     * cover the same set.
     */
    private static final String[] PERMISSIONS = {"android.permission.CALL_PHONE", "android.permission.CAMERA",
            "android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.ACCESS_NETWORK_STATE", "android.permission.ACCESS_WIFI_STATE",
            "android.permission.REQUEST_INSTALL_PACKAGES", "android.permission.CHANGE_NETWORK_STATE",
            "android.permission.ACCESS_FINE_LOCATION"};

    /**
     * Passes only if the fragment in R.id.fragment is a HomeFragment that is added and not hidden,
     * and the home view is selected.
     */
    private static void assertHomeTab(FragmentActivity main) {
        Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.fragment);
        assertTrue(home instanceof HomeFragment);
        assertTrue(home.isAdded() && !home.isHidden());
        assertTrue(main.findViewById(R.id.home).isSelected());
    }

    @Test
    public void homeTabShowsWhenPermissionsWereGranted() {
        // Granted on the shadow application before open, so the permissions are already held while
        // MainActivity starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        MainActivity main = open(MainActivity.class);
        assertHomeTab(main);
    }

    @Test
    public void homeTabShowsWhenPermissionsAreDenied() {
        MainActivity main = open(MainActivity.class);
        // One entry longer than PERMISSIONS: nine names meet ten denial codes, so the activity
        // must cope with result lengths that differ from the names.
        int[] denied = new int[PERMISSIONS.length + 1];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // Request code 1 is handed straight to the callback, with no permission dialog shown.
        main.onRequestPermissionsResult(1, PERMISSIONS, denied);
        // A cancelled request answers with empty arrays.
        main.onRequestPermissionsResult(1, new String[0], new int[0]);
        assertHomeTab(main);
        // Tapping the mine tab must move the selection off home, so the tabs still respond after
        // the denials.
        click(main, R.id.mine);
        assertFalse(main.findViewById(R.id.home).isSelected());
    }

    @Test
    public void screensThatNothingStartsOpen() {
        for (Class<? extends Activity> screen : new Class[]{CahungGroupActivity.class, AddtimeActivity.class,
                GerenzhuActvitiy.class, QunzuzhuActvitiy.class}) {
            // isFinishing stays false unless the activity called finish() during creation.
            assertFalse(open(screen).isFinishing());
        }
    }
}
