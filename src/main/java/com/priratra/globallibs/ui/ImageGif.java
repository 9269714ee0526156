/*
 * Plays the frames by reposting one Runnable on a main-looper Handler. start() clears any pending
 * frame and resets the counter. Each run shows a frame and schedules itself after that frame's
 * duration, and onDestroy stops the chain. imageView, images and durations must be set before
 * start().
 */
package com.priratra.globallibs.ui;

import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.List;

/**
 * Frame animation on an ImageView: shows images[i] for durations[i] ms, in a loop, until its
 * lifecycle owner is destroyed.
 */
public final class ImageGif implements DefaultLifecycleObserver {
    public ImageView imageView;
    public List<Integer> durations;
    public List<Integer> images;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int frame;

    private final Runnable nextFrame = new Runnable() {
        @Override
        public void run() {
            if (imageView == null || images == null || images.isEmpty()) {
                return;
            }
            // The modulo loops the frames; for example, with 3 images, frame 4 shows index 1.
            int index = frame % images.size();
            imageView.setImageResource(images.get(index));
            frame++;
            // The duration index wraps on its own list; for example, with 3 images and 2
            // durations, index 2 waits durations[0].
            handler.postDelayed(this, durations.get(index % durations.size()));
        }
    };

    public void start() {
        // Without this, a second start() would run two chains, each advancing the frames.
        handler.removeCallbacks(nextFrame);
        frame = 0;
        handler.post(nextFrame);
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        handler.removeCallbacks(nextFrame);
        // Clearing the view makes any later run return early.
        imageView = null;
    }
}
