/*
 * Runs the launch screen. onCreate hides the navigation bar, starts a network check and then fills
 * the static games list. When online, the check queues a Volley request with splash load and error
 * listeners. When offline, it shows a retry dialog. Leaving the screen goes through
 * openMainWhenReady, which opens Jalwa_MainActivity at once, after a fixed delay, or after
 * polling, depending on adLoaded and adNetwork. loadInterstitialAd forces adNetwork to admob and
 * loads an interstitial, and its AdLoadCallback calls openMainWhenReady once, guarded by
 * navigationStarted. Most state is public static, so other screens share the ad settings, the
 * games list and the navigation flags.
 */
package com.garvador.antutuhobhaimakwanani;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import androidx.appcompat.app.AppCompatActivity;

import ads.AdManager;
import ads.AppInfo;
import ads.PackageNameRequest;
import ads.SplashErrorListener;
import ads.SplashLoadListener;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;

/**
 * Every field but adCallback is static, so values outlive this activity and are shared with every
 * other class in the process. onCreate resets none of the flags, so a second launch in the same
 * process begins with whatever the previous one left in adLoaded, navigationStarted and
 * mainStarted.
 */
public class Jalwa_Splasscreen extends AppCompatActivity {
    /**
     * These ad and link settings start as empty strings, and no method in this class assigns them.
     * Of this group, this class reads adUnitId in loadInterstitialAd, redirectUrl in
     * openMainWhenReady and adNetwork in openMainWhenReady.
     */
    public static String admobAppId = "";

    public static String fbBannerId = "";
    public static String fbInterstitialId = "";
    public static String admobBannerId = "";
    public static String admobInterstitialId = "";
    public static String bannerAdUnitId = "";
    public static String nativeAdUnitId = "";
    /**
     * adUnitId is passed straight to the interstitial load, so it must hold a unit id before
     * loadInterstitialAd runs. If it is still the initial empty string, the load callback gets the
     * failure path.
     */
    public static String adUnitId = "";
    /**
     * redirectUrl picks how the admob branch leaves the splash. It must not be null there, because
     * equals is called on it as a receiver, and a null value would throw inside the posted
     * Runnable.
     */
    public static String redirectUrl = "";
    /**
     * adNetwork selects the branch of openMainWhenReady: "fb" or "admob", compared
     * case-sensitively. loadInterstitialAd overwrites it with "admob". With adLoaded true and any
     * other value, including the initial empty string, openMainWhenReady does nothing and the
     * splash stays open.
     */
    public static String adNetwork = "";
    public static String rewardedAdUnitId = "";
    public static String QuizeWeb = "";
    /**
     * These counters start at zero and this class never changes or reads them. They are public
     * static so other classes can keep running totals across screens.
     */
    public static int adIntervalCount = 0;
    public static int clickCount = 0;
    public static int retryCount = 0;
    public static int pendingAdCount = 0;
    public static int loadAttempts = 0;


    /**
     * Starts false. This class neither reads nor writes it.
     */
    public static boolean adsEnabled = false;

    /**
     * Read here only through isAdLoaded in the fb branch of openMainWhenReady, and never assigned
     * by this class. It must therefore be set before openMainWhenReady runs with adNetwork "fb"
     * and adLoaded true.
     */
    public static InterstitialAd fbInterstitial;
    /**
     * Set by AdLoadCallback: to the loaded ad on success and to null on failure. It keeps the last
     * result from any load in the process.
     */
    public static com.google.android.gms.ads.interstitial.InterstitialAd admobInterstitial;
    /**
     * adLoaded chooses between leaving at once and the ad-aware paths in openMainWhenReady. Both
     * AdLoadCallback methods set it before they navigate. The fb polling loop keeps waiting only
     * while it stays true.
     */
    public static boolean adLoaded = false;
    /**
     * navigationStarted lets the load callbacks start navigation at most once. This class sets it
     * but never clears it, so later load results in the same process store the ad and the flag but
     * skip navigation.
     */
    public static boolean navigationStarted = false;

    /**
     * mainStarted is set to true just before each direct start of Jalwa_MainActivity in this
     * class. It is not set on the showAdForIntent path.
     */
    public static Boolean mainStarted = false;
    /**
     * The activity from the most recent onCreate, kept so other classes can reach the splash. It
     * keeps pointing at this activity after finish, until another onCreate replaces it.
     */
    public static Jalwa_Splasscreen instance;
    /**
     * Rebuilt as a new list on each onCreate and swapped in whole, never appended to. Entry order
     * is the order of the add calls, not the numbers in the variable names.
     */
    public static ArrayList<AppInfo> games;
    /**
     * Holds the AdLoadCallback that loadInterstitialAd creates. Each call replaces it with a new
     * instance.
     */
    public InterstitialAdLoadCallback adCallback;

