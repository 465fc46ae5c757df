/*
 * Checks the helper app's non-home screens under Robolectric, each built fresh with setup(),
 * through the labels they show, the intents they start and the logs of their banner listeners. The
 * Play Store is added through PlayStore's shadow package manager only where a test needs it.
 */
package com.brabeto.play.store.update.gp;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;

import com.brabeto.android.tools.update.play.store.helper.AboutActivity;
import com.brabeto.android.tools.update.play.store.helper.FactoryActivity;
import com.brabeto.android.tools.update.play.store.helper.HelpActivity;
import com.brabeto.android.tools.update.play.store.helper.PrivacyPolicyActivity;
import com.brabeto.android.tools.update.play.store.helper.UpdateNewActivity;
import com.brabeto.android.tools.update.play.store.helper.UpdateOldActivity;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The launcher's other screens: their shortcuts, help, about, privacy policy, menu and banners. */
@RunWith(RobolectricTestRunner.class)
public class HelperScreensTest {

    /**
     * Order matters: the first three, UpdateNew, UpdateOld and Factory, are the screens with Play
     * Store shortcuts that subList(0, 3) picks.
     */
    private static final List<Class<? extends Activity>> SCREENS = Arrays.asList(UpdateNewActivity.class,
            UpdateOldActivity.class, FactoryActivity.class, HelpActivity.class, AboutActivity.class,
            PrivacyPolicyActivity.class);

    @Test
    public void updateScreensOpenPlayStoreDetailsAndLaunchIt() throws Exception {
        // Before install, both shortcuts only toast the not-installed message.
        for (Class<? extends Activity> screen : SCREENS.subList(0, 3)) {
            PlayStore.assertNeedsPlayStore(Robolectric.buildActivity(screen).setup().get(), R.string.playstoredoesnotinstalled);
        }
        PlayStore.install(true);
        for (Class<? extends Activity> screen : SCREENS.subList(0, 3)) {
            PlayStore.assertOpensDetailsAndLaunches(Robolectric.buildActivity(screen).setup().get());
        }
    }

    @Test
    public void helpOpensPlayServicesListing() {
        Activity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        PlayStore.withText(help, R.string.help_text);
        PlayStore.click(help, R.string.update_play_services);
        // No Play Store is installed here, so the market link resolves nowhere and the listing
        // comes back as the web address.
        assertEquals("https://play.google.com/store/apps/details?id=com.google.android.gms", PlayStore.started().getDataString());
    }

    @Test
    public void aboutWritesToUs() {
        Activity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        PlayStore.click(about, R.string.contact_us);
        Intent mail = PlayStore.started();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + about.getString(R.string.contact_email), mail.getDataString());
    }

    @Test
    public void privacyPolicyShowsThePolicy() {
        Activity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        // isShown also needs every ancestor to be visible and the view to be attached to a window.
        assertTrue(PlayStore.withText(policy, R.string.privacy_policy_text).isShown());
    }

    @Test
    public void everyScreenSharesRatesAndShowsItsBanner() {
        for (Class<? extends Activity> screen : SCREENS) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            assertNotNull(activity.getActionBar());
            Menu menu = new RoboMenu(activity);
            // The menu is inflated into a RoboMenu so the share and rating items can be looked up
            // by id.
            assertTrue(activity.onCreateOptionsMenu(menu));
            assertTrue(activity.onOptionsItemSelected(menu.findItem(R.id.menu_share)));
            Intent share = PlayStore.started();
            assertEquals(Intent.ACTION_SEND, share.getAction());
            assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));
            assertTrue(activity.onOptionsItemSelected(menu.findItem(R.id.menu_rating)));
            // Only the id suffix is checked, which holds for both the market and the web form of
            // the link.
            assertTrue(PlayStore.started().getDataString().endsWith("?id=" + activity.getPackageName()));

            AdView banner = activity.findViewById(R.id.adView);
            assertTrue(banner.isShown() && banner.getHeight() > 0);
            // The tag is the listener's simple name: UpdateNewActivity gives UpdateNewAdListener,
            // while PrivacyPolicyActivity gives PrivacyPolicyAdListener and then
            // PrivacyAdListener.
            String listener = screen.getSimpleName().replace("Activity", "AdListener").replace("PolicyAdListener", "AdListener");
            // One log per tag means each screen's banner failed once and reached the listener that
            // logs under that name.
            assertEquals(screen.getSimpleName(), 1, ShadowLog.getLogsForTag(listener).size());
        }
    }
}
