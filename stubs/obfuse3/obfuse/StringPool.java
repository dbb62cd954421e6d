/*
 * Stand-in for the obfuscator's pool of hidden strings, which is outside code and not shipped here.
 * It decodes nothing and returns null; every caller drops the result.
 */
package obfuse3.obfuse;

public class StringPool {

	public static String getPooledString() {
		return null;
	}
}
