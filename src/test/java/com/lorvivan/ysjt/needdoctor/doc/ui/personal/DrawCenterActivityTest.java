/*
 * Exercises the withdrawal screen for two seeded accounts: a doctor with a bound Alipay account
 * and a 140.00 balance, and an unverified one with no account bound. open waits until the balance
 * text ends in 元 and the latest dialog has closed. draw types an amount, taps withdraw and
 * settles. bind fills the binding dialog and returns its toast, so results are read from toasts
 * and views rather than from the server.
 */
package com.lorvivan.ysjt.needdoctor.doc.ui.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.lorvivan.ysjt.needdoctor.doc.AppTestCase;
import com.lorvivan.ysjt.needdoctor.doc.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

public class DrawCenterActivityTest extends AppTestCase {
    @Test
    public void withdrawalIsAppliedAndLowersBalance() {
        loginDoctor();
        DrawCenterActivity a = open();
        // The bound account is followed by the real name, masked except for its last character.
        assertEquals("li.ming@example.com  *明", text(a, R.id.tv_bind_alipay));
        assertEquals(View.GONE, a.findViewById(R.id.tv_bind_alipay_hint).getVisibility());
        waitUntil(() -> a.findViewById(R.id.tv_draw_hint).getVisibility() == View.GONE);
        // Withdrawing the whole 140 balance succeeds and closes the screen, and a freshly opened
        // screen then shows zero.
        draw(a, "140");
        waitUntil(a::isFinishing);
        assertEquals("提现申请已提交", toast());
        assertEquals("0.00元", text(open(), R.id.tv_balance));
    }

    @Test
    public void withdrawalWithoutAmountOrAboveBalanceIsRefused() {
        loginDoctor();
        DrawCenterActivity a = open();
        // A blank amount and a lone dot both count as no amount, while 140.01 is one cent over the
        // balance.
        draw(a, " ");
        assertEquals("请输入提现金额", toast());
        draw(a, ".");
        assertEquals("请输入提现金额", toast());
        draw(a, "140.01");
        assertEquals("提现金额不能大于可提现余额", toast());
        // Settling lets any stray request finish; the screen must still be open and the balance
        // must still be 140.00, so nothing was applied.
        settle(300);
        assertFalse(a.isFinishing());
        assertEquals("140.00元", text(open(), R.id.tv_balance));

        // Without a loaded balance no amount is covered.
        sServer.fail("/api/account/balance");
        // The balance request fails here, so the wait needs both the account text and the failure
        // toast. Any amount, even 1, is then refused as above the balance.
        DrawCenterActivity unknown = launch(DrawCenterActivity.class);
        waitUntil(() -> text(unknown, R.id.tv_bind_alipay).startsWith("li.ming") && "Service Unavailable".equals(toast()));
        draw(unknown, "1");
        assertEquals("提现金额不能大于可提现余额", toast());
    }

    @Test
    public void bindingAlipayStoresItOnTheServer() {
        loginAs(StubServer.UNVERIFIED_PHONE, StubServer.DOCTOR_PASSWORD);
        DrawCenterActivity a = open();
        assertEquals("点击绑定支付宝", text(a, R.id.tv_bind_alipay));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_bind_alipay_hint).getVisibility());
        draw(a, "1");
        assertEquals("请先绑定支付宝账号", toast());

        // An empty account and a blank name each get their own toast and bind nothing, so a
        // withdrawal still asks for binding. On success the padded account is stored trimmed.
        assertEquals("请输入支付宝账号", bind(a, "", "王小二"));
        assertEquals("请输入支付宝实名姓名", bind(a, "wang@example.com", " "));
        draw(a, "1");
        assertEquals("请先绑定支付宝账号", toast());
        assertEquals("支付宝绑定成功", bind(a, " wang@example.com", "王小二"));
        // A two-character name shows as asterisks for all but its last character, and a reopened
        // screen shows the same value read back from the server.
        assertEquals("wang@example.com  **二", text(a, R.id.tv_bind_alipay));
        assertEquals(View.GONE, a.findViewById(R.id.tv_bind_alipay_hint).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_draw_hint).getVisibility());
        assertEquals("wang@example.com  **二", text(open(), R.id.tv_bind_alipay));
    }

    /** Opens the screen and waits for the balance. */
    private static DrawCenterActivity open() {
        DrawCenterActivity a = launch(DrawCenterActivity.class);
        waitUntil(() -> text(a, R.id.tv_balance).endsWith("元") && !ShadowDialog.getLatestDialog().isShowing());
        return a;
    }

    private static void draw(Activity a, String money) {
        type(a, R.id.edt_money, money);
        a.findViewById(R.id.btn_draw).performClick();
        settle(100);
    }

    /** Fills the bind dialog, confirms and returns the toast. */
    private static String bind(Activity a, String account, String name) {
        ShadowToast.reset();
        a.findViewById(R.id.layout_bind_alipay).performClick();
        Dialog d = null;
        // Several dialogs may have been shown; the last showing dialog that has an account field
        // is taken as the bind dialog.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown.isShowing() && shown.findViewById(R.id.edt_account) != null) d = shown;
        }
        ((EditText) d.findViewById(R.id.edt_account)).setText(account);
        ((EditText) d.findViewById(R.id.edt_name)).setText(name);
        d.findViewById(R.id.btn_confirm).performClick();
        // Since the toast was reset on entry, this waits for the reply to this confirmation only.
        waitUntil(() -> toast() != null);
        return toast();
    }
}
