/*
 * Shows the comments on one post and lets the user reply to, or delete, a top-level comment or a
 * nested reply. A click on a comment or reply stores the target ids and list positions in fields.
 * It then opens a bottom action sheet: the delete option appears when the item's author equals the
 * stored "userId" preference, and the reply option otherwise. Reply opens a second sheet whose
 * send button passes the stored ids to BraCommentCirclePresenter, while delete passes
 * deleteCommentId to DeleteCommentPresenter. showResult and showDeleteCommentResult act only on
 * code 1000, and the delete result edits the list at the positions stored at click time.
 */
package com.ralreza.femaledoctor.view.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.adapter.TopicCommentAdapter;
import com.ralreza.femaledoctor.base.BaseFragment;
import com.ralreza.femaledoctor.commonui.RecyclerViewDivider;
import com.ralreza.femaledoctor.models.bean.CommentCircleBean;
import com.ralreza.femaledoctor.models.bean.DeleteCommentBean;
import com.ralreza.femaledoctor.models.bean.GetCircleCommentListBean;
import com.ralreza.femaledoctor.models.bean.GetCircleDetailBean;
import com.ralreza.femaledoctor.presenter.BraCommentCirclePresenter;
import com.ralreza.femaledoctor.presenter.DeleteCommentPresenter;
import com.ralreza.femaledoctor.utils.LocalSharedPreferencesUtils;
import com.ralreza.femaledoctor.utils.ToastUtils;
import com.ralreza.femaledoctor.view.iface.ITopicCommentFragmentView;

import java.util.List;

public class TopicCommentFragment extends BaseFragment implements ITopicCommentFragmentView, View.OnClickListener {

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    private Dialog dialog;
    private Dialog dialog1;
    private TopicCommentAdapter topicCommentAdapter;
    /**
     * Post id read from the "circleId" argument in init, or 0 when the key is absent. It is sent
     * as objId with every new comment.
     */
    private int circleId;
    private TextView cancel_text;
    private TextView delete_text;
    private TextView reply_text;
    private View inflate;
    private View inflate1;
    private BraCommentCirclePresenter braCommentCirclePresenter;
    private DeleteCommentPresenter deleteCommentPresenter;
    /**
     * Comment id sent with a reply: the clicked comment's comId, or for a nested reply the comId
     * of its parent comment.
     */
    private int replyCommentId;
    /**
     * Author of the clicked item. It is compared with the stored "userId" to choose the action
     * sheet, and is sent as the reply target.
     */
    private int replyUserId;
    /**
     * Id sent to the delete call: comId for a top-level comment, replyId for a nested reply.
     */
    private int deleteCommentId;
    private EditText content_edit;
    private Button createComment_btn;
    private InputMethodManager inputMethodManager;
    private int keyHeight = 0;
    /**
     * Row position of the clicked comment, read by showDeleteCommentResult to find the entry to
     * remove.
     */
    private int selectCommentAdapterId;
    private int selectCommentChildAdapterId;
    /**
     * True after a reply click, false after a comment click, and null before any click. It picks
     * which list a successful delete edits.
     */
    private Boolean isChild;

    public TopicCommentAdapter getTopicCommentAdapter() {
        return topicCommentAdapter;
    }

    public void setTopicCommentAdapter(TopicCommentAdapter topicCommentAdapter) {
        this.topicCommentAdapter = topicCommentAdapter;
    }

