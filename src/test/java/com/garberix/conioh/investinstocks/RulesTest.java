/*
 * Checks rules that need no screen. These are the Encript and Decript round trip in i_n_E_D, the
 * error text inve_st_rest_api_service gives for failed calls, and the date shortening in
 * i_n_his_adptr. errorOf makes one POST with the given link and Authentication header. It blocks
 * until the callback fills the single slot, then returns either the error message or "success".
 */
package com.garberix.conioh.investinstocks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import com.garberix.conioh.investinstocks.i_n_E_D.i_n_E_D;
import com.garberix.conioh.investinstocks.i_n_adptr.i_n_his_adptr;
import com.garberix.conioh.investinstocks.inve_st_func.inve_st_link_func;
import com.garberix.conioh.investinstocks.inve_st_gt.inve_st_rqst_gt;
import com.garberix.conioh.investinstocks.inve_st_rest_api.inve_st_rest_api_callbck;
import com.garberix.conioh.investinstocks.inve_st_rest_api.inve_st_rest_api_method;
import com.garberix.conioh.investinstocks.inve_st_rest_api.inve_st_rest_api_service;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.net.InetAddress;
import java.net.InetSocketAddress;

public class RulesTest extends AppTestBase {

    @Test
    public void encryptionRoundTrips() {
        String sealed = i_n_E_D.Encript("Asha Rao ₹ 10");
        // The sealed text must differ from the input, and text that was never sealed must decrypt
        // to null rather than throw.
        assertNotEquals("Asha Rao ₹ 10", sealed);
        assertEquals("Asha Rao ₹ 10", i_n_E_D.Decript(sealed));
        assertNull(i_n_E_D.Decript("not sealed"));
    }

    private String errorOf(String link, String authentication) {
        // A one-element array lets the anonymous callback hand back its result, because a local
        // variable captured by it must be effectively final.
        String[] error = new String[1];
        new inve_st_rest_api_service(link).method(inve_st_rest_api_method.POST)
                .addHeader("Authentication", authentication)
                .call(new inve_st_rest_api_callbck.ModelClass<inve_st_rqst_gt>() {
                    @Override
                    public void onSuccess(inve_st_rqst_gt model) {
                        error[0] = "success";
                    }

                    @Override
                    public void onError(String message) {
                        error[0] = message;
                    }
                });
        // The call answers asynchronously; waiting on the slot keeps the method from returning
        // null.
        waitFor(() -> error[0] != null);
        return error[0];
    }

    @Test
    public void restHelperReportsFailures() throws Exception {
        // A null Authentication header on the wallet endpoint is refused, and the helper reports
        // the status as "HTTP 401".
        assertEquals("HTTP 401", errorOf(inve_st_link_func.API + inve_st_link_func.WALLET_API, null));
        // Port 0 picks a free loopback port. This server answers every path with a 200 status and
        // an HTML page, so the helper must not report success when a reply is OK but its body is
        // not what it expects.
        HttpServer html = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        html.createContext("/", exchange -> {
            byte[] page = "<html>maintenance</html>".getBytes();
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        html.start();
        String link = "http://127.0.0.1:" + html.getAddress().getPort() + "/";
        assertNotEquals("success", errorOf(link, "google-token"));
        html.stop(0);
        // Once stopped, the same link refuses connections, and that must also end in an error
        // rather than success.
        assertNotEquals("success", errorOf(link, "google-token"));
    }

    @Test
    public void historyDateIsShortenedOrNull() {
        // The expected form is a two-digit day, a short month name, a comma and the year; input in
        // another layout gives null.
        assertEquals("05 Mar, 2026", i_n_his_adptr.getDateFormate("2026-03-05 17:45:00"));
        assertNull(i_n_his_adptr.getDateFormate("05/03/2026"));
    }
}
