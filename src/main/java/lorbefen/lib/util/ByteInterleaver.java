/*
 * Spreads bytes through a longer array with random filler and recovers them, checking that every
 * repeated copy agrees. interleave writes the input repeats times, one byte at every steps-th
 * position; deinterleave reads the first copy back and compares it with the rest.
 */
package lorbefen.lib.util;

import java.util.Random;

public class ByteInterleaver {	
    public static byte[] interleave(byte[] input, int steps, int repeats) {
    	if (input == null || input.length == 0)
    		throw new IllegalArgumentException("Empty input");
    	if (steps < 2)
    		throw new IllegalArgumentException("Steps must larger than 0");
    	if (repeats < 2)
    		throw new IllegalArgumentException("Repeats must larger than 1, to validate");
    	
		// For input {7,3}, steps 2 and repeats 2, the output has 8 bytes: 7,f,3,f,7,f,3,f, where
		// each f is a random value from 0 to 9 from an unseeded Random.
		final int INTERLEAVE_LEN = input.length * steps * repeats; 
        Random r = new Random();
        byte[] interleaved = new byte[INTERLEAVE_LEN];
        int inputIdx = 0;
        for(int i = 0; i < interleaved.length ; i++) {
           if(i % steps == 0)  {
              // every steps-th position takes the next byte from the source array
        	  interleaved[i] = input[inputIdx++];
              // Wrapping back to the first byte starts the next copy.
              if (inputIdx == input.length) // reset
                  inputIdx = 0;
              continue;
           }

           // assign random value
           interleaved[i] = (byte)r.nextInt(10);
        }
        
        return interleaved;
    }
    
    public static byte[] deinterleave(byte[] input, int steps, int repeats) {
    	if (input == null || input.length == 0)
    		throw new IllegalArgumentException("Empty input");
    	if (steps < 2)
    		throw new IllegalArgumentException("Steps must larger than 0");
    	if (repeats < 2)
    		throw new IllegalArgumentException("Repeats must larger than 1, to validate");

    	
    	byte[] output = null;
    	int retLen = input.length / repeats / steps;    	
    	// A length that is not an exact multiple of steps times repeats, or is too short to hold
    	// one byte, gives null.
    	if (retLen != 0 && retLen * steps * repeats == input.length) {
    		output = new byte[retLen];
    		for (int i=0, j=0; i < retLen*steps; i+=steps) {
    			if (i % steps == 0)
    				output[j++] = input[i];
    		}
    		// check if valid
    		if (!verifyInterleaved(output, input, steps, repeats))
    			output = null;
    	}
    	
		return output;
    }

	/**
	 * Copy r starts at r times input.length times steps; in the example above, copy 1 starts at 4,
	 * so positions 4 and 6 must hold 7 and 3.
	 */
	private static boolean verifyInterleaved(byte[] input, byte[] interleaved, int steps, int repeats) {
		int startIdx = (input.length * steps);
		for (int i=0; i<input.length; ++i)
			for (int r = 1; r < repeats; r++)
				if (interleaved[r * startIdx + i*steps ] != input[i])
					return false;
		
		return true;
	}	
}
