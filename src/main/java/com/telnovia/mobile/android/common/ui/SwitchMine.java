/*
 * Builds a sliding on/off switch from two label TextViews and a thumb ImageView laid out in one
 * row. setLayoutParams derives every size from the width and height and recreates the children, so
 * it must run before setOn, setOnText, setOffText or setChecked touch the labels. A negative
 * margin on the on label shifts the row so that only one label shows. A click slides all three
 * children with one translate animation, flips the state, schedules a flip task on a Timer after
 * the animation duration and reports the new state to the ToggleListener. A listener given through
 * setOnClickListener replaces this toggling.
 */
package com.telnovia.mobile.android.common.ui;

import com.telnovia.mobile.android.R;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Timer;

/**
 * Toggle switch in custom drawing, not based on Image switch. Two TextViews,
 * one ImageView and the View wrapper.
 * <p>
 * The size is taken from the layout params, or from dimension resources when
 * the params carry no explicit size.
 * </p>
 */
public class SwitchMine extends LinearLayout implements View.OnClickListener {

    private boolean on;
    TextView onLabel;
    TextView offLabel;
    private ImageView thumb;
    private int padding;
    private int width;
    private int rowHeight;
    private int height;
    private int slideDistance;
    /**
     * -1 means no size has been chosen, so setLayoutParams derives it from the height.
     */
    private int textSize = -1;
    private String onText = "ON";

    private String offText = "OFF";
    private ToggleListener stateListener = null;
    private boolean checked = false;
    /**
     * Set when a click starts a slide; clicks are ignored while it is set.
     */
    boolean animating = false;
    /**
     * Milliseconds, used both for the slide and as the Timer delay, so the flip task fires as the
     * slide ends.
     */
    private int animDuration = 300;
    Handler handler = new FlipHandler(this);
    private TranslateAnimation slideIn;
    private TranslateAnimation slideOut;
    AlphaAnimation fadeOut;
    private AlphaAnimation fadeIn;
    private View.OnClickListener clickListener = null;

    public SwitchMine(final Context context) {
        super(context);
    }

    public SwitchMine(final Context context, final AttributeSet atts) {
        super(context, atts);
    }

    /**
     * Builds the slides for the next click from the current state. When on, the row sits at offset
     * 0, so sliding out moves it left by slideDistance and sliding in brings it back. When off,
     * the row already has a margin of -slideDistance, so the slides run between 0 and
     * +slideDistance instead. fillAfter keeps the children where the slide left them once it ends.
     */
    private void prepareAnimations(final boolean isCurrentlyOn) {
        if (isCurrentlyOn) {
            this.slideIn = new TranslateAnimation(-1 * this.slideDistance, 0, 0, 0);
            this.slideOut = new TranslateAnimation(0, -1 * this.slideDistance, 0, 0);
        } else {
            this.slideIn = new TranslateAnimation(0, this.slideDistance, 0, 0);
            this.slideOut = new TranslateAnimation(this.slideDistance, 0, 0, 0);
        }
        this.slideIn.setDuration(this.animDuration);
        this.slideOut.setDuration(this.animDuration);
        this.slideIn.setFillAfter(true);
        this.slideOut.setFillAfter(true);

        this.fadeOut = new AlphaAnimation(1f, 0f);
        this.fadeIn = new AlphaAnimation(0f, 1f);

        this.fadeOut.setFillAfter(true);
        this.fadeIn.setFillAfter(true);
    }

    /**
     * marks the switch as checked and restyles the off label
     */
    public final void setChecked() {
        // setLayoutParams reads this flag again, so a later rebuild keeps this styling.
        this.checked = true;
        if (this.checked) {
            offLabel.setBackgroundResource(R.drawable.switch_on_bg);
            offLabel.setTextColor(0xFFFFFFFF);
        } else {
            offLabel.setBackgroundResource(R.drawable.switch_off_bg);
        }
    }

    public final void setStateListener(final ToggleListener stateListener) {
        this.stateListener = stateListener;
    }

    public final void setOnText(final String aText) {
        this.onText = aText;
        this.onLabel.setText(aText);
    }

    /**
     * set the toggle state
     * 
     * @param newConditionOn
     *            current state
     */
    public final void setOn(final boolean newConditionOn) {
        // Applies the state without animation. Only the on label's margin changes, and the
        // following children move with it, so a margin of -slideDistance pushes the on label out
        // of view and brings the off label in. Example: width 90 gives slideDistance 60 and labels
        // 75 wide. The animations are rebuilt afterwards so the next click slides in the right
        // direction.
        this.on = newConditionOn;
        final LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(this.slideDistance
                + this.padding, this.rowHeight);
        if (newConditionOn) {
            layout.setMargins(0, 0, 0, 0);
            onLabel.setVisibility(View.VISIBLE);
            offLabel.setVisibility(View.INVISIBLE);
        } else {
            layout.setMargins(-1 * this.slideDistance, 0, 0, 0);
            onLabel.setVisibility(View.INVISIBLE);
            offLabel.setVisibility(View.VISIBLE);
        }
        this.onLabel.setLayoutParams(layout);
        this.invalidate();
        this.prepareAnimations(newConditionOn);
    }

    public final void setOffText(final String aText) {
        this.offText = aText;
        this.offLabel.setText(aText);
    }

