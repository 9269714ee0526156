/*
 * Gson TypeAdapter that stores an android.net.Uri as its string: writing uses toString and reading
 * uses Uri.parse, with null handled by its own branch both ways.
 */
package com.velritec.excel2.utils;

import android.net.Uri;

import com.google.gson.TypeAdapter;

import h6.a_2;
import h6.b_2;

import java.io.IOException;

public final class GsonUtil$UriTypeAdapter extends TypeAdapter {
    @Override
    // com.google.gson.TypeAdapter
    public final Object b(a_2 in) {
        // 9 表示当前值为 null
        if (in.r0() == 9) {
            in.n0();
            return null;
        }
        return Uri.parse(in.p0());
    }

    @Override
    // com.google.gson.TypeAdapter
    public final void c(b_2 out, Object value) throws IOException {
        Uri uri = (Uri) value;
        // A null Uri never reaches toString.
        if (uri == null) {
            out.e0();
        } else {
            out.k0(uri.toString());
        }
    }
}
