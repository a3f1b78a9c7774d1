/*
 * Covers the referral step that follows a sign-in with an unknown email. submit launches, follows
 * to i_n_regi_actvt, types a code and taps submit. It returns the screen so that each test can
 * check a field error, a toast, the next screen or the stored preferences.
 */
package com.garberix.conioh.investinstocks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import com.garberix.conioh.investinstocks.i_n_actvt.i_n_lgn_actvt;
import com.garberix.conioh.investinstocks.i_n_actvt.i_n_main_actvt;
import com.garberix.conioh.investinstocks.i_n_actvt.i_n_regi_actvt;
import com.garberix.conioh.investinstocks.inve_st_func.inve_st_link_func;
import com.garberix.conioh.investinstocks.inve_st_func.inve_st_prf_func;

import org.junit.Test;

public class RegistrationTest extends AppTestBase {

    private i_n_regi_actvt submit(String email, String code) {
        launch(email, "Meena");
        i_n_regi_actvt regi = follow(i_n_regi_actvt.class).get();
        ((EditText) regi.findViewById(R.id.referral_edit)).setText(code);
        regi.findViewById(R.id.submit_btn).performClick();
        return regi;
    }

    @Test
    public void goodReferralCodeReachesMenu() throws Exception {
        // FIRST_CODE is the server's first referral code, so registration completes and the menu
        // opens.
        submit("meena@example.com", FIRST_CODE);
        i_n_main_actvt menu = follow(i_n_main_actvt.class).get();
        assertEquals("Meena", text(menu, R.id.name_text));
        assertEquals(referralOf("meena@example.com"),
                inve_st_prf_func.getString(menu, inve_st_prf_func.LGN_PREF, inve_st_prf_func.b_u_y_USR_REFERRAL));
    }

    @Test
    public void fiveCharacterCodeIsNotSent() throws Exception {
        // A five-character code is rejected on the device, with an error on the field.
        i_n_regi_actvt regi = submit("short@example.com", "ABCDE");
        assertEquals("Check Referral Code", ((EditText) regi.findViewById(R.id.referral_edit)).getError().toString());
        // The pause gives any request that did go out time to reach the server; a success of 0
        // from LOGIN_API then shows that no account was made for this email.
        Thread.sleep(200);
        assertEquals(0, post(inve_st_link_func.LOGIN_API, "", "c_ma_il", "short@example.com", "c_im_ei", DEVICE).get("success").getAsInt());
    }

    @Test
    public void refusedCodeSignsOutAndReturnsToLogin() {
        i_n_regi_actvt regi = submit("late@example.com", "ZZZZZZ");
        waitForToast("Invalid referral code");
        started(i_n_lgn_actvt.class);
        // A refused code must also clear the stored email.
        assertNull(inve_st_prf_func.getString(regi, inve_st_prf_func.LGN_PREF, inve_st_prf_func.b_u_y_USR_EMAIL));
    }
}