    /**
     * The network check starts before the list is built. Volley's default queue delivers responses
     * on the main thread, and this method is already running there, so no listener can run before
     * this method returns and games is assigned.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splasscreen);
        // Used alone, this flag lets the navigation bar return on the first touch.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        // Set before the network check, so any code that reaches the splash through this static
        // field finds the current activity.
        instance=this;

        // Offline, this shows the retry dialog and returns. Online, it only queues the request.
        // Either way control comes back here and the list is built in the same call.
        checkConnectionAndLoadGames();

        // Each AppInfo is built from a display name, a drawable resource id and a URL string.
        ArrayList<AppInfo> itemList=new ArrayList<>();
        // Entries backed by drawables a1 to a32.
        AppInfo item1=new AppInfo("Pie-Attack",R.drawable.a1,"https://www.gamezop.com/g/NJ8gGuyMZ5e/Pie-Attack?id=cfuucl7YgA&event=astro-game-miss&gameCode=&gameName=&lang=en&src=comet");
        AppInfo item2=new AppInfo("Rabbit-Punch",R.drawable.a2,"https://www.gamezop.com/g/HkxQnLtmJe/Rabbit-Punch?id=cfuucl7YgA&event=astro-game-miss&gameCode=&gameName=&lang=en&src=comet");
        AppInfo item4=new AppInfo("Blazing-Blades",R.drawable.a3,"https://www.gamezop.com/g/UYiznUAya/Blazing-Blades?id=cfuucl7YgA&event=astro-game-miss&gameCode=&gameName=&lang=en&src=comet");
        AppInfo item5=new AppInfo("Saloon-Robbery",R.drawable.a4,"https://www.gamezop.com/g/SJ8X6zyPcyX/Saloon-Robbery?id=cfuucl7YgA&event=astro-game-miss&gameCode=&gameName=&lang=en&src=comet");
        AppInfo item6=new AppInfo("Zombies-Cant-Jump-2",R.drawable.a5,"https://www.gamezop.com/g/rkxMV8TI6Wg/Zombies-Cant-Jump-2?id=cfuucl7YgA&event=astro-game-miss&gameCode=&gameName=&lang=en&src=comet");
        AppInfo item7=new AppInfo("Sheriffs-Wrath",R.drawable.a6,"https://www.gamezop.com/g/BJlMwGUY_yl/Sheriffs-Wrath?id=cfuucl7YgA&event=astro-game-miss&gameCode=&gameName=&lang=en&src=comet");
        AppInfo item8=new AppInfo("Aliens-Attack",R.drawable.a7,"https://www.gamezop.com/g/N1tgz_kzW5x/Aliens-Attack?id=cfuucl7YgA&event=astro-game-miss&gameCode=&gameName=&lang=en&src=comet");
        AppInfo item9=new AppInfo("Valley-of-Terror",R.drawable.a8,"https://www.gamezop.com/g/B1jZWUoXUIe/Valley-of-Terror?id=cfuucl7YgA&event=astro-game-miss&gameCode=&gameName=&lang=en&src=comet");

        AppInfo item10=new AppInfo("Pixel-Zombies",R.drawable.a9,"https://www.gamezop.com/g/S14VrK8B/Pixel-Zombies?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet");




        AppInfo item11=new AppInfo("Gerbil-Jump",R.drawable.a10,"https://www.gamezop.com/g/BJzGTMJv91Q/Gerbil-Jump?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet");

        AppInfo item12=new AppInfo("Cuby-Zap",R.drawable.a11,"https://www.gamezop.com/g/HJeM-LsQI8x/Cuby-Zap?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet");

        AppInfo item13=new AppInfo("Slap-Fest",R.drawable.a12,"https://www.gamezop.com/g/ryN9EGAQa/Slap-Fest?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet");

        AppInfo item14=new AppInfo("Shadow-Run",R.drawable.a13,"https://www.gamezop.com/g/S1kGWUim8Ux/Shadow-Run?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet");

        AppInfo item15=new AppInfo("Ninja-Speed-Runner",R.drawable.a14,"https://www.gamezop.com/g/QPcVkaHi1/Ninja-Speed-Runner?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet");

        AppInfo item16=new AppInfo("Defense-of-Karmax-3",R.drawable.a15,"https://www.gamezop.com/g/r1zCFBZdV/Defense-of-Karmax-3?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet");

        AppInfo item17=new AppInfo("Ooltaa",R.drawable.a16,"https://www.gamezop.com/g/SJMB7qTb/Ooltaa?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet");

        AppInfo item18=new AppInfo("Pirate-Hunt",R.drawable.a17,"https://www.gamezop.com/g/B1gBpzJwqJQ/Pirate-Hunt?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet");

        AppInfo item19=new AppInfo("Savage-Revenge",R.drawable.a18,"https://www.gamezop.com/g/ry6bwfUt_Jg/Savage-Revenge?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet");

        AppInfo item20=new AppInfo("Crunching-Ninjas",R.drawable.a19,"https://www.gamezop.com/g/EJnzu1fb9g/Crunching-Ninjas?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet");

        AppInfo item21=new AppInfo("Boulder-Blast",R.drawable.a20,"https://www.gamezop.com/g/HkTQJhTXqRS/Boulder-Blast?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet");

        AppInfo item22=new AppInfo("Evil-Wyrm",R.drawable.a21,"https://www.gamezop.com/g/ry8RYrWu4/Evil-Wyrm?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet");

        AppInfo item23=new AppInfo("Punch-Heroes",R.drawable.a22,"https://www.gamezop.com/g/Sy64_WbU/Punch-Heroes?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet");

        AppInfo item24=new AppInfo("Rocket-Man",R.drawable.a23,"https://www.gamezop.com/g/SyXuN7W1F/Rocket-Man?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet");

        AppInfo item25=new AppInfo("Pumpkin-Smasher",R.drawable.a24,"https://www.gamezop.com/g/rJXlRtBWd4/Pumpkin-Smasher?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet");

        AppInfo item26=new AppInfo("Troll-Boxing",R.drawable.a25,"https://www.gamezop.com/g/Hy2xAKHb_V/Troll-Boxing?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet");

        AppInfo item27=new AppInfo("Bottle-Shoot",R.drawable.a26,"https://www.gamezop.com/g/B1fSpMkP51m/Bottle-Shoot?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet");

        AppInfo item28=new AppInfo("Plane-Fight",R.drawable.a27,"https://www.gamezop.com/g/H1IEpMJP917/Plane-Fight?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet");

        // item29 to item33 reuse the titles and URLs of item21 to item25 with new drawables a28 to
        // a32, so the same game appears twice in the list.
        AppInfo item29=new AppInfo("Boulder-Blast",R.drawable.a28,"https://www.gamezop.com/g/HkTQJhTXqRS/Boulder-Blast?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet");

        AppInfo item30=new AppInfo("Evil-Wyrm",R.drawable.a29,"https://www.gamezop.com/g/ry8RYrWu4/Evil-Wyrm?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet");

        AppInfo item31=new AppInfo("Punch-Heroes",R.drawable.a30,"https://www.gamezop.com/g/Sy64_WbU/Punch-Heroes?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet");

        AppInfo item32=new AppInfo("Rocket-Man",R.drawable.a31,"https://www.gamezop.com/g/SyXuN7W1F/Rocket-Man?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet");

        AppInfo item33=new AppInfo("Pumpkin-Smasher",R.drawable.a32,"https://www.gamezop.com/g/rJXlRtBWd4/Pumpkin-Smasher?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet");
        // Entries backed by drawables ad1 to ad40. From item70 on, they repeat the titles and URLs
        // of item62 to item65 with new images.
        AppInfo item34=new AppInfo("Holiday-Cheer",R.drawable.ad1,"https://www.gamezop.com/g/B1SmafkP5kQ/Holiday-Cheer?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet");

        AppInfo item35=new AppInfo("Sir-Bottomtight",R.drawable.ad2,"https://www.gamezop.com/g/rJDlAKHbdV/Sir-Bottomtight?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet");
        AppInfo item36=new AppInfo("Penguin-Skip",R.drawable.ad3,"https://www.gamezop.com/g/HJee0YHZ_E/Penguin-Skip?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet");
        AppInfo item37=new AppInfo("Nosedive",R.drawable.ad4,"https://www.gamezop.com/g/SJXVafJP51Q/Nosedive?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet");
        AppInfo item38=new AppInfo("Knife-Flip",R.drawable.ad5,"https://www.gamezop.com/g/H1PJn6mqAr/Knife-Flip?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet");
        AppInfo item39=new AppInfo("Catch-a-pult",R.drawable.ad6,"https://www.gamezop.com/g/SkRWoanGOx/Catch-a-pult?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet");
        AppInfo item40=new AppInfo("The-Sea-Lion-Act",R.drawable.ad7,"https://www.gamezop.com/g/SyQZs6nzueW/The-Sea-Lion-Act?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet");
        AppInfo item41=new AppInfo("Sticky-Goo",R.drawable.ad8,"https://www.gamezop.com/g/rJJMVIa8p-x/Sticky-Goo?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet");
        AppInfo item42=new AppInfo("Enchanted-Waters",R.drawable.ad9,"https://www.gamezop.com/g/HJskh679Cr/Enchanted-Waters?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet");
        AppInfo item43=new AppInfo("Odd-One-Out",R.drawable.ad10,"https://www.gamezop.com/g/Bk4ML6470x/Odd-One-Out?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet");
        AppInfo item44=new AppInfo("Jumpy-Ape-Joe",R.drawable.ad11,"https://www.gamezop.com/g/S1Clo6hMdeb/Jumpy-Ape-Joe?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet");
        AppInfo item45=new AppInfo("Go-Chicken-Go",R.drawable.ad12,"https://www.gamezop.com/g/rJ57aMJDcJm/Go-Chicken-Go?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet");
        AppInfo item46=new AppInfo("Terra-Infirma",R.drawable.ad13,"https://www.gamezop.com/g/HkBWwMUFOye/Terra-Infirma?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet");
        AppInfo item47=new AppInfo("Dodge-Bot",R.drawable.ad14,"https://www.gamezop.com/g/SJ2OGpIn/Dodge-Bot?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet");
        AppInfo item48=new AppInfo("Flying-School",R.drawable.ad15,"https://www.gamezop.com/g/VJOGOyGb9l/Flying-School?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet");
        AppInfo item49=new AppInfo("Submarine-Dash",R.drawable.ad16,"https://www.gamezop.com/g/SJz7-kTud/Submarine-Dash?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet");
        AppInfo item50=new AppInfo("Dont-Touch-the-Walls",R.drawable.ad17,"https://www.gamezop.com/g/rybx12amqCB/Dont-Touch-the-Walls?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet");
        AppInfo item51=new AppInfo("Snappy-Spy",R.drawable.ad18,"https://www.gamezop.com/g/SysZvGUt_ye/Snappy-Spy?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet");
        AppInfo item52=new AppInfo("Twin-Hop",R.drawable.ad19,"https://www.gamezop.com/g/BJrMI6E7Rl/Twin-Hop?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet");
        AppInfo item53=new AppInfo("Sway-Bay",R.drawable.ad20,"https://www.gamezop.com/g/B1PMIp4XCe/Sway-Bay?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet");
        AppInfo item54=new AppInfo("Rope-Ninja",R.drawable.ad21,"https://www.gamezop.com/g/r10-NLT86bx/Rope-Ninja?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet");
        AppInfo item55=new AppInfo("Battle-Fish",R.drawable.ad22,"https://www.gamezop.com/g/ry3vtunu/Battle-Fish?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet");
        AppInfo item56=new AppInfo("Snakes-and-Ladders",R.drawable.ad23,"https://www.gamezop.com/g/rJWyhp79RS/Snakes-and-Ladders?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet");
        AppInfo item57=new AppInfo("Jumpy-The-First-Jumper",R.drawable.ad24,"https://www.gamezop.com/g/HkO-wf8F_Jx/Jumpy-The-First-Jumper?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet");
        AppInfo item58=new AppInfo("Escape-Run",R.drawable.ad25,"https://www.gamezop.com/g/Skz4pzkDqyX/Escape-Run?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet");
        AppInfo item59=new AppInfo("Hero-Archer",R.drawable.ad26,"https://www.gamezop.com/g/r1u7J3TmqCS/Hero-Archer?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet");
        AppInfo item60=new AppInfo("Aqua-Thief",R.drawable.ad27,"https://www.gamezop.com/g/BJ9ZE86I6Wg/Aqua-Thief?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet");
        AppInfo item61=new AppInfo("Jimbo-Jump",R.drawable.ad28,"https://www.gamezop.com/g/BkXW1a__/Jimbo-Jump?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet");
        AppInfo item62=new AppInfo("Monster-Wants-Candy",R.drawable.ad29,"https://www.gamezop.com/g/rkXGK1_L/Monster-Wants-Candy?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet");
        AppInfo item63=new AppInfo("Knight-Ride",R.drawable.ad30,"https://www.gamezop.com/g/rkYbNLTIT-x/Knight-Ride?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet");
        AppInfo item64=new AppInfo("Saucer-Dodge",R.drawable.ad31,"https://www.gamezop.com/g/B1Gbjphf_gZ/Saucer-Dodge?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet");
        AppInfo item65=new AppInfo("Astro-Knot",R.drawable.ad32,"https://www.gamezop.com/g/HJD9VMRQa/Astro-Knot?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet");



        AppInfo item66=new AppInfo("Alfy",R.drawable.ad33,"https://www.gamezop.com/g/BJAqNMC7T/Alfy?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet");
        AppInfo item67=new AppInfo("Rollout",R.drawable.ad34,"https://www.gamezop.com/g/HkRMTzJDck7/Rollout?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet");
        AppInfo item68=new AppInfo("Colour-Chase",R.drawable.ad35,"https://www.gamezop.com/g/B1JBaM1D9y7/Colour-Chase?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet");
        AppInfo item69=new AppInfo("One-More-Flight?",R.drawable.ad36,"https://www.gamezop.com/g/BJ-ZsT2zOeZ/One-More-Flight?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet");
        AppInfo item70=new AppInfo("Monster-Wants-Candy",R.drawable.ad37,"https://www.gamezop.com/g/rkXGK1_L/Monster-Wants-Candy?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet");
        AppInfo item71=new AppInfo("Knight-Ride",R.drawable.ad38,"https://www.gamezop.com/g/rkYbNLTIT-x/Knight-Ride?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet");
        AppInfo item72=new AppInfo("Saucer-Dodge",R.drawable.ad39,"https://www.gamezop.com/g/B1Gbjphf_gZ/Saucer-Dodge?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet");
        AppInfo item73=new AppInfo("Astro-Knot",R.drawable.ad40,"https://www.gamezop.com/g/HJD9VMRQa/Astro-Knot?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet");





        // Entries backed by drawables ac1 to ac32. item103 to item105 repeat the titles and URLs
        // of item95 to item97 with new images.
        AppInfo item74=new AppInfo("Dodgy",R.drawable.ac1,"https://www.gamezop.com/g/ryRWrDaNPF/Dodgy?id=cfuucl7YgA&event=astro-game-miss&gameCode=&gameName=&lang=en&src=comet");
        AppInfo item75=new AppInfo("Spinning-Shooter",R.drawable.ac2,"https://www.gamezop.com/g/B19EafJP9JX/Spinning-Shooter?id=cfuucl7YgA&event=astro-game-miss&gameCode=&gameName=&lang=en&src=comet");
        AppInfo item76=new AppInfo("Tower-Twist",R.drawable.ac3,"https://www.gamezop.com/g/HJT46GkPcy7/Tower-Twist?id=cfuucl7YgA&event=astro-game-miss&gameCode=&gameName=&lang=en&src=comet");
        AppInfo item77=new AppInfo("Fizz-Fuss",R.drawable.ac4,"https://www.gamezop.com/g/S1VZ-LjQUUl/Fizz-Fuss?id=cfuucl7YgA&event=astro-game-miss&gameCode=&gameName=&lang=en&src=comet");
        AppInfo item78=new AppInfo("Sheep-Stacking",R.drawable.ac5,"https://www.gamezop.com/g/V1IZG_1f-qg/Sheep-Stacking?id=cfuucl7YgA&event=astro-game-miss&gameCode=&gameName=&lang=en&src=comet");
        AppInfo item79=new AppInfo("Fidgety-Frog",R.drawable.ac6,"https://www.gamezop.com/g/NkxfOJM-qg/Fidgety-Frog?id=cfuucl7YgA&event=astro-game-miss&gameCode=&gameName=&lang=en&src=comet");
        AppInfo item80=new AppInfo("Cuby-Dash",R.drawable.ac7,"https://www.gamezop.com/g/Sy6b98udz0/Cuby-Dash?id=cfuucl7YgA&event=astro-game-miss&gameCode=&gameName=&lang=en&src=comet");
        AppInfo item81=new AppInfo("Zoo-Pinball",R.drawable.ac8,"https://www.gamezop.com/g/Ske-CtBbdV/Zoo-Pinball?id=cfuucl7YgA&event=astro-game-miss&gameCode=&gameName=&lang=en&src=comet");
        AppInfo item82=new AppInfo("Grumpy-Gorilla",R.drawable.ac9,"https://www.gamezop.com/g/N1sZfO1fWqg/Grumpy-Gorilla?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet");
        AppInfo item83=new AppInfo("Car-Flip",R.drawable.ac10,"https://www.gamezop.com/g/ByRkh6XcAB/Car-Flip?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet");
        AppInfo item84=new AppInfo("Bouncing-Beasts",R.drawable.ac11,"https://www.gamezop.com/g/4y6efOyf-5g/Bouncing-Beasts?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet");
        AppInfo item85=new AppInfo("Tricky-Trip",R.drawable.ac12,"https://www.gamezop.com/g/NJ3xGOyfb5l/Tricky-Trip?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet");
        AppInfo item86=new AppInfo("Skill-Shot",R.drawable.ac13,"https://www.gamezop.com/g/ByvOVQZkK/Skill-Shot?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet");
        AppInfo item87=new AppInfo("Exoplanet-Express",R.drawable.ac14,"https://www.gamezop.com/g/SyEQTzyw91X/Exoplanet-Express?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet");
        AppInfo item88=new AppInfo("Stay-On-The-Road",R.drawable.ac15,"https://www.gamezop.com/g/HJ-72IFXyg/Stay-On-The-Road?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet");
        AppInfo item89=new AppInfo("Snake-King",R.drawable.ac16,"https://www.gamezop.com/g/ryTknTX5AS/Snake-King?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet");
        AppInfo item90=new AppInfo("Falling-Through",R.drawable.ac17,"https://www.gamezop.com/g/ByGqEfCXa/Falling-Through?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet");
        AppInfo item91=new AppInfo("Vegetables-vs-Chef",R.drawable.ac18,"https://www.gamezop.com/g/H1be5Ef0Qp/Vegetables-vs-Chef?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet");
        AppInfo item92=new AppInfo("Rock-the-Dock",R.drawable.ac19,"https://www.gamezop.com/g/EJoezu1MWqg/Rock-the-Dock?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet");
        AppInfo item93=new AppInfo("Bouncy",R.drawable.ac20,"https://www.gamezop.com/g/H1Tz6z1Dqym/Bouncy?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet");


        AppInfo item94=new AppInfo("Fruit-Chop",R.drawable.ac21,"https://www.gamezop.com/g/rkWfy2pXq0r/Fruit-Chop?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet");


        AppInfo item95=new AppInfo("Shade-Shuffle",R.drawable.ac22,"https://www.gamezop.com/g/SyFcNzAX6/Shade-Shuffle?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet");


        AppInfo item96=new AppInfo("Super-Sprint",R.drawable.ac23,"https://www.gamezop.com/g/HyV_Nm-kK/Super-Sprint?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet");
        AppInfo item97=new AppInfo("Dunk-Draw",R.drawable.ac24,"https://www.gamezop.com/g/r1xZyhTQ50r/Dunk-Draw?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet");
        AppInfo item98=new AppInfo("Watch-The-Walls",R.drawable.ac25,"https://www.gamezop.com/g/BJm9VfCmp/Watch-The-Walls?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet");



        AppInfo item99=new AppInfo("Fly-Safe",R.drawable.ac26,"https://www.gamezop.com/g/Hkww3v3-F/Fly-Safe?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet");
        AppInfo item100=new AppInfo("Pizza-Dash",R.drawable.ac27,"https://www.gamezop.com/g/wMm3YDfJC/Pizza-Dash?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet");
        AppInfo item101=new AppInfo("Flexi-Snake",R.drawable.ac28,"https://www.gamezop.com/g/SkQwnwnbK/Flexi-Snake?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet");




        AppInfo item102=new AppInfo("Jom-Jom-Jum",R.drawable.ac29,"https://www.gamezop.com/g/SyjAFr-dE/Jom-Jom-Jump?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet");




        AppInfo item103=new AppInfo("Shade-Shuffle",R.drawable.ac30,"https://www.gamezop.com/g/SyFcNzAX6/Shade-Shuffle?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet");


        AppInfo item104=new AppInfo("Super-Sprint",R.drawable.ac31,"https://www.gamezop.com/g/HyV_Nm-kK/Super-Sprint?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet");
        AppInfo item105=new AppInfo("Dunk-Draw",R.drawable.ac32,"https://www.gamezop.com/g/r1xZyhTQ50r/Dunk-Draw?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet");




        // Entries backed by drawables s1 to s32. The variable numbers here do not follow list
        // order: item141 and item142 are declared between item114 and item115, and item110 between
        // item129 and item131.
        AppInfo item107=new AppInfo("Quack-Hunt",R.drawable.s1,"https://www.gamezop.com/g/SJXbW8smUUx/Quack-Hunt?id=cfuucl7YgA&event=astro-game-miss&gameCode=&gameName=&lang=en&src=comet");
        AppInfo item108=new AppInfo("Crossbar-Shots",R.drawable.s2,"https://www.gamezop.com/g/H1CWk36mq0S/Crossbar-Shots?id=cfuucl7YgA&event=astro-game-miss&gameCode=&gameName=&lang=en&src=comet");
        AppInfo item109=new AppInfo("Groovy-Ski",R.drawable.s3,"https://www.gamezop.com/g/EJaG_JfW9l/Groovy-Ski?id=cfuucl7YgA&event=astro-game-miss&gameCode=&gameName=&lang=en&src=comet");
        AppInfo item111=new AppInfo("Lane-Battles",R.drawable.s4,"https://www.gamezop.com/g/4kZgf_1z-9l/Lane-Battles?id=cfuucl7YgA&event=astro-game-miss&gameCode=&gameName=&lang=en&src=comet");
        AppInfo item112=new AppInfo("Basket-Champs",R.drawable.s5,"https://www.gamezop.com/g/S1_V6GyP5ym/Basket-Champs?id=cfuucl7YgA&event=astro-game-miss&gameCode=&gameName=&lang=en&src=comet");
        AppInfo item113=new AppInfo("Kickin-It",R.drawable.s6,"https://www.gamezop.com/g/r1ozpMkD5Jm/Kickin-It?id=cfuucl7YgA&event=astro-game-miss&gameCode=&gameName=&lang=en&src=comet");
        AppInfo item114=new AppInfo("Hats-Off",R.drawable.s7,"https://www.gamezop.com/g/HyIM86VXAe/Hats-Off?id=cfuucl7YgA&event=astro-game-miss&gameCode=&gameName=&lang=en&src=comet");
        AppInfo item141=new AppInfo("Table-Tennis-Shots",R.drawable.s8,"https://www.gamezop.com/g/HJY4pfJP9JQ/Table-Tennis-Shots?id=cfuucl7YgA&event=astro-game-miss&gameCode=&gameName=&lang=en&src=comet");
        AppInfo item142=new AppInfo("8-Ball-Pool",R.drawable.s9,"https://www.gamezop.com/g/rJiWkhaQ9CS/8-Ball-Pool?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet");
        AppInfo item115=new AppInfo("Foosball-Kick",R.drawable.s10,"https://www.gamezop.com/g/Sk1Wyn6XqRH/Foosball-Kick?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet");
        AppInfo item116=new AppInfo("Homerun-Hit",R.drawable.s11,"https://www.gamezop.com/g/B1H5NfCXa/Homerun-Hit?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet");
        AppInfo item117=new AppInfo("Archery-Champs",R.drawable.s12,"https://www.gamezop.com/g/Bk9ynTQqCB/Archery-Champs?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet");
        AppInfo item118=new AppInfo("Street-Dunkies",R.drawable.s13,"https://www.gamezop.com/g/rk7G6Mkvcym/Street-Dunkies?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet");
        AppInfo item119=new AppInfo("Super-Goalie-Auditions",R.drawable.s14,"https://www.gamezop.com/g/SyO94GA7p/Super-Goalie-Auditions?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet");
        AppInfo item120=new AppInfo("Lets-Go-Fishing",R.drawable.s15,"https://www.gamezop.com/g/B1hCYSbdN/Lets-Go-Fishing?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet");
        AppInfo item121=new AppInfo("Cricket-Gunda",R.drawable.s16,"https://www.gamezop.com/g/BkzmafyPqJm/Cricket-Gunda?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet");
        AppInfo item122=new AppInfo("Mafia-Billiard-Tricks",R.drawable.s17,"https://www.gamezop.com/g/SkkV6MJD51Q/Mafia-Billiard-Tricks?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet");
        // item123 has the same title, drawable s17 and URL as item122, so the list carries two
        // identical-looking entries side by side.
        AppInfo item123=new AppInfo("Mafia-Billiard-Tricks",R.drawable.s17,"https://www.gamezop.com/g/SkkV6MJD51Q/Mafia-Billiard-Tricks?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet");
        AppInfo item124=new AppInfo("Dunk-Shot",R.drawable.s18,"https://www.gamezop.com/g/S1Ne12TQqCH/Dunk-Shot?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet");
        AppInfo item125=new AppInfo("Furious-Speed",R.drawable.s19,"https://www.gamezop.com/g/rkwCYBZuV/Furious-Speed?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet");
        AppInfo item126=new AppInfo("Flappy-Foot-Chinko",R.drawable.s20,"https://www.gamezop.com/g/r1z13aXqAB/Flappy-Foot-Chinko?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet");
        AppInfo item127=new AppInfo("Basketball-Master",R.drawable.s21,"https://www.gamezop.com/g/HyCKrWd4/Basketball-Master?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet");
        AppInfo item128=new AppInfo("Soccer-Jerks",R.drawable.s22,"https://www.gamezop.com/g/BJ8Wb8j7ILx/Soccer-Jerks?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet");
        AppInfo item129=new AppInfo("Bowling-Stars",R.drawable.s23,"https://www.gamezop.com/g/BkdJhTX50B/Bowling-Stars?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet");
        AppInfo item110=new AppInfo("Dribble-Kings",R.drawable.s24,"https://www.gamezop.com/g/SkJf58Ouf0/Dribble-Kings?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet");
        AppInfo item131=new AppInfo("Clay-Pigeon-Tap-and-Shoo",R.drawable.s25,"https://www.gamezop.com/g/HJKWbUj788l/Clay-Pigeon-Tap-and-Shoot?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet");
        AppInfo item132=new AppInfo("Darts",R.drawable.s26,"https://www.gamezop.com/g/SkF7yhp7q0B/Darts?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet");
        AppInfo item133=new AppInfo("City-Cricket",R.drawable.s27,"https://www.gamezop.com/g/HJP4afkvqJQ/City-Cricket?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet");
        AppInfo item134=new AppInfo("Minigolf-Kingdom",R.drawable.s28,"https://www.gamezop.com/g/S1A0FBWuE/Minigolf-Kingdom?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet");
        AppInfo item135=new AppInfo("Foot-Chinko",R.drawable.s29,"https://www.gamezop.com/g/S1JfKuB9nR/Foot-Chinko?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet");
        AppInfo item136=new AppInfo("Rafting-Adventure",R.drawable.s30,"https://www.gamezop.com/g/4JcZiV3XWql/Rafting-Adventure?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet");
        // item137 and item138 repeat the titles and URLs of item129 and item110 with drawables s31
        // and s32.
        AppInfo item137=new AppInfo("Bowling-Stars",R.drawable.s31,"https://www.gamezop.com/g/BkdJhTX50B/Bowling-Stars?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet");
        AppInfo item138=new AppInfo("Dribble-Kings",R.drawable.s32,"https://www.gamezop.com/g/SkJf58Ouf0/Dribble-Kings?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet");




        
        
        // Adds follow the declaration order, so positions differ from the variable numbers. For
        // example, index 0 is item1 and index 2 is item4, because no item3 is declared.
        itemList.add(item1);
        itemList.add(item2);
        itemList.add(item4);
        itemList.add(item5);
        itemList.add(item6);
        itemList.add(item7);
        itemList.add(item8);
        itemList.add(item9);
        
        itemList.add(item10);

        itemList.add(item11);
        itemList.add(item12);
        itemList.add(item13);
        itemList.add(item14);
        itemList.add(item15);
        itemList.add(item16);
        itemList.add(item17);
        itemList.add(item18);
        itemList.add(item19);
        itemList.add(item20);
        itemList.add(item21);
        itemList.add(item22);
        itemList.add(item23);
        itemList.add(item24);
        itemList.add(item25);
        itemList.add(item26);
        itemList.add(item27);
        itemList.add(item28);
        itemList.add(item29);
        itemList.add(item30);
        itemList.add(item31);
        itemList.add(item32);
        itemList.add(item33);
        itemList.add(item34);
        itemList.add(item35);
        itemList.add(item36);
        itemList.add(item37);
        itemList.add(item38);
        itemList.add(item39);
        itemList.add(item40);
        itemList.add(item41);
        itemList.add(item42);
        itemList.add(item43);
        itemList.add(item44);
        itemList.add(item45);
        itemList.add(item46);
        itemList.add(item47);
        itemList.add(item48);
        itemList.add(item49);
        itemList.add(item50);
        itemList.add(item51);
        itemList.add(item52);
        itemList.add(item53);
        itemList.add(item54);
        itemList.add(item55);
        itemList.add(item56);
        itemList.add(item57);
        itemList.add(item58);
        itemList.add(item59);
        itemList.add(item60);
        itemList.add(item61);
        itemList.add(item62);
        itemList.add(item63);
        itemList.add(item64);
        itemList.add(item65);
        itemList.add(item66);
        itemList.add(item67);
        itemList.add(item68);
        itemList.add(item69);

        itemList.add(item70);
        itemList.add(item71);
        itemList.add(item72);
        itemList.add(item73);
        itemList.add(item74);
        itemList.add(item75);
        itemList.add(item76);
        itemList.add(item77);
        itemList.add(item78);
        itemList.add(item79);
        itemList.add(item80);
        itemList.add(item81);
        itemList.add(item82);
        itemList.add(item83);
        itemList.add(item84);
        itemList.add(item85);
        itemList.add(item86);
        itemList.add(item87);
        itemList.add(item88);
        itemList.add(item89);
        itemList.add(item90);
        itemList.add(item91);
        itemList.add(item92);
        itemList.add(item93);
        itemList.add(item94);
        itemList.add(item95);
        itemList.add(item96);
        itemList.add(item97);
        itemList.add(item98);
        itemList.add(item99);
        itemList.add(item100);
        itemList.add(item101);
        itemList.add(item102);
        itemList.add(item103);
        itemList.add(item104);
        itemList.add(item105);
        itemList.add(item107);
        itemList.add(item108);
        itemList.add(item109);
        itemList.add(item111);
        itemList.add(item112);
        itemList.add(item113);
        itemList.add(item114);
        // item141 and item142 are added here, straight after item114, so they sit right after
        // Hats-Off and before item115 rather than at the end.
        itemList.add(item141);
        itemList.add(item142);
        itemList.add(item115);
        itemList.add(item116);
        itemList.add(item117);
        itemList.add(item118);
        itemList.add(item119);
        itemList.add(item120);
        itemList.add(item121);
        itemList.add(item122);
        itemList.add(item123);
        itemList.add(item124);
        itemList.add(item125);
        itemList.add(item126);
        itemList.add(item127);
        itemList.add(item128);
        itemList.add(item129);

        // item110 is added after item129, not after item109, so Dribble-Kings appears among the
        // later sports entries.
        itemList.add(item110);

        itemList.add(item131);
        itemList.add(item132);
        itemList.add(item133);
        itemList.add(item134);
        itemList.add(item135);
        itemList.add(item136);
        itemList.add(item137);
        itemList.add(item138);

        // The static field now points at this fresh list. Any list from an earlier onCreate is
        // dropped, not merged.
        games = itemList;
    }

    /**
     * The device counts as online only when the mobile or Wi-Fi NetworkInfo reports CONNECTED, so
     * a device on any other transport gets the retry dialog. When online, every call, including
     * each retry, builds a new RequestQueue and queues one request whose success and error
     * listeners are bound to this activity.
     */
    public final void checkConnectionAndLoadGames() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);


        boolean isConnected = false;
        // Either NetworkInfo can be null when the device has no network of that type, so each one
        // is null-checked before getState is read.
        NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if ((mobileInfo != null && mobileInfo.getState() == NetworkInfo.State.CONNECTED) || (wifiInfo != null && wifiInfo.getState() == NetworkInfo.State.CONNECTED)) {
            //we are connected to a network
            isConnected = true;
        }


        if (isConnected) {
            // The request runs on Volley's own threads. This method returns at once, and the
            // result arrives later through one of the two listeners.
            RequestQueue queue = Volley.newRequestQueue(Jalwa_Splasscreen.this);
            Request<?> strReq = new PackageNameRequest(Jalwa_Splasscreen.this, new SplashLoadListener(Jalwa_Splasscreen.this), new SplashErrorListener(Jalwa_Splasscreen.this));
            queue.add(strReq);

        } else {
            showRetryDialog();
        }

    }

    /**
     * Shown when offline or when the settings request fails. The dialog cannot be cancelled,
     * so back and outside taps do nothing. Retry is the only way out. It re-runs the whole
     * connection check, and if still offline it shows a new dialog, with no limit on attempts.
     */
    public final void showRetryDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle("Alert !!!");
        alertDialog.setCancelable(false);
        alertDialog.setMessage("Please Check Your Internet Connection");
        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "Retry",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Dismissed before the check runs again, so a second offline result shows
                        // a fresh dialog instead of stacking on this one.
                        dialog.dismiss();
                        checkConnectionAndLoadGames();

                    }
                });
        alertDialog.show();
    }

    /**
     * Decides when to leave the splash. With adLoaded false, it opens the main screen immediately.
     * Otherwise it branches on adNetwork. For fb, it waits until the interstitial reports loaded
     * and then one more second. For admob, it waits one second, then opens the main screen or
     * passes the intent to the app-open manager, depending on redirectUrl.
     */
    public final void openMainWhenReady() {
        if (!adLoaded) {
            // mainStarted is raised before startActivity. finish then closes the splash so back
            // does not return to it, and AdManager.detach pairs with the AdManager.attach call
            // made in AdLoadCallback.
            mainStarted = true;
            Intent intent = new Intent(Jalwa_Splasscreen.this, Jalwa_MainActivity.class);
            startActivity(intent);
            finish();
            AdManager.detach();
            return;
        }
        // Reached only with adLoaded true, because the block above returns whenever it is false.
        if (adNetwork.equals("fb")) {

            // fbInterstitial must be non-null here, since this class never assigns it.
            if (fbInterstitial.isAdLoaded()) {
                // The no-argument Handler binds to the calling thread's looper, the main thread
                // here. The switch is held back 1000 ms even though the ad already reports loaded.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mainStarted = true;

                        Intent intent = new Intent(Jalwa_Splasscreen.this, Jalwa_MainActivity.class);

                        startActivity(intent);
                        finish();
                        AdManager.detach();
                    }
                }, 1000);

            } else if(adLoaded) {
                // While adLoaded stays true and the ad is not yet loaded, this re-enters
                // openMainWhenReady every 500 ms, with no limit on rounds. For example, if the ad
                // is ready 1.2 s after the first check, the checks at 0, 0.5 and 1.0 s fail, the
                // one at 1.5 s passes, and the main screen opens about 2.5 s after the first call.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        openMainWhenReady();
                    }
                }, 500);

            }
            else{
                mainStarted = true;

                Intent intent = new Intent(Jalwa_Splasscreen.this, Jalwa_MainActivity.class);

                startActivity(intent);
                finish();
                AdManager.detach();

            }
        } else if (adNetwork.equals("admob")) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    // The intent is built inside the delayed Runnable, so it targets
                    // Jalwa_MainActivity from this activity as it is once the second has passed.
                    Intent intent = new Intent(Jalwa_Splasscreen.this, Jalwa_MainActivity.class);
                    // Only an empty redirectUrl or the literal text "null" starts the main screen
                    // directly. Any other value hands the intent to appOpenManager.showAdForIntent.
                    // On that path this code sets neither mainStarted nor finish nor detach.
                    if (redirectUrl.equals(null)||redirectUrl.equals("")||redirectUrl.equals("null")) {
                        mainStarted = true;
                        startActivity(intent);
                        finish();
                        AdManager.detach();
                    }else {
                        Jalwa_MyApp.appOpenManager.showAdForIntent(intent);
                    }
                }
            }, 1000);

        }

    }
    /**
     * Needs adUnitId to be set before it is called. Writing "admob" into adNetwork here means the
     * openMainWhenReady call made from the callback takes the admob branch, whatever value was
     * there before. The load is asynchronous, and the result returns through AdLoadCallback.
     */
    public final void loadInterstitialAd() {

        // Kept in the adCallback field as well as passed to load. A second call replaces the field
        // but leaves the first callback registered with its own load.
        adCallback = new AdLoadCallback();

        adNetwork = "admob";
        // A default request with no extras.
        AdRequest adRequest = new AdRequest.Builder().build();

        com.google.android.gms.ads.interstitial.InterstitialAd.load(
                this, adUnitId, adRequest, adCallback);

    }

    /**
     * The interstitial load callback of loadInterstitialAd. SplashAdCallback reaches this splash
     * through getSplashScreen.
     */
    public final class AdLoadCallback extends InterstitialAdLoadCallback {
        /**
         * Returns the enclosing activity that started the load. This can differ from the static
         * instance field if a newer splash has been created since.
         */
        public final Jalwa_Splasscreen getSplashScreen() {
            return Jalwa_Splasscreen.this;
        }

        /**
         * Stores the ad and attaches the content callback, then raises adLoaded before calling
         * openMainWhenReady. That method reads adLoaded first, so raising it after the call would
         * send a successful load down the no-ad path.
         */
        @Override
        public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd ad) {
            admobInterstitial = ad;


            // the content callback gets this load callback, not the activity
            admobInterstitial.setFullScreenContentCallback(new SplashAdCallback(this));
            adLoaded = true;
            // The first load result wins. AdManager.attach runs before openMainWhenReady so that
            // the AdManager.detach calls inside that method have a matching attach.
            if (!navigationStarted) {
                navigationStarted = true;
                AdManager.attach(Jalwa_Splasscreen.this);
                openMainWhenReady();
            }
        }

        /**
         * On failure, adLoaded ends up false, so openMainWhenReady opens the main screen
         * immediately, with no 1000 ms delay.
         */
        @Override
        public void onAdFailedToLoad( LoadAdError loadAdError) {
            // Handle the error.
            admobInterstitial = null;
            adLoaded = false;
            // Shares the once-only guard with onAdLoaded, so in a given process at most one of the
            // two callbacks ever starts navigation.
            if (!navigationStarted) {
                navigationStarted = true;
                AdManager.attach(Jalwa_Splasscreen.this);
                openMainWhenReady();
            }
        }
    }
}
