/*
 * Logs failed banner loads the way MainAdListener does, under the tag FactoryAdListener.
 */
package u3;

public class FactoryAdListener extends MainAdListener {
}
