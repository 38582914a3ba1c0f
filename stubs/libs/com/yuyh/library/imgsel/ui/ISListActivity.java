// Stand-in for the image-selector library's picker screen (not the real library): lists the image
// files in the device's Pictures and DCIM folders; a tap picks (single) or toggles (multi, up to
// maxNum); the button returns the picked paths in the result's "result" extra.
package com.yuyh.library.imgsel.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ISListActivity extends Activity {

    private ISListConfig config;
    private final List<String> images = new ArrayList<>();
    private final ArrayList<String> picked = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = (ISListConfig) getIntent().getSerializableExtra("config");
        getWindow().setStatusBarColor(config.statusBarColor);
        // The stub finds images by walking only these two folders on disk, then sorts them by
        // path. The library instead queries Android's media store for images across the device.
        findImages(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        findImages(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
        Collections.sort(images);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setBackgroundColor(config.titleBgColor);
        ImageView back = new ImageView(this);
        if (config.backResId != 0) back.setImageResource(config.backResId);
        back.setOnClickListener(v -> finish());
        TextView title = new TextView(this);
        title.setText(config.title);
        title.setTextColor(config.titleColor);
        title.setTextSize(18);
        Button ok = new Button(this);
        ok.setText(config.btnText);
        ok.setTextColor(config.btnTextColor);
        ok.setBackgroundColor(config.titleBgColor);
        ok.setOnClickListener(v -> done());
        ok.setTag("confirm");
        bar.addView(back);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(ok);
        root.addView(bar);
        TextView all = new TextView(this);
        all.setText(images.isEmpty() ? config.allImagesText + " (0)" : config.allImagesText);
        root.addView(all);
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setTag("images");
        grid.setAdapter(new Adapter());
        grid.setOnItemClickListener((parent, view, position, id) -> pick(position, (BaseAdapter) parent.getAdapter()));
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    private void findImages(File dir) {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            String name = f.getName().toLowerCase();
            if (f.isDirectory()) findImages(f);
            else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png") || name.endsWith(".gif") || name.endsWith(".webp")) images.add(f.getAbsolutePath());
        }
    }

    private void pick(int position, BaseAdapter adapter) {
        String path = images.get(position);
        if (!config.multiSelect) {
            picked.clear();
            picked.add(path);
            done();
            return;
        }
        if (picked.contains(path)) {
            picked.remove(path);
        } else if (picked.size() >= config.maxNum) {
            Toast.makeText(this, "最多选择" + config.maxNum + "张图片", Toast.LENGTH_SHORT).show();
        } else {
            picked.add(path);
        }
        adapter.notifyDataSetChanged();
    }

    private void done() {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("result", picked));
        finish();
    }

    private class Adapter extends BaseAdapter {
        @Override public int getCount() { return images.size(); }
        @Override public Object getItem(int position) { return images.get(position); }
        @Override public long getItemId(int position) { return position; }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FrameLayout cell = new FrameLayout(ISListActivity.this);
            ImageView image = new ImageView(ISListActivity.this);
            image.setBackgroundColor(Color.LTGRAY);
            cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 240));
            if (ISNav.getInstance().getImageLoader() != null) {
                ISNav.getInstance().getImageLoader().displayImage(ISListActivity.this, images.get(position), image);
            }
            CheckBox check = new CheckBox(ISListActivity.this);
            check.setChecked(picked.contains(images.get(position)));
            check.setClickable(false);
            check.setFocusable(false);
            check.setVisibility(config.multiSelect ? View.VISIBLE : View.GONE);
            cell.addView(check);
            return cell;
        }
    }
}
