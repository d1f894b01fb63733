/*
 * Shows a swipeable list of twenty rows with a pull-to-refresh header. populateUI wires the
 * refresh frame, the list, a swipe-menu creator and a menu click listener, and bindUI then sets
 * the title. Each row's position decides its view type (position % 3), and the creator uses that
 * type to build a different pair of swipe buttons. Tapping a button reads the action type stored
 * on the item and the user name at that row, then shows a toast.
 */
package com.obribex.mass.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.obribex.commons.widget.swiperefershview.menu.SwipeMenu;
import com.obribex.commons.widget.swiperefershview.menu.SwipeMenuCreator;
import com.obribex.commons.widget.swiperefershview.menu.SwipeMenuItem;
import com.obribex.commons.widget.swiperefershview.menu.SwipeMenuRecyclerViewAdapter;
import com.obribex.commons.widget.swiperefershview.menu.SwipeRecyclerView;
import com.obribex.mass.R;
import com.obribex.mass.services.support.User;
import com.obribex.mass.ui.adapter.MessageCenterListAdapter;
import com.obribex.mass.ui.entity.RecordDTO;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class MessageCenterFragment extends EBBaseFragment {
    /**
     * These values must match what AppAdapter.getItemViewType returns, because the menu creator
     * switches on the same numbers to pick which pair of buttons to build.
     */
    private static final int VIEW_TYPE_1 = 0;
    private static final int VIEW_TYPE_2 = 1;
    private static final int VIEW_TYPE_3 = 2;

    /**
     * Each swipe item stores one of these as its type, and the click listener switches on it, so
     * every value must be distinct across all three menus.
     */
    private static final int ACTION_FAVORITE = 1;
    private static final int ACTION_GOOD = 2;
    private static final int ACTION_IMPORTANT = 3;
    private static final int ACTION_DISCARD = 4;
    private static final int ACTION_ABOUT = 5;
    private static final int ACTION_SHARE = 6;

    private SwipeRecyclerView mSwipeMenuView;
    private MessageCenterListAdapter mAdapter;
    private PtrClassicFrameLayout ptrFrameLayout;
    private ArrayList<RecordDTO> mRecordDTOList = new ArrayList<>();
    AppAdapter appAdapter;
    View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must be inflated before the three setup calls run, because each of them reads
        // the view field.
        view = inflater.inflate(R.layout.activity_message_center, container, false);
        populateUI();
        bindUI();
        bindListener();
        return view;
    }

    protected void populateUI() {
        //header
        final PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);
        // The header is tied to this fragment so that its "last updated" time is tracked for this
        // screen.
        header.setLastUpdateTimeRelateObject(this);
        ptrFrameLayout = (PtrClassicFrameLayout) view.findViewById(R.id.ptrFrameLayout);
        // The header takes 800 ms to close after refreshComplete is called.
        ptrFrameLayout.setDurationToCloseHeader(800);
        ptrFrameLayout.setHeaderView(header);
        ptrFrameLayout.addPtrUIHandler(header);
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view1) {
                return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, view, view1);
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout ptrFrameLayout) {
                // A refresh waits three seconds on a background thread and then finishes. No list
                // data is reloaded here.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(3000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                MessageCenterFragment.this.ptrFrameLayout.refreshComplete();
                            }
                        });
                    }
                }).start();
            }
        });
        mSwipeMenuView = (SwipeRecyclerView) view.findViewById(R.id.recyclerview);
        mSwipeMenuView.setLayoutManager(new LinearLayoutManager(context));
        // The users argument is passed as null. The adapter builds its own list of twenty users
        // whatever it is given.
        appAdapter = new AppAdapter(context, mSwipeMenuView, null);
        mSwipeMenuView.setAdapter(appAdapter);

        // The swipe view asks for a menu per view type. For example, row 4 gives 4 % 3 = 1, which
        // is VIEW_TYPE_2, so that row gets the important and discard buttons.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // A type outside 0–2 matches no case and leaves the menu empty.
                int viewType = menu.getViewType();
                switch (viewType) {
                    case VIEW_TYPE_1: {
                        createMenu1(menu);
                        break;
                    }
                    case VIEW_TYPE_2: {
                        createMenu2(menu);
                        break;
                    }
                    case VIEW_TYPE_3: {
                        createMenu3(menu);
                        break;
                    }
                }
            }

            // Every button in the three menus is 90 dp wide. Only the action type, colour and icon
            // differ between them.
            private void createMenu1(SwipeMenu menu) {
                SwipeMenuItem favoriteItem = new SwipeMenuItem(context);
                favoriteItem.setType(ACTION_FAVORITE);
                favoriteItem.setBackground(new ColorDrawable(Color.rgb(0xE5, 0x18, 0x5E)));
                favoriteItem.setWidth(dp2px(90));
                favoriteItem.setIcon(R.drawable.icon_plus);
                menu.addMenuItem(favoriteItem);

                SwipeMenuItem goodItem = new SwipeMenuItem(context);
                goodItem.setType(ACTION_GOOD);
                goodItem.setBackground(new ColorDrawable(Color.rgb(0xC9, 0xC9, 0xCE)));
                goodItem.setWidth(dp2px(90));
                goodItem.setIcon(R.drawable.icon_service);
                menu.addMenuItem(goodItem);
            }

            private void createMenu2(SwipeMenu menu) {
                SwipeMenuItem importantItem = new SwipeMenuItem(context);
                importantItem.setType(ACTION_IMPORTANT);
                importantItem.setBackground(new ColorDrawable(Color.rgb(0xE5, 0xE0, 0x3F)));
                importantItem.setWidth(dp2px(90));
                importantItem.setIcon(R.drawable.icon_shijian);
                menu.addMenuItem(importantItem);

                SwipeMenuItem discardItem = new SwipeMenuItem(context);
                discardItem.setType(ACTION_DISCARD);
                discardItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
                discardItem.setWidth(dp2px(90));
                discardItem.setIcon(R.drawable.icon_followup);
                menu.addMenuItem(discardItem);
            }

            private void createMenu3(SwipeMenu menu) {
                SwipeMenuItem aboutItem = new SwipeMenuItem(context);
                aboutItem.setType(ACTION_ABOUT);
                aboutItem.setBackground(new ColorDrawable(Color.rgb(0x30, 0xB1, 0xF5)));
                aboutItem.setWidth(dp2px(90));
                aboutItem.setIcon(R.drawable.icon_shijian);
                menu.addMenuItem(aboutItem);

                SwipeMenuItem shareItem = new SwipeMenuItem(context);
                shareItem.setType(ACTION_SHARE);
                shareItem.setBackground(new ColorDrawable(Color.rgb(0xC9, 0xC9, 0xCE)));
                shareItem.setWidth(dp2px(90));
                shareItem.setIcon(R.drawable.icon_plus);
                menu.addMenuItem(shareItem);
            }
        };

        // The creator and the click listener share the ACTION_* values: the creator writes them
        // onto the items and the listener reads them back.
        mSwipeMenuView.setMenuCreator(creator);
        mSwipeMenuView.setOnMenuItemClickListener(new SwipeRecyclerView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int menuPosition) {
                // position indexes the adapter's current users list, so it must stay in step with
                // getItemCount, which returns the size of that same list.
                String name = appAdapter.getUsers().get(position).name;
                // menuPosition is the button's index within that row's menu. The stored type, not
                // the index, picks the action, so reordering buttons does not change what they do.
                int action = menu.getMenuItem(menuPosition).getType();
                switch (action) {
                    case ACTION_FAVORITE: {
                        Toast.makeText(context, "favorite " + name, Toast.LENGTH_SHORT).show();
                        break;
                    }
                    case ACTION_GOOD: {
                        Toast.makeText(context, "good " + name, Toast.LENGTH_SHORT).show();
                        break;
                    }
                    case ACTION_IMPORTANT: {
                        Toast.makeText(context, "important " + name, Toast.LENGTH_SHORT).show();
                        break;
                    }
                    case ACTION_DISCARD: {
                        Toast.makeText(context, "discard " + name, Toast.LENGTH_SHORT).show();
                        break;
                    }
                    case ACTION_ABOUT: {
                        Toast.makeText(context, "about " + name, Toast.LENGTH_SHORT).show();
                        break;
                    }
                    case ACTION_SHARE: {
                        Toast.makeText(context, "share " + name, Toast.LENGTH_SHORT).show();
                        break;
                    }
                }
                return false;
            }
        });
    }

    protected void bindUI() {
        TextView txtTitle = (TextView) view.findViewById(R.id.txtTitle);
        // bindUI runs after populateUI, so the title is set once the list and refresh header are
        // in place.
        txtTitle.setText("消息中心");

    }

    protected void bindListener() {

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
     * Converts density-independent pixels to pixels using the screen density. For example, 90 dp
     * at density 2.0 gives 180.0, which is cast to 180. Any fractional part is truncated.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,getResources().getDisplayMetrics());
    }

    /**
     * Holds the row's name text view, found once per row view so that binding does not search the
     * layout again.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView text1;

        public MyViewHolder(View itemView) {
            super(itemView);
            text1 = (TextView) itemView.findViewById(R.id.tv_name);

        }
    }

    /**
     * A non-static inner class, because it reads the fragment's VIEW_TYPE_* constants and relies
     * on the fragment's context. The users list sets the row count and supplies the names that the
     * menu listener shows.
     */
    public class AppAdapter extends SwipeMenuRecyclerViewAdapter {

        List<User> users;

        public AppAdapter(Context context, SwipeRecyclerView recyclerView, List<User> users) {
            super(context, recyclerView);

            // Fills the list with twenty users, named by the fixed prefix plus the index 0 to 19.
            // This list replaces the constructor's users argument.
            List<User> list = new ArrayList<User>();
            for (int i = 0; i < 20; i++) {
                User user = new User();
                user.name = "张三" + i;
                list.add(user);
            }
            this.users = list;
        }

        public List<User> getUsers() {
            return users;
        }

        /**
         * Replacing the list does not notify the RecyclerView. A caller must trigger a refresh so
         * the row count and the menu lookups stay consistent.
         */
        public void setUsers(List<User> users) {
            this.users = users;
        }

        @Override
        public long getItemId(int position) {
            // Ids are the positions themselves, so an id refers to a slot in the list, not to a
            // particular user.
            return position;
        }

        @Override
        public int getItemCount() {
            return users.size();
        }

        @Override
        public int getItemViewType(int position) {
            int viewType = 0;

            // The three types repeat every three rows: positions 0, 3, 6 get type 0; positions 1,
            // 4, 7 get type 1; positions 2, 5, 8 get type 2.
            int type = position % 3;
            switch (type) {
                case 0:
                    viewType = VIEW_TYPE_1;
                    break;
                case 1:
                    viewType = VIEW_TYPE_2;
                    break;
                case 2:
                    viewType = VIEW_TYPE_3;
                    break;
                default:
                    viewType = type;
                    break;
            }
            return viewType;
        }

        @Override
        public View onCreateItemView(ViewGroup parent, int viewType) {
            // Every view type inflates the same row layout. The types differ only in the swipe
            // menu attached to the row.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_center, parent, false);

            return itemView;
        }

        @Override
        public RecyclerView.ViewHolder onCreateWrapViewHolder(View parent, int viewType) {
            // The parent argument is the item view returned by onCreateItemView, and its tv_name
            // child fills the holder.
            return new MyViewHolder(parent);
        }

        @Override
        public void onBindWrapViewHolder(RecyclerView.ViewHolder wrap, int position) {
            User user = users.get(position);
            final MyViewHolder myViewHolder = (MyViewHolder) wrap;
            // The row text comes from the position, not from the user's name. For example, row 5
            // shows "Good5".
            myViewHolder.text1.setText("Good" + position);
            // A new click listener is set each time the row is bound, replacing the one from the
            // row's previous position.
            myViewHolder.text1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Toast.makeText(myViewHolder.itemView.getContext(), "Good", Toast.LENGTH_SHORT).show();
                }
            });
        }

    }
}
