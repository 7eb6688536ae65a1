package com.belvonor.gamefunhorror2023;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.PurchaseInfo;
import com.belvonor.gamefunhorror2023.ads.UnityHelpAds;
import com.belvonor.gamefunhorror2023.ina.Config;

import java.util.Random;

public class DownloadDetail extends AppCompatActivity {
    Button btn_download_detail;
    String url = "https://gamedva.com/poppy-playtime-chapter-2";
    private BillingProcessor bp;
    private boolean readyToPurchase = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_detail);
        try {
            bp = new BillingProcessor(this, "YOUR_PLAY_LICENSE_KEY", Config.MERCHANT_ID,
                    new BillingProcessor.IBillingHandler() {
                        @Override
                        public void onBillingInitialized() {
                            readyToPurchase = true;
                        }

                        @Override
                        public void onProductPurchased(String productId, PurchaseInfo details) {
                            Toast.makeText(DownloadDetail.this, "buy success", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                        }

                        @Override
                        public void onPurchaseHistoryRestored() {
                        }

                        @Override
                        public void onBillingError(int errorCode, Throwable error) {
                            Toast.makeText(DownloadDetail.this, "buy Error!!!", Toast.LENGTH_SHORT).show();
                        }
                    });
            btn_download_detail = findViewById(R.id.btn_download_detail);
            btn_download_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (bp.isPurchased("iap.projectplatime.1") ||
                            bp.isPurchased("iap.projectplatime.2") ||
                            bp.isPurchased("iap.projectplatime.3")) {
                        UnityHelpAds.getInstance().
                                showAd(DownloadDetail.this, new UnityHelpAds.AdCalbackListener() {
                                    @Override
                                    public void onAdClosed() {
                                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                        startActivity(intent);
                                    }

                                });
                    } else {
                        Random rand = new Random();
                        if (rand.nextBoolean()) {
                            if (!readyToPurchase) {
                                Toast.makeText(DownloadDetail.this, "Billing not initialized.", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            bp.purchase(DownloadDetail.this, "iap.projectplatime.2");
                        } else {
                            if (!readyToPurchase) {
                                Toast.makeText(DownloadDetail.this, "Billing not initialized.", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            bp.purchase(DownloadDetail.this, "iap.projectplatime.3");
                        }
                    }
                }
            });

        } catch (Exception e) {
        }
    }

    @Override
    public void onBackPressed() {}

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
}
