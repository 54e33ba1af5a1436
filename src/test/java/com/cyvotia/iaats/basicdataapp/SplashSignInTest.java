/*
 * Checks the splash screen's animations and its timed move to sign-in, then the sign-in screen's
 * permission requests, phone check, saved preferences and folder creation. Each test builds the
 * activity with Robolectric, acts on its views or callbacks, and reads the result from started
 * intents, toasts, the 'datas' preferences or external storage.
 */
package com.cyvotia.iaats.basicdataapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashSignInTest {

    /**
     * Only create() is run. Advancing the main looper 3900 ms starts nothing, and another 200 ms
     * (4100 ms in all) starts singin_activity, so the delay lies between those two times.
     */
    @Test
    public void splashAnimatesThenOpensSignInAfterFourSeconds() {
        Splashscreeen splash = Robolectric.buildActivity(Splashscreeen.class).create().get();
        // splash_bg_anim runs on the logo, logo_anim on the truck
        assertEquals(1500, ((ImageView) splash.findViewById(R.id.imageView4)).getAnimation().getDuration());
        assertEquals(1000, ((ImageView) splash.findViewById(R.id.imageView2)).getAnimation().getDuration());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(singin_activity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * The phone is typed with spaces around it and saved trimmed to its ten digits, the email is
     * saved as typed, and then Fir_List_Activitylbr starts.
     */
    @Test
    public void signInKeepsTenDigitPhoneAndEmailThenOpensTheList() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECEIVE_SMS);
        singin_activity signIn = Robolectric.setupActivity(singin_activity.class);
        // READ_SMS is among the permissions requested when the screen opens, even with RECEIVE_SMS
        // granted beforehand.
        assertTrue(Arrays.asList(shadowOf(signIn).getLastRequestedPermission().requestedPermissions)
                .contains(android.Manifest.permission.READ_SMS));

        ((EditText) signIn.findViewById(R.id.nameemail)).setText("surveyor@mail.example");
        ((EditText) signIn.findViewById(R.id.textView3)).setText(" 9876543210 ");
        signIn.findViewById(R.id.textView4).performClick();

        SharedPreferences datas = signIn.getSharedPreferences("datas", 0);
        assertEquals("9876543210", datas.getString("phone", ""));
        assertEquals("surveyor@mail.example", datas.getString("email", ""));
        assertEquals(Fir_List_Activitylbr.class.getName(),
                shadowOf(signIn).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Nine digits fail the check: a toast appears, nothing is saved and no screen starts.
     */
    @Test
    public void signInRefusesANineDigitPhone() {
        singin_activity signIn = Robolectric.setupActivity(singin_activity.class);
        ((EditText) signIn.findViewById(R.id.textView3)).setText("987654321");
        signIn.findViewById(R.id.textView4).performClick();
        shadowOf(signIn).getNextStartedActivity(); // the permission request

        assertEquals("Please enter valid data", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(signIn).getNextStartedActivity());
        assertEquals("", signIn.getSharedPreferences("datas", 0).getString("phone", ""));
    }

    /**
     * Calls the permission callback directly with request code 123 and a granted result, which
     * makes a 'Large Land' folder at the root of external storage, the folder UploadTest's batch
     * images live in.
     */
    @Test
    public void grantedPermissionsCreateTheLargeLandFolder() {
        singin_activity signIn = Robolectric.setupActivity(singin_activity.class);
        signIn.onRequestPermissionsResult(123, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Large Land").isDirectory());
    }
}
