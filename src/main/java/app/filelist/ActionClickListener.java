/*
 * Routes a click to one of ten actions chosen by kind. Each action casts target and argument to
 * its own pair of types. The actions are: opening or recovering an item through the adapter's
 * selected callback, dropping a PDF from the merge list, toggling a thumbnail selection,
 * forwarding a template or a search term, moving the VIP selection, launching a folder picker,
 * requesting an SMS code, and opening the app's store page. Adapters build one instance per bound
 * view, giving it a kind and the objects that kind expects, so a mismatched pair fails with
 * ClassCastException only when the view is clicked. Nothing is cached between clicks, and every
 * case reads adapter or activity state fresh.
 */
package app.filelist;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velritec.excel2.ui.activity.PdfMergeActivity;
import com.velritec.excel2.ui.fragment.TemplateFragment;
import com.priratra.globallibs.business.AccountManager;
import com.priratra.globallibs.business.BusinessApi;
import com.priratra.globallibs.business.ResultCallback;

import app.callback.RecoverListener;
import app.callback.ResponseCallback;
import app.callback.TemplateCallback;
import app.dialog.LoginController;
import app.editor2.EditorDoc;
import app.excel.flow.ResponseHandler;
import app.pdf.PdfMergeActivityHolder;
import docparam.HistoryRecord;
import market.ToastHolder;
import events.OpenDocListener;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import toast.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

public final class ActionClickListener implements View.OnClickListener {
    // Selects which click action this instance performs
    public final int kind;
    /**
     * The object the action works on, such as an adapter, a view holder or an activity; its type
     * depends on kind.
     */
    public final Object target;
    /**
     * The per-item payload for the action; kind 9 reads only this and ignores target.
     */
    public final Object argument;

