package com.priratra.ocr.gallery;

import androidx.recyclerview.widget.PagerSnapHelper;

/** Snaps the horizontal picture list one page at a time. */
public class GalleryPagerSnapHelper extends PagerSnapHelper {
}
