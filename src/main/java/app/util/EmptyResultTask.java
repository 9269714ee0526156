/*
 * An AbstractTask subclass that adds no members and keeps all inherited behaviour.
 */
package app.util;

import app.task.AbstractTask;

public final class EmptyResultTask extends AbstractTask {}
