// Stand-in for the code's hidden strings: it decodes nothing and gives the data bytes back as they are.
package unnamed;

public class StringLookup {
    public static String decode(byte[] data, byte[] key) {
        return new String(data);
    }
}
