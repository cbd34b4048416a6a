/*
 * Abstract contract for an item that reports whether it is ready and gives a text label.
 */
package lorbefen.lib.util;

public abstract class Probe {
	abstract public boolean isReady();
	abstract public String getLabel();
}
