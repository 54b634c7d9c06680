/*
 * Launches MainActivity under Robolectric with a fake system WebView package, then checks that the
 * bridge's WebView shows the bundled app URL and that nothing was logged at error level or higher.
 */
package com.sylarex.barbara_angiolini;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.pm.PackageInfo;
import android.util.Log;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void launchLoadsTheBundledWebApp() {
        // The fake WebView package is registered before the activity is built, so it is already in
        // place when setup() runs.
        PackageInfo webView = new PackageInfo();
        webView.packageName = "com.android.webview";
        webView.versionName = "120";
        ShadowWebView.setCurrentWebViewPackage(webView);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("https://localhost", activity.getBridge().getWebView().getUrl());
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Any ERROR or ASSERT log entry fails the test, and its message becomes the failure
            // text.
            assertTrue(item.msg, item.type < Log.ERROR);
        }
    }
}
