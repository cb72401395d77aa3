/*
 * Exercises the sub-user list of the demo account from end to end. A user is added through
 * AddUserActivity, and the form is recreated before saving. The test then finds the user by login,
 * edits them, finds them again by phone number and deletes them from the row's swipe menu. The
 * list activity stays alive the whole time, while each form is launched from the intent the list
 * started for a result. A second test runs one invalid field at a time through the add form and
 * checks the toast it gives.
 */
package com.sysato.energycc.ui.main;

import static com.sysato.energycc.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sysato.energycc.R;
import com.sysato.energycc.entity.AgencyUserEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class UserManagerTest {

    @Before
    public void logInAsDemo() {
        logIn("demo");
    }

    /**
     * Fills every field of the user form, so each call overwrites the previous values; the agency
     * number is always "1".
     */
    private static void fill(Activity form, String login, String name, String tel, String password, String confirm, String email) {
        type(form, R.id.register_user_et_userName, login);
        type(form, R.id.register_user_et_name, name);
        type(form, R.id.register_user_et_mobile, tel);
        type(form, R.id.register_user_et_password, password);
        type(form, R.id.register_user_et_confirmPsw, confirm);
        type(form, R.id.register_user_et_email, email);
        type(form, R.id.register_user_et_agencyNum, "1");
    }

    /** Searches the list for the key and waits for the rows to be exactly the given names. */
    private static RecyclerView search(UserManagerActivity list, String key, String... names) {
        type(list, R.id.layout_search_et_search, key);
        tap(list, R.id.layout_search_tv_search);
        RecyclerView rows = list.findViewById(R.id.user_manager_recycler);
        assertTrue(key, waitFor(() -> {
            if (names.length == 0) return !rows.isShown(); // the list's empty view
            // The count must match exactly, so leftover rows from an earlier search keep the wait
            // going.
            if (rows.getAdapter().getItemCount() != names.length) return false;
            for (int i = 0; i < names.length; i++) {
                // A row not yet laid out has no holder, which keeps the wait going instead of
                // failing.
                RecyclerView.ViewHolder row = rows.findViewHolderForAdapterPosition(i);
                if (row == null || !names[i].equals(((TextView) row.itemView.findViewById(R.id.item_user_tv_name)).getText().toString()))
                    return false;
            }
            return true;
        }));
        return rows;
    }

    @Test
    public void subUserIsAddedFoundEditedAndDeletedBySwiping() throws Exception {
        // Modulo 10^8 keeps at most eight digits, so a run whose millisecond clock ends in
        // 12345678 uses "t7um12345678"; a fresh login keeps earlier runs' users from clashing.
        String login = "t7um" + System.currentTimeMillis() % 100000000;
        UserManagerActivity list = launch(UserManagerActivity.class);
        // Before any change, the list shows both a plain app user and an agency row, each rendered
        // as "name | role".
        assertTrue(waitFor(() -> texts(list).contains("Li Wei | " + str(R.string.kAppUser))
                && texts(list).contains("Bavaria Solar | " + str(R.string.kTypeAgency))));
        tap(list, R.id.iv_top_add);
        Intent started = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(AddUserActivity.class.getName(), started.getComponent().getClassName());
        // Built through a controller rather than launched so that recreate() can be called on it
        // below.
        ActivityController<AddUserActivity> form = Robolectric.buildActivity(AddUserActivity.class, started).setup();
        fill(form.get(), login, "Managed Owner", "13600000001", "secret1", "secret1", "");
        // turned (recreated) with the form filled: the filled form is the one saved
        AddUserActivity add = form.recreate().get();
        tap(add, R.id.iv_top_save);
        assertTrue(toast(str(R.string.sToastAddUserSuccess)));
        assertTrue(add.isFinishing());

        // Searching by the new login must give exactly one row, the user just saved.
        RecyclerView rows = search(list, login, "Managed Owner");
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(str(R.string.kAppUser), ((TextView) row.findViewById(R.id.item_user_tv_role)).getText().toString());

        tap(row);
        started = shadowOf(list).getNextStartedActivityForResult().intent;
        // The edit form receives the chosen row's entity as a serializable extra under "userInfo".
        assertEquals(login, ((AgencyUserEntity) started.getSerializableExtra("userInfo")).getLogin_name());
        AddUserActivity edit = (AddUserActivity) launch(started);
        TextView loginName = edit.findViewById(R.id.register_user_et_userName);
        assertEquals(login, loginName.getText().toString());
        // When editing, the login name is shown but locked, and the password field starts empty.
        assertFalse(loginName.isEnabled());
        assertEquals("13600000001", ((TextView) edit.findViewById(R.id.register_user_et_mobile)).getText().toString());
        assertEquals("", ((TextView) edit.findViewById(R.id.register_user_et_password)).getText().toString());
        fill(edit, login, "Edited Owner", "13600000002", "secret1", "secret1", "edited@example.com");
        tap(edit, R.id.iv_top_save);
        assertTrue(toast(str(R.string.sToastModifyUserSuccess)));

        // The search also matches the phone number, here the one changed by the edit.
        rows = search(list, "13600000002", "Edited Owner");
        // the row's swipe menu: the content, then the delete item
        ViewGroup swiped = (ViewGroup) rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("删除", ((TextView) swiped.getChildAt(1)).getText().toString());
        tap(swiped.getChildAt(1));
        assertTrue(toast(str(R.string.kToastDeleteSuccess)));
        // The adapter empties at once after the delete; the search below then waits for the list's
        // empty view.
        assertEquals(0, rows.getAdapter().getItemCount());
        search(list, login);
    }

    @Test
    public void addUserFormChecksItsFields() {
        UserManagerActivity list = launch(UserManagerActivity.class);
        tap(list, R.id.iv_top_add);
        AddUserActivity add = (AddUserActivity) launch(AddUserActivity.class,
                shadowOf(list).getNextStartedActivityForResult().intent);
        // Each case breaks one rule, with every other field valid: name empty, ten-digit mobile,
        // five-character password, mismatched confirmation, email without a domain suffix, and a
        // login already taken. The last column is the toast expected.
        String[][] cases = {
                {"t7form", "", "13600000003", "secret1", "secret1", "", str(R.string.kRegisterName) + str(R.string.kToastEmpty)},
                {"t7form", "Form", "1360000000", "secret1", "secret1", "", str(R.string.sToastMobileError)},
                {"t7form", "Form", "13600000003", "short", "short", "", str(R.string.sToastPassword)},
                {"t7form", "Form", "13600000003", "secret1", "secret2", "", str(R.string.sToastPasswordConfirm)},
                {"t7form", "Form", "13600000003", "secret1", "secret1", "form@example", str(R.string.sToastEmailError)},
                {"owner", "Form", "13600000003", "secret1", "secret1", "", "Login name already exists"}};
        for (String[] c : cases) {
            fill(add, c[0], c[1], c[2], c[3], c[4], c[5]);
            tap(add, R.id.iv_top_save);
            assertTrue(c[6], toast(c[6]));
            // No case may close the form, so the same activity is reused for the next case.
            assertFalse(add.isFinishing());
        }
    }
}
