// Stand-in for the MNZXingCode library's CaptureActivity, the camera scanner (not served by any registry): only the members this app calls.
package com.maning.library.zxing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * There is no camera here: the code is typed in, and confirm returns it as the "ScanResult" extra
 * with RESULT_OK.
 */
public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        final EditText code = new EditText(this);
        code.setHint("请输入扫描到的码");
        code.setSingleLine();
        layout.addView(code);
        Button confirm = new Button(this);
        confirm.setText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putExtra("ScanResult", code.getText().toString());
                setResult(RESULT_OK, data);
                finish();
            }
        });
        layout.addView(confirm);
        setContentView(layout);
    }
}
