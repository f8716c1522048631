/*
 * Tests the real-name verification screen in its two entry modes. From login it checks the order
 * in which commit asks for missing fields, a second request for the title list after a failed
 * load, and four photo slots that each pick a generated JPEG through the album, upload it and
 * record its URL on the request object. Commit then opens main with a new token, and the server
 * holds the data and the uploaded files. From my info, a rejected record loads editable with its
 * reason shown, while a verified one loads locked.
 */
package com.lorvivan.ysjt.needdoctor.doc.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.lorvivan.ysjt.needdoctor.doc.AppTestCase;
import com.lorvivan.ysjt.needdoctor.doc.R;
import com.lorvivan.ysjt.needdoctor.doc.api.biz.CommonBiz;
import com.lorvivan.ysjt.needdoctor.doc.api.biz.LoginBiz;
import com.lorvivan.ysjt.needdoctor.doc.helper.LoginHelper;
import com.lorvivan.ysjt.needdoctor.doc.type.RealNameAuthInfo;
import com.lorvivan.ysjt.needdoctor.doc.ui.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stub.server.StubServer;

public class RealNameActivityTest extends AppTestCase {
    private static RealNameActivity open(String phone, int position) {
        // The position extra selects the mode, POSITION_LOGIN or POSITION_MY_INFO, and the phone
        // extra fills the phone line.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RealNameActivity.class)
                .putExtra("phone", phone).putExtra("position", position);
        return launch(RealNameActivity.class, intent);
    }

    /** Picks a real JPEG (size and colour by slot) from the album through the photo dialog. */
    private static void pickPhoto(RealNameActivity activity, int layout, int image, int slot) throws Exception {
        File file = new File(activity.getCacheDir(), "photo" + slot + ".jpg");
        // Width and colour both change with slot, so each slot's JPEG has different bytes and the
        // four uploads give four different URLs.
        Bitmap bitmap = Bitmap.createBitmap(40 + slot, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff102030 + slot * 0x404040);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        click(activity, layout);
        // Item 1 of the photo dialog leads to the album, whose intent is the next activity started
        // for a result.
        pickItem(1);
        Intent album = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Clearing the queue keeps the album intent out of the later nextStarted check on commit.
        shadowOf(activity).clearNextStartedActivities();
        // Returns the file's URI as the album result, as if the user had chosen it.
        shadowOf(activity).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        ImageView view = activity.findViewById(image);
        // Waits until the picked photo has been decoded and shown.
        waitUntil(() -> view.getDrawable() instanceof BitmapDrawable);
    }

    private static String ossKey(String url) {
        // Keeps the URL from the bucket prefix on, which is the key the stub storage is queried
        // by; a URL without that prefix would make indexOf return -1 and substring throw.
        return url.substring(url.indexOf("91doc-app/"));
    }

