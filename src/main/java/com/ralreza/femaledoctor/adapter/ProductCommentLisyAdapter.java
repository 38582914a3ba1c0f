/*
 * Builds a review form with one row per ordered product: the product image, a nested three-column
 * grid of attached images, and a comment field. Each bind creates a new
 * CommentOrderBean.OrderCommentList with the product id, an empty purl and the bind position. The
 * listener receives that object when the cell one past the last image is tapped and whenever the
 * comment text changes. The adapter keeps no typed text between binds and clears the field each
 * time, so the host must store what it receives.
 */
package com.ralreza.femaledoctor.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.models.bean.CommentOrderBean;
import com.ralreza.femaledoctor.models.bean.GetOrderListBean;
import com.ralreza.femaledoctor.utils.BitmapUtil;

import java.util.ArrayList;
import java.util.List;

public class ProductCommentLisyAdapter extends RecyclerView.Adapter<ProductCommentLisyAdapter.MyViewHolder> {
    private OnItemClickListener onItemClickListener;
    /**
     * Backing rows. processResponseItems edits this object in place, while setList swaps it
     * without notifying RecyclerView.
     */
    private List<GetOrderListBean.Data.ProductsDetaBean> list = new ArrayList<>();
    private Context context;

    public ProductCommentLisyAdapter(Context context) {
        this.context = context;
    }

    public List<GetOrderListBean.Data.ProductsDetaBean> getList() {
        return list;
    }

    public void setList(List<GetOrderListBean.Data.ProductsDetaBean> list) {
        this.list = list;
    }

    /**
     * With refresh true the rows are replaced; otherwise newItems are appended. Both paths redraw
     * all rows, and a null refresh throws on unboxing.
     */
    public void processResponseItems(List<GetOrderListBean.Data.ProductsDetaBean> newItems, Boolean refresh) {
        if (refresh) {
            this.list.clear();
            this.list.addAll(newItems);
            this.notifyDataSetChanged();
        } else {
            this.list.addAll(newItems);
            this.notifyDataSetChanged();
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private RecyclerView recyclerView;
        private EditText comment_et;
        private ImageView image;
        /**
         * The watcher currently attached to comment_et, kept so the next bind can detach it before
         * adding a new one.
         */
        private TextWatcher commentWatcher;
        public MyViewHolder(View itemView) {
            super(itemView);
            recyclerView=(RecyclerView) itemView.findViewById(R.id.recyclerView);
            image=(ImageView) itemView.findViewById(R.id.image);
            comment_et=(EditText) itemView.findViewById(R.id.comment_et);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertview = LayoutInflater.from(context).inflate(R.layout.product_comment_list_item, parent, false);
        Log.i("info", "onCreateViewHolder");
        MyViewHolder holder = new MyViewHolder(convertview);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        Log.i("info", "onBindViewHolder=" + position);
        final MyViewHolder orderManagementVH = holder;
        final GetOrderListBean.Data.ProductsDetaBean productsDetaBean = list.get(position);
        // Created fresh on every bind, so callbacks from a recycled holder carry the current row's
        // product id. The stored position is the bind-time index, which can differ from the layout
        // position passed alongside it later.
        final CommentOrderBean.OrderCommentList orderComment = new CommentOrderBean.OrderCommentList();
        orderComment.setObjId(productsDetaBean.getProductsId());
        orderComment.setPurl("");
        orderComment.setPosition(position);
        if ("".equals(productsDetaBean.getTitlePic())) {
            orderManagementVH.image.setImageResource(R.mipmap.dig1);
        } else {
            BitmapUtil.load(context, productsDetaBean.getTitlePic(), R.mipmap.dig1, R.mipmap.dig1, orderManagementVH.image);
        }
        final AddConsultImageAdapter addImageAdapter = new AddConsultImageAdapter(context);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        orderManagementVH.recyclerView.setNestedScrollingEnabled(false);
        orderManagementVH.recyclerView.setLayoutManager(layoutManager);
        orderManagementVH.recyclerView.setAdapter(addImageAdapter);
        // Refills the grid from this product's image list on every bind, replacing whatever the
        // holder showed before.
        addImageAdapter.processResponseItems(productsDetaBean.getImageList(), true);
        addImageAdapter.setOnItemClickListener(new AddConsultImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only a tap whose position equals the image count, one past the last image, is
                // reported. With two images that is position 2; taps on positions 0 and 1 are
                // ignored.
                if (position == addImageAdapter.getList().size()) {
                    if (onItemClickListener != null) {
                        int pos = orderManagementVH.getLayoutPosition();
                        onItemClickListener.onAddImageClick(pos, orderComment);
                    }
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        // Detaching before the clear below stops the old watcher from reporting an empty comment
        // for the previous row. It also stops watchers piling up on a recycled EditText.
        if (orderManagementVH.commentWatcher != null) {
            orderManagementVH.comment_et.removeTextChangedListener(orderManagementVH.commentWatcher);
        }
        // With no watcher attached yet, this clear reports nothing. Text typed earlier is not
        // restored when the row scrolls back into view.
        orderManagementVH.comment_et.setText("");
        orderManagementVH.commentWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reports on every change with the full current text, so typing "ok" sends "o" and
                // then "ok". The same orderComment object is updated in place and sent each time.
                if (onItemClickListener != null) {
                    int pos = orderManagementVH.getLayoutPosition();
                    orderComment.setComment(orderManagementVH.comment_et.getText().toString());
                    onItemClickListener.onCommentClick(pos, orderComment);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        orderManagementVH.comment_et.addTextChangedListener(orderManagementVH.commentWatcher);

    }

    @Override
    public int getItemCount() {
        // Gives 0 for a null or empty list, otherwise its size.
        return list == null || list.size() == 0 ? 0 : list.size();
    }

    /**
     * 设置回调监听
     *
     * @param listener
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Both callbacks receive the row's OrderCommentList along with its layout position.
     */
    public interface OnItemClickListener {
        void onAddImageClick(int position, CommentOrderBean.OrderCommentList orderComment);

        void onCommentClick(int position, CommentOrderBean.OrderCommentList orderComment);
    }
}
