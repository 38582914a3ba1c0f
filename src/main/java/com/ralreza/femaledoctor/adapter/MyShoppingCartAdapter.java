/*
 * Shows the shopping cart as rows with an image, name, size and color, price, count, a checkbox,
 * and add, subtract and delete buttons. Rows come from `list`, and `seleteList` holds the checked
 * entries. Each bind ticks a row's checkbox when its id matches one of those entries. The adapter
 * never changes either list when something is tapped. Each tap goes to the single
 * OnItemClickListener with the row's current layout position, and add and subtract also pass the
 * count to request. The host must update the data and refresh the list.
 */
package com.ralreza.femaledoctor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.models.bean.GetShoppingCarListBean;
import com.ralreza.femaledoctor.utils.BitmapUtil;

import java.util.ArrayList;
import java.util.List;

public class MyShoppingCartAdapter extends RecyclerView.Adapter<MyShoppingCartAdapter.MyViewHolder> {
    private OnItemClickListener onItemClickListener;
    /**
     * Entries compared by getId during each bind to decide which checkboxes start ticked. The
     * adapter reads this list but never adds or removes entries itself.
     */
    private ArrayList<GetShoppingCarListBean.Data> seleteList = new ArrayList<>();
    /**
     * Backing rows. processResponseItems clears and appends to this same object, so after setList
     * it edits the caller's list in place.
     */
    private List<GetShoppingCarListBean.Data> list = new ArrayList<>();
    private Context context;
    /**
     * Set to the row's count on every bind and to the requested count on every add or subtract
     * tap. Taps compute their value from `list` again rather than reading what binding left here.
     */
    private int number=0;

    public MyShoppingCartAdapter(Context context) {
        this.context = context;
    }

    public List<GetShoppingCarListBean.Data> getList() {
        return list;
    }

    public void setList(List<GetShoppingCarListBean.Data> list) {
        // Only swaps the reference and does not notify RecyclerView, so the caller must trigger a
        // redraw.
        this.list = list;
    }

    public ArrayList<GetShoppingCarListBean.Data> getSeleteList() {
        return seleteList;
    }

    public void setSeleteList(ArrayList<GetShoppingCarListBean.Data> seleteList) {
        this.seleteList = seleteList;
    }

    /**
     * With refresh true the rows are replaced; otherwise newItems are appended, so 10 rows plus 5
     * new gives 15. Both paths redraw every row. A null refresh throws on unboxing.
     */
    public void processResponseItems(List<GetShoppingCarListBean.Data> newItems, Boolean refresh) {
        if (refresh) {
            this.list.clear();
            this.list.addAll(newItems);
            this.notifyDataSetChanged();
        } else {
            this.list.addAll(newItems);
            this.notifyDataSetChanged();
        }
    }

