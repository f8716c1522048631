/*
 * Drives the logged-in doctor's patient tab in MainActivity against the stub server. It reads
 * group rows, opens a group's patient list, creates and renames groups, and opens a patient's
 * medical history to move the patient to another group. The helpers turn each RecyclerView row
 * into an "a|b" string, so assertions compare whole lists. patientTab must run after login and
 * before groups or openGroup, because those read the MyPatientFragment it shows. Changes made on
 * later screens are checked through the tab of MainActivity, which stays open.
 */
package com.lorvivan.ysjt.needdoctor.doc.ui.patient;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorvivan.ysjt.needdoctor.doc.AppTestCase;
import com.lorvivan.ysjt.needdoctor.doc.R;
import com.lorvivan.ysjt.needdoctor.doc.api.biz.PatientBiz;
import com.lorvivan.ysjt.needdoctor.doc.ui.MainActivity;
import com.tencent.qcloud.timchat.ui.ChatActivity;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.Period;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/** Patient jobs: the groups tab of MainActivity, a group's patients, a patient's medical history. */
public class PatientJobsTest extends AppTestCase {
    /**
     * Group rows of the seeded doctor in "name|count" form, in the order the tab lists them. Each
     * test expects exactly these at its start, so changing the seed breaks the whole-list
     * assertions.
     */
    private static final List<String> SEEDED = Arrays.asList("高血压|2", "冠心病|2", "术后随访|2");

