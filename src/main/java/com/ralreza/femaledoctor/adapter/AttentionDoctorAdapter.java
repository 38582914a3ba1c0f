/*
 * Lists the doctors the user follows, each with name, hospital, position text, a highlighted
 * consultation count, a round portrait and a fee button. Every bind reads the stored "userBean"
 * JSON with Gson to decide whether the fee button shows. Fee, VIP, row click and long click each
 * reach their own method on the one registered listener, with the row's layout position at click
 * time.
 */
package com.ralreza.femaledoctor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.models.bean.GetDoctorFollowlistBean;
import com.ralreza.femaledoctor.models.bean.UserBean;
import com.ralreza.femaledoctor.utils.BitmapUtil;
import com.ralreza.femaledoctor.utils.LocalSharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注医生适配器
 */
public class AttentionDoctorAdapter extends RecyclerView.Adapter<AttentionDoctorAdapter.MyViewHolder> {

    private List<GetDoctorFollowlistBean.Data> list = new ArrayList<>();
    private Context context;

    public AttentionDoctorAdapter(Context context) {
        this.context = context;
    }

    public List<GetDoctorFollowlistBean.Data> getList() {
        return list;
    }

    public void setList(List<GetDoctorFollowlistBean.Data> list) {
        // The adapter keeps the caller's list itself, so processResponseItems later changes it;
        // nothing is redrawn here.
        this.list = list;
    }

    public void processResponseItems(List<GetDoctorFollowlistBean.Data> newItems, Boolean refresh) {
        // Refresh replaces the entries and appending keeps them. Either way notifyDataSetChanged
        // rebinds every visible row, which re-reads the stored user for each one.
        if (refresh) {
            list.clear();
            list.addAll(newItems);
            notifyDataSetChanged();
        } else {
            list.addAll(newItems);
            notifyDataSetChanged();
        }

    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View convertview = LayoutInflater.from(context).inflate(R.layout.attention_doctor_item, parent, false);
        Log.i("info", "onCreateViewHolder");
        return new MyViewHolder(convertview);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        Log.i("info", "onBindViewHolder=" + position);
        // The stored user is parsed again on every bind, so a newly saved "userBean" takes effect
        // the next time rows are bound.
        UserBean userBean = new Gson().fromJson(LocalSharedPreferencesUtils.getString(context, "userBean"), UserBean.class);

        GetDoctorFollowlistBean.Data data = list.get(position);

        String comment = String.valueOf(data.getCount()) + "人咨询";
        SpannableString ss = new SpannableString(comment);
        // Only the digits of the count are colored. A count of 12 gives "12人咨询", and the span
        // covers indices 0 to 2, the text "12".
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#E84477")), 0, String.valueOf(data.getCount()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.name_text.setText(data.getName());
        // Null hospital and position values are shown as empty text.
        holder.hospital_text.setText((data.getHospital() == null ? "" : data.getHospital()));
        holder.consult_text.setText(ss);
        holder.position_text.setText((data.getPosition() == null ? "" : data.getPosition()));
        // A vipFlag of 1 hides the fee button with GONE, so it takes no space. Any other value
        // shows the button labeled with ￥ followed by the fee.
        holder.price_btn.setVisibility(userBean.getData().getVipFlag() == 1 ? View.GONE : View.VISIBLE);
        holder.price_btn.setText("￥" + data.getFee());
        // Only an exactly empty URL gets the bundled headimage; any other value is loaded as a
        // circle with that same fallback.
        if ("".equals(data.getHeadPortrait())) {
            holder.headPortrait_image.setImageResource(R.mipmap.headimage);
        } else {
            BitmapUtil.loadCircle(context, data.getHeadPortrait(), R.mipmap.headimage, R.mipmap.headimage, holder.headPortrait_image);
        }


        // The fee and VIP buttons have their own listeners, so taps on them go to onPriceClick or
        // onVIPClick instead of the row's onItemClick.
        holder.price_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    int pos = holder.getLayoutPosition();
                    onItemClickListener.onPriceClick(v, pos);
                }
                Log.i("info", "itemView被点击了===>" + position);
            }
        });

        // VIP_btn keeps its layout visibility; only its click is wired here, whatever vipFlag is.
        holder.VIP_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    int pos = holder.getLayoutPosition();
                    onItemClickListener.onVIPClick(v, pos);
                }
                Log.i("info", "itemView被点击了===>" + position);
            }
        });


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The layout position is read at click time, so the index still matches the
                    // list after rows shift.
                    int pos = holder.getLayoutPosition();
                    onItemClickListener.onItemClick(v, pos);
                }
                Log.i("info", "itemView被点击了===>" + position);
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemClickListener != null) {
                    int pos = holder.getLayoutPosition();
                    onItemClickListener.onItemLongClick(v, pos);
                }
                Log.i("info", "itemView被长按了===>" + position);
                return true;
            }
        });
    }


    @Override
    public int getItemCount() {
        // Returns the list size, or 0 for an empty or null list.
        return list != null && list.size() != 0 ? list.size() : 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView consult_text;
        private TextView name_text;
        private TextView position_text;
        private ImageView headPortrait_image;
        private TextView hospital_text;
        private Button price_btn;
        private Button VIP_btn;


        public MyViewHolder(View itemView) {
            super(itemView);
            consult_text = (TextView) itemView.findViewById(R.id.consult_text);
            name_text = (TextView) itemView.findViewById(R.id.name_text);
            position_text = (TextView) itemView.findViewById(R.id.position_text);
            headPortrait_image = (ImageView) itemView.findViewById(R.id.headPortrait_image);
            hospital_text = (TextView) itemView.findViewById(R.id.hospital_text);
            price_btn = (Button) itemView.findViewById(R.id.price_btn);
            VIP_btn = (Button) itemView.findViewById(R.id.VIP_btn);
        }
    }

    //define interface条目点击回调
    public static interface OnItemClickListener {
        /**
         * A single listener object must implement all four callbacks. Each callback receives the
         * tapped view and the row's layout position.
         */
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);

        void onPriceClick(View view, int postiion);

        void onVIPClick(View view, int postiion);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;

    }
}
