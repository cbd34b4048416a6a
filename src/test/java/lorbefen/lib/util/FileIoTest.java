/*
 * Checks FileIo's text round trip through a temporary folder, including creating missing parent
 * folders, dropping line breaks and replacing old content. It also checks the two failure answers
 * and the conversion between digit strings and byte arrays.
 */
package lorbefen.lib.util;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.File;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileIoTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void writesAndReadsBackWithoutLineBreaks() throws Exception {
		// The folders a and b don't exist yet, so the first writeFile has to create them.
		String path = new File(tmp.getRoot(), "a/b/scores.txt").getPath();
		assertTrue(FileIo.writeFile(path, "12\n34\r\n5"));
		// Both \n and \r\n are gone when the text is read back, giving 12345.
		assertEquals("12345", FileIo.readFile(path));
		assertTrue(FileIo.writeFile(path, "7"));
		// A second write replaces the earlier content rather than adding to it.
		assertEquals("7", FileIo.readFile(path));
		assertEquals("xy", FileIo.readStream(new ByteArrayInputStream("x\ny\n".getBytes("UTF-8"))));
		// A path under a plain file cannot be opened; a missing file reads as null.
		assertFalse(FileIo.writeFile(path + "/child", "1"));
		assertNull(FileIo.readFile(new File(tmp.getRoot(), "none").getPath()));
	}

	@Test
	public void digitsAndBytes() {
		// Each character becomes its digit value as a byte, and back again. A non-digit character
		// throws NumberFormatException.
		assertArrayEquals(new byte[] { 3, 0, 7 }, FileIo.digitsToBytes("307"));
		assertEquals("307", FileIo.bytesToDigits(new byte[] { 3, 0, 7 }));
		assertThrows(NumberFormatException.class, () -> FileIo.digitsToBytes("3a"));
	}
}
