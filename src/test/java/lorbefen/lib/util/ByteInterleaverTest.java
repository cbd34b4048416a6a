/*
 * Checks ByteInterleaver's round trip over several steps and repeats. interleave puts each input
 * byte every steps bytes and repeats the whole run repeats times, filling the gaps with digits.
 * deinterleave returns null when the length or the copies don't fit, and both methods reject the
 * same bad arguments with the same messages.
 */
package lorbefen.lib.util;

import static org.junit.Assert.*;

import java.util.Arrays;
import org.junit.Test;

public class ByteInterleaverTest {
	private static final byte[] DIGITS = { 3, 0, 7, 9 };

	@Test
	public void deinterleaveGivesInputBack() {
		for (int steps = 2; steps <= 5; steps++) {
			for (int repeats = 2; repeats <= 4; repeats++) {
				byte[] out = ByteInterleaver.interleave(DIGITS, steps, repeats);
				// For example, 4 bytes at steps 3 and repeats 2 give 4 × 3 × 2 = 24 bytes.
				assertEquals(DIGITS.length * steps * repeats, out.length);
				for (int i = 0; i < out.length; i++) {
					if (i % steps == 0)
						assertEquals(DIGITS[i / steps % DIGITS.length], out[i]);
					else
						assertTrue(out[i] >= 0 && out[i] <= 9);
				}
				assertArrayEquals(DIGITS, ByteInterleaver.deinterleave(out, steps, repeats));
			}
		}
	}

	@Test
	public void changedCopyOrWrongLengthGivesNull() {
		byte[] out = ByteInterleaver.interleave(DIGITS, 3, 2);
		// Lengths that are not a multiple of steps times repeats, such as 23 for 3 × 2 or 3 for 2
		// × 2, give null rather than throwing.
		assertNull(ByteInterleaver.deinterleave(Arrays.copyOf(out, out.length - 1), 3, 2));
		assertNull(ByteInterleaver.deinterleave(new byte[] { 1, 2, 3 }, 2, 2));
		// The second copy starts at DIGITS.length * steps.
		out[DIGITS.length * 3 + 3] = 5;
		// Index 15 lies in the second copy (12 to 23) at a data position (15 % 3 == 0) and held 0.
		// Setting it to 5 makes the copies disagree.
		assertNull(ByteInterleaver.deinterleave(out, 3, 2));
	}

	@Test
	public void argumentChecksThrow() {
		byte[] in = { 1, 2, 3, 4 };
		// null and an empty array both count as empty input. steps 1 and repeats 1 are each
		// rejected, by both methods alike.
		Object[][] bad = { { null, 2, 2, "Empty input" }, { new byte[0], 2, 2, "Empty input" },
				{ in, 1, 2, "Steps must larger than 0" }, { in, 2, 1, "Repeats must larger than 1, to validate" } };
		for (Object[] b : bad) {
			byte[] input = (byte[]) b[0];
			int steps = (Integer) b[1], repeats = (Integer) b[2];
			assertEquals(b[3], assertThrows(IllegalArgumentException.class,
					() -> ByteInterleaver.interleave(input, steps, repeats)).getMessage());
			assertEquals(b[3], assertThrows(IllegalArgumentException.class,
					() -> ByteInterleaver.deinterleave(input, steps, repeats)).getMessage());
		}
	}
}
