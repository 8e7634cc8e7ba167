package github.notjacobdev.enums;

/**
 * The layouts of the arena files; SERIAL keeps each location in one string (see YamlUtil#updateArena()).
 */
public enum YamlVersion {
    /**
     * Arena files still in W/X/Y/Z map layout get rewritten into this layout.
     */
    SERIAL;
}