    @Test
    public void verificationFromLogInUploadsPhotosAndOpensMain() throws Exception {
        // Granting storage permission up front keeps a permission request from interrupting photo
        // picking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        loginAs(StubServer.UNVERIFIED_PHONE, StubServer.DOCTOR_PASSWORD);
        // The old token is kept to show later that commit issued a new one.
        String token = LoginHelper.getToken(RuntimeEnvironment.getApplication());
        // With the title list failing, the screen shows an error toast and has no titles to offer.
        sServer.fail("/api/doctor/titles");
        RealNameActivity a = open(StubServer.UNVERIFIED_PHONE, RealNameActivity.POSITION_LOGIN);
        assertEquals(StubServer.UNVERIFIED_PHONE, text(a, R.id.tv_phone));
        // A tap on the title before its list has loaded asks for the list again.
        waitUntil(() -> toast() != null);
        click(a, R.id.tv_job_title);
        sServer.recover();
        click(a, R.id.tv_job_title);
        // doctorTitleNames being filled shows the second request for titles succeeded.
        waitUntil(() -> ReflectionHelpers.getField(a, "doctorTitleNames") != null);

        // Commit checks fields in a fixed order, each giving its own toast: name, ID number,
        // hospital, department, title, then the four photos.
        assertEquals(a.getString(R.string.name_hint), toastAfter(a, R.id.btn_commit));
        type(a, R.id.edt_name, "张华");
        assertEquals("请输入身份证号码", toastAfter(a, R.id.btn_commit));
        type(a, R.id.edt_identity, "110101197901011234");
        // A well-formed 18-character number can still be turned down; the next one is accepted.
        assertEquals("身份证号码不正确，请核对", toastAfter(a, R.id.btn_commit));
        type(a, R.id.edt_identity, "31010119850505222X");
        assertEquals(a.getString(R.string.hospital_hint), toastAfter(a, R.id.btn_commit));
        type(a, R.id.edt_hospital, "人民医院");
        assertEquals(a.getString(R.string.department_hint), toastAfter(a, R.id.btn_commit));
        type(a, R.id.edt_department, "内科");
        assertEquals(a.getString(R.string.job_title_hint), toastAfter(a, R.id.btn_commit));
        click(a, R.id.tv_job_title);
        // Item 1 of the titles is stored as title 2, which is checked on the server record at the
        // end.
        pickItem(1);
        assertEquals("主治医师", text(a, R.id.tv_job_title));

        // Each row holds one slot's tap target, image view and missing-photo message, in the order
        // commit checks them.
        int[][] slots = {
                {R.id.layout_identity_card_front, R.id.iv_identity_card_front, R.string.error_upload_identity_card_front},
                {R.id.layout_identity_card_behind, R.id.iv_identity_card_behind, R.string.error_upload_identity_card_behind},
                {R.id.layout_certificate_first, R.id.iv_certificate_first, R.string.error_upload_certificate_first},
                {R.id.layout_certificate_second, R.id.iv_certificate_second, R.string.error_upload_certificate_second}};
        // A photo whose upload fails is not recorded.
        sServer.fail("/91doc-app/");
        // Clearing earlier toasts lets the wait below see only the upload error.
        ShadowToast.reset();
        pickPhoto(a, slots[0][0], slots[0][1], 0);
        waitUntil(() -> toast() != null);
        sServer.recover();
        // The request fields that receive each slot's uploaded URL, lined up with slots.
        String[] fields = {"idcardFront", "idcardBack", "vocationalCertificate1", "vocationalCertificate2"};
        // The screen fills this request object as uploads finish, so polling its fields shows when
        // each upload has been recorded.
        Object request = ReflectionHelpers.getField(a, "mRealNameAuthentication");
        for (int i = 0; i < slots.length; i++) {
            // Before slot i has a photo, commit names that slot, which also shows the failed
            // upload in slot 0 recorded nothing.
            assertEquals(a.getString(slots[i][2]), toastAfter(a, R.id.btn_commit));
            pickPhoto(a, slots[i][0], slots[i][1], i);
            String field = fields[i];
            waitUntil(() -> ReflectionHelpers.getField(request, field) != null);
        }
        // The compression completes after its bitmap.
        assertEquals(1, CommonBiz.compressImage(a, Uri.fromFile(new File(a.getCacheDir(), "photo0.jpg")))
                .toList().timeout(5, TimeUnit.SECONDS).toBlocking().single().size());
        click(a, R.id.btn_commit);
        assertEquals(MainActivity.class.getName(), screen(nextStarted(a)));
        assertTrue(a.isFinishing());
        // Committing on this path replaces the stored token.
        assertNotEquals(token, LoginHelper.getToken(a));

        RealNameAuthInfo info = LoginBiz.getRealNameAuthInfo().toBlocking().first().data;
        assertEquals("张华", info.name);
        assertEquals("2", info.title);
        // Four distinct URLs show that each slot uploaded its own file.
        List<String> urls = Arrays.asList(info.idcardFront, info.idcardBack,
                info.vocationalCertificate1, info.vocationalCertificate2);
        assertEquals(4, new HashSet<>(urls).size());
        for (String url : urls) {
            // Each file is polled for in the stub storage, because it may be stored after the
            // record is.
            waitUntil(() -> sServer.ossObject(ossKey(url)) != null);
        }
    }

    @Test
    public void fromMyInfoOnlyARejectedRecordIsEditable() {
        // The rejected account's record loads into editable fields with its rejection reason
        // visible.
        loginAs(StubServer.REJECTED_PHONE, StubServer.DOCTOR_PASSWORD);
        RealNameActivity a = open(StubServer.REJECTED_PHONE, RealNameActivity.POSITION_MY_INFO);
        waitUntil(() -> text(a, R.id.edt_name).equals("王晓燕"));
        assertEquals("中心医院", text(a, R.id.edt_hospital));
        assertEquals("执业证书照片不清晰，请重新上传", text(a, R.id.tv_error_tip));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_error_tip).getVisibility());
        assertTrue(a.findViewById(R.id.edt_name).isEnabled());
        assertTrue(a.findViewById(R.id.edt_identity).isEnabled());

        // A verified doctor's record loads the same way but with disabled fields and the reason
        // line gone.
        loginDoctor();
        RealNameActivity locked = open(StubServer.DOCTOR_PHONE, RealNameActivity.POSITION_MY_INFO);
        waitUntil(() -> text(locked, R.id.edt_name).equals("李明"));
        assertEquals("110101197901011233", text(locked, R.id.edt_identity));
        assertFalse(locked.findViewById(R.id.edt_name).isEnabled());
        assertFalse(locked.findViewById(R.id.edt_identity).isEnabled());
        assertEquals(View.GONE, locked.findViewById(R.id.tv_error_tip).getVisibility());
    }
}
