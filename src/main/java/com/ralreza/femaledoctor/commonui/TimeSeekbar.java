/*
 * Seek bar with minus and plus buttons, stepping by 1 from 0 to 15. The label shows the raw value
 * and each change reports it through ResponseOnTouch. Unlike the other stepped bars, a drag
 * release is not snapped: whatever value the thumb lands on is reported.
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

public class TimeSeekbar extends RelativeLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    private RelativeLayout subtract_layout;
    private RelativeLayout increase_layout;
    public SeekBar seekBar;
    private TextView grade_text;
    private int seekProgress = 0;
    private int grade = 0;

    private ResponseOnTouch responseOnTouch;


    public TimeSeekbar(Context context) {
        super(context);
    }

    public TimeSeekbar(Context context, AttributeSet attrs) {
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
     * Keeps the tracked value in step with the bar, so the buttons count from the right place.
     */
    public void setSeekProgress(int seekProgress) {
        seekBar.setProgress(seekProgress);
        this.seekProgress = seekProgress;
    }

    public void setGradeText(int grade){
        grade_text.setText(grade+"");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.subtract_layout:
                // At 0, a press only redraws "0"; no callback fires.
                if (seekProgress == 0) {
                    grade_text.setText("0");
                } else {
                    seekProgress -= 1;
                    seekBar.setProgress(seekProgress);
                    grade_text.setText(seekProgress + "");
                    responseOnTouch.onTouchResponse(this, seekProgress);
                }
                break;
            case R.id.increase_layout:
                // 15 is the upper bound for the buttons; a press there only refreshes the label.
                if (seekProgress == 15) {
                    grade_text.setText( 15 + "");
                } else {
                    seekProgress += 1;
                    seekBar.setProgress(seekProgress);
                    grade_text.setText(seekProgress + "");
                    // The callback must already be set. For example, from 7 a press reports 8.
                    responseOnTouch.onTouchResponse(this, seekProgress);
                }
                break;
        }

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

        // Every release reports the current value, even one unchanged since the last report.
        seekProgress = seekBar.getProgress();

        grade_text.setText(seekProgress+"");
        responseOnTouch.onTouchResponse(this, seekProgress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }


    public void setResponseOnTouch(ResponseOnTouch response) {
        this.responseOnTouch = response;
    }
}
