/*
 * Shows one article. The title bar text is fixed, and the date and header image come from the
 * launching Intent. The article's title and body, and a list of related articles, are fetched by
 * two presenters using the article id. Tapping a related article opens a new instance of this same
 * screen with that article's id, date and image URL.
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

import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.adapter.ChestInformationCorrelationAdapter;
import com.ralreza.femaledoctor.base.BaseActivity;
import com.ralreza.femaledoctor.commonui.RecyclerViewDivider;
import com.ralreza.femaledoctor.models.bean.GetArticleDetailBean;
import com.ralreza.femaledoctor.models.bean.GetRecommandRelatedArticleBean;
import com.ralreza.femaledoctor.presenter.GetArticleDetailPresenter;
import com.ralreza.femaledoctor.presenter.GetRelateArticlePresenter;
import com.ralreza.femaledoctor.utils.BitmapUtil;
import com.ralreza.femaledoctor.utils.ToastUtils;
import com.ralreza.femaledoctor.view.iface.IChestInforMationDetailView;

/**
 * [胸部资料详情] 文章内容和相关文章
 */
public class ChestInformationDetailActivity extends BaseActivity implements IChestInforMationDetailView {
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.title_text)
    TextView title_text;
    @Bind(R.id.date_text)
    TextView date_text;
    @Bind(R.id.image)
    ImageView image;
    @Bind(R.id.content_text)
    TextView content_text;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Both presenters get this activity twice; their results come back through showResult and
     * showRelateResult.
     */
    private GetArticleDetailPresenter getArticleDetailPresenter = new GetArticleDetailPresenter(this, this);
    private GetRelateArticlePresenter getRelateArticlePresenter = new GetRelateArticlePresenter(this, this);
    private ChestInformationCorrelationAdapter chestInformationCorrelationAdapter;
    /**
     * Holds the article id from the Intent, or 0 when the extra is missing.
     */
    private int articleId;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_chest_information_detail;
    }

    @Override
    protected void init() {
        title.setText("文章详情");
        // initBundleData sends requests with this value, so it must be read here first.
        articleId = getIntent().getIntExtra("articleId", 0);
        date_text.setText(getIntent().getStringExtra("createTime"));
        String purl = getIntent().getStringExtra("purl");
        // Only an exact empty string picks the bundled image; a null purl (missing extra) is
        // passed on to the loader.
        if ("".equals(purl)) {
            image.setImageResource(R.mipmap.chestinfo);
        } else {
            // chestinfo is both the placeholder and the error image, so a failed download looks
            // the same as an article without a picture.
            BitmapUtil.load(this, purl, R.mipmap.chestinfo, R.mipmap.chestinfo, image);
        }

        chestInformationCorrelationAdapter = new ChestInformationCorrelationAdapter(this);
        LinearLayoutManager constructionLayout = new LinearLayoutManager(this);
        constructionLayout.setOrientation(LinearLayoutManager.VERTICAL);
        // Turns off nested scrolling, so the list does not run its own scroll inside a
        // nested-scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(constructionLayout);
        recyclerView.setAdapter(chestInformationCorrelationAdapter);
        // Adds a divider of thickness 2 in colour #ececec between the vertical items.
        recyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL, 2, Color.parseColor("#ececec")));

        chestInformationCorrelationAdapter.setOnItemClickListener(new ChestInformationCorrelationAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes the adapter's current list. The clicked item's values are sent
                // under the same keys that init reads.
                GetRecommandRelatedArticleBean.Data data = chestInformationCorrelationAdapter.getList().get(position);
                Intent intent = new Intent(ChestInformationDetailActivity.this, ChestInformationDetailActivity.class);
                intent.putExtra("articleId", data.getId());
                intent.putExtra("createTime", data.getCreateTime());
                intent.putExtra("purl", data.getPurl());
                // This screen is not finished, so Back returns from the related article to this
                // one.
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    @Override
    protected void initBundleData() {
        // The two requests are independent and may answer in either order; each callback fills
        // only its own part of the screen.
        getArticleDetailPresenter.getArticleDetail(articleId);
        getRelateArticlePresenter.getRelateArticle(articleId);
    }

    @Override
    public void showResult(GetArticleDetailBean bean) {
        // 1000 marks success here. A null bean or any other code leaves the title and body views
        // unchanged, with no message.
        if (bean != null && bean.getCode() == 1000) {
            title_text.setText(bean.getData().getTitle());
            content_text.setText(bean.getData().getContent());
        }
    }

    @Override
    public void showRelateResult(GetRecommandRelatedArticleBean bean) {
        if (bean != null && bean.getCode() == 1000) {
            chestInformationCorrelationAdapter.processResponseItems(bean.getData(), true);
        }
    }

    /**
     * Both loading callbacks do nothing, so no progress indicator appears while the requests run.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void closeLoading() {

    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showToast(this, msg);
    }

    @OnClick(R.id.return_btn)
    public void return_btn() {
        finish();
    }
}
