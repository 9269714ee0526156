package com.priratra.ocr.gallery;

import java.util.Random;

public final class Misc {
    private static final Random RANDOM = new Random();

    private Misc() {
    }

    /** A fresh JPEG file name: time stamp plus a random part. */
    public static String getRandPicName() {
        return "ocr_" + System.currentTimeMillis() + "_" + RANDOM.nextInt(100000) + ".jpg";
    }
}
