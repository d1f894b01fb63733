/*
 * Checks the share sheet under Robolectric. showShareDialog with a link shows a dialog whose
 * copy-link row puts that link on the clipboard and dismisses the dialog. A ShareDialog shown with
 * no content answers a share tap with a wait toast and stays open.
 */
package dalbetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;

import com.dalbetix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest {

    @Test
    public void copyLinkPutsTheUrlOnTheClipboardAndClosesTheSheet() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The arguments are a title, a description, a null third argument and the link.
        ShareDialog.showShareDialog(activity, "标题", "描述", null, "http://127.0.0.1/share/1");
        // The test keeps no return value from showShareDialog, so it takes the dialog as the
        // latest one shown.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());

        sheet.findViewById(R.id.ly_share_copy_link).performClick();

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://127.0.0.1/share/1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertFalse(sheet.isShowing());
    }

    @Test
    public void withoutShareContentTheSheetAsksToWaitAndStaysOpen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The dialog is built directly, so it has no title, text or link.
        ShareDialog sheet = new ShareDialog(activity);
        sheet.show();

        sheet.findViewById(R.id.ly_share_weichat).performClick();

        // The toast read here is the one that the tap raised.
        assertEquals("内容加载中，请稍候...", ShadowToast.getTextOfLatestToast());
        assertTrue(sheet.isShowing());
    }
}
