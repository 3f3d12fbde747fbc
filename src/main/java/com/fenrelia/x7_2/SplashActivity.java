/*
 * Shows a full-screen splash image from the assets on a white background while the QuickSDK splash
 * runs, then opens the permission request activity when the splash stops and finishes itself.
 */
package com.fenrelia.x7_2;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quicksdk.QuickSdkSplashActivity;

import java.io.IOException;
import java.io.InputStream;

public class SplashActivity extends QuickSdkSplashActivity {

    RelativeLayout mRl = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRl = new RelativeLayout(this);
        mRl.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(mRl);
        // A missing or unreadable asset yields null, leaving only the empty layout on the
        // background color.
        Bitmap img = getImageFromAssetsFile(this, "fenrelia/ky_splash.png");
        if (img != null) {
            ImageView imageView = new ImageView(this);
            imageView.setBackground(new BitmapDrawable(img));
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mRl.addView(imageView);
        }


    }

    @Override
    public void onSplashStop() {
        // 进行跳转
        Intent intent = new Intent(SplashActivity.this,
                FenreliaRequestPermissionActivity.class);
        startActivity(intent);
        // Finishing removes the splash from the back stack, so pressing back does not return to
        // it.
        finish();
    }

    /**
     * Returns null when the file cannot be opened or its data cannot be decoded as an image.
     */
    public Bitmap getImageFromAssetsFile(Context context, String fileName) {
        AssetManager am = context.getAssets();
        Bitmap image = null;
        try {
            InputStream is = am.open(fileName);
            image = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return image;
    }

    @Override
    public int getBackgroundColor() {
        // 背景颜色
        return Color.WHITE;
    }
}
