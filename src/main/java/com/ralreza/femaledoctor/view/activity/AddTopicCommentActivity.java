/*
 * Screen for posting a text comment on a circle. init reads the circle id from the launching
 * intent. submmit_text checks the text and passes it to CommentCirclePresenter with the stored
 * userId. On code 1000, showResult sets COMMENT_SUCCESS, posts a CommentEvent on the default
 * EventBus for any subscribers, shows a toast and finishes.
 */
package com.ralreza.femaledoctor.view.activity;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.base.BaseActivity;
import com.ralreza.femaledoctor.event.CommentEvent;
import com.ralreza.femaledoctor.models.bean.CommentCircleBean;
import com.ralreza.femaledoctor.models.bean.UpdateOrderStatus;
import com.ralreza.femaledoctor.models.bean.UploadFileBean;
import com.ralreza.femaledoctor.presenter.CommentCirclePresenter;
import com.ralreza.femaledoctor.utils.LocalSharedPreferencesUtils;
import com.ralreza.femaledoctor.view.iface.IAddTopicCommentView;

import de.greenrobot.event.EventBus;

public class AddTopicCommentActivity extends BaseActivity implements IAddTopicCommentView {
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.comment_et)
    EditText comment_et;
    private CommentCirclePresenter commentCirclePresenter = new CommentCirclePresenter(this, this);
    public static final int COMMENT_SUCCESS = 1;
    private int circleId;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_add_topic_comment;
    }

    @Override
    protected void init() {
        title.setText("评论");
        // A missing extra falls back to 0, which is then sent as the comment's object id.
        circleId = getIntent().getIntExtra("circleId", 0);
    }

    @Override
    protected void initBundleData() {

    }

    @Override
    public void showResult(CommentCircleBean bean) {
        if (bean != null && bean.getCode() == 1000) {
            setResult(COMMENT_SUCCESS);
            // The event carries the circleId that was just commented on.
            CommentEvent commentEvent = new CommentEvent(circleId);
            EventBus.getDefault().post(commentEvent);
            Toast.makeText(AddTopicCommentActivity.this, "评论成功！", Toast.LENGTH_SHORT).show();
            finish();
        }

    }

    @Override
    public void showImageResult(UploadFileBean bean) {
        // An upload result with code 1000 shows the same success toast and closes the screen, but
        // sets no result and posts no event.
        if (bean != null && bean.getCode() == 1000) {
            Toast.makeText(AddTopicCommentActivity.this, "评论成功！", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void showUpdateStatusResult(UpdateOrderStatus bean) {
        if (bean != null && bean.getCode() == 1000) {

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
        // Messages from the presenter are shown as-is in short toasts.
        Toast.makeText(AddTopicCommentActivity.this, msg, Toast.LENGTH_SHORT).show();
    }

    private void commentCircle(int objId, String objType, String comment, int replyCommentId, int replyUserId) {
        commentCirclePresenter.commentCircle(LocalSharedPreferencesUtils.getInt(AddTopicCommentActivity.this, "userId"),
                objId, objType, comment, replyCommentId, replyUserId);
    }

    @OnClick(R.id.submmit_text)
    public void submmit_text() {
        // TextUtils.isEmpty rejects only zero-length text, so a comment of only spaces is still
        // sent.
        if (TextUtils.isEmpty(comment_et.getText().toString())) {
            Toast.makeText(AddTopicCommentActivity.this, "您输入评论内容！", Toast.LENGTH_SHORT).show();
        } else {
            // Only circle comments are posted from here: the object type is fixed and both reply
            // ids are passed as 0.
            commentCircle(circleId, "circle", comment_et.getText().toString(), 0, 0);
        }
    }

    @OnClick(R.id.return_btn)
    public void return_btn() {
        finish();
    }
}
