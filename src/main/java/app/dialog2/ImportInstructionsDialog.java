package app.dialog2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;

import com.velritec.word.excel.R;

import analytics.Analytics;
import app.media.helper.MediaHelper;
import com.priratra.globallibs.base.BaseFragment;

/**
 * 微信导入说明弹窗
 */
public final class ImportInstructionsDialog extends BaseFragment {

    public MediaHelper binding;
    public static final int requestCode = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        g3.b_2.r(inflater, "inflater");
        // The layout's root must be a NestedScrollView, since both the binding constructor and the
        // return value cast it.
        View view = inflater.inflate(R.layout.dialog_import_instructions, container, false);
        
        // A missing close view fails here with its resource name, not later when the click
        // listener is attached.
        ImageView closeButton = (ImageView) Analytics.findChildViewById(R.id.close, view);
        if (closeButton == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.close));
        }
        
        MediaHelper binding = new MediaHelper((NestedScrollView) view, closeButton, 16);
        this.binding = binding;
        return (NestedScrollView) binding.target;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped so the fragment holds no views between onDestroyView and the next onCreateView.
        this.binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        g3.b_2.r(view, "view");
        super.onViewCreated(view, savedInstanceState);
        
        MediaHelper binding = this.binding;
        g3.b_2.o(binding);
        ((ImageView) binding.holder).setOnClickListener(new com.google.android.material.datepicker.m_2(6, this));
    }
}
