/*
 * Shows the signed-in user's name and avatar from locally saved user data, and offers two actions:
 * opening the information settings screen and logging out. Logging out opens the login screen,
 * passes a null alias and null tags to JPush, and finishes the host activity. The JPush result
 * comes back to mAliasCallback, which only logs it.
 */
package com.ralreza.femaledoctor.fragments;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.activitys.InformationSettingActivity;
import com.ralreza.femaledoctor.activitys.LoginActivity;
import com.ralreza.femaledoctor.activitys.base.BaseFragment_new;
import com.ralreza.femaledoctor.commonui.CircleImageView;
import com.ralreza.femaledoctor.models.resultmodels.UserDataResultModel;
import com.ralreza.femaledoctor.utils.LocalSharedPreferencesUtils;
import com.squareup.picasso.Picasso;

import java.util.Set;

public class MineFragment extends BaseFragment_new {

    @Bind(R.id.infoSetBtn)
    RelativeLayout infoSetBtn;
    @Bind(R.id.phone_image)
    CircleImageView phone_image;
    @Bind(R.id.name_text)
    TextView name_text;

    @Override
    protected int setViewId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void findViews() {
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void init() {
        // A missing or empty nickname shows the default name "女名医" instead.
        UserDataResultModel user = LocalSharedPreferencesUtils.getUserDataResultModel(getActivity());
        name_text.setText(user == null || user.getData().getNickname() == null || user.getData().getNickname().equals("") ? "女名医" : user.getData().getNickname());
    }

    @Override
    protected void loadData() {
        // The avatar URL is loaded only when user data exists and the URL is not an empty string.
        // The a19 image is shown while loading, on a load error, and when there is no user data or
        // the URL is empty.
        if (LocalSharedPreferencesUtils.getUserDataResultModel(getActivity()) != null && !"".equals(LocalSharedPreferencesUtils.getUserDataResultModel(getActivity()).getData().getHeadPortrait())) {
            Picasso.with(getActivity().getApplicationContext())
                    .load(LocalSharedPreferencesUtils.getUserDataResultModel(getActivity()).getData().getHeadPortrait())
                    .placeholder(R.mipmap.a19)
                    .error(R.mipmap.a19)
                    .into(phone_image);
        } else {
            phone_image.setImageResource(R.mipmap.a19);
        }
    }

    @OnClick(R.id.infoSetBtn)
    public void onInfoSetBtnClick(View view) {
        Intent intent=new Intent(getActivity(), InformationSettingActivity.class);
        getActivity().startActivity(intent);
    }

    @OnClick(R.id.laout_btn)
    public void onLaoutBtnClick(View view) {
        // Starting the login screen and then finishing the host activity replaces the main screen
        // with login. The JPush call runs in between and reports to mAliasCallback through its
        // callback.
        Intent intent=new Intent(getActivity(), LoginActivity.class);
        getActivity().startActivity(intent);
        JPushInterface.setAliasAndTags(getActivity().getApplicationContext(), null, null, mAliasCallback);
        getActivity().finish();
    }

    private static final String TAG = "JPush";

    /**
     * Receives the result of the alias and tag call. Code 0 is logged as success, 6002 as a
     * timeout, and any other code as an error with its value.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs ;
            switch (code) {
                case 0://设置成功
                    logs = "Set tag and alias success";
                    Log.i(TAG, logs);
                    break;
                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    Log.i(TAG, logs);
                    break;
                default:
                    logs = "Failed with errorCode = " + code;
                    Log.e(TAG, logs);
            }
        }

    };



}
