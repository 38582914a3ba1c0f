/*
 * Shows a vertical, divider-separated list of GetRepostCircleBean.Data items that a caller
 * supplies through setResponseItems. That method hands the items to TopicShareAdapter along with
 * the refresh flag. The list is set up in initBundleData rather than init, and the item listener,
 * showResult and the loading callbacks do nothing.
 */
package com.ralreza.femaledoctor.view.fragment;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.adapter.TopicShareAdapter;
import com.ralreza.femaledoctor.base.BaseFragment;
import com.ralreza.femaledoctor.commonui.RecyclerViewDivider;
import com.ralreza.femaledoctor.models.bean.GetRepostCircleBean;
import com.ralreza.femaledoctor.models.bean.UserBean;
import com.ralreza.femaledoctor.utils.ToastUtils;
import com.ralreza.femaledoctor.view.iface.IHomeFragmentView;

import java.util.List;

public class TopicShareFragment extends BaseFragment implements IHomeFragmentView {
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    private TopicShareAdapter topicShareAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_topic_share;
    }

    @Override
    protected void init() {

    }

    /**
     * setResponseItems depends on this having run, because the adapter is created here; called
     * before it, that method throws a NullPointerException.
     */
    @Override
    protected void initBundleData() {
        topicShareAdapter = new TopicShareAdapter(getActivity());
        LinearLayoutManager constructionLayout = new LinearLayoutManager(getActivity());
        constructionLayout.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(constructionLayout);
        recyclerView.setAdapter(topicShareAdapter);
        recyclerView.addItemDecoration(new RecyclerViewDivider(getActivity(), LinearLayoutManager.VERTICAL, 2, Color.parseColor("#ececec")));
        // Both callbacks are empty, so taps and long presses on rows have no effect here.
        topicShareAdapter.setOnItemClickListener(new TopicShareAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    public void setResponseItems(List<GetRepostCircleBean.Data> newItems, Boolean refresh) {
        topicShareAdapter.processResponseItems(newItems, refresh);
    }

    /**
     * Required by IHomeFragmentView; user results are ignored.
     */
    @Override
    public void showResult(UserBean bean) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void closeLoading() {

    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showToast(getActivity(), msg);
    }
}
