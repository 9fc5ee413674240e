/*
 * Runs a pretend blood sugar scan. Holding a finger on the thumb image for one second starts a
 * looping scan sound and a sweeping slider animation, and keeping it held until the sweep ends
 * shows a made-up reading. The touch listener created in onCreate owns the pressed and scanned
 * flags and the pending Runnable. play and stop share the MediaPlayer field and swap the thumb
 * background between its scanning and idle drawables. Releasing early cancels the pending step,
 * hides the slider and stops the sound, so no reading appears.
 */
package com.dorvatec.malik.bloodsugartestprank;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class MainActivity extends Activity {
    MediaPlayer mp;
    InterstitialAd interstitial;
    AdRequest adRequest;

    Animation animation;
    ImageView Thumb;

    ImageView image_slider;
    TextView result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        // The listener, play, stop and check all use these three views, so they must be assigned
        // before any touch or click arrives.
        image_slider=findViewById(R.id.ImageView1);
        Thumb=findViewById(R.id.Img_icon);
        result=findViewById(R.id.result_txt);


        //Banner ad
        final AdView adView=findViewById(R.id.adView);
        AdRequest adRequest_banner = new AdRequest.Builder().build();
        adView.loadAd(adRequest_banner);

        //Interstitial ad
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getResources().getString(R.string.adUnitId_intersitial));

        adRequest = new AdRequest.Builder().build();
        // The interstitial is requested only once here; check and help both call show on this same
        // ad without loading another.
        interstitial.loadAd(adRequest);

        image_slider.bringToFront();

        Thumb.setOnTouchListener(new View.OnTouchListener() {

            Boolean pressed=false;
            Boolean scanned=false;
            Random rnd = new Random();
            // Picked once when the listener is created: nextInt(36) gives 0 to 35, so the value is
            // 90 to 125, and every finished scan in this activity shows that same number.
            int randomNum = rnd.nextInt(36)+90;
            Runnable start;

            @SuppressLint("NewApi")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Lifting or cancelling removes a scan that has not started yet, hides the slider
                // and stops the sound; setting pressed to false also stops a running sweep's end
                // callback from showing a result.
                if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
                {
                    pressed=false;
                    image_slider.removeCallbacks(start);

                    image_slider.setVisibility(View.INVISIBLE);
                    image_slider.clearAnimation();

                    stop();


                }
                if(event.getAction() ==MotionEvent.ACTION_DOWN)
                {


                    pressed=true;
                   // After a finished scan, a new press first puts the text back to "No Data".
                   if(scanned){
                    result.setTextSize(40);
                    result.setTextColor(Color.parseColor("#6f0007"));
                    result.setText("No Data");}

                    // The scan starts only after one second of holding; start is kept so that a
                    // release can remove it before it runs.
                    image_slider.postDelayed(start=new Runnable() {
                        @Override
                        public void run() {
                            if(pressed) {



                                play();
                                image_slider.setVisibility(View.VISIBLE);
                                // Vertical sweep from 100 px above the thumb's Y to 400 px past
                                // the thumb's Y plus the slider height; with a repeat count of 2
                                // it plays three times at 1000 ms each, about 3 seconds.
                                animation = new TranslateAnimation(0f, 0f, Thumb.getY() -100, Thumb.getY()
                                        + image_slider.getHeight()
                                        + 400);
                                animation.setDuration(1000);
                                animation.setFillAfter(true);
                                animation.setRepeatCount(2);
                                animation.setAnimationListener(new Animation.AnimationListener() {
                                    @Override
                                    public void onAnimationStart(Animation animation) {

                                    }

                                    @Override
                                    public void onAnimationRepeat(Animation animation) {

                                    }

                                    @Override
                                    public void onAnimationEnd(Animation animation) {
                                        // Checked again because the finger may have lifted during
                                        // the sweep.
                                        if(pressed)    {

                                            stop();
                                            result.setTextColor(Color.parseColor("#00561d"));
                                            result.setTextSize(55);
                                            result.setText(""+randomNum);
                                            scanned=true;



                                        }
                                    }
                                });
                                image_slider.startAnimation(animation);

                            }
                        }
                    },1000);

                }
                // Returning true consumes ACTION_DOWN, so this listener also receives the later UP
                // or CANCEL of the same gesture.
                return true;
            }
        });
    }

    private void play()
    {
        // Releases any earlier player first, so sounds from two scans don't overlap.
        stop();

        try {

            Thumb.setBackgroundResource(R.drawable.scaning_selecter);
            mp= MediaPlayer.create(this, R.raw.scan_inprogress);
            mp.setLooping(true);
            mp.start();
        }
        catch (Exception e)
        {
            // On failure mp is left null; stop then throws inside its own try, and that error is
            // ignored.
            Log.e("ERROR","Media Player",e);
            mp=null;
        }

    }
    @Override
    protected void onDestroy() {
        stop();
        super.onDestroy();
    }
    public void stop()
    {
        try {
            // The idle background is set first, so it still changes when mp is null and the calls
            // after it throw.
            Thumb.setBackgroundResource(R.drawable.scaning);
            mp.stop();
            mp.release();
            mp.reset();
        }
        catch (Exception e){}
    }
    /**
     * Takes a View so it can serve as a click handler; it shows placeholder text and then the
     * interstitial.
     */
    public void check(View view){
        result.setTextSize(28);
        result.setTextColor(Color.parseColor("#034841"));
        result.setText("No Data");
        interstitial.show();
    }
    public void help(View view)
    {
        Intent intent = new Intent(this,help.class);
        startActivity(intent);
        interstitial.show();
    }
}
