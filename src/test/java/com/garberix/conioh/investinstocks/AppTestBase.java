package com.garberix.conioh.investinstocks;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.garberix.conioh.investinstocks.i_n_E_D.i_n_E_D;
import com.garberix.conioh.investinstocks.i_n_actvt.i_n_lgn_actvt;
import com.garberix.conioh.investinstocks.i_n_actvt.i_n_main_actvt;
import com.garberix.conioh.investinstocks.inve_st_func.inve_st_link_func;
import com.garberix.conioh.investinstocks.inve_st_func.inve_st_matd_func;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import server.inve_st_srvr;

/** Runs the app against the server replacement on 127.0.0.1; the tests play the user and the host. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static final String FIRST_CODE = "START1";
    protected static final String DEVICE = "device-1";
    protected inve_st_srvr server;
    protected Application app;

    @Before
    public void startServer() throws Exception {
        server = new inve_st_srvr(FIRST_CODE);
        inve_st_link_func.API = server.start();
        server.setAds("banner-unit", "inter-unit");
        server.setRates(0.5, 2, 5, 10);
        server.setMinPayout(10);
        app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId(DEVICE);
        inve_st_matd_func.isTouchOnAds = false;
        inve_st_matd_func.isAdLoad = false;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Idles the main looper until done holds, while the background calls run. */
    protected static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The next screen the app starts of that class. */
    protected Intent started(Class<?> screen) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    protected <T extends Activity> ActivityController<T> follow(Class<T> screen) {
        return Robolectric.buildActivity(screen, started(screen)).setup();
    }

    protected void goOffline() {
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    /** Whether a loading dialog is still up, blocking the screen below it. */
    protected static boolean loadingShown() {
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && d.findViewById(R.id.dl_loading) != null);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void waitForToast(String text) {
        waitFor(() -> text.equals(toast()));
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static void tapBanner(Activity activity) {
        ViewGroup banner = activity.findViewById(R.id.banner_rel);
        banner.getChildAt(0).performClick();
    }

    /** A form POST to a page of the server, every value encrypted as the app does it. */
    protected JsonObject post(String page, String token, String... pairs) throws Exception {
        StringBuilder body = new StringBuilder("c_to_kn=" + URLEncoder.encode(i_n_E_D.Encript(token), "UTF-8"));
        for (int i = 0; i < pairs.length; i += 2) {
            body.append('&').append(pairs[i]).append('=').append(URLEncoder.encode(i_n_E_D.Encript(pairs[i + 1]), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(inve_st_link_func.API + page).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Authentication", "google-token");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** Registers a user on the server as the app does; gives the user's token. */
    protected String register(String email, String name, String device, String referral) throws Exception {
        JsonObject answer = post(inve_st_link_func.REGISTER_API, "", "c_na_me", name, "c_im_ei", device,
                "c_dv_cd", "build", "c_rf_rl", referral, "c_ma_il", email);
        return i_n_E_D.Decript(answer.get("c_to_kn").getAsString());
    }

    protected String referralOf(String email) throws Exception {
        JsonObject answer = post(inve_st_link_func.LOGIN_API, "", "c_ma_il", email, "c_im_ei", DEVICE);
        return i_n_E_D.Decript(answer.get("c_rf_rl").getAsString());
    }

    /** Opens the app, signs in through the account chooser and follows it to the next screen. */
    protected ActivityController<i_n_lgn_actvt> launch(String email, String name) {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ActivityController<i_n_lgn_actvt> login = Robolectric.buildActivity(i_n_lgn_actvt.class).setup();
        login.get().findViewById(R.id.login_image).performClick();
        Intent chooser = shadowOf(login.get()).getNextStartedActivityForResult().intent;
        shadowOf(login.get()).receiveResult(chooser, Activity.RESULT_OK, new Intent()
                .putExtra("email", email).putExtra("displayName", name).putExtra("idToken", "google-token"));
        return login;
    }

    /** A registered user (on this phone) signed in, on the menu. */
    protected i_n_main_actvt signedIn(String email) throws Exception {
        register(email, "Asha", DEVICE, FIRST_CODE);
        launch(email, "Asha");
        return follow(i_n_main_actvt.class).get();
    }

    protected static View child(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }
}
