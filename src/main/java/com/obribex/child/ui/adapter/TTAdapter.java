/*
 * Lists one card per string in the given list, using the item_doctor_introduction layout for each
 * row. Binding sets nothing, so every row shows the layout as inflated.
 */
package com.obribex.child.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obribex.child.R;

import java.util.List;
import java.util.Random;

public class TTAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<String> list;
    private Random random;
    private int[] colors;
    private LayoutInflater inflater;

    public TTAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
        random = new Random();
        colors = new int[]{Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is inflated without a parent, so the root element's layout_ attributes are
        // not applied to the row.
        View view = inflater.inflate( R.layout.item_doctor_introduction, null);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        // The row count follows the list passed to the constructor, which is kept by reference.
        return list.size();
    }

    /**
     * Looks up the username text and card view by id when the holder is created.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{

        private TextView username;
        private CardView cardView;

        public MyViewHolder(View itemView) {
            super(itemView);

            username = (TextView) itemView.findViewById(R.id.username);
            cardView = (CardView) itemView.findViewById(R.id.card_view);
        }
    }
}
