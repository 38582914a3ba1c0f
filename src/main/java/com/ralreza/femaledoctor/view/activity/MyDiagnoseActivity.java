/*
 * Screen that lists the user's consultations in pages and opens a detail screen when one is
 * tapped. page, rows and refresh are shared between the swipe listener, which sets them before a
 * request, and showResult, which reads and advances them when the reply arrives. Pulling from the
 * top restarts at page 1 and asks the adapter to replace its items. Pulling from the bottom asks
 * for the next page with refresh false. A reply with code 1001 on the first page empties the list.
 */
package com.ralreza.femaledoctor.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.adapter.MyDiagnoseAdapter;
import com.ralreza.femaledoctor.base.BaseActivity;
import com.ralreza.femaledoctor.commonui.RecyclerViewDivider;
import com.ralreza.femaledoctor.models.bean.DiagnoseListBean;
import com.ralreza.femaledoctor.presenter.DiagnoseListPresenter;
import com.ralreza.femaledoctor.utils.LocalSharedPreferencesUtils;
import com.ralreza.femaledoctor.view.iface.IDiagnoneListView;

public class MyDiagnoseActivity extends BaseActivity implements IDiagnoneListView{
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.swipyLayout)
    protected SwipyRefreshLayout swipyLayout;
    private MyDiagnoseAdapter myDiagnoseAdapter;
    private DiagnoseListPresenter diagnoseListPresenter=new DiagnoseListPresenter(this,this);
    /**
     * Next page to request; it starts at 1 and is advanced only by a successful response in
     * showResult.
     */
    private int page=1;
    private int rows=10;
    /**
     * Passed to processResponseItems with each result; true for the first load and for top pulls,
     * false for bottom pulls.
     */
    private boolean refresh=true;
    /**
     * 获取布局ID
     */
    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_diagnose;
    }

    /**
     * 初始化，加载数据
     */
    @Override
    protected void init() {
        title.setText("问诊");
        swipyLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction)
            {
                // A bottom pull keeps page as it is, which already points to the next unread page
                // because showResult increments it after each success.
                page=direction== SwipyRefreshLayoutDirection.TOP?1:page;
                if(direction== SwipyRefreshLayoutDirection.TOP){
                    refresh=true;
                }else{
                    refresh=false;
                }
                getDiagnoseList(page,rows);
                // The spinner is stopped as soon as the request is issued, not when the reply
                // arrives.
                swipyLayout.setRefreshing(false);
            }

        });
        myDiagnoseAdapter=new MyDiagnoseAdapter(this);
        LinearLayoutManager mlayoutManager = new LinearLayoutManager(this);
        mlayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(mlayoutManager);
        recyclerView.setAdapter(myDiagnoseAdapter);
        recyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL, 20, Color.parseColor("#ececec")));
        myDiagnoseAdapter.setOnItemClickListener(new MyDiagnoseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent=new Intent(MyDiagnoseActivity.this,MyDiagnoseDetailActivity.class);
                // The adapter list holds items that must be cast to DiagnoseListBean.Data; the id
                // and the reply user id go to the detail screen as "diagnoseId" and "doctorId".
                intent.putExtra("diagnoseId",((DiagnoseListBean.Data) myDiagnoseAdapter.getList().get(position)).getId());
                intent.putExtra("doctorId",((DiagnoseListBean.Data) myDiagnoseAdapter.getList().get(position)).getReplyUserId());
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    /**
     * 获取问诊列表
     */
    @Override
    protected void initBundleData() {
        getDiagnoseList(page,rows);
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
    @Override
    public void showResult(DiagnoseListBean bean) {
        if(bean!=null){
            if(bean.getCode()==1000){
                // Example: page 1 succeeds, so page becomes 2, and a later bottom pull requests
                // page 2 with refresh false.
                myDiagnoseAdapter.processResponseItems(bean.getData(), refresh);
                page++;
            }else if(bean.getCode()==1001){
                // A 1001 reply clears the shown list only on the first page; on later pages the
                // existing items stay.
                if(page==1){
                    myDiagnoseAdapter.getList().clear();
                    myDiagnoseAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @OnClick(R.id.return_btn)
    public void return_btn(){
        finish();
    }
    /**
     * 获取诊断列表
     */
    private void getDiagnoseList(int pageNo,int rows){
        // The user id comes from shared preferences, and page and row count are passed straight to
        // the presenter.
        diagnoseListPresenter.getDiagnoseList(LocalSharedPreferencesUtils.getInt(MyDiagnoseActivity.this,"userId"),pageNo,rows);
    }
}
