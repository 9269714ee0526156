package com.velritec.excel2.utils;

import android.net.Uri;

import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Writes a Uri as its string and reads it back with Uri.parse; a null Uri goes out through e0()
 * and comes back as null.
 */
public final class GsonUtil$UriTypeAdapter extends TypeAdapter {
    @Override
    // com.google.gson.TypeAdapter
    public final Object read(JsonReader in) throws IOException {
        // 9 表示当前值为 null
        if (in.peek() == JsonToken.NULL) {
            // The null token is consumed so the reader moves past it.
            in.nextNull();
            return null;
        }
        return Uri.parse(in.nextString());
    }

    @Override
    // com.google.gson.TypeAdapter
    public final void write(JsonWriter out, Object value) throws IOException {
        Uri uri = (Uri) value;
        if (uri == null) {
            out.nullValue();
        } else {
            out.value(uri.toString());
        }
    }
}