    /**
     * Both presenters are created here, each given this fragment for both arguments, so they exist
     * before init runs.
     */
    public TopicCommentFragment() {
        braCommentCirclePresenter = new BraCommentCirclePresenter(this, this);
        deleteCommentPresenter = new DeleteCommentPresenter(this, this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_topic_comment;
    }

    @Override
    protected void init() {
        // getArguments() must be non-null here, or this line throws a NullPointerException.
        circleId = getArguments().getInt("circleId", 0);
        topicCommentAdapter = new TopicCommentAdapter(getActivity());
        LinearLayoutManager constructionLayout = new LinearLayoutManager(getActivity());
        constructionLayout.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(constructionLayout);
        recyclerView.setAdapter(topicCommentAdapter);
        recyclerView.addItemDecoration(new RecyclerViewDivider(getActivity(), LinearLayoutManager.VERTICAL, 2, Color.parseColor("#ececec")));
        topicCommentAdapter.setOnItemClickListener(new TopicCommentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }

            @Override
            public void onChildClick(View view, int position, int childPosition,GetCircleDetailBean.Data.Info.ReplyInfo replyInfo) {
                isChild = true;
                selectCommentAdapterId = position;
                selectCommentChildAdapterId = childPosition;
                // Example: tapping the reply at childPosition 1 under the comment at position 3
                // stores 3 and 1, replies to comment 3's comId, and would delete the reply's own
                // replyId.
                replyCommentId = topicCommentAdapter.getList().get(position).getComId();
                replyUserId = replyInfo.getReplyUserId();
                deleteCommentId = replyInfo.getReplyId();
                //判断回复人是否是自己
                if(LocalSharedPreferencesUtils.getInt(getActivity(),"userId")==replyUserId){
                    show(true);
                }else {
                    show(false);
                }
            }

            @Override
            public void onCommentClick(View view, int position) {
                isChild = false;
                selectCommentAdapterId = position;
                GetCircleCommentListBean.Data.Info info = topicCommentAdapter.getList().get(position);
                replyCommentId = info.getComId();
                // A top-level comment is both the reply target and the delete target.
                deleteCommentId = replyCommentId;
                 replyUserId = info.getCommentUserId();
                //判断回复人是否是自己
                if(LocalSharedPreferencesUtils.getInt(getActivity(),"userId")==replyUserId){
                    show(true);
                }else {
                    show(false);
                }

            }
        });
        keyHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight() / 3;
    }

    @Override
    protected void initBundleData() {

    }

    /**
     * Must run after init, since the adapter is created there. The adapter handles the refresh
     * flag.
     */
    public void setResponseItems(List<GetCircleCommentListBean.Data.Info> newItems, Boolean refresh) {
        topicCommentAdapter.processResponseItems(newItems, refresh);
    }

    /**
     * 底部弹出选项框
     */
    public void show(Boolean isMyself) {
        // Each call builds a fresh dialog and rebinds the three text fields, so the fields always
        // point at the newest sheet.
        dialog = new Dialog(getActivity(), R.style.ActionSheetDialogStyle);
        inflate = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_layout, null);
        // 取消模块
        cancel_text = (TextView) inflate.findViewById(R.id.cancel_text);
        delete_text = (TextView) inflate.findViewById(R.id.delete_text);
        reply_text = (TextView) inflate.findViewById(R.id.reply_text);
        // Exactly one of reply and delete is shown, chosen by isMyself.
        reply_text.setVisibility(isMyself ? View.GONE : View.VISIBLE);
        delete_text.setVisibility(isMyself ? View.VISIBLE : View.GONE);
        // All three options go to onClick, which dismisses this sheet after acting.
        cancel_text.setOnClickListener(this);
        reply_text.setOnClickListener(this);
        delete_text.setOnClickListener(this);
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        Display d = getActivity().getWindowManager().getDefaultDisplay();
        int width = d.getWidth();
        int height = d.getHeight();
        // The sheet spans the full display width and, with BOTTOM gravity, sits along the bottom
        // of the screen.
        lp.width = width;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    @Override
    public void showResult(CommentCircleBean bean) {
        // Only a non-null result with code 1000 shows the toast and closes the reply sheet. Any
        // other result leaves that sheet open with its text.
        if (bean != null && bean.getCode() == 1000) {
            Toast.makeText(getActivity(), "回复成功！", Toast.LENGTH_SHORT).show();
            dialog1.dismiss();
        }
    }

    @Override
    public void showDeleteCommentResult(DeleteCommentBean bean) {
        if (bean != null && bean.getCode() == 1000) {
            // A deleted reply is removed from its row, and notifyItemChanged rebinds the row. A
            // deleted comment is removed with its row.
            if(isChild){
                // Example: selectCommentAdapterId 3 and selectCommentChildAdapterId 1 remove the
                // second reply under row 3 and rebind only that row.
                topicCommentAdapter.getList().get(selectCommentAdapterId).getReplyInfo().remove(selectCommentChildAdapterId);
                topicCommentAdapter.notifyItemChanged(selectCommentAdapterId);
            }else {
                // Later rows shift up by one, so the whole list is rebound rather than a single
                // row.
                topicCommentAdapter.getList().remove(selectCommentAdapterId);
                topicCommentAdapter.notifyDataSetChanged();
            }
            Toast.makeText(getActivity(), "删除成功！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void closeLoading() {

    }

    @Override
    public void onClick(View view) {
        // Cancel does nothing itself. Like every other case, it then reaches the dismissal below.
        switch (view.getId()) {
            case R.id.cancel_text: {
                break;
            }
            case R.id.reply_text: {
                // The reply sheet opens before this action sheet is dismissed below.
                showComment();
                break;
            }
            case R.id.delete_text: {
                deleteComment(deleteCommentId);
                break;
            }
            case R.id.createComment_btn: {
                // Sends the typed text with the ids stored by the last comment or reply click. The
                // reply sheet stays open until showResult sees code 1000.
                commentCircle(circleId, "circle", content_edit.getText().toString(), replyCommentId, replyUserId);
                break;
            }
        }
        // Guarded because the send button is clicked after the action sheet has already closed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void deleteComment(int commentId) {
        deleteCommentPresenter.deleteComment(LocalSharedPreferencesUtils.getInt(getActivity(), "userId"), commentId);
    }

    /**
     * 评论
     *
     * @param objId          评论内容的id
     * @param objType        评论的类型
     * @param comment        评论
     * @param replyCommentId 被回复的评论id
     * @param replyUserId    被回复的用户id
     */
    private void commentCircle(int objId, String objType, String comment, int replyCommentId, int replyUserId) {
        // isEmpty catches null and the empty string; text made only of spaces still goes to the
        // presenter.
        if (TextUtils.isEmpty(comment)) {
            Toast.makeText(getActivity(), "请输入评论内容！", Toast.LENGTH_SHORT).show();
        } else {
            braCommentCirclePresenter.commentCircle(LocalSharedPreferencesUtils.getInt(getActivity(), "userId"), objId, objType, comment, replyCommentId, replyUserId);
        }
    }

    public void showComment() {
        dialog1 = new Dialog(getActivity(), R.style.ActionSheetDialogStyle);
        inflate1 = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_comment_layout, null);
        content_edit = (EditText) inflate1.findViewById(R.id.content_edit);
        createComment_btn = (Button) inflate1.findViewById(R.id.createComment_btn);
        // A click on the edit box reaches onClick, matches no case, and only runs the action-sheet
        // dismissal check.
        content_edit.setOnClickListener(this);
        createComment_btn.setOnClickListener(this);
        dialog1.setContentView(inflate1);
        Window dialogWindow1 = dialog1.getWindow();
        dialogWindow1.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp1 = dialogWindow1.getAttributes();
        Display d1 = getActivity().getWindowManager().getDefaultDisplay();
        int width1 = d1.getWidth();
        int height1 = d1.getHeight();
        lp1.width = width1;
        dialogWindow1.setAttributes(lp1);
        dialog1.show();
        //获取EditText焦点
        content_edit.setFocusable(true);
        content_edit.setFocusableInTouchMode(true);
        content_edit.requestFocus();
        //打开软键盘
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard's state, so this opens the keyboard only if it is
        // hidden at this moment.
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showToast(getActivity(), msg);
    }
}
