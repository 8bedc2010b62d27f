/*
 * Walks an admin from the new-users list to Ali's profile sheet, then through its admin button
 * into Ali's edit screen. The actions there are checked both on the server's user map and in the
 * screen's controls. The block and deactivate dialogs share giveReason, which ticks a reason box
 * by its position in layout order and types a day count. A non-admin subscriber who opens the same
 * sheet must not see the admin button.
 */
package com.bs.doostino.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bs.doostino.app.activity.main.MainActivity;
import com.bs.doostino.app.activity.profile.ProfileEditActivity;
import com.bs.doostino.app.activity.search.SearchListActivity;

import app.profile.ProfileBottomSheet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/**
 * An admin's edits of another user, on that user's edit screen, opened from the admin button of
 * the user's profile sheet: block with a reason and unblock, deactivate and activate, the credit,
 * the name and the photos.
 */
@RunWith(RobolectricTestRunner.class)
public class AdminUserEditTest extends AppTest {
    private Map<String, Object> me;
    private Map<String, Object> ali;

    @Before
    public void start() throws Exception {
        me = run.registeredUser("09120000001");
        AppPrefs.putBooleanPref(RuntimeEnvironment.getApplication(), "tapraget_once_opened", true);
        ali = run.server.state.addUser("09350000002", "Ali", "male", 30);
        // An avatar and a verified flag are set so that deleting the photos can be seen to clear
        // both.
        ali.put("avatar", "uploads/avatar/ali.jpg");
        ali.put("isVerified", true);
    }

    /** The list of new users, from the home menu. */
    private SearchListActivity openList() throws Exception {
        MainActivity home = run.openHome();
        home.imgAction();
        home.getMenuDialog().findViewById(R.id.menu_allnew).performClick();
        run.settle();
        return (SearchListActivity) run.follow(run.startedIntents().get(0));
    }

    /** Ali's profile sheet, from his row. */
    private ProfileBottomSheet openSheet(SearchListActivity list) {
        list.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        run.settle();
        // A tap on the row opens the profile sheet as the latest dialog.
        return (ProfileBottomSheet) ShadowDialog.getLatestDialog();
    }

    /** Ali's edit screen, from the admin button of his sheet, on the page past his photo. */
    private ProfileEditActivity openEdit(SearchListActivity list) throws Exception {
        ProfileBottomSheet sheet = openSheet(list);
        // The admin button only shows past the photo page, so the gallery is advanced first and
        // its visibility asserted.
        sheet.binding.btnGalleryNext.performClick();
        run.settle();
        assertEquals(View.VISIBLE, sheet.binding.btnMore.getVisibility());
        sheet.binding.btnMore.performClick();
        run.settle();
        return (ProfileEditActivity) run.follow(run.startedIntents().get(0));
    }

    private static View dialogView() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** In the reason dialog that is open: ticks the reason, types the days and confirms. */
    private void giveReason(int reason, String days) {
        // The reason dialog is a MaterialDialog, so its custom view and positive action button can
        // be reached directly.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        List<View> boxes = new java.util.ArrayList<>();
        // The boxes are collected depth-first in layout order, so reason 0 is the first box shown
        // and reason 1 the second.
        collectBoxes(dialog.getView(), boxes);
        ((CheckBox) boxes.get(reason)).setChecked(true);
        ((EditText) dialog.getView().findViewById(R.id.txtTime)).setText(days);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        run.settle();
    }

