/*
 * Empty type; BaseTitleBarActivity only checks whether an instance exists.
 */
package unnamed;

public class TitleBarOptions {
}
