/*
 * Holds the views of one app-promotion row: an image, a progress bar, an app-name label and the
 * enclosing layout. All four are looked up once when the holder is built, and the holder also
 * keeps the adapter that created it.
 */
package com.syvitix.makemetall.gallery;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syvitix.makemetall.R;

public class AdViewHolder extends RecyclerView.ViewHolder {
    ProgressBar progressBar;
    ImageView adImage;
    TextView appName;
    LinearLayout mainLayout;
    /**
     * The adapter that inflated this row, so code handling the row can reach its state.
     */
    final AdAdapter owner;


    public AdViewHolder(AdAdapter adAdapter,View itemView) {
        super(itemView);
        owner = adAdapter;

        adImage=(ImageView)itemView.findViewById(R.id.iv_ad_image);
        progressBar=(ProgressBar)itemView.findViewById(R.id.progressBar);
        appName=(TextView) itemView.findViewById(R.id.tv_app_name);
        mainLayout=(LinearLayout)itemView.findViewById(R.id.sfl_main);


    }
}
