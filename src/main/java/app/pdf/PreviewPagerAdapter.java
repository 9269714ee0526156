/*
 * Supplies ViewPager2 pages from a list of tab titles: each position's title is matched against
 * two string resources to pick a text page, an image page fed with the activity's urls array, or,
 * for any other title, a document page fed with its docUrl. The page count equals the list size,
 * and the activity's urls and docUrl are read only when a page of that kind is created.
 */
package app.pdf;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.velritec.excel2.ui.activity.ViewActivity;
import com.velritec.word.excel.R;

import app.excel.flow.DocViewFragment;
import app.excel.flow.ImageViewerFragment;
import app.excel.flow.TextViewFragment;

import java.util.ArrayList;
import java.util.List;

public final class PreviewPagerAdapter extends FragmentStateAdapter {

    public final List<String> items;
    public final ViewActivity viewActivity;

    public PreviewPagerAdapter(ArrayList<String> items, ViewActivity viewActivity, FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
        this.items = items;
        this.viewActivity = viewActivity;
    }

    @Override // androidx.viewpager2.adapter.FragmentStateAdapter
    public final Fragment createFragment(int position) {
        String title = this.items.get(position);
        ViewActivity viewActivity = this.viewActivity;
        // Titles are matched against localized resource strings, so the list must be built from
        // the same lb_text and btn_picture strings; any other title falls through to the document
        // page.
        if (kotlin.jvm.internal.Intrinsics.areEqual(title, viewActivity.getString(R.string.lb_text))) {
            int marker = TextViewFragment.ARG_POSITION;
            // The text page gets an empty Bundle, so it receives no arguments from this adapter.
            Bundle bundle = new Bundle();
            TextViewFragment textViewFragment = new TextViewFragment();
            textViewFragment.setArguments(bundle);
            return textViewFragment;
        } else if (kotlin.jvm.internal.Intrinsics.areEqual(title, viewActivity.getString(R.string.btn_picture))) {
            String[] urls = viewActivity.urls;
            // checkNotNull throws if the activity's urls is still null when an image page is
            // created.
            kotlin.jvm.internal.Intrinsics.checkNotNull(urls);
            ImageViewerFragment imageViewerFragment = new ImageViewerFragment();
            Bundle bundle = new Bundle();
            bundle.putStringArray("urls", urls);
            imageViewerFragment.setArguments(bundle);
            return imageViewerFragment;
        } else {
            int marker = DocViewFragment.unset;
            String docUrl = viewActivity.docUrl;
            // Likewise, docUrl must be set on the activity before any document page is created.
            kotlin.jvm.internal.Intrinsics.checkNotNull(docUrl);
            DocViewFragment docViewFragment = new DocViewFragment();
            Bundle bundle = new Bundle();
            bundle.putString("docUrl", docUrl);
            docViewFragment.setArguments(bundle);
            return docViewFragment;
        }
    }

    @Override // androidx.viewpager2.adapter.FragmentStateAdapter
    public final int getItemCount() {
        return this.items.size();
    }
}
