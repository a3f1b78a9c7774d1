/*
 * Follows tasks from the list, through the detail and counter screens, to the counts the server
 * stores. userWithTasks adds four tasks and records one impression on each through IMPRESSION_API,
 * using the token from register. The token is kept in a field so that serverTask can later fetch
 * the task array from TASK_API. screen opens a task screen with the task_Id extra, and dec
 * decrypts a server field so counts can be compared as text.
 */
package com.garberix.conioh.investinstocks;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garberix.conioh.investinstocks.i_n_actvt.i_n_imp_actvt;
import com.garberix.conioh.investinstocks.i_n_actvt.i_n_main_actvt;
import com.garberix.conioh.investinstocks.i_n_actvt.i_n_tsk_actvt;
import com.garberix.conioh.investinstocks.i_n_actvt.i_n_tskdata_actvt;
import com.garberix.conioh.investinstocks.inve_st_func.inve_st_link_func;
import com.garberix.conioh.investinstocks.inve_st_func.inve_st_prf_func;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

public class TaskTest extends AppTestBase {

    /**
     * Set by userWithTasks; serverTask and the direct posts need it, so userWithTasks must run
     * first in every test.
     */
    private String token;

    /** A signed-in user whose first impression on each task is done already. */
    private i_n_main_actvt userWithTasks() throws Exception {
        // The second argument is the impression target: task 4 needs 2, so one recorded impression
        // leaves it short, while tasks 1 to 3 need 1 and are met. The flag tells click tasks
        // (true) from the install task 3 (false).
        server.addTask(1, 1, true);
        server.addTask(2, 1, true);
        server.addTask(3, 1, false);
        server.addTask(4, 2, true);
        token = register("asha@example.com", "Asha", DEVICE, FIRST_CODE);
        for (String task : new String[]{"1", "2", "3", "4"}) {
            post(inve_st_link_func.IMPRESSION_API, token, "c_ts_id", task);
        }
        launch("asha@example.com", "Asha");
        return follow(i_n_main_actvt.class).get();
    }

    private <T extends android.app.Activity> ActivityController<T> screen(Class<T> screen, int task) {
        return Robolectric.buildActivity(screen, new Intent(app, screen).putExtra("task_Id", task)).setup();
    }

    private JsonObject serverTask(int index) throws Exception {
        // The index is zero-based, so task 4 is at index 3.
        return post(inve_st_link_func.TASK_API, token).getAsJsonArray("task").get(index).getAsJsonObject();
    }

    private static String dec(JsonObject task, String field) {
        return com.garberix.conioh.investinstocks.i_n_E_D.i_n_E_D.Decript(task.get(field).getAsString());
    }

    @Test
    public void listShowsPendingSuccessAndFailed() throws Exception {
        userWithTasks();
        // Task 1 gets a valid click and task 2 an invalid one, giving Success and Failed; tasks 3
        // and 4 get no click and stay Pending.
        post(inve_st_link_func.CLICK_API, token, "c_ts_id", "1", "c_cl_ck", "1", "c_is_vl", "true");
        post(inve_st_link_func.CLICK_API, token, "c_ts_id", "2", "c_cl_ck", "1", "c_is_vl", "false");
        // Launching again after the direct posts lets the app take up their results before the
        // list opens.
        launch("asha@example.com", "Asha");
        follow(i_n_main_actvt.class);
        RecyclerView list = Robolectric.buildActivity(i_n_tsk_actvt.class).setup().get().findViewById(R.id.task_recy);
        String[] expected = {"Success", "Failed", "Pending", "Pending"};
        for (int i = 0; i < expected.length; i++) {
            // Rows are created and bound by hand through the adapter instead of being read from
            // the laid-out list, so all four positions are checked whatever the view's size.
            RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
            list.getAdapter().bindViewHolder(row, i);
            assertEquals("Task " + (i + 1), text(row.itemView, R.id.name_text));
            assertEquals(expected[i], text(row.itemView, R.id.name_status));
        }
    }

