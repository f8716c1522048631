/*
 * Checks the HTTP layer against StubServer. Calls made without a token or with a wrong password
 * fail with DocException carrying the server's code and message. After loginDoctor, calls carry
 * the stored token, and list answers expose their paging data.
 */
package com.lorvivan.ysjt.needdoctor.doc.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lorvivan.ysjt.needdoctor.doc.AppTestCase;
import com.lorvivan.ysjt.needdoctor.doc.api.biz.LoginBiz;
import com.lorvivan.ysjt.needdoctor.doc.api.biz.PersonalBiz;
import com.lorvivan.ysjt.needdoctor.doc.exception.DocException;
import com.lorvivan.ysjt.needdoctor.doc.type.SysMessage;
import com.lorvivan.ysjt.needdoctor.doc.type.common.ListResponse;

import org.junit.Test;

import rx.Observable;
import stub.server.StubServer;

public class HttpLayerTest extends AppTestCase {
    /**
     * Passes only when the blocking call throws a DocException with exactly this code and message;
     * a normal answer fails the test.
     */
    private static void assertRefused(Observable<?> call, int code, String message) {
        try {
            call.toBlocking().first();
            fail("accepted");
        } catch (DocException e) {
            assertEquals(code, e.getCode());
            assertEquals(message, e.getMessage());
        }
    }

    @Test
    public void storedTokenIsCarriedAndOtherCodesBecomeDocException() {
        assertRefused(LoginBiz.getAccountStatus(), 401, "token 无效");
        assertRefused(LoginBiz.login(StubServer.DOCTOR_PHONE, "wrong1"), 400, "密码错误");
        loginDoctor();
        // This call failed with 401 above and succeeds now only because loginDoctor stored a
        // token.
        assertEquals(30, (int) LoginBiz.getAccountStatus().toBlocking().first().data);
    }

    @Test
    public void listAnswersCarryPaging() {
        loginDoctor();
        ListResponse<SysMessage> first = PersonalBiz.getMessage(1).toBlocking().first();
        assertEquals(10, first.data.size());
        assertTrue(first.pagination.hasMore());
        // With 12 messages and 10 per page, page 1 holds 10 and points to page 2, which holds the
        // last 2 and reports no more.
        assertEquals(2, first.pagination.nextPage);
        assertEquals(12, first.pagination.total);
        ListResponse<SysMessage> last = PersonalBiz.getMessage(2).toBlocking().first();
        assertEquals(2, last.data.size());
        assertFalse(last.pagination.hasMore());
    }
}
