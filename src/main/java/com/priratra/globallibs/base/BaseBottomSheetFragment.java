/*
 * Bottom sheet dialog fragment base that applies the BaseBottomSheet style on creation, installs a
 * DialogKeyListener in mode 0 once its view exists, and unregisters from the EventBus every
 * listener held in listeners when its view is destroyed.
 */
package com.priratra.globallibs.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.velritec.word.excel.R;

import event.EventBus;
import event.ProgressListener;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class BaseBottomSheetFragment extends BottomSheetDialogFragment {
    /**
     * Raw map from Integer event id to ProgressListener; entries must have those types or the
     * casts in onDestroyView throw.
     */
    public final HashMap listeners = new HashMap();
    public static final int DEFAULT_STYLE = 0;
    public String tag = null;

    public BaseBottomSheetFragment() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setStyle(STYLE_NORMAL, R.style.BaseBottomSheet);

    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        for (Object o : this.listeners.entrySet()) {
            Map.Entry m = (Map.Entry) o;
            EventBus.getInstance().unregister(
                    (Integer) m.getKey(),
                    (ProgressListener) m.getValue()
            );
        }
        this.listeners.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Dialog dialog = this.getDialog();
        // requireNonNull fails when the fragment shows no dialog; mode 0 never consumes a key, so
        // back still reaches the default handling.
        Objects.requireNonNull(dialog).setOnKeyListener(new DialogKeyListener(this, 0));
    }
}
