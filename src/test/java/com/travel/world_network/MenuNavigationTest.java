/*
 * Robolectric tests drive the activity through its lifecycle, the options menu, the refresh
 * listener and the web view's clients, and check the loaded URLs, web settings, progress bar and
 * offline message. Network state is faked through the shadow connectivity manager, and each test
 * starts from a fresh controller.
 */
package com.travel.world_network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Menu;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.travel.mytranslombok.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class MenuNavigationTest {

    private static final String SITE = "https://www.tour-booking.example/";
    /**
     * Expected data that the fragment loads into the web view when offline.
     */
    private static final String OFFLINE = "Maaf Internet Anda tidak stabil";
    /**
     * Built per test instance, so each test starts with an activity that is not yet created.
     */
    private final ActivityController<MenuNavigation> controller = Robolectric.buildActivity(MenuNavigation.class);

    private WebView webView() {
        return controller.get().findViewById(R.id.webView);
    }

    /**
     * Null until some loadUrl call has happened.
     */
    private String loadedUrl() {
        return shadowOf(webView()).getLastLoadedUrl();
    }

    /**
     * Matches the item by title, then idles the main looper so the committed fragment replacement
     * runs before the caller checks the URL.
     */
    private void choose(String title) {
        Menu menu = shadowOf(controller.get()).getOptionsMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getTitle().equals(title)) {
                controller.get().onOptionsItemSelected(menu.getItem(i));
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Assumes the fragment in the content container implements the refresh listener.
     */
    private void refresh() {
        ((SwipeRefreshLayout.OnRefreshListener) controller.get().getSupportFragmentManager()
                .findFragmentById(android.R.id.content)).onRefresh();
    }

    /**
     * Returns the previous active network so a test can put it back.
     */
    private NetworkInfo setNetwork(NetworkInfo info) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo old = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(info);
        return old;
    }

    @Test
    public void menuSwitchesSectionsAndRecreateKeepsTheLast() {
        controller.setup();
        // Default section 1 maps to this page.
        assertEquals(SITE + "tiket-pesawat", loadedUrl());
        choose("Voucher Hotel");
        assertEquals(SITE + "voucher-hotel", loadedUrl());
        choose("Hubungi Kami");
        assertEquals(SITE + "contact-us", loadedUrl());
        // Recreation keeps the last chosen section through the saved state.
        controller.recreate();
        assertEquals(SITE + "contact-us", loadedUrl());
    }

    @Test
    public void onlinePageHasSettingsKeepsLinksAndRefreshReloads() {
        controller.setup();
        assertTrue(webView().getSettings().getJavaScriptEnabled());
        assertTrue(webView().getSettings().getBuiltInZoomControls());
        // False means the web view loads the link itself rather than leaving it unhandled.
        assertFalse(shadowOf(webView()).getWebViewClient()
                .shouldOverrideUrlLoading(webView(), SITE + "umroh"));
        SwipeRefreshLayout layout = controller.get().findViewById(R.id.swipeRefresh);
        // Set first, so the later check shows that onRefresh turned it off.
        layout.setRefreshing(true);
        refresh();
        assertEquals(1, shadowOf(webView()).getReloadInvocations());
        assertFalse(layout.isRefreshing());
    }

    @Test
    public void offlineShowsMessageOnStartAndOnRefreshThenOnlineRefreshLoadsTheSite() {
        // A null active network counts as offline; the old value is kept so it can be restored.
        NetworkInfo online = setNetwork(null);
        controller.setup();
        assertNull(loadedUrl());
        assertEquals(OFFLINE, shadowOf(webView()).getLastLoadData().data);
        // Clears the last data so the next check proves that refresh loaded the message again.
        webView().loadData("", "text/html", "utf-8");
        refresh();
        assertEquals(OFFLINE, shadowOf(webView()).getLastLoadData().data);
        assertEquals(0, shadowOf(webView()).getReloadInvocations());
        setNetwork(online);
        refresh();
        // Lets posted work run before the URL is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // Once back online, refresh loads the section URL instead of only reloading.
        assertEquals(SITE + "tiket-pesawat", loadedUrl());
        assertTrue(webView().getSettings().getJavaScriptEnabled());
    }

    @Test
    public void progressBarShowsUntilTheLoadIsDone() {
        controller.setup();
        View bar = controller.get().findViewById(R.id.pbProgress);
        WebChromeClient client = shadowOf(webView()).getWebChromeClient();
        // Progress 100 hides the bar and 40 shows it again.
        client.onProgressChanged(webView(), 100);
        assertEquals(View.GONE, bar.getVisibility());
        client.onProgressChanged(webView(), 40);
        assertEquals(View.VISIBLE, bar.getVisibility());
        client.onProgressChanged(webView(), 100);
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void aNetworkThatIsNotConnectedCountsAsOffline() {
        // Connecting but not yet connected, so isConnected is false.
        setNetwork(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTING,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTING));
        assertFalse(DetectConnection.checkInternetConnection(RuntimeEnvironment.getApplication()));
    }
}
