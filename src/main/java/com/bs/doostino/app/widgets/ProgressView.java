/*
 * Draws a circular progress indicator with three layers: a filled disc, a pulsing ring whose
 * radius and opacity follow an animated value, and an arc. In determinate mode the arc shows
 * progress out of max, with a percentage label. In indeterminate mode the arc sweeps back and
 * forth instead. onMeasure works out the centre, radius and arc bounds, then starts two
 * ValueAnimators. Their update listeners write pulse and rotation and call invalidate, so onDraw
 * reads fresh values each frame, while attach, detach and visibility changes start or cancel the
 * animators.
 */
package com.bs.doostino.app.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AnticipateInterpolator;

import com.bs.doostino.app.R;

public class ProgressView extends View
{
/**
 * Defaults to true, but the constructor always overwrites it with the attribute value, whose
 * fallback is false.
 */
public boolean indeterminate =true;
/**
 * The three colours are final and assigned once in the constructor. textSize is a fixed 72 in
 * pixels, because Paint.setTextSize takes pixels, and it is also the base the label grows from in
 * onDraw.
 */
public final Integer backgroundColor,
                    
                      progressColor,
                      pulseColor,
                      textSize = 72;
/**
 * Denominator for progress; the constructor replaces it with the attribute value or 100.
 */
public Integer       max=100;
/**
 * Extra pixels added on every side of the radius when building the arc bounds, so the arc circles
 * outside the background disc.
 */
public int           
                      padding = 30;
/**
 * Progress in the same units as max; 30 is what gets drawn until setProgress changes it.
 */
public double        progress = 30;
    public int measuredWidth   = 0;
    public int measuredHeight  = 0;
    /**
     * center and radius are set in onMeasure; pulse is the animated ring radius and rotation the
     * animated sweep in degrees.
     */
    public final Point center         = new Point();
    public int         radius         = 0;
    public float       pulse          = 0;
    public float      rotation = 0;
    public final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG),
                         pulsePaint = new Paint(Paint.ANTI_ALIAS_FLAG),
                         progressPaint= new Paint(Paint.ANTI_ALIAS_FLAG),
                               textPaint= new Paint(Paint.ANTI_ALIAS_FLAG);

    public       RectF  bounds = new RectF();
    
    public ValueAnimator pulseAnimator,rotateAnimator;
    
    public ProgressView(Context context, AttributeSet attrs) 
    {
        super(context, attrs);
    
// Attributes are read by index from the ProgressView styleable, and the TypedArray is recycled
// once the last value has been read.
TypedArray a=context.obtainStyledAttributes(attrs,R.styleable.ProgressView);

   backgroundColor  = a.getColor(5,Color.LTGRAY);
   progressColor    = a.getColor(4,Color.DKGRAY);
   pulseColor       = a.getColor(0,Color.DKGRAY);

max=a.getInt(2,100);

padding=a.getInt(3,30);

indeterminate=a. getBoolean(1,false);



a.recycle();
        backgroundPaint.setColor(backgroundColor);

        pulsePaint.setColor(pulseColor);
        // 15 is only a starting width; onDraw resets the stroke to pulse/4 on every frame.
        pulsePaint.setStrokeWidth(15);
        pulsePaint.setStyle(Paint.Style.STROKE);
        pulsePaint.setStrokeJoin(Paint.Join.ROUND);
        pulsePaint.setStrokeCap(Paint.Cap.ROUND);

progressPaint.setColor(progressColor);
// The arc is a 25 px stroke centred on the bounds oval, with round caps at both ends of the sweep.
progressPaint.setStrokeWidth(25);
progressPaint.setStyle(Paint.Style.STROKE);
progressPaint.setStrokeJoin(Paint.Join.ROUND);
progressPaint.setStrokeCap(Paint.Cap.ROUND);

textPaint.setColor(progressColor);
textPaint.setTextSize(textSize);
textPaint.setTextAlign(Paint.Align.CENTER);
textPaint.setTypeface(Typeface.DEFAULT_BOLD);

     
    }

    /**
     * Cancels first, so repeated calls from onMeasure, onAttachedToWindow and setVisibility
     * replace the animators instead of running extra ones alongside them.
     */
    public final void startAnimations() 
    {
        
        cancelAnimations();
        // Runs from the current pulse down to 0 and, with REVERSE and INFINITE, back up again, one
        // second per leg. onMeasure sets pulse to radius just before calling this, so the ring
        // shrinks from the disc edge toward the centre and grows back.
        pulseAnimator = ValueAnimator.ofFloat(pulse, 0);
        pulseAnimator.setInterpolator(new AnticipateInterpolator());
        pulseAnimator.setDuration(1000);
        pulseAnimator.setRepeatMode(ValueAnimator.REVERSE);
        pulseAnimator.setRepeatCount(ValueAnimator.INFINITE);
        pulseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                pulse = (float) animation.getAnimatedValue();
                
                // invalidate schedules onDraw, which reads pulse; this is what keeps the view
                // redrawing while the animation runs.
                invalidate();
            }
        });
        pulseAnimator.start();
        
        // Drives the sweep angle, not the start angle: with REVERSE the arc grows from nothing to
        // a full circle and shrinks back, each leg lasting one second.
        rotateAnimator = ValueAnimator.ofFloat(0, 360);
        rotateAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        rotateAnimator.setDuration(1000);
        rotateAnimator.setRepeatMode(ValueAnimator.REVERSE);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                rotation = (float) animation.getAnimatedValue();
                
                invalidate();
            }
        });
      pulseAnimator.addListener(new AnimatorListenerAdapter() {
        @Override
        public void onAnimationRepeat(Animator animation) {
            super.onAnimationRepeat(animation);
            
            Math.random();
        }
    });
        rotateAnimator.start();
    }

    @Override
    public final void onDraw(Canvas canvas) 
    {
        super.onDraw(canvas);
       
        canvas.drawCircle(center.x, center.y,  radius, backgroundPaint);
       // Stroke width and alpha both scale with pulse. With radius 116 and pulse 116, the width is
       // 29 and alpha 100 of 255; at pulse 58, the width is 14.5 and alpha 50.
       float s=     pulse/4;
         pulsePaint.setStrokeWidth(s);
        pulsePaint.setAlpha((int)(pulse/radius*100));
        canvas.drawCircle(center.x, center.y,  pulse, pulsePaint);
       
       
     if (!indeterminate)
     {
             // Fraction of a full turn: progress 30 of max 100 gives 108 degrees.
             double angle = 360 * (progress / max);
       
             // A start of -90 is twelve o'clock and positive sweeps run clockwise, so progress
             // fills clockwise from the top.
             canvas.drawArc(bounds,-90,(float)angle,false,progressPaint);
             
             // The label swells with the pulse: pulse 116 adds 5.8 px to the 72 px base.
             s=(pulse/20);
             textPaint.setTextSize(textSize+s);
             textPaint.setAlpha(225);
             // The cast truncates rather than rounds: progress 2 of max 3 gives 66.67 and prints
             // 66%.
             double v = (progress / max)*100;
             String sp;
             sp=String.valueOf((int)v);
             sp+="%";
       // Moves the baseline down by half the text size (36 px) so the digits sit roughly centred
       // vertically.
       canvas.drawText(sp, center.x, center.y+textSize/2, textPaint);
     }
     else
       {
       
        
       // The indeterminate arc starts at three o'clock and its sweep follows rotation, so it grows
       // to a full ring and retracts.
       canvas.drawArc(bounds,0,rotation,false,progressPaint);
       
       }
       
       
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) 
    {
    
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The spec size is used whatever its mode, so under wrap_content the view takes the
        // largest size the parent allows.
        measuredWidth =MeasureSpec.getSize(widthMeasureSpec);
        measuredHeight=  MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(measuredWidth,measuredHeight);
     
        center.x = measuredWidth / 2;
        center.y = measuredHeight / 2;
        // For a 400x300 view: size is 300, p = 300/4-8 = 67, radius = 233/2 = 116 by integer
        // division, and pulse restarts at 116.
        int size = Math.min(measuredWidth, measuredHeight);
        int p = Math.min(measuredWidth, measuredHeight)/4-8;
        radius = (size - p)/ 2;
        pulse=radius;
        
            
            // A square around the centre with half-side radius + padding; with the numbers above
            // and padding 30 it runs from 54,4 to 346,296.
            bounds = new RectF(center.x - radius - padding,
                               center.y - radius - padding,
                               center.x + radius + padding,
                               center.y + radius + padding);
            // Each measure pass restarts the animations, so the pulse animator picks up the
            // freshly reset starting value.
            if (getVisibility() == VISIBLE)
                startAnimations();    
        
    }

    /**
     * The animators stay null until the first startAnimations, hence the checks.
     */
    private void cancelAnimations()
    {
        if (pulseAnimator != null)
            pulseAnimator.cancel();
        if (rotateAnimator != null)
            rotateAnimator.cancel();
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        // Resumes the animations that onDetachedFromWindow cancelled, but only while visible.
        if (getVisibility() == VISIBLE)
            startAnimations();
    }

    @Override
    protected void onDetachedFromWindow()
    {
        // Stops the infinite animators, which would otherwise keep calling invalidate after the
        // view leaves the window.
        cancelAnimations();
        super.onDetachedFromWindow();
    }

        public void setProgress(int progress) 
        {
            // Values above max, or any value set while indeterminate, are ignored; negative values
            // pass. No invalidate is called, so the new value appears on the next redraw, such as
            // one triggered by the running animators.
            if (!this.indeterminate && progress <= max)
               this.progress = progress;
        }

    @Override
    public void setVisibility(int visibility) 
    {
        // Read before super changes it, so the old and new states can be compared.
        int currentVisibility = getVisibility();
        super.setVisibility(visibility);
        // Animations restart only on a change into VISIBLE; leaving VISIBLE cancels both
        // animators.
        if (visibility == VISIBLE && currentVisibility != VISIBLE)
            startAnimations();
    
        else if (visibility != VISIBLE && currentVisibility == VISIBLE)
        if (pulseAnimator!=null)
        {
                    pulseAnimator.cancel();
                    // With the reference cleared, a later cancelAnimations skips the pulse
                    // animator, and startAnimations creates a fresh one.
                    pulseAnimator = null;
                    if (rotateAnimator != null)
                        rotateAnimator.cancel();
        }
      
    }

   
}