    public ActionClickListener(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        // Starts true so kind 3 can clear it, and so kind 8 can use it as the true branch of its
        // length test.
        boolean allSelected = true;
        int kind = this.kind;
        Object argument = this.argument;
        Object target = this.target;
        switch (kind) {
            case 0:
                FileAdapter fileAdapter = (FileAdapter) target;
                EditorDoc editorDoc = (EditorDoc) argument;
                // For kind 0 the adapter's selected field holds the open callback, which the
                // adapter's third constructor stores.
                OpenDocListener itemClickCallback = (OpenDocListener) fileAdapter.selected;
                // A null document fails here, before the callback is reached.
                Objects.requireNonNull(editorDoc);
                itemClickCallback.onOpenDoc(editorDoc);
                return;
            case 1:
                FileAdapter fileAdapter2 = (FileAdapter) target;
                HistoryRecord historyRecord = (HistoryRecord) argument;
                ((RecoverListener) fileAdapter2.selected).onRecoverFile(historyRecord);
                return;
            case 2:
                MultiTypeAdapter multiTypeAdapter = (MultiTypeAdapter) target;
                RecyclerView.ViewHolder fileItemHolder = (FileItemHolder) argument;
                PdfMergeActivityHolder activityHolder = (PdfMergeActivityHolder) multiTypeAdapter.listener;
                // Position is read at click time, not at bind time, so rows removed above this one
                // don't make it point at the wrong file.
                int layoutPosition = fileItemHolder.getLayoutPosition();
                PdfMergeActivity pdfMergeActivity = activityHolder.activity;
                try {
                    ((PDDocument) pdfMergeActivity.documents.get(layoutPosition)).close();
                } catch (java.io.IOException ignored) {
                }
                // documents and files are index-aligned, so both lose the same position; the
                // counter then shows the new size, for example 4 files become 3.
                pdfMergeActivity.documents.remove(layoutPosition);
                ArrayList files = pdfMergeActivity.files;
                files.remove(layoutPosition);
                pdfMergeActivity.counter.update(files.size());
                return;
            case 3:
                RecyclerView.ViewHolder thumbnailSelectHolder = (ThumbnailSelectHolder) target;
                FileAdapter fileAdapter3 = (FileAdapter) argument;
                // Selection is kept as a list of Integer positions in the adapter's selected
                // field.
                int layoutPosition2 = thumbnailSelectHolder.getLayoutPosition();
                List list = (List) fileAdapter3.selected;
                // Boxing matters here: remove(Integer) drops the matching value, whereas
                // remove(int) would drop by index.
                if (list.contains(Integer.valueOf(layoutPosition2))) {
                    list.remove(Integer.valueOf(layoutPosition2));
                } else {
                    list.add(Integer.valueOf(layoutPosition2));
                }
                // All-selected holds only when the adapter has rows and every row is picked. With
                // 3 rows and picks [0,2], tapping row 1 makes the size 3 and sets it true; tapping
                // row 1 again drops the size to 2 and clears it. An empty adapter is never
                // all-selected.
                if (fileAdapter3.getItemCount() <= 0 || list.size() != fileAdapter3.getItemCount()) {
                    allSelected = false;
                }
                ToastHolder.setAllSelected(allSelected);
                // Only the tapped row is rebound, to show or hide its tick.
                fileAdapter3.notifyItemChanged(layoutPosition2);
                return;
            case 4:
                TemplateAdapter templateAdapter = (TemplateAdapter) target;
                JSONObject jSONObject = (JSONObject) argument;
                ResponseCallback responseCallback = templateAdapter.listener;
                // A missing listener or a missing template makes the tap a silent no-op.
                if (responseCallback != null && jSONObject != null) {
                    responseCallback.onResponse(jSONObject);
                    return;
                }
                return;
            case 5:
                MultiTypeAdapter multiTypeAdapter2 = (MultiTypeAdapter) target;
                String str = (String) argument;
                TemplateCallback templateSearchListener = (TemplateCallback) multiTypeAdapter2.listener;
                if (templateSearchListener != null) {
                    ((TemplateFragment) templateSearchListener).openSearch(str);
                    return;
                }
                return;
            case 6:
                VipAdapter vipAdapter = (VipAdapter) target;
                RecyclerView.ViewHolder vipItemHolder = (VipItemHolder) argument;
                // Rows rebind only when the selection moves. Going from 2 to 5, rows 2 and 5 both
                // redraw, so the old mark clears and the new one appears; tapping the current row
                // does nothing.
                int previousIndex = vipAdapter.selectedIndex;
                int layoutPosition3 = vipItemHolder.getLayoutPosition();
                if (previousIndex != layoutPosition3) {
                    int oldIndex = vipAdapter.selectedIndex;
                    vipAdapter.selectedIndex = vipItemHolder.getLayoutPosition();
                    vipAdapter.notifyItemChanged(oldIndex);
                    vipAdapter.notifyItemChanged(vipAdapter.selectedIndex);
                    return;
                }
                return;
            case 7:
                Activity activity = (Activity) target;
                Dialog dialog = (Dialog) argument;
                // Builds a document URI inside this fixed tree as the picker's starting location;
                // if the URI is itself a document URI, its document id replaces the tree id.
                Uri parse = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata");
                String treeDocumentId = DocumentsContract.getTreeDocumentId(parse);
                if (DocumentsContract.isDocumentUri(activity, parse)) {
                    treeDocumentId = DocumentsContract.getDocumentId(parse);
                }
                Uri buildDocumentUriUsingTree = DocumentsContract.buildDocumentUriUsingTree(parse, treeDocumentId);
                // The grant flags include persistable and prefix access, so the chosen tree can be
                // kept and its children reached.
                Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
                intent.putExtra("android.provider.extra.INITIAL_URI", buildDocumentUriUsingTree);
                // The result comes back to the activity's onActivityResult under this request
                // code. Right after the launch, the transition animation is turned off and the
                // dialog is closed.
                activity.startActivityForResult(intent, 11289);
                activity.overridePendingTransition(0, 0);
                dialog.dismiss();
                return;
            case 8:
                LoginController loginController = (LoginController) target;
                Activity activity2 = (Activity) argument;
                String phone = loginController.binding.editPhone.getText().toString();
                // Only an 11-character number goes on to the request. allSelected is still true
                // here, so the test reduces to a length check, and the characters themselves are
                // not checked.
                if (Boolean.valueOf(phone.length() != 11 ? false : allSelected).booleanValue()) {
                    AccountManager.getInstance();
                    // ResponseHandler handles the reply on behalf of the login controller and the
                    // activity; the phone number is the request's only parameter.
                    ResponseHandler responseHandler = new ResponseHandler(loginController, activity2, 7);
                    BusinessApi businessApi = BusinessApi.getInstance();
                    HashMap hashMap = new HashMap();
                    hashMap.put("phone", phone);
                    businessApi.api.request(new ResultCallback(responseHandler, 4), "/user/GetSMSCode", hashMap);
                    return;
                }
                // Any other length shows a toast and sends nothing.
                ToastUtil.show("您输入的手机号不正确");
                return;
            case 9:
                Activity activity3 = (Activity) argument;
                String packageName = activity3.getPackageName();
                try {
                    // Opens the store's details page for this package through a market URI;
                    // FLAG_ACTIVITY_NEW_TASK lets it start as its own task.
                    Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName));
                    intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity3.startActivity(intent2);
                    return;
                } catch (ActivityNotFoundException e) {
                    Log.e("MarketTools", "要跳转的应用市场不存在!");
                    return;
                } catch (Exception e) {
                    Log.e("MarketTools", "其他错误：" + e.getMessage());
                    return;
                }
            default:
                return;
        }
    }
}
