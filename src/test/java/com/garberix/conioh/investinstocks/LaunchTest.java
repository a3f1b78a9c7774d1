/*
 * Drives the launcher screen i_n_lgn_actvt through its start-up paths and checks where each one
 * lands. Each test first prepares the shared server with register, or cuts the connection with
 * goOffline. It then starts i_n_lgn_actvt through launch or Robolectric.buildActivity and uses
 * follow to take up the next screen that was started. Results are read from views, the last
 * permission request, toasts and the LGN_PREF values written by the app.
 */
package com.garberix.conioh.investinstocks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import com.garberix.conioh.investinstocks.i_n_actvt.i_n_lgn_actvt;
import com.garberix.conioh.investinstocks.i_n_actvt.i_n_main_actvt;
import com.garberix.conioh.investinstocks.i_n_actvt.i_n_regi_actvt;
import com.garberix.conioh.investinstocks.inve_st_func.inve_st_prf_func;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LaunchTest extends AppTestBase {

    @Test
    public void registeredUserReachesMenuWithServerProfile() throws Exception {
        register("asha@example.com", "Asha Rao", DEVICE, FIRST_CODE);
        // The code is fetched before launch, so the label and the stored preference below are both
        // compared with what the server issued, not with a fixed value.
        String code = referralOf("asha@example.com");
        // The name passed here differs from the registered one, and the menu is expected to show
        // the registered one, so the server's profile must win over the sign-in name.
        launch("asha@example.com", "Google Name");
        i_n_main_actvt menu = follow(i_n_main_actvt.class).get();
        assertEquals("Asha Rao", text(menu, R.id.name_text));
        assertEquals("Referral Code : " + code, text(menu, R.id.ref_text));
        assertEquals(code, inve_st_prf_func.getString(menu, inve_st_prf_func.LGN_PREF, inve_st_prf_func.b_u_y_USR_REFERRAL));
    }

    @Test
    public void firstStartAsksForPhoneStateAndShowsLogin() {
        i_n_lgn_actvt login = Robolectric.buildActivity(i_n_lgn_actvt.class).setup().get();
        assertEquals(View.VISIBLE, login.findViewById(R.id.login_image).getVisibility());
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(login).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void loadingDialogIsHiddenWhenPhoneStateIsDeniedOrOffline() {
        i_n_lgn_actvt login = Robolectric.buildActivity(i_n_lgn_actvt.class).setup().get();
        // The callback is called directly with a denied result instead of going through the
        // permission shadow.
        login.onRequestPermissionsResult(200, new String[]{Manifest.permission.READ_PHONE_STATE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertFalse(loadingShown());
        goOffline();
        // A fresh launch after goOffline covers the offline path; setup alone is enough because
        // only the dialog state is checked.
        Robolectric.buildActivity(i_n_lgn_actvt.class).setup();
        assertFalse(loadingShown());
    }

    @Test
    public void accountOnAnotherDeviceShowsServerMessage() throws Exception {
        // A device id other than DEVICE puts the account on another device, so the launch below is
        // expected to be refused with the server's message.
        register("ravi@example.com", "Ravi", "device-2", FIRST_CODE);
        i_n_lgn_actvt login = launch("ravi@example.com", "Ravi").get();
        waitForToast("This account is registered on another device");
        // After the refusal the login screen must stay open.
        assertTrue(!login.isFinishing());
    }

    @Test
    public void unknownEmailOpensRegistration() {
        launch("new@example.com", "New");
        // There is no explicit assertion here; the result rests on follow for i_n_regi_actvt.
        follow(i_n_regi_actvt.class);
    }
}
