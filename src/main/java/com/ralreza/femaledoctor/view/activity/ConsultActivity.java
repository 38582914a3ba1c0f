/*
 * Collects a patient's details and optional photos for one doctor, then submits them as a new
 * consultation. Field values are picked through pickers and popups, and photos are chosen from the
 * gallery into a three-column grid. When the user presses next, the fields are checked, and each
 * chosen photo is uploaded one at a time. The upload callback starts the next upload until every
 * path has a URL. The URLs are then joined and sent with the form through the create presenter. A
 * successful create posts an event and closes the screen.
 */
package com.ralreza.femaledoctor.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.OptionPicker;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.adapter.AddConsultImageAdapter;
import com.ralreza.femaledoctor.base.BaseActivity;
import com.ralreza.femaledoctor.commonui.pickerview.PopBirthHelper;
import com.ralreza.femaledoctor.commonui.viewpictures.PictureShowActivity;
import com.ralreza.femaledoctor.event.CreatConsultEvent;
import com.ralreza.femaledoctor.models.bean.CreateConsResultBean;
import com.ralreza.femaledoctor.models.bean.DoctorDetailBean;
import com.ralreza.femaledoctor.models.bean.UploadFileBean;
import com.ralreza.femaledoctor.models.bean.UserBean;
import com.ralreza.femaledoctor.presenter.CreateConsPresenter;
import com.ralreza.femaledoctor.presenter.UploadFilePresenter;
import com.ralreza.femaledoctor.utils.BitmapUtil;
import com.ralreza.femaledoctor.utils.LocalSharedPreferencesUtils;
import com.ralreza.femaledoctor.utils.UserUtil;
import com.ralreza.femaledoctor.view.iface.IConsultView;
import com.ralreza.femaledoctor.widget.RLoadingDialog;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISListConfig;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view for both presenters. Their results arrive through the IConsultView callbacks,
 * which drive the upload chain and the final create.
 */