    @Test
    public void detailShowsCountsAndNoteOnceImpressionsAreMet() throws Exception {
        userWithTasks();
        i_n_tskdata_actvt open = screen(i_n_tskdata_actvt.class, 4).get();
        // Task 4 has a target of 2 and one impression, so 2 and 1 are shown and the note stays
        // hidden.
        assertEquals("2", text(open, R.id.text_totalImp));
        assertEquals("1", text(open, R.id.text_successImp));
        assertEquals(View.GONE, open.findViewById(R.id.text_note).getVisibility());
        // Task 3 has a target of 1 and one impression, so the target is met: the click label reads
        // Install and the install note appears.
        i_n_tskdata_actvt met = screen(i_n_tskdata_actvt.class, 3).get();
        assertEquals("Install", text(met, R.id.text_textTotalclick));
        assertEquals("Note : " + met.getString(R.string.install_msg), text(met, R.id.text_note));
    }

    @Test
    public void impressionAfterCounterRaisesCount() throws Exception {
        userWithTasks();
        i_n_tskdata_actvt detail = screen(i_n_tskdata_actvt.class, 4).get();
        detail.findViewById(R.id.start_btn).performClick();
        follow(i_n_imp_actvt.class);
        // Idling the main looper for nine seconds lets the counter on i_n_imp_actvt run out; the
        // further two seconds after the toast let it go back to the detail screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        waitForToast("Impression counted");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The detail screen is reopened for the same task, and the count goes from 1 to 2, both in
        // TSK_PREF under b_u_y_SUC_IMP plus the task id and on the server.
        assertEquals(4, started(i_n_tskdata_actvt.class).getIntExtra("task_Id", 0));
        assertEquals(2, inve_st_prf_func.getInteger(app, inve_st_prf_func.TSK_PREF, inve_st_prf_func.b_u_y_SUC_IMP + 4));
        assertEquals("2", dec(serverTask(3), "impression_count"));
    }

    @Test
    public void clickTaskTappedAndResumedShowsSuccess() throws Exception {
        userWithTasks();
        screen(i_n_tskdata_actvt.class, 1).get().findViewById(R.id.start_btn).performClick();
        ActivityController<i_n_imp_actvt> imp = follow(i_n_imp_actvt.class);
        // For a click task, the counter screen first shows a toast telling the user to tap.
        assertEquals(imp.get().getString(R.string.click_msg), toast());
        tapBanner(imp.get());
        // Taking the screen through pause and stop and back to resume stands for coming back from
        // the tapped ad; the click is counted on that return.
        imp.pause().stop().restart().start().resume();
        waitForToast("Task completed");
        RecyclerView list = follow(i_n_tsk_actvt.class).get().findViewById(R.id.task_recy);
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, 0);
        assertEquals("Success", text(row.itemView, R.id.name_status));
        // Task 1 is at index 0 on the server, and its click count goes from 0 to 1.
        assertEquals("1", dec(serverTask(0), "click_count"));
    }

    @Test
    public void installTaskFinishedThroughReceiver() throws Exception {
        userWithTasks();
        ActivityController<i_n_imp_actvt> imp = screen(i_n_imp_actvt.class, 3);
        tapBanner(imp.get());
        // The screen is stopped and not resumed, so completion has to come from the package-added
        // broadcast, not from a return to the screen.
        imp.pause().stop();
        // The system's delivery to the manifest receiver (Robolectric's filter of it keeps no data scheme).
        for (android.content.BroadcastReceiver receiver : shadowOf(app).getReceiversForIntent(new Intent(Intent.ACTION_PACKAGE_ADDED))) {
            receiver.onReceive(app, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game")));
        }
        // The completion is expected on i_n_main_actvt, which is followed before waiting for the
        // toast.
        follow(i_n_main_actvt.class);
        waitForToast("Task completed");
        // Task 3's click count becomes 1, both in TSK_PREF under b_u_y_SUC_CLK plus the id and on
        // the server at index 2.
        assertEquals(1, inve_st_prf_func.getInteger(app, inve_st_prf_func.TSK_PREF, inve_st_prf_func.b_u_y_SUC_CLK + 3));
        assertEquals("1", dec(serverTask(2), "click_count"));
    }
}
