package com.obribex.base.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obribex.commons.database.EBDBManager;
import com.obribex.commons.database.SessionInfo;
import com.obribex.commons.database.SessionInfoFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * The dialog that tells of unread sessions (argument "INTEGER": how many): it lists them, a tap
 * opens one (onClickListener) and marks it read, and the button opens all sessions
 * (toSessionActivity). Observers hear when a session was read.
 */
public abstract class MessageDialogBaseFragment extends DialogFragment {
    protected Context context;
    private final List<DataObserver> observers = new ArrayList<>();

    public abstract void toSessionActivity();

    public abstract void onClickListener(SessionInfo sessionInfo);

    public void registerAdapterDataObserver(DataObserver observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        long count = getArguments() != null ? getArguments().getLong("INTEGER") : 0;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(context);
        title.setText("您有" + count + "个会话有新消息");
        layout.addView(title);

        final List<SessionInfo> sessions = unreadSessions();
        List<String> names = new ArrayList<>();
        for (SessionInfo session : sessions) {
            names.add(session.getSenderName() != null ? session.getSenderName() : String.valueOf(session.getTitle()));
        }
        ListView listView = new ListView(context);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SessionInfo session = sessions.get(position);
                markRead(session);
                onClickListener(session);
                dismiss();
            }
        });
        layout.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        Button all = new Button(context);
        all.setText("查看全部");
        all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toSessionActivity();
                dismiss();
            }
        });
        layout.addView(all);
        return layout;
    }

    private List<SessionInfo> unreadSessions() {
        List<SessionInfo> unread = new ArrayList<>();
        for (SessionInfo session : EBDBManager.getInstance(context).querySessionListMass()) {
            if (session.getUnReadNum() > 0 || (session.getSessionType() != null
                    && SessionInfoFactory.SessionType.isMsgIsNull(session.getSessionType())
                    && session.getUnReceiveNum() != null && session.getUnReceiveNum() > 0)) {
                unread.add(session);
            }
        }
        return unread;
    }

    private void markRead(SessionInfo session) {
        EBDBManager db = EBDBManager.getInstance(context);
        db.updateMsgInfos(session.getSessionId());
        session.setUnReceiveNum(0);
        session.setUnReadNum(0);
        db.updateSessionInfo(session);
        for (DataObserver observer : observers) {
            observer.onDataChanged();
        }
    }

    public interface DataObserver {
        void onDataChanged();
    }
}
