/*
 * Pages through the captured pictures from OcrLibs.getList() in a horizontal gallery that snaps to
 * one picture at a time, with an "n/total" counter. currentIndex follows the last visible
 * position. Rotate, crop and delete act on the picture in view, and tapping an item also opens it
 * in the editor. Editing goes through an ActivityResultLauncher whose ResultContract puts the
 * chosen picture in OcrLibs.currentPicData before PicEditActivity starts. On a successful edit,
 * the contract refreshes that picture in the adapter. Back and the camera button discard all
 * pictures and finish, while the next button ends the capture task.
 */
package com.priratra.ocr;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.camera.control.CallbackDispatcher;
import callback.ResultCallback;

import app.pdf.MenuClickListener;

import com.priratra.ocr.gallery.GalleryAdapter;
import com.priratra.ocr.gallery.GalleryPagerSnapHelper;
import com.priratra.ocr.model.PicModel;

import androidx.activity.result.contract.ActivityResultContract;

import androidx.appcompat.app.AppCompatActivity;

public class PicListActivity extends AppCompatActivity {
    /**
     * Zero-based position of the page in view, shown one-based in the counter.
     */
    private int currentIndex = 0;
    private RecyclerView recyclerView1;
    LinearLayoutManager layoutmgr;
    GalleryAdapter adapter;
    GalleryPagerSnapHelper snaphepler;
    ActivityResultLauncher launcher;
    View btn_rotate_left;
    View btn_rotate_right;
    View btn_crop;
    Button btn_delcurrent;
    Button btn_next;
    Button btn_gocamera;
    ImageButton btn_leftarrow;
    ImageButton btn_rightarrow;
    TextView text_pageview;

