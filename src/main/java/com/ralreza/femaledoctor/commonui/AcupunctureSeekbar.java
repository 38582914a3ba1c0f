/*
 * Stepped seek bar with minus and plus buttons, running from 0 to 120 in steps of 20, which gives
 * grades 0 to 6. Button presses and drag releases both move exactly one step and report the new
 * grade through ResponseOnTouch. originalSeekProgress records the last committed position, so a
 * drag is measured against it rather than against where the thumb was let go.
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

public class AcupunctureSeekbar extends RelativeLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    private RelativeLayout subtract_layout;
    private RelativeLayout increase_layout;
    public SeekBar seekBar;
    private TextView grade_text;
    private int seekProgress = 0;
    /**
     * Last committed position; it is the reference that onStopTrackingTouch compares the release
     * position against.
     */
    private int originalSeekProgress = 0;
    private int grade = 0;

    private Context context;
    private ResponseOnTouch responseOnTouch;


    /**
     * Only the two-argument constructor inflates the layout and wires the listeners; this one
     * leaves the child views null.
     */
    public AcupunctureSeekbar(Context context) {
        super(context);
    }

    public AcupunctureSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context=context;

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
     * Updates both trackers, so the next drag is judged from this value.
     */
    public void setSeekProgress(int seekProgress) {
        seekBar.setProgress(seekProgress);
        this.seekProgress = originalSeekProgress = seekProgress;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.subtract_layout:
                // At the lower end, a press only resets the label and grade; no callback fires.
                if (seekProgress == 0) {
                    grade_text.setText("0");
                    grade = 0;
                    originalSeekProgress = 0;
                } else {
                    seekProgress -= 20;
                    originalSeekProgress = seekProgress;
                    seekBar.setProgress(seekProgress);
                    grade_text.setText(seekProgress / 20 + "");
                    grade = seekProgress / 20;
                    // setResponseOnTouch must have been called first, or this call fails with a
                    // NullPointerException. For example, from 60 a press gives 40 and reports
                    // grade 2.
                    responseOnTouch.onTouchResponse(this, seekProgress / 20);
                }
                break;
            case R.id.increase_layout:
                // 120 is the top step (grade 6); a press there refreshes the label without moving
                // or reporting.
                if (seekProgress == 120) {
                    grade_text.setText(seekProgress / 20 + "");
                    grade = seekProgress / 20;
                    originalSeekProgress = seekProgress;
                } else {
                    seekProgress += 20;
                    originalSeekProgress = seekProgress;
                    seekBar.setProgress(seekProgress);
                    grade_text.setText(seekProgress / 20 + "");
                    grade = seekProgress / 20;
                    responseOnTouch.onTouchResponse(this, seekProgress / 20);
                }
                break;
        }

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    public void setGradeText(int grade) {
        grade_text.setText(grade + "");
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

        // However far the thumb is dragged, the bar moves one step from the committed position.
        // For example, committed 40 and released at 110 gives 60, grade 3.
        seekProgress = seekBar.getProgress();

        // 拖动结束后只按一档（20）向拖动方向前进或后退
        if (seekProgress > originalSeekProgress ) {
            originalSeekProgress+=20;
            // Caps the step at the top of the range, so committed 120 and a further drag up stays
            // at 120.
            if(originalSeekProgress>=120){
                originalSeekProgress=120;
            }
            seekBar.setProgress(originalSeekProgress);
            seekProgress = seekBar.getProgress();
            grade_text.setText(originalSeekProgress / 20 + "");
            responseOnTouch.onTouchResponse(this, originalSeekProgress / 20);
        }
        else if(seekProgress <originalSeekProgress){
            // Committed 60 and released at 0 gives 40, grade 2; a release equal to the committed
            // value changes nothing and reports nothing.
            originalSeekProgress-=20;
            seekBar.setProgress(originalSeekProgress);
            seekProgress = seekBar.getProgress();
            grade_text.setText(originalSeekProgress / 20 + "");
            responseOnTouch.onTouchResponse(this, originalSeekProgress / 20);
        }


    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }


    public void setResponseOnTouch(ResponseOnTouch response) {
        this.responseOnTouch = response;
    }


}
