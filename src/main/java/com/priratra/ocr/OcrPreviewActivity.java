/*
 * Shows OCR results as a horizontal gallery that snaps to one page at a time, with an editable
 * text box for the page in view. onCreate reads the "ocrlist" JSON extra into a list of
 * ResultModel with Gson and gives it to ResultAdapter. A scroll listener keeps currentIndex on the
 * first visible page and loads that page's text into the EditText, and a TextWatcher writes every
 * edit back to the adapter at currentIndex. Export passes the adapter's edited list to
 * OcrLibs.finishPreEditTask, while back passes null. Copying and text selection are gated by
 * OcrLibs.enableCopy.
 */
package com.priratra.ocr;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.priratra.ocr.gallery.GalleryPagerSnapHelper;
import com.priratra.ocr.model.ResultModel;
import com.priratra.ocr.result.ResultAdapter;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;
import toast.ToastUtil;

public class OcrPreviewActivity extends AppCompatActivity {
    private RecyclerView recyclerView1;
    private LinearLayoutManager layoutmgr;
    private ResultAdapter adapter;
    private Gson mGson;
    /**
     * Stays -1 until the scroll listener first sees a laid-out page; it is assigned only there,
     * and both the TextWatcher and onNewlineClick use it as the adapter position.
     */
    private int currentIndex = -1;
    private EditText editText1;
    private RadioButton exportBtn;
    private RadioButton re_scanBtn;
    private RadioButton newline;
    private RadioButton copyBtn;
    private Button backBtn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ocr_preview);

        recyclerView1 = findViewById(R.id.recyclerView_ocrpreview);
        editText1 = findViewById(R.id.editTextTextMultiLine);
        exportBtn = findViewById(R.id.buttonexport);
        re_scanBtn = findViewById(R.id.re_scanBtn);
        newline = findViewById(R.id.newline);
        copyBtn = findViewById(R.id.copy);
        backBtn = findViewById(R.id.preview_back_button);

        // Each button gets a PreviewClickListener with its own integer code, which selects the
        // action to run.
        copyBtn.setOnClickListener(new PreviewClickListener(this, 0));
        newline.setOnClickListener(new PreviewClickListener(this, 1));
        re_scanBtn.setOnClickListener(new PreviewClickListener(this, 2));
        backBtn.setOnClickListener(new PreviewClickListener(this, 3));

        mGson = new Gson();
        String data = getIntent().getStringExtra("ocrlist");
        // build the ArrayList<ResultModel> type, checking each argument against ArrayList's type variables
        Type[] typeArguments = {ResultModel.class};
        TypeVariable<Class<ArrayList>>[] typeParameters = ArrayList.class.getTypeParameters();
        int length = typeParameters.length;
        // ArrayList declares exactly one type variable, E, so this count check passes for the
        // single ResultModel argument.
        if (1 != length) {
            throw new IllegalArgumentException(ArrayList.class.getName() + " requires " + length
                    + " type arguments, but got 1");
        }
        for (int i = 0; i < length; i++) {
            Type typeArgument = typeArguments[i];
            Class<?> rawType = TypeToken.get(typeArgument).getRawType();
            TypeVariable<Class<ArrayList>> variable = typeParameters[i];
            // E's only bound is Object, so ResultModel satisfies it.
            for (Type bound : variable.getBounds()) {
                if (!TypeToken.get(bound).getRawType().isAssignableFrom(rawType)) {
                    throw new IllegalArgumentException("Type argument " + typeArgument
                            + " does not satisfy bounds for type variable " + variable + " declared by "
                            + String.valueOf(ArrayList.class));
                }
            }
        }
        // A parameterized token makes Gson build ResultModel elements; a raw ArrayList type would
        // give generic map objects instead.
        TypeToken<?> listType = TypeToken.getParameterized(ArrayList.class, typeArguments);
        ArrayList<ResultModel> list = (ArrayList) mGson.fromJson(data, listType);
        Log.e("OcrPreviewActivity", list.toString());
        layoutmgr = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView1.setLayoutManager(layoutmgr);
        adapter = new ResultAdapter(list, this);
        recyclerView1.setAdapter(adapter);
        // SnapHelper.attachToRecyclerView throws if the RecyclerView already has an
        // OnFlingListener, so any existing one is cleared first.
        recyclerView1.setOnFlingListener(null);
        GalleryPagerSnapHelper galleryPagerSnapHelper = new GalleryPagerSnapHelper();
        galleryPagerSnapHelper.attachToRecyclerView(recyclerView1);
        // RecyclerView also calls onScrolled with dx and dy of 0 after a layout pass that changes
        // the visible range, so the first page's text loads without any user scrolling.
        recyclerView1.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int index = layoutmgr.findFirstVisibleItemPosition();
                // findFirstVisibleItemPosition returns -1 (NO_POSITION) when nothing is laid out,
                // for example with an empty list.
                if (index < 0) return;
                // Skipping repeat positions stops the text box from being reset on every pixel of
                // scrolling within the same page.
                if (currentIndex == index) return;
                // currentIndex must be updated before updateTextView, because setText fires
                // afterTextChanged, which writes the text back at currentIndex; in the other order
                // the new page's text would overwrite the previous page.
                currentIndex = index;
                Log.e("OcrPreviewActivity", "index = " + currentIndex);
                updateTextView();
            }
        });

        exportBtn.setOnClickListener(new PreviewClickListener(this, 4));
        // Installed after the adapter exists, because afterTextChanged calls into the adapter.
        updateContentSelection();
    }

    private void CopyText() {
        ClipboardManager mClipboardManager = (ClipboardManager) this.getSystemService(CLIPBOARD_SERVICE);
        // Copies the whole text box, not just the selected part, with no clip label.
        ClipData plainText = ClipData.newPlainText(null, editText1.getText());
        mClipboardManager.setPrimaryClip(plainText);
    }

    private void updateContentSelection() {
        // text selection actions are only allowed when copying is enabled
        editText1.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                if (!OcrLibs.enableCopy) {
                    ToastUtil.show(com.velritec.word.excel.R.string.lb_non_members_can_only_experience);
                    return false;
                }
                return true;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                if (!OcrLibs.enableCopy) {
                    ToastUtil.show(com.velritec.word.excel.R.string.lb_non_members_can_only_experience);
                    return false;
                }
                return true;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                if (!OcrLibs.enableCopy) {
                    ToastUtil.show(com.velritec.word.excel.R.string.lb_non_members_can_only_experience);
                    return false;
                }
                return true;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }

        });


        editText1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This also runs for programmatic setText calls, so reloading a page writes its
                // own text back unchanged.
                adapter.updateResultData(currentIndex, s.toString());
            }

        });
    }

    private void updateTextView() {
        ResultModel resultModel = adapter.getResultData(currentIndex);
        // A null result leaves the previous page's text in the box.
        if (resultModel != null) {
            editText1.setText(resultModel.result);
        }
    }

    public static void onRescanClick(OcrPreviewActivity ocrPreviewActivity, View view) {
        // Finishes this screen first, then asks OcrLibs to show the picture list again.
        ocrPreviewActivity.finish();
        OcrLibs.jump2piclist(ocrPreviewActivity);
    }

    public static void onExportClick(OcrPreviewActivity ocrPreviewActivity, View view) {
        ocrPreviewActivity.finishPreview(false);
    }

    public static void onBackClick(OcrPreviewActivity ocrPreviewActivity, View view) {
        ocrPreviewActivity.finishPreview(true);
    }

    private void finishPreview(boolean isBack) {
        finish();
        // Back reports null to OcrLibs.finishPreEditTask, while export reports the adapter's list
        // with the user's edits.
        if (isBack) {
            OcrLibs.finishPreEditTask(null);
        } else {
            OcrLibs.finishPreEditTask(adapter.getResultList());
        }
    }

    public static void onCopyClick(OcrPreviewActivity ocrPreviewActivity, View view) {
        // When copying is disabled, only the membership message is shown and the clipboard is left
        // untouched.
        if (!OcrLibs.enableCopy) {
            ToastUtil.show(com.velritec.word.excel.R.string.lb_non_members_can_only_experience);
            return;
        }
        Toast.makeText(ocrPreviewActivity, ocrPreviewActivity.getString(R.string.copy_tip), Toast.LENGTH_SHORT).show();
        ocrPreviewActivity.CopyText();
    }

    public static void onNewlineClick(OcrPreviewActivity ocrPreviewActivity, View view) {
        // switchIndent changes the stored result for the current page; the text box is then
        // reloaded from the model, and that setText writes the same text back through the
        // TextWatcher.
        ocrPreviewActivity.adapter.switchIndent(ocrPreviewActivity.currentIndex);
        ResultModel resultModel = ocrPreviewActivity.adapter.getResultData(ocrPreviewActivity.currentIndex);
        ocrPreviewActivity.editText1.setText(resultModel.result);
    }

}