    /** Opens MainActivity's patient tab (logged in) and waits for the given number of group rows. */
    private static MainActivity patientTab(int groups) {
        // Login must already have happened; launching MainActivity and tapping the patient
        // navigation item brings up the MyPatientFragment that groups() reads.
        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.navigation_patient).performClick();
        // The wait ends only when the row count matches exactly, so a count the server never
        // reaches stalls it.
        waitUntil(() -> groups(main).size() == groups);
        return main;
    }

    /** "name|count" of each group row of the patient tab. */
    private static List<String> groups(MainActivity main) {
        // Reads tv_name and tv_num of each row, so a group "A" with 2 patients becomes "A|2".
        return rows(groupList(main), R.id.tv_name, R.id.tv_num);
    }

    /** Opens a group row's patient list and waits for its rows. */
    private static PatientListActivity openGroup(MainActivity main, int row, int patients) throws Exception {
        // The click must start PatientListActivity; follow builds that screen from the Intent that
        // nextStarted takes from main.
        groupList(main).getChildAt(row).performClick();
        PatientListActivity list = follow(nextStarted(main));
        // Counts name rows of the list fragment, which fill in after the screen starts.
        waitUntil(() -> rows(list(list), R.id.tv_name).size() == patients);
        return list;
    }

    private static RecyclerView groupList(MainActivity main) {
        // The tab's fragment is found by its type among the attached fragments, not by an id; the
        // error means the patient tab was never shown.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyPatientFragment) {
                return f.getView().findViewById(R.id.rv_list);
            }
        }
        throw new AssertionError("no patient tab");
    }

    private static RecyclerView list(Activity activity) {
        // Serves every screen that hosts its list in a fragment_list fragment, here both the
        // patient list and the medical history.
        Fragment f = ((AppCompatActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fragment_list);
        return f.getView().findViewById(R.id.rv_list);
    }

    /** Lays the list out and gives, for each row, the texts of the given views joined by "|". */
    private static List<String> rows(RecyclerView rv, int... ids) {
        // Lays the list out first so it has bound child views to read; only attached children are
        // counted.
        layout(rv);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            out.add(texts(rv.getChildAt(i), ids));
        }
        return out;
    }

    private static String texts(View root, int... ids) {
        StringBuilder s = new StringBuilder();
        for (int id : ids) {
            // The separator goes only between texts, so "A" and "3" join as "A|3" with no leading
            // bar.
            s.append(s.length() == 0 ? "" : "|").append(text(root, id));
        }
        return s.toString();
    }

    private static String title(Activity activity) {
        // Gives the title bar text, such as the group name followed by its patient count in
        // parentheses.
        return texts(activity.findViewById(R.id.fragment_title), R.id.tv_title);
    }

    /** Types into the latest input dialog and confirms. */
    private static void confirmInput(String text) {
        // Clearing the toast first means toast() and waitForToast see only the message this
        // confirmation causes.
        ShadowToast.reset();
        latestDialog().getInputEditText().setText(text);
        confirm();
    }

    private static void waitForToast(String text) {
        waitUntil(() -> text.equals(toast()));
    }

    private static int age(int year, int month, int day) {
        // Whole years up to today, so a birthday not yet reached this year counts one year less;
        // the expected ages therefore stay right as time passes.
        return Period.between(LocalDate.of(year, month, day), LocalDate.now()).getYears();
    }

    private static String monthDay(LocalDate day) {
        // Zero-padded month and day as the history rows print them, e.g. month 3, day 5 becomes
        // "03-05".
        return String.format(Locale.US, "%02d-%02d", day.getMonthValue(), day.getDayOfMonth());
    }

    @Test
    public void createGroup() {
        loginDoctor();
        MainActivity main = patientTab(3);
        assertEquals(SEEDED, groups(main));
        main.findViewById(R.id.tv_create_group).performClick();
        // The name is padded with spaces; the expected "糖尿病|0" row shows it is trimmed, and the
        // new group is appended empty after the seeded ones.
        confirmInput("  糖尿病 ");
        waitUntil(() -> groups(main).size() == 4);
        assertEquals("糖尿病|0", groups(main).get(3));
        assertEquals("分组创建成功", toast());
    }

    @Test
    public void patientsOfGroup() throws Exception {
        loginDoctor();
        MainActivity main = patientTab(3);
        // Row 2 is the third seeded group, which holds two patients.
        PatientListActivity patients = openGroup(main, 2, 2);
        assertEquals("术后随访(2)", title(patients));
        RecyclerView rv = list(patients);
        assertEquals(Arrays.asList("杨磊|男|" + age(1962, 5, 18) + "|诊断：PCI术后",
                "赵敏|女|" + age(2001, 9, 9) + "|暂无诊断"),
                rows(rv, R.id.tv_name, R.id.tv_sex, R.id.tv_age, R.id.tv_diagnose));

        // tv_right on the patient list renames the group; the new name must reach both this title
        // and the group tab that is still open.
        patients.findViewById(R.id.tv_right).performClick();
        confirmInput("随访");
        waitUntil(() -> groups(main).contains("随访|2"));
        assertEquals("随访(2)", title(patients));
        assertEquals("分组名称已修改", toast());

        // The consult button on the first row starts a chat whose identify extra is that patient's
        // chat id.
        rv.getChildAt(0).findViewById(R.id.btn_online_consult).performClick();
        Intent chat = nextStarted(patients);
        assertEquals(ChatActivity.class.getName(), screen(chat));
        assertEquals("user_105", chat.getStringExtra("identify"));

        // Tapping the row itself, not its button, opens the medical history.
        rv.getChildAt(1).performClick();
        MedicalHistoryActivity history = follow(nextStarted(patients));
        assertEquals("赵敏", texts(history.findViewById(android.R.id.content), R.id.tv_name));
    }

    @Test
    public void medicalHistory() throws Exception {
        loginDoctor();
        MainActivity main = patientTab(3);
        PatientListActivity patients = openGroup(main, 0, 2);
        list(patients).getChildAt(0).performClick();
        // Breaks the request for all groups (page 1, size Integer.MAX_VALUE) before the history
        // screen starts, so its load of group names fails and the move step below finds them
        // missing.
        sServer.fail("/api/patient-groups?page=1&size=" + Integer.MAX_VALUE);
        MedicalHistoryActivity history = follow(nextStarted(patients));
        View root = history.findViewById(android.R.id.content);
        assertEquals("张伟|男|" + age(1985, 3, 12), texts(root, R.id.tv_name, R.id.tv_sex, R.id.tv_age));
        LocalDate today = LocalDate.now();
        // The month header has no zero padding, e.g. month 3 shows as "-3".
        assertEquals(today.getYear() + "-" + today.getMonthValue(), texts(root, R.id.tv_date));
        List<String> current = new ArrayList<>(Arrays.asList(monthDay(today) + "|复查血压"));
        // The record from five days back is listed only while it falls in the current month; early
        // in a month it belongs to the previous month.
        if (today.minusDays(5).getMonthValue() == today.getMonthValue()) {
            current.add(monthDay(today.minusDays(5)) + "|晨起头胀");
        }
        waitUntil(() -> rows(list(history), R.id.tv_date, R.id.tv_content).equals(current));

        // Forty days back always lands in an earlier month, where the test expects exactly one
        // record.
        LocalDate before = today.minusDays(40);
        pickMonth(history, YearMonth.from(before));
        waitUntil(() -> rows(list(history), R.id.tv_content).equals(Arrays.asList("夜间血压偏高")));
        assertEquals(before.getYear() + "-" + before.getMonthValue(), texts(root, R.id.tv_date));

        // Moving before the groups have loaded asks for them again.
        click(history, R.id.tv_right);
        // The first tap runs while the server still fails. After recovery the second tap loads the
        // names again, and the wait reads the private groupNames field to know they have arrived.
        sServer.recover();
        click(history, R.id.tv_right);
        waitUntil(() -> ReflectionHelpers.getField(history, "groupNames") != null);
        // Once names are loaded, the tap shows the picker listing every group in order. Item 1
        // moves the patient from the first group to the second, turning counts 2/2 into 1/3.
        history.findViewById(R.id.tv_right).performClick();
        assertEquals(Arrays.asList("高血压", "冠心病", "术后随访"), latestDialog().getItems());
        pickItem(1);
        waitUntil(() -> groups(main).equals(Arrays.asList("高血压|1", "冠心病|3", "术后随访|2")));
        assertEquals("已移动到新分组", toast());
    }

    @Test
    public void groupListPagesAndRejectsTakenNames() throws Exception {
        loginDoctor();
        // Eight extra groups make eleven in all. The tab must show every one of them, and new
        // groups follow the seeded ones in creation order, so G8 is row 10.
        for (int i = 1; i <= 8; i++) {
            PatientBiz.addPatientGroup("G" + i).toBlocking().first();
        }
        MainActivity main = patientTab(11);
        assertEquals(SEEDED, groups(main).subList(0, 3));
        assertEquals("G8|0", groups(main).get(10));

        main.findViewById(R.id.tv_create_group).performClick();
        // Creating a group under a taken name and renaming a group to one both get the same toast,
        // and the refused rename leaves the title unchanged.
        confirmInput("高血压");
        waitForToast("分组名称已存在");
        PatientListActivity patients = openGroup(main, 0, 2);
        patients.findViewById(R.id.tv_right).performClick();
        confirmInput("冠心病");
        waitForToast("分组名称已存在");
        assertEquals("高血压(2)", title(patients));
    }
}
