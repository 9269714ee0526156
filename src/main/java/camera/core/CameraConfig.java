/*
 * Declares the configuration keys a camera configuration can hold: a use-case config factory, an
 * integer combination rule and a session processor, each with its string id.
 */
package camera.core;

public interface CameraConfig extends ConfigSupertype {

    ConfigOption USE_CASE_CONFIG_FACTORY =
            new ConfigOption(null, UseCaseConfigFactory.class, "camerax.core.camera.useCaseConfigFactory");

    ConfigOption USE_CASE_COMBINATION_RULE =
            new ConfigOption(null, Integer.class, "camerax.core.camera.useCaseCombinationRequiredRule");

    ConfigOption SESSION_PROCESSOR =
            new ConfigOption(null, SessionProcessor.class, "camerax.core.camera.SessionProcessor");
}
