/*
 * Drives three personal-centre screens against the test backend: the invite screen after a new
 * doctor registers with the logged-in doctor's referral code, the fans list with its follow toggle
 * and its links to history and chat, and the paged message list. Lists are read through list(),
 * which waits for an exact row count, and scrolledRow(), which scrolls and then waits until the
 * row is bound before returning it.
 */
package com.lorvivan.ysjt.needdoctor.doc.ui.personal;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorvivan.ysjt.needdoctor.doc.R;
import com.lorvivan.ysjt.needdoctor.doc.api.biz.LoginBiz;
import com.lorvivan.ysjt.needdoctor.doc.api.biz.PersonalBiz;
import com.lorvivan.ysjt.needdoctor.doc.type.AccountRegister;
import com.lorvivan.ysjt.needdoctor.doc.ui.patient.MedicalHistoryActivity;
import com.tencent.qcloud.timchat.ui.ChatActivity;

import org.junit.Test;

import java.time.LocalDate;
import java.time.Period;

/** Invite friends, my fans and my messages. */
public class PersonalListsTest extends PersonalTestCase {
    /** Scrolls the list to the row and returns it once bound. */
    static View scrolledRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // A view holder exists only once the list has laid the row out, so the lookup is repeated
        // until it appears; reading it straight after scrolling could give null.
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static RecyclerView list(android.app.Activity a, int rows) {
        RecyclerView list = a.findViewById(R.id.rv_list);
        // Waits for an exact count, so a list that has loaded more or fewer rows than expected
        // never satisfies it; the messages test relies on this when the second page raises the
        // count.
        waitUntil(() -> list.getAdapter().getItemCount() == rows);
        return list;
    }

    @Test
    public void inviteShowsTheCodeAndWhatItBrought() {
        String phone = "13900009999";
        LoginBiz.sendSmsCode(1, phone).toBlocking().first();
        AccountRegister account = new AccountRegister();
        account.mobile = phone;
        account.password = "abc12345";
        // The code is read back from the server's record of codes sent for type 1 (register), so
        // no real SMS is involved.
        account.verifyCode = sServer.lastSmsCode(phone, 1);
        account.referralCode = "DOC0001";
        LoginBiz.register(account).toBlocking().first();
        // The logged-in doctor is the one whose code DOC0001 the new account was registered with,
        // so that doctor's invite count must include this registration.
        loginDoctor();
        InviteFriendActivity invite = launch(InviteFriendActivity.class);
        View root = invite.getWindow().getDecorView();
        assertEquals("DOC0001", text(root, R.id.tv_code));
        // The count is awaited before the award is checked; the backend counts doctors whose
        // referred_by is this doctor's id, and register sets that field from the referral code.
        waitUntil(() -> "2".equals(text(root, R.id.tv_invite_num)));
        assertEquals("50.00", text(root, R.id.tv_invite_award));
    }

    @Test
    public void fansShowFollowStateRecordsAndConsult() throws Exception {
        loginDoctor();
        MyFansActivity fans = launch(MyFansActivity.class);
        RecyclerView list = list(fans, 5);
        // Whole years from the fan's birth date to today, the same Period rule the backend uses,
        // so the expectation holds whatever day the test runs.
        String age = String.valueOf(Period.between(LocalDate.of(1988, 4, 4), LocalDate.now()).getYears());
        // name, sex, age, follow button, record link: newest fans first; only 刘洋 has history
        Object[][] rows = {{"孙强", "男", age, "关注", View.GONE}, {"周婷", "女", null, "取消关注", View.GONE},
                {"刘洋", "男", null, "关注", View.VISIBLE}};
        // Only the first three of the five rows are checked; a null age skips that row's age
        // comparison.
        for (int k = 0; k < rows.length; k++) {
            View row = scrolledRow(list, k);
            assertEquals(rows[k][0], text(row, R.id.tv_name));
            assertEquals(rows[k][1], text(row, R.id.tv_sex));
            if (rows[k][2] != null) {
                assertEquals(rows[k][2], text(row, R.id.tv_age));
            }
            assertEquals(rows[k][3], text(row, R.id.btn_care));
            assertEquals(rows[k][4], row.findViewById(R.id.tv_medical_record).getVisibility());
        }

        // Two clicks on the first row turn following on and then off; the backend's first fan is
        // the same row, since fans come newest-followed first and toggling leaves focused_time
        // alone, so isFocused must read 1 after the first click and 0 after the second.
        for (String label : new String[]{"取消关注", "关注"}) {
            scrolledRow(list, 0).findViewById(R.id.btn_care).performClick();
            waitUntil(() -> label.equals(text(scrolledRow(list, 0), R.id.btn_care)));
            assertEquals(label.equals("关注") ? 0 : 1,
                    PersonalBiz.getDoctorFans(1).toBlocking().first().data.get(0).isFocused);
        }

        scrolledRow(list, 2).findViewById(R.id.tv_medical_record).performClick();
        // The history screen must open for 刘洋, the only checked row whose record link is visible.
        MedicalHistoryActivity history = follow(nextStarted(fans));
        waitUntil(() -> "刘洋".equals(text(history, R.id.tv_name)));

        scrolledRow(list, 0).findViewById(R.id.tv_online_consult).performClick();
        // The chat is opened with the fan's IM id, user_ followed by the user id, so the first row
        // is expected to be user 107.
        Intent chat = nextStarted(fans);
        assertEquals(ChatActivity.class.getName(), screen(chat));
        assertEquals("user_107", chat.getStringExtra("identify"));
    }

    @Test
    public void messagesShowTitleAndTimeAndPage() {
        loginDoctor();
        MyMessageActivity messages = launch(MyMessageActivity.class);
        // Ten rows is one page; scrolling to row 9, the last one, must fetch the next page and
        // bring the total to 12.
        RecyclerView list = list(messages, 10);
        View first = scrolledRow(list, 0);
        assertEquals("您有新的电话咨询预约", text(first, R.id.tv_content));
        // Built from today's date, so the newest message must have been received today at 09:12 on
        // any run.
        assertEquals(LocalDate.now() + " 09:12", text(first, R.id.tv_time));
        // The dot marks unread messages only.
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_dot).getVisibility());
        assertEquals(View.INVISIBLE, scrolledRow(list, 2).findViewById(R.id.iv_dot).getVisibility());
        scrolledRow(list, 9);
        list(messages, 12);
        assertEquals("实名认证已通过", text(scrolledRow(list, 11), R.id.tv_content));
    }
}
