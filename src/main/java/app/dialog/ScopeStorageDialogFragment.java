/*
 * Bottom-anchored, full-width, non-cancelable dialog asking for storage access, whose three tap
 * targets go to ScopeDialogClickListener. The allow image cycles between two drawables through an
 * ImageGif that observes this fragment's lifecycle.
 */
package app.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import com.velritec.word.excel.R;
import com.priratra.globallibs.ui.ImageGif;

import callbacks.DialogCallback;

import java.util.Arrays;
import java.util.List;

public class ScopeStorageDialogFragment extends DialogFragment {
    public DialogCallback callback;
    public static ScopeStorageDialogFragment current;
    public View rootView;

    public ImageGif gifAnimator;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Uses the platform Material dialog theme rather than the loading_dialog style of the
        // other dialogs here.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Material_Dialog);
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        rootView = layoutInflater.inflate(R.layout.dialog_scopestorage, null);
        rootView.findViewById(R.id.img_allow).setOnClickListener(new ScopeDialogClickListener(this, 0));
        rootView.findViewById(R.id.btn_allow).setOnClickListener(new ScopeDialogClickListener(this, 1));
        rootView.findViewById(R.id.closebtn).setOnClickListener(new ScopeDialogClickListener(this, 2));

        // Set images
        List<Integer> durations = Arrays.asList(1000, 3000);
        // The two lists pair by index, so they must stay the same length. The close drawable goes
        // with 1000 and the open drawable with 3000.
        List<Integer> images = Arrays.asList(R.drawable.scopestoragedialog_btn_close, R.drawable.scopestoragedialog_btn_open);

        gifAnimator = new ImageGif();

        gifAnimator.imageView = (ImageView) rootView.findViewById(R.id.img_allow);
        gifAnimator.durations = durations;
        gifAnimator.images = images;

        this.getLifecycle().addObserver(gifAnimator);
        gifAnimator.start();
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window attributes are set in onStart, when the dialog window exists. getDialog and
        // getActivity are used without null checks.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.white)));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        android.view.WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Anchors the window to the bottom edge with full width and content height, over a white
        // background.
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }


}
