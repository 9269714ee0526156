/*
 * Keeps navigation chrome in step with the NavController's current destination for one of two
 * screens, chosen by kind. With kind 0 it highlights the matching bottom-bar icon and label of
 * MainActivity and swaps the container background. With any other kind it drives the five-step tab
 * strip of PdfCreationActivity: it resets every tab, highlights the current one, relabels the back
 * and next buttons, and shows or hides the photo and share panels. All view access goes through
 * the owner's binding, which must be assigned before the first callback arrives. The owner must be
 * the activity type that kind expects.
 */
package app.pdf;

import android.graphics.Color;
import android.widget.ImageView;

import android.os.Bundle;
import android.view.View;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.velritec.excel2.ui.activity.MainActivity;
import com.velritec.excel2.ui.activity.PdfCreationActivity;
import com.velritec.word.excel.R;
import com.priratra.globallibs.base.BaseActivity;

import com.velritec.word.excel.databinding.ActivityMainBinding;
import com.velritec.word.excel.databinding.ActivityPdfCreationBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * One listener class serves both activities; the kind and owner fixed at construction decide which
 * branch every callback takes.
 */
public final class DestinationChangedListener implements NavController.OnDestinationChangedListener {
    /**
     * 0 selects the main-screen branch; every other value, not only 1, selects the PDF creation
     * branch.
     */
    public final int kind;
    /**
     * Cast to MainActivity or PdfCreationActivity on every callback, so an owner that does not
     * match kind fails with ClassCastException only when a destination change arrives, not at
     * construction.
     */
    public final BaseActivity owner;

    public DestinationChangedListener(BaseActivity baseActivity, int kind) {
        this.kind = kind;
        this.owner = baseActivity;
    }

