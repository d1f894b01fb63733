/*
 * Shows a message center screen: a pull-to-refresh frame around a swipeable RecyclerView whose
 * rows reveal action buttons. onCreateView inflates the layout into the view field and then runs
 * populateUI, bindUI and bindListener in that order, each of which looks up children through that
 * field. populateUI sets up the refresh header, whose refresh waits three seconds on a background
 * thread before closing, and then installs AppAdapter with twenty generated users. It also
 * installs a menu creator that picks one of three two-button menus by row view type, and a click
 * listener that shows a toast naming the chosen action and the row's user.
 */
package com.obribex.child.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.obribex.child.R;
import com.obribex.child.services.support.User;
import com.obribex.child.ui.adapter.MessageCenterListAdapter;
import com.obribex.child.ui.entity.RecordDTO;
import com.obribex.commons.widget.swiperefershview.menu.SwipeMenu;
import com.obribex.commons.widget.swiperefershview.menu.SwipeMenuCreator;
import com.obribex.commons.widget.swiperefershview.menu.SwipeMenuItem;
import com.obribex.commons.widget.swiperefershview.menu.SwipeMenuRecyclerViewAdapter;
import com.obribex.commons.widget.swiperefershview.menu.SwipeRecyclerView;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class MessageCenterFragment extends EBBaseFragment{
    private SwipeRecyclerView mSwipeMenuView;
    private PtrClassicFrameLayout ptrFrameLayout;
    private MessageCenterListAdapter mAdapter;
    private ArrayList<RecordDTO> mRecordDTOList = new ArrayList<>();


    /**
     * view type.
     */
    private static final int VIEW_TYPE_1 = 0;
    /**
     * Row view types cycle 0, 1, 2 by position in getItemViewType, and the menu creator switches
     * on them to choose a menu.
     */
    private static final int VIEW_TYPE_2 = 1;
    private static final int VIEW_TYPE_3 = 2;

    /**
     * Root view set in onCreateView; populateUI and bindUI read it, so they must run after
     * inflation.
     */
    View view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_message_center, container, false);
        populateUI();
        bindUI();
        bindListener();
        return view;
    }

    protected void populateUI(){


            PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);
            // Ties the header's remembered last-update time to this fragment.
            header.setLastUpdateTimeRelateObject(this);
            ptrFrameLayout = (PtrClassicFrameLayout)view.findViewById(R.id.ptrFrameLayout);
            // After refreshComplete, the header takes 800 ms to close.
            ptrFrameLayout.setDurationToCloseHeader(800);
            ptrFrameLayout.setHeaderView(header);
            ptrFrameLayout.addPtrUIHandler(header);
            ptrFrameLayout.setPtrHandler(new PtrHandler() {
                @Override
                public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                    // A refresh may start only when the content is scrolled to its top, so pulling
                    // down in the middle of the list scrolls it instead.
                    return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
                }

                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    // The wait runs on a new thread so the UI stays responsive, and
                    // refreshComplete is sent back to the UI thread; context must be an Activity,
                    // or the cast below throws.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(3000);
                            } catch (InterruptedException e) {
                                // An interrupt only cuts the wait short; the header is still
                                // closed afterwards.
                                e.printStackTrace();
                            }
                            ((Activity)context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ptrFrameLayout.refreshComplete();
                                }
                            });
                        }
                    }).start();
                }
            });
        mSwipeMenuView = (SwipeRecyclerView) view.findViewById(R.id.recyclerView);
        mSwipeMenuView.setLayoutManager(new LinearLayoutManager(context));
        // The null users argument is ignored by the constructor, which builds its own list, so the
        // adapter starts with twenty rows.
        appAdapter = new AppAdapter(context,mSwipeMenuView,null);
        mSwipeMenuView.setAdapter(appAdapter);
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // Menus are built per view type: type 0 gets favorite and good, type 1 gets
                // important and discard, and type 2 gets about and share; any other type gets no
                // buttons.
                int type = menu.getViewType();
                switch (type) {
                    case VIEW_TYPE_1:
                        createMenu1(menu);
                        break;
                    case VIEW_TYPE_2:
                        createMenu2(menu);
                        break;
                    case VIEW_TYPE_3:
                        createMenu3(menu);
                        break;
                }

            }
            private void createMenu1(SwipeMenu menu) {
                SwipeMenuItem item = new SwipeMenuItem(context);
                item.setType(ACTION_FAVORITE);
                item.setBackground(new ColorDrawable(Color.rgb(0xE5, 0x18, 0x5E)));
                // Each button is 90 dp wide, converted to pixels for the screen density, so a row
                // with two buttons shows a menu 180 dp wide.
                item.setWidth(dp2px(90));
                item.setIcon(R.drawable.icon_plus);
                menu.addMenuItem(item);
                item = new SwipeMenuItem(context);
                item.setType(ACTION_GOOD);
                item.setBackground(new ColorDrawable(Color.rgb(0xC9, 0xC9, 0xCE)));
                item.setWidth(dp2px(90));
                item.setIcon(R.drawable.icon_service);
                menu.addMenuItem(item);
            }
            private void createMenu2(SwipeMenu menu) {
                SwipeMenuItem item = new SwipeMenuItem(context);
                item.setType(ACTION_IMPORTANT);
                item.setBackground(new ColorDrawable(Color.rgb(0xE5, 0xE0, 63)));
                item.setWidth(dp2px(90));
                item.setIcon(R.drawable.icon_shijian);
                menu.addMenuItem(item);
                item = new SwipeMenuItem(context);
                item.setType(ACTION_DISCARD);
                item.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
                item.setWidth(dp2px(90));
                item.setIcon(R.drawable.icon_followup);
                menu.addMenuItem(item);
            }
            private void createMenu3(SwipeMenu menu) {
                SwipeMenuItem item = new SwipeMenuItem(context);
                item.setType(ACTION_ABOUT);
                item.setBackground(new ColorDrawable(Color.rgb(0x30, 0xB1, 0xF5)));
                item.setWidth(dp2px(90));
                item.setIcon(R.drawable.icon_shijian);
                menu.addMenuItem(item);
                item = new SwipeMenuItem(context);
                item.setType(ACTION_SHARE);
                item.setBackground(new ColorDrawable(Color.rgb(0xC9, 0xC9, 0xCE)));
                item.setWidth(dp2px(90));
                item.setIcon(R.drawable.icon_plus);
                menu.addMenuItem(item);
            }
        };
        mSwipeMenuView.setMenuCreator(creator);
        mSwipeMenuView.setOnMenuItemClickListener(new SwipeRecyclerView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int menuPosition) {
                // position indexes the adapter's user list, so the name belongs to the swiped row.
                String name = appAdapter.getUsers().get(position).name;

                // menuPosition selects the button within that row's menu, and the type stored on
                // it when the menu was built decides which toast appears.
                SwipeMenuItem sm = menu.getMenuItem(menuPosition);
                switch (sm.getType()) {
                    case ACTION_ABOUT:
                        Toast.makeText(context, "about " + name, Toast.LENGTH_SHORT).show();
                        break;
                    case ACTION_DISCARD:
                        Toast.makeText(context, "discard " + name, Toast.LENGTH_SHORT).show();
                        break;
                    case ACTION_FAVORITE:
                        Toast.makeText(context, "favorite " + name, Toast.LENGTH_SHORT).show();
                        break;
                    case ACTION_GOOD:
                        Toast.makeText(context, "good " + name, Toast.LENGTH_SHORT).show();
                        break;
                    case ACTION_IMPORTANT:
                        Toast.makeText(context, "important " + name, Toast.LENGTH_SHORT).show();
                        break;
                    case ACTION_SHARE:
                        Toast.makeText(context, "share " + name, Toast.LENGTH_SHORT).show();
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Sets the title text; it relies on view already being inflated.
     */
    protected void bindUI(){
        ((TextView)view.findViewById(R.id.txtTitle)).setText("消息中心");
    }

    protected void bindListener(){
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * dp to px.
     *
     * @param dp value.
     * @return pixel.
     */
    private int dp2px(int dp) {
        // applyDimension multiplies by the display density, so 90 dp at a density of 2.0 gives
        // 180.0, truncated to 180 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Set in populateUI and read by the menu click listener to find the row's user name.
     */
    AppAdapter appAdapter;
    /**
     * Action codes are stored as each menu button's type and matched in onMenuItemClick, so they
     * must stay distinct.
     */
    private static final int ACTION_FAVORITE = 1;
    private static final int ACTION_GOOD = 2;
    private static final int ACTION_IMPORTANT = 3;
    private static final int ACTION_DISCARD = 4;
    private static final int ACTION_ABOUT = 5;
    private static final int ACTION_SHARE = 6;
    /**
     * Row view types come from position modulo three, and all rows share one item layout, so only
     * the swipe menu differs between types.
     */
    public class AppAdapter extends SwipeMenuRecyclerViewAdapter {

        List<User> users;

        public List<User> getUsers() {
            return users;
        }

        /**
         * Only replaces the list reference; nothing here tells the RecyclerView to redraw.
         */
        public void setUsers(List<User> users) {
            this.users = users;
        }

        public AppAdapter(Context context, SwipeRecyclerView swipeRecyclerView, List<User> users) {
            super(context, swipeRecyclerView);
            // Fills twenty users whose names are a fixed prefix plus their index, 0 to 19.
            List<User> userList = new ArrayList<>();
            for(int i = 0; i < 20 ; ++i){
                User user = new User();
                user.name = "张三" + i;
                userList.add(user);
            }
            this.users = userList;
        }

        /**
         * Item id: the position.
         *
         * @param position Position.
         */
        @Override
        public long getItemId(int position) {
            // Ids equal positions, so they stay stable only while the list order does not change.
            return position;
        }

        /**
         * Items count.
         */
        @Override
        public int getItemCount() {
            // users must be non-null; after setUsers(null) this call would throw.
            return users.size();
        }

        @Override
        public int getItemViewType(int position) {
            int type = VIEW_TYPE_1;

            // For example, position 7 gives 7 % 3 = 1, which is VIEW_TYPE_2; a non-negative
            // position always leaves a remainder of 0, 1 or 2.
            int turn = position % 3;
            if (turn == 0) {
                type = VIEW_TYPE_1;
            } else if (turn == 1) {
                type = VIEW_TYPE_2;
            } else if (turn == 2) {
                type = VIEW_TYPE_3;
            } else {
                type = turn;
            }
            return type;
        }

        /**
         * Item view.
         *
         * @return item view.
         */
        @Override
        public View onCreateItemView(ViewGroup parent, int viewType) {
                return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_center, parent, false);
        }

        /**
         * ViewHolder.
         *
         * @return ViewHolder.
         */
        @Override
        public RecyclerView.ViewHolder onCreateWrapViewHolder(View realContentView, int viewType) {
            // MyViewHolder looks up tv_name once, so binding can reuse that TextView.
            return new MyViewHolder(realContentView);
        }

        /**
         * Binding data.
         *
         * @param viewHolder {@link RecyclerView.ViewHolder}.
         * @param position   Position.
         */
        @Override
        public void onBindWrapViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
            // The row text is built from the position, so row 3 shows Good3, and tapping the text
            // shows a short toast.
            final User model = users.get(position);
            final MyViewHolder myViewHolder = (MyViewHolder) viewHolder;
            myViewHolder.text1.setText("Good" + position);
            myViewHolder.text1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(myViewHolder.itemView.getContext(), "Good", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
    /**
     * Static, so it holds no reference to the fragment; it keeps the name TextView found in the
     * row.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView text1;

        public MyViewHolder(View v) {
            super(v);
            text1 = (TextView) v.findViewById(R.id.tv_name);
        }
    }
}
