/*
 * Robolectric tests that drive the app's screens by clicks and by running the main looper, with
 * billing and ads served by the stubs, which answer through posted main-looper tasks. TestStore
 * decides what the stub store owns and whether it takes payment, and tearDown clears that after
 * each test because those statics persist. Tests that need an ad shown call initAds first, since
 * showAd shows only after a load has been answered.
 */
package com.belvonor.gamefunhorror2023;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.anjlab.android.iab.v3.TestStore;
import com.belvonor.gamefunhorror2023.ads.UnityHelpAds;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    @After
    public void tearDown() {
        TestStore.reset();
    }

    /**
     * Runs every main-looper task falling due within the next millis of simulated time; idleFor(0)
     * only drains tasks already due, which is how the stubs' posted answers get delivered.
     */
    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static <T extends Activity> T start(Class<T> screen) {
        T activity = Robolectric.buildActivity(screen).setup().get();
        idleFor(0);
        return activity;
    }

    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertOpened(Class<?> screen, Activity activity) {
        assertEquals(screen.getName(), next(activity).getComponent().getClassName());
    }

    private static void assertToast(String text) {
        idleFor(0);
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /**
     * The stub posts onInitializationComplete, whose loadAd posts the load answer; one idleFor(0)
     * runs both, as newly posted due tasks run too, leaving adLoaded true.
     */
    private static void initAds() {
        UnityHelpAds.getInstance().init(RuntimeEnvironment.getApplication());
        idleFor(0);
    }

    /** Starts the manifest's launcher as Android does and runs it until it opens the next screen. */
    private static Intent launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Reads the launcher from the manifest instead of naming a class, so the test follows what
        // Android would start and then checks it is SplashActivity.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity launcher = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        assertTrue(launcher instanceof SplashActivity);
        // Polls every 50 ms of real time, draining due looper tasks each round, for at most 20
        // wall-clock seconds; if the splash never finishes, the asserts below fail.
        long deadline = System.currentTimeMillis() + 20000;
        while (!launcher.isFinishing() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            idleFor(0);
        }
        assertEquals(100, ((ProgressBar) launcher.findViewById(R.id.progress_loading)).getProgress());
        assertTrue(launcher.isFinishing());
        Intent next = next(launcher);
        System.out.println("Started " + intent.getComponent().getShortClassName()
                + " from the launcher; it opened " + next.getComponent().getShortClassName());
        return next;
    }

    @Test
    public void launcherOpensPaymentWhenUnpaid() throws Exception {
        assertEquals(PaymentActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void launcherOpensMainWhenOwned() throws Exception {
        TestStore.own("iap.projectplatime.3");
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void paymentFailsUnpaidAndOpensMainOncePaid() {
        // Unpaid, the stub answers onBillingError, so the screen shows the error and stays; after
        // pay(), the trial purchase records iap.projectplatime.2 and the screen finishes into
        // MainActivity.
        PaymentActivity activity = start(PaymentActivity.class);
        activity.findViewById(R.id.btn_continue).performClick();
        assertToast("buy Error!!!");
        assertFalse(activity.isFinishing());

        TestStore.pay();
        activity.findViewById(R.id.btn_trial).performClick();
        assertToast("buy success");
        assertTrue(TestStore.owns("iap.projectplatime.2"));
        assertTrue(activity.isFinishing());
        assertOpened(MainActivity.class, activity);
    }

    @Test
    public void buyBeforeBillingIsInitialisedIsRefused() {
        // Only built, not set up, so the click can be queued before onCreate constructs the
        // billing whose answer it must precede.
        final ActivityController<PaymentActivity> controller = Robolectric.buildActivity(PaymentActivity.class);
        // queued before billing's own answer, so the click comes while it is still connecting
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                controller.get().findViewById(R.id.btn_continue).performClick();
            }
        });
        controller.setup();
        assertToast("Billing not initialized.");
    }

    @Test
    public void screensOver2000PixelsHighGetTheFullSizeLayout() {
        // the text is 18sp in activity_intro_inapp1x and 24sp in activity_intro_inapp
        assertEquals(18f, ((TextView) start(PaymentActivity.class).findViewById(R.id.btn_close)).getTextSize(), 0.1f);
        // w411dp-h891dp at xxhdpi, density 3, is 2673 pixels high, over 2000, so the full-size
        // layout applies: 24sp times 3 is 72 px, where the default mdpi start gave 18sp as 18 px.
        RuntimeEnvironment.setQualifiers("w411dp-h891dp-xxhdpi");
        assertEquals(72f, ((TextView) start(PaymentActivity.class).findViewById(R.id.btn_close)).getTextSize(), 0.1f);
    }

    private static Dialog openContinueDialog(PaymentActivity activity) {
        View close = activity.findViewById(R.id.btn_close);
        assertEquals(View.INVISIBLE, close.getVisibility());
        // performClick fires whatever the view's visibility, so the invisibility check only pins
        // the starting state; the 4000 ms idle runs the screen's delayed tasks due by then before
        // the click.
        idleFor(4000);
        close.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());
        return dialog;
    }

    @Test
    public void continueDialogCloseOpensMainOnceTheAdCloses() {
        initAds();
        PaymentActivity activity = start(PaymentActivity.class);
        openContinueDialog(activity).findViewById(R.id.btn_dialog_close).performClick();
        // With an ad loaded, showAd shows instead of calling onAdClosed at once, so nothing starts
        // until the idle runs the stub's posted completion and onAdClosed opens MainActivity.
        assertNull(next(activity));
        idleFor(0);
        assertOpened(MainActivity.class, activity);
    }

    @Test
    public void continueDialogBuysMonthlyAndYearlyPlans() {
        TestStore.pay();
        Dialog dialog = openContinueDialog(start(PaymentActivity.class));
        // pay() lets purchases succeed; each idle runs the stub's posted purchase, so month adds
        // only iap.projectplatime.2 and year then adds iap.projectplatime.3.
        dialog.findViewById(R.id.btn_buy_month).performClick();
        idleFor(0);
        assertTrue(TestStore.owns("iap.projectplatime.2"));
        assertFalse(TestStore.owns("iap.projectplatime.3"));
        dialog.findViewById(R.id.btn_buy_year).performClick();
        idleFor(0);
        assertTrue(TestStore.owns("iap.projectplatime.3"));
    }

    @Test
    public void nextButtonChangesBackgroundThenOpensFeature() {
        // The next button appears 3000 ms after start and again 3000 ms after the first click,
        // which also swaps the background to img_2; the second click opens FeatureActivity.
        MainActivity activity = start(MainActivity.class);
        View next = activity.findViewById(R.id.btn_next);
        assertEquals(View.GONE, next.getVisibility());
        idleFor(3000);
        assertEquals(View.VISIBLE, next.getVisibility());

        next.performClick();
        assertEquals(View.GONE, next.getVisibility());
        ImageView background = activity.findViewById(R.id.imv_background);
        assertEquals(R.drawable.img_2, shadowOf(background.getBackground()).getCreatedFromResId());
        idleFor(3000);
        assertEquals(View.VISIBLE, next.getVisibility());

        next.performClick();
        assertOpened(FeatureActivity.class, activity);
    }

    @Test
    public void downloadNowOpensDownloadDetailOnceTheAdCloses() {
        initAds();
        FeatureActivity activity = start(FeatureActivity.class);
        View downloadNow = activity.findViewById(R.id.btn_download_now);
        // 3900 ms and then 100 more pin the button's appearance to exactly 4000 ms after start.
        idleFor(3900);
        assertEquals(View.GONE, downloadNow.getVisibility());
        idleFor(100);
        assertEquals(View.VISIBLE, downloadNow.getVisibility());

        downloadNow.performClick();
        // The click waits for the ad, so DownloadDetail starts only when the idle runs the stub's
        // posted show completion.
        assertNull(next(activity));
        idleFor(0);
        assertOpened(DownloadDetail.class, activity);
    }

    private static void assertPageOpened(DownloadDetail activity) {
        Intent page = next(activity);
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(activity.url, page.getDataString());
    }

    @Test
    public void downloadFailsUnpaidAndOpensThePageOncePaid() {
        DownloadDetail activity = start(DownloadDetail.class);
        activity.findViewById(R.id.btn_download_detail).performClick();
        assertToast("buy Error!!!");

        TestStore.pay();
        activity.findViewById(R.id.btn_download_detail).performClick();
        assertToast("buy success");
        assertTrue(TestStore.owns("iap.projectplatime.2") || TestStore.owns("iap.projectplatime.3"));
        assertPageOpened(activity);
    }

    @Test
    public void ownedDownloadOpensThePageOnceTheAdCloses() {
        // Owning iap.projectplatime.1 lets the click skip buying and go to the ad, so the page
        // opens only after the idle delivers the ad's completion.
        TestStore.own("iap.projectplatime.1");
        initAds();
        DownloadDetail activity = start(DownloadDetail.class);
        activity.findViewById(R.id.btn_download_detail).performClick();
        assertNull(next(activity));
        idleFor(0);
        assertPageOpened(activity);
    }

    @Test
    public void everyScreenIgnoresBack() {
        for (Class<? extends Activity> screen : new Class[] {
                PaymentActivity.class, MainActivity.class, FeatureActivity.class, DownloadDetail.class}) {
            Activity activity = start(screen);
            activity.onBackPressed();
            assertFalse(screen.getSimpleName(), activity.isFinishing());
        }
    }
}
