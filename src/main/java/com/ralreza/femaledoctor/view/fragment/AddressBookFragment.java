/*
 * Shows a paged list loaded through GetFriendsListPresenter for the user id kept in shared
 * preferences, and opens FriendsHomeActivity with the tapped item. The page, rows and refresh
 * fields are shared state: the swipe listener sets page and refresh, getFriendsList sends page and
 * rows, and showResult hands the data to the adapter with the refresh flag and then advances page.
 * The first request comes from initBundleData, with page 1 and refresh true.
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
import com.ralreza.femaledoctor.adapter.AddressBookAdapter;
import com.ralreza.femaledoctor.base.BaseFragment;
import com.ralreza.femaledoctor.commonui.RecyclerViewDivider;
import com.ralreza.femaledoctor.models.bean.GetCommentListbean;
import com.ralreza.femaledoctor.presenter.GetFriendsListPresenter;
import com.ralreza.femaledoctor.utils.LocalSharedPreferencesUtils;
import com.ralreza.femaledoctor.view.activity.FriendsHomeActivity;
import com.ralreza.femaledoctor.view.iface.IAddressBookFragmentView;

import java.io.Serializable;

/**
 * [通讯录列表]
 *
 */

public class AddressBookFragment extends BaseFragment implements IAddressBookFragmentView{

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    @Bind(R.id.swipyLayout)
    protected SwipyRefreshLayout swipyLayout;

    private AddressBookAdapter addressBookAdapter;

    private GetFriendsListPresenter getFriendsListPresenter = new GetFriendsListPresenter(this,this);

    /**
     * Next page to ask for. It grows only after a 1000 response, so a failed load asks for the
     * same page again.
     */
    private int page = 1;

    private int rows = 10;

    /**
     * True when the next result comes from a pull at the top, false for a pull at the bottom.
     */
    private boolean refresh = true;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_address_book;
    }

    @Override
    protected void init() {
        swipyLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {

                // A pull at the top restarts at page 1. A pull at the bottom keeps page, which
                // showResult has already moved past the last loaded page. Example: after page 1
                // loads, page is 2, so a bottom pull requests page 2 with refresh false.
                page = direction == SwipyRefreshLayoutDirection.TOP ? 1 : page;
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    refresh = true;
                } else {
                    refresh = false;
                }
                getFriendsList(page,rows);
            }
        });

        addressBookAdapter = new AddressBookAdapter(getActivity());
        LinearLayoutManager constructionLayout = new LinearLayoutManager(getActivity());
        constructionLayout.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(constructionLayout);
        recyclerView.setAdapter(addressBookAdapter);
        recyclerView.addItemDecoration(new RecyclerViewDivider(getActivity(),LinearLayoutManager.VERTICAL, 4,Color.parseColor("#ececec")));

        addressBookAdapter.setOnItemClickListener(new AddressBookAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                Intent intent = new Intent(getActivity(),FriendsHomeActivity.class);
                // The item is cast to Serializable for the extra, so a list element that is not
                // Serializable throws ClassCastException here.
                intent.putExtra("friendUser",(Serializable) addressBookAdapter.getList().get(position));
                startActivity(intent);

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

    }

    @Override
    protected void initBundleData() {
        getFriendsList(page,rows);
    }

    @Override
    public void showResult(GetCommentListbean bean) {
        if (bean!=null && bean.getCode() == 1000 ) {
            addressBookAdapter.processResponseItems(bean.getData(),refresh);
            page++;
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void closeLoading() {
        // Stops the spinner started by a pull in either direction.
        swipyLayout.setRefreshing(false);
    }

    @Override
    public void showToast(String msg) {

    }

    private void getFriendsList(int pageNum , int rows){

        getFriendsListPresenter.getFriendsList(LocalSharedPreferencesUtils.getInt(getActivity(),"userId"),pageNum,rows);
    }
}
