/*
 * Shows a paged list of circle posts for the user id passed in the intent. A post can be opened in
 * a detail screen or deleted after a confirmation dialog. Swipe-refresh pulls call
 * getUserHomeCircle, and showResult passes each page to the adapter and advances page. A delete
 * goes through showNormalDialog, then deleteMyFriendCircle, then showDeleteResult. That last step
 * removes the row by the id saved in deleteItemId and reloads from page 1. closeLoading is where
 * the refresh spinner stops.
 */
package com.ralreza.femaledoctor.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.adapter.BraCircleAdapter;
import com.ralreza.femaledoctor.base.BaseActivity;
import com.ralreza.femaledoctor.commonui.RecyclerViewDivider;
import com.ralreza.femaledoctor.models.bean.DeleteCircleBean;
import com.ralreza.femaledoctor.models.bean.GetCircleListBean;
import com.ralreza.femaledoctor.models.bean.LikeBean;
import com.ralreza.femaledoctor.presenter.DeleteMyFriendCirclePresenter;
import com.ralreza.femaledoctor.presenter.GetUserHomeCirclePresenter;
import com.ralreza.femaledoctor.utils.LocalSharedPreferencesUtils;
import com.ralreza.femaledoctor.view.iface.IListCircleFragmentView;

import java.io.Serializable;

public class MyFriendCircleActivity extends BaseActivity implements IListCircleFragmentView {
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.swipyLayout)
    protected SwipyRefreshLayout swipyLayout;

    private BraCircleAdapter braCircleAdapter;
    private GetUserHomeCirclePresenter getUserHomeCirclePresenter = new GetUserHomeCirclePresenter(this, this);
    private DeleteMyFriendCirclePresenter deleteMyFriendCirclePresenter = new DeleteMyFriendCirclePresenter(this,this);
    /**
     * page is the next page to request. showResult increments it after a successful load, and a
     * top pull or a delete resets it to 1.
     */
    private int page = 1, rows = 10;
    private boolean refresh = true;
    /**
     * The dialog is kept so onDestroy can dismiss it if it is still open.
     */
    private AlertDialog alertDialog;
    private int FriendUserId;   //好友用户ID
    /**
     * Position of the post awaiting delete confirmation.
     */
    private int deleteItemIndex;
    /**
     * Id of the post whose delete was last sent. showDeleteResult removes the row with this id
     * when the server answers 1000.
     */
    private int deleteItemId;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_friend_circle;
    }

    @Override
    protected void init() {
        // Defaults to 0 when the intent has no FriendUserId.
        FriendUserId = getIntent().getIntExtra("FriendUserId",0);
        title.setText("我的圈子");
        swipyLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // A top pull restarts at page 1 and replaces the rows. A bottom pull requests the
                // page that page already points to and sets refresh to false.
                page = direction == SwipyRefreshLayoutDirection.TOP ? 1 : page;
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    refresh = true;
                } else {
                    refresh = false;
                }
                // The spinner is not stopped here. The presenter's closeLoading callback does
                // that.
                getUserHomeCircle(FriendUserId, page, rows);
            }
        });
        braCircleAdapter = new BraCircleAdapter(this);
        LinearLayoutManager constructionLayout = new LinearLayoutManager(this);
        constructionLayout.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(constructionLayout);
        recyclerView.setAdapter(braCircleAdapter);
        recyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager
                .VERTICAL, 20, Color.parseColor("#ececec")));
        braCircleAdapter.setOnItemClickListener(new BraCircleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(MyFriendCircleActivity.this, TopicDetailActivity.class);
                intent.putExtra("circleId", braCircleAdapter.getList().get(position).getId());
                intent.putExtra("userName", braCircleAdapter.getList().get(position).getUserName());
                intent.putExtra("createDate", braCircleAdapter.getList().get(position).getCreateDate());
                intent.putExtra("headPortrait", braCircleAdapter.getList().get(position)
                        .getHeadPortrait());
                intent.putExtra("content", braCircleAdapter.getList().get(position).getContent
                        ());
                // The whole post object also goes into the intent, cast to Serializable, together
                // with its separate fields.
                intent.putExtra("circle", (Serializable) braCircleAdapter.getList().get(position));
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }

            // Likes do nothing on this screen, and showLinkResult matches this by ignoring every
            // code.
            @Override
            public void onLikeClick(View view, int position) {
            }

            @Override
            public void onDeleteClick(View view, int position) {
                // Only the post id goes to the dialog; the row with that id is removed later.
                deleteItemIndex = position;
                showNormalDialog(braCircleAdapter.getList().get(position).getId());

            }
        });
    }

    /**
     * Confirm sends the delete for circleId. Cancel only closes the dialog.
     */
    private void showNormalDialog(final int circleId) {

        final AlertDialog.Builder normalDialog =
                new AlertDialog.Builder(this);
        normalDialog.setTitle("删除提示框");
        normalDialog.setMessage("你确定要删除该朋友圈吗？");
        normalDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteMyFriendCircle(circleId);
                    }
                });
        normalDialog.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        // 显示
        alertDialog = normalDialog.show();
    }
    @Override
    protected void initBundleData() {
        // First load, with page 1, rows 10 and refresh true.
        getUserHomeCircle(FriendUserId, page, rows);
    }

    @Override
    public void showResult(GetCircleListBean getCircleListBean) {
        if (getCircleListBean != null) {
            // Only code 1000 adds rows and advances page. Other codes leave page unchanged, so the
            // next bottom pull retries the same page.
            if (getCircleListBean.getCode() == 1000) {
                braCircleAdapter.processResponseItems(getCircleListBean.getData(), refresh);
                page++;
            }
        }
    }

    @Override
    public void showDeleteResult(DeleteCircleBean deleteCircleBean) {
        if (deleteCircleBean != null) {
            if (deleteCircleBean.getCode() == 1000) {
                // The row is removed locally at once, then the list reloads from page 1 so later
                // pages line up with the server again.
                braCircleAdapter.removeById(deleteItemId);
                braCircleAdapter.notifyDataSetChanged();
                page = 1;
                refresh = true;
                getUserHomeCircle(FriendUserId, page, rows);
                // Any code other than 1000 is ignored, with no message and no change to the list.
                Toast.makeText(this,"删除成功",Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void showLinkResult(LikeBean getCircleListBean) {
        if (getCircleListBean != null) {
            if (getCircleListBean.getCode() == 1000) {
            } else if (getCircleListBean.getCode() == 1004) {
                //已点过赞
            } else if (getCircleListBean.getCode() == 1001) {
                //无数据
            }
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void closeLoading() {
        // The pull-to-refresh spinner stops once the presenter reports that a request is finished.
        swipyLayout.setRefreshing(false);
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing an open dialog while the activity is destroyed keeps its window from
        // outliving the activity.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    /**
     * 获取他人的圈子
     */
    private void getUserHomeCircle(int FriendUserId, int page, int rows) {
        // Sends both the id of the user whose circle is shown and the logged-in user's id from
        // preferences.
        getUserHomeCirclePresenter.getDiagnoseList(FriendUserId, LocalSharedPreferencesUtils.getInt(this, "userId"), page, rows);
    }
    /**
     * 删除我的朋友圈
     * @param id
     */
    private void deleteMyFriendCircle(int id) {
        // The id is recorded before the request is sent so showDeleteResult knows which row to
        // remove.
        deleteItemId = id;
        deleteMyFriendCirclePresenter.deleteCircle(LocalSharedPreferencesUtils.getInt(this,"userId"),id);
    }
    @OnClick(R.id.return_btn)
    public void return_btn() {
        finish();
    }
}
