package cn.belviro.ttcx.ui.activity;

/**
 * The name OrderPayActivity opens after a payment; the screen itself is EvrentalPaySucceedActivity
 * (ButterKnife finds its binding through the superclass).
 */
public class OrderReviewActivity extends EvrentalPaySucceedActivity {
}
