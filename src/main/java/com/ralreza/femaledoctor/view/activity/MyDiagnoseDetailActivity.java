/*
 * Shows one consultation and the doctor who answered it. init reads a diagnosis id and a doctor id
 * from the launching intent. initBundleData sends both ids, with the stored user id, to two
 * presenters, so init must run first. Each presenter reports back through showResult or
 * showDoctorDetailResult, which fill separate groups of bound views. Attached images appear in a
 * three-column grid, and tapping one opens a picture viewer with every image.
 */
package com.ralreza.femaledoctor.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.adapter.CommentImageAdapter;
import com.ralreza.femaledoctor.base.BaseActivity;
import com.ralreza.femaledoctor.commonui.viewpictures.PictureShowIntentActivity;
import com.ralreza.femaledoctor.models.bean.DiagnoseDetailBean;
import com.ralreza.femaledoctor.models.bean.DoctorDetailBean;
import com.ralreza.femaledoctor.presenter.DiagnoseDetailPresenter;
import com.ralreza.femaledoctor.presenter.DoctorDetailPresenter1;
import com.ralreza.femaledoctor.utils.BitmapUtil;
import com.ralreza.femaledoctor.utils.LocalSharedPreferencesUtils;
import com.ralreza.femaledoctor.view.iface.IDiagnoneDetailView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyDiagnoseDetailActivity extends BaseActivity implements IDiagnoneDetailView {


    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.sendcontext_text)
    TextView sendcontext_text;
    @Bind(R.id.replycontext_text)
    TextView replycontext_text;

    @Bind(R.id.hospital_text)
    TextView hospital_text;
    @Bind(R.id.name_text)
    TextView name_text;
    @Bind(R.id.consult_text)
    TextView consult_text;
    @Bind(R.id.position_text)
    TextView position_text;
    @Bind(R.id.recipe_text)
    TextView recipe_text;
    @Bind(R.id.headPortrait_image)
    ImageView headPortrait_image;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Both presenters get this activity as context and as the view they call back, so results
     * arrive in the IDiagnoneDetailView methods below.
     */
    private DiagnoseDetailPresenter diagnoseDetailPresenter = new DiagnoseDetailPresenter(this, this);
    private DoctorDetailPresenter1 doctorDetailPresenter1 = new DoctorDetailPresenter1(this, this);

    /**
     * Each id is 0 when the intent lacks the extra, and 0 is then sent to the presenter unchanged.
     */
    private int diagnoseId;
    private int doctorId;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_diagnose_detail;
    }

    @Override
    protected void init() {
        title.setText("问诊详情");
        diagnoseId = getIntent().getIntExtra("diagnoseId", 0);
        doctorId = getIntent().getIntExtra("doctorId", 0);
    }

    @Override
    protected void initBundleData() {
        // The two requests are independent and fill different views, so the screen is complete
        // whichever result returns first.
        getDetail();
        getDoctorDetail();
    }

    /**
     * Loading and toast callbacks do nothing here, so a failed request leaves the views as the
     * layout set them.
     */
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
    public void showResult(DiagnoseDetailBean bean) {
        // A null bean or any code other than 1000 leaves the screen unchanged.
        if (bean != null) {
            if (bean.getCode() == 1000) {
                DiagnoseDetailBean.Data data = bean.getData();
                // The files field is a comma-separated list, so "a.jpg,b.jpg" gives two grid
                // items. An empty string shows no grid.
                if (data.getFiles() != null && !data.getFiles().isEmpty()) {
                    // The files field is a comma-separated list, so "a.jpg,b.jpg" gives two grid
                    // items. An empty string shows no grid.
                    List<String> images = Arrays.asList(data.getFiles().split(","));

                    final CommentImageAdapter commentImageAdapter = new CommentImageAdapter(this);
                    // Three columns, so five images fill one full row of three and a second row of
                    // two.
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
                    recyclerView.setNestedScrollingEnabled(false);
                    recyclerView.setLayoutManager(gridLayoutManager);
                    recyclerView.setAdapter(commentImageAdapter);
                    commentImageAdapter.processResponseItems(images, true);

                    commentImageAdapter.setOnItemClickListener(new CommentImageAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // The viewer receives the adapter's whole list, copied into an
                            // ArrayList because putStringArrayListExtra needs that type. The
                            // tapped position is not passed on.
                            ArrayList<String> images = new ArrayList<>();
                            for (String img : commentImageAdapter.getList()) {
                                images.add(img);
                            }
                            Intent intent = new Intent(MyDiagnoseDetailActivity.this, PictureShowIntentActivity.class);
                            intent.putStringArrayListExtra("images", images);
                            startActivity(intent);
                        }

                        @Override
                        public void onItemLongClick(View view, int position) {

                        }
                    });

                }
                // Entry 0 of the context list fills the sent text. Entry 1, when present, fills
                // both the reply and the recipe. With only one entry, the reply and recipe views
                // keep whatever text the layout gave them.
                if (data.getContext() != null && data.getContext().size() != 0) {

                    sendcontext_text.setText(data.getContext().get(0).getContext());

                    if (data.getContext().size() > 1) {
                        // A null second entry sets empty text in both the reply and recipe views.
                        replycontext_text.setText(data.getContext().get(1) != null ? data.getContext().get(1).getContext() : "");
                        recipe_text.setText(data.getContext().get(1) != null ? data.getContext().get(1).getRecipe() : "");
                    }
                }
            }
        }
    }


    @Override
    public void showDoctorDetailResult(DoctorDetailBean bean) {
        if (bean != null) {
            if (bean.getCode() == 1000) {

                DoctorDetailBean.Data data = bean.getData();
                hospital_text.setText(data.getHospital());
                name_text.setText(data.getName());
                // For a count of 12 the text becomes "12人咨询". The span runs from 0 to the length
                // of "12", which is 2, so only the digits take the pink colour.
                String count = data.getCount() + "人咨询";
                SpannableString ss = new SpannableString(count);
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#E84477")), 0, String.valueOf(data.getCount()).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//字体颜色
                consult_text.setText(ss);

                position_text.setText(data.getPosition());

                // An empty portrait value shows the bundled default image directly. Any other
                // value is loaded as a circle, with the same default used while loading and on
                // error.
                if ("".equals(data.getHeadPortrait())) {
                    headPortrait_image.setImageResource(R.mipmap.headimage);
                } else {
                    BitmapUtil.loadCircle(MyDiagnoseDetailActivity.this, data.getHeadPortrait(), R.mipmap.headimage, R.mipmap.headimage, headPortrait_image);

                }

            }
        }
    }

    private void getDetail() {
        // The user id is read from local preferences each time a request is made.
        diagnoseDetailPresenter.getDiagnoseDetail(LocalSharedPreferencesUtils.
                getInt(MyDiagnoseDetailActivity.this, "userId"), diagnoseId);
    }


    private void getDoctorDetail() {
        doctorDetailPresenter1.getDoctorDetail(LocalSharedPreferencesUtils.
                getInt(MyDiagnoseDetailActivity.this, "userId"), doctorId);
    }


    /**
     * The back button only closes this screen and sets no result.
     */
    @OnClick(R.id.return_btn)
    public void return_btn() {
        finish();
    }

}
