/*
 * Walks the onboarding and exit flow: main screens, phone number, gender, privacy, exit and
 * thank-you. Validation is checked through the latest toast text, and moves through the Intent
 * each tap starts. The thank-you exit is caught through a SecurityManager, so the test can observe
 * the status passed to System.exit without the process ending. setUp resets static ad state and
 * sets the offers url the exit screen opens.
 */
package com.garvador.antutuhobhaimakwanani;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.EditText;
import android.widget.RadioButton;

import java.security.Permission;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {
    @Before
    public void setUp() {
        AppRun.freshProcess();
        // freshProcess does not reset rewardedAdUnitId, so it is set here for the exit screen's
        // game button.
        Jalwa_Splasscreen.rewardedAdUnitId = "https://example.com/offers";
    }

    @Test
    public void mainButtonsShowComingSoonOrOpenTheNextScreen() {
        Jalwa_MainActivity main = AppRun.screen(Jalwa_MainActivity.class);
        main.findViewById(R.id.btn_three).performClick();
        // btn_three does not navigate. It only shows the coming-soon dialog, which ok_dissmiss
        // then closes.
        assertTrue(main.comingSoonDialog.isShowing());
        main.comingSoonDialog.findViewById(R.id.ok_dissmiss).performClick();
        assertFalse(main.comingSoonDialog.isShowing());

        // admobAppId is set before this tap, and btn_eleven must then open Jalwa_MainActivity2.
        Jalwa_Splasscreen.admobAppId = "fb-banner-1";
        assertEquals(Jalwa_MainActivity2.class.getName(), AppRun.tap(main, R.id.btn_eleven).getComponent().getClassName());
        main.onBackPressed();
        assertEquals(Jalwa_ExitActivity.class.getName(), AppRun.nextStarted(main).getComponent().getClassName());
        // Back on the main screen starts the exit screen, and the main screen itself is not
        // finishing.
        assertFalse(main.isFinishing());
    }

    @Test
    public void main2OpensStartPrivacyRateAndShare() {
        Jalwa_MainActivity2 main2 = AppRun.screen(Jalwa_MainActivity2.class);
        assertEquals(Jalwa_PhoneNumberActivity.class.getName(), AppRun.tap(main2, R.id.btn_start).getComponent().getClassName());
        assertEquals(Jalwa_PrivacyActivity.class.getName(), AppRun.tap(main2, R.id.privacybtn).getComponent().getClassName());

        // With no store app set up, the first tap still records the market Uri, since start checks
        // are off by default.
        assertEquals("market://details?id=" + main2.getPackageName(), AppRun.tap(main2, R.id.len_rate).getDataString());
        // Without a store app, Rate opens the store page in the browser.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + main2.getPackageName()));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.android.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(main2.getPackageManager()).addResolveInfoForIntent(web, browser);
        // With activity checks on, an Intent that nothing resolves fails to start. The market link
        // then fails, and Rate falls back to the web page, which the registered browser resolves.
        shadowOf(main2.getApplication()).checkActivities(true);
        assertEquals(web.getDataString(), AppRun.tap(main2, R.id.len_rate).getDataString());
        // Checks are turned off again so the share tap is recorded without needing a resolver.
        shadowOf(main2.getApplication()).checkActivities(false);
        Intent share = AppRun.tap(main2, R.id.len_share);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The shared text ends with the app's store id, so the link points at this package.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + main2.getPackageName()));
    }

    @Test
    public void phoneNumberNeedsTenDigitsOrSkip() {
        Jalwa_PhoneNumberActivity phone = AppRun.screen(Jalwa_PhoneNumberActivity.class);
        phone.findViewById(R.id.tvContinue).performClick();
        // An empty field gives one message and a short number gives another, so both branches are
        // checked.
        assertEquals("Please enter mobile number", ShadowToast.getTextOfLatestToast());
        ((EditText) phone.findViewById(R.id.etNumber)).setText("98765");
        phone.findViewById(R.id.tvContinue).performClick();
        assertEquals("Please enter minimum 10 number", ShadowToast.getTextOfLatestToast());

        ((EditText) phone.findViewById(R.id.etNumber)).setText(" 9876543210 ");
        // Spaces around the ten digits are accepted, and Skip goes to the same gender screen.
        assertEquals(Jalwa_MainActivity4.class.getName(), AppRun.tap(phone, R.id.tvContinue).getComponent().getClassName());
        assertEquals(Jalwa_MainActivity4.class.getName(), AppRun.tap(phone, R.id.tvSkip).getComponent().getClassName());

        AppRun.rareLoadRolls();
        // Even with rare load rolls, a back press on the phone screen shows the loading dialog.
        AppRun.assertTakesTheAd(AppRun.screen(Jalwa_PhoneNumberActivity.class)::onBackPressed);
    }

    @Test
    public void genderMustBePickedBeforeHome() {
        Jalwa_MainActivity4 gender = AppRun.screen(Jalwa_MainActivity4.class);
        gender.findViewById(R.id.submit).performClick();
        // Submitting without a gender shows this toast and starts nothing.
        assertEquals("Please Selected Gender", ShadowToast.getTextOfLatestToast());

        ((RadioButton) gender.findViewById(R.id.radio_female)).setChecked(true);
        assertEquals(Jalwa_HomeActivity.class.getName(), AppRun.tap(gender, R.id.submit).getComponent().getClassName());
    }

    @Test
    public void privacyClosesOnBack() {
        Jalwa_PrivacyActivity privacy = AppRun.screen(Jalwa_PrivacyActivity.class);
        privacy.onBackPressed();
        assertTrue(privacy.isFinishing());
        // The privacy screen closes on back without showing a loading dialog.
        assertEquals(null, ads.AdManager.loadingDialog);
    }

    @Test
    public void exitScreenClosesGoesOnOrOpensAGame() {
        Jalwa_ExitActivity exit = AppRun.screen(Jalwa_ExitActivity.class);
        exit.findViewById(R.id.gamebtn3).performClick();
        Intent tab = AppRun.nextStarted(exit);
        AppRun.assertTab(tab, "https://example.com/offers");
        // The session extra shows the Intent was built as a Custom Tab and not as a plain view
        // Intent.
        assertTrue(tab.hasExtra("android.support.customtabs.extra.SESSION"));

        assertEquals(Jalwa_ThankyouActivity.class.getName(), AppRun.tap(exit, R.id.txtyes).getComponent().getClassName());
        exit.findViewById(R.id.txtno).performClick();
        // No closes the exit screen itself and does not move on.
        assertTrue(exit.isFinishing());
    }

    @Test
    public void thankYouExitEndsTheApp() {
        Jalwa_ThankyouActivity thanks = AppRun.screen(Jalwa_ThankyouActivity.class);
        SecurityManager previous = System.getSecurityManager();
        // checkExit turns System.exit into an exception carrying the status. checkPermission
        // allows everything else, including putting back the previous manager.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission permission) {
            }
        });
        try {
            thanks.findViewById(R.id.TV_Exit).performClick();
            fail("the process did not end");
        } catch (SecurityException expected) {
            assertEquals("exit 0", expected.getMessage());
        } finally {
            // The previous manager is restored even if the click did not exit, so later tests run
            // without this one.
            System.setSecurityManager(previous);
        }
        assertTrue(thanks.isFinishing());

        Intent exitIntent = new Intent().putExtra("EXIT", true);
        // An Intent with EXIT set to true makes the thank-you screen finish during setup.
        assertTrue(Robolectric.buildActivity(Jalwa_ThankyouActivity.class, exitIntent).setup().get().isFinishing());
    }
}
