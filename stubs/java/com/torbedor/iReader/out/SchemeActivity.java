// Stand-in for the reader plugin's link screen (the plugin binary is not in this repo and not
// served): it takes the zyreaderplugin://<app package>/<bookdetail|bookreading|voicedetail|
// voiceplayer|bookdel|localbookreading>?... links the app opens and shows which plugin page and
// which parameters were asked for.
package com.torbedor.iReader.out;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

public class SchemeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = getIntent().getData();
        StringBuilder text = new StringBuilder();
        if (uri != null) {
            text.append(uri.getPath());
            for (String name : uri.getQueryParameterNames()) {
                text.append('\n').append(name).append(" = ").append(uri.getQueryParameter(name));
            }
        }
        TextView view = new TextView(this);
        view.setText(text);
        setContentView(view);
    }
}