public class ConsultActivity extends BaseActivity implements IConsultView {
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.sex_text)
    TextView sex_text;
    @Bind(R.id.age_text)
    TextView age_text;
    @Bind(R.id.name_text)
    TextView name_text;
    @Bind(R.id.birthday_text)
    TextView birthday_text;
    @Bind(R.id.content_text)
    TextView content_text;
    @Bind(R.id.birthDay_layout)
    RelativeLayout birthDay_layout;
    @Bind(R.id.headPortrait_image)
    ImageView headPortrait_image;
    /**
     * Shows the birth date popup; its OK callback writes the chosen date into birthday_text.
     */
    PopBirthHelper popBirthHelper;
    private RLoadingDialog mLoadingDialog;
    private AddConsultImageAdapter addConsultImageAdapter;
    public static final int REQUEST_CODE = 0;

    /**
     * Both presenters are built during field initialisation with this activity as context and as
     * result view, so they exist before init runs.
     */
    private UploadFilePresenter uploadFilePresenter = new UploadFilePresenter(this, this);
    private CreateConsPresenter createConsPresenter = new CreateConsPresenter(this, this);
    private String headPortrait;
    /**
     * Position in pathList of the file being uploaded; advanced once per successful upload.
     */
    private int selecteImageIndex;
    /**
     * Paths from the most recent gallery pick; null until the first pick returns.
     */
    private List<String> pathList;
    /**
     * URLs returned by successful uploads, in upload order; its size compared with pathList's size
     * decides when uploading is finished.
     */
    private List<String> images = new ArrayList<>();
    private String medicalRecordImage = "";
    /**
     * Doctor the consultation is created for, read from the launching intent; 0 if the extra is
     * missing.
     */
    private int doctorId;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_consult;
    }

    @Override
    protected void init() {
        // The selector library needs an image loader before toListActivity is used; Glide loads
        // each path into the thumbnail view.
        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });
        mLoadingDialog = new RLoadingDialog(this, true);
        title.setText("咨询");
        doctorId = getIntent().getIntExtra("doctorId",0);
        addConsultImageAdapter = new AddConsultImageAdapter(this);
        // Vertical grid three cells wide; nested scrolling is off so the grid moves with its
        // scrolling parent instead of scrolling by itself.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(addConsultImageAdapter);


        // Reads the user stored under "userBean" as JSON. An empty head portrait shows the bundled
        // default image; otherwise the portrait loads as a circle, with the default used as
        // placeholder and on error.
        String userJson = LocalSharedPreferencesUtils.getString(this, "userBean");
        UserBean userBean = new Gson().fromJson(userJson, UserBean.class);
        if ("".equals(userBean.getData().getHeadPortrait())) {
            headPortrait_image.setImageResource(R.mipmap.headimage);
        } else {
            BitmapUtil.loadCircle(this,userBean.getData().getHeadPortrait(), R.mipmap.headimage,
                    R.mipmap.headimage, headPortrait_image);
        }
        addConsultImageAdapter.setOnItemClickListener(new AddConsultImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                //此处增加判断，如果是最后一个，则需要跳转到相册多选
                if (position == addConsultImageAdapter.getList().size()) {
                    // A position equal to the list size is the cell after the last chosen image,
                    // so it opens the picker. For example, with 2 images, positions 0 and 1
                    // preview and position 2 picks.
                    iv_picture();
                } else {
                    // The list is copied into an ArrayList because putStringArrayListExtra
                    // requires one; every image is passed, whichever cell was tapped.
                    ArrayList<String> images = new ArrayList<>();
                    for (String bean : addConsultImageAdapter.getList()) {
                        images.add(bean);
                    }
                    Intent intent = new Intent(ConsultActivity.this, PictureShowActivity.class);
                    intent.putStringArrayListExtra("images", images);
                    startActivity(intent);
                }
            }

            @Override
            public void onItemLongClick(View v, int position) {

            }
        });
        popBirthHelper = new PopBirthHelper(this);
        popBirthHelper.setOnClickOkListener(new PopBirthHelper.OnClickOkListener() {
            @Override
            public void onClickOk(String result) {
                birthday_text.setText(result);
            }
        });
    }

    @OnClick(R.id.return_btn)
    public void return_btn() {
        //返回
        this.finish();
    }

    @Override
    protected void initBundleData() {

    }

    @Override
    public void showResult(DoctorDetailBean doctorDetailBean) {
        if (doctorDetailBean != null) {
            showToast("");
        }
    }

    /**
     * Called after each single-file upload. On success it stores the URL, moves to the next path
     * and dismisses the loading dialog.
     */
    @Override
    public void showImageResult(UploadFileBean fileBean) {
        if (fileBean != null) {
            if (fileBean.getError() == 0) {
                images.add(fileBean.getUrl());
                selecteImageIndex++;
                if (mLoadingDialog != null) {
                    mLoadingDialog.dismiss();
                }
                // Worked case with 3 paths: after the first URL, images holds 1, which is under 3,
                // so path 1 uploads. After the third URL the sizes are equal and the create step
                // runs.
                if (images.size() < pathList.size()) {
                    uploadFile(pathList.get(selecteImageIndex));
                } else {
                    // Joins the URLs with commas and no trailing separator, e.g. "u1,u2,u3".
                    String iamgeString = "";
                    for (int i = 0; i < images.size(); i++) {
                        if (i == 0) {
                            iamgeString = images.get(i);
                        } else {
                            iamgeString = iamgeString + "," + images.get(i);
                        }
                    }
                    int gender = 0;
                    // "男" maps to 1; any other text, including "女", maps to 0.
                    if (sex_text.getText().toString().equals("男")) {
                        gender = 1;
                    } else {
                        gender = 0;
                    }
                    createCons(name_text.getText().toString(),
                            gender, iamgeString, content_text.getText().toString(),
                            medicalRecordImage, age_text.getText().toString());
                }
            } else {
                // A failed upload ends the chain. Its URL count is left as it was, and next_btn
                // clears it before the next try.
                if (mLoadingDialog != null) {
                    mLoadingDialog.dismiss();
                }
                Toast.makeText(this, "上传失败！", Toast.LENGTH_SHORT).show();
            }

        }
    }

    @Override
    public void showMedicalRecordResult(UploadFileBean fileBean) {
        if (fileBean != null && fileBean.getError() == 0) {

        } else {

        }
    }

    /**
     * Code 1000 means the create succeeded: a CreatConsultEvent is posted on the default EventBus
     * for its subscribers, then the screen closes. Any other code keeps the screen open with the
     * form intact.
     */
    @Override
    public void showConsultResult(CreateConsResultBean createConsResultBean) {
        if (createConsResultBean != null) {
            if (createConsResultBean.getCode() == 1000) {
                if (mLoadingDialog != null) {
                    mLoadingDialog.dismiss();
                }
                CreatConsultEvent event = new CreatConsultEvent();

                EventBus.getDefault().post(event);
                Toast.makeText(this, "创建病例成功！", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                if (mLoadingDialog != null) {
                    mLoadingDialog.dismiss();
                }
                Toast.makeText(this, "创建病例失败！", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void showLoading() {
        mLoadingDialog.show();
    }

    @Override
    public void closeLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void showToast(String msg) {

    }

    /**
     * Wraps the path in a File for the presenter; the result returns through showImageResult.
     */
    private void uploadFile(String file) {
        uploadFilePresenter.uploadFile(new File(file));
    }

    /**
     * The submitter id comes from the "userId" preference, and doctorId comes from the launching
     * intent.
     */
    private void createCons(String patientName, int patientSex, String patientImgs, String symptom, String otherImgs, String patientAge) {
        createConsPresenter.createCons(LocalSharedPreferencesUtils.getInt(this, "userId"),
                doctorId, patientName, patientSex, patientImgs, symptom, otherImgs, patientAge);
    }

    /**
     * Opens multi-select with at most 5 images, camera allowed, no cropping, and no earlier
     * selection pre-checked. Paths come back in onActivityResult under REQUEST_CODE.
     */
    public void iv_picture() {
        ISListConfig config = new ISListConfig.Builder()
                .multiSelect(true)
                .btnText("确认")
                .btnTextColor(Color.WHITE)
                .rememberSelected(false)
                .statusBarColor(Color.parseColor("#3F51B5"))
                .backResId(R.drawable.abc_ic_ab_back_material)
                .title("Images")
                .titleColor(Color.WHITE)
                .titleBgColor(Color.parseColor("#3F51B5"))
                .allImagesText("All Images")
                .cropSize(1, 1, 200, 200)
                .needCrop(false)
                .needCamera(true)
                .maxNum(5)
                .build();
        ISNav.getInstance().toListActivity(this, config, REQUEST_CODE);

    }

    private ImageLoader loader = new ImageLoader() {
        @Override
        public void displayImage(Context context, String path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);
        }
    };

    /**
     * Only a successful result for this request replaces pathList. A cancelled pick keeps the
     * previous paths and the grid as they were.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 图片选择结果回调
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            pathList = data.getStringArrayListExtra("result");
            addConsultImageAdapter.processResponseItems(pathList,true);
        }
    }

    @OnClick(R.id.sex_layout)
    public void gender_btn() {
        // 选择性别
        String[] options = new String[]{"女", "男"};
        // Index 0 is "女" and index 1 is "男". The picked text is shown in sex_text and later
        // decides the gender number.
        final OptionPicker picker = new OptionPicker(this, options);
        picker.setCycleDisable(true);
        picker.setLineVisible(true);
        picker.setShadowVisible(false);
        picker.setTextSize(11);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                sex_text.setText(item);
            }
        });
        picker.show();
    }

    @OnClick(R.id.age_layout)
    public void age_btn() {
        // 选择年龄
        String[] areas = new String[200];
        // Fills 200 choices so that areas[i] is i + 1, giving ages "1" to "200". Cycling is
        // enabled, so scrolling wraps from 200 back to 1.
        for (int i = 0; i < areas.length; i++) {
            areas[i] = "" + (i + 1);
        }
        OptionPicker picker = new OptionPicker(this, areas);
        picker.setCycleDisable(false);
        picker.setLineVisible(true);
        picker.setShadowVisible(false);
        picker.setTextSize(11);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                age_text.setText(item);
            }
        });
        picker.show();
    }

    @OnClick(R.id.next_btn)
    public void next_btn() {
        // Must run first, since uploads finish when images reaches pathList's size; URLs left over
        // from an earlier failed attempt would end a new chain too early.
        images.clear();
        // Fields are checked in this order. The first empty one shows its toast, and nothing is
        // sent.
        if (UserUtil.isEmpty(name_text.getText().toString())) {
            Toast.makeText(this, "姓名不能为空，请重新输入！", Toast.LENGTH_SHORT).show();
        } else if (UserUtil.isEmpty(sex_text.getText().toString())) {
            Toast.makeText(this, "性别不能为空，请重新输入！", Toast.LENGTH_SHORT).show();
        } else if (UserUtil.isEmpty(age_text.getText().toString())) {
            Toast.makeText(this, "年龄不能为空，请重新输入！", Toast.LENGTH_SHORT).show();
        } else if (UserUtil.isEmpty(birthday_text.getText().toString())) {
            Toast.makeText(this, "出生日期不能为空，请重新输入！", Toast.LENGTH_SHORT).show();
        } else if (UserUtil.isEmpty(content_text.getText().toString())) {
            Toast.makeText(this, "自我描述不能为空，请重新输入！", Toast.LENGTH_SHORT).show();
        } else if (pathList == null || pathList.size() == 0) {
            int gender = 0;
            if (sex_text.getText().toString().equals("男")) {
                gender = 1;
            } else {
                gender = 0;
            }
            createCons(name_text.getText().toString(),
                    gender, "", content_text.getText().toString(),
                    medicalRecordImage, age_text.getText().toString());
        } else {
            // Starts the chain at the first path; each later upload is started from
            // showImageResult.
            selecteImageIndex = 0;
            uploadFile(pathList.get(0));
        }
    }

    @OnClick(R.id.birthDay_layout)
    public void birthDay_layout() {
        // The birth date popup is anchored to the tapped layout.
        popBirthHelper.show(birthDay_layout);
    }
}
