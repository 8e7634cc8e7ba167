/*
 * Side of an arena-tool click: LEFT sets corner 1, RIGHT sets corner 2.
 */
package github.notjacobdev.enums;

public enum EnumClickType {
    LEFT, RIGHT;
}