    @Override // androidx.navigation.NavController.OnDestinationChangedListener
    public final void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        int kind = this.kind;
        BaseActivity baseActivity = this.owner;
        // Stays false unless the destination is mineFragment, so the mine label is deselected on
        // every other screen.
        boolean mineSelected = false;
        switch (kind) {
            case 0:
                MainActivity mainActivity = (MainActivity) baseActivity;
                // These throw if a null reaches them, before any view is touched.
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                Intrinsics.checkNotNullParameter(controller, "controller");
                Intrinsics.checkNotNullParameter(destination, "destination");
                // Read once and compared against the four bottom-bar destination ids below; an id
                // matching none of them leaves all four icon and label pairs deselected.
                int destinationId = destination.getId();
                ActivityMainBinding activityMainBinding = mainActivity.binding;
                // binding is re-read and re-checked before every use. If it is still unset, the
                // callback throws UninitializedPropertyAccessException naming binding at the first
                // access, and no view has changed yet.
                if (activityMainBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((ImageView) activityMainBinding.homeIcon).setSelected(destinationId == R.id.homeFragment);
                ActivityMainBinding activityMainBinding2 = mainActivity.binding;
                if (activityMainBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                activityMainBinding2.homeLabel.setSelected(destinationId == R.id.homeFragment);
                ActivityMainBinding activityMainBinding3 = mainActivity.binding;
                if (activityMainBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Example: navigating to docFragment sets home false, doc true, template false and
                // mine false, and the background then falls to the white case below.
                activityMainBinding3.docIcon.setSelected(destinationId == R.id.docFragment);
                ActivityMainBinding activityMainBinding4 = mainActivity.binding;
                if (activityMainBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                activityMainBinding4.docLabel.setSelected(destinationId == R.id.docFragment);
                ActivityMainBinding activityMainBinding5 = mainActivity.binding;
                if (activityMainBinding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Example: on templateFragment only this pair becomes true, while the home, doc
                // and mine pairs are set false.
                activityMainBinding5.templateIcon.setSelected(destinationId == R.id.templateFragment);
                ActivityMainBinding activityMainBinding6 = mainActivity.binding;
                if (activityMainBinding6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                activityMainBinding6.templateLabel.setSelected(destinationId == R.id.templateFragment);
                ActivityMainBinding activityMainBinding7 = mainActivity.binding;
                if (activityMainBinding7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((ImageView) activityMainBinding7.mineIcon).setSelected(destinationId == R.id.mineFragment);
                ActivityMainBinding activityMainBinding8 = mainActivity.binding;
                if (activityMainBinding8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // This is the same comparison as for the mine icon above, kept in a variable for
                // the label.
                if (destinationId == R.id.mineFragment) {
                    mineSelected = true;
                }
                activityMainBinding8.mineLabel.setSelected(mineSelected);
                // The background has three cases: homeFragment and mineFragment each get their own
                // drawable, and every other destination, known or not, gets the white one.
                if (destinationId == R.id.homeFragment) {
                    ActivityMainBinding activityMainBinding9 = mainActivity.binding;
                    if (activityMainBinding9 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Home is the only destination with this drawable, so arriving on home from
                    // any other tab restores it.
                    activityMainBinding9.container.setBackgroundResource(R.drawable.bg_main);
                    // Each background branch returns, so nothing below runs for kind 0.
                    return;
                } else if (destinationId == R.id.mineFragment) {
                    ActivityMainBinding activityMainBinding10 = mainActivity.binding;
                    if (activityMainBinding10 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The mine screen gets its own background, distinct from the home one.
                    activityMainBinding10.container.setBackgroundResource(R.drawable.bg_mine);
                    return;
                } else {
                    ActivityMainBinding activityMainBinding11 = mainActivity.binding;
                    if (activityMainBinding11 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Reached for docFragment, templateFragment and any id outside the bottom bar.
                    activityMainBinding11.container.setBackgroundResource(R.drawable.bg_main_white);
                    return;
                }
            default:
                // Any kind other than 0 lands here and requires owner to be a PdfCreationActivity.
                PdfCreationActivity pdfCreationActivity = (PdfCreationActivity) baseActivity;
                Intrinsics.checkNotNullParameter(pdfCreationActivity, "this$0");
                Intrinsics.checkNotNullParameter(controller, "controller");
                Intrinsics.checkNotNullParameter(destination, "destination");
                // Same guard as above: an unset binding throws on first access, before any tab
                // changes.
                ActivityPdfCreationBinding activityPdfCreationBinding = pdfCreationActivity.binding;
                if (activityPdfCreationBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Reset phase: each of the five tabs is first put into its unselected look,
                // meaning deselected, with its plain icon and white text. When one tab is
                // highlighted below, the tab lit for the previous destination therefore does not
                // stay lit.
                activityPdfCreationBinding.layoutTab.setSelected(false);
                ActivityPdfCreationBinding activityPdfCreationBinding2 = pdfCreationActivity.binding;
                if (activityPdfCreationBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                activityPdfCreationBinding2.layoutIcon.setImageResource(R.drawable.icon_pdf_layout);
                ActivityPdfCreationBinding activityPdfCreationBinding3 = pdfCreationActivity.binding;
                if (activityPdfCreationBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // ARGB opaque white, the text colour of an unselected tab; it is parsed again on
                // every call.
                activityPdfCreationBinding3.layoutText.setTextColor(Color.parseColor("#FFFFFFFF"));
                ActivityPdfCreationBinding activityPdfCreationBinding4 = pdfCreationActivity.binding;
                if (activityPdfCreationBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Cover tab reset, with the same three steps as the layout tab.
                activityPdfCreationBinding4.coverTab.setSelected(false);
                ActivityPdfCreationBinding activityPdfCreationBinding5 = pdfCreationActivity.binding;
                if (activityPdfCreationBinding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Plain cover icon; the highlighted variant is set only in the cover branch.
                activityPdfCreationBinding5.coverIcon.setImageResource(R.drawable.icon_cover);
                ActivityPdfCreationBinding activityPdfCreationBinding6 = pdfCreationActivity.binding;
                if (activityPdfCreationBinding6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                activityPdfCreationBinding6.coverText.setTextColor(Color.parseColor("#FFFFFFFF"));
                ActivityPdfCreationBinding activityPdfCreationBinding7 = pdfCreationActivity.binding;
                if (activityPdfCreationBinding7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Photo tab reset.
                activityPdfCreationBinding7.photoTab.setSelected(false);
                ActivityPdfCreationBinding activityPdfCreationBinding8 = pdfCreationActivity.binding;
                if (activityPdfCreationBinding8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Plain photo icon, replaced by its selected variant only on the photo step.
                activityPdfCreationBinding8.photoIcon.setImageResource(R.drawable.icon_photo);
                ActivityPdfCreationBinding activityPdfCreationBinding9 = pdfCreationActivity.binding;
                if (activityPdfCreationBinding9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                activityPdfCreationBinding9.photoText.setTextColor(Color.parseColor("#FFFFFFFF"));
                ActivityPdfCreationBinding activityPdfCreationBinding10 = pdfCreationActivity.binding;
                if (activityPdfCreationBinding10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Preview tab reset.
                activityPdfCreationBinding10.previewTab.setSelected(false);
                ActivityPdfCreationBinding activityPdfCreationBinding11 = pdfCreationActivity.binding;
                if (activityPdfCreationBinding11 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Plain preview icon.
                activityPdfCreationBinding11.previewIcon.setImageResource(R.drawable.icon_preview);
                ActivityPdfCreationBinding activityPdfCreationBinding12 = pdfCreationActivity.binding;
                if (activityPdfCreationBinding12 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                activityPdfCreationBinding12.previewText.setTextColor(Color.parseColor("#FFFFFFFF"));
                ActivityPdfCreationBinding activityPdfCreationBinding13 = pdfCreationActivity.binding;
                if (activityPdfCreationBinding13 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Share tab reset.
                activityPdfCreationBinding13.shareTab.setSelected(false);
                ActivityPdfCreationBinding activityPdfCreationBinding14 = pdfCreationActivity.binding;
                if (activityPdfCreationBinding14 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The share tab's plain icon is the white variant of the share icon.
                activityPdfCreationBinding14.shareIcon.setImageResource(R.drawable.icon_share_white);
                ActivityPdfCreationBinding activityPdfCreationBinding15 = pdfCreationActivity.binding;
                if (activityPdfCreationBinding15 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                activityPdfCreationBinding15.shareText.setTextColor(Color.parseColor("#FFFFFFFF"));
                // The chain below matches at most one of the five step ids. For any other
                // destination, all tabs keep their reset look and the back and next buttons keep
                // whatever text the previous step gave them.
                int pdfDestinationId = destination.getId();
                // First step: its tab is highlighted and the back button reads exit, unlike every
                // later step, where it reads previous.
                if (pdfDestinationId == R.id.pdfLayoutFragment) {
                    ActivityPdfCreationBinding activityPdfCreationBinding16 = pdfCreationActivity.binding;
                    if (activityPdfCreationBinding16 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Selecting this tab after the reset leaves it as the only selected one.
                    activityPdfCreationBinding16.layoutTab.setSelected(true);
                    ActivityPdfCreationBinding activityPdfCreationBinding17 = pdfCreationActivity.binding;
                    if (activityPdfCreationBinding17 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Swaps in the selected icon variant; the plain one was set in the reset
                    // phase.
                    activityPdfCreationBinding17.layoutIcon.setImageResource(R.drawable.icon_pdf_layout_selected);
                    ActivityPdfCreationBinding activityPdfCreationBinding18 = pdfCreationActivity.binding;
                    if (activityPdfCreationBinding18 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The same highlight colour is used for the active tab's text in all five
                    // branches.
                    activityPdfCreationBinding18.layoutText.setTextColor(Color.parseColor("#FFFF6040"));
                    ActivityPdfCreationBinding activityPdfCreationBinding19 = pdfCreationActivity.binding;
                    if (activityPdfCreationBinding19 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // setText with a resource id resolves the string itself, with the same result
                    // as the getString calls used in the other branches.
                    activityPdfCreationBinding19.backButton.setText(R.string.btn_exit);
                    ActivityPdfCreationBinding activityPdfCreationBinding20 = pdfCreationActivity.binding;
                    if (activityPdfCreationBinding20 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Next reads next on the first step, the same as on the middle steps.
                    activityPdfCreationBinding20.nextButton.setText(pdfCreationActivity.getString(R.string.btn_next));
                } else if (pdfDestinationId == R.id.pdfCoverFragment) {
                    ActivityPdfCreationBinding activityPdfCreationBinding21 = pdfCreationActivity.binding;
                    if (activityPdfCreationBinding21 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The cover step highlights only the cover tab; the other four keep their
                    // reset look.
                    activityPdfCreationBinding21.coverTab.setSelected(true);
                    ActivityPdfCreationBinding activityPdfCreationBinding22 = pdfCreationActivity.binding;
                    if (activityPdfCreationBinding22 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    activityPdfCreationBinding22.coverIcon.setImageResource(R.drawable.icon_cover_selected);
                    ActivityPdfCreationBinding activityPdfCreationBinding23 = pdfCreationActivity.binding;
                    if (activityPdfCreationBinding23 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    activityPdfCreationBinding23.coverText.setTextColor(Color.parseColor("#FFFF6040"));
                    ActivityPdfCreationBinding activityPdfCreationBinding24 = pdfCreationActivity.binding;
                    if (activityPdfCreationBinding24 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    activityPdfCreationBinding24.backButton.setText(pdfCreationActivity.getString(R.string.btn_previous));
                    ActivityPdfCreationBinding activityPdfCreationBinding25 = pdfCreationActivity.binding;
                    if (activityPdfCreationBinding25 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    activityPdfCreationBinding25.nextButton.setText(pdfCreationActivity.getString(R.string.btn_next));
                } else if (pdfDestinationId == R.id.pdfPhotoFragment) {
                    ActivityPdfCreationBinding activityPdfCreationBinding26 = pdfCreationActivity.binding;
                    if (activityPdfCreationBinding26 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    activityPdfCreationBinding26.photoTab.setSelected(true);
                    ActivityPdfCreationBinding activityPdfCreationBinding27 = pdfCreationActivity.binding;
                    if (activityPdfCreationBinding27 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The photo icon switches to its selected variant.
                    activityPdfCreationBinding27.photoIcon.setImageResource(R.drawable.icon_photo_selected);
                    ActivityPdfCreationBinding activityPdfCreationBinding28 = pdfCreationActivity.binding;
                    if (activityPdfCreationBinding28 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    activityPdfCreationBinding28.photoText.setTextColor(Color.parseColor("#FFFF6040"));
                    ActivityPdfCreationBinding activityPdfCreationBinding29 = pdfCreationActivity.binding;
                    if (activityPdfCreationBinding29 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Back reads previous from the second step onward.
                    activityPdfCreationBinding29.backButton.setText(pdfCreationActivity.getString(R.string.btn_previous));
                    ActivityPdfCreationBinding activityPdfCreationBinding30 = pdfCreationActivity.binding;
                    if (activityPdfCreationBinding30 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    activityPdfCreationBinding30.nextButton.setText(pdfCreationActivity.getString(R.string.btn_next));
                } else if (pdfDestinationId == R.id.pdfPreviewFragment) {
                    ActivityPdfCreationBinding activityPdfCreationBinding31 = pdfCreationActivity.binding;
                    if (activityPdfCreationBinding31 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The preview tab becomes the selected one.
                    activityPdfCreationBinding31.previewTab.setSelected(true);
                    ActivityPdfCreationBinding activityPdfCreationBinding32 = pdfCreationActivity.binding;
                    if (activityPdfCreationBinding32 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    activityPdfCreationBinding32.previewIcon.setImageResource(R.drawable.icon_preview_selected);
                    ActivityPdfCreationBinding activityPdfCreationBinding33 = pdfCreationActivity.binding;
                    if (activityPdfCreationBinding33 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    activityPdfCreationBinding33.previewText.setTextColor(Color.parseColor("#FFFF6040"));
                    ActivityPdfCreationBinding activityPdfCreationBinding34 = pdfCreationActivity.binding;
                    if (activityPdfCreationBinding34 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    activityPdfCreationBinding34.backButton.setText(pdfCreationActivity.getString(R.string.btn_previous));
                    ActivityPdfCreationBinding activityPdfCreationBinding35 = pdfCreationActivity.binding;
                    if (activityPdfCreationBinding35 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    activityPdfCreationBinding35.nextButton.setText(pdfCreationActivity.getString(R.string.btn_next));
                } else if (pdfDestinationId == R.id.pdfShareFragment) {
                    ActivityPdfCreationBinding activityPdfCreationBinding36 = pdfCreationActivity.binding;
                    if (activityPdfCreationBinding36 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    activityPdfCreationBinding36.shareTab.setSelected(true);
                    ActivityPdfCreationBinding activityPdfCreationBinding37 = pdfCreationActivity.binding;
                    if (activityPdfCreationBinding37 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The share icon switches from its white variant to the selected one.
                    activityPdfCreationBinding37.shareIcon.setImageResource(R.drawable.icon_share_selected);
                    ActivityPdfCreationBinding activityPdfCreationBinding38 = pdfCreationActivity.binding;
                    if (activityPdfCreationBinding38 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    activityPdfCreationBinding38.shareText.setTextColor(Color.parseColor("#FFFF6040"));
                    ActivityPdfCreationBinding activityPdfCreationBinding39 = pdfCreationActivity.binding;
                    if (activityPdfCreationBinding39 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    activityPdfCreationBinding39.backButton.setText(pdfCreationActivity.getString(R.string.btn_previous));
                    ActivityPdfCreationBinding activityPdfCreationBinding40 = pdfCreationActivity.binding;
                    if (activityPdfCreationBinding40 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Example: moving from share back to preview resets the share tab, highlights
                    // preview, and sets this button back to next in the preview branch.
                    activityPdfCreationBinding40.nextButton.setText(pdfCreationActivity.getString(R.string.btn_finish));
                }
                // Photo-only views are handled apart from the tab chain by re-reading the
                // destination id. The panel, actions and options are shown together on
                // pdfPhotoFragment and hidden on every other destination, including ids that no
                // tab matches.
                if (destination.getId() == R.id.pdfPhotoFragment) {
                    ActivityPdfCreationBinding activityPdfCreationBinding41 = pdfCreationActivity.binding;
                    if (activityPdfCreationBinding41 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // All three photo views switch together; none is ever shown without the
                    // others.
                    activityPdfCreationBinding41.photoPanel.setVisibility(View.VISIBLE);
                    ActivityPdfCreationBinding activityPdfCreationBinding42 = pdfCreationActivity.binding;
                    if (activityPdfCreationBinding42 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    activityPdfCreationBinding42.photoActions.setVisibility(View.VISIBLE);
                    ActivityPdfCreationBinding activityPdfCreationBinding43 = pdfCreationActivity.binding;
                    if (activityPdfCreationBinding43 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    activityPdfCreationBinding43.photoOptions.setVisibility(View.VISIBLE);
                } else {
                    ActivityPdfCreationBinding activityPdfCreationBinding44 = pdfCreationActivity.binding;
                    if (activityPdfCreationBinding44 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // GONE rather than INVISIBLE, so the hidden photo views give up their space in
                    // the layout.
                    activityPdfCreationBinding44.photoPanel.setVisibility(View.GONE);
                    ActivityPdfCreationBinding activityPdfCreationBinding45 = pdfCreationActivity.binding;
                    if (activityPdfCreationBinding45 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    activityPdfCreationBinding45.photoActions.setVisibility(View.GONE);
                    ActivityPdfCreationBinding activityPdfCreationBinding46 = pdfCreationActivity.binding;
                    if (activityPdfCreationBinding46 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    activityPdfCreationBinding46.photoOptions.setVisibility(View.GONE);
                }
                // The share panel follows the same rule for pdfShareFragment. Both checks run on
                // every call, so leaving the share step always hides the panel.
                if (destination.getId() == R.id.pdfShareFragment) {
                    ActivityPdfCreationBinding activityPdfCreationBinding47 = pdfCreationActivity.binding;
                    if (activityPdfCreationBinding47 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    activityPdfCreationBinding47.sharePanel.setVisibility(View.VISIBLE);
                    // Returning here skips the hiding code below.
                    return;
                }
                ActivityPdfCreationBinding activityPdfCreationBinding48 = pdfCreationActivity.binding;
                if (activityPdfCreationBinding48 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Reached for every destination other than the share step.
                activityPdfCreationBinding48.sharePanel.setVisibility(View.GONE);
                return;
        }
    }
}
