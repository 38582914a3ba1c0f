/*
 * Shows the signed-in user's shopping cart as a list, keeps a local selection with its running
 * total, and sends list, delete and quantity requests through three presenters whose replies come
 * back to the show methods. Pulls, successful updates and a CreateCarOrderEvent reload from page
 * 1, while the list reply advances page only on success. Rows in the selection are locked against
 * edits. The pay button hands the whole selection to the multi-item payment screen, and a row tap
 * hands one item to the single-item screen. The EventBus registration made in init is undone in
 * onDestroy.
 */
package com.ralreza.femaledoctor.view.activity;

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
import butterknife.OnClick;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.adapter.MyShoppingCartAdapter;
import com.ralreza.femaledoctor.base.BaseActivity;
import com.ralreza.femaledoctor.commonui.RecyclerViewDivider;
import com.ralreza.femaledoctor.event.CreateCarOrderEvent;
import com.ralreza.femaledoctor.models.bean.DeleteShoppingCarBean;
import com.ralreza.femaledoctor.models.bean.GetShoppingCarListBean;
import com.ralreza.femaledoctor.models.bean.UpdateShoppingCarBean;
import com.ralreza.femaledoctor.presenter.DeleteShoppingCarPresenter;
import com.ralreza.femaledoctor.presenter.GetShoppingCarListPresenter;
import com.ralreza.femaledoctor.presenter.UpdateShoppingCarPresenter;
import com.ralreza.femaledoctor.utils.LocalSharedPreferencesUtils;
import com.ralreza.femaledoctor.view.iface.IMyShoppingCarView;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyShoppingCartActivity extends BaseActivity implements IMyShoppingCarView {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.total_price_text)
    TextView total_price_text;
    @Bind(R.id.allselect)
    TextView allselect;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.swipyLayout)
    protected SwipyRefreshLayout swipyLayout;



    /**
     * Each presenter gets this twice, as its context and as the view it reports back to.
     */
    GetShoppingCarListPresenter getShoppingCarListPresenter = new GetShoppingCarListPresenter(this,this);
    DeleteShoppingCarPresenter deleteShoppingCarPresenter = new DeleteShoppingCarPresenter(this,this);
    UpdateShoppingCarPresenter updateShoppingCarPresenter = new UpdateShoppingCarPresenter(this,this);

    private MyShoppingCartAdapter myShoppingCartAdapter;

    /**
     * Mirrors the allselect label: true after select-all or when the selection grows to the list's
     * size, false when it drops below it or the list is emptied.
     */
    private Boolean isAllSelecte = false;
    /**
     * Next page to request; reset to 1 by a top pull, an update or an order event, and advanced
     * only by a reply with code 1000.
     */
    private int page = 1;
    private int rows = 1000;
    /**
     * Passed unchanged to the adapter with each successful reply; true for a top pull and every
     * reload from page 1, false for a bottom pull.
     */
    private boolean refresh = true;//判断是上啦还是下拉

    /**
     * Row position of the last delete, add or subtract tap. deleteCarId holds the id of the last
     * delete sent; showDeleteShoppingCarResult removes the row with that id when the reply arrives.
     */
    private int deleteSelecteIndex;
    private int deleteCarId;
    private List<GetShoppingCarListBean.Data> selectShoppingCar = new ArrayList<>();
    /**
     * Kept as a float, so each += of a double product is narrowed back to float; the label shows
     * it through string concatenation, for example ￥28.0.
     */
    private float totalPrice = 0.0f;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_shopping_cart;
    }

    @Override
    protected void init() {
        title.setText("购物车");
        // The isRegistered check keeps a repeated init from registering this subscriber twice.
        EventBus eventBus = EventBus.getDefault();
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
        swipyLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // A top pull restarts at page 1 as a refresh; a bottom pull keeps page, which the
                // last successful reply already advanced, so it asks for the next one.
                page = direction == SwipyRefreshLayoutDirection.TOP ? 1 : page;
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    refresh = true;
                } else {
                    refresh = false;
                }
                getShoppingCarList(page,rows);
            }
        });
        myShoppingCartAdapter = new MyShoppingCartAdapter(this);
        LinearLayoutManager constructionLayout = new LinearLayoutManager(this);
        constructionLayout.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(constructionLayout);
        recyclerView.setAdapter(myShoppingCartAdapter);
        recyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL, 20, Color.parseColor("#ececec")));
        myShoppingCartAdapter.setOnItemClickListener(new MyShoppingCartAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // A row tap sends that single item, cast to Serializable, to the single-item
                // payment screen under the shoppingCar key.
                Intent intent = new Intent(MyShoppingCartActivity.this,ShoppingCarPayActivity.class);
                intent.putExtra("shoppingCar",(Serializable) myShoppingCartAdapter.getList().get(position));
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }

            @Override
            public void onDeleteClick(View view, int position) {
                // The position is recorded before the lock check, so it changes even when the tap
                // is refused.
                deleteSelecteIndex = position;
                if (isLockedBySelection(position)) {
                    return;
                }
                deleteShoppingCar(myShoppingCartAdapter.getList().get(position).getId());
            }

            @Override
            public void onAddClick(View view, int position, int num) {
                deleteSelecteIndex = position;
                if (isLockedBySelection(position)) {
                    return;
                }
                updateShoppingCar(myShoppingCartAdapter.getList().get(position).getId(),num);
            }

            @Override
            public void onSubtractClick(View view, int position, int num) {
                deleteSelecteIndex = position;
                if (isLockedBySelection(position)) {
                    return;
                }
                // Subtracting to zero or below sends no count; it asks to delete instead, and
                // cancelling the dialog leaves the server's count as it was.
                if (num <= 0){
                    showDeleteDialog(myShoppingCartAdapter.getList().get(position).getId());
                }else {
                    updateShoppingCar(myShoppingCartAdapter.getList().get(position).getId(),num);
                }
            }

            @Override
            public void onAddShoppingCarClick(View view, int position) {
                // The total is rebuilt from zero over the whole selection. Example: rows of 12.5 ×
                // 2 and 3 × 1 give 25.0 + 3.0, shown as ￥28.0. The price goes through
                // String.valueOf and parseDouble, so its text must parse as a number.
                totalPrice = 0;
                myShoppingCartAdapter.getSeleteList().add(myShoppingCartAdapter.getList().get(position));
                for (GetShoppingCarListBean.Data item:myShoppingCartAdapter.getSeleteList()){
                    totalPrice +=  (Double.parseDouble(String.valueOf(item.getPrice())) * item.getCount());
                }
                total_price_text.setText("￥" + totalPrice);
                // Only sizes are compared; when the selection holds as many entries as the list,
                // the button switches to cancel-all.
                if (myShoppingCartAdapter.getSeleteList().size() == myShoppingCartAdapter.getList().size()){
                    isAllSelecte = true;
                    allselect.setText("取消全选");
                }
            }

            @Override
            public void ondeleteShoppingCarClick(View view, int position) {
                totalPrice = 0;
                // The loop runs over a copy because removing from the list being iterated would
                // throw ConcurrentModificationException; every entry with the row's id is removed.
                List<GetShoppingCarListBean.Data> seleteList = new ArrayList<>();
                seleteList.addAll(myShoppingCartAdapter.getSeleteList());
                for (GetShoppingCarListBean.Data item: seleteList) {
                    if (item.getId() == myShoppingCartAdapter.getList().get(position).getId()){
                        myShoppingCartAdapter.getSeleteList().remove(item);
                    }
                }
                for (GetShoppingCarListBean.Data item: myShoppingCartAdapter.getSeleteList()) {
                    totalPrice += (Double.parseDouble(String.valueOf(item.getPrice())) * item.getCount());
                }
                total_price_text.setText("￥" + totalPrice);
                // Any size mismatch afterwards turns all-select off and restores the label.
                if (myShoppingCartAdapter.getSeleteList().size() != myShoppingCartAdapter.getList().size()){
                    isAllSelecte = false;
                    allselect.setText("全选");
                }
            }
        });
    }

    @Override
    protected void initBundleData() {
        // The first load uses page 1 and refresh true from the field defaults.
        getShoppingCarList(page,rows);
    }


    @Override
    public void showResult(GetShoppingCarListBean bean) {
        if (bean != null){
            if (bean.getCode() == 1000){
                myShoppingCartAdapter.processResponseItems(bean.getData(),refresh);
                page++;
            }else if (bean.getCode() == 1001){
                if (page == 1){
                    myShoppingCartAdapter.getList().clear();
                    myShoppingCartAdapter.getSeleteList().clear();
                    totalPrice = 0;
                    total_price_text.setText("￥" + totalPrice);
                    isAllSelecte = false;
                    allselect.setText("全选");
                    myShoppingCartAdapter.notifyDataSetChanged();
                }
            }
            // The spinner stops for any non-null reply whatever its code; a null bean leaves it
            // running.
            swipyLayout.setRefreshing(false);
        }



    }

    @Override
    public void showDeleteShoppingCarResult(DeleteShoppingCarBean bean) {
        if (bean != null){
            if (bean.getCode() == 1000){
                // The row is removed locally by its stored id, with no reload.
                for (int i = 0; i < myShoppingCartAdapter.getList().size(); i++) {
                    // The loop stops at the first row with that id; if none matches, the list is
                    // left as is but is still redrawn and the success toast still shows.
                    if (myShoppingCartAdapter.getList().get(i).getId() == deleteCarId) {
                        myShoppingCartAdapter.getList().remove(i);
                        break;
                    }
                }
                myShoppingCartAdapter.notifyDataSetChanged();
                Toast.makeText(this,"删除成功",Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void showUpdateShoppingCarResult(UpdateShoppingCarBean bean) {
        if (bean != null){
            if (bean.getCode() == 1000){
                Toast.makeText(this,"修改成功",Toast.LENGTH_SHORT).show();
                // A successful quantity change reloads from page 1 as a refresh, so counts come
                // back from the server rather than being patched locally.
                page = 1;
                refresh = true;
                getShoppingCarList(page,rows);
            }
        }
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

    private void getShoppingCarList(int page,int rows){
        // The user id is read from shared preferences under userId on every call.
        getShoppingCarListPresenter.getShoppingCarList(LocalSharedPreferencesUtils.getInt(this,"userId"),page,rows);
    }

    /**
     * Items that are currently selected cannot be deleted or changed. The match is by id, not by
     * object. Returns true, after telling the user, when the row at position is selected.
     */
    private boolean isLockedBySelection(int position) {
        for (GetShoppingCarListBean.Data item:myShoppingCartAdapter.getSeleteList()) {
            if (item.getId() == myShoppingCartAdapter.getList().get(position).getId()){
                Toast.makeText(MyShoppingCartActivity.this,"该商品已经被选择不能修改",Toast.LENGTH_SHORT).show();
                return true;
            }
        }
        return false;
    }

    /**
     * Both a direct delete tap and the confirm button of the zero-quantity dialog send their
     * request through here.
     */
    private void deleteShoppingCar(int carId){
        deleteCarId = carId;
        deleteShoppingCarPresenter.deleteShoppingCar(LocalSharedPreferencesUtils.getInt(this,"userId"),carId);
    }

    private void updateShoppingCar(int carId,int count){
        updateShoppingCarPresenter.updateShoppingCar(LocalSharedPreferencesUtils.getInt(this,"userId"),carId,count);
    }


    @OnClick(R.id.allselect)
    public void allselect(){
        // The flag is flipped first, so true here means the user has just asked to select
        // everything.
        isAllSelecte = !isAllSelecte;
        if (isAllSelecte){
            totalPrice = 0;
            // Clearing before addAll keeps rows already picked one by one from being counted
            // twice.
            myShoppingCartAdapter.getSeleteList().clear();
            myShoppingCartAdapter.getSeleteList().addAll(myShoppingCartAdapter.getList());
            allselect.setText("取消全选");
            for (GetShoppingCarListBean.Data item:myShoppingCartAdapter.getSeleteList()){
                totalPrice +=  (Double.parseDouble(String.valueOf(item.getPrice())) * item.getCount());
            }
            total_price_text.setText("￥" + totalPrice);
        }else {
            myShoppingCartAdapter.getSeleteList().clear();
            totalPrice = 0;
            total_price_text.setText("￥" + totalPrice);
            allselect.setText("全选");
        }
        // The whole list is redrawn so each row can show its new selected state.
        myShoppingCartAdapter.notifyDataSetChanged();
    }

    /**
     * Held so onDestroy can dismiss a dialog that is still on screen.
     */
    private AlertDialog alertDialog;

    /**
     * carId is captured by the confirm listener, so confirming deletes the row the dialog was
     * opened for.
     */
    private void showDeleteDialog(final int carId){
        AlertDialog.Builder normalDialog =
                new AlertDialog.Builder(this);
        normalDialog.setTitle("删除提示框");
        normalDialog.setMessage("数量不能为零，你确定要删除该商品吗？");
        normalDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteShoppingCar(carId);
                    }
                });
        normalDialog.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        alertDialog = normalDialog.show();
    }

    /**
     * EventBus calls this on the main thread when a CreateCarOrderEvent is posted; the cart
     * reloads from page 1 as a refresh.
     */
    public void onEventMainThread(CreateCarOrderEvent createCarOrderEvent){
        page = 1;
        refresh = true;
        getShoppingCarList(page,rows);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps an open dialog from outliving the activity's window.
        if (alertDialog != null && alertDialog.isShowing()){
            alertDialog.dismiss();
        }
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.pay_btn)
    public void pay_btn(){
        // An empty selection only shows a prompt; otherwise the selection list itself, cast to
        // Serializable, goes to the multi-item payment screen.
        if (myShoppingCartAdapter.getSeleteList().size() == 0){
            Toast.makeText(this,"请先选择商品",Toast.LENGTH_SHORT).show();
        }else {
            Intent intent = new Intent(this,MoreShoppingCarPayActivity.class);
            intent.putExtra("shoppingCar",(Serializable) myShoppingCartAdapter.getSeleteList());
            startActivity(intent);
        }
    }


    @OnClick(R.id.return_btn)
    public void return_btn(){
        // Closing the screen leads to onDestroy, which dismisses any dialog and unregisters from
        // EventBus.
        this.finish();
    }

}
