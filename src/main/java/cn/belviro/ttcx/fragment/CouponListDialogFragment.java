/*
 * Builds the picker list in onCreateView from the usable coupons in the "couponlistbean" argument,
 * with a no-coupon entry appended last. targetView and listener are plain fields set by the
 * caller. They are read only when the runnable given to setButtons runs, and either may be null.
 */
package cn.belviro.ttcx.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.belviro.ttcx.R;
import cn.belviro.ttcx.bean.CouponListBean;
import cn.belviro.ttcx.widget.CouponPickerView;

import com.zalleria.library.dialog.BaseFragmentDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择优惠券：参数 "couponlistbean" 中可用(isUse 为 "1")的优惠券加上"不使用优惠券"，
 * 确定后把选中项的金额写到目标 TextView 并回调。
 */
public class CouponListDialogFragment extends BaseFragmentDialog {

    public interface OnCouponSelectListener {
        void onCouponSelected(CouponListBean.DataEntity.ListEntity data);
    }

    /**
     * Held only in fields, not in the arguments bundle, so they must be set again on a recreated
     * fragment.
     */
    private TextView targetView;
    private OnCouponSelectListener listener;

    public void setTargetView(TextView targetView) {
        this.targetView = targetView;
    }

    public void setOnCouponSelectListener(OnCouponSelectListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_coupon, container, false);
        final List<CouponListBean.DataEntity.ListEntity> items = new ArrayList<>();
        CouponListBean bean = (CouponListBean) getArguments().getSerializable("couponlistbean");
        // A missing bean, data or list leaves only the no-coupon entry, so the picker is never
        // empty.
        if (bean != null && bean.getData() != null && bean.getData().getList() != null) {
            for (CouponListBean.DataEntity.ListEntity item : bean.getData().getList()) {
                // Only isUse "1" passes; "0", null or any other value is dropped. Example: flags
                // "1", "0", "1" give two coupons, then the no-coupon entry at index 2.
                if ("1".equals(item.getIsUse())) {
                    items.add(item);
                }
            }
        }
        // The no-coupon entry is a fresh ListEntity whose money is the localized label, so
        // choosing it shows that label in targetView and hands the listener an entry with no other
        // field set here.
        CouponListBean.DataEntity.ListEntity none = new CouponListBean.DataEntity.ListEntity();
        none.setMoney(getString(R.string.not_use_coupon));
        items.add(none);
        final CouponPickerView picker = (CouponPickerView) view.findViewById(R.id.coupon_picker);
        picker.setData(items);
        setButtons(view, new Runnable() {
            @Override
            public void run() {
                // The picker turns the list in place, so the chosen coupon is always at selectedIndex.
                CouponListBean.DataEntity.ListEntity chosen = items.get(picker.selectedIndex);
                if (targetView != null) {
                    targetView.setText(chosen.getMoney());
                }
                if (listener != null) {
                    listener.onCouponSelected(chosen);
                }
            }
        });
        return view;
    }
}