    /**
     * Looks up the row's views once per inflated row, so binding does not search the view tree
     * again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView title_text;
        private CheckBox checkbox;
        private TextView colorOrsize_text;
        private TextView price_text;
        private RelativeLayout relativelayout;
        private ImageView image;
        private RelativeLayout delete_btn;
        private ImageView add_btn,subtract_btn;
        private TextView number_text;

        public MyViewHolder(View itemView) {
            super(itemView);

            relativelayout = (RelativeLayout) itemView.findViewById(R.id.relativelayout);
            checkbox = (CheckBox) itemView.findViewById(R.id.checkbox);
            title_text = (TextView) itemView.findViewById(R.id.title_text);
            colorOrsize_text = (TextView) itemView.findViewById(R.id.colorOrsize_text);
            price_text = (TextView) itemView.findViewById(R.id.price_text);
            number_text = (TextView) itemView.findViewById(R.id.number_text);
            image = (ImageView) itemView.findViewById(R.id.image);
            delete_btn = (RelativeLayout) itemView.findViewById(R.id.delete_btn);
            add_btn=(ImageView) itemView.findViewById(R.id.add_btn);
            subtract_btn=(ImageView) itemView.findViewById(R.id.subtract_btn);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertview = LayoutInflater.from(context).inflate(R.layout.my_shopping_cart_item, parent, false);
        Log.i("info", "onCreateViewHolder");
        MyViewHolder holder = new MyViewHolder(convertview);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        Log.i("info", "onBindViewHolder=" + position);
        final MyViewHolder orderManagementVH = holder;
        final GetShoppingCarListBean.Data data = list.get(position);
        // Only an empty title-picture string gets the placeholder directly; any other value goes
        // to BitmapUtil.load, with R.mipmap.dig1 passed for both extra image arguments.
        if ("".equals(data.getTitlePic())) {
            orderManagementVH.image.setImageResource(R.mipmap.dig1);
        } else {
            BitmapUtil.load(context, data.getTitlePic(), R.mipmap.dig1, R.mipmap.dig1, orderManagementVH.image);
        }
        orderManagementVH.title_text.setText(data.getProductName());
        orderManagementVH.colorOrsize_text.setText(data.getSize() + "  " + data.getColor());
        orderManagementVH.price_text.setText("￥" + data.getPrice());
        number = data.getCount();
        orderManagementVH.number_text.setText(data.getCount() + "");
        // Sets the row's content to the full display width. The cast requires relativelayout's
        // parent to be a LinearLayout, otherwise it throws ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) orderManagementVH.relativelayout.getLayoutParams();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        params.width = wm.getDefaultDisplay().getWidth();
        orderManagementVH.relativelayout.setLayoutParams(params);
        // Reset first because holders are recycled; without this, a row reused from a checked item
        // would stay ticked.
        orderManagementVH.checkbox.setChecked(false);
        // Ticks on any id match. For example, if seleteList holds ids 3 and 7, the row with id 7
        // is ticked and the row with id 5 stays unticked.
        for (GetShoppingCarListBean.Data seledata : seleteList) {
            if (data.getId() == seledata.getId()) {
                orderManagementVH.checkbox.setChecked(true);
            }
        }
        orderManagementVH.checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is read at tap time, so it follows the row after insertions or
                    // removals; the `position` captured at bind only reaches the log.
                    int pos = orderManagementVH.getLayoutPosition();
                    // The CheckBox has already toggled when onClick runs, so isChecked is the new
                    // state: ticked reports add, unticked reports delete.
                    if (orderManagementVH.checkbox.isChecked()) {
                        onItemClickListener.onAddShoppingCarClick(v, pos);
                    } else {
                        onItemClickListener.ondeleteShoppingCarClick(v, pos);
                    }
                }
                Log.i("info", "itemView被点击了===>" + position);
            }
        });
        orderManagementVH.relativelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    int pos = orderManagementVH.getLayoutPosition();
                    onItemClickListener.onItemClick(v, pos);
                }
                Log.i("info", "itemView被点击了===>" + position);
            }
        });
        orderManagementVH.add_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    int pos = orderManagementVH.getLayoutPosition();
                    // Requests the stored count plus one, so 2 gives 3. `list` is not changed
                    // here, so a second tap before the host updates the item sends 3 again.
                    number=list.get(pos).getCount()+1;
                    onItemClickListener.onAddClick(v, pos, number);
                }
                Log.i("info", "itemView被点击了===>" + position);
            }
        });
        orderManagementVH.subtract_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    int pos = orderManagementVH.getLayoutPosition();
                    // Requests the stored count minus one with no lower bound here: 1 gives 0 and
                    // 0 gives -1. The host decides what to accept.
                    number=list.get(pos).getCount()-1;
                    onItemClickListener.onSubtractClick(v, pos,number);
                }
                Log.i("info", "itemView被点击了===>" + position);
            }
        });
             orderManagementVH.delete_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    int pos = orderManagementVH.getLayoutPosition();
                    // Only reports the row; removing it from `list` and notifying the adapter is
                    // left to the listener.
                    onItemClickListener.onDeleteClick(v, pos);
                }
                Log.i("info", "itemView被点击了===>" + position);
            }
        });

        orderManagementVH.relativelayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemClickListener != null) {
                    int pos = orderManagementVH.getLayoutPosition();
                    onItemClickListener.onItemLongClick(v, pos);
                }
                Log.i("info", "itemView被长按了===>" + position);
                // Returning true consumes the long press, so a normal click is not also delivered
                // for the same touch.
                return true;
            }
        });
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
     * Row callbacks, each given the layout position at the moment of the tap.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onAddShoppingCarClick(View view, int position);

        void ondeleteShoppingCarClick(View view, int position);

        void onDeleteClick(View view, int position);

        void onAddClick(View view, int position, int number);

        void onSubtractClick(View view, int position, int number);

        void onItemLongClick(View view, int position);
    }
}
