// Stand-in for ImagePicker (com.lcw.library.imagepicker), written for this app; not the library's code.
package com.lcw.library.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public class ImagePickerActivity extends Activity {
    private final ArrayList<String> mediaPaths = new ArrayList<>();
    private final ArrayList<String> selected = new ArrayList<>();
    private ImagePicker picker;
    private Button confirm;
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        picker = ImagePicker.getInstance();
        if (picker.imagePaths != null) {
            selected.addAll(picker.imagePaths);
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        TextView title = new TextView(this);
        title.setText(picker.title);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        confirm = new Button(this);
        confirm.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra("selectItems", selected));
            finish();
        });
        bar.addView(confirm);
        root.addView(bar);

        final int cell = getResources().getDisplayMetrics().widthPixels / 3;
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return mediaPaths.size();
            }

            @Override
            public Object getItem(int position) {
                return mediaPaths.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView image = convertView != null ? (ImageView) convertView : new ImageView(ImagePickerActivity.this);
                image.setLayoutParams(new AbsListView.LayoutParams(cell, cell));
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                String path = mediaPaths.get(position);
                if (picker.imageLoader != null) {
                    picker.imageLoader.loadImage(image, path);
                } else {
                    image.setImageURI(Uri.fromFile(new File(path)));
                }
                boolean chosen = selected.contains(path);
                image.setPadding(chosen ? 8 : 0, chosen ? 8 : 0, chosen ? 8 : 0, chosen ? 8 : 0);
                image.setBackgroundColor(chosen ? Color.parseColor("#2196F3") : Color.TRANSPARENT);
                return image;
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> toggle(mediaPaths.get(position)));
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        updateConfirm();

        new Thread(() -> {
            final List<String> found = queryMedia();
            runOnUiThread(() -> {
                mediaPaths.addAll(found);
                adapter.notifyDataSetChanged();
            });
        }).start();
    }

    private void toggle(String path) {
        if (selected.remove(path)) {
            adapter.notifyDataSetChanged();
            updateConfirm();
            return;
        }
        if (selected.size() >= picker.maxCount) {
            Toast.makeText(this, "最多选择" + picker.maxCount + "个", Toast.LENGTH_SHORT).show();
            return;
        }
        if (picker.singleType && !selected.isEmpty() && isVideo(selected.get(0)) != isVideo(path)) {
            Toast.makeText(this, "图片和视频不能同时选择", Toast.LENGTH_SHORT).show();
            return;
        }
        selected.add(path);
        adapter.notifyDataSetChanged();
        updateConfirm();
    }

    private void updateConfirm() {
        confirm.setText("确定(" + selected.size() + "/" + picker.maxCount + ")");
    }

    private static boolean isVideo(String path) {
        String type = URLConnection.guessContentTypeFromName(path);
        return type != null && type.startsWith("video");
    }

    private List<String> queryMedia() {
        List<String> types = new ArrayList<>();
        if (picker.showImage) {
            types.add(String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE));
        }
        if (picker.showVideo) {
            types.add(String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO));
        }
        List<String> found = new ArrayList<>();
        if (types.isEmpty()) {
            return found;
        }
        String selection = MediaStore.Files.FileColumns.MEDIA_TYPE + " IN (" + String.join(",", types) + ")";
        try (Cursor cursor = getContentResolver().query(MediaStore.Files.getContentUri("external"),
                new String[]{MediaStore.MediaColumns.DATA}, selection, null,
                MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null) {
                    found.add(path);
                }
            }
        } catch (RuntimeException e) {
            return found;
        }
        return found;
    }
}
