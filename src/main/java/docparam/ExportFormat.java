package docparam;

/**
 * File kinds of a job; {@link #fileTag} is the value stored as "priratra_fileTag" in a job's
 * first task query_data ("" for ALL, which matches no job).
 */
public enum ExportFormat {
    ALL(""),
    WORD("word"),
    EXCEL("excel"),
    PPT("ppt"),
    PDF("pdf"),
    IMG("img"),
    TXT("txt");

    public final String fileTag;

    ExportFormat(String fileTag) {
        this.fileTag = fileTag;
    }
}
