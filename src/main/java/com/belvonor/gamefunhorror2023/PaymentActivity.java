package com.belvonor.gamefunhorror2023;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.PurchaseInfo;
import com.belvonor.gamefunhorror2023.ads.UnityHelpAds;
import com.belvonor.gamefunhorror2023.ina.Config;
import com.belvonor.gamefunhorror2023.ina.ContinueDialog;

public class PaymentActivity extends AppCompatActivity implements View.OnClickListener,
        ContinueDialog.Listener{
    TextView btn_close;
    Button btn_continue,btn_trial;
    ContinueDialog dialogContinue;
    private BillingProcessor bp;
    private boolean readyToPurchase = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            double h = getResources().getDisplayMetrics().heightPixels;

            if(h>2000){
                setContentView(R.layout.activity_intro_inapp);
            }else {
                setContentView(R.layout.activity_intro_inapp1x);
            }
            btn_close = findViewById(R.id.btn_close);
            btn_continue = findViewById(R.id.btn_continue);
            btn_trial = findViewById(R.id.btn_trial);
            btn_close.setPaintFlags(btn_close.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

            btn_close.setOnClickListener(this);
            btn_continue.setOnClickListener(this);
            btn_trial .setOnClickListener(this);

            new CountDownTimer(4000, 1000) {
                public void onTick(long millisUntilFinished) {
                }

                public void onFinish() {
                    btn_close.setVisibility(View.VISIBLE);
                }
            }.start();

            bp = new BillingProcessor(this, "YOUR_PLAY_LICENSE_KEY", Config.MERCHANT_ID, new BillingProcessor.IBillingHandler() {
                @Override
                public void onProductPurchased(String productId, PurchaseInfo details) {
                    Toast.makeText(PaymentActivity.this, "buy success", Toast.LENGTH_SHORT).show();
                    nextActivity();
                }

                @Override
                public void onPurchaseHistoryRestored() {
                }

                @Override
                public void onBillingError(int errorCode, Throwable error) {
                    Toast.makeText(PaymentActivity.this, "buy Error!!!", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onBillingInitialized() {
                    readyToPurchase = true;
                }
            });
        } catch (Exception e) {
        }
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_continue:
                if (!readyToPurchase) {
                    Toast.makeText(this, "Billing not initialized.", Toast.LENGTH_SHORT).show();
                    return;
                }
                bp.purchase(PaymentActivity.this, "iap.projectplatime.1");
                break;
            case R.id.btn_close:
                showDialog();
                break;
            case R.id.btn_trial:
                if (!readyToPurchase) {
                    Toast.makeText(this, "Billing not initialized.", Toast.LENGTH_SHORT).show();
                    return;
                }
                bp.purchase(PaymentActivity.this, "iap.projectplatime.2");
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
    private void nextActivity(){
        try{
            PaymentActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    finish();
                    Intent intent = new Intent(PaymentActivity.this, MainActivity.class);
                    startActivity(intent);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void showDialog() {
        dialogContinue = new ContinueDialog(this);
        dialogContinue.setCanceledOnTouchOutside(false);
        dialogContinue.setListener(this);
        dialogContinue.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialogContinue.getWindow().getAttributes().windowAnimations = android.R.style.Animation_Dialog;
        dialogContinue.show();
    }

    @Override
    public void close() {
        PaymentActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UnityHelpAds.getInstance().
                        showAd(PaymentActivity.this, new UnityHelpAds.AdCalbackListener() {
                            @Override
                            public void onAdClosed() {
                                nextActivity();
                            }
                        });
            }
        });
    }

    @Override
    public void buyM() {
        try{
            if (!readyToPurchase) {
                Toast.makeText(this, "Billing not initialized.", Toast.LENGTH_SHORT).show();
                return;
            }
            bp.purchase(PaymentActivity.this, "iap.projectplatime.2");
        }
        catch (Exception e){}

    }

    @Override
    public void buyY() {
        try{
            if (!readyToPurchase) {
                Toast.makeText(this, "Billing not initialized.", Toast.LENGTH_SHORT).show();
                return;
            }
            bp.purchase(PaymentActivity.this, "iap.projectplatime.3");
        }
        catch(Exception e){}
    }
}
