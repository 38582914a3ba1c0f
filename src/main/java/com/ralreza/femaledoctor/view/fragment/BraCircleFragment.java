/*
 * Shows one type of post list, given by the "type" and "title" arguments, in a paged RecyclerView,
 * and handles opening, deleting and liking posts. Paging works through page, rows and refresh,
 * which the swipe listener and showResult pass between them. Deletes go through a confirm dialog,
 * deleteBraCircle and showDeleteResult, and likes go through like and showLinkResult. The fragment
 * is an EventBus subscriber from init until onDestroy. Share, publish, comment and like events
 * from elsewhere either reload the list or patch the row at selectItemId, and each request carries
 * the user id from shared preferences.
 */
package com.ralreza.femaledoctor.view.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.adapter.BraCircleAdapter;
import com.ralreza.femaledoctor.base.BaseFragment;
import com.ralreza.femaledoctor.commonui.RecyclerViewDivider;
import com.ralreza.femaledoctor.event.CommentEvent;
import com.ralreza.femaledoctor.event.LikeEvent;
import com.ralreza.femaledoctor.event.PublishCircleEvent;
import com.ralreza.femaledoctor.event.ShareEvent;
import com.ralreza.femaledoctor.models.bean.DeleteCircleBean;
import com.ralreza.femaledoctor.models.bean.GetCircleListBean;
import com.ralreza.femaledoctor.models.bean.LikeBean;
import com.ralreza.femaledoctor.presenter.DeleteBraCirclePresenter;
import com.ralreza.femaledoctor.presenter.GetCircleListPresenter;
import com.ralreza.femaledoctor.presenter.LikePresenter;
import com.ralreza.femaledoctor.utils.LocalSharedPreferencesUtils;
import com.ralreza.femaledoctor.utils.ToastUtils;
import com.ralreza.femaledoctor.view.activity.TopicDetailActivity;
import com.ralreza.femaledoctor.view.iface.IListCircleFragmentView;

import de.greenrobot.event.EventBus;

import java.io.Serializable;

public class BraCircleFragment extends BaseFragment implements IListCircleFragmentView{

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    @Bind(R.id.title_text)
    TextView title_text;

    @Bind(R.id.swipyLayout)
    protected SwipyRefreshLayout swipyLayout;

    private BraCircleAdapter braCircleAdapter;

    /**
     * Kept so that onDestroy can dismiss a delete dialog that is still on screen.
     */
    private  AlertDialog alertDialog = null;

    private GetCircleListPresenter getCircleListPresenter = new GetCircleListPresenter(this,this);

    private DeleteBraCirclePresenter deleteBraCirclePresenter = new DeleteBraCirclePresenter(this,this);

    private LikePresenter likePresenter = new LikePresenter(this,this);

    /**
     * Next page to request. showResult advances it only after a 1000 response.
     */
    private int page = 1;

    private int rows = 10;

    /**
     * True for a pull at the top, false for one at the bottom; it is passed to the adapter with
     * the next result.
     */
    private boolean refresh = true;

    /**
     * Position saved when delete is pressed.
     */
    private int deleteItemIndex;
    /**
     * Id of the post whose delete was last sent. showDeleteResult removes the row with this id
     * once the server accepts the delete.
     */
    private int deleteItemId;

    /**
     * Read from the arguments. It is sent with each list request and compared with event types to
     * decide which events concern this list.
     */
    private String type;

    private String title;

    /**
     * A list position, not a post id: the last opened or liked row. showLinkResult and the comment
     * and like event handlers update this row.
     */
    private int selectItemId;

    /**
     * Id of the last opened post. A CommentEvent only counts when its comment id equals this.
     */
    private int circleId;

