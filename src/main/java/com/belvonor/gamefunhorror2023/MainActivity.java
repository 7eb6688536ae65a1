package com.belvonor.gamefunhorror2023;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {
    Button btn_next;
    ImageView imv_background;
    private Handler handler = new Handler();
    int  countnext = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        try {
            imv_background = findViewById(R.id.imv_background);
            btn_next = findViewById(R.id.btn_next);
            btn_next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    nextBackground();
                }
            });
            showButton();
        } catch (Exception e) {
        }
    }

    private void nextBackground() {
        try {
            countnext++;
            if (countnext == 1) {
                btn_next.setVisibility(View.GONE);
                imv_background.setBackgroundResource(R.drawable.img_2);
                showButton();
            }
            if (countnext == 2) {
                Intent intent = new Intent(MainActivity.this, FeatureActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onBackPressed() {
    }

    private void showButton() {
        try {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    btn_next.setVisibility(View.VISIBLE);
                }
            }, 3000);

        } catch (Exception e) {
        }
    }

}
