/*
 * List of diagnosis records whose rows show the name, creation time and text. processResponseItems
 * swaps or extends the data and redraws. Taps and long taps are passed by position to an optional
 * listener, so the caller can read the record from getList().
 */
package com.ralreza.femaledoctor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.models.bean.DiagnoseListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的问诊列表适配器
 */
public class MyDiagnoseAdapter extends RecyclerView.Adapter<MyDiagnoseAdapter.MyViewHolder> {

    /**
     * getList exposes this same instance, so edits made through it need a notify call before the
     * rows change.
     */
    private List<DiagnoseListBean.Data> list = new ArrayList<>();
    private Context context;
    private OnItemClickListener onItemClickListener;

    public MyDiagnoseAdapter(Context context) {
        this.context = context;
    }

    public List<DiagnoseListBean.Data> getList() {
        return list;
    }

    /**
     * With refresh true the old rows are dropped first; otherwise the new page is appended, e.g.
     * 20 rows and 10 new make 30. refresh and newItems must be non-null.
     */
    public void processResponseItems(List<DiagnoseListBean.Data> newItems, Boolean refresh) {
        if (refresh) {
            list.clear();
        }
        list.addAll(newItems);
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertview = LayoutInflater.from(context).inflate(R.layout.my_diagnose_item, parent, false);
        return new MyViewHolder(convertview);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        DiagnoseListBean.Data data = list.get(position);
        holder.name_text.setText(data.getName());
        holder.time_text.setText(data.getCreateTime());
        holder.context_text.setText(data.getContext());
        // The listener field is read when the tap happens, so setOnItemClickListener may be called
        // before or after the data arrives.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // getLayoutPosition gives the row's current index, which may differ from the
                    // position this bind received.
                    onItemClickListener.onItemClick(v, holder.getLayoutPosition());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemLongClick(v, holder.getLayoutPosition());
                }
                // true marks the long press handled, so the click listener does not also fire.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView name_text;
        private TextView time_text;
        private TextView context_text;

        public MyViewHolder(View itemView) {
            super(itemView);
            name_text = (TextView) itemView.findViewById(R.id.name_text);
            time_text = (TextView) itemView.findViewById(R.id.time_text);
            context_text = (TextView) itemView.findViewById(R.id.context_text);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
}
