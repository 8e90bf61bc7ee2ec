/*
 * Robolectric tests follow the app's launch path: the application's services, the splash screen's
 * database install, the intro pages on a first start, and the guest's main screen with its tab
 * routing. A class-level hook calls AppRunner.backend() once before any test runs. Each test then
 * starts the app through AppRunner and follows each activity it reaches with AppRunner.next.
 * Preferences written before a start, such as the stored version code, decide whether the intro or
 * the main screen comes first.
 */
package com.syroto.hobbysocial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.syroto.hobbysocial.app.AppApplication;
import com.syroto.hobbysocial.base.Config;
import com.syroto.hobbysocial.database.AddressDao;
import com.syroto.hobbysocial.db.core.DatabaseManager;
import com.syroto.hobbysocial.fragment.ShowFragment;
import com.syroto.hobbysocial.util.AppUtil;
import com.syroto.hobbysocial.util.HttpUtils;
import com.syroto.hobbysocial.util.ShareUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's start, as the launcher starts it. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    @BeforeClass
    public static void backend() {
        // Runs once for the whole class, before any test starts the app.
        AppRunner.backend();
    }

    @Test
    public void applicationStartInitialisesItsServices() {
        assertNotNull(AppApplication.getApp());
        assertNotNull(AppApplication.tf);
        // Only the loopback prefix is checked, so the host passes whatever port follows it.
        assertTrue(Config.getHost().startsWith("http://127.0.0.1:"));
        assertNotNull(HttpUtils.getRequestQueue());
        assertTrue(ImageLoader.getInstance().isInited());
        // the app's own table is created and recorded in MasterTable
        assertEquals(1, android.database.DatabaseUtils.queryNumEntries(DatabaseManager.getDatabase(),
                "MasterTable", "tableName=?", new String[] {"EnvironmentModel"}));
    }

    @Test
    public void splashInstallsTheBundledDatabaseOnce() {
        AppRunner.start();
        assertTrue(new ShareUtil().getBooleanDefaultFalse("DATABASE_INSTALLED"));
        // A nonzero file length shows the bundled database was written, not just an empty file
        // opened.
        assertTrue(AppApplication.getApp().getDatabasePath("quyou.db").length() > 0);
        // A lookup by pid 0 and level 0 returns rows only if the address table was filled.
        assertFalse(new AddressDao(AppApplication.getApp()).findByPidAndLv(0, 0).isEmpty());
    }

    @Test
    public void firstStartShowsTheIntroPagesThenTheMainScreen() {
        // logged out, new version
        Activity intro = AppRunner.start();
        assertTrue(intro instanceof AdvertisementActivity);
        // The intro stores the current version code, which is what lets a later start skip it.
        assertEquals(AppUtil.getVersionCode(), new ShareUtil().getInt("SHARE_VERSION_CODE"));
        ViewPager pager = (ViewPager) intro.findViewById(R.id.advertisement_viewpager);
        // Exactly three intro pages are expected, so adding a page means changing this count.
        assertEquals(3, pager.getAdapter().getCount());
        intro.findViewById(R.id.advertisement_skip_start).performClick();
        MainActivity main = AppRunner.next(intro, MainActivity.class);
        assertFalse(MainActivity.loggedIn);
    }

    @Test
    public void laterStartGoesStraightToTheMainScreenAsGuest() {
        // the version was seen, nobody is logged in, partial credentials are wiped.
        ShareUtil prefs = new ShareUtil();
        // Storing the current version code before starting marks the intro as already seen.
        prefs.setInt("SHARE_VERSION_CODE", AppUtil.getVersionCode());
        // A phone number left without the other credentials must be cleared to an empty string by
        // the start.
        prefs.setString("REGPHONE", "13800000000");
        Activity next = AppRunner.start();
        assertTrue(next instanceof MainActivity);
        assertEquals("", prefs.getString("REGPHONE"));
    }

    @Test
    public void guestSeesTheShowTabAndIsSentToLoginFromHomeAndMe() {
        MainActivity main = AppRunner.guest();
        // The first fragment a guest gets is the Show tab.
        assertTrue(main.getSupportFragmentManager().getFragments().get(0) instanceof ShowFragment);
        main.findViewById(R.id.main_tab_home).performClick();
        AppRunner.next(main, LoginActivity.class);
        main.findViewById(R.id.main_tab_me).performClick();
        // The Me tab must also start LoginActivity, read here from the shadow's queue of started
        // intents.
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        View show = main.findViewById(R.id.main_tab_show);
        show.performClick();
        // Show needs no login, so the tab stays selected instead of redirecting.
        assertTrue(show.isSelected());

        // recreated, as after a rotation: the restored Show page is kept, not joined by a new one
        org.robolectric.android.controller.ActivityController<MainActivity> again =
                org.robolectric.Robolectric.buildActivity(MainActivity.class, main.getIntent()).setup();
        // If onCreate adds a ShowFragment on top of the restored one, the count below becomes 2
        // and the test fails.
        again.recreate();
        assertEquals(1, again.get().getSupportFragmentManager().getFragments().size());
    }
}
