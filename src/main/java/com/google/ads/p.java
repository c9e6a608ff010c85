/*
 * Handles a click gmsg that carries its URL in "u". For hosts ending in ".ads.com" it first
 * reports a two-segment click path to the context's click tracker, then defers to the base
 * handler. If "u" is missing, it only logs and returns, and the base handler is never called.
 */
package com.google.ads;

import android.net.Uri;
import android.webkit.WebView;

import com.google.ads.internal.d;
import com.google.ads.internal.g;
import com.google.ads.util.b;

import java.util.HashMap;
import java.util.Locale;

public class p extends s {

  /**
   * Notifies the ad click tracker of the click path when the click URL points
   * at an ".ads.com" host, then passes the gmsg on to the base handler.
   */
  @Override
  public void a(d adContext, HashMap<String, String> paramMap, WebView sender) {
    String urlString = paramMap.get("u");
    if (urlString == null) {
      b.e("Could not get URL from click gmsg.");
      return;
    }

    g adClickTracker = adContext.l();
    if (adClickTracker != null) {
      Uri uri = Uri.parse(urlString);
      String host = uri.getHost();
      if (host != null && host.toLowerCase(Locale.US).endsWith(".ads.com")) {
        // Extract the click path and notify the tracker.
        String clickPath = null;
        String path = uri.getPath();
        if (path != null) {
          String[] pathSegments = path.split("/");
          if (pathSegments.length >= 4) {
            // Segment 0 is empty because the path starts with "/", so "/x/y/z" splits into ["",
            // "x", "y", "z"] and gives "y/z". Shorter paths leave clickPath null, which is still
            // passed to the tracker.
            clickPath = pathSegments[2] + "/" + pathSegments[3];
          }
        }
        adClickTracker.b(clickPath);
      }
    }
    super.a(adContext, paramMap, sender);
  }

}
