/*
 * Shows a paged list of circle posts for the type given in the fragment arguments. One presenter
 * loads the list and another deletes posts, and both report back through the view callbacks here.
 * Pull-down, pull-up and the share and publish events from EventBus all go through getCircleList,
 * using the shared page counter and refresh flag. showResult then hands the data to the adapter
 * and advances the page. init must run before any result arrives, since it creates the adapter and
 * reads the type.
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
import com.ralreza.femaledoctor.presenter.FengFlavorCirclePresenter;
import com.ralreza.femaledoctor.presenter.GetFengFlavorCircleListPresenter;
import com.ralreza.femaledoctor.utils.LocalSharedPreferencesUtils;
import com.ralreza.femaledoctor.utils.ToastUtils;
import com.ralreza.femaledoctor.view.activity.TopicDetailActivity;
import com.ralreza.femaledoctor.view.iface.IListCircleFragmentView;

import de.greenrobot.event.EventBus;

public class FengFlavorCircleFragment extends BaseFragment implements IListCircleFragmentView {

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    @Bind(R.id.swipyLayout)
    protected SwipyRefreshLayout swipyLayout;

    GetFengFlavorCircleListPresenter getFengFlavorCircleListPresenter;

    FengFlavorCirclePresenter fengFlavorCirclePresenter;
    private BraCircleAdapter braCircleAdapter;
    /**
     * Next page to request, starting at 1; it is advanced only in showResult, after a page comes
     * back with code 1000.
     */
    private int page = 1;

    private int rows = 10;

    private int deleteItemIndex;

    private int deleteItemId;

    /**
     * True means the next response replaces the adapter's list and false means it is appended; it
     * is set just before each request.
     */
    private boolean refresh = true;
    private String type;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_feng_flavor_circle;
    }

    public FengFlavorCircleFragment() {
        getFengFlavorCircleListPresenter = new GetFengFlavorCircleListPresenter(this, this);
        fengFlavorCirclePresenter = new FengFlavorCirclePresenter(this, this);

    }

    @Override
    protected void init() {

        EventBus eventBus = EventBus.getDefault();
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }

        // The arguments must carry a "type" string, which is sent with every list request.
        type = getArguments().getString("type");

        swipyLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // A pull from the top restarts at page 1 and replaces the list. A pull from the
                // bottom keeps the current page, which already points past the last loaded one.
                // For example, after pages 1 and 2 load, page is 3, so pull-up requests page 3 and
                // pull-down requests page 1 again.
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
        constructionLayout.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setNestedScrollingEnabled(false);

        recyclerView.setLayoutManager(constructionLayout);
        recyclerView.setAdapter(braCircleAdapter);

        recyclerView.addItemDecoration(new RecyclerViewDivider(getActivity(), 1, 20, Color.parseColor("#ececec")));

        braCircleAdapter.setOnItemClickListener(new BraCircleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), TopicDetailActivity.class);
                // The detail screen receives the post id of the tapped row under the "circleId"
                // extra.
                intent.putExtra("circleId", braCircleAdapter.getList().get(position).getId());
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }

            @Override
            public void onLikeClick(View view, int position) {

            }

            @Override
            public void onDeleteClick(View view, int position) {
                // The post id is kept until the server replies, and only one pending delete
                // is tracked at a time.
                deleteItemIndex = position;
                deleteItemId = braCircleAdapter.getList().get(position).getId();
                deleteBraCircle(braCircleAdapter.getList().get(position).getId());

            }
        });
    }

    @Override
    protected void initBundleData() {

        // First load of page 1, with refresh still true so the adapter's list is replaced.
        getCircleList(page, rows);
    }

    @Override
    public void showResult(GetCircleListBean bean) {
        // Only a response with code 1000 reaches the adapter and advances page. Any other code
        // leaves page unchanged, so the next pull asks for the same page again.
        if (bean != null && bean.getCode() == 1000) {
            braCircleAdapter.processResponseItems(bean.getData(), refresh);
            ++page;
            swipyLayout.setRefreshing(false);
        }
    }

    @Override
    public void showDeleteResult(DeleteCircleBean bean) {
        if (bean != null && bean.getCode() == 1000) {
            // The row is removed only after the server confirms, using the post id recorded when
            // delete was tapped.
            braCircleAdapter.removeById(deleteItemId);
            // Redraws every row, since the removal is by id rather than by position.
            braCircleAdapter.notifyDataSetChanged();
            // The toast text reports that the delete succeeded.
            Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showLinkResult(LikeBean bean) {
        if (bean != null) {
            if (bean.getCode() == 1000) {

            } else if (bean.getCode() == 1004) {

            } else if (bean.getCode() == 1001) {
            }
        }
    }

    /**
     * 同步的分享数据
     *
     * @param shareEvent
     */
    public void onEventMainThread(ShareEvent shareEvent) {
        // Only events of type 4 reload; they restart at page 1 and replace the whole list.
        if (shareEvent.getType() == 4) {
            page = 1;
            refresh = true;
            getCircleList(page, rows);
        }
    }

    /**
     * 发布圈子后刷新数据
     *
     * @param publishCircleEvent
     */
    public void onEventMainThread(PublishCircleEvent publishCircleEvent) {

        // Same reload as for shares: type 4 only, back to page 1, list replaced.
        if (publishCircleEvent.getType() == 4) {

            page = 1;
            refresh = true;
            getCircleList(page, rows);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init; the isRegistered check there keeps a second init
        // from registering twice.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void closeLoading() {
        // Stops the swipe spinner, whether the pull came from the top or the bottom.
        swipyLayout.setRefreshing(false);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showToast(getActivity(), msg);
    }

    private void getCircleList(int pageIndex, int rows) {
        // The user id is read from local shared preferences on every call, so each request carries
        // the currently stored id.
        getFengFlavorCircleListPresenter.getCircleList(type, LocalSharedPreferencesUtils.getInt(getActivity(), "userId"), pageIndex, rows);
    }

    /**
     * 删除自己发布的圈子
     */
    private void deleteBraCircle(int id) {
        // Sends the stored user id with the post id; the result comes back through
        // showDeleteResult.
        fengFlavorCirclePresenter.deleteCircle(LocalSharedPreferencesUtils.getInt(getActivity(), "userId"), id);
    }

}
