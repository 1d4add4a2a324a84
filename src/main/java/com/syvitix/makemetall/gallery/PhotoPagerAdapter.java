/*
 * Pages through edited photo files in a ViewPager, one zoomable TouchImageView per page.
 * instantiateItem inflates a page, decodes its file into a bitmap, adds the page to the container
 * and returns the page view itself as its key. isViewFromObject compares views against that key,
 * and destroyItem removes it.
 */
package com.syvitix.makemetall.gallery;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.syvitix.makemetall.R;
import com.syvitix.makemetall.widget.TouchImageView;

import java.io.File;
import java.util.ArrayList;

public class PhotoPagerAdapter extends PagerAdapter {

    private Context context;
    private ArrayList<File> photoFiles;
    LayoutInflater inflater;

    public PhotoPagerAdapter(Context context,  ArrayList<File> photoFiles) {

        this.context = context;
        this.photoFiles = photoFiles;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return this.photoFiles.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key is the page view itself, so a reference check is enough. The cast requires
        // pager_item's root to be a LinearLayout.
        return view == ((LinearLayout) object);
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        View itemView = this.inflater.inflate(R.layout.pager_item, container, false);
        TouchImageView photoImage = (TouchImageView) itemView.findViewById(R.id.iv_my_photos);
        ProgressBar progressBar=(ProgressBar)itemView.findViewById(R.id.progressBar);
        try {
            photoImage.setImageDrawable(null);
            // decodeFile returns null for a file it cannot decode, leaving the page blank.
            photoImage.setImageBitmap(BitmapFactory.decodeFile(photoFiles.get(position).getAbsolutePath()));
        }catch (Exception e){
            e.printStackTrace();
        }

        // The page has to be in the container before it is returned as the key.
        container.addView(itemView);

        return itemView;
    }

    // Removes the page view from the container.
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Same LinearLayout cast as isViewFromObject; it removes exactly the view that
        // instantiateItem added.
        container.removeView((LinearLayout) object);

    }

}
