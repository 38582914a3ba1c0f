/*
 * Shows a centered result dialog after a dig. The probability argument picks a fail or success
 * background and decides whether the main button offers buying or inviting friends. initBundleData
 * fills the texts from the arguments and plays a slide-up entry. share_btn then calls back through
 * OnShareClickListener and dismisses the dialog, so setOnShareClickListener has to be called
 * before the button is tapped. The close button dismisses at once without animating.
 */
package com.ralreza.femaledoctor.view.dialogfragment;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.base.BaseCenterDialogFragment;
import com.ralreza.femaledoctor.models.bean.GetPrizeProductsListBean;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;

public class DigSuccessDialogFragment extends BaseCenterDialogFragment {
    private static final int SHARE_FAIL = 0;
    private static final int SHARE_CANCEL = 1;

    @Bind(R.id.inviteCode_text)
    TextView inviteCode_text;
    @Bind(R.id.digtitle_text)
    TextView digtitle_text;
    @Bind(R.id.layout)
    RelativeLayout layout;
    @Bind(R.id.share_btn)
    Button share_btn;

    private String inviteCode;
    private String digtitle;
    private int probability;
    private GetPrizeProductsListBean.Data data;

    private ShareAction mShareAction;
    private UMShareListener mShareListener;

    private OnShareClickListener onShareClickListener;

    @Override
    protected int getContentViewId() {
        return R.layout.dialog_fragment_digsuccess;
    }

    @Override
    protected void init() {

        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Centered with full width; the transparent window background replaces the default dialog
        // window background.
        params.gravity = Gravity.CENTER;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        int color = ContextCompat.getColor(getActivity(),android.R.color.transparent);
        window.setBackgroundDrawable(new ColorDrawable(color));


    }

    @Override
    protected void initBundleData() {
        // The defaults of "" and 0 mean that a missing key gives an empty code and the fail
        // appearance.
        inviteCode = getArguments().getString("inviteCode","");
        digtitle = getArguments().getString("digtitle","");
        probability = getArguments().getInt("probability",0);
        data = (GetPrizeProductsListBean.Data)getArguments().getSerializable("prizeProduct");

        inviteCode_text.setText(inviteCode);
        digtitle_text.setText(digtitle);
        // Only 0 means fail; any other value, e.g. 1, shows the success background and the invite
        // label.
        layout.setBackgroundResource(probability == 0?R.mipmap.dig_fail:R.mipmap.dig_success);
        share_btn.setText(probability == 0?"立即购买":"邀请好友");


        startUpAnimation(getView());
    }

    /**
     * 弹出伴随动画
     */
    private void startUpAnimation(View view) {
        // Slides the view up from one parent height below to its place over 400 ms and holds the
        // end position.
        Animation mHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 1.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f
        );
        mHiddenAction.setDuration(400);
        mHiddenAction.setFillAfter(true);
        mHiddenAction.setFillEnabled(true);
        view.startAnimation(mHiddenAction);
    }
    /**
     * 收回伴随动画
     * @param view
     */
    private void startDownAnimation(View view) {
        // Slides the view down by one parent height and dismisses the dialog only once the slide
        // has finished.
        Animation mHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 1.0f
        );
        mHiddenAction.setDuration(400);
        mHiddenAction.setFillAfter(true);
        mHiddenAction.setFillEnabled(true);
        mHiddenAction.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(mHiddenAction);
    }

    @OnClick (R.id.share_btn)
    public void share_btn(){
        // 0 calls the buy callback. 1 calls the share callback only when an invite code is
        // present. Any other value calls nothing and simply dismisses.
        if(probability == 0){
            onShareClickListener.onToBuyClick();
        }else if(probability == 1){
            // An empty code shows a toast and returns before dismiss, so the dialog stays open.
            if(inviteCode.equals("")){
                Toast.makeText(getActivity(),"邀请码获取失败，不能分享",Toast.LENGTH_SHORT).show();
                return ;
            }else {
                onShareClickListener.onShareClick();
            }
        }
        dismiss();
    }

    @OnClick(R.id.close_btn)
    public void close_btn(){
        // Dismisses right away, without the slide-down animation.
        dismiss();
    }

    public interface OnShareClickListener{
        void onShareClick();
        void onToBuyClick();
    }

    public void setOnShareClickListener(OnShareClickListener onShareClickListener){
        this.onShareClickListener = onShareClickListener;
    }

}