    public PicListActivity() {
        // registerForActivityResult must be called before the activity reaches STARTED, which the
        // constructor guarantees.
        launcher = registerForActivityResult(new ResultContract(), new ResultCallback(19));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pic_list);
        OcrLibs.piclistActivity = this;
        recyclerView1 = findViewById(R.id.recyclerView1);
        layoutmgr = new LinearLayoutManager(PicListActivity.this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView1.setLayoutManager(layoutmgr);
        // goCrop later indexes OcrLibs.getList() with an adapter position, so the adapter and that
        // list must keep the same order.
        adapter = new GalleryAdapter(OcrLibs.getList(), this);
        adapter.setOnItemClickLitener(new CallbackDispatcher(26, this));
        recyclerView1.setAdapter(adapter);
        // SnapHelper.attachToRecyclerView throws if a fling listener is already set, so any
        // existing one is cleared first.
        recyclerView1.setOnFlingListener(null);
        snaphepler = new GalleryPagerSnapHelper();
        snaphepler.attachToRecyclerView(recyclerView1);
        btn_rotate_left = findViewById(R.id.button_leftrotation);
        btn_rotate_right = findViewById(R.id.button_rightrotation);
        btn_crop = findViewById(R.id.button_gocrop);
        btn_next = findViewById(R.id.button_finish);
        text_pageview = findViewById(R.id.pagetextView);
        btn_gocamera = findViewById(R.id.button_gocamera);
        btn_delcurrent = findViewById(R.id.button_delcurrent);
        btn_leftarrow = findViewById(R.id.button_leftarrow);
        btn_rightarrow = findViewById(R.id.button_rightarrow);

        btn_rotate_left.setOnClickListener(new PicListClickListener(this, 0));
        btn_rotate_right.setOnClickListener(new PicListClickListener(this, 1));
        btn_crop.setOnClickListener(new PicListClickListener(this, 2));
        btn_next.setOnClickListener(new MenuClickListener(6));
        btn_gocamera.setOnClickListener(new PicListClickListener(this, 3));
        btn_delcurrent.setOnClickListener(new PicListClickListener(this, 4));
        recyclerView1.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Returns -1 when nothing is laid out; repeat positions are skipped so the counter
                // is redrawn only on page changes.
                int index = layoutmgr.findLastVisibleItemPosition();
                if (index < 0) return;
                if (index == currentIndex) return;
                currentIndex = index;
                updatePageTxt();
            }
        });
        // Draws the first "1/total" before any scrolling happens.
        updatePageTxt();
    }

    @Override
    public void onDestroy() {
        // Clears the static reference only if it still points here, so a newer instance stays
        // registered.
        if (OcrLibs.piclistActivity == this) {
            OcrLibs.piclistActivity = null;
        }
        super.onDestroy();
    }

    public static void onNextClick(View v) {
            OcrLibs.finishCaptureTask();
    }

    /** The "next" button (MenuClickListener kind 6): ends the capture task with the list. */
    public static void handleClick(View v) {
        onNextClick(v);
    }

    // opens PicEditActivity for a picture and refreshes it when the edit succeeded
    public class ResultContract extends ActivityResultContract<Object, Boolean> {

        public ResultContract() {
        }

        @Override
        public Intent createIntent(Context context, Object input) {
            // The launcher's input is untyped here; anything other than a PicModel fails this cast
            // with ClassCastException.
            return createIntent(context, (PicModel) input);
        }

        public Intent createIntent(Context context, PicModel paramIndex) {
            Intent intent = new Intent(PicListActivity.this, PicEditActivity.class);
            // Creating the intent also publishes the picture to OcrLibs.currentPicData, which
            // PicEditActivity.loadImg reads and setCrop updates.
            OcrLibs.currentPicData = paramIndex;
            return intent;
        }

        @Override
        public Boolean parseResult(int paramInt, Intent paramIntent) {
            // A null intent means the editor closed without setting a result, for example via
            // back, so no refresh happens.
            if (paramIntent == null) {
                return false;
            }
            boolean isSuccess = paramIntent.getBooleanExtra("issuccess", false);
            if (isSuccess) {
                // Redraws the picture the editor just cropped, using the same object stored before
                // launch.
                adapter.updatePic(OcrLibs.currentPicData);
            }
            return isSuccess;
        }
    }

    public void updatePageTxt() {
        int allPictures = adapter.getItemCount();
        // For example, currentIndex 2 with 5 pictures shows "3/5".
        text_pageview.setText((currentIndex + 1) + "/" + allPictures);
    }

    public void jump2editor(PicModel picmodel) {
        launcher.launch(picmodel);
    }

    public void delCurrentPic() {
        adapter.removePic(currentIndex);
        // After removing a picture, the view jumps back to the first page and the counter resets
        // to match.
        currentIndex = 0;
        recyclerView1.scrollToPosition(0);
        updatePageTxt();
    }

    public void goCrop() {
        int index = layoutmgr.findLastVisibleItemPosition();
        // No visible item means there is no picture to open.
        if (index < 0) return;
        PicModel pic = (PicModel) OcrLibs.getList().get(index);
        jump2editor(pic);
    }

    public void setRotation(int degree) {
        int index = layoutmgr.findLastVisibleItemPosition();
        adapter.rotatePic(degree, index);
    }

    @Override
    public void onBackPressed() {
        // Discards all captured pictures before leaving, instead of only finishing like the
        // default back behaviour.
        OcrLibs.clearPics();
        finish();
    }

    public static void onRotateLeftClick(PicListActivity activity, View view) {
        activity.setRotation(-90);
    }

    public static void onItemClick(PicListActivity activity, View view, PicModel picModel) {
        activity.jump2editor(picModel);
    }

    public static void onCropClick(PicListActivity activity, View view) {
        activity.goCrop();
    }

    public static void onDeleteClick(PicListActivity activity, View view) {
        activity.delCurrentPic();
    }

    public static void onRotateRightClick(PicListActivity activity, View view) {
        activity.setRotation(90);
    }

    public static void onGoCameraClick(PicListActivity activity, View view) {
        OcrLibs.clearPics();
        activity.finish();
    }

    public static void onEditResult(Boolean callbackResult) {
    }

}
