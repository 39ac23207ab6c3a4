package cn.belviro.ttcx.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import cn.belviro.ttcx.R;
import cn.belviro.ttcx.base.BaseActivity;

/**
 * 扫码用车：输入车辆二维码内容。Returns "result_type" 1 with the text in "result_string", or 2
 * when nothing was entered.
 */
public class ScanActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        setTitleText(getString(R.string.scan_title));
        final EditText etCode = (EditText) findViewById(R.id.et_code);
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = etCode.getText().toString().trim();
                Intent data = new Intent();
                data.putExtra("result_type", code.isEmpty() ? 2 : 1);
                data.putExtra("result_string", code);
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }
}
