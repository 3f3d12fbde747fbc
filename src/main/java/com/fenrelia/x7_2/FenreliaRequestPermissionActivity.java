/*
 * Launch step before the game screen. If READ_PHONE_STATE is already granted it opens
 * FenreliaActivity at once; otherwise it asks for the permission and opens the game screen after
 * any answer. It then finishes, so back does not return here.
 */
package com.fenrelia.x7_2;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Asks for READ_PHONE_STATE, which the login needs for the device id; whatever the answer, the
 * game screen follows.
 */
public class FenreliaRequestPermissionActivity extends Activity {
    private static final int REQUEST_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            startGame();
        } else {
            requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults is not checked: after a denial the game still starts, and
        // KYPlatform.Info.getImei then answers empty text.
        startGame();
    }

    private void startGame() {
        startActivity(new Intent(this, FenreliaActivity.class));
        finish();
    }
}
