/*
 * Displays a web page in a WebView that is made in code and placed inside the LinearLayout ll of
 * wed_layout.
 */
package com.example.jianfeishipu;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.LinearLayout;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

/** Shows the recipe page at the extra "url". */
public class WedActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wed_layout);
        WebView webView = new WebView(this);
        ((LinearLayout) findViewById(R.id.ll)).addView(webView, MATCH_PARENT, MATCH_PARENT);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
