/*
 * Shows an identity form with a name field, an ID-card number field, two upload entries and a
 * submit control. onCreate inflates the layout and then wires the views, registering the activity
 * itself as click listener for the two upload entries and the submit control. onClick then
 * dispatches on the clicked view's id.
 */
package cn.belviro.ttcx.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.belviro.ttcx.R;
import cn.belviro.ttcx.base.BaseActivity;
import cn.belviro.ttcx.widget.MaterialRippleLayout;

import com.zalleria.library.view.ClearableEditText;

public class IdentityVerifyActivity extends BaseActivity implements View.OnClickListener {

    private ClearableEditText nameInput;
    private ClearableEditText idCardInput;
    private TextView uploadLicenseView;
    private TextView uploadIdCardView;
    private MaterialRippleLayout submitLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identity_verify);
        initViews();
    }

    /**
     * Must run after setContentView, because findViewById searches the inflated layout and returns
     * null before it exists.
     */
    private void initViews() {
        nameInput = (ClearableEditText) findViewById(R.id.et_identity_verify_name);
        idCardInput = (ClearableEditText) findViewById(R.id.et_identity_verify_idcardnumber);
        uploadLicenseView = (TextView) findViewById(R.id.tv_identity_verify_uploaddrivinglicence);
        uploadLicenseView.setOnClickListener(this);
        uploadIdCardView = (TextView) findViewById(R.id.tv_identity_verify_uploadidcard);
        uploadIdCardView.setOnClickListener(this);
        submitLayout = (MaterialRippleLayout) findViewById(R.id.ripple_identity_verify_submit);
        submitLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the submit id has a case here, so clicks on the two upload entries pass through the
        // switch and leave the screen unchanged.
        switch (view.getId()) {
            case R.id.ripple_identity_verify_submit:
                break;
        }
    }
}
