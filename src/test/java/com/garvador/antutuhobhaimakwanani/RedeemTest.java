/*
 * Robolectric tests for the points economy: rating, the redeem gate, the redeem progress screen,
 * the payment-done screen, referral codes and invites, all against one EarnMoneyPrefs store. setUp
 * seeds 1000 points and the referral code RS20JC20, so every expected balance is 1000 plus or
 * minus a known award or cost. Each test drives views by performClick and reads the outcome from
 * prefs, toasts, dialogs or the next started intent. One test forces banner rolls and waits for
 * the static interstitial to load on two screens.
 */
package com.garvador.antutuhobhaimakwanani;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ads.EarnMoneyPrefs;

@RunWith(RobolectricTestRunner.class)
public class RedeemTest {
    private EarnMoneyPrefs prefs;

    @Before
    public void setUp() {
        AppRun.freshProcess();
        // AppRun.points returns the prefs already holding 1000 points; the tests below compute
        // their expected balances from that start.
        prefs = AppRun.points(1000);
        // Only this exact code is accepted later; one changed character is rejected.
        prefs.putString("referral_code", "RS20JC20");
    }

    @Test
    public void rateGivesFiveHundredOnce() {
        Jalwa_DailyTest_Activity test = AppRun.screen(Jalwa_DailyTest_Activity.class, new Intent());
        test.findViewById(R.id.btn_rate).performClick();
        // Rating opens a VIEW intent and credits 500 the first time: 1000 becomes 1500.
        assertEquals(Intent.ACTION_VIEW, AppRun.nextStarted(test).getAction());
        assertEquals(1500, (int) prefs.getInt("points"));
        test.findViewById(R.id.btn_rate).performClick();
        // A second tap only raises this toast; the balance stays at 1500, so the bonus is paid
        // once.
        assertEquals("You are all ready to give to 5-star rate.", ShadowToast.getTextOfLatestToast());
        assertEquals(1500, (int) prefs.getInt("points"));
    }

    @Test
    public void countsOfOneAlwaysTakeTheAdAfterBannerRolls() {
        AppRun.rareBannerRolls();
        Jalwa_DailyTest_Activity test = AppRun.screen(Jalwa_DailyTest_Activity.class);
        // The interstitial loads in the background, so the test waits for it instead of checking
        // at once.
        assertTrue(AppRun.runUntil(() -> Jalwa_Splasscreen.admobInterstitial != null));
        AppRun.assertTakesTheAd(test::onBackPressed);

        // Clearing the static ad lets the next wait show that the referral screen starts its own
        // load.
        Jalwa_Splasscreen.admobInterstitial = null;
        AppRun.screen(Jalwa_ReferralCode_Activity.class);
        assertTrue(AppRun.runUntil(() -> Jalwa_Splasscreen.admobInterstitial != null));
    }

    @Test
    public void redeemNeedsEnoughPointsForACard() {
        Jalwa_Redeem_Activity redeem = AppRun.screen(Jalwa_Redeem_Activity.class, new Intent().putExtra("is_from_home", true));
        redeem.findViewById(R.id.cv_135_pp).performClick();
        assertTrue(redeem.sorryDialog.isShowing());
        // The 200 card costs 80000 coins; with 1000 held the dialog asks for 80000 - 1000 = 79000
        // more.
        assertEquals("You Need More 79000 Coins For 200",
                ((TextView) redeem.sorryDialog.findViewById(R.id.atv_sorry_title)).getText().toString());
        redeem.sorryDialog.findViewById(R.id.btn_ok).performClick();

        // putInt takes the value first and the key second.
        prefs.putInt(80000, "points");
        // A different card of the same 200 value now passes the gate and hands the amount on as
        // the money extra.
        redeem.findViewById(R.id.cv_135_pt).performClick();
        Intent process = AppRun.nextStarted(redeem);
        assertEquals(Jalwa_RedeemProcess_Activity.class.getName(), process.getComponent().getClassName());
        assertEquals(200, process.getIntExtra("money", 0));

        AppRun.assertOneTimerOverResumes(Jalwa_Redeem_Activity.class);
    }

