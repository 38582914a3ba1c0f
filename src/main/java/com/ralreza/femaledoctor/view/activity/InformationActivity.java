/*
 * Lets the user change their avatar and nickname. initBundleData parses the user JSON saved under
 * "userBean" and shows its avatar and nickname. Choosing a picture opens the image selector; the
 * chosen file is uploaded, and a successful upload puts the returned URL into headPortrait. Saving
 * sends the user id, headPortrait and the edited nickname. On code 1000 the changes are written
 * back to preferences, ModifyUserDataEvent is posted and the screen closes. Because save reads
 * headPortrait as it stands, saving before an upload succeeds sends the previous address.
 */
package com.ralreza.femaledoctor.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.base.BaseActivity;
import com.ralreza.femaledoctor.event.ModifyUserDataEvent;
import com.ralreza.femaledoctor.models.bean.UploadFileBean;
import com.ralreza.femaledoctor.models.bean.UserBean;
import com.ralreza.femaledoctor.models.bean.UserDataModifyBean;
import com.ralreza.femaledoctor.presenter.UploadHeadPortraitPresenter;
import com.ralreza.femaledoctor.presenter.UserDataModifyPresenter;
import com.ralreza.femaledoctor.utils.BitmapUtil;
import com.ralreza.femaledoctor.utils.LocalSharedPreferencesUtils;
import com.ralreza.femaledoctor.utils.ToastUtils;
import com.ralreza.femaledoctor.utils.UserUtil;
import com.ralreza.femaledoctor.view.iface.IPersonInformationView;
import com.ralreza.femaledoctor.widget.RLoadingDialog;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.File;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * 个人资料：修改头像和昵称
 */
public class InformationActivity extends BaseActivity implements IPersonInformationView {
    /**
     * onActivityResult matches on this code to know the result came from the image selector.
     */
    public static final int REQUEST_CODE = 0;

    private TextView title;
    private ImageView headPortrait_image;
    private EditText nickname_edit;

    private UploadHeadPortraitPresenter uploadHeadPortraitPresenter = new UploadHeadPortraitPresenter(this, this);
    private UserDataModifyPresenter userDataModifyPresenter = new UserDataModifyPresenter(this, this);
    /**
     * Created in init; showLoading and closeLoading depend on it, so init must run before any
     * presenter work starts.
     */
    private RLoadingDialog mLoadingDialog;
    private UserBean userBean;
    //头像地址，上传新头像后换成服务器返回的地址
    private String headPortrait;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_information;
    }

    @Override
    protected void init() {
        title = (TextView) findViewById(R.id.title);
        headPortrait_image = (ImageView) findViewById(R.id.headPortrait_image);
        nickname_edit = (EditText) findViewById(R.id.nickname_edit);
        title.setText("个人资料");
        // true makes the dialog cancelable, so Back can dismiss it while a request is still
        // running.
        mLoadingDialog = new RLoadingDialog(this, true);
        // Gives the selector's shared instance a Glide-based loader for its thumbnails; this is
        // set again each time this screen starts.
        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });
        findViewById(R.id.return_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.headPortrait_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectImage();
            }
        });
        findViewById(R.id.save_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    @Override
    protected void initBundleData() {
        // Parses the JSON that showResult writes back, so both places share the same key and the
        // same UserBean shape.
        userBean = new Gson().fromJson(LocalSharedPreferencesUtils.getString(this, "userBean"), UserBean.class);
        // Starts from the saved avatar; an upload replaces it later.
        headPortrait = userBean.getData().getHeadPortrait();
        showHeadPortrait();
        nickname_edit.setText(userBean.getData().getNickname());
    }

    private void showHeadPortrait() {
        // A null or empty address shows the default avatar, which also serves as the placeholder
        // and the error image for remote loads.
        if (UserUtil.isEmpty(headPortrait)) {
            headPortrait_image.setImageResource(R.mipmap.headimage);
        } else {
            BitmapUtil.load(this, headPortrait, R.mipmap.headimage, R.mipmap.headimage, headPortrait_image);
        }
    }

    /**
     * 选择一张图片作为头像
     */
    private void selectImage() {
        // Single selection with at most one image, a camera option and no cropping; the bars use
        // the app's accent colour #E84477.
        ISListConfig config = new ISListConfig.Builder()
                .multiSelect(false)
                .btnText("确认")
                .btnTextColor(Color.WHITE)
                .rememberSelected(false)
                .statusBarColor(Color.parseColor("#E84477"))
                .backResId(R.drawable.abc_ic_ab_back_material)
                .title("选择头像")
                .titleColor(Color.WHITE)
                .titleBgColor(Color.parseColor("#E84477"))
                .allImagesText("所有图片")
                .needCrop(false)
                .needCamera(true)
                .maxNum(1)
                .build();
        ISNav.getInstance().toListActivity(this, config, REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, a missing result or another request code is ignored.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            // The selector returns the chosen paths under "result"; with maxNum 1 only the first
            // path is used.
            List<String> pathList = data.getStringArrayListExtra("result");
            if (pathList != null && pathList.size() > 0) {
                // The upload result arrives in showUoloadResult.
                uploadHeadPortraitPresenter.uploadFile(new File(pathList.get(0)));
            }
        }
    }

    private void save() {
        // isEmpty checks length only, so a nickname made only of spaces is accepted and sent.
        if (UserUtil.isEmpty(nickname_edit.getText().toString())) {
            Toast.makeText(this, "您输入的昵称为空，请重新输入！", Toast.LENGTH_SHORT).show();
        } else {
            userDataModifyPresenter.userDataModify(userBean.getData().getUserId(), headPortrait, nickname_edit.getText().toString());
        }
    }

    @Override
    public void showUoloadResult(UploadFileBean bean) {
        // A null bean gives no feedback, and headPortrait keeps its previous value.
        if (bean != null) {
            // An error value of 0 means the upload succeeded; any other value keeps the old avatar
            // and shows a failure toast.
            if (bean.getError() == 0) {
                headPortrait = bean.getUrl();
                showHeadPortrait();
            } else {
                Toast.makeText(this, "上传失败！", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void showResult(UserDataModifyBean bean) {
        if (bean != null) {
            if (bean.getCode() == 1000) {
                //保存到本地，我的界面收到事件后重新读取
                userBean.getData().setHeadPortrait(headPortrait);
                userBean.getData().setNickname(nickname_edit.getText().toString());
                LocalSharedPreferencesUtils.putString(this, "userBean", new Gson().toJson(userBean));
                // The preferences write comes first, so any subscriber that reads "userBean" on
                // this event already sees the new values.
                EventBus.getDefault().post(new ModifyUserDataEvent());
                Toast.makeText(this, "修改资料成功！", Toast.LENGTH_SHORT).show();
                // Closes only on success; after a failure the user stays on the screen and can try
                // again.
                finish();
            } else {
                Toast.makeText(this, "修改资料失败！", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void showLoading() {
        mLoadingDialog.show();
    }

    @Override
    public void closeLoading() {
        mLoadingDialog.dismiss();
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showToast(mContext, msg);
    }
}
