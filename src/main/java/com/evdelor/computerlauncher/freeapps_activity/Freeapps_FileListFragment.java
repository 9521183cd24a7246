/*
 * Browses the device's external storage: a quick-link list on one side opens folders, and a file
 * list shows the open folder's entries, sorted. Quick links and the folders they open are built
 * together in loadQuickLinks, so a row's position picks its folder. Tapping a folder entry opens
 * it and tapping a picture opens the image viewer. A long press offers properties and, for
 * folders, pinning, which stores the folder through Freeapps_FilesPathDAO and rebuilds the quick
 * links.
 */
package com.evdelor.computerlauncher.freeapps_activity;

import android.app.Fragment;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.evdelor.computerlauncher.R;
import com.evdelor.computerlauncher.freeapps_DB.Freeapps_FilesPathDAO;
import com.evdelor.computerlauncher.freeapps_DB.Freeapps_FilesPathTable;
import com.evdelor.computerlauncher.freeapps_adapters.Freeapps_QuickLinkadapter;
import com.evdelor.computerlauncher.freeapps_model.Freeapps_FileListEntry;
import com.evdelor.computerlauncher.freeapps_model.Freeapps_QuickLinkDetail;
import com.evdelor.computerlauncher.freeapps_util.Freeapps_FileActionsHelper;
import com.evdelor.computerlauncher.freeapps_util.Freeapps_FileListSorter;
import com.evdelor.computerlauncher.freeapps_util.Freeapps_Util;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * The file explorer: quick links on one side, the open folder's entries on the other.
 */
public class Freeapps_FileListFragment extends Fragment {
    /**
     * Each name is both the label of a quick link and a folder resolved under the storage root, in
     * this order after the Internal storage link.
     */
    private static final String[] STANDARD_FOLDERS = {Environment.DIRECTORY_DCIM, Environment.DIRECTORY_DOWNLOADS,
            Environment.DIRECTORY_PICTURES, Environment.DIRECTORY_MUSIC, Environment.DIRECTORY_MOVIES,
            Environment.DIRECTORY_DOCUMENTS};

    private final Freeapps_FilesPathDAO filesPathDAO = new Freeapps_FilesPathDAO();
    /**
     * Kept parallel to the quick-link adapter's items: entry i is the folder that row i opens.
     */
    private final List<File> quickLinkFolders = new ArrayList<>();
    /**
     * The file adapter's backing list; openFolder changes it in place and then notifies the
     * adapter, so the adapter never needs to be replaced.
     */
    private final List<Freeapps_FileListEntry> entries = new ArrayList<>();
    private ListView lvQuickLinks;
    private ArrayAdapter<Freeapps_FileListEntry> filesAdapter;
    private TextView tvPath;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.freeapps_file_list_fragment, container, false);
        tvPath = (TextView) view.findViewById(R.id.tv_path);
        lvQuickLinks = (ListView) view.findViewById(R.id.lv_quick_links);
        // Looks up the folder by row position, which works only while quickLinkFolders and the
        // adapter's links are built in the same order.
        lvQuickLinks.setOnItemClickListener((parent, v, position, id) -> openFolder(quickLinkFolders.get(position)));

        // Passes 0 as the layout because getView inflates the quick-link item layout itself and
        // recycles convertView when given one.
        filesAdapter = new ArrayAdapter<Freeapps_FileListEntry>(getActivity(), 0, entries) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null)
                    convertView = inflater.inflate(R.layout.freeapps_quick_link_item, parent, false);
                File file = entries.get(position).getPath();
                ((TextView) convertView.findViewById(R.id.quick_link_txt)).setText(file.getName());
                ((ImageView) convertView.findViewById(R.id.quick_link_resIcon)).setImageResource(
                        file.isDirectory() ? R.drawable.folder : R.drawable.file);
                return convertView;
            }
        };
        ListView lvFiles = (ListView) view.findViewById(R.id.lv_files);
        lvFiles.setAdapter(filesAdapter);
        lvFiles.setOnItemClickListener((parent, v, position, id) -> openEntry(entries.get(position)));
        lvFiles.setOnItemLongClickListener((parent, v, position, id) -> {
            showEntryPopup(v, entries.get(position));
            return true;
        });
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs here rather than in onCreateView's middle because both steps need lvQuickLinks,
        // tvPath and filesAdapter to be set up first.
        loadQuickLinks();
        openFolder(Environment.getExternalStorageDirectory());
    }

    /** The storage root and its standard folders, then the pinned folders. */
    private void loadQuickLinks() {
        File root = Environment.getExternalStorageDirectory();
        Drawable folderIcon = getResources().getDrawable(R.drawable.folder);
        List<Freeapps_QuickLinkDetail> links = new ArrayList<>();
        // Cleared with the links rebuilt below, so a second call after pinning does not leave
        // stale folders behind the rows.
        quickLinkFolders.clear();
        links.add(new Freeapps_QuickLinkDetail("Internal storage", getResources().getDrawable(R.drawable.this_pc)));
        quickLinkFolders.add(root);
        for (String folder : STANDARD_FOLDERS) {
            links.add(new Freeapps_QuickLinkDetail(folder, folderIcon));
            quickLinkFolders.add(new File(root, folder));
        }
        // Pinned folders come last, after the root and the six standard folders, in the order the
        // DAO returns them.
        for (Freeapps_FilesPathTable pinned : filesPathDAO.getAll()) {
            links.add(new Freeapps_QuickLinkDetail(pinned.name, folderIcon));
            quickLinkFolders.add(new File(pinned.path));
        }
        lvQuickLinks.setAdapter(new Freeapps_QuickLinkadapter(this, links));
    }

    private void openFolder(File folder) {
        tvPath.setText(folder.getAbsolutePath());
        entries.clear();
        // listFiles returns null when the path is not a readable directory; the list then stays
        // empty while the path is still shown.
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                Freeapps_FileListEntry entry = new Freeapps_FileListEntry(file.getAbsolutePath());
                entry.setSize(file.length());
                entry.setLastModified(new Date(file.lastModified()));
                entries.add(entry);
            }
        }
        // Sorted before the adapter is notified, so the list never draws in directory order.
        Collections.sort(entries, new Freeapps_FileListSorter(getActivity()));
        filesAdapter.notifyDataSetChanged();
    }

    private void openEntry(Freeapps_FileListEntry entry) {
        // Files that are neither folders nor pictures do nothing on a tap.
        if (entry.getPath().isDirectory()) {
            openFolder(entry.getPath());
        } else if (Freeapps_Util.isPicture(entry.getPath())) {
            startActivity(new Intent(getActivity(), Freeapps_ImageViewerActivity.class)
                    .putExtra("image_path", entry.getPath().getAbsolutePath()));
        }
    }

    private void showEntryPopup(View view, final Freeapps_FileListEntry entry) {
        PopupMenu popup = new PopupMenu(getActivity(), view);
        popup.getMenu().add("Properties");
        // Only folders get the pin item, so the else branch below only ever runs for a directory.
        if (entry.getPath().isDirectory()) popup.getMenu().add("Pin to Quick access");
        popup.setOnMenuItemClickListener(item -> {
            if (item.getTitle().equals("Properties")) {
                Freeapps_FileActionsHelper.showProperties(entry, getActivity());
            } else {
                // Stores the folder, then rebuilds the quick links so the new pin appears at the
                // end of the list.
                filesPathDAO.save(entry.getName(), entry.getPath().getAbsolutePath());
                loadQuickLinks();
            }
            return true;
        });
        popup.show();
    }
}
