/*
 * Robolectric tests that start MainActivity, read its RecyclerView rows and click each row's call,
 * text and mail buttons. They check the intent recorded by the shadow application and any toast
 * shown. JUnit builds a new instance per test, so every field, and with it a freshly set-up
 * activity, is rebuilt for each test.
 */
package com.draralin.drjandroidapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
    /**
     * Expected SMS and mail body for the third row: the area and location joined by a hyphen, the
     * rates string, and blank Name and Inquiries lines.
     */
    private static final String BODY = "Destination: NCR-Las Piñas\nRates: PHP 2,500 per day\nName: \nInquiries: ";
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    /**
     * setContentView placed the RecyclerView directly under android.R.id.content, so it is that
     * frame's first child.
     */
    private final RecyclerView list = (RecyclerView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    private final ShadowApplication app = shadowOf(activity.getApplication());

    private String text(int row)
    {
        return ((TextView) list.getChildAt(row).findViewById(R.id.main_loc)).getText().toString();
    }

    private Intent click(int row, int button)
    {
        list.getChildAt(row).findViewById(button).performClick();
        // Returns null when the click started no activity, so the tests' later getAction calls
        // depend on a start being recorded.
        return app.getNextStartedActivity();
    }

    @Test
    public void showsEveryLocationAsARowInOrder()
    {
        assertEquals(3, list.getChildCount());
        assertEquals("Makati", text(0));
        assertEquals("Parañaque", text(1));
        assertEquals("Las Piñas", text(2));
    }

    @Test
    public void showsEnyeForItsTwoCharacterSequence()
    {
        NCRModel model = new NCRModel();
        model.setArea("NCÃ±");
        model.setLocations(new ArrayList<String>(Arrays.asList("PiÃ±as")));
        list.setAdapter(new LocationItemAdapter(activity, model.getLocations(), new ArrayList<NCRModel>(Arrays.asList(model)), 0));
        // Running the main looper's pending work lets the RecyclerView lay out and bind the new
        // adapter's row before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Piñas", text(0));
        // The two-character sequence is replaced in the area as well, so the SMS's first line
        // shows ñ in both places.
        assertEquals("Destination: NCñ-Piñas", click(0, R.id.btn_text).getStringExtra("sms_body").split("\n")[0]);
    }

    @Test
    public void callsTheNumberWithThePermission()
    {
        // Robolectric denies permissions unless granted, which the next test relies on to reach
        // the settings path.
        app.grantPermissions(Manifest.permission.CALL_PHONE);
        Intent intent = click(1, R.id.btn_call);
        assertEquals(Intent.ACTION_CALL, intent.getAction());
        assertEquals("tel:+15555550100", intent.getDataString());
        // Comparing the whole flags value means NEW_TASK must be the only flag set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags());
    }

    @Test
    public void opensTheAppSettingsWithoutThePermission()
    {
        Intent intent = click(1, R.id.btn_call);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
        assertEquals("package:com.draralin.drjandroidapp", intent.getDataString());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags());
        assertEquals("Need to GRANT PHONE PERMISSIONS to call.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void textsTheNumberWithTheRowsDestinationAndRates()
    {
        Intent intent = click(2, R.id.btn_text);
        assertEquals(Intent.ACTION_SENDTO, intent.getAction());
        assertEquals("sms:+15555550100", intent.getDataString());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags());
        assertEquals(BODY, intent.getStringExtra("sms_body"));
    }

    @Test
    public void mailsTheAddressWithTheRowsSubjectAndBody()
    {
        Intent intent = click(2, R.id.btn_mail);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // Subject and body appear unencoded in the mailto data string, which ends with the same
        // body as the SMS.
        assertEquals("mailto:inquiries@example.com?subject=INQUIRIES NCR-Las Piñas CAR RENT&body=" + BODY, intent.getDataString());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags());
    }
}
