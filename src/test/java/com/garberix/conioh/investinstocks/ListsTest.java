/*
 * Checks the three list screens i_n_group_actvt, i_n_noti_actvt and i_n_teli_actvt against data
 * put on the shared server before sign-in. firstRow builds a screen, waits for its list to get an
 * adapter and returns the first child. That leaves each test to seed data, sign in and read that
 * one row.
 */
package com.garberix.conioh.investinstocks;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.garberix.conioh.investinstocks.i_n_actvt.i_n_group_actvt;
import com.garberix.conioh.investinstocks.i_n_actvt.i_n_noti_actvt;
import com.garberix.conioh.investinstocks.i_n_actvt.i_n_teli_actvt;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ListsTest extends AppTestBase {

    private View firstRow(Class<? extends Activity> screen) {
        ListView list = Robolectric.buildActivity(screen).setup().get().findViewById(R.id.list_view);
        // Waiting for a non-null adapter keeps the row read from racing the list's load; reading
        // earlier could find no child at position 0.
        waitFor(() -> list.getAdapter() != null);
        return child(list, 0);
    }

    @Test
    public void groupListsUsersOfMyCode() throws Exception {
        signedIn("asha@example.com");
        // The second user registers with the first user's referral code, and that link is what
        // puts them in the first user's group list.
        register("ravi@example.com", "Ravi", "device-2", referralOf("asha@example.com"));
        assertEquals("Ravi", text(firstRow(i_n_group_actvt.class), R.id.name_text));
    }

    @Test
    public void notificationsAreListed() throws Exception {
        server.addNotification("Bonus", "Double rates today");
        signedIn("asha@example.com");
        View row = firstRow(i_n_noti_actvt.class);
        assertEquals("Bonus", text(row, R.id.title_text));
        assertEquals("Double rates today", text(row, R.id.message_text));
    }

    @Test
    public void telegramButtonOpensChannel() throws Exception {
        server.addChannel("Payouts", "Proofs", "https://t.me/payouts");
        signedIn("asha@example.com");
        View row = firstRow(i_n_teli_actvt.class);
        assertEquals("Payouts", text(row, R.id.title_text));
        row.findViewById(R.id.channel_btn).performClick();
        // The button's intent is read from the application shadow rather than the screen's, and
        // its data string must be the channel link set on the server.
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals("https://t.me/payouts", open.getDataString());
    }
}
