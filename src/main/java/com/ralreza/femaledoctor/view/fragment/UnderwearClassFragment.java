/*
 * Shows a paged list of circle posts of one type, read from the fragment arguments, in a
 * RecyclerView inside a SwipyRefreshLayout. Loads go through the get presenter, and showResult
 * hands each page to the adapter and then advances page. Pulling from the top restarts at page 1,
 * and pulling from the bottom asks for the next page. A delete stores the post id and asks the
 * delete presenter, and showDeleteResult then drops that row. EventBus events of type 2 reload
 * from page 1, so init registers with the bus and onDestroy unregisters.
 */
package com.ralreza.femaledoctor.view.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.Bind;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.adapter.BraCircleAdapter;
import com.ralreza.femaledoctor.base.BaseFragment;
import com.ralreza.femaledoctor.commonui.RecyclerViewDivider;
import com.ralreza.femaledoctor.event.PublishCircleEvent;
import com.ralreza.femaledoctor.event.ShareEvent;
import com.ralreza.femaledoctor.models.bean.DeleteCircleBean;
import com.ralreza.femaledoctor.models.bean.GetCircleListBean;
import com.ralreza.femaledoctor.models.bean.LikeBean;
import com.ralreza.femaledoctor.presenter.DeleteUnderwearClassPresenter;
import com.ralreza.femaledoctor.presenter.GetUnderwearClassPresenter;
import com.ralreza.femaledoctor.utils.LocalSharedPreferencesUtils;
import com.ralreza.femaledoctor.utils.ToastUtils;
import com.ralreza.femaledoctor.view.activity.TopicDetailActivity;
import com.ralreza.femaledoctor.view.iface.IListCircleFragmentView;

import de.greenrobot.event.EventBus;

public class UnderwearClassFragment extends BaseFragment implements IListCircleFragmentView {

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.swipyLayout)
    protected SwipyRefreshLayout swipyLayout;

    private BraCircleAdapter braCircleAdapter;
    /**
     * Position of the row whose delete was last tapped.
     */
    private int deleteItemIndex;
    /**
     * Id of the post whose delete was last sent; showDeleteResult removes the row with this id.
     */
    private int deleteItemId;
    /**
     * Post type taken from the "type" argument and sent with every list request.
     */
    private String type;
    /**
     * Both presenters are built with the fragment itself, passed in both places, so they exist
     * before init runs.
     */
    GetUnderwearClassPresenter getUnderwearClassPresenter = new GetUnderwearClassPresenter(this, this);
    DeleteUnderwearClassPresenter deleteUnderwearClassPresenter = new DeleteUnderwearClassPresenter(this, this);

    /**
     * Next page to request. It starts at 1 and is advanced only by a successful showResult, so
     * after a failed load the next bottom pull asks for the same page again.
     */
    private int page = 1;
    private int rows = 10;
    /**
     * Passed to the adapter with each page. It is true for the first load, a top pull or an event
     * reload, and false for a bottom pull.
     */
    private boolean refresh = true;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_underwear_class;
    }

    @Override
    protected void init() {
        EventBus eventBus = EventBus.getDefault();
        // EventBus throws when an object registers twice, so the check keeps a repeated init from
        // failing.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
        // Needs an arguments bundle holding "type"; without one, getArguments() returns null and
        // this line throws.
        type = getArguments().getString("type");
        swipyLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // Example: after pages 1 and 2 have loaded, page is 3. A bottom pull requests page
                // 3, while a top pull resets page to 1 and sets refresh to true.
                page = direction == SwipyRefreshLayoutDirection.TOP ? 1 : page;
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    refresh = true;
                } else {
                    refresh = false;
                }
                getCircleList(page, rows);
            }
        });

        braCircleAdapter = new BraCircleAdapter(getActivity());

        LinearLayoutManager constructionLayout = new LinearLayoutManager(getActivity());
        constructionLayout.setOrientation(LinearLayoutManager.VERTICAL);//设置排列方式，竖排或横排

        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(constructionLayout);
        recyclerView.setAdapter(braCircleAdapter);
        recyclerView.addItemDecoration(new RecyclerViewDivider(getActivity(), LinearLayoutManager.VERTICAL, 20, Color.parseColor("#ececec")));

        braCircleAdapter.setOnItemClickListener(new BraCircleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), TopicDetailActivity.class);
                // position indexes the adapter's list, so the tapped row's post id reaches
                // TopicDetailActivity as "circleId".
                intent.putExtra("circleId", braCircleAdapter.getList().get(position).getId());
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }

            @Override
            public void onDeleteClick(View view, int position) {
                deleteItemIndex = position;
                deleteBraCircle(braCircleAdapter.getList().get(position).getId());
            }

            @Override
            public void onLikeClick(View view, int position) {

            }
        });
    }

    @Override
    protected void initBundleData() {
        getCircleList(page, rows);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void closeLoading() {
        // Stops the spinner whatever the outcome, since showResult stops it only on success.
        swipyLayout.setRefreshing(false);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showToast(getActivity(), msg);
    }

    @Override
    public void showResult(GetCircleListBean getCircleListBean) {
        // Only a non-null response with code 1000 changes the list or the page; any other response
        // leaves both as they were.
        if (getCircleListBean != null && getCircleListBean.getCode() == 1000) {
            braCircleAdapter.processResponseItems(getCircleListBean.getData(), refresh);
            // Advanced after the adapter has taken the data, so the next bottom pull asks for the
            // following page.
            page++;
            swipyLayout.setRefreshing(false);

        }
    }

    @Override
    public void showDeleteResult(DeleteCircleBean deleteCircleBean) {
        if (deleteCircleBean != null && deleteCircleBean.getCode() == 1000) {
            // The row is found by the deleted post's id, so a list that shifted meanwhile still
            // loses the right row.
            braCircleAdapter.removeById(deleteItemId);
            // Redraws every row after the removal.
            braCircleAdapter.notifyDataSetChanged();
            Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showLinkResult(LikeBean likeBean) {
        if (likeBean == null || likeBean.getCode() == 1000) {

        } else if (likeBean.getCode() == 1004) {

        } else if (likeBean.getCode() == 1001) {

        }
    }

    public void onEventMainThread(ShareEvent event) {
        // Only events of type 2 reload, restarting at page 1 with refresh set, the same as a top
        // pull.
        if (event.getType() == 2) {
            page = 1;
            refresh = true;
            getCircleList(page, rows);
        }
    }

    public void onEventMainThread(PublishCircleEvent event) {
        // Same reload as for a ShareEvent of type 2.
        if (event.getType() == 2) {
            page = 1;
            refresh = true;
            getCircleList(page, rows);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in init, so the bus stops delivering to a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The parameters shadow the fields, so the caller's values are sent. The user id is read from
     * shared preferences on each call.
     */
    private void getCircleList(int page, int rows) {
        getUnderwearClassPresenter.getCircleList(type, LocalSharedPreferencesUtils.getInt(getActivity(), "userId"), page, rows);
    }

    private void deleteBraCircle(int id) {
        // Stored before the request goes out, because showDeleteResult receives no id of its own.
        deleteItemId = id;
        deleteUnderwearClassPresenter.deleteCircle(LocalSharedPreferencesUtils.getInt(getActivity(), "userId"), id);
    }
}
