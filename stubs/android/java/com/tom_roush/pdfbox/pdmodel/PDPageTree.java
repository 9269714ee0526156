/* Stand-in for pdfbox-android (com.tom-roush:pdfbox-android, not served): only the members the project calls; the work is handed to desktop org.apache.pdfbox 2.0.32. */
package com.tom_roush.pdfbox.pdmodel;

import java.util.Iterator;

public class PDPageTree implements Iterable<PDPage> {
    public final org.apache.pdfbox.pdmodel.PDPageTree delegate;

    public PDPageTree(org.apache.pdfbox.pdmodel.PDPageTree delegate) {
        this.delegate = delegate;
    }

    public int getCount() {
        return delegate.getCount();
    }

    public PDPage get(int index) {
        return new PDPage(delegate.get(index));
    }

    public int indexOf(PDPage page) {
        return delegate.indexOf(page.delegate);
    }

    public void add(PDPage page) {
        delegate.add(page.delegate);
    }

    public void remove(int index) {
        delegate.remove(index);
    }

    public void remove(PDPage page) {
        delegate.remove(page.delegate);
    }

    @Override
    public Iterator<PDPage> iterator() {
        final Iterator<org.apache.pdfbox.pdmodel.PDPage> it = delegate.iterator();
        return new Iterator<PDPage>() {
            @Override
            public boolean hasNext() {
                return it.hasNext();
            }

            @Override
            public PDPage next() {
                return new PDPage(it.next());
            }
        };
    }
}
