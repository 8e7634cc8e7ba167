/*
 * Empty base so HandlerInstances.fromEnum can return any handler as one type.
 */
package github.notjacobdev.handlers;

public class Handler{
}
