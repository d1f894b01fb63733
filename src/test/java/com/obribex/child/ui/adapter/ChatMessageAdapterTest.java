/*
 * Checks ChatMessageAdapter's row views: the timestamp rule between consecutive messages, and
 * emoticon tokens turned into images. text() builds a text message for session s1 at a given time,
 * and each test binds rows through getView with a throwaway parent.
 */
package com.obribex.child.ui.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obribex.child.EBApplication;
import com.obribex.child.R;
import com.obribex.commons.database.MsgInfo;
import com.obribex.commons.database.MsgInfoFactory;
import com.obribex.commons.entity.TextMsgBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = EBApplication.class)
public class ChatMessageAdapterTest {

    /** A reply ten minutes after the message before it shows no time of its own. */
    @Test
    public void messageTenMinutesAfterThePreviousShowsNoTime() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ChatMessageAdapter adapter = new ChatMessageAdapter(activity, null, "s1", "d1", null);
        // The times are 1,000,000 ms and 1,600,000 ms, ten minutes apart, so row 1 is expected to
        // hide its timestamp.
        adapter.setDatas(new ArrayList<>(Arrays.asList(text(1000000L, "你好"), text(1000000L + 10 * 60 * 1000, "你好"))));
        View row = adapter.getView(1, null, new FrameLayout(activity));
        assertEquals(View.GONE, row.findViewById(R.id.timestamp).getVisibility());
    }

    /** An emoticon token in a text message is shown as its picture. */
    @Test
    public void anEmoticonTokenIsShownAsItsPicture() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ChatMessageAdapter adapter = new ChatMessageAdapter(activity, null, "s1", "d1", null);
        adapter.setDatas(new ArrayList<>(Arrays.asList(text(1000000L, "好的[ee_1]"))));
        View row = adapter.getView(0, null, new FrameLayout(activity));
        CharSequence shown = ((TextView) row.findViewById(R.id.tv_chatcontent)).getText();
        // The bracketed token [ee_1] is expected to become exactly one ImageSpan in the shown
        // text.
        assertEquals(1, ((Spanned) shown).getSpans(0, shown.length(), ImageSpan.class).length);
    }

    private static MsgInfo text(long time, String words) {
        // The body and time are set after creation, so messages from this helper differ only in
        // their text and time.
        MsgInfo message = MsgInfoFactory.creatMsgInfo("s1", 0, 1, 3, 1);
        TextMsgBody body = new TextMsgBody();
        body.setText(words);
        message.setBodyForBaseMsg(body);
        message.setTime(time);
        return message;
    }
}
