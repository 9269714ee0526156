/*
 * Feeds a ViewPager2 with one TemplateListFragment per page, passing the shared docType and that
 * page's template id as arguments. The page count comes from items, while the ids are read from
 * templates at the same position.
 */
package app.excel.flow;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class TemplatePagerAdapter extends FragmentStateAdapter {
    public final Integer docType;
    public final List items;
    public final List templates;

    public TemplatePagerAdapter(ArrayList items, List list, Integer num, FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
        this.items = items;
        this.templates = list;
        this.docType = num;
    }

    @Override
    public Fragment createFragment(int position) {
        JSONObject template;
        List list = this.templates;
        // Takes the id field of the template at this position, 0 if the field is absent because of
        // optInt, or -1 when there is no templates list. For example, position 2 holding {"id":7}
        // gives tplType 7.
        int templateId = (list == null || (template = (JSONObject) list.get(position)) == null) ? -1 : template.optInt("id");
        TemplateListFragment templateListFragment = new TemplateListFragment();
        Bundle bundle = new Bundle();
        // docType is unboxed here, so it must be non-null when a page is created.
        bundle.putInt("docType", this.docType.intValue());
        bundle.putInt("tplType", templateId);
        templateListFragment.setArguments(bundle);
        return templateListFragment;
    }

    @Override
    public int getItemCount() {
        // The page count follows items, not the templates list.
        return this.items.size();
    }
}
