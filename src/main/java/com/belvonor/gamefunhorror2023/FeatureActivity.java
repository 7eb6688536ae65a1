package com.belvonor.gamefunhorror2023;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.belvonor.gamefunhorror2023.ads.UnityHelpAds;

public class FeatureActivity extends AppCompatActivity {
    Button btn_download_now;
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feature);

        try {
            btn_download_now = findViewById(R.id.btn_download_now);
            btn_download_now.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FeatureActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            UnityHelpAds.getInstance().
                                    showAd(FeatureActivity.this, new UnityHelpAds.AdCalbackListener() {
                                        @Override
                                        public void onAdClosed() {
                                            Intent intent = new Intent(FeatureActivity.this, DownloadDetail.class);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                            startActivity(intent);
                                        }

                                    });
                        }
                    });

                }
            });

        } catch (Exception e) {
        }
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                btn_download_now.setVisibility(View.VISIBLE);
            }
        }, 4000);
    }
}
