/* Stand-in for PictureSelector (io.github.lucksiege:pictureselector, not served): only the members the project calls; the gallery hands on to the system picker. */
package com.luck.picture.lib.basic;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;

/** Stand-in only: starts the system picker and reports its answer. */
public final class PickerFragment extends Fragment {
    static final int REQUEST = 18801;
    OnResultCallbackListener listener;
    Intent request;
    int maxCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (request != null) {
            startActivityForResult(request, REQUEST);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST) {
            return;
        }
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        if (listener == null) {
            return;
        }
        ArrayList<LocalMedia> result = new ArrayList<>();
        if (resultCode == Activity.RESULT_OK && data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                // Picks past maxCount are dropped silently, whereas the real library stops the
                // user from selecting more.
                for (int i = 0; i < clip.getItemCount() && result.size() < maxCount; i++) {
                    Uri uri = clip.getItemAt(i).getUri();
                    if (uri != null) {
                        // Every item gets the result intent's single type, which may be null,
                        // instead of its own mime type as in the real library.
                        result.add(new LocalMedia(PictureSelectionModel.pathOf(uri), data.getType()));
                    }
                }
            } else if (data.getData() != null) {
                result.add(new LocalMedia(PictureSelectionModel.pathOf(data.getData()), data.getType()));
            }
        }
        if (result.isEmpty()) {
            listener.onCancel();
        } else {
            listener.onResult(result);
        }
    }
}
