/*
 * A horizontal bar that shows a 0–100 progress value. It is green or red depending on positive,
 * with gradient ends and an animated arrows drawable. The constructor reads colours, progress and
 * sign from XML attributes, builds the two gradients and applies them all. setProgress and
 * setPositive re-run only the parts their value affects. animateProgress animates barPosition in
 * dp from its stored value to the new target through ArrowProgressUpdater, and findViewCached
 * stores child lookups by id.
 */
package nl.talririx.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import java.util.HashMap;

import lu.rtl.newmedia.rtltrafic.R;

import app.core.Styleables;
import app.report.util.ViewAnimUtils;
import app.ui.ArrowProgressUpdater;
import app.ui.ProgressLayoutListener;

public final class CustomArrowProgressBar extends FrameLayout {
      public  GradientDrawable leftGradient;

      public  GradientDrawable rightGradient;

      public  int greenColor;

      public  int redColor;

      public  int backgroundColor;

      /**
       * Kept within 0..100 by setProgress; the XML value is taken without that check.
       */
      public float progress;

        public  float barPosition;

      public  boolean positive;

       /**
        * Stays true until the first pass with a nonzero measured width, which sets barPosition to
        * the full bar width in dp.
        */
       public  boolean firstLayout = true;
          /**
           * Created lazily, with boxed int ids as keys.
           */
          public HashMap viewCache;

         /**
          * LEFT_RIGHT with {colour, 0} fades from the colour to transparent. The right gradient
          * runs the other way, so both ends fade toward the middle. The drawables are set on the
          * image views again on every call.
          */
         public final void updateGradients() {
            if(positive) {
               leftGradient.setColors(new int[]{greenColor, 0});
               rightGradient.setColors(new int[]{0, greenColor});
            } else {
               leftGradient.setColors(new int[]{redColor, 0});
               rightGradient.setColors(new int[]{0, redColor});
            }

            ImageView leftView = (ImageView)this.findViewCached(R.id.leftReportProgressBarGradient);
            leftView.setImageDrawable(leftGradient);
            ImageView rightView = (ImageView)this.findViewCached(R.id.rightReportProgressBarGradient);
            rightView.setImageDrawable(rightGradient);
         }

         /** The bar's current end position in dp, as the progress animation moves it. */
         public final void setBarPosition(float value) {
            this.barPosition = value;
         }

         public final void animateProgress() {
            CardView backBar = (CardView)this.findViewCached(R.id.reportProgressBackBar);
            // Before layout the measured width is 0, so no animation starts.
            if(backBar.getMeasuredWidth() != 0) {
               // The first measured width is the starting position of the bar
               if(firstLayout) {
                  backBar = (CardView)this.findViewCached(R.id.reportProgressBackBar);
                  float start = (float)backBar.getMeasuredWidth();
                  Resources resources = this.getResources();
                  barPosition = start / resources.getDisplayMetrics().density;
                  firstLayout = false;
               }

               backBar = (CardView)this.findViewCached(R.id.reportProgressBackBar);
               float width = (float)backBar.getMeasuredWidth();
               Resources resources = this.getResources();
               // The target is the part of the width not covered by progress, in dp. For example,
               // 300 px at density 2 is 150 dp, and progress 40 gives 150 / 100 × 60 = 90 dp.
               float end = (width / resources.getDisplayMetrics().density / (float)100 * ((float)100 - progress));
               // Starting from the stored barPosition lets a new value carry on from the last
               // position set through setBarPosition.
               ValueAnimator animator = ValueAnimator.ofFloat(barPosition, end);
               animator.setInterpolator(new LinearInterpolator());
               animator.setDuration(1500L);
               animator.addUpdateListener(new ArrowProgressUpdater(this));
               animator.start();
            }

         }

         public final void updateBarColor() {
            CardView bar = (CardView)this.findViewCached(R.id.reportProgressBar);
            int color;
            if(positive) {
               color = greenColor;
            } else {
               color = redColor;
            }

            bar.setCardBackgroundColor(color);
         }

