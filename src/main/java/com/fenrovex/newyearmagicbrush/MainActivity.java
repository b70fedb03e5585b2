/*
 * Home screen wiring: one button opens the creations list, the other opens the in-app web page,
 * and pressing back opens the exit screen instead of simply closing.
 */
package com.fenrovex.newyearmagicbrush;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fenrovex.newyearmagicbrush.activities.ExitActivity;
import com.fenrovex.newyearmagicbrush.activities.MyCreationActivity;
import com.fenrovex.newyearmagicbrush.activities.WebActivity;

/**
 * Home screen. It starts the ad config fetch that the exit screen reads later.
 */
public class MainActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.btnMyCreation).setOnClickListener(this);
        findViewById(R.id.btnPrivacyPolicy).setOnClickListener(this);
        // Runs on every onCreate, so a screen rebuilt after a rotation starts the fetch again.
        ExitActivity.refreshAdConfig();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnMyCreation:
                startActivity(new Intent(this, MyCreationActivity.class));
                break;
            case R.id.btnPrivacyPolicy:
                startActivity(new Intent(this, WebActivity.class));
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Finishing after starting the exit screen takes home off the back stack, so back from the
        // exit screen does not come back here.
        startActivity(new Intent(this, ExitActivity.class));
        finish();
    }
}
