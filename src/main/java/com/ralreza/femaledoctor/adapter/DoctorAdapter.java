/*
 * Binds doctor records to rows that show a photo, name, hospital, title, a consult count with the
 * number highlighted, and a fee button; four kinds of taps go to an optional listener. Each bind
 * also reads the stored user record from shared preferences and hides the fee button for VIP
 * users. Data enters through processResponseItems or setList, and onBindViewHolder fills each
 * recycled row and recreates its listeners.
 */
package com.ralreza.femaledoctor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.ralreza.femaledoctor.models.bean.DoctorListBean;
import com.ralreza.femaledoctor.models.bean.UserBean;
import com.ralreza.femaledoctor.utils.BitmapUtil;
import com.ralreza.femaledoctor.utils.LocalSharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class DoctorAdapter extends RecyclerView.Adapter<DoctorAdapter.MyViewHolder> {

    /**
     * Empty until data arrives; setList replaces it with the caller's list object and does not
     * notify.
     */
    private List<DoctorListBean.Data> list = new ArrayList<>();
    private Context context;
    private OnItemClickListener onItemClickListener;
    public DoctorAdapter(Context context) {
        this.context = context;
    }

    public List<DoctorListBean.Data> getList() {
        return list;
    }

    public void setList(List<DoctorListBean.Data> list) {
        this.list = list;
    }

    /**
     * With refresh true the list is cleared and refilled; with false the new items are appended.
     * Either way every row is redrawn, and a null refresh throws when it is unboxed.
     */
    public void processResponseItems(List<DoctorListBean.Data> newItems, Boolean refresh) {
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
    public DoctorAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertview = LayoutInflater.from(context).inflate(R.layout.doctor_item, parent,false);
        Log.i("info", "onCreateViewHolder");
        return new DoctorAdapter.MyViewHolder(convertview);//将视图传入holder
    }

    @Override
    public void onBindViewHolder(final DoctorAdapter.MyViewHolder holder, final int position) {
        Log.i("info","onBindViewHolder="+position);
        // The stored userBean JSON is parsed again on every bind. A stored record with data must
        // exist, because its data and vipFlag are read below.
        UserBean userBean = new Gson().fromJson(LocalSharedPreferencesUtils.getString(context, "userBean"), UserBean.class);
        DoctorListBean.Data data = list.get(position);
        String comment = String.valueOf(data.getCount()) +"人咨询";
        SpannableString ss = new SpannableString(comment);
        // The span covers only the digits of the count. For a count of 12 the text is 12人咨询, and
        // characters 0 to 2, the "12", get the color. EXCLUSIVE_EXCLUSIVE keeps text inserted at
        // either edge from taking the color.
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#E84477")),0,String.valueOf(data.getCount()).length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.name_text.setText(data.getName());
        holder.hospital_text.setText(data.getHospital()!=null?data.getHospital():"");
        holder.consult_text.setText(ss);
        holder.position_text.setText(data.getPosition()!=null?data.getPosition():"");
        // VIP users, with vipFlag 1, get no fee button; for any other value it is visible, with
        // the fee after the yuan sign.
        holder.price_btn.setVisibility(userBean.getData().getVipFlag()==1?View.GONE:View.VISIBLE);
        holder.price_btn.setText("￥"+data.getFee());

        // Only an exact empty string uses the default head image directly; null goes on to
        // loadCircle.
        if ("".equals(data.getHeadPortrait())){
            holder.headPortrait_image.setImageResource(R.mipmap.headimage);
        }else {
            BitmapUtil.loadCircle(context, data.getHeadPortrait(), R.mipmap.headimage, R.mipmap.headimage, holder.headPortrait_image);
        }

        holder.price_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener != null){
                    // The position is read when tapped, because the bound position can be stale
                    // after items shift without a rebind.
                    int pos = holder.getLayoutPosition();
                    onItemClickListener.onPriceClick(v,pos);
                }
                Log.i("info","itemView被点击了===>"+position);
            }
        });

        // The VIP button's listener is set on every row, whether or not the fee button is hidden.
        holder.VIP_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener != null){
                    int pos = holder.getLayoutPosition();
                    onItemClickListener.onVIPClick(v,pos);
                }
                Log.i("info","itemView被点击了===>"+position);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener != null){
                    int pos = holder.getLayoutPosition();
                    onItemClickListener.onItemClick(v,pos);
                }
                Log.i("info","itemView被点击了===>"+position);
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener(){
            @Override
            public boolean onLongClick(View v) {
                if(onItemClickListener != null){
                    int pos = holder.getLayoutPosition();
                    onItemClickListener.onItemLongClick(v,pos);
                }
                Log.i("info","itemView被长按了===>"+position);
                // Returning true consumes the long press, so no click is also delivered.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        // Gives 0 for a null list set through setList.
        return list != null && list.size() != 0 ? list.size():0;
    }

    /**
     * Child views are found once per created holder and reused on every bind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{

        private TextView name_text;
        private TextView position_text;
        private TextView consult_text;
        private TextView hospital_text;
        private ImageView headPortrait_image;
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



    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * onPriceClick and onVIPClick come from the two buttons and the others from the row itself.
     * All of them pass the layout position at tap time.
     */
    public interface OnItemClickListener{
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
        void onPriceClick(View view, int position);
        void onVIPClick(View view, int position);
    }

}
