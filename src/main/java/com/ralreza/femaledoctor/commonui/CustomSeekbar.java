/*
 * Seek bar with minus and plus buttons, stepping from 0 to 120 in steps of 20 (grades 0 to 6). The
 * buttons move one step at a time. A drag release snaps to the nearest step instead of moving a
 * single step. Each move, and every release within 0 to 120, reports the grade through
 * ResponseOnTouch, which must be set first.
 */
package com.ralreza.femaledoctor.commonui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.interfaces.ResponseOnTouch;

public class CustomSeekbar extends RelativeLayout implements  View.OnClickListener, SeekBar.OnSeekBarChangeListener{
    private RelativeLayout subtract_layout;
    private RelativeLayout increase_layout;
    public SeekBar seekBar;
    private TextView grade_text;
    private int seekProgress=0;
    private int grade =0;


    //回调
    private ResponseOnTouch responseOnTouch;


    public CustomSeekbar(Context context) {
        super(context);
    }

    public CustomSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);

        View view = LayoutInflater.from(context).inflate(R.layout.layout_customseekbar, this);
        subtract_layout = (RelativeLayout) view.findViewById(R.id.subtract_layout);
        increase_layout = (RelativeLayout) view.findViewById(R.id.increase_layout);
        seekBar = (SeekBar) view.findViewById(R.id.seekBar);
        grade_text = (TextView) view.findViewById(R.id.grade_text);

        subtract_layout.setOnClickListener(this);
        increase_layout.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(this);
    }

    /**
     * Sets the bar and the tracked value together; the buttons count from seekProgress, not from
     * the bar.
     */
    public void setSeekProgress(int seekProgress){

        seekBar.setProgress(seekProgress);
        this.seekProgress = seekProgress;


    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.subtract_layout:
                // At 0, a press only redraws "0"; no callback fires.
                if(seekProgress==0){
                    grade_text.setText("0");
                }else{
                    seekProgress-=20;
                    seekBar.setProgress(seekProgress);
                    grade_text.setText(seekProgress/20+"");
                    responseOnTouch.onTouchResponse(this,seekProgress/20);
                }
                break;
            case R.id.increase_layout:
                // At 120 (grade 6), a press only refreshes the label.
                if(seekProgress==120){
                    grade_text.setText(seekProgress/20+"");
                }else{
                    seekProgress+=20;
                    seekBar.setProgress(seekProgress);
                    grade_text.setText(seekProgress/20+"");
                    responseOnTouch.onTouchResponse(this,seekProgress/20);
                }
                break;
        }

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    public void setGradeText(int grade){
        grade_text.setText(grade+"");
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

        // Snaps to the nearest multiple of 20, with the boundaries at the midpoints and ties
        // rounding up. For example, 47 becomes 40 (grade 2) and 50 becomes 60 (grade 3). The grade
        // is reported even when the release lands on the same step as before.
        seekProgress=seekBar.getProgress();

        // 吸附到最近的档位（每档20）
        if (seekProgress < 10 ){
            seekBar.setProgress(0);
            seekProgress = seekBar.getProgress();
            grade_text.setText(seekProgress/20+"");
            responseOnTouch.onTouchResponse(this,0);
        }
       else if( seekProgress >= 10 && seekProgress <30){
            seekBar.setProgress(20);
            seekProgress = seekBar.getProgress();
            grade_text.setText(seekProgress/20+"");
            responseOnTouch.onTouchResponse(this,seekProgress/20);
        }
        else if( seekProgress >= 30 && seekProgress < 50){
            seekBar.setProgress(40);
            seekProgress = seekBar.getProgress();
            grade_text.setText(seekProgress/20+"");
            responseOnTouch.onTouchResponse(this,seekProgress/20);
        }
        else if( seekProgress >= 50 && seekProgress < 70){
            seekBar.setProgress(60);
            seekProgress = seekBar.getProgress();
            grade_text.setText(seekProgress/20+"");
            responseOnTouch.onTouchResponse(this,seekProgress/20);
        }
        else if( seekProgress >= 70 && seekProgress < 90){
            seekBar.setProgress(80);
            seekProgress = seekBar.getProgress();
            grade_text.setText(seekProgress/20+"");
            responseOnTouch.onTouchResponse(this,seekProgress/20);
        }
        else if( seekProgress >= 90 && seekProgress < 110){
            seekBar.setProgress(100);
            seekProgress = seekBar.getProgress();
            grade_text.setText(seekProgress/20+"");
            responseOnTouch.onTouchResponse(this,seekProgress/20);
        }
        else if( seekProgress >= 110 && seekProgress <= 120){
            seekBar.setProgress(120);
            seekProgress = seekBar.getProgress();
            grade_text.setText(seekProgress/20+"");
            responseOnTouch.onTouchResponse(this,seekProgress/20);
        }


    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    //设置回调的接口
    public void setResponseOnTouch(ResponseOnTouch response){
        this.responseOnTouch=response;
    }
}
