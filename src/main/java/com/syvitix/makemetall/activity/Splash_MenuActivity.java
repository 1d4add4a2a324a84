/*
 * Both buttons share one click handler, which compares the clicked view with each stored button to
 * choose the screen. Back is taken over by the exit confirmation instead of closing the menu.
 */
package com.syvitix.makemetall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.syvitix.makemetall.R;

/**
 * The screen after the splash: start editing (MainActivity) or browse saved photos
 * (MyPhotosActivity). Back asks before leaving.
 */
public class Splash_MenuActivity extends AppCompatActivity implements View.OnClickListener {
    private Button startButton;
    private Button myPhotosButton;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash_menu);
        this.startButton = (Button) findViewById(R.id.btn_start);
        this.myPhotosButton = (Button) findViewById(R.id.btn_my_photos);
        this.startButton.setOnClickListener(this);
        this.myPhotosButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == this.startButton) {
            startActivity(new Intent(this, MainActivity.class));
        } else if (view == this.myPhotosButton) {
            startActivity(new Intent(this, MyPhotosActivity.class));
        }
        // Runs after either branch, and also for a click that matches neither button.
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back on its own never closes this screen; only the
        // dialog can end it.
        new ExitConfirmationDialog(this).show();
    }
}
