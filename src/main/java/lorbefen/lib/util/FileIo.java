/*
 * Static helpers that read and write whole text files and convert between digit strings and byte
 * arrays; read failures are printed and reported as null.
 */
package lorbefen.lib.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;

public class FileIo {
    /**
     * Returns null if the file can't be opened or read; line breaks are dropped, because
     * readStream joins lines without separators.
     */
    public static String readFile(String path) throws IOException {
        InputStream is;
        String content = null;
        try {
            is = new FileInputStream(path);
            content = readStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return content;
    }
    
    /**
     * Creates any missing parent directories and replaces an existing file, writing in the
     * platform default charset; returns false only when the file can't be opened for writing.
     */
    public static boolean writeFile(String path, String content){
        try {
        	File f = new File(path);

        	File parent = f.getParentFile();
        	if (parent != null)
        		parent.mkdirs();
        	if (f.exists())
        		f.delete();
			PrintWriter out = new PrintWriter(f);
    		out.write(content);
    		out.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return false;
		}
        
        return true;
    }
    
    /**
     * Decodes UTF-8 and joins lines without their terminators, so a line a followed by a line b
     * reads as ab; closes the reader, and returns null on a read error.
     */
    public static String readStream(final InputStream inputStream) throws IOException {
        String content = null;
        BufferedReader in;
        try {
            in = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = in.readLine()) != null) {
                sb.append(line);
            }
            in.close();
            content = sb.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return content;
    }
    
    /**
     * Each character must be a single decimal digit and becomes its value, so "307" gives {3,0,7};
     * any other character makes Byte.parseByte throw NumberFormatException.
     */
    public static byte[] digitsToBytes(String s) {
    	byte[] bytes = new byte[s.length()];
    	for (int i=0; i<s.length(); ++i)
    		bytes[i] = Byte.parseByte(String.valueOf(s.charAt(i))); 
    	return bytes;
    }
    
    /**
     * Writes each byte in decimal with no separator, so only values 0 to 9 survive a round trip
     * through digitsToBytes; {1,12} gives "112".
     */
    public static String bytesToDigits(byte[] bytes) {
    	StringBuilder sb = new StringBuilder();
    	for (int i=0; i<bytes.length; ++i)
    		sb.append(bytes[i]);
    	return sb.toString();
    }
}
