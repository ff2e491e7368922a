/*
 * Lets FullImage react to its WebView: page start is ignored, and when a page finishes loading,
 * the file named after the current page is deleted from the app-private imageDir.
 */
package com.nt.malcalendar;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class FullImageWebViewClient extends WebViewClient {
    final FullImage fullImage;

    FullImageWebViewClient(FullImage fullImage) {
        this.fullImage = fullImage;
    }

    @Override
    public void onPageStarted(WebView webview, String url, Bitmap bitmap) {
    }

    @Override
    public void onPageFinished(WebView webview, String url) {
        fullImage.deleteCachedImage(fullImage.imageFileNames[FullImage.currentIndex]);
    }
}
