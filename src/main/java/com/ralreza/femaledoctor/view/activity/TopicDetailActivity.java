/*
 * Shows one circle post with its reposts, likes and comments. The post text comes from Intent
 * extras, and a GetCircleListBean.Data extra supplies the counters and the like state. Each
 * request goes to a presenter built with this activity as its view, and the matching show callback
 * handles the bean it receives: it fills the image grid or passes items to one of three fragments
 * that share one container. The selected tab index decides which list a swipe pages: a top swipe
 * restarts at page 1, other swipes ask for the next page, and each page counter advances only
 * after a response with code 1000. Like toggling, commenting and reposting start from the bottom
 * bar.
 */
package com.ralreza.femaledoctor.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.adapter.CommentImageAdapter;
import com.ralreza.femaledoctor.base.BaseActivity;
import com.ralreza.femaledoctor.commonui.RbTab;
import com.ralreza.femaledoctor.commonui.viewpictures.PictureShowIntentActivity;
import com.ralreza.femaledoctor.event.LikeEvent;
import com.ralreza.femaledoctor.models.bean.GetCircleCommentListBean;
import com.ralreza.femaledoctor.models.bean.GetCircleDetailBean;
import com.ralreza.femaledoctor.models.bean.GetCircleListBean;
import com.ralreza.femaledoctor.models.bean.GetLikelistBean;
import com.ralreza.femaledoctor.models.bean.GetRepostCircleBean;
import com.ralreza.femaledoctor.models.bean.LikeBean;
import com.ralreza.femaledoctor.presenter.GetCircleCommentListPresenter;
import com.ralreza.femaledoctor.presenter.GetCircleDetailPresenter;
import com.ralreza.femaledoctor.presenter.GetCircleLikeListPresenter;
import com.ralreza.femaledoctor.presenter.GetRepostCircleListPresenter;
import com.ralreza.femaledoctor.presenter.LikePresenter1;
import com.ralreza.femaledoctor.utils.BitmapUtil;
import com.ralreza.femaledoctor.utils.LocalSharedPreferencesUtils;
import com.ralreza.femaledoctor.view.fragment.TopicCommentFragment;
import com.ralreza.femaledoctor.view.fragment.TopicShareFragment;
import com.ralreza.femaledoctor.view.fragment.TopicThumbFragment;
import com.ralreza.femaledoctor.view.iface.ICircleDetailView;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TopicDetailActivity extends BaseActivity implements ICircleDetailView {

    /**
     * These field initializers run when the activity is constructed, before init, so every request
     * helper below can use its presenter at any time.
     */
    private GetCircleDetailPresenter getCircleDetailPresenter = new GetCircleDetailPresenter(this, this);
    private GetRepostCircleListPresenter getRepostCircleListPresenter = new GetRepostCircleListPresenter(this, this);
    private GetCircleCommentListPresenter getCircleCommentListPresenter = new GetCircleCommentListPresenter(this, this);
    private GetCircleLikeListPresenter getCircleLikeListPresenter = new GetCircleLikeListPresenter(this, this);
    private LikePresenter1 likePresenter = new LikePresenter1(this, this);

    @Bind(R.id.title)
    TextView title;

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    @Bind(R.id.rbTab)
    RbTab rbTab;

    @Bind(R.id.image)
    ImageView image;

    @Bind(R.id.name)
    TextView name;

    @Bind(R.id.date)
    TextView date;

    @Bind(R.id.content_text)
    TextView content_text;

    @Bind(R.id.swipyLayout)
    protected SwipyRefreshLayout swipyLayout;

    @Bind(R.id.share_text)
    TextView share_text;

    @Bind(R.id.comNum_text)
    TextView comNum_text;

    @Bind(R.id.likeNum_text)
    TextView likeNum_text;

    @Bind(R.id.link_image)
    ImageView link_image;

    private TopicShareFragment topicShareFragment;
    private TopicCommentFragment topicCommentFragment;
    private TopicThumbFragment topicThumbFragment;
    private Fragment lastFragment;

    private String headPortrait;
    private String createDate;
    private String content;
    private String userName;
    private int circleId; //圆圈的id,所有评论点赞都需要
    private String type;
    /**
     * Holds the value last delivered by rbTab. The refresh listener and selectFragment act only on
     * 0 (reposts), 1 (likes) and 2 (comments).
     */
    private int selecteItemIndex = 0;
    /**
     * Set by showResult. selectFragment hands it to the comment fragment only when that fragment
     * is first created, so a detail result that arrives later never reaches it.
     */
    private List<GetCircleDetailBean.Data.Info> infos;
    /**
     * The post passed in the "circle" extra. Its counters and like flag are changed in place after
     * likes and new comments, and it is forwarded whole to TopicShareActivity.
     */
    private GetCircleListBean.Data data;
    private int flag; //1代表取消点赞 0代表点赞
    /**
     * Next page to request for each list. Each starts at 1, grows by one after a response with
     * code 1000, and returns to 1 on a top swipe. For example, after two comment pages have
     * loaded, circleCommentPage is 3, so a bottom swipe asks for page 3.
     */
    private int repostCirclePage = 1;
    private int circleCommentPage = 1;
    private int circleLikePage = 1;

    private int rows = 10;

    /**
     * Handed with each list result to its fragment: true for an initial load or a top swipe, false
     * for a swipe in any other direction.
     */
    private boolean repostCircleRefresh = true;
    private boolean circleCommentRefresh = true;
    private boolean circleLikeRefresh = true;
    /**
     * These stay true until the first response with code 1000 arrives. Until then, choosing the
     * like or comment tab again sends the request again.
     */
    private boolean isFirstCircleComment = true;
    private boolean isFirstCircleLike = true;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_topic_detail;
    }

    @Override
    protected void init() {
        type = getIntent().getStringExtra("type");
        swipyLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection swipyRefreshLayoutDirection) {
                // TOP resets that list's page to 1 and sets its refresh flag. Any other direction
                // keeps the page, which already points past the last loaded page, and clears the
                // flag. The three checks exclude each other, so one request goes out for indexes 0
                // to 2 and none for any other value.
                if (selecteItemIndex == 0) {
                    repostCirclePage = (swipyRefreshLayoutDirection == SwipyRefreshLayoutDirection.TOP) ? 1 : repostCirclePage;
                    if (swipyRefreshLayoutDirection == SwipyRefreshLayoutDirection.TOP) {
                        repostCircleRefresh = true;
                    } else {
                        repostCircleRefresh = false;
                    }
                    getRepostCircleList(repostCirclePage, rows);
                }
                if (selecteItemIndex == 2) {
                    circleCommentPage = (swipyRefreshLayoutDirection == SwipyRefreshLayoutDirection.TOP) ? 1 : circleCommentPage;
                    if (swipyRefreshLayoutDirection == SwipyRefreshLayoutDirection.TOP) {
                        circleCommentRefresh = true;
                    } else {
                        circleCommentRefresh = false;
                    }
                    getCircleCommentList(circleId, "circle", circleCommentPage, rows);
                }
                if (selecteItemIndex == 1) {
                    circleLikePage = (swipyRefreshLayoutDirection == SwipyRefreshLayoutDirection.TOP) ? 1 : circleLikePage;
                    if (swipyRefreshLayoutDirection == SwipyRefreshLayoutDirection.TOP) {
                        circleLikeRefresh = true;
                    } else {
                        circleLikeRefresh = false;
                    }
                    getCircleLikeList(circleId, "circle", circleLikePage, rows);
                }
            }
        });

        rbTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // The value from rbTab is used directly as the tab index. For any value other than
                // 0, 1 or 2, selectFragment only hides the fragment now shown.
                selecteItemIndex = i;
                selectFragment(i);
            }
        });

        title.setText("话题详情");

        // circleId falls back to 0 when the extra is missing.
        circleId = getIntent().getIntExtra("circleId", 0);
        userName = getIntent().getStringExtra("userName");
        createDate = getIntent().getStringExtra("createDate");
        headPortrait = getIntent().getStringExtra("headPortrait");
        content = getIntent().getStringExtra("content");

        // The "circle" extra is required, because the lines below read its counters without a null
        // check. A like flag of 0 shows thumb_no, and any other value shows thumb_sec.
        data = (GetCircleListBean.Data) getIntent().getSerializableExtra("circle");

        share_text.setText(data.getRepostNum() + "");
        comNum_text.setText(data.getComNum() + "");
        likeNum_text.setText(data.getLikeCount() + "");
        link_image.setImageResource(data.getLikeFlag() == 0 ? R.mipmap.thumb_no : R.mipmap.thumb_sec);

        // Only an empty string picks the default head image directly. Any other value, including a
        // missing extra, goes to BitmapUtil.load, which also receives R.mipmap.headimage twice.
        if ("".equals(headPortrait)) {
            image.setImageResource(R.mipmap.headimage);
        } else {
            BitmapUtil.load(this, headPortrait, R.mipmap.headimage, R.mipmap.headimage, image);
        }
        content_text.setText(content);
        date.setText(createDate);
        name.setText(userName);

        // Creates and shows the repost fragment. showRepostCircleResult needs that fragment to
        // exist when repost results arrive.
        selectFragment(0);
    }

    @Override
    protected void initBundleData() {
        // Only the detail and the first repost page are fetched here. The like and comment lists
        // load when their tabs are first chosen.
        getCircleDetail();
        getRepostCircleList(repostCirclePage, rows);
    }

    @Override
    public void showResult(GetCircleDetailBean bean) {
        if (bean != null && bean.getCode() == 1000) {
            // A non-null purl is split at commas into image URLs, one cell each in a three-column
            // grid. For "a.jpg,b.jpg,c.jpg,d.jpg" the grid has a row of three and a row of one.
            // Nested scrolling is turned off so the grid does not scroll separately inside its
            // parent.
            if (bean.getData().getPurl() != null) {
                List<String> purls = Arrays.asList(bean.getData().getPurl().split(","));
                final CommentImageAdapter commentImageAdapter = new CommentImageAdapter(this);
                GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
                recyclerView.setNestedScrollingEnabled(false);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(commentImageAdapter);
                commentImageAdapter.processResponseItems(purls, true);
                commentImageAdapter.setOnItemClickListener(new CommentImageAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Every URL in the adapter is copied into an ArrayList for the Intent
                        // extra. The clicked position is not passed, so the viewer gets the whole
                        // set.
                        ArrayList<String> imageList = new ArrayList<>();
                        for (String url : commentImageAdapter.getList()) {
                            imageList.add(url);
                        }
                        Intent intent = new Intent(TopicDetailActivity.this, PictureShowIntentActivity.class);
                        intent.putStringArrayListExtra("images", imageList);
                        startActivity(intent);
                    }

                    @Override
                    public void onItemLongClick(View view, int position) {

                    }
                });
            }
            // Assigned whether or not purl was present.
            infos = bean.getData().getInfo();
        }
    }

    @Override
    public void showRepostCircleResult(GetRepostCircleBean bean) {
        if (bean != null && bean.getCode() == 1000) {
            // topicShareFragment exists here only because init has already called
            // selectFragment(0).
            topicShareFragment.setResponseItems(bean.getData(), repostCircleRefresh);
            repostCirclePage++;
        }
    }

    @Override
    public void showCircleCommentResult(GetCircleCommentListBean bean) {
        if (bean != null) {
            if (bean.getCode() == 1000) {
                isFirstCircleComment = false;
                topicCommentFragment.setResponseItems(bean.getData().getInfo(), circleCommentRefresh);
                circleCommentPage++;
            } else if (bean.getCode() == 1001 && circleCommentPage == 1) {
                topicCommentFragment.getTopicCommentAdapter().getList().clear();
                topicCommentFragment.getTopicCommentAdapter().notifyDataSetChanged();
            }
        }
    }

    @Override
    public void showCircleLikeListResult(GetLikelistBean bean) {
        if (bean != null) {
            if (bean.getCode() == 1000) {
                isFirstCircleLike = false;
                topicThumbFragment.setResponseItems(bean.getData(), circleLikeRefresh);
                circleLikePage++;
            } else if (bean.getCode() == 1001 && circleLikePage == 1) {
                topicThumbFragment.getTopicThumbAdapter().getList().clear();
                topicThumbFragment.getTopicThumbAdapter().notifyDataSetChanged();
            }
        }
    }

    @Override
    public void showLinkResult(LikeBean bean) {
        if (bean != null) {
            if (bean.getCode() == 1000) {
                // flag still holds what like_layout sent. For 0, a like was added, so the flag
                // becomes 1 and the count rises, for example from 5 to 6. For 1, both changes are
                // reversed.
                if (flag == 0) {
                    data.setLikeFlag(1);
                    data.setLikeCount(data.getLikeCount()+1);
                    likeNum_text.setText(data.getLikeCount() + "");
                    link_image.setImageResource(R.mipmap.thumb_sec);
                } else if (flag == 1) {
                    data.setLikeFlag(0);
                    data.setLikeCount(data.getLikeCount()-1);
                    likeNum_text.setText(data.getLikeCount() + "");
                    link_image.setImageResource(R.mipmap.thumb_no);
                }

                // The event carries the sent flag and the post's type as a string for any EventBus
                // subscriber. If the like tab has been created, its list is reloaded from page 1
                // so it reflects the change.
                LikeEvent likeEvent = new LikeEvent(flag, String.valueOf(data.getType()));
                EventBus.getDefault().post(likeEvent);
                if (topicThumbFragment != null) {
                    circleLikePage = 1;
                    circleLikeRefresh = true;
                    getCircleLikeList(circleId, "circle", circleLikePage, rows);
                }
            } else if (bean.getCode() == 1001) {

            }
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void closeLoading() {
        // Stops the swipe spinner. This is the only callback here that changes the spinner.
        swipyLayout.setRefreshing(false);
    }

    @Override
    public void showToast(String msg) {

    }

    private void selectFragment(int selecteIndex) {
        // One transaction hides the previously shown fragment and then adds or shows the chosen
        // one. All three fragments therefore share R.id.fragmentContainer and keep their state
        // while hidden. Each fragment is created only on its first selection.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (lastFragment != null) {
            transaction.hide(lastFragment);
        }
        switch (selecteIndex) {
            case 0:
                if (topicShareFragment == null) {
                    topicShareFragment = new TopicShareFragment();
                    transaction.add(R.id.fragmentContainer, topicShareFragment);
                } else {
                    transaction.show(topicShareFragment);
                }
                lastFragment = topicShareFragment;
                break;
            case 1:
                if (topicThumbFragment == null) {
                    topicThumbFragment = new TopicThumbFragment();
                    transaction.add(R.id.fragmentContainer, topicThumbFragment);
                } else {
                    transaction.show(topicThumbFragment);
                }
                lastFragment = topicThumbFragment;
                if (isFirstCircleLike) {
                    getCircleLikeList(circleId, "circle", circleLikePage, rows);
                }
                break;
            case 2:
                if (topicCommentFragment == null) {
                    topicCommentFragment = new TopicCommentFragment();
                    Bundle bundle = new Bundle();
                    // The cast to Serializable requires infos to be null or a serializable list at
                    // the moment the comment tab is first chosen.
                    bundle.putSerializable("infos", (Serializable) infos);
                    bundle.putInt("circleId", circleId);
                    topicCommentFragment.setArguments(bundle);
                    transaction.add(R.id.fragmentContainer, topicCommentFragment);
                } else {
                    transaction.show(topicCommentFragment);
                }
                lastFragment = topicCommentFragment;
                if (isFirstCircleComment) {
                    getCircleCommentList(circleId, "circle", circleCommentPage, rows);
                }
                break;

        }
        // commitAllowingStateLoss lets the switch go through even after the activity's state has
        // been saved. The cost is that the change is lost if the activity is later restored.
        transaction.commitAllowingStateLoss();
    }

    @OnClick({R.id.return_btn})
    public void return_btn() {
        finish();
    }

    @OnClick({R.id.comment_layout})
    public void comment_layout() {
        Intent intent = new Intent(this, AddTopicCommentActivity.class);
        intent.putExtra("circleId", circleId);
        // Request code 1 is matched in onActivityResult to count a posted comment.
        startActivityForResult(intent, 1);
    }

    @OnClick({R.id.share_layout})
    public void share_layout() {
        Intent intent = new Intent(this, TopicShareActivity.class);
        intent.putExtra("originCid", circleId);
        intent.putExtra("type", String.valueOf(data.getType()));
        intent.putExtra("data",data);
        startActivity(intent);
    }

    @OnClick({R.id.like_layout})
    public void like_layout() {
        // A like flag of 0 sends 0 to add a like, and any other value sends 1 to remove it. flag
        // is kept so that showLinkResult can read it.
        flag = (data.getLikeFlag() == 0) ? 0 : 1;
        like(flag, data.getId(), "circle");
    }

    private void getCircleDetail() {
        getCircleDetailPresenter.getCircleDetail(circleId);
    }

    private void getRepostCircleList(int page, int rows) {
        getRepostCircleListPresenter.getRepostCircleList(circleId, page, rows);
    }

    private void getCircleCommentList(int objId, String objType, int page, int rows) {
        getCircleCommentListPresenter.getCircleCommentList(objId, objType, page, rows);
    }

    private void getCircleLikeList(int objId, String objType, int page, int rows) {
        // Like-list and like requests also send the userId stored in shared preferences.
        getCircleLikeListPresenter.getCircleLikeList(LocalSharedPreferencesUtils.getInt(this, "userId"), objId, objType, page, rows);
    }

    private void like(int linkFlag, int objId, String objType) {
        likePresenter.like(LocalSharedPreferencesUtils.getInt(this, "userId"), linkFlag, objId, objType);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 from the comment screen raises the counter, and only locally, for
        // example from 12 to 13 without a new fetch. this.data is needed because the Intent
        // parameter hides the field.
        if (requestCode == 1 && resultCode == 1) {
            this.data.setComNum(this.data.getComNum() + 1);
            comNum_text.setText(this.data.getComNum() + "");
        }
    }
}
