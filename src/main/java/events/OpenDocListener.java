package events;

/** Opens an editor document (a row of the local editor history list). */
public interface OpenDocListener {
    void onOpenDoc(Object doc);
}
