/*
 * Logs failed banner loads the way MainAdListener does, under the tag PrivacyAdListener.
 */
package u3;

public class PrivacyAdListener extends MainAdListener {
}
