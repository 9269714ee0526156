/*
 * Fragment that inflates the import instructions layout and wires its close icon to dismiss().
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velritec.word.excel.R;
import com.priratra.globallibs.base.BaseFragment;

public class ImportInstructionsDialog extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the layout's root layout attributes are not applied.
        return inflater.inflate(R.layout.lib_dialog_import_instructions, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((ImageView) view.findViewById(R.id.close)).setOnClickListener(v -> dismiss());

    }
}
