/*
 * Shows a swipeable full-screen gallery of the pictures in the same folder as the "image_path"
 * extra, starting on that image. It lists the parent directory, keeps the files that
 * Freeapps_Util.isPicture accepts, and hands the path list to Freeapps_ViewPagerAdapter. The share
 * and detail buttons both act on the page showing at the moment of the click, read from
 * viewPager.getCurrentItem().
 */
package com.evdelor.computerlauncher.freeapps_activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.evdelor.computerlauncher.R;
import com.evdelor.computerlauncher.freeapps_adapters.Freeapps_ViewPagerAdapter;
import com.evdelor.computerlauncher.freeapps_model.Freeapps_FileListEntry;
import com.evdelor.computerlauncher.freeapps_util.Freeapps_FileActionsHelper;
import com.evdelor.computerlauncher.freeapps_util.Freeapps_Util;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

public class Freeapps_ImageViewerActivity extends Activity {
    PagerAdapter adapter;
    ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.freeapps_image_viewer_activity);
        final String imagePath = getIntent().getStringExtra("image_path");
        File imageFile = new File(imagePath);
        File[] photos = imageFile.getParentFile().listFiles();
        int position = 0;
        final ArrayList<String> imagePaths = new ArrayList<String>();
        for (int i=0; i<photos.length; i++) {
            if (Freeapps_Util.isPicture(photos[i]))
                imagePaths.add(photos[i].getAbsolutePath());
        }
        // Finds the start page by exact absolute-path match and keeps the last match. If nothing
        // matches, the pager opens on page 0. Example: if isPicture accepts b.jpg and c.png in a
        // folder that also holds a.txt, the list is [b.jpg, c.png], and opening c.png gives
        // position 1.
        for (int i=0; i<imagePaths.size(); i++) {
            if (imagePaths.get(i).equals(imagePath)) position = i;
        }
        //Set up the view pager
        viewPager = (ViewPager) findViewById(R.id.pager);
        adapter = new Freeapps_ViewPagerAdapter(Freeapps_ImageViewerActivity.this, imagePaths);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(position);
        // Keeps one page on each side of the current one loaded.
        viewPager.setOffscreenPageLimit(1);

        findViewById(R.id.iv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent share = new Intent(Intent.ACTION_SEND);
                // adding attachment
                Uri imgUri = Uri.fromFile(new File(imagePaths.get(
                        viewPager.getCurrentItem())));
                share.setType("image/*");
                share.putExtra(Intent.EXTRA_STREAM, imgUri);
                startActivity(Intent.createChooser(share, "Share image using"));
            }
        });

        findViewById(R.id.iv_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Freeapps_FileListEntry data = new Freeapps_FileListEntry(
                        imagePaths.get(viewPager.getCurrentItem()));
                // getPath() here yields a File, so length() is the file size in bytes and
                // lastModified() is epoch milliseconds wrapped into a Date for the properties
                // dialog.
                data.setSize(data.getPath().length());
                data.setLastModified(new Date(data.getPath().lastModified()));
                Freeapps_FileActionsHelper.showProperties(data, Freeapps_ImageViewerActivity.this);
            }
        });
    }
}
