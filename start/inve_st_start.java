/*
 * The start: opens the app's launcher screen, i_n_lgn_actvt, under Robolectric (its host here)
 * against the server replacement in stubs/, and prints what the screen shows.
 * Run from the project folder: mvn -q test-compile exec:exec
 */

import static org.robolectric.Shadows.shadowOf;

import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garberix.conioh.investinstocks.i_n_actvt.i_n_lgn_actvt;
import com.garberix.conioh.investinstocks.inve_st_func.inve_st_link_func;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import server.inve_st_srvr;

@RunWith(RobolectricTestRunner.class)
public class inve_st_start {

    /**
     * Runs this class under JUnit so the Robolectric runner sets up Android. Each failure's stack
     * trace is printed, and the exit status is 0 only when every test passed.
     */
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(inve_st_start.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        // The constructor argument is the first referral code, which the printed server line below
        // repeats.
        inve_st_srvr server = new inve_st_srvr("START1");
        // start returns the server's base link. It is put in the app's API field before any screen
        // is built, so every request from the app goes to this server.
        inve_st_link_func.API = server.start();
        server.setAds("banner-unit", "inter-unit");
        server.setRates(0.1, 1, 5, 10);
        server.setMinPayout(50);
        server.addTask(1, 3, true);
        server.addTask(2, 3, false);
        server.addNotification("Welcome", "Finish tasks to earn");
        server.addChannel("Payouts", "Payment proofs", "https://t.me/");
        // A device id set on the shadowed TelephonyManager gives the login screen an id to read.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setDeviceId("start-device");

        i_n_lgn_actvt login = Robolectric.buildActivity(i_n_lgn_actvt.class).setup().get();
        System.out.println("Server: " + inve_st_link_func.API + " (first referral code START1)");
        System.out.println("Screen: " + login.getClass().getSimpleName());
        print(login.findViewById(android.R.id.content), "  ");
        System.out.println("Asks for: " + Arrays.toString(shadowOf(login).getLastRequestedPermission().requestedPermissions));
        // Stopping the server frees its port before main exits.
        server.stop();
    }

    private static void print(View view, String indent) {
        // Views that are hidden or gone are skipped, together with all of their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only positive ids are looked up as resource entry names; NO_ID, which is -1, and other
        // ids of zero or below print no name.
        String id = view.getId() > 0 ? " " + view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        // Children are printed recursively, each level indented two spaces more than its parent.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