    @Override
    public void onClick(final View view) {
        if (this.clickListener != null) {
            this.clickListener.onClick(view);
        } else {
            // Checking animating first drops taps that arrive during a slide. All three children
            // share one animation object, so they move together.
            if (!this.animating) {
                this.animating = true;
                if (this.on) {
                    if (this.on) {
                        this.slideOut.setFillAfter(true);
                        offLabel.setVisibility(View.VISIBLE);
                        thumb.startAnimation(this.slideOut);
                        offLabel.startAnimation(this.slideOut);
                        onLabel.startAnimation(this.slideOut);
                        // The state flips immediately, before the slide ends, so the listener
                        // below already sees the new value.
                        this.on = false;
                        // A java.util.Timer runs its task on a background thread after
                        // animDuration milliseconds.
                        new Timer().schedule(new BackwardFlipTask(this), this.animDuration);
                    }
                } else {
                    if (!this.on) {
                        onLabel.setVisibility(View.VISIBLE);
                        thumb.startAnimation(this.slideIn);
                        onLabel.startAnimation(this.slideIn);
                        offLabel.startAnimation(this.slideIn);
                        this.on = true;
                        new Timer().schedule(new ForwardFlipTask(this), this.animDuration);
                    }
                }

                if (this.stateListener != null) {
                    this.stateListener.onToggle(on);
                }
            }
        }
    }

    /**
     * Always reports the size computed in setLayoutParams.
     * 
     * @param widthSpec
     *            layout width spec, passed on to the superclass
     * @param heightSpec
     *            layout height spec, passed on to the superclass
     */
    @Override
    protected void onMeasure(final int widthSpec, final int heightSpec) {
        // super still measures the children; the fixed size from setLayoutParams then overrides
        // whatever the specs asked for.
        super.onMeasure(widthSpec, heightSpec);
        this.setMeasuredDimension(this.width, this.height);
    }

    @Override
    public void setLayoutParams(final android.view.ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        // Only a positive width and height count as explicit sizes. match_parent and wrap_content
        // are negative constants, so they fall back to the dimension resources.
        if (params.height > 0 && params.width > 0) {
            this.height = params.height;
            this.width = params.width;
        } else {
            this.height = this.getResources().getDimensionPixelSize(R.dimen.switch_height);
            this.width = this.getResources().getDimensionPixelSize(R.dimen.swtich_width);
        }
        this.rowHeight = this.height;
        // Sizes follow from the width. With width 90, slideDistance is 60, padding 15, each label
        // 75 wide and the thumb 30. With height 40 and no text size set, the text is 30 px.
        this.slideDistance = this.width - (this.width / 3);
        this.padding = this.width / 6;
        if (this.textSize == -1) {
            this.textSize = (this.height * 3) / 4;
        }

        // The children are recreated on each call, and removeAllViews below drops the old ones, so
        // repeated layout changes leave exactly three children.
        this.onLabel = new TextView(this.getContext());
        this.onLabel.setSingleLine(true);
        this.onLabel.setId(1);
        this.onLabel.setTextColor(0xFFFFFFFF);
        this.onLabel.setBackgroundResource(R.drawable.switch_on_bg);
        final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(this.slideDistance
                + this.padding, this.rowHeight);
        this.onLabel.setLayoutParams(lp);
        this.onLabel.setPadding(0, 0, this.padding, 0);
        this.onLabel.setGravity(Gravity.CENTER);
        this.onLabel.setText(this.onText);
        this.onLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);

        this.offLabel = new TextView(this.getContext());
        this.offLabel.setSingleLine(true);
        this.offLabel.setTextColor(0xFF5B5B5B);
        final LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(this.slideDistance
                + this.padding, this.rowHeight);
        if (checked) {
            this.offLabel.setBackgroundResource(R.drawable.switch_on_bg);
            offLabel.setTextColor(0xFFFFFFFF);
        } else {
            this.offLabel.setBackgroundResource(R.drawable.switch_off_bg);
        }
        this.offLabel.setLayoutParams(lp2);
        this.offLabel.setPadding(this.padding, 0, 0, 0);
        this.offLabel.setGravity(Gravity.CENTER);
        this.offLabel.setText(this.offText);
        this.offLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);

        this.thumb = new ImageView(this.getContext());
        final LinearLayout.LayoutParams lp4 = new LinearLayout.LayoutParams(this.padding * 2,
                this.height);
        // The negative margin pulls the thumb back over the labels: with width 90 it is -(60 + 30)
        // = -90. In the on state this puts the thumb at the right end of the visible width, and
        // once the row shifts left by slideDistance it sits at the left end.
        lp4.setMargins(-1 * (this.slideDistance + (this.padding * 2)), 0, 0, 0);
        this.thumb.setLayoutParams(lp4);
        this.thumb.setBackgroundResource(R.drawable.toggle);
        // All three children send their clicks here, so a tap anywhere on the switch toggles it.
        this.thumb.setOnClickListener(this);
        this.offLabel.setOnClickListener(this);
        this.onLabel.setOnClickListener(this);
        this.onLabel.setVisibility(View.VISIBLE);
        this.removeAllViews();
        this.addView(this.onLabel);
        this.addView(this.offLabel);
        this.addView(this.thumb);
        this.prepareAnimations(this.on);
        // setOn reapplies the current state to the new children and rebuilds the animations again
        // for that state.
        this.setOn(this.on);
    }

    @Override
    public void setOnClickListener(final OnClickListener aClickListener) {
        this.clickListener = aClickListener;
    }

}