    /**
     * Like state of the last liked row at the moment it was tapped: 0 means not yet liked and 1
     * means liked. showLinkResult reads it to choose between adding and removing a like.
     */
    private int flag;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_bra_circle;
    }

    @Override
    protected void init() {
        EventBus eventBus = EventBus.getDefault();

        // The check keeps a repeated init from registering the fragment a second time.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }

        // getArguments must not be null here, or this line throws NullPointerException.
        type = getArguments().getString("type");

        title = getArguments().getString("title");

        title_text.setText(title);

        swipyLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {

                // A top pull restarts at page 1. A bottom pull keeps page, which already points
                // past the last loaded page; for example, page is 3 after pages 1 and 2 have
                // loaded.
                page = direction == SwipyRefreshLayoutDirection.TOP ? 1 : page;
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    refresh = true;
                } else {
                    refresh = false;
                }
                getCircleList(page,rows);
            }
        });

        braCircleAdapter = new BraCircleAdapter(getActivity());
        LinearLayoutManager constructionLayout = new LinearLayoutManager(getActivity());
        constructionLayout.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(constructionLayout);
        recyclerView.setAdapter(braCircleAdapter);
        recyclerView.addItemDecoration(new RecyclerViewDivider(getActivity(),LinearLayoutManager.VERTICAL, 20,Color.parseColor("#ececec")));

        braCircleAdapter.setOnItemClickListener(new BraCircleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                selectItemId = position;
                // Saved so that a later CommentEvent can be matched to this post.
                circleId = ((GetCircleListBean.Data) braCircleAdapter.getList().get(position)).getId();

                Intent intent= new Intent(getActivity(),TopicDetailActivity.class);
                intent.putExtra("circleId",((GetCircleListBean.Data) braCircleAdapter.getList().get(position)).getId());
                intent.putExtra("userName",((GetCircleListBean.Data) braCircleAdapter.getList().get(position)).getUserName());
                intent.putExtra("createDate",((GetCircleListBean.Data) braCircleAdapter.getList().get(position)).getCreateDate());
                intent.putExtra("headPortrait",((GetCircleListBean.Data) braCircleAdapter.getList().get(position)).getHeadPortrait());
                intent.putExtra("content",((GetCircleListBean.Data) braCircleAdapter.getList().get(position)).getContent());
                // Besides the separate fields, the whole item goes along as a Serializable extra,
                // and the cast throws ClassCastException if the item is not Serializable.
                intent.putExtra("circle",(Serializable) braCircleAdapter.getList().get(position));
                intent.putExtra("type",type);

                startActivity(intent);
            }

            @Override
            public void onDeleteClick(View view, int position) {
                deleteItemIndex = position;
                showNormalDialog(((GetCircleListBean.Data) braCircleAdapter.getList().get(position)).getId());

            }

            @Override
            public void onItemLongClick(View view, int position) {
            }

            @Override
            public void onLikeClick(View view, int position) {
                selectItemId = position;
                // Any like flag other than 0 is sent as 1.
                flag =  ((GetCircleListBean.Data) braCircleAdapter.getList().get(position)).getLikeFlag() == 0 ? 0: 1;
              // The current state is sent, and the local count changes only in showLinkResult once
              // the server answers 1000.
              like(flag, ((GetCircleListBean.Data) braCircleAdapter.getList().get(position)).getId(),"circle");
            }
        });

    }

    @Override
    protected void initBundleData() {
        getCircleList(page,rows);
    }

    @Override
    public void showResult(GetCircleListBean bean) {
        // 1000 is the success code checked by each result handler here. Other codes leave page and
        // the list as they are.
        if (bean!=null && bean.getCode() == 1000 ) {
            braCircleAdapter.processResponseItems(bean.getData(),refresh);
            page++;
        }
    }

    @Override
    public void showDeleteResult(DeleteCircleBean bean) {

        if (bean!=null && bean.getCode() == 1000 ) {
            // Removes the row with the deleted post's id locally rather than reloading, so the
            // positions of later rows shift down by one.
            braCircleAdapter.removeById(deleteItemId);
            braCircleAdapter.notifyDataSetChanged();
            Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();

        }

    }


    @Override
    public void showLinkResult(LikeBean bean) {

        if (bean!=null) {
            if (bean.getCode() == 1000) {

                // The row is looked up by the saved position, so it is whatever row sits at
                // selectItemId when the reply arrives.
                GetCircleListBean.Data data = (GetCircleListBean.Data) braCircleAdapter.getList().get(selectItemId);
                // Example: flag 0 with 5 likes becomes 6 likes with flag 1, and flag 1 with 5
                // likes becomes 4 likes with flag 0.
                if (flag == 0) {
                    data.setLikeCount(data.getLikeCount()+1);
                    data.setLikeFlag(1);
                } else if (flag == 1) {
                    data.setLikeCount(data.getLikeCount()-1);
                    data.setLikeFlag(0);
                }
                braCircleAdapter.notifyItemChanged(selectItemId);

            } else if (bean.getCode() == 1004) {

            } else if (bean.getCode() == 1001) {
            }

        }
    }

   public void onEventMainThread(ShareEvent shareEvent) {
       // A share of this fragment's type reloads from page 1 and replaces the whole list.
       if(String.valueOf(shareEvent.getType()).equals(type)) {
           page = 1;
           refresh = true;
           getCircleList(page,rows);
       }
    }

    public void onEventMainThread(CommentEvent commentEvent) {
        // Adds one to the comment count of the row at selectItemId when the event's comment id
        // matches the last opened post.
        if (commentEvent.getCommentId() == circleId) {
            ((GetCircleListBean.Data) braCircleAdapter.getList().get(selectItemId)).setComNum(((GetCircleListBean.Data) braCircleAdapter.getList().get(selectItemId)).getComNum() + 1);
            braCircleAdapter.notifyItemChanged(selectItemId);
        }
    }

    /**
     * Publishing a post of this fragment's type reloads from page 1 so the new post appears.
     */
    public void onEventMainThread(PublishCircleEvent publishCircleEvent) {
        if(String.valueOf(publishCircleEvent.getType()).equals(type)) {
            page = 1;
            refresh = true;
            getCircleList(page,rows);
        }
    }

    public void onEventMainThread(LikeEvent likeEvent) {
        // Same toggle as showLinkResult, but driven by the event's flag: 0 marks the row at
        // selectItemId liked and adds one, and 1 unlikes it and subtracts one.
        if (likeEvent.getType().equals(type)) {
            GetCircleListBean.Data data =   (GetCircleListBean.Data) braCircleAdapter.getList().get(selectItemId);

            if (likeEvent.getFlag() == 0) {
                data.setLikeFlag(1);
                data.setLikeCount(data.getLikeCount()+1);
            } else if (likeEvent.getFlag() == 1) {
                data.setLikeFlag(0);
                data.setLikeCount(data.getLikeCount()-1);
            }
            braCircleAdapter.notifyItemChanged(selectItemId);

        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the registration in init, so events stop reaching a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);

        // A dialog that is still showing is dismissed so it does not outlive the fragment.
        if (alertDialog !=null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }

    }
    @Override
    public void showLoading() {

    }

    @Override
    public void closeLoading() {
        // Stops the spinner shown by a pull in either direction.
        swipyLayout.setRefreshing(false);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showToast(getActivity(),msg);
    }

    private void getCircleList(int pageNum,int rows){

        // Lists are fetched for this fragment's type and the user id stored under "userId".
        getCircleListPresenter.getCircleList(type,LocalSharedPreferencesUtils.getInt(getActivity(),"userId"),pageNum,rows);
    }

    private void deleteBraCircle( int id) {
        // Recorded before the request so that showDeleteResult can remove the matching row when
        // the reply comes.
        deleteItemId = id;
        deleteBraCirclePresenter.deleteCircle(LocalSharedPreferencesUtils.getInt(getActivity(),"userId"),id);
    }



    private void like(int likeFlag, int objId, String objType) {
        likePresenter.like(LocalSharedPreferencesUtils.getInt(getActivity(),"userId"),likeFlag,objId,objType);
    }

    /**
     * Only the positive button sends the delete. The negative button just closes the dialog, and
     * the shown dialog is kept in alertDialog.
     */
    private void showNormalDialog(final int circleId) {
        AlertDialog.Builder normalDialog =
                new AlertDialog.Builder(getActivity());
        normalDialog.setTitle("删除提示框");
        normalDialog.setMessage("你确定要删除该朋友圈吗？");
        normalDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteBraCircle(circleId);
                    }
                });
        normalDialog.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        alertDialog  = normalDialog.show();
    }


}
