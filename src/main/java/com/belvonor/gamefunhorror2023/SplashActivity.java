package com.belvonor.gamefunhorror2023;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.PurchaseInfo;
import com.belvonor.gamefunhorror2023.ads.UnityHelpAds;
import com.belvonor.gamefunhorror2023.ina.Config;

public class SplashActivity extends AppCompatActivity {
    ProgressBar progress_loading;
    private int progressStatus = 0;
    private Handler handler = new Handler();
    private BillingProcessor bp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        try {
            bp = new BillingProcessor(this, "YOUR_PLAY_LICENSE_KEY", Config.MERCHANT_ID,
                    new BillingProcessor.IBillingHandler() {
                        @Override
                        public void onBillingInitialized() {
                        }

                        @Override
                        public void onProductPurchased(String productId, PurchaseInfo details) {
                        }

                        @Override
                        public void onPurchaseHistoryRestored() {
                        }

                        @Override
                        public void onBillingError(int errorCode, Throwable error) {
                        }
                    });
            UnityHelpAds.getInstance().init(this);

            progress_loading = findViewById(R.id.progress_loading);
            new Thread(new Runnable() {
                public void run() {
                    while (progressStatus < 100) {
                        progressStatus += 5;
                        // Update the progress bar and move on once it is full
                        handler.post(new Runnable() {
                            public void run() {
                                progress_loading.setProgress(progressStatus);
                                if (progress_loading.getProgress() == 100 && !isDestroyed()) {
                                    if (bp.isPurchased("iap.projectplatime.1") ||
                                            bp.isPurchased("iap.projectplatime.2") ||
                                            bp.isPurchased("iap.projectplatime.3") ) {
                                        finish();
                                        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                        startActivity(intent);
                                    } else {
                                        finish();
                                        Intent intent = new Intent(SplashActivity.this, PaymentActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                        startActivity(intent);
                                    }
                                }
                            }
                        });
                        try {
                            // Sleep for 400 milliseconds.
                            Thread.sleep(400);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }).start();
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (bp != null) {
                bp.release();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onBackPressed() {}
}
