/*
 * Shows the privacy policy page in a WebView, with the title taken from the Resources object that
 * HindiEnglish returns. The network is checked once at creation. When online, the page is hidden
 * behind a progress bar until loading finishes. When offline, both views stay hidden and a toast
 * is shown, so no page is ever requested.
 */
package english.hindi.dictionary.word.day.dictionary.activity.setting;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import english.hindi.dictionary.word.day.dictionary.R;
import english.hindi.dictionary.word.day.dictionary.common.Constant;
import english.hindi.dictionary.word.day.dictionary.common.IntentPassKey;
import english.hindi.dictionary.word.day.dictionary.common.Uttils;
import english.hindi.dictionary.word.day.dictionary.common.lng.HindiEnglish;

public class PrivacyPolicyActivity extends AppCompatActivity implements View.OnClickListener {
    private Activity activity;
    private Resources resources = null;
    private WebView webView;
    private ProgressBar pbLoading;
    private ImageView ivBack;
    private TextView tvTitleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);

        activity = PrivacyPolicyActivity.this;
        InitResourcesLanguage();
        InitToolbar();
        InitComponants();
    }

    private void InitResourcesLanguage() {
        resources = HindiEnglish.InitResourceConfigration(activity);
    }

    private void InitToolbar() {
        tvTitleBar =findViewById(R.id.tvTitleBar);
        ivBack =findViewById(R.id.ivBack);

        tvTitleBar.setText(resources.getString(R.string.privacy_policy));

        ivBack.setOnClickListener(this);
    }

    private void InitComponants() {
        webView=findViewById(R.id.webview);
        pbLoading =findViewById(R.id.pbLoading);

        // Both branches hide the WebView. Only the online branch shows the spinner and starts the
        // load, and the page becomes visible later, in onPageFinished.
        if (Uttils.isNetworkAvailable(activity, false, false)) {
            webView.setVisibility(View.GONE);
            pbLoading.setVisibility(View.VISIBLE);
            CallWebView();
        } else {
            webView.setVisibility(View.GONE);
            pbLoading.setVisibility(View.GONE);
            Constant.ShowCustomToast(activity,resources.getString(R.string.network_value));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivBack) {
            onBackPressed();
        }
    }

    private void CallWebView() {
        // A wide viewport together with overview mode makes the page zoom out to fit the screen
        // width.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);  return true;
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                // This reveals the page and removes the spinner once a load completes.
                webView.setVisibility(View.VISIBLE);
                pbLoading.setVisibility(View.GONE);
            }
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // An error only shows a retry toast. The spinner and WebView visibility are left
                // to onPageFinished.
                Constant.ShowCustomToast(activity,resources.getString(R.string.retry_message));
            }
        });
        // The URL comes from IntentPassKey.PRIVACY_POLICY_URL, and the client above must be set
        // before this call to handle the load.
        webView.loadUrl(IntentPassKey.PRIVACY_POLICY_URL);
    }
}
