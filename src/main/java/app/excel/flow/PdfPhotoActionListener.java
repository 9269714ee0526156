package app.excel.flow;

import android.app.Activity;
import android.os.Build;

import b2.FilePickerHost;

import com.velritec.excel2.ui.fragment.PdfPhotoFragment;

import d.HostActivity;
import j7.ProgressListener;
import k1.ToastHolder;
import app.camera.control.CallbackDispatcher;
import app.flow.PdfViewModel;
import r9.ArrayUtils;
import r9.ListUtils;
import t9.IndexComparator;
import app.filelist.FileAdapter;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public final class PdfPhotoActionListener implements ProgressListener {
    public final int kind;
    public final PdfPhotoFragment fragment;

    public PdfPhotoActionListener(PdfPhotoFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override // j7.ProgressListener
    public final void onAction(FilePickerHost action) {
        int kind = this.kind;
        PdfPhotoFragment fragment = this.fragment;
        switch (kind) {
            case 0: {
                int photoDefault = PdfPhotoFragment.defaultValue;
                g3.b_2.r(fragment, "");
                g3.b_2.r(action, "");
                FileAdapter fileAdapter = fragment.adapter;
                if (fileAdapter != null) {
                    if (fileAdapter.getItemCount() == 0) {
                        ((ToastHolder) fileAdapter.toastHolder).getClass();
                        ToastHolder.setAllSelected(false);
                        return;
                    }
                    // Toggle between selecting every item and selecting none
                    List selected = (List) fileAdapter.selectedPositions;
                    if (selected.size() == fileAdapter.getItemCount()) {
                        selected.clear();
                    } else {
                        selected.clear();
                        int itemCount = fileAdapter.getItemCount();
                        for (int position = 0; position < itemCount; position++) {
                            selected.add(Integer.valueOf(position));
                        }
                    }
                    ToastHolder toastHolder = (ToastHolder) fileAdapter.toastHolder;
                    boolean allSelected = selected.size() == fileAdapter.getItemCount();
                    toastHolder.getClass();
                    ToastHolder.setAllSelected(allSelected);
                    fileAdapter.notifyDataSetChanged();
                    return;
                }
                g3.b_2.N("adapter");
                throw null;
            }
            case 1: {
                int photoDefault = PdfPhotoFragment.defaultValue;
                g3.b_2.r(fragment, "");
                g3.b_2.r(action, "");
                FileAdapter fileAdapter = fragment.adapter;
                if (fileAdapter == null) {
                    g3.b_2.N("adapter");
                    throw null;
                }
                if (!((List) fileAdapter.selectedPositions).isEmpty()) {
                    FileAdapter selectedAdapter = fragment.adapter;
                    if (selectedAdapter == null) {
                        g3.b_2.N("adapter");
                        throw null;
                    }
                    Collection selected = (List) selectedAdapter.selectedPositions;
                    g3.b_2.r(selected, "<this>");
                    IndexComparator comparator = IndexComparator.INSTANCE;
                    List sortedPositions;
                    if (selected.size() <= 1) {
                        sortedPositions = ListUtils.toList(selected);
                    } else {
                        Object[] positions = selected.toArray(new Object[0]);
                        g3.b_2.r(positions, "<this>");
                        if (positions.length > 1) {
                            Arrays.sort(positions, comparator);
                        }
                        sortedPositions = ArrayUtils.asList(positions);
                    }
                    PdfViewModel pdfViewModel = fragment.pdfCreationViewModel;
                    if (pdfViewModel == null) {
                        g3.b_2.N("pdfCreationViewModel");
                        throw null;
                    }
                    List uris = (List) pdfViewModel.pickedUris.d();
                    if (uris != null) {
                        for (Number number : (List<Number>) sortedPositions) {
                            int position = number.intValue();
                            FileAdapter itemAdapter = fragment.adapter;
                            if (itemAdapter == null) {
                                g3.b_2.N("adapter");
                                throw null;
                            }
                            ((List) itemAdapter.data).remove(position);
                        }
                        FileAdapter clearedAdapter = fragment.adapter;
                        if (clearedAdapter == null) {
                            g3.b_2.N("adapter");
                            throw null;
                        }
                        ((List) clearedAdapter.selectedPositions).clear();
                        PdfViewModel updatedViewModel = fragment.pdfCreationViewModel;
                        if (updatedViewModel == null) {
                            g3.b_2.N("pdfCreationViewModel");
                            throw null;
                        }
                        updatedViewModel.pickedUris.j(uris);
                    }
                }
                return;
            }
            default: {
                int photoDefault = PdfPhotoFragment.defaultValue;
                g3.b_2.r(fragment, "");
                g3.b_2.r(action, "");
                Activity activity = fragment.getActivity();
                boolean activityAlive = false;
                if (activity != null && !activity.isDestroyed()) {
                    activityAlive = true;
                }
                if (activityAlive) {
                    HostActivity hostActivity = (HostActivity) activity;
                    CallbackDispatcher callbackDispatcher = new CallbackDispatcher(1, fragment);
                    if (Build.VERSION.SDK_INT >= 33) {
                        com.bumptech.glide.c_2.a(hostActivity, com.bumptech.glide.c_2.o, callbackDispatcher);
                        return;
                    } else {
                        com.bumptech.glide.c_2.a(hostActivity, com.bumptech.glide.c_2.m, callbackDispatcher);
                        return;
                    }
                }
                return;
            }
        }
    }
}
