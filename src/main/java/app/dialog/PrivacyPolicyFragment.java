/*
 * Full-screen privacy consent page. It shows the app name, the logo from the static logoResId and
 * a one-column list of the static items. Disagree and the two policy links use LinkClickListener
 * with modes 2, 3 and 4. A back press closes the whole task and ends the process.
 */
package app.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.velritec.word.excel.R;
import com.priratra.globallibs.base.BaseFragment;

import app.permission2.PermissionInfo2;
import app.ui.listeners.PermissionGroupAdapter;
import config.AppConfig;
import links.LinkClickListener;

public class PrivacyPolicyFragment extends BaseFragment {

    public View rootView;
    /**
     * Both statics must be set before the view is created. items goes straight to the adapter, and
     * logoResId defaults to 0.
     */
    public static PermissionInfo2[] items;
    public static int logoResId = 0;
    public RecyclerView recyclerView;

    @Override
    public boolean isBlockingBack() {
        Activity activity = requireActivity();
        activity.finishAffinity();
        System.exit(0);
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        rootView = layoutInflater.inflate(R.layout.activity_privacy, viewGroup,false);

        // Window animations are switched off here and again in onResume, but only when getDialog
        // returns a dialog that has a window.
        if (getDialog()!= null && getDialog().getWindow() != null){
            getDialog().getWindow().setWindowAnimations(0);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (getDialog()!= null && getDialog().getWindow() != null){
            getDialog().getWindow().setWindowAnimations(0);
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        FragmentActivity activity = requireActivity();

        rootView.findViewById(R.id.disagree).setOnClickListener(new LinkClickListener(activity, 2));
        rootView.findViewById(R.id.agree).setOnClickListener(new com.google.android.material.datepicker.m_2(13, this));
        rootView.findViewById(R.id.policy_privacy).setOnClickListener(new LinkClickListener(activity, 3));
        rootView.findViewById(R.id.user_agreement).setOnClickListener(new LinkClickListener(activity, 4));
        ((TextView)rootView.findViewById(R.id.txt_appname)).setText(AppConfig.getAppName());
        ((ImageView)rootView.findViewById(R.id.img_logo)).setImageResource(logoResId);

        requireActivity();
        // One vertical span makes the staggered grid behave as a plain vertical list.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        recyclerView = rootView.findViewById(R.id.text_recyclerView);
        recyclerView.setLayoutManager(layoutManager);

        PermissionGroupAdapter adapter = new PermissionGroupAdapter(items, 1);
        recyclerView.setAdapter(adapter);
    }

}
