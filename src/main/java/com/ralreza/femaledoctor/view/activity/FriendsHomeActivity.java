/*
 * Shows a friend's profile header and a paged list of that friend's circle posts. init reads the
 * friend from the intent, fills the header and sets up the list and its swipe listener;
 * initBundleData then loads page 1. Each load goes through GetFriendUserCirclePresenter, and the
 * reply arrives in showResult, which feeds the adapter and advances page. Tapping a post opens
 * TopicDetailActivity with that post's fields.
 */
package com.ralreza.femaledoctor.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.adapter.BraCircleAdapter;
import com.ralreza.femaledoctor.base.BaseActivity;
import com.ralreza.femaledoctor.commonui.RecyclerViewDivider;
import com.ralreza.femaledoctor.models.bean.GetCircleListBean;
import com.ralreza.femaledoctor.models.bean.GetCommentListbean;
import com.ralreza.femaledoctor.presenter.GetFriendUserCirclePresenter;
import com.ralreza.femaledoctor.utils.BitmapUtil;
import com.ralreza.femaledoctor.utils.LocalSharedPreferencesUtils;
import com.ralreza.femaledoctor.view.iface.IFriendHomeActivityView;

import java.io.Serializable;

public class FriendsHomeActivity extends BaseActivity implements IFriendHomeActivityView {
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.swipyLayout)
    protected SwipyRefreshLayout swipyLayout;
    @Bind(R.id.headPortrait_image)
    ImageView headPortrait_image;
    @Bind(R.id.name_text)
    TextView name_text;
    @Bind(R.id.friend_num_text)
    TextView friend_num_text;
    @Bind(R.id.comment_num_text)
    TextView comment_num_text;

    private BraCircleAdapter braCircleAdapter;
    private GetFriendUserCirclePresenter getFriendUserCirclePresenter = new GetFriendUserCirclePresenter(this, this);
    /**
     * page is the next page to request; it starts at 1 and is bumped only after a successful
     * reply. rows is the page size sent with every request.
     */
    private int page = 1;
    private int rows = 10;
    /**
     * True for the initial load and top pulls, false for bottom pulls; passed to the adapter with
     * each reply.
     */
    private boolean refresh = true;
    private GetCommentListbean.Data friendUser;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_friends_home;
    }

    @Override
    protected void init() {

        // Every later use of friendUser dereferences it, so the intent must carry a friendUser
        // extra of this type.
        friendUser = (GetCommentListbean.Data) getIntent().getSerializableExtra("friendUser");
        /*
        * 上拉加载、下拉刷新的监听
        * */
        swipyLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // A top pull restarts at page 1 and marks the load as a refresh; a bottom pull
                // keeps the current page and clears the flag. Example: after the first load page
                // is 2, so pulling up requests page 2 with refresh false, while pulling down
                // requests page 1 again.
                page = (direction == SwipyRefreshLayoutDirection.TOP) ? 1 : page;
                if (direction == SwipyRefreshLayoutDirection.TOP){
                    refresh = true;
                }else {
                    refresh = false;
                }
                getFriendUserCircle(friendUser.getFriendUserId(), page, rows);
            }
        });

        title.setText("好友主页");//顶部标题
        // Only an exact empty string selects the built-in avatar; any other value, null included,
        // goes to BitmapUtil.loadCircle with the same default image for both resource arguments.
        if ("".equals(friendUser.getFriendHeadPortrait())){
            headPortrait_image.setImageResource(R.mipmap.headimage);
        } else {
            //头像
            BitmapUtil.loadCircle(this, friendUser.getFriendHeadPortrait(), R.mipmap.headimage,
                    R.mipmap.headimage, headPortrait_image);
        }
        name_text.setText(friendUser.getFriendName());//好友名
        friend_num_text.setText("好友：" + friendUser.getFCount());//好友个数
        comment_num_text.setText("全部消息（" + friendUser.getCcount() + "）");//消息个数
        braCircleAdapter = new BraCircleAdapter(this);
        LinearLayoutManager constructionLayout = new LinearLayoutManager(this);
        constructionLayout.setOrientation(LinearLayoutManager.VERTICAL);
        // With nested scrolling off, the list does not pass its scroll deltas to a scrolling
        // parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(constructionLayout);
        recyclerView.setAdapter(braCircleAdapter);
        recyclerView.addItemDecoration(new RecyclerViewDivider(FriendsHomeActivity.this, LinearLayoutManager.VERTICAL, 20, Color.parseColor("#ececec")));
        braCircleAdapter.setOnItemClickListener(new BraCircleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(FriendsHomeActivity.this, TopicDetailActivity.class);
                // Each extra is read from the adapter's item at the tapped position, which must be
                // a GetCircleListBean.Data and, for the circle extra, Serializable.
                intent.putExtra("circleId", ((GetCircleListBean.Data) braCircleAdapter.getList().get(position)).getId());//主题Id
                intent.putExtra("userName", ((GetCircleListBean.Data) braCircleAdapter.getList().get(position)).getUserName());//用户名
                intent.putExtra("createDate", ((GetCircleListBean.Data) braCircleAdapter.getList().get(position)).getCreateDate());//发表时间
                intent.putExtra("headPortrait", ((GetCircleListBean.Data) braCircleAdapter.getList().get(position)).getHeadPortrait());//头像地址
                intent.putExtra("content", ((GetCircleListBean.Data) braCircleAdapter.getList().get(position)).getContent());//发表内容
                intent.putExtra("circle", (Serializable) braCircleAdapter.getList().get(position));//主题信息
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }

            @Override
            public void onDeleteClick(View view, int position) {

            }

            @Override
            public void onLikeClick(View view, int position) {
            }
        });
    }

    @Override
    protected void initBundleData() {
        // Uses friendUser, so it depends on init having run first; with page 1 and refresh true
        // this is the first load.
        getFriendUserCircle(friendUser.getFriendUserId(), page, rows);
    }

    /*
    * 处理某一个用户的帖子列表结果
    * */
    @Override
    public void showResult(GetCircleListBean bean) {
        // On a null bean or a code other than 1000 nothing changes, so page stays put and the next
        // bottom pull asks for the same page again.
        if (bean != null){
            if (bean.getCode() == 1000) {//请求成功
                braCircleAdapter.processResponseItems(bean.getData(), refresh);
                page++;
            }
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void closeLoading() {
        // Stops the swipe spinner started by either pull direction.
        swipyLayout.setRefreshing(false);
    }

    @Override
    public void showToast(String msg) {

    }

    /*
    * 请求服务器获取某一个用户的帖子列表
    * */
    private void getFriendUserCircle(int FriendUserId, int pageIndex, int rows){
        // The current user's id is read from local preferences under the key userId and sent along
        // with the friend's id, page and rows.
        getFriendUserCirclePresenter.getDiagnoseList(FriendUserId, LocalSharedPreferencesUtils.getInt(this, "userId"), pageIndex, rows);
    }

    @OnClick(R.id.return_btn)
    public void return_btn(){
        finish();
    }
}
