/*
 * Shows one of two intro images as a full-screen background, chosen by the string extra "s", and
 * returns result code 2 to its caller when closed by the back key or the close view.
 */
package com.syvitix.makemetall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;

import com.syvitix.makemetall.R;

public class ShowIntroScreenDialogActivity extends AppCompatActivity {
    private RelativeLayout backgroundLayout;

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("MESSAGE", "");
        // Result code 2 with an empty MESSAGE extra; the caller gets the same result however the
        // screen is closed.
        setResult(2, intent);
        finish();
    }

    public void onClickCloseScreen(View view) {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_show_intro_screen_dialog);
        this.backgroundLayout = (RelativeLayout) findViewById(R.id.show_screen_dialog);
        // The launching intent must carry extras containing "s"; any value other than "s1" or "s2"
        // keeps the layout's own background.
        if (getIntent().getExtras().getString("s").equals("s1")) {
            this.backgroundLayout.setBackgroundResource(R.drawable.intro_screen1);
        } else if (getIntent().getExtras().getString("s").equals("s2")) {
            this.backgroundLayout.setBackgroundResource(R.drawable.intro_screen2);
        }
    }
}
