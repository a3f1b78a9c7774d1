/*
 * Exercises the main menu i_n_main_actvt once a user is signed in. The tests cover the telegram
 * row's visibility, which follows whether the server has channels, and opening a screen from a
 * row. They also cover the text of the share intent and logout. Logout is checked by reading the
 * LGN_PREF and TSK_PREF values back through inve_st_prf_func after the click.
 */
package com.garberix.conioh.investinstocks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.garberix.conioh.investinstocks.i_n_actvt.i_n_lgn_actvt;
import com.garberix.conioh.investinstocks.i_n_actvt.i_n_main_actvt;
import com.garberix.conioh.investinstocks.i_n_actvt.i_n_wllt_actvt;
import com.garberix.conioh.investinstocks.inve_st_func.inve_st_prf_func;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MenuTest extends AppTestBase {

    @Test
    public void telegramRowFollowsServerFlag() throws Exception {
        i_n_main_actvt menu = signedIn("asha@example.com");
        // With no channel on the server, the row starts hidden.
        assertEquals(View.GONE, menu.findViewById(R.id.tele_lin).getVisibility());
        server.addChannel("News", "", "https://t.me/news");
        // A new launch through i_n_lgn_actvt, then following to a new menu, is what lets the added
        // channel show; the menu from before is not checked again.
        Robolectric.buildActivity(i_n_lgn_actvt.class).setup();
        menu = follow(i_n_main_actvt.class).get();
        assertEquals(View.VISIBLE, menu.findViewById(R.id.tele_lin).getVisibility());
    }

    @Test
    public void rowOpensItsScreen() throws Exception {
        i_n_main_actvt menu = signedIn("asha@example.com");
        menu.findViewById(R.id.wallet_lin).performClick();
        started(i_n_wllt_actvt.class);
        // Opening a row must also finish the menu.
        assertTrue(menu.isFinishing());
    }

    @Test
    public void shareCarriesReferralCode() throws Exception {
        i_n_main_actvt menu = signedIn("asha@example.com");
        menu.findViewById(R.id.share_lin).performClick();
        Intent chooser = shadowOf(menu).getNextStartedActivity();
        // The share intent is wrapped in a chooser, so the text is taken from the chooser's
        // EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("Referral Code = " + referralOf("asha@example.com")));
    }

    @Test
    public void logoutClearsSessionAndOpensLogin() throws Exception {
        i_n_main_actvt menu = signedIn("asha@example.com");
        menu.findViewById(R.id.logout_lin).performClick();
        started(i_n_lgn_actvt.class);
        assertNull(inve_st_prf_func.getString(menu, inve_st_prf_func.LGN_PREF, inve_st_prf_func.b_u_y_USR_TKN));
        // Logout must also reset the task total, which is then expected to read as -1.
        assertEquals(-1, inve_st_prf_func.getInteger(menu, inve_st_prf_func.TSK_PREF, inve_st_prf_func.b_u_y_TOT_TSK));
    }
}
