package camera.core;

/**
 * Configuration containing options for image input.
 */
public interface ImageInputConfig extends ConfigSupertype{

    ConfigOption INPUT_FORMAT =
            createInputFormatOption();

    /**
     * The option is keyed by its string id and holds a primitive int, since Integer.TYPE is
     * int.class.
     */
    static ConfigOption createInputFormatOption() {
        Class<Integer> cls = Integer.TYPE;
        return new ConfigOption(null, cls, "camerax.core.imageInput.inputFormat");
    }

    /**
     * Returns the input image format.
     */
    int getInputFormat();
}
