/*
 * Stands in for the photo selector library's com.photoselector.ui.PhotoSelectorFragment (not
 * served): a small working replacement written from the app's callers. A grid of the images in
 * MediaStore, newest first; a tap picks or drops one (up to the most allowed), and "OK" hands the
 * picked ones, in the order they were picked, to the listener. Shown as a dialog through
 * createBuilder(..).show(), or inside PhotoSelectorActivity.
 */
package com.photoselector.ui;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.photoselector.R;
import com.photoselector.model.PhotoModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoSelectorFragment extends DialogFragment {

    private static final String ARG_MAX = "max";
    private static final int REQUEST_READ_IMAGES = 1;

    private final List<String> imagePaths = new ArrayList<String>();
    private final ArrayList<PhotoModel> selected = new ArrayList<PhotoModel>();
    private PhotoSelectorListener listener;
    private int maxSelectCount;
    private TextView countView;
    private BaseAdapter adapter;

    public interface PhotoSelectorListener {
        void onOk(ArrayList<PhotoModel> photos);
    }

    public static Builder createBuilder(Context context, FragmentManager fragmentManager) {
        return new Builder(fragmentManager);
    }

    static PhotoSelectorFragment newInstance(int maxSelectCount) {
        PhotoSelectorFragment fragment = new PhotoSelectorFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_MAX, maxSelectCount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
        maxSelectCount = getArguments().getInt(ARG_MAX);
        if (listener == null && getActivity() instanceof PhotoSelectorListener) {
            listener = (PhotoSelectorListener) getActivity();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.photoselector_fragment, container, false);
        countView = (TextView) root.findViewById(R.id.photoselector_count_tv);
        root.findViewById(R.id.photoselector_ok_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onOk(new ArrayList<PhotoModel>(selected));
                }
                if (getShowsDialog()) {
                    dismiss();
                }
            }
        });
        GridView grid = (GridView) root.findViewById(R.id.photoselector_grid);
        adapter = new ImageAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                toggle(imagePaths.get(position));
            }
        });
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        } else {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_READ_IMAGES);
        }
        showCount();
        return root;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_READ_IMAGES && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        }
    }

    private void loadImages() {
        imagePaths.clear();
        Cursor cursor = getActivity().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    imagePaths.add(cursor.getString(0));
                }
            } finally {
                cursor.close();
            }
        }
        adapter.notifyDataSetChanged();
    }

    private int indexOfSelected(String path) {
        for (int i = 0; i < selected.size(); i++) {
            if (selected.get(i).getOriginalPath().equals(path)) {
                return i;
            }
        }
        return -1;
    }

    private void toggle(String path) {
        int index = indexOfSelected(path);
        if (index >= 0) {
            selected.remove(index);
        } else if (selected.size() < maxSelectCount) {
            selected.add(new PhotoModel(path));
        } else {
            Toast.makeText(getActivity(), getString(R.string.photoselector_max, maxSelectCount), Toast.LENGTH_SHORT).show();
        }
        showCount();
        adapter.notifyDataSetChanged();
    }

    private void showCount() {
        countView.setText(getString(R.string.photoselector_count, selected.size()));
    }

    private class ImageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return imagePaths.size();
        }

        @Override
        public Object getItem(int position) {
            return imagePaths.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int size = Math.max(1, parent.getWidth() / ((GridView) parent).getNumColumns());
            FrameLayout cell = (FrameLayout) convertView;
            if (cell == null) {
                cell = new FrameLayout(parent.getContext());
                cell.addView(new SimpleDraweeView(parent.getContext()));
                View mark = new View(parent.getContext());
                mark.setBackgroundColor(0x8018B4ED);
                cell.addView(mark);
            }
            cell.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size));
            String path = imagePaths.get(position);
            SimpleDraweeView image = (SimpleDraweeView) cell.getChildAt(0);
            image.setController(Fresco.newDraweeControllerBuilder()
                    .setOldController(image.getController())
                    .setImageRequest(ImageRequestBuilder.newBuilderWithSource(Uri.fromFile(new File(path)))
                            .setResizeOptions(new ResizeOptions(size, size)).build())
                    .build());
            cell.getChildAt(1).setVisibility(indexOfSelected(path) >= 0 ? View.VISIBLE : View.GONE);
            return cell;
        }
    }

    public static class Builder {

        private final FragmentManager fragmentManager;
        private int maxSelectCount = Integer.MAX_VALUE;
        private PhotoSelectorListener listener;

        Builder(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }

        public Builder setMaxSelectCount(int maxSelectCount) {
            this.maxSelectCount = maxSelectCount;
            return this;
        }

        public Builder setListener(PhotoSelectorListener listener) {
            this.listener = listener;
            return this;
        }

        public void show() {
            PhotoSelectorFragment fragment = newInstance(maxSelectCount);
            fragment.listener = listener;
            fragment.show(fragmentManager, PhotoSelectorFragment.class.getSimpleName());
        }
    }
}
