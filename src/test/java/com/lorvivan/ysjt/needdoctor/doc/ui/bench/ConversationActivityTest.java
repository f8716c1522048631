/*
 * Tests the online-consult list opened from the bench: what each row shows, the unread dot, a
 * tapped row opening chat and being marked read, paging to the last page, pull-to-refresh, and a
 * refresh that fails. Expected ages and times are computed from today's date, so they match on
 * whatever day the test runs. Pages and the read mark arrive asynchronously, so every check on
 * them waits.
 */
package com.lorvivan.ysjt.needdoctor.doc.ui.bench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorvivan.ysjt.needdoctor.doc.R;
import com.lorvivan.ysjt.needdoctor.doc.api.biz.BenchBiz;
import com.lorvivan.ysjt.needdoctor.doc.helper.ConfigHelper;
import com.tencent.qcloud.timchat.ui.ChatActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;

public class ConversationActivityTest extends BenchCase {
    @Test
    public void consultsListedAndTappedRowIsReadAndOpensChat() throws Exception {
        loginDoctor();
        ConversationActivity screen = fromBench(R.id.btn_online_consult);
        RecyclerView list = screen.findViewById(R.id.rv_list);
        // The first page holds 10 rows and loads asynchronously.
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        // Newest first: consult 1 (张伟, unread), consult 3 (unread), consult 2 (read).
        View first = row(list, 0);
        assertEquals("张伟", text(first, R.id.tv_name));
        assertEquals("男", text(first, R.id.tv_sex));
        // Period.getYears counts whole years, so the age goes up by one only once this year's
        // birthday has passed.
        int age = Period.between(LocalDate.of(1985, 3, 12), LocalDate.now()).getYears();
        assertEquals(age + "岁", text(first, R.id.tv_age));
        // Times show as MM-dd and then the clock time, so the expected text is today's month and
        // day followed by 09:20.
        assertEquals(LocalDate.now().format(DateTimeFormatter.ofPattern("MM-dd")) + " 09:20", text(first, R.id.tv_time));
        assertEquals("最近血压偏高，需要调整用药吗？", text(first, R.id.tv_content));
        assertTrue(shown(first.findViewById(R.id.iv_dot)));
        assertEquals("女", text(row(list, 2), R.id.tv_sex));
        assertFalse(shown(row(list, 2).findViewById(R.id.iv_dot)));

        // The click starts chat with the patient's identify extra and marks the consult read,
        // which both the row's dot and the API's doctorRead value of 1 reflect.
        first.performClick();
        Intent chat = nextStarted(screen);
        assertEquals("user_101", chat.getStringExtra("identify"));
        assertEquals(ChatActivity.class.getName(), screen(chat));
        waitUntil(() -> !shown(row(list, 0).findViewById(R.id.iv_dot)));
        assertEquals(1, BenchBiz.getConsultList(1).toBlocking().first().data.get(0).doctorRead);
    }

    @Test
    public void listLoadsPagesUntilTheLastAndRefreshStartsAgain() throws Exception {
        loginDoctor();
        ConversationActivity screen = fromBench(R.id.btn_online_consult);
        ConversationAdapter adapter = screen.listFragment.getAdapter();
        RecyclerView list = screen.findViewById(R.id.rv_list);
        waitUntil(() -> adapter.getItemCount() == 10);
        // Laying out the list lets it reach its end and ask for the next page, which takes the
        // count from 10 to 12.
        layout(list);
        waitUntil(() -> adapter.getItemCount() == 12);
        layout(list);
        // Another layout and a short settle leave the count at 12 with id 12 last, so no page is
        // asked for after the last one.
        settle(300);
        assertEquals(12, adapter.getItemCount());
        assertEquals(12L, adapter.getData().get(11).id);

        SwipeRefreshLayout swipe = (SwipeRefreshLayout) list.getParent();
        // The refresh listener is private in SwipeRefreshLayout, so reflection fetches it to start
        // a refresh without a swipe gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        SwipeRefreshLayout.OnRefreshListener pull = (SwipeRefreshLayout.OnRefreshListener) listener.get(swipe);
        pull.onRefresh();
        // A refresh reloads from the first page, so the count falls back to 10 and the spinner
        // stops.
        waitUntil(() -> adapter.getItemCount() == 10 && !swipe.isRefreshing());
        layout(list);
        waitUntil(() -> adapter.getItemCount() == 12);

        // A failed page keeps the rows, stops the spinner and shows the server's message.
        ConfigHelper.getInstance(RuntimeEnvironment.getApplication()).saveKey("token", "expired");
        // Calling the listener directly skips the gesture that switches the spinner on, so it is
        // set by hand for the wait below to mean something.
        swipe.setRefreshing(true);
        pull.onRefresh();
        waitUntil(() -> !swipe.isRefreshing());
        assertEquals("token 无效", toast());
        assertEquals(12, adapter.getItemCount());
    }
}
