/*
 * Checks the wallet screen i_n_wllt_actvt and the payout request screen i_n_req_actvt. earner
 * builds a user with impression earnings and one referral, then signs in so that the screens see a
 * session. request opens i_n_req_actvt, waits for its loading dialog to close and fills both
 * fields without submitting, so each test chooses when to click. The tests read balances and
 * history rows, the checks made before a request is sent, offline start-up and a refusal from the
 * server.
 */
package com.garberix.conioh.investinstocks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.garberix.conioh.investinstocks.i_n_actvt.i_n_main_actvt;
import com.garberix.conioh.investinstocks.i_n_actvt.i_n_req_actvt;
import com.garberix.conioh.investinstocks.i_n_actvt.i_n_wllt_actvt;
import com.garberix.conioh.investinstocks.inve_st_func.inve_st_link_func;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class WalletTest extends AppTestBase {

    /** Earnings of 2 impressions (1.0) and one referral (10.0). */
    private String earner() throws Exception {
        // Task 1 has a target of 2, so both impressions posted below fall within it.
        server.addTask(1, 2, true);
        String token = register("asha@example.com", "Asha", DEVICE, FIRST_CODE);
        post(inve_st_link_func.IMPRESSION_API, token, "c_ts_id", "1");
        post(inve_st_link_func.IMPRESSION_API, token, "c_ts_id", "1");
        // A second user registering with this user's code provides the referral earning.
        register("ravi@example.com", "Ravi", "device-2", referralOf("asha@example.com"));
        launch("asha@example.com", "Asha");
        follow(i_n_main_actvt.class);
        return token;
    }

    private i_n_req_actvt request(String mobile, String amount) {
        i_n_req_actvt screen = Robolectric.buildActivity(i_n_req_actvt.class).setup().get();
        // The fields are filled only after the latest dialog stops showing, so they are not set
        // while the loading dialog is still up.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        ((EditText) screen.findViewById(R.id.mobile_edit)).setText(mobile);
        ((EditText) screen.findViewById(R.id.amount_edit)).setText(amount);
        return screen;
    }

    @Test
    public void walletShowsBalancesAndHistory() throws Exception {
        String token = earner();
        // The request is posted straight to the server so that the history has a row before the
        // wallet opens.
        post(inve_st_link_func.REQUEST_API, token, "c_mb_le", "9876543210", "c_am_nt", "10");
        i_n_wllt_actvt wallet = Robolectric.buildActivity(i_n_wllt_actvt.class).setup().get();
        ListView history = wallet.findViewById(R.id.list_view);
        waitFor(() -> history.getAdapter() != null);
        // The figures fit 1 earned from impressions plus 10 from the referral, less the 10
        // requested, which leaves a total of 1.
        assertEquals(wallet.getString(R.string.mony_logo, "1"), text(wallet, R.id.text_main));
        assertEquals(wallet.getString(R.string.mony_logo, "10"), text(wallet, R.id.text_refer));
        assertEquals(wallet.getString(R.string.mony_logo, "1"), text(wallet, R.id.text_total));
        View row = child(history, 0);
        assertEquals("9876543210", text(row, R.id.mobile_text));
        assertEquals(wallet.getString(R.string.mony_logo, "10"), text(row, R.id.amount_text));
        assertEquals("Pending", text(row, R.id.status_text));
    }

    @Test
    public void requestChecksMobileAndAmountBeforeSending() throws Exception {
        earner();
        // An empty mobile number is caught first, as an error on the field.
        i_n_req_actvt screen = request("", "10");
        screen.findViewById(R.id.request_btn).performClick();
        assertEquals(screen.getString(R.string.valid_mobile), ((EditText) screen.findViewById(R.id.mobile_edit)).getError().toString());
        // With a valid number, 5 is refused with the requ_bal message, which quotes 10.
        screen = request("9876543210", "5");
        screen.findViewById(R.id.request_btn).performClick();
        assertEquals(screen.getString(R.string.requ_bal, "10"), toast());
        // 10 passes the checks and is sent, and the new request then shows as Pending in the
        // wallet history.
        screen = request("9876543210", "10");
        screen.findViewById(R.id.request_btn).performClick();
        waitForToast("Payment request sent");
        i_n_wllt_actvt wallet = Robolectric.buildActivity(i_n_wllt_actvt.class).setup().get();
        ListView history = wallet.findViewById(R.id.list_view);
        waitFor(() -> history.getAdapter() != null);
        assertEquals("Pending", text(child(history, 0), R.id.status_text));
    }

    @Test
    public void offlineRequestScreenIsNotBlockedByLoadingDialog() {
        // With no connection, the screen must not leave its loading dialog showing.
        goOffline();
        Robolectric.buildActivity(i_n_req_actvt.class).setup();
        assertFalse(loadingShown());
    }

    @Test
    public void refusedRequestShowsServerMessage() throws Exception {
        earner();
        i_n_req_actvt screen = request("9876543210", "10");
        // The minimum is raised after the screen has loaded and 10 has already passed its checks,
        // so the message that appears is the server's refusal.
        server.setMinPayout(11);
        screen.findViewById(R.id.request_btn).performClick();
        waitForToast("Minimum payout is 11");
    }
}
