/*
 * Shows a paged list loaded through GetArticleListPresenter, with no user id in the request, and
 * opens ChestInformationDetailActivity with the tapped item's id, creation time and purl. The
 * swipe listener sets page and refresh, and getArticleList sends page and rows. showResult then
 * passes the data to the adapter with refresh, advances page and stops the spinner. initBundleData
 * makes the first request, for page 1 with refresh true.
 */
package com.ralreza.femaledoctor.view.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.adapter.ChestInformationAdapter;
import com.ralreza.femaledoctor.base.BaseFragment;
import com.ralreza.femaledoctor.commonui.RecyclerViewDivider;
import com.ralreza.femaledoctor.models.bean.GetArticleListBean;
import com.ralreza.femaledoctor.presenter.GetArticleListPresenter;
import com.ralreza.femaledoctor.view.activity.ChestInformationDetailActivity;
import com.ralreza.femaledoctor.view.iface.IChestInforMationFragmentView;

/**
 * [胸部资料查看列表]
 *
 */

public class ChestInformationFragment extends BaseFragment implements IChestInforMationFragmentView{

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    @Bind(R.id.swipyLayout)
    protected SwipyRefreshLayout swipyLayout;

    private ChestInformationAdapter chestInformationAdapter;

    private GetArticleListPresenter getArticleListPresenter = new GetArticleListPresenter(this,this);

    /**
     * Next page to request. Only a 1000 response moves it on, so a failed load repeats the same
     * page.
     */
    private int page = 1;

    private int rows = 10;

    /**
     * True for a pull from the top and false for one from the bottom; it is handed to the adapter
     * with the next result.
     */
    private boolean refresh = true;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_chest_information;
    }

    @Override
    protected void init() {
        swipyLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {

                // A top pull restarts at page 1, and a bottom pull keeps page, which showResult
                // has already advanced. Example: after the first load page is 2, so pulling up
                // requests page 2 with refresh false.
                page = direction == SwipyRefreshLayoutDirection.TOP ? 1 : page;
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    refresh = true;
                } else {
                    refresh = false;
                }
                getArticleList(page,rows);
            }
        });

        chestInformationAdapter = new ChestInformationAdapter(getActivity());
        LinearLayoutManager constructionLayout = new LinearLayoutManager(getActivity());
        constructionLayout.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(constructionLayout);
        recyclerView.setAdapter(chestInformationAdapter);
        recyclerView.addItemDecoration(new RecyclerViewDivider(getActivity(),LinearLayoutManager.VERTICAL, 20,Color.parseColor("#ececec")));

        chestInformationAdapter.setOnItemClickListener(new ChestInformationAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(),ChestInformationDetailActivity.class);
                // Each extra re-reads the item at this position from the adapter list and casts it
                // to GetArticleListBean.Data.
                intent.putExtra("articleId",((GetArticleListBean.Data) chestInformationAdapter.getList().get(position)).getId());
                intent.putExtra("createTime",((GetArticleListBean.Data) chestInformationAdapter.getList().get(position)).getCreateTime());
                intent.putExtra("purl",((GetArticleListBean.Data) chestInformationAdapter.getList().get(position)).getPurl());

                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    @Override
    protected void initBundleData() {


        getArticleList(page,rows);
    }

    @Override
    public void showResult(GetArticleListBean bean) {
        if (bean!=null && bean.getCode() == 1000 ) {
            chestInformationAdapter.processResponseItems(bean.getData(),refresh);
            page++;
            // The spinner is stopped here as well as in closeLoading, so a successful load stops
            // it even without a closeLoading call.
            swipyLayout.setRefreshing(false);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void closeLoading() {
        swipyLayout.setRefreshing(false);
    }

    @Override
    public void showToast(String msg) {
        // The message is not shown; the call only ends the refresh spinner.
        swipyLayout.setRefreshing(false);
    }

    private void getArticleList(int pageNum , int rows){

        // Only the page number and page size are sent.
        getArticleListPresenter.getArticleList(pageNum,rows);
    }
}
