/*
 * A listener registered with EBPushMsgMananger for RECEIVETYPE_MYDOCTOR must receive exactly the
 * message that MsgUtils.updateMyDoctorFragment sends, which has record type 16. It must not
 * receive the message from updateHomeFragmentData, and it must receive nothing once unregistered.
 * No looper is idled anywhere, so delivery is expected to happen during the MsgUtils calls
 * themselves.
 */
package com.obribex.commons.ui;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.obribex.child.tools.MsgUtils;
import com.obribex.commons.database.MsgInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EBPushMsgManangerTest {

    @Test
    public void listenerGetsWhatMsgUtilsSendsToItsType() {
        Context context = RuntimeEnvironment.getApplication();
        final List<MsgInfo> received = new ArrayList<>();
        EBPushMsgMananger.ReceiveMsgListener listener = new EBPushMsgMananger.ReceiveMsgListener() {
            @Override
            public void onReceiveMsg(MsgInfo messageInfo) {
                received.add(messageInfo);
            }
        };
        EBPushMsgMananger manager = EBPushMsgMananger.getInstance(context);
        // Registering with this type is what ties the listener to the updates the test then sends.
        manager.registerReceiveMsgListener(listener, EBPushMsgMananger.RECEIVETYPE_MYDOCTOR);

        MsgUtils.updateMyDoctorFragment(context);
        // This update is not for the my-doctor type, so the count must stay at one.
        MsgUtils.updateHomeFragmentData(context);

        assertEquals(1, received.size());
        assertEquals(Integer.valueOf(16), received.get(0).getRecordType());

        // Unregistering takes the same listener and type. The update sent afterwards must leave
        // the count unchanged.
        manager.unRegisterReceiveMsgListener(listener, EBPushMsgMananger.RECEIVETYPE_MYDOCTOR);
        MsgUtils.updateMyDoctorFragment(context);
        assertEquals(1, received.size());
    }
}
