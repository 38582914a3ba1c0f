/*
 * Shows a dialog anchored to the bottom of the screen where the user picks one color, one size and
 * a quantity, then hands the choice to a listener. The arguments bundle supplies comma-separated
 * color and size lists, a zreobuy flag and an image URL. initBundleData splits the lists into two
 * four-column grids whose item clicks overwrite selectColor and selectSize. The add and subtract
 * buttons change number and copy it into number_text. commit_btn reads that text back and passes
 * it, with both selections, to the listener registered through setSelecteInforListener, so the
 * listener must be set before commit is tapped.
 */
package com.ralreza.femaledoctor.view.dialogfragment;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.adapter.ColorChoseAdapter;
import com.ralreza.femaledoctor.adapter.SizeChoseAdapter;
import com.ralreza.femaledoctor.base.BaseDialogFragment;
import com.ralreza.femaledoctor.utils.BitmapUtil;

import java.util.Arrays;

public class ColorOrSizeDialogFragment extends BaseDialogFragment {
    @Bind(R.id.sizerecyclerView)
    RecyclerView sizerecyclerView;
    @Bind(R.id.colorrecyclerView)
    RecyclerView colorrecyclerView;
    @Bind(R.id.number_text)
    TextView number_text;
    @Bind(R.id.subtract_btn)
    ImageView subtract_btn;
    @Bind(R.id.add_btn)
    ImageView add_btn;
    @Bind(R.id.image)
    ImageView image;

    private Context context;
    private ColorChoseAdapter colorChoseAdapter;
    private SizeChoseAdapter sizeChoseAdapter;
    private OnSelecteInforCompleted onSelecteInforCompleted;

    private String selectColor;
    private String selectSize;
    private String size;
    private String color;
    private String titlePic;
    /**
     * The quantity starts at 1 and cannot go below 0, because subtract stops at 0.
     */
    private int number = 1;
    /**
     * When true, the quantity text and both buttons are hidden, so commit sends the initial "1".
     */
    private Boolean zreobuy;


    @Override
    protected int getContentViewId() {
        return R.layout.dialog_fragment_colororsize;
    }

    @Override
    protected void init() {

        // Bottom gravity with match-parent width makes a full-width panel along the bottom edge.
        // The transparent background replaces the default dialog window background.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        int color = ContextCompat.getColor(getActivity(),android.R.color.transparent);
        window.setBackgroundDrawable(new ColorDrawable(color));

    }

    @Override
    protected void initBundleData() {
        // Set before the arguments are read so that the displayed count matches number's starting
        // value of 1.
        number_text.setText(""+number);
        color = getArguments().getString("color");
        size = getArguments().getString("size");
        zreobuy = getArguments().getBoolean("zreobuy");
        titlePic = getArguments().getString("titlePic");

        number_text.setVisibility(zreobuy ?View.GONE:View.VISIBLE);
        subtract_btn.setVisibility(zreobuy ?View.GONE:View.VISIBLE);
        add_btn.setVisibility(zreobuy ?View.GONE:View.VISIBLE);
        // For example, "red,blue" gives ["red","blue"] and preselects "red". An empty string still
        // gives one empty element, while a string made only of commas gives none and leaves the
        // selection null. The first entry stays selected until another one is tapped.
        String[] colors = color.split(",");
        String[] sizes = size.split(",");

        if(colors != null && colors.length != 0){
            selectColor = colors[0];
        }

        if(sizes != null && sizes.length != 0){
            selectSize = sizes[0];
        }

        // Only an empty titlePic shows the bundled dig1 image directly; any other value is handed
        // to BitmapUtil together with dig1.
        if("".equals(titlePic)){
            image.setImageResource(R.mipmap.dig1);
        }else {
            BitmapUtil.load(getActivity(), titlePic, R.mipmap.dig1,
                    R.mipmap.dig1, image);
        }
        //设置适配器
        sizeChoseAdapter = new SizeChoseAdapter(getActivity(),Arrays.asList(size.split(",")));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(),4);
        // Keeps this grid from taking part in nested scrolling with an enclosing scrolling parent.
        sizerecyclerView.setNestedScrollingEnabled(false);
        sizerecyclerView.setLayoutManager(gridLayoutManager);
        sizerecyclerView.setAdapter(sizeChoseAdapter);
        sizeChoseAdapter.setOnItemClickListener(new SizeChoseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The adapter's list was built from the same split, so the position maps straight
                // to the tapped size string.
                selectSize = sizeChoseAdapter.getList().get(position);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });


        //设置适配器
        colorChoseAdapter = new ColorChoseAdapter(getActivity(),Arrays.asList(color.split(",")));
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(getActivity(),4);
        colorrecyclerView.setNestedScrollingEnabled(false);
        colorrecyclerView.setLayoutManager(gridLayoutManager1);
        colorrecyclerView.setAdapter(colorChoseAdapter);
        colorChoseAdapter.setOnItemClickListener(new ColorChoseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Same mapping as the size grid: the position indexes the color list in its split
                // order.
                selectColor = colorChoseAdapter.getList().get(position);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });


        // Runs last, so the slide starts on a view that is already fully populated.
        startUpAnimation(getView());
    }

    /**
     * 弹出伴随动画
     */
    private void startUpAnimation(View view) {
        // Moves from one parent height below to its resting place over 400 ms; fill-after holds
        // the final position once the animation ends.
        Animation mHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 1.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f
        );
        mHiddenAction.setDuration(400);
        mHiddenAction.setFillAfter(true);
        mHiddenAction.setFillEnabled(true);
        view.startAnimation(mHiddenAction);
    }
    /**
     * 收回伴随动画
     */
    private void startDownAnimation(View view) {
        Animation mHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 1.0f
        );
        mHiddenAction.setDuration(400);
        mHiddenAction.setFillAfter(true);
        mHiddenAction.setFillEnabled(true);
        // Dismissing only when the slide ends lets the panel be seen leaving, and fill-after keeps
        // it off-screen until dismiss runs.
        mHiddenAction.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(mHiddenAction);
    }

    @OnClick (R.id.close_btn)
    public void close_btn(){
        startDownAnimation(getView());
    }

    @OnClick(R.id.commit_btn)
    public void commit_btn(){
        // A zero quantity is rejected with a toast and the dialog stays open.
        if(number == 0){
            Toast.makeText(getActivity(),"您还没有选择商品数量！",Toast.LENGTH_SHORT).show();
        }else {
            // The quantity is sent as the displayed text, e.g. "3", not as the int.
            onSelecteInforCompleted.inputSelecteInforCompleted(selectColor,selectSize,number_text.getText().toString());
            dismiss();
        }
    }

    @OnClick({R.id.subtract_btn,R.id.add_btn})
    public void addOrsubtract(View view){
        switch (view.getId()){
            case R.id.subtract_btn:
                // At 0 a subtract tap returns early and leaves the text unchanged.
                if(number == 0){
                    return ;
                }
                number --;
                break;
            case R.id.add_btn:
                // There is no upper bound; for example, two add taps from 1 give 3.
                number ++;
                break;
        }
        number_text.setText(""+number);
    }

    public interface OnSelecteInforCompleted{
         void inputSelecteInforCompleted(String color,String size,String number);
    }

    /**
     * Must be called before commit_btn runs, since commit_btn invokes this listener directly.
     */
    public void setSelecteInforListener(OnSelecteInforCompleted onSelecteInforCompleted){
        this.onSelecteInforCompleted= onSelecteInforCompleted;
    }

}
