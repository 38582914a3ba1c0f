/*
 * Shows a vertical, divider-separated list of GetLikelistBean.Data items. init creates
 * TopicThumbAdapter and attaches it to the list. After that, setResponseItems passes each batch
 * and its refresh flag to the adapter, while the row listeners, showResult and the loading
 * callbacks do nothing.
 */
package com.ralreza.femaledoctor.view.fragment;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.adapter.TopicThumbAdapter;
import com.ralreza.femaledoctor.base.BaseFragment;
import com.ralreza.femaledoctor.commonui.RecyclerViewDivider;
import com.ralreza.femaledoctor.models.bean.GetLikelistBean;
import com.ralreza.femaledoctor.models.bean.UserBean;
import com.ralreza.femaledoctor.utils.ToastUtils;
import com.ralreza.femaledoctor.view.iface.IHomeFragmentView;

import java.util.List;

public class TopicThumbFragment extends BaseFragment implements IHomeFragmentView {
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    private TopicThumbAdapter topicThumbAdapter;

    public TopicThumbAdapter getTopicThumbAdapter() {
        return topicThumbAdapter;
    }

    /**
     * Only reassigns the field. The RecyclerView keeps the adapter attached in init, while
     * setResponseItems feeds whichever adapter is stored here.
     */
    public void setTopicThumbAdapter(TopicThumbAdapter topicThumbAdapter) {
        this.topicThumbAdapter = topicThumbAdapter;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_topic_thumb;
    }

    @Override
    protected void init() {
        // The adapter is created here, so calling setResponseItems before init throws a
        // NullPointerException.
        topicThumbAdapter = new TopicThumbAdapter(getActivity());
        LinearLayoutManager constructionLayout = new LinearLayoutManager(getActivity());
        constructionLayout.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(constructionLayout);
        recyclerView.setAdapter(topicThumbAdapter);
        recyclerView.addItemDecoration(new RecyclerViewDivider(getActivity(), LinearLayoutManager.VERTICAL, 2, Color.parseColor("#ececec")));
        // Empty callbacks: row taps and long presses have no effect.
        topicThumbAdapter.setOnItemClickListener(new TopicThumbAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    @Override
    protected void initBundleData() {

    }

    /**
     * User results from the IHomeFragmentView contract are ignored.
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

    /**
     * Forwards the batch and the refresh flag unchanged to whatever adapter is currently stored.
     */
    public void setResponseItems(List<GetLikelistBean.Data> newItems, Boolean refresh) {
        topicThumbAdapter.processResponseItems(newItems, refresh);
    }
}
