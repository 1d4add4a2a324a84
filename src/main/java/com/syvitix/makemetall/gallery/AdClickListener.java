/*
 * Click handler that opens the tapped ad's app link with an ACTION_VIEW intent, letting the system
 * choose the app that handles that URI. The position is fixed when the row is bound.
 */
package com.syvitix.makemetall.gallery;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class AdClickListener implements View.OnClickListener {

    final AdAdapter adapter;
    final int position;

    AdClickListener(AdAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(adapter.items.get(position).getAppLink()));
        adapter.context.startActivity(intent);
    }
}
