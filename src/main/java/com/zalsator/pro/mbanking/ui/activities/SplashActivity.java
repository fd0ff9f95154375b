package com.zalsator.pro.mbanking.ui.activities;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.nekolaboratory.EmulatorDetector;
import com.zalsator.pro.mbanking.R;
import com.zalsator.pro.mbanking.uitils.DeviceUtil;

/**
 * Entry screen. Rooted devices and emulators get a blocking dialog that closes the app. Otherwise
 * a 2 second progress animation runs and then WelcomeActivity opens.
 */
public class SplashActivity extends AppCompatActivity {
    private static final String TAG = SplashActivity.class.getSimpleName();
    private ProgressBar progressBar;
    private SweetAlertDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_splash);

        progressBar = findViewById(R.id.progressBar);
        //Initialize Progress Dialog
        progressDialog = new SweetAlertDialog(this,
                SweetAlertDialog.WARNING_TYPE);
        //Set Cancelable false for progress dialog
        progressDialog.setCancelable(false);

        //Get the installer package name
        String installer = getPackageManager().getInstallerPackageName(this.getPackageName());

        //Check if the device is rooted
        if(DeviceUtil.isDeviceRooted() || DeviceUtil.isRooted(this)) { //Failed

            //Change Progress Dialog Title
            progressDialog.setTitleText(getResources().getString(R.string.sorry))
                    //Change Progress Dialog Message
                    .setContentText(getResources().getString(R.string.rooted_devices_des))
                    //Hide Cancel Button
                    .showCancelButton(false)
                    // Set Cancel Listener
                    .setCancelClickListener(null)
                    //Set Confirm Listener
                    .setConfirmClickListener((sweetAlertDialog) -> {
                        //Dismiss The Dialog
                        progressDialog.dismiss();
                        // The dialog cannot be cancelled and has no cancel button, so confirming
                        // is the only way out. finishAffinity closes the task's activities, and
                        // System.exit(0) ends the process so nothing keeps running.
                        finishAffinity();
                        finish();
                        System.exit(0);
                    });
            //show Progress Dialog
            progressDialog.show();
        }
        else if(EmulatorDetector.isEmulator(this))
        {
            //Change Progress Dialog Title
            progressDialog.setTitleText(getResources().getString(R.string.sorry))
                    //Change Progress Dialog Message
                    .setContentText(getResources().getString(R.string.emulators_des))
                    //Hide Cancel Button
                    .showCancelButton(false)
                    // Set Cancel Listener
                    .setCancelClickListener(null)
                    //Set Confirm Listener
                    .setConfirmClickListener((sweetAlertDialog) -> {
                        //Dismiss The Dialog
                        progressDialog.dismiss();
                        finishAffinity();
                        finish();
                        System.exit(0);
                    });
            //show Progress Dialog
            progressDialog.show();
        }
        else { //Passed

            //Create Object Animator
            ObjectAnimator animation = ObjectAnimator.ofInt (progressBar, "progress", 0, 100);
            //Add Animation duration to progress bar

            animation.setDuration (2000);
            animation.setInterpolator (new DecelerateInterpolator());
            //Add animation Listener
            animation.addListener (new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                // Android also calls onAnimationEnd after a cancel, so WelcomeActivity opens in
                // either case.
                @Override
                public void onAnimationEnd(Animator animator) {
                    //Create new intent and start your application
                    loginUser();
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            //Start Animation
            animation.start ();
        }

    }
    private void loginUser()
    {
        Intent intent = new Intent(SplashActivity.this, WelcomeActivity.class);
        startActivity(intent);
        // Finishing keeps the back button in WelcomeActivity from returning to the splash screen.
        finish();

    }
}
