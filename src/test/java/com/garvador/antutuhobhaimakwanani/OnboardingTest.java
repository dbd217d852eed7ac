package com.garvador.antutuhobhaimakwanani;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Intent;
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
        Jalwa_Splasscreen.rewardedAdUnitId = "https://example.com/offers";
    }

    private static <T extends Activity> T screen(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    private static String tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return AppRun.nextStarted(activity).getComponent().getClassName();
    }

    @Test
    public void mainButtonsShowComingSoonOrOpenTheNextScreen() {
        Jalwa_MainActivity main = screen(Jalwa_MainActivity.class);
        main.findViewById(R.id.btn_three).performClick();
        assertTrue(main.comingSoonDialog.isShowing());
        main.comingSoonDialog.findViewById(R.id.ok_dissmiss).performClick();
        assertFalse(main.comingSoonDialog.isShowing());

        Jalwa_Splasscreen.admobAppId = "fb-banner-1";
        assertEquals(Jalwa_MainActivity2.class.getName(), tap(main, R.id.btn_eleven));
        main.onBackPressed();
        assertEquals(Jalwa_ExitActivity.class.getName(), AppRun.nextStarted(main).getComponent().getClassName());
        assertFalse(main.isFinishing());
    }

    @Test
    public void main2OpensStartPrivacyRateAndShare() {
        Jalwa_MainActivity2 main2 = screen(Jalwa_MainActivity2.class);
        assertEquals(Jalwa_PhoneNumberActivity.class.getName(), tap(main2, R.id.btn_start));
        assertEquals(Jalwa_PrivacyActivity.class.getName(), tap(main2, R.id.privacybtn));

        main2.findViewById(R.id.len_rate).performClick();
        assertEquals("market://details?id=" + main2.getPackageName(), AppRun.nextStarted(main2).getDataString());
        main2.findViewById(R.id.len_share).performClick();
        Intent share = AppRun.nextStarted(main2);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
    }

    @Test
    public void phoneNumberNeedsTenDigitsOrSkip() {
        Jalwa_PhoneNumberActivity phone = screen(Jalwa_PhoneNumberActivity.class);
        phone.findViewById(R.id.tvContinue).performClick();
        assertEquals("Please enter mobile number", ShadowToast.getTextOfLatestToast());
        ((EditText) phone.findViewById(R.id.etNumber)).setText("98765");
        phone.findViewById(R.id.tvContinue).performClick();
        assertEquals("Please enter minimum 10 number", ShadowToast.getTextOfLatestToast());

        ((EditText) phone.findViewById(R.id.etNumber)).setText(" 9876543210 ");
        assertEquals(Jalwa_MainActivity4.class.getName(), tap(phone, R.id.tvContinue));
        assertEquals(Jalwa_MainActivity4.class.getName(), tap(phone, R.id.tvSkip));
    }

    @Test
    public void genderMustBePickedBeforeHome() {
        Jalwa_MainActivity4 gender = screen(Jalwa_MainActivity4.class);
        gender.findViewById(R.id.submit).performClick();
        assertEquals("Please Selected Gender", ShadowToast.getTextOfLatestToast());

        ((RadioButton) gender.findViewById(R.id.radio_female)).setChecked(true);
        assertEquals(Jalwa_HomeActivity.class.getName(), tap(gender, R.id.submit));
    }

    @Test
    public void privacyClosesOnBack() {
        Jalwa_PrivacyActivity privacy = screen(Jalwa_PrivacyActivity.class);
        privacy.onBackPressed();
        assertTrue(privacy.isFinishing());
        assertEquals(null, ads.AdManager.loadingDialog);
    }

    @Test
    public void exitScreenClosesGoesOnOrOpensAGame() {
        Jalwa_ExitActivity exit = screen(Jalwa_ExitActivity.class);
        exit.findViewById(R.id.gamebtn3).performClick();
        Intent tab = AppRun.nextStarted(exit);
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals("https://example.com/offers", tab.getDataString());
        assertEquals("com.android.chrome", tab.getPackage());
        assertTrue(tab.hasExtra("android.support.customtabs.extra.SESSION"));

        assertEquals(Jalwa_ThankyouActivity.class.getName(), tap(exit, R.id.txtyes));
        exit.findViewById(R.id.txtno).performClick();
        assertTrue(exit.isFinishing());
    }

    @Test
    public void thankYouExitEndsTheApp() {
        Jalwa_ThankyouActivity thanks = screen(Jalwa_ThankyouActivity.class);
        SecurityManager previous = System.getSecurityManager();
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
            System.setSecurityManager(previous);
        }
        assertTrue(thanks.isFinishing());

        Intent exitIntent = new Intent().putExtra("EXIT", true);
        assertTrue(Robolectric.buildActivity(Jalwa_ThankyouActivity.class, exitIntent).setup().get().isFinishing());
    }
}
