package mere.ram.threeminds;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

import android.content.pm.PackageInfo;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launchServesBundledApp() throws Exception {
        // Registers a stand-alone WebView package that Robolectric returns when code under test
        // asks for the current WebView provider.
        var webView = new PackageInfo();
        webView.packageName = "com.google.android.webview";
        webView.versionName = "120";
        ShadowWebView.setCurrentWebViewPackage(webView);
        var launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("mere.ram.threeminds");
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        var bridge = Robolectric.buildActivity(MainActivity.class, launch).setup().get().getBridge();
        assertEquals("https://localhost", bridge.getWebView().getUrl());
        // Only getUrl is stubbed; every other getter on the mock returns Mockito defaults.
        var request = mock(WebResourceRequest.class);
        when(request.getUrl()).thenReturn(Uri.parse("https://localhost/"));
        // Reads the whole intercepted response body into a string.
        assertTrue(new String(bridge.getLocalServer().shouldInterceptRequest(request).getData().readAllBytes()).contains("<title>threeminds</title>"));
    }
}