    @Test
    public void processChecksToHundredThenDeductsAndPays() {
        // Ads are on, but no interstitial has loaded.
        Jalwa_Splasscreen.adsEnabled = true;
        // With money 100 the process deducts 50000, so 60000 must end at 10000.
        prefs.putInt(60000, "points");
        Jalwa_RedeemProcess_Activity process = AppRun.screen(Jalwa_RedeemProcess_Activity.class, new Intent().putExtra("money", 100));
        // The pay button stays hidden until the progress completes.
        assertEquals(View.GONE, process.moneyButton.getVisibility());
        // The progress runs on its own thread: 5 a second up to 100.
        assertTrue(AppRun.runUntil(() -> process.moneyButton.getVisibility() == View.VISIBLE, 25));
        assertEquals(100, process.progress);
        for (CheckBox check : new CheckBox[] {process.checkBox1, process.checkBox2,
                process.checkBox3, process.checkBox4, process.checkBox5}) {
            // Completion sets all five checkboxes to the check drawable, read back through the
            // resource id the drawable was made from.
            assertEquals(R.drawable.check, shadowOf(check.getButtonDrawable()).getCreatedFromResId());
        }
        process.moneyButton.performClick();
        // 60000 - 50000 = 10000 after paying out 100.
        assertEquals(10000, (int) prefs.getInt("points"));
        assertEquals(Jalwa_PaymentDone_Activity.class.getName(), AppRun.nextStarted(process).getComponent().getClassName());

        Jalwa_RedeemProcess_Activity leaving = AppRun.screen(Jalwa_RedeemProcess_Activity.class, new Intent().putExtra("money", 100));
        // Back on this screen finishes it directly, with no interstitial loaded to run first.
        leaving.onBackPressed();
        assertTrue(leaving.isFinishing());
    }

    @Test
    public void paymentDoneGoesBackForMore() {
        Jalwa_PaymentDone_Activity done = AppRun.screen(Jalwa_PaymentDone_Activity.class, new Intent());
        // Rate Us opens the store page for this app's own package name.
        assertEquals("market://details?id=" + done.getPackageName(), AppRun.tap(done, R.id.btn_rate_us).getDataString());
        done.findViewById(R.id.btn_win_more_money).performClick();
        assertTrue(done.isFinishing());
    }

    @Test
    public void referralCodeGivesFiveHundredOnce() {
        Jalwa_ReferralCode_Activity referral = AppRun.screen(Jalwa_ReferralCode_Activity.class, new Intent());
        referral.findViewById(R.id.btn_reedem_now).performClick();
        // Redeeming before any code is entered only raises a toast.
        assertEquals("Please Enter Referral Code.", ShadowToast.getTextOfLatestToast());

        referral.referralCodeText.performClick();
        EditText code = referral.enterCodeDialog.findViewById(R.id.et_enter_email);
        // RS20JC21 differs from the stored code in its last digit and is turned away.
        code.setText("RS20JC21");
        referral.enterCodeDialog.findViewById(R.id.btn_ok).performClick();
        assertEquals("Please Enter Correct Referral Code.", ShadowToast.getTextOfLatestToast());
        code.setText("RS20JC20");
        referral.enterCodeDialog.findViewById(R.id.btn_ok).performClick();
        // An accepted code is copied into the text view that Redeem Now reads.
        assertEquals("RS20JC20", referral.referralCodeText.getText().toString());

        referral.findViewById(R.id.btn_reedem_now).performClick();
        assertEquals("You Won 500 Points",
                ((TextView) referral.pointsDialog.findViewById(R.id.atv_point_value)).getText().toString());
        referral.pointsDialog.findViewById(R.id.btn_get_points).performClick();
        // Claiming from the dialog adds 500: 1000 becomes 1500.
        assertEquals(1500, (int) prefs.getInt("points"));

        referral.findViewById(R.id.btn_reedem_now).performClick();
        // The code can be used once; a second redeem leaves 1500 untouched.
        assertEquals("You Already Used Referral Code", ShadowToast.getTextOfLatestToast());
        assertEquals(1500, (int) prefs.getInt("points"));
    }

    @Test
    public void inviteSharesAndCopiesTheCode() {
        Jalwa_Invite_Activity invite = AppRun.screen(Jalwa_Invite_Activity.class, new Intent());
        invite.findViewById(R.id.btn_invite_friends).performClick();
        Intent chooser = AppRun.nextStarted(invite);
        // The share intent is wrapped in a chooser, so the text is found inside its EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Enter Referral Code : RS20JC20"));

        invite.findViewById(R.id.iv_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts the bare stored code on the clipboard as its first item.
        assertEquals("RS20JC20", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied Successfully!!.", ShadowToast.getTextOfLatestToast());
    }
}
