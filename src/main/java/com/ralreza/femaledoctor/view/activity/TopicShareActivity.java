/*
 * Shows a circle post being reposted and sends the user's comment as a share through
 * ShareCirclePresenter. init reads originCid, type and the serialized post from the launching
 * Intent, then fills the avatar, name and text from that post. share_text checks the comment and
 * calls shareCircle, which adds the userId stored in shared preferences. showResult receives the
 * reply: on code 1000 it shows a success toast, posts a ShareEvent built from type on EventBus and
 * closes the screen.
 */
package com.ralreza.femaledoctor.view.activity;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.base.BaseActivity;
import com.ralreza.femaledoctor.event.ShareEvent;
import com.ralreza.femaledoctor.models.bean.GetCircleListBean;
import com.ralreza.femaledoctor.models.bean.ShareCircleBean;
import com.ralreza.femaledoctor.presenter.ShareCirclePresenter;
import com.ralreza.femaledoctor.utils.BitmapUtil;
import com.ralreza.femaledoctor.utils.LocalSharedPreferencesUtils;
import com.ralreza.femaledoctor.utils.UserUtil;
import com.ralreza.femaledoctor.view.iface.IShareCircleView;

import de.greenrobot.event.EventBus;

/**
 * 话题分享页
 */
public class TopicShareActivity extends BaseActivity implements IShareCircleView{

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.comment_et)
    EditText comment_et;
    /**
     * The post being shared, taken from the "data" extra; it must be present, because init reads
     * from it directly.
     */
    private GetCircleListBean.Data data;
    @Bind(R.id.image)
    ImageView image;
    @Bind(R.id.title_text)
    TextView title_text;
    @Bind(R.id.content_text)
    TextView content_text;

    /**
     * Defaults to 0 when the launching Intent has no "originCid" extra.
     */
    private int originCid;
    /**
     * Sent with the request and later parsed with Integer.valueOf in showResult, so it must hold
     * an integer string such as "2".
     */
    private String type;
    private ShareCirclePresenter shareCirclePresenter = new ShareCirclePresenter(this, this);

    @Override
    protected int getContentViewId() {
        return R.layout.activity_topic_share;
    }

    @Override
    protected void init() {
        originCid = getIntent().getIntExtra("originCid", 0);
        type = getIntent().getStringExtra("type");
        data = (GetCircleListBean.Data) getIntent().getSerializableExtra("data");
        // An empty head-portrait string shows the default dig1 image directly; any other value is
        // loaded through BitmapUtil, with dig1 passed for both fallback slots.
        if("".equals(data.getHeadPortrait())) {
            image.setImageResource(R.mipmap.dig1);
        }else {
            BitmapUtil.load(this, data.getHeadPortrait(), R.mipmap.dig1, R.mipmap.dig1, image);
        }

        title_text.setText(data.getUserName());
        content_text.setText(data.getContent());
        title.setText("话题分享");
    }

    @Override
    protected void initBundleData() {

    }

    @Override
    public void showResult(ShareCircleBean data) {
        // A null reply or any code other than 1000 leaves the screen open without a message.
        if(data != null && data.getCode() == 1000) {
            Toast.makeText(this, "分享成功！", Toast.LENGTH_SHORT).show();
            // ShareEvent(type) is posted on the default EventBus before finish, so subscribers can
            // react to the new share.
            ShareEvent orderUpdateEvent = new ShareEvent(Integer.valueOf(type));
            EventBus.getDefault().post(orderUpdateEvent);
            finish();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void closeLoading() {

    }

    @Override
    public void showToast(String msg) {

    }

    private void shareCircle(String Purl, String content, String title, String type, String repostFlag, String originCid){
        // The user id comes from shared preferences under "userId" rather than from the Intent.
        int userId = LocalSharedPreferencesUtils.getInt(this, "userId");
        shareCirclePresenter.shareCircle(userId, Purl, content, title, type, repostFlag, originCid);
    }

    /**
     * 分享文字
     */
    @OnClick(R.id.share_text)
    public void share_text(){
        if(UserUtil.isEmpty(comment_et.getText().toString())) {
            Toast.makeText(this, "分享心得不能为空！", Toast.LENGTH_SHORT).show();
        }else {
            // A text-only repost: empty Purl and title, repostFlag "1", and originCid turned into
            // a string, so 42 is sent as "42".
            shareCircle("", comment_et.getText().toString(), "", type, "1", String.valueOf(originCid));
        }
    }

    /**
     * 返回
     */
    @OnClick(R.id.return_btn)
    public void return_btn(){
        finish();
    }
}
