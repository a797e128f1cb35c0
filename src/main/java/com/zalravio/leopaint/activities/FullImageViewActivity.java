/*
 * Shows one image, loaded by Picasso from the "url" intent extra, in a zoomable PhotoView that
 * ButterKnife binds. Each time the screen resumes it checks connectivity and closes with a toast
 * if there is none.
 */
package com.zalravio.leopaint.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.chrisbanes.photoview.PhotoView;
import com.squareup.picasso.Picasso;
import com.zalravio.leopaint.R;
import com.zalravio.leopaint.appUtils.AppUtils;
import com.zalravio.leopaint.appUtils.SessionManager;

public class FullImageViewActivity extends AppCompatActivity {

    @BindView(R.id.photo_view)
    PhotoView photo_view;
    SessionManager sessionManager ;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullimageview);
        // Binding must follow setContentView because views are looked up in the inflated layout;
        // photo_view stays null before it.
        ButterKnife.bind(this);
        sessionManager = new SessionManager(this);
        String url  = getIntent().getStringExtra("url");
        Picasso.with(this).load(url).into(photo_view);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs right after onCreate, so a missing connection closes the screen even while the
        // image load is starting.
        if (!AppUtils.isInternetAvailable(FullImageViewActivity.this))
        {
            AppUtils.showToast(FullImageViewActivity.this,getResources().getString(R.string.pleaseCheckIntenetconection),true);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
