/*
 * Stand-in for the commons-io that the server bundles under its own package: hands on to
 * commons-io's LineIterator.
 */
package net.minecraft.util.org.apache.commons.io;

import java.io.Reader;

public class LineIterator extends org.apache.commons.io.LineIterator {
    public LineIterator(Reader reader) {
        super(reader);
    }
}
