/*
 * Conversion tasks of the stand-in backend (see BackendServer; this is not the real server).
 *
 * Task types (the app's code names only "doc2pic" and "file_sync"; the others are plain names chosen here):
 *   pdf2txt, pdf2word, pdf2excel, pdf2ppt  PDF text (PDFTextStripper) written as a plain file with the
 *                                          target extension (.txt/.docx/.xlsx/.pptx; the office ones are
 *                                          NOT real office files, only the extracted text)
 *   pdf2img                                one PNG per page (PDFRenderer)             -> result is an array
 *   pdf2longimg                            all pages stacked into one PNG
 *   pdf_encrypt / pdf_decrypt              with taskparams "password" (or "pwd")
 *   word2pdf, excel2pdf, ppt2pdf, txt2pdf  stand-in PDF carrying the source's name and text (text from a
 *                                          .txt, or from the XML of a docx/xlsx/pptx zip; non-Latin-1
 *                                          characters become '?', the PDF uses Helvetica)
 *   ocr_word, ocr_excel, ocr_text          tesseract on the images when it is on PATH, else a note that no
 *                                          OCR engine is present; written as .docx/.xlsx/.txt plain text
 *   doc2pic                                document pages as JPEG images (taskparams "outtype": 2 = one long
 *                                          image, otherwise one per page)             -> result is an array
 *   file_sync                              copies "url" into the store as "filename"  -> result is its URL
 *
 * Inputs: every taskparams value (string, or array of strings) that is a URL of this server's
 * /files/ store, in the order of the JSON ("url" first when present). Inputs elsewhere fail the task.
 *
 * Result JSON (stored at /files/tasks/<taskid>/result.json; its URL is what /user/QueryTask returns):
 *   {"tasktype": "...", "result": "<url>" | ["<url>", ...], "files": ["<url>", ...]}
 * "result" is a string for one output and an array for pdf2img and doc2pic (the app reads it as
 * optString("result") / optJSONArray("result")).
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.encryption.AccessPermission;
import org.apache.pdfbox.pdmodel.encryption.StandardProtectionPolicy;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.apache.pdfbox.text.PDFTextStripper;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

final class TaskRunner {

    private final BackendServer srv;
    private final String taskId;
    private final List<String> outputs = new ArrayList<>();

    private TaskRunner(BackendServer srv, String taskId) {
        this.srv = srv;
        this.taskId = taskId;
    }

    /** Runs one task and returns its result JSON; any exception means the task failed. */
    static JsonObject run(BackendServer srv, String taskId, String type, int uid, JsonObject params) throws Exception {
        TaskRunner r = new TaskRunner(srv, taskId);
        List<String> urls = inputUrls(params);
        boolean many = false;
        switch (type) {
            case "pdf2txt": r.out(r.base(urls) + ".txt", text(r.pdf(urls, params))); break;
            case "pdf2word": r.out(r.base(urls) + ".docx", text(r.pdf(urls, params))); break;
            case "pdf2excel": r.out(r.base(urls) + ".xlsx", text(r.pdf(urls, params))); break;
            case "pdf2ppt": r.out(r.base(urls) + ".pptx", text(r.pdf(urls, params))); break;
            case "pdf2img": many = true; r.pages(r.pdf(urls, params), "png", false); break;
            case "pdf2longimg": r.pages(r.pdf(urls, params), "png", true); break;
            case "pdf_encrypt": r.out(r.base(urls) + ".pdf", encrypt(r.pdf(urls, params), password(params))); break;
            case "pdf_decrypt": r.out(r.base(urls) + ".pdf", save(r.pdf(urls, params))); break;
            case "word2pdf":
            case "excel2pdf":
            case "ppt2pdf":
            case "txt2pdf": r.out(r.base(urls) + ".pdf", r.standInPdf(urls)); break;
            case "ocr_word": r.out(r.base(urls) + ".docx", r.ocr(urls)); break;
            case "ocr_excel": r.out(r.base(urls) + ".xlsx", r.ocr(urls)); break;
            case "ocr_text": r.out(r.base(urls) + ".txt", r.ocr(urls)); break;
            case "doc2pic": {
                many = true;
                byte[] src = r.input(urls, 0);
                boolean isPdf = new String(src, 0, Math.min(5, src.length), StandardCharsets.ISO_8859_1).startsWith("%PDF");
                byte[] pdf = isPdf ? src : r.standInPdf(urls);
                r.pages(PDDocument.load(pdf, password(params)), "jpg", params.has("outtype") && params.get("outtype").getAsInt() == 2);
                break;
            }
            case "file_sync": {
                String name = params.has("filename") ? params.get("filename").getAsString() : r.name(urls) ;
                String key = "sync/" + uid + "/" + taskId + "/" + name.replace('/', '_');
                srv.put(key, r.input(urls, 0));
                r.outputs.add(srv.fileUrl(key));
                break;
            }
            default: throw new IllegalArgumentException("unknown task type " + type);
        }
        JsonObject result = new JsonObject();
        result.addProperty("tasktype", type);
        JsonArray files = new JsonArray();
        r.outputs.forEach(files::add);
        if (many) result.add("result", files.deepCopy());
        else result.addProperty("result", r.outputs.get(0));
        result.add("files", files);
        return result;
    }

    // ---- inputs ---------------------------------------------------------------------------------

    private static List<String> inputUrls(JsonObject params) {
        List<String> urls = new ArrayList<>();
        if (params.has("url") && params.get("url").isJsonPrimitive()) urls.add(params.get("url").getAsString());
        for (Map.Entry<String, JsonElement> e : params.entrySet()) {
            JsonElement v = e.getValue();
            if (v.isJsonArray()) {
                for (JsonElement x : v.getAsJsonArray()) if (x.isJsonPrimitive()) add(urls, x.getAsString());
            } else if (v.isJsonPrimitive()) {
                add(urls, v.getAsString());
            }
        }
        return urls;
    }

    private static void add(List<String> urls, String s) {
        if (s.startsWith("http") && s.contains("/files/") && !urls.contains(s)) urls.add(s);
    }

    private byte[] input(List<String> urls, int i) throws IOException {
        if (urls.size() <= i) throw new IOException("no input file of this server in taskparams");
        byte[] b = srv.readOwn(urls.get(i));
        if (b == null) throw new IOException("not a file of this server: " + urls.get(i));
        return b;
    }

    private PDDocument pdf(List<String> urls, JsonObject params) throws IOException {
        return PDDocument.load(input(urls, 0), password(params));
    }

    private static String password(JsonObject params) {
        for (String k : new String[]{"password", "pwd"})
            if (params.has(k) && params.get(k).isJsonPrimitive()) return params.get(k).getAsString();
        return "";
    }

    /** Last path segment of the first input, e.g. ".../1700000000_report.pdf" -> "1700000000_report.pdf". */
    private String name(List<String> urls) {
        if (urls.isEmpty()) return "file";
        String u = urls.get(0).replaceAll("[?#].*$", "");
        return java.net.URLDecoder.decode(u.substring(u.lastIndexOf('/') + 1).replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    private String base(List<String> urls) {
        String n = name(urls);
        return n.contains(".") ? n.substring(0, n.lastIndexOf('.')) : n;
    }

    // ---- outputs --------------------------------------------------------------------------------

    private void out(String name, byte[] bytes) {
        String key = "tasks/" + taskId + "/" + name.replace('/', '_');
        srv.put(key, bytes);
        outputs.add(srv.fileUrl(key));
    }

    private void out(String name, String text) {
        out(name, text.getBytes(StandardCharsets.UTF_8));
    }

    // ---- PDF work ---------------------------------------------------------------------------------

    private static String text(PDDocument doc) throws IOException {
        try (doc) {
            return new PDFTextStripper().getText(doc);
        }
    }

    private static byte[] save(PDDocument doc) throws IOException {
        try (doc) {
            doc.setAllSecurityToBeRemoved(true);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            doc.save(out);
            return out.toByteArray();
        }
    }

    private static byte[] encrypt(PDDocument doc, String password) throws IOException {
        if (password.isEmpty()) throw new IOException("pdf_encrypt needs a password");
        try (doc) {
            StandardProtectionPolicy policy = new StandardProtectionPolicy(password, password, new AccessPermission());
            policy.setEncryptionKeyLength(128);
            doc.protect(policy);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            doc.save(out);
            return out.toByteArray();
        }
    }

    /** Renders every page (100 dpi); either one file per page or one image with the pages stacked. */
    private void pages(PDDocument doc, String format, boolean stacked) throws IOException {
        try (doc) {
            PDFRenderer renderer = new PDFRenderer(doc);
            List<BufferedImage> images = new ArrayList<>();
            for (int i = 0; i < doc.getNumberOfPages(); i++) images.add(renderer.renderImageWithDPI(i, 100));
            if (images.isEmpty()) throw new IOException("the PDF has no pages");
            if (!stacked) {
                for (int i = 0; i < images.size(); i++) out("page_" + (i + 1) + "." + format, image(images.get(i), format));
                return;
            }
            int w = images.stream().mapToInt(BufferedImage::getWidth).max().orElse(1);
            int h = images.stream().mapToInt(BufferedImage::getHeight).sum();
            BufferedImage all = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = all.createGraphics();
            g.setColor(Color.WHITE);
            g.fillRect(0, 0, w, h);
            int y = 0;
            for (BufferedImage img : images) {
                g.drawImage(img, 0, y, null);
                y += img.getHeight();
            }
            g.dispose();
            out("long." + format, image(all, format));
        }
    }

    private static byte[] image(BufferedImage img, String format) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (!ImageIO.write(img, format, out)) throw new IOException("no ImageIO writer for " + format);
        return out.toByteArray();
    }

    /** A PDF with the source's name as a heading and its text below (Helvetica, wrapped, paged). */
    private byte[] standInPdf(List<String> urls) throws IOException {
        byte[] src = input(urls, 0);
        List<String> lines = new ArrayList<>();
        lines.add("Converted by the stand-in backend: " + name(urls));
        lines.add("");
        for (String para : sourceText(src).split("\r?\n"))
            for (int i = 0; i < Math.max(1, para.length()); i += 90) lines.add(para.substring(i, Math.min(para.length(), i + 90)));
        try (PDDocument doc = new PDDocument()) {
            PDType1Font font = PDType1Font.HELVETICA;
            for (int start = 0; start < lines.size(); start += 50) {
                PDPage page = new PDPage(PDRectangle.A4);
                doc.addPage(page);
                try (PDPageContentStream cs = new PDPageContentStream(doc, page)) {
                    cs.beginText();
                    cs.setFont(font, 10);
                    cs.setLeading(14);
                    cs.newLineAtOffset(50, 790);
                    for (String line : lines.subList(start, Math.min(lines.size(), start + 50))) {
                        cs.showText(encodable(font, line));
                        cs.newLine();
                    }
                    cs.endText();
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            doc.save(out);
            return out.toByteArray();
        }
    }

    /** Text of a docx/xlsx/pptx (tags of its main XML parts stripped) or of a plain text file. */
    private static String sourceText(byte[] src) throws IOException {
        if (src.length > 1 && src[0] == 'P' && src[1] == 'K') {
            StringBuilder sb = new StringBuilder();
            try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(src))) {
                for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                    String n = e.getName();
                    if (n.equals("word/document.xml") || n.equals("xl/sharedStrings.xml") || n.matches("ppt/slides/slide\\d+\\.xml")) {
                        String xml = new String(zip.readAllBytes(), StandardCharsets.UTF_8);
                        sb.append(xml.replaceAll("</(w:p|a:p|si)>", "\n").replaceAll("<[^>]+>", "")).append('\n');
                    } else if (n.matches("xl/worksheets/sheet\\d+\\.xml")) {
                        // A sheet's own cells: inline strings and values, a row a line (shared-string cells are read above).
                        String xml = new String(zip.readAllBytes(), StandardCharsets.UTF_8);
                        sb.append(xml.replaceAll("(?s)<c [^>]*t=\"s\"[^>]*>.*?</c>|<f [^>]*/>|<f(?: [^>]*)?>.*?</f>", "").replaceAll("</c>", " ")
                                .replaceAll("</row>", "\n").replaceAll("<[^>]+>", "")).append('\n');
                    }
                }
            }
            return sb.toString();
        }
        return new String(src, StandardCharsets.UTF_8).replace("\t", "    ");
    }

    private static String encodable(PDType1Font font, String s) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); ) {
            int cp = s.codePointAt(i);
            String c = new String(Character.toChars(cp));
            try {
                font.encode(c);
                sb.append(c);
            } catch (IllegalArgumentException | IOException e) {
                sb.append('?');
            }
            i += Character.charCount(cp);
        }
        return sb.toString();
    }

    // ---- OCR --------------------------------------------------------------------------------------

    private String ocr(List<String> urls) throws IOException, InterruptedException {
        if (urls.isEmpty()) throw new IOException("no input image of this server in taskparams");
        if (!onPath("tesseract"))
            return "No OCR engine is present on this stand-in server (tesseract not found); "
                    + urls.size() + " image(s) received.\n";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < urls.size(); i++) {
            Path img = Files.createTempFile("ocr", ".img");
            try {
                Files.write(img, input(urls, i));
                Process p = new ProcessBuilder("tesseract", img.toString(), "stdout").redirectErrorStream(false).start();
                byte[] text = p.getInputStream().readAllBytes();
                if (!p.waitFor(120, TimeUnit.SECONDS)) p.destroyForcibly();
                sb.append(new String(text, StandardCharsets.UTF_8)).append('\n');
            } finally {
                Files.deleteIfExists(img);
            }
        }
        return sb.toString();
    }

    private static boolean onPath(String exe) {
        for (String dir : System.getenv().getOrDefault("PATH", "").split(File.pathSeparator))
            if (!dir.isEmpty() && Files.isExecutable(Path.of(dir, exe))) return true;
        return false;
    }
}
