package com.ixdedor.bcsmartapp.fragments.main;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.URLUtil;
import android.webkit.WebSettings;

import androidx.fragment.app.Fragment;

import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.activities.a.main.BCMainActivityNew;
import com.ixdedor.bcsmartapp.common.control.ExtendedWebView;
import com.ixdedor.bcsmartapp.network.URLManager;

import app.ui.BenefitWebClient;
import app.ui.CryptoUtil;
import app.ui.EventBenefitDownloadListener;
import app.ui.OffsetSeed;

// The main screen's second tab: the events and benefits page in a web view.
public class BCMainEventBenefitFragment extends Fragment {

    public BCMainActivityNew mActivity;
    ExtendedWebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (BCMainActivityNew) getActivity();
        // CookieSyncManager has to exist before cookies are synced on older Android versions.
        CookieSyncManager.createInstance(mActivity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bc_main_event, container, false);
        webView = view.findViewById(R.id.EVENT_WEBVIEW);
        // The cache is cleared and not used, so the page is fetched from the server every time the
        // view is made.
        webView.clearCache(true);
        // A scale of 100 and a text zoom of 100 keep the page at its own size whatever the system
        // font size is.
        webView.setInitialScale(100);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setTextZoom(100);
        webView.setDownloadListener(new EventBenefitDownloadListener(this));
        webView.setWebViewClient(new BenefitWebClient(this, null));
        // the same page address as the former event tab (EventFragment)
        webView.loadUrl(URLManager.getPrefix() + CryptoUtil.decodeOffset("",
                (short) (OffsetSeed.get() ^ 0xffff81fa), (short) (OffsetSeed.get() ^ 0xffffdaa7)));
        return view;
    }

    // Hands a file the page offers to the download manager, with the page's cookie and user agent.
    public void downloadFile(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        // The name comes from Content-Disposition when present, otherwise from the address and the
        // MIME type.
        String fileName = URLUtil.guessFileName(url, contentDisposition, mimeType);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        // DownloadManager works outside the web view, so the page's cookie and user agent are
        // passed on for the server to accept the download.
        request.addRequestHeader("Cookie", CookieManager.getInstance().getCookie(url));
        request.addRequestHeader("User-Agent", userAgent);
        request.setTitle(fileName);
        request.setMimeType(mimeType);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        ((DownloadManager) requireContext().getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }
}
