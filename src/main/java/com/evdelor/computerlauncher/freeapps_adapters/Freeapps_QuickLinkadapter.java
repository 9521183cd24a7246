/*
 * Fills a list view with quick-link rows, each showing one entry's icon and name from the list
 * passed to the constructor. The constructor takes its inflater from the fragment's activity, so
 * the fragment must be attached when the adapter is built. getView then inflates a row or reuses
 * one, keeps the row's views in a holder stored as the row tag, and binds the entry at that
 * position.
 */
package com.evdelor.computerlauncher.freeapps_adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdelor.computerlauncher.R;
import com.evdelor.computerlauncher.freeapps_activity.Freeapps_FileListFragment;
import com.evdelor.computerlauncher.freeapps_model.Freeapps_QuickLinkDetail;

import java.util.List;

public class Freeapps_QuickLinkadapter extends BaseAdapter {

    private LayoutInflater mInflater = null;
    private List<Freeapps_QuickLinkDetail> quickLinkItems;

    public Freeapps_QuickLinkadapter(Freeapps_FileListFragment fragment, List<Freeapps_QuickLinkDetail> quickLinkItems) {
        this.quickLinkItems = quickLinkItems;
        mInflater = fragment.getActivity().getLayoutInflater();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        QuickLinkViewHolder quickLinkHolder;

        // A null convertView means no recycled row exists, so a new row is inflated and its views
        // are looked up once; a recycled row gets its holder back from the tag instead.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.freeapps_quick_link_item, parent, false);
            quickLinkHolder = new QuickLinkViewHolder();
            quickLinkHolder.resName = convertView.findViewById(R.id.quick_link_txt);
            quickLinkHolder.resIcon = convertView.findViewById(R.id.quick_link_resIcon);
            convertView.setTag(quickLinkHolder);
        } else {
            quickLinkHolder = (QuickLinkViewHolder) convertView.getTag();
        }
        quickLinkHolder.resIcon.setImageDrawable(quickLinkItems.get(position).icon);
        quickLinkHolder.resName.setText(quickLinkItems.get(position).name);
        return convertView;
    }

    public Object getItem(int position) {
        if (quickLinkItems == null)
            return null;

        return quickLinkItems.get(position);
    }

    public List<Freeapps_QuickLinkDetail> getItems() {
        return quickLinkItems;
    }

    /**
     * A null list reports zero rows, so no rows are drawn and getView is not asked for any entry.
     */
    public int getCount() {
        if (quickLinkItems == null)
            return 0;

        return quickLinkItems.size();
    }

    /**
     * The position doubles as the id, so an id stays tied to an entry only while the list order
     * stays the same.
     */
    public long getItemId(int position) {
        return position;
    }

    public static class QuickLinkViewHolder {
        public TextView resName, resMeta;
        public ImageView resIcon;
    }
}
