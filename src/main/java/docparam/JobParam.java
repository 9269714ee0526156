package docparam;

/** Template list query (/officetpl/TemplateList): doc type, template type, keyword and page. */
public class JobParam {
    public int page = 1;
    public int pageSize = 20;
    public int docType;
    public int tplType;
    public String keyword;

    public JobParam(int docType, int tplType, String keyword) {
        this.docType = docType;
        this.tplType = tplType;
        this.keyword = keyword;
    }

}