    private static void collectBoxes(View view, List<View> out) {
        if (view instanceof CheckBox) out.add(view);
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collectBoxes(((android.view.ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void anAdminBlocksUnblocksSetsTheCreditRenamesAndDeletesThePhotos() throws Exception {
        // Admin rights must be set before the screens open, since the sheet shows or hides its
        // admin button when it opens.
        me.put("isAdmin", true);
        ProfileEditActivity edit = openEdit(openList());
        assertEquals("Ali", edit.binding.edtName.getText().toString());
        assertEquals(View.VISIBLE, edit.binding.txtCredit.getVisibility());

        // A block for three days, for his name: the name is reset too, and the button now unblocks.
        assertEquals("بلاک موقت", edit.binding.btnDisable.getText().toString());
        edit.binding.btnDisable.performClick();
        run.settle();
        // Reason 0 is the name reason: along with the restriction, the server resets the name to a
        // default.
        giveReason(0, "3");
        assertEquals(true, ali.get("isRestrict"));
        assertTrue(String.valueOf(ali.get("blockReason")).startsWith("اسم پروفایلت نامناسب بود"));
        assertEquals("کاربر", ali.get("name"));
        assertEquals("آنبلاک", edit.binding.btnDisable.getText().toString());
        // Unblocking asks nothing: a single click clears isRestrict and restores the label.
        edit.binding.btnDisable.performClick();
        run.settle();
        assertEquals(false, ali.get("isRestrict"));
        assertEquals("بلاک موقت", edit.binding.btnDisable.getText().toString());

        // The credit.
        edit.binding.txtCredit.performClick();
        run.settle();
        Dialog credit = ShadowDialog.getLatestDialog();
        ((EditText) credit.findViewById(R.id.txtInfo)).setText("250");
        ((androidx.appcompat.app.AlertDialog) credit).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        run.settle();
        assertEquals(250, ali.get("credit"));
        assertTrue(AppRun.texts(dialogView()).contains("اعتبار کاربر ویرایش شد."));
        assertTrue(edit.binding.txtCredit.getText().toString().startsWith("250"));

        // A new name, saved.
        edit.binding.edtName.setText("Reza");
        // The name field is only sent when saved, so the server's name changes on this click, not
        // on typing.
        edit.findViewById(R.id.btnSave).performClick();
        run.settle();
        assertEquals("Reza", ali.get("name"));

        // Every photo deleted: the identity is no longer verified.
        edit.binding.btnDeleteAvatar.performClick();
        run.settle();
        java.util.ArrayList<View> buttons = new java.util.ArrayList<>();
        // The dialog may show the text on more than one view; the last match in traversal order is
        // the one clicked.
        dialogView().findViewsWithText(buttons, "حذف عکس", View.FIND_VIEWS_WITH_TEXT);
        buttons.get(buttons.size() - 1).performClick();
        run.settle();
        assertFalse(ali.containsKey("avatar"));
        // Deleting every photo also revokes the identity check, which the toast confirms.
        assertEquals(false, ali.get("isVerified"));
        assertEquals(List.of("لغو هویت کاربر انجام شد."), AppRun.texts(ShadowToast.getLatestToast().getView()));
        assertEquals(View.GONE, edit.binding.btnDeleteAvatar.getVisibility());
    }

    @Test
    public void anAdminDeactivatesForThePhotoWhichGoesAndActivatesAgain() throws Exception {
        me.put("isAdmin", true);
        SearchListActivity list = openList();
        ProfileEditActivity edit = openEdit(list);

        // A long press deactivates, here for his photo, which is deleted with it.
        edit.binding.btnDisable.performLongClick();
        run.settle();
        // Reason 1 is the photo reason, and this deactivation removes the avatar along with it.
        giveReason(1, "7");
        assertEquals(false, ali.get("isActive"));
        assertFalse(ali.containsKey("avatar"));
        assertEquals(View.GONE, edit.binding.btnDeleteAvatar.getVisibility());

        // Opened again, the screen activates him.
        edit.finish();
        edit = openEdit(list);
        // A deactivated user's screen offers activation in place of the block.
        assertEquals("فعال کردن", edit.binding.btnDisable.getText().toString());
        edit.binding.btnDisable.performClick();
        run.settle();
        assertEquals(true, ali.get("isActive"));
        assertTrue(AppRun.texts(dialogView()).contains("انجام شد."));
        // Once activated, the button goes back to offering the block.
        assertEquals("بلاک موقت", edit.binding.btnDisable.getText().toString());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aUserWhoIsNotAnAdminHasNoWayToTheEdits() throws Exception {
        // A subscriber, to whom the list is open.
        ((List<String>) me.get("subscribes")).add("unlimit_chat");
        ProfileBottomSheet sheet = openSheet(openList());
        // Without admin rights the sheet hides its admin button, leaving no way into the edit
        // screen.
        assertEquals(View.GONE, sheet.binding.btnMore.getVisibility());
    }
}