         public final void startArrowAnimation() {
            ImageView arrows = (ImageView)this.findViewCached(R.id.reportProgressBarArrows);
            Drawable drawable = arrows.getDrawable();
            // Both the compat and the framework animated vector types are started; any other
            // drawable is left alone.
            if(drawable instanceof AnimatedVectorDrawableCompat) {
               ((AnimatedVectorDrawableCompat)drawable).start();
            } else if(drawable instanceof AnimatedVectorDrawable) {
               ((AnimatedVectorDrawable)drawable).start();
            }

         }

         /**
          * A null findViewById result is cached too, but get then returns null, so that id is
          * looked up again on the next call.
          */
         public View findViewCached(int id) {
            if(viewCache == null) {
               viewCache = new HashMap();
            }

            View view = (View)viewCache.get(id);
            if(view == null) {
               view = this.findViewById(id);
               viewCache.put(id, view);
            }

            return view;
         }

         /**
          * Colours get resource defaults before inflation, and any attributes then override them.
          * Indices 0–4 follow the attribute order in Styleables.CustomArrowProgressBar, and the
          * array is recycled in finally even if reading throws.
          */
         public CustomArrowProgressBar(Context context, AttributeSet attrs) {
            super(context, attrs);
            greenColor = ContextCompat.getColor(context, R.color.rainbowGreen);
            redColor = ContextCompat.getColor(context, R.color.report_progress_red);
            backgroundColor = ContextCompat.getColor(context, R.color.nightmodeBlack);
            positive = true;
            firstLayout = true;
            inflate(context, R.layout.view_arrow_progressbar, this);
            if(attrs != null) {
               TypedArray array = context.getTheme().obtainStyledAttributes(attrs, Styleables.CustomArrowProgressBar, 0, 0);

               try {
                  greenColor = array.getColor(3, ContextCompat.getColor(context, R.color.rainbowGreen));
                  redColor = array.getColor(2, ContextCompat.getColor(context, R.color.report_progress_red));
                  backgroundColor = array.getInt(0, ContextCompat.getColor(context, R.color.nightmodeBlack));
                  backgroundColor = array.getInt(0, ContextCompat.getColor(context, R.color.nightmodeBlack));
                  progress = array.getFloat(4, 0.0F);
                  positive = array.getBoolean(1, true);
               } finally {
                  array.recycle();
               }
            }

            // The gradients must exist before updateGradients below sets colours on them.
            GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{greenColor, 0});
            drawable.setCornerRadius(0.0F);
            leftGradient = drawable;
            drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0, greenColor});
            drawable.setCornerRadius(0.0F);
            rightGradient = drawable;

            startArrowAnimation();
            updateGradients();
            updateBarColor();
            // If the bar is not yet measured this does nothing, and ProgressLayoutListener is
            // registered for the global layout pass.
            animateProgress();
            ((CardView)this.findViewCached(R.id.reportProgressBackBar)).setCardBackgroundColor(backgroundColor);
            ViewAnimUtils.runOnGlobalLayout(this, new ProgressLayoutListener(this));
         }

         /**
          * Values outside 0..100 throw, and an unchanged value does nothing. A positive value
          * starts the arrows; 0 stops them.
          */
         public final void setProgress(float value) {
            if(value > (float)100) {
               throw new IllegalArgumentException("Progress can't be more than 100");
            } else if(value < (float)0) {
               throw new IllegalArgumentException("Progress can't be less than 0");
            } else if(progress != value) {
               progress = value;
               animateProgress();
               Drawable drawable;
               if(value > (float)0) {
                  startArrowAnimation();
               } else {
                  ImageView arrows = (ImageView)this.findViewCached(R.id.reportProgressBarArrows);
                  drawable = arrows.getDrawable();
                  if(drawable instanceof AnimatedVectorDrawableCompat) {
                     ((AnimatedVectorDrawableCompat)drawable).stop();
                  } else if(drawable instanceof AnimatedVectorDrawable) {
                     ((AnimatedVectorDrawable)drawable).stop();
                  }
               }

            }
         }

         /**
          * The gradients and bar colour are redrawn only when the sign actually changes.
          */
         public final void setPositive(boolean value) {
            if(positive != value) {
               positive = value;
               updateGradients();
               updateBarColor();
            }

         }

}
