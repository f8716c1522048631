/*
 * Tests the doctor's profile screen. It covers uploading an avatar to the stub object store,
 * picking a title, editing hospital and department, saving, the save prompt on back, and which
 * fields stay locked for each verification status. loginVerifying puts the rejected seed account
 * under review by submitting an empty auth form and logging in again. pickAvatar and redJpeg send
 * a generated image through the album picker, and serverInfo reads the profile straight from the
 * server to check what a save stored.
 */
package com.lorvivan.ysjt.needdoctor.doc.ui.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.afollestad.materialdialogs.DialogAction;
import com.lorvivan.ysjt.needdoctor.doc.R;
import com.lorvivan.ysjt.needdoctor.doc.api.biz.LoginBiz;
import com.lorvivan.ysjt.needdoctor.doc.api.biz.PersonalBiz;
import com.lorvivan.ysjt.needdoctor.doc.helper.ConfigHelper;
import com.lorvivan.ysjt.needdoctor.doc.type.DoctorAuthParam;
import com.lorvivan.ysjt.needdoctor.doc.type.DoctorInfo;
import com.lorvivan.ysjt.needdoctor.doc.ui.MainActivity;
import com.lorvivan.ysjt.needdoctor.doc.ui.login.RealNameActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

import stub.server.StubServer;

public class MyInfoActivityTest extends PersonalTestCase {
    /** Logs in the seeded rejected doctor after a re-submission: status C, check status 20. */
    static void loginVerifying() {
        loginAs(StubServer.REJECTED_PHONE, StubServer.DOCTOR_PASSWORD);
        LoginBiz.putDoctorAuth(new DoctorAuthParam()).toBlocking().first();
        // Logging in again after the submission makes the session load the doctor under review
        // rather than the rejected state fetched at the first login.
        loginAs(StubServer.REJECTED_PHONE, StubServer.DOCTOR_PASSWORD);
    }

    static DoctorInfo serverInfo() {
        return PersonalBiz.getDoctorInfo().toBlocking().first().data;
    }

