/*
 * Shows one web page inside a fragment, chosen by the section code that the host activity returns.
 * onCreateView maps the code to a path under URL_ROOT, ties a progress bar to page loading and,
 * when a connection exists, configures the WebView and loads the page, otherwise it shows a fixed
 * text message. A swipe gesture calls onRefresh, which reloads, rebuilds the view or shows the
 * message again, depending on connectivity and on whether the view was set up online.
 */
package com.travel.world_network._fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.travel.mytranslombok.R;
import com.travel.world_network.DetectConnection;
import com.travel.world_network.MenuNavigation;

import static com.travel.world_network._config.setting.JUAL_PULSA;
import static com.travel.world_network._config.setting.KONTAK;
import static com.travel.world_network._config.setting.PAKET_TOUR;
import static com.travel.world_network._config.setting.PPOB;
import static com.travel.world_network._config.setting.RENTAL_CAR;
import static com.travel.world_network._config.setting.TIKET_BUS;
import static com.travel.world_network._config.setting.TIKET_KERETA;
import static com.travel.world_network._config.setting.TIKET_PESAWAT;
import static com.travel.world_network._config.setting.UMROH;
import static com.travel.world_network._config.setting.URL_ROOT;
import static com.travel.world_network._config.setting.USAHA;
import static com.travel.world_network._config.setting.VOUCHER_HOTEL;

public class WebviewFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {


    /**
     * Set in onCreateView together with refreshLayout; onRefresh uses both, so it relies on the
     * view having been created.
     */
    private WebView webView;
    ProgressBar progressBar;
    /**
     * Reassigned only when a section code matches, so it is filled once per view creation.
     */
    private String url_web;
    private SwipeRefreshLayout refreshLayout;

    public WebviewFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_webview, container, false);

        progressBar = view.findViewById(R.id.pbProgress);

        webView = view.findViewById(R.id.webView);


        // Returning the base result keeps link navigation inside this WebView instead of handing
        // it to another app.
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

        });


        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Each progress event resets and shows the bar, so a bar hidden by an earlier
                // finished load reappears when a reload starts.
                progressBar.setProgress(0);
                progressBar.setVisibility(View.VISIBLE);

                //setting the progress value
                progressBar.setProgress(newProgress);
                // The bar hides only at 100, so a load that stops earlier leaves it visible.
                if (newProgress == 100) {

                    progressBar.setVisibility(View.GONE);
                }

            }
        });

        // The host must be a MenuNavigation, and getSection() must not be null because equals is
        // called on it. Codes "11" and "12" both open the contact page, and any other value leaves
        // url_web null.
        final String section = ((MenuNavigation) getActivity()).getSection();
        if (section.equals("1")) {
            url_web = URL_ROOT + TIKET_PESAWAT;
        } else if (section.equals("2")) {
            url_web = URL_ROOT + TIKET_KERETA;
        } else if (section.equals("3")) {
            url_web = URL_ROOT + VOUCHER_HOTEL;
        } else if (section.equals("4")) {
            url_web = URL_ROOT + PAKET_TOUR;
        } else if (section.equals("5")) {
            url_web = URL_ROOT + RENTAL_CAR;
        } else if (section.equals("6")) {
            url_web = URL_ROOT + UMROH;
        } else if (section.equals("7")) {
            url_web = URL_ROOT + PPOB;
        } else if (section.equals("8")) {
            url_web = URL_ROOT + JUAL_PULSA;
        } else if (section.equals("9")) {
            url_web = URL_ROOT + TIKET_BUS;
        } else if (section.equals("10")) {
            url_web = URL_ROOT + USAHA;
        } else if (section.equals("11")) {
            url_web = URL_ROOT + KONTAK;
        } else if (section.equals("12")) {
            url_web = URL_ROOT + KONTAK;
        }

        // Checked once per view creation; the branch taken decides whether the settings below are
        // ever applied.
        boolean isConnected = DetectConnection.checkInternetConnection(getActivity());
        if (!isConnected) {
            webView.loadData("Maaf Internet Anda tidak stabil", "text/html", "utf-8");
        } else {
            // Drops cached files and back history before the first load, so the page is fetched
            // again from the network.
            webView.clearCache(true);
            webView.clearHistory();

            WebSettings webSettings = webView.getSettings();
            // JavaScript is enabled only in this online branch, and onRefresh reads this flag to
            // tell whether the view was built offline.
            webSettings.setJavaScriptEnabled(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);

            //add below codes to display zoom control
            webSettings.setBuiltInZoomControls(true);

            webSettings.setSupportZoom(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webView.loadUrl(url_web);
        }

        // Attached after either branch, so pulling to refresh also works while the offline message
        // is shown.
        refreshLayout = view.findViewById(R.id.swipeRefresh);
        refreshLayout.setOnRefreshListener(this);
        return view;

    }

    @Override
    public void onRefresh() {
        // Checked again on each pull, so a connection restored since creation is noticed here.
        boolean isConnected = DetectConnection.checkInternetConnection(getActivity());
        if (!isConnected) {
            webView.loadData("Maaf Internet Anda tidak stabil", "text/html", "utf-8");
        } else if (!webView.getSettings().getJavaScriptEnabled()) {
            // Opened offline: build the view again so the site settings and URL are applied.
            getFragmentManager().beginTransaction().detach(this).attach(this).commit();
        } else {
            // Reloads the current page, which may differ from url_web after in-page navigation.
            webView.reload();
        }
        // Stops the spinner at once in every branch, without waiting for the page to finish
        // loading.
        refreshLayout.setRefreshing(false);
    }
}
