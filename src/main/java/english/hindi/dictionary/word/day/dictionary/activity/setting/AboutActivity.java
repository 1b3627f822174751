/*
 * Shows the about screen. It sets a localized title, a developer line and a version label from the
 * Resources object that HindiEnglish returns, and it closes when the back icon is tapped.
 * InitResourcesLanguage runs first because the later steps read resources.
 */
package english.hindi.dictionary.word.day.dictionary.activity.setting;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import english.hindi.dictionary.word.day.dictionary.R;
import english.hindi.dictionary.word.day.dictionary.common.lng.HindiEnglish;

public class AboutActivity extends AppCompatActivity implements View.OnClickListener {
    private Activity activity;
    private Resources resources = null;
    private ImageView ivBack;
    private TextView tvTitleBar,tvAppName,tvDevelopBy,tvVersionName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        activity = AboutActivity.this;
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

        tvTitleBar.setText(resources.getString(R.string.about));

        ivBack.setOnClickListener(this);
    }

    private void InitComponants() {
        tvAppName=findViewById(R.id.tvAppName);
        tvDevelopBy=findViewById(R.id.tvDevelopBy);
        tvVersionName=findViewById(R.id.tvVersionName);

        // The localized "version" word is joined to a fixed version text. For example, the word
        // "Version" becomes "Version 2.0.0 (2)".
        String version = resources.getString(R.string.version);
        tvDevelopBy.setText(resources.getString(R.string.developed_by));
        tvVersionName.setText(version +" 2.0.0 (2)");
    }

    @Override
    public void onClick(View v) {
        // Only the back icon is registered with this listener, so any other id does nothing.
        if (v.getId() == R.id.ivBack) {
            onBackPressed();
        }
    }
}
