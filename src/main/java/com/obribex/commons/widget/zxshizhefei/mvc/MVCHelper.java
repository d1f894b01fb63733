package com.obribex.commons.widget.zxshizhefei.mvc;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

/**
 * Drives a paged list: refresh and load-more ask the IDataSource for a page, and each page that
 * comes back (returned at once, or later through resultRefresh / resultloadMore) goes to the
 * IDataAdapter. Scrolling to the end of the list asks for the next page while the source has
 * more. An empty list shows the empty drawable and text in the list's place.
 */
@SuppressWarnings("unchecked")
public class MVCHelper<DATA> {
    static final String NO_MORE_TEXT = "没有更多数据了";

    private final RecyclerView recyclerView;
    private IDataAdapter dataAdapter;
    private IDataSource<?> dataSource;
    private boolean loading;
    private boolean loaded;
    private boolean needShowNodata = true;
    private int emptyDrawableRes;
    private String emptyTextString;

    private final RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView view, int dx, int dy) {
            if (dy > 0 && !view.canScrollVertically(1)) {
                loadMore();
            }
        }
    };

    public MVCHelper(View contentView) {
        recyclerView = findRecyclerView(contentView);
        if (recyclerView != null) {
            recyclerView.addItemDecoration(new EmptyDecoration());
            recyclerView.addOnScrollListener(onScrollListener);
        }
    }

    private static RecyclerView findRecyclerView(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findRecyclerView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Shows the adapter in the list unless the list already holds it. Its data type may be a
     * subtype of DATA (an ArrayList adapter under a List helper): the pages must then be of it.
     */
    public void setAdapter(IDataAdapter<?> adapter) {
        dataAdapter = adapter;
        if (recyclerView != null && adapter instanceof RecyclerView.Adapter
                && recyclerView.getAdapter() != adapter) {
            recyclerView.setAdapter((RecyclerView.Adapter) adapter);
        }
    }

    /** The source's pages must be of DATA (a source declared of the item type is accepted). */
    public void setDataSource(IDataSource<?> dataSource) {
        this.dataSource = dataSource;
    }

    public void refresh() {
        if (dataSource == null) {
            return;
        }
        loading = true;
        Object data = dataSource.refresh();
        if (data != null) {
            resultRefresh((DATA) data, null);
        }
    }

    public void loadMore() {
        if (loading || dataSource == null || !dataSource.hasMore()) {
            return;
        }
        loading = true;
        Object data = dataSource.loadMore();
        if (data != null) {
            resultloadMore((DATA) data, null);
        }
    }

    /** The refreshed page, or null with the error when it failed (the shown data then stays). */
    public void resultRefresh(DATA data, Exception e) {
        loading = false;
        loaded = true;
        if (data != null && dataAdapter != null) {
            dataAdapter.notifyDataChanged(data, true);
        }
        onRefreshFinished();
        if (recyclerView != null) {
            recyclerView.invalidate();
        }
    }

    public void resultloadMore(DATA data, Exception e) {
        loading = false;
        if (data != null && dataAdapter != null) {
            dataAdapter.notifyDataChanged(data, false);
            if (needShowNodata && dataSource != null && !dataSource.hasMore() && recyclerView != null) {
                Toast.makeText(recyclerView.getContext(), NO_MORE_TEXT, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /** Called when a refresh has ended, with or without data. */
    protected void onRefreshFinished() {
    }

    public void setEmptyDrawableRes(int emptyDrawableRes) {
        this.emptyDrawableRes = emptyDrawableRes;
    }

    public void setEmptyTextString(String emptyTextString) {
        this.emptyTextString = emptyTextString;
    }

    /** Whether reaching the last page says so. */
    public void setNeedShowNodata(boolean needShowNodata) {
        this.needShowNodata = needShowNodata;
    }

    public void destory() {
        dataSource = null;
        loading = false;
        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(onScrollListener);
        }
    }

    /** Draws the empty drawable with the empty text below it, centred, while the list is empty. */
    private class EmptyDecoration extends RecyclerView.ItemDecoration {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            if (!loaded || loading || dataAdapter == null
                    || (dataAdapter.getData() == null ? state.getItemCount() > 0 : !dataAdapter.isEmpty())) {
                return;
            }
            int centerX = parent.getWidth() / 2;
            int y = parent.getHeight() / 3;
            if (emptyDrawableRes != 0) {
                Drawable drawable = ContextCompat.getDrawable(parent.getContext(), emptyDrawableRes);
                if (drawable != null) {
                    int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : parent.getWidth() / 4;
                    int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : w;
                    drawable.setBounds(new Rect(centerX - w / 2, y - h / 2, centerX + w / 2, y + h / 2));
                    drawable.draw(c);
                    y += h / 2;
                }
            }
            if (!TextUtils.isEmpty(emptyTextString)) {
                paint.setColor(0xFF999999);
                paint.setTextSize(14 * parent.getResources().getDisplayMetrics().scaledDensity);
                paint.setTextAlign(Paint.Align.CENTER);
                c.drawText(emptyTextString, centerX, y + paint.getTextSize() * 2, paint);
            }
        }
    }
}
