/*
 * Value object for a document opened in the editor, holding its url, name, type code and save
 * path, plus an updateTime stamped at construction. Equality and hashing cover all five fields.
 * Two instances built from the same arguments in different milliseconds are therefore not equal.
 */
package app.editor2;

import java.util.Objects;

public final class EditorDoc {
    public final String url;

    /**
     * 文件名
     */
    public final String docName;

    public final int docType;
    public final String savePath;

    /**
     * Mutable and part of hashCode; changing it after the object is stored in a hash-based
     * collection can make lookups there miss it.
     */
    public long updateTime = System.currentTimeMillis();


    public EditorDoc(String url, int docType, String docName, String savePath) {
        this.url = url;
        this.docName = docName;
        this.docType = docType;
        this.savePath = savePath;
        this.updateTime = System.currentTimeMillis();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        EditorDoc editorDoc = (EditorDoc) o;
        return docType == editorDoc.docType && updateTime == editorDoc.updateTime && Objects.equals(url, editorDoc.url) && Objects.equals(docName, editorDoc.docName) && Objects.equals(savePath, editorDoc.savePath);
    }

    @Override
    public int hashCode() {
        return Objects.hash(url, docName, docType, savePath, updateTime);
    }

    @Override
    public String toString() {
        return "Editor{" +
                "url='" + url + '\'' +
                ", docName='" + docName + '\'' +
                ", docType=" + docType +
                ", savePath='" + savePath + '\'' +
                ", updateTime=" + updateTime +
                '}';
    }
}