    /** Picks the file from the album as the new avatar. */
    static void pickAvatar(MyInfoActivity info, File file) {
        // The storage permission is granted first so that picking from the album is not stopped by
        // a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        info.findViewById(R.id.layout_avatar).performClick();
        // Item 1 of the source dialog is taken as the album; the activity it starts is answered
        // with RESULT_OK and the file's Uri.
        pickItem(1);
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file)));
    }

    static File redJpeg() throws Exception {
        File jpeg = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        // A 16x16 solid red bitmap, so a 16-pixel-wide drawable in the avatar view shows that the
        // picked file was decoded.
        Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(jpeg)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return jpeg;
    }

    @Test
    public void editsAvatarTitleHospitalAndDepartmentAndSaves() throws Exception {
        loginVerifying();
        MainActivity main = launch(MainActivity.class);
        View center = openPersonalCenter(main, "王晓燕");
        center.findViewById(R.id.layout_user).performClick();
        MyInfoActivity info = follow(nextStarted(main));
        View root = info.getWindow().getDecorView();
        assertEquals("310***********222X", text(root, R.id.tv_identity));
        assertEquals("138****0003", text(root, R.id.tv_phone));
        assertEquals("认证中", text(root, R.id.tv_status));
        assertEquals("女", text(root, R.id.tv_sex));

        pickAvatar(info, redJpeg());
        assertEquals(16, ((BitmapDrawable) ((ImageView) info.findViewById(R.id.civ_avatar)).getDrawable()).getBitmap().getWidth());
        // Waits for the latest dialog, shown while the pick is processed, to close before editing.
        waitUntil(() -> !latestDialog().isShowing());

        // The v_hospital overlay is hidden while the account is under review, leaving the hospital
        // field open for edits.
        assertEquals(View.GONE, info.findViewById(R.id.v_hospital).getVisibility());
        // The title picker needs the title list cached under doctor_title_list; item 3 is expected
        // to be 主任医师.
        waitUntil(() -> ConfigHelper.getInstance(info).containsKey("doctor_title_list"));
        info.findViewById(R.id.tv_job_title).performClick();
        pickItem(3);
        assertEquals("主任医师", text(root, R.id.tv_job_title));
        // The surrounding spaces must be trimmed off before saving.
        type(info, R.id.edt_hospital, " 协和医院 ");
        type(info, R.id.edt_department, "神经内科");
        info.findViewById(R.id.btn_save).performClick();
        waitUntil(info::isFinishing);

        DoctorInfo saved = serverInfo();
        assertEquals("主任医师", saved.titleName);
        assertEquals("协和医院", saved.hospitalName);
        assertEquals("神经内科", saved.departName);
        // Strips everything up to the object-store host and keeps the object key.
        String key = saved.headUrl.replaceAll(".*aliyuncs.com/", "");
        waitUntil(() -> sServer.ossObject(key) != null);
        // %032x keeps the leading zeros of the 128-bit digest, so the key always carries 32 hex
        // digits of the uploaded bytes' MD5.
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(sServer.ossObject(key))));
        assertEquals("91doc-app/" + md5 + ".jpg", key);
        // The personal center opened earlier must load the saved URL into its avatar.
        waitUntil(() -> saved.headUrl.equals(glideModel(center.findViewById(R.id.civ_avatar))));
    }

    @Test
    public void anAvatarThatIsNotUploadedIsNotSaved() throws Exception {
        loginVerifying();
        String head = serverInfo().headUrl;
        MyInfoActivity info = launch(MyInfoActivity.class);
        // Failing requests under the upload path makes the upload fail with a toast; the later
        // save must keep the old head URL.
        sServer.fail("/91doc-app/");
        pickAvatar(info, redJpeg());
        waitUntil(() -> !latestDialog().isShowing());
        assertNotNull(toast());
        sServer.recover();
        info.findViewById(R.id.btn_save).performClick();
        waitUntil(info::isFinishing);
        assertEquals(head, serverInfo().headUrl);
    }

    static Intent realName(Activity from) {
        Intent next = nextStarted(from);
        assertEquals(RealNameActivity.class.getName(), screen(next));
        // The real-name screen is opened with position 2 and the account's phone.
        assertEquals(2, next.getIntExtra("position", 0));
        return next;
    }

    @Test
    public void lockedFieldsAndTheStatusRowLeadToRealName() {
        loginDoctor();
        MyInfoActivity info = launch(MyInfoActivity.class);
        // For a verified doctor the status row is disabled and has no arrow, while the title
        // overlay is shown and enabled. Tapping the hospital overlay warns first and opens
        // real-name only after confirming.
        assertFalse(info.findViewById(R.id.layout_status).isEnabled());
        assertEquals(View.GONE, info.findViewById(R.id.iv_status_arrows_right).getVisibility());
        assertTrue(info.findViewById(R.id.v_job_title).isShown() && info.findViewById(R.id.v_job_title).isEnabled());
        info.findViewById(R.id.v_hospital).performClick();
        assertEquals(info.getString(R.string.change_info_tip), latestDialog().getContentView().getText().toString());
        confirm();
        assertEquals(StubServer.DOCTOR_PHONE, realName(info).getStringExtra("phone"));

        loginAs(StubServer.REJECTED_PHONE, StubServer.DOCTOR_PASSWORD);
        MyInfoActivity rejected = launch(MyInfoActivity.class);
        assertEquals("认证失败", text(rejected, R.id.tv_status));
        assertTrue(rejected.findViewById(R.id.v_hospital).isShown());
        // For a rejected doctor both overlays are shown but disabled, and only the status row
        // leads to real-name.
        assertFalse(rejected.findViewById(R.id.v_hospital).isEnabled() || rejected.findViewById(R.id.v_job_title).isEnabled());
        assertEquals(View.VISIBLE, rejected.findViewById(R.id.iv_status_arrows_right).getVisibility());
        rejected.findViewById(R.id.layout_status).performClick();
        assertEquals(StubServer.REJECTED_PHONE, realName(rejected).getStringExtra("phone"));
    }

    @Test
    public void backWithChangesAsksToSaveAndAnEmptyHospitalIsRefused() {
        loginVerifying();
        MyInfoActivity info = launch(MyInfoActivity.class);
        // Back with no edits finishes at once, without a prompt.
        info.onBackPressed();
        assertTrue(info.isFinishing());

        // Both answers finish the screen: NEGATIVE leaves the seeded department 儿科 on the server
        // and POSITIVE saves 外科.
        for (DialogAction action : new DialogAction[]{DialogAction.NEGATIVE, DialogAction.POSITIVE}) {
            MyInfoActivity edited = launch(MyInfoActivity.class);
            type(edited, R.id.edt_department, "外科");
            edited.onBackPressed();
            assertEquals(edited.getString(R.string.do_save_tip), latestDialog().getContentView().getText().toString());
            latestDialog().getActionButton(action).performClick();
            waitUntil(edited::isFinishing);
            assertEquals(action == DialogAction.POSITIVE ? "外科" : "儿科", serverInfo().departName);
        }

        // An empty hospital or department keeps the screen and its edits, and saves nothing.
        MyInfoActivity emptied = launch(MyInfoActivity.class);
        type(emptied, R.id.edt_department, "眼科");
        type(emptied, R.id.edt_hospital, " ");
        emptied.findViewById(R.id.btn_save).performClick();
        // Saving with a blank hospital shows the hospital hint and focuses that field.
        assertEquals(emptied.getString(R.string.hospital_hint), toast());
        assertTrue(emptied.findViewById(R.id.edt_hospital).isFocused());
        type(emptied, R.id.edt_hospital, "中心医院");
        type(emptied, R.id.edt_department, "");
        // Back with an emptied department is refused the same way, so no save prompt closes the
        // screen.
        emptied.onBackPressed();
        assertEquals(emptied.getString(R.string.department_hint), toast());
        assertTrue(emptied.findViewById(R.id.edt_department).isFocused());
        settle(300);
        assertFalse(emptied.isFinishing());
        // The server still holds what the POSITIVE pass saved.
        assertEquals("中心医院", serverInfo().hospitalName);
        assertEquals("外科", serverInfo().departName);
    }
}
