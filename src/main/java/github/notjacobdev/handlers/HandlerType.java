/*
 * Keys for HandlerInstances.fromEnum, one per handler it holds.
 */
package github.notjacobdev.handlers;

public enum HandlerType{
    Arena, File, Instance, Player, Pool, Query, Text, Type, Gui;
}
