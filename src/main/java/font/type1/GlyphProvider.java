/*
 * Looks up a glyph by name and returns it as an UploadRepository.
 */
package font.type1;

import repository.UploadRepository;

public interface GlyphProvider
{
    UploadRepository getGlyph(String name);
}
