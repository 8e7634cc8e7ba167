/*
 * Declares two server kinds, SPIGOT and PAPER, as enum constants.
 */
package github.notjacobdev.enums;

public enum SupportedServerVersion {
    SPIGOT, PAPER;
}
