package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.view.View;

/**
 * The Android/data guide's button (the kind-7 role of app.filelist.ActionClickListener): opens
 * the document tree picker at primary:Android/data under request code 11289, which
 * FilePickerDialog.onActivityResultHandled persists, then closes the guide.
 */
public final class DataTreeGuideClickListener implements View.OnClickListener {
    public final Activity activity;
    public final Dialog dialog;

    public DataTreeGuideClickListener(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Uri parse = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata");
        String treeDocumentId = DocumentsContract.getTreeDocumentId(parse);
        if (DocumentsContract.isDocumentUri(activity, parse)) {
            treeDocumentId = DocumentsContract.getDocumentId(parse);
        }
        Uri initialUri = DocumentsContract.buildDocumentUriUsingTree(parse, treeDocumentId);
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        // 195 = read | write | persistable | prefix URI permission grants
        intent.setFlags(195);
        intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, initialUri);
        activity.startActivityForResult(intent, 11289);
        activity.overridePendingTransition(0, 0);
        dialog.dismiss();
    }
}
