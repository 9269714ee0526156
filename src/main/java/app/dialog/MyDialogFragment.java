package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.velritec.word.excel.R;
import com.priratra.globallibs.base.BaseDialogFragment;
import com.priratra.globallibs.ui.fragment.ChinaLoginFragment;
import com.priratra.globallibs.ui.fragment.GlobalLoginFragment;

import config.AppConfig;

/**
 * Dialog that hosts the login pages (com.priratra.globallibs.ui.fragment.*LoginFragment) as child
 * fragments in one container: the WeChat page (China) or the Google page (overseas) first; the
 * phone / email pages are pushed on the child back stack. The pages share this dialog's
 * ConsentViewModel (the agreement tick).
 */
public class MyDialogFragment extends BaseDialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout pages = new FrameLayout(inflater.getContext());
        pages.setId(R.id.login_pages);
        return pages;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.login_pages, AppConfig.isOverseas() ? new GlobalLoginFragment() : new ChinaLoginFragment())
                    .commit();
        }
    }
}
