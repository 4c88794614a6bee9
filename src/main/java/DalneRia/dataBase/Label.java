/*
 * Serializes a label mark item and its font to and from a fixed 196-byte block. getBytes writes
 * the MarkItem bytes first, then the block size and the font's style, size and name at fixed
 * offsets. setBytes reads the MarkItem part, rejects any array whose length differs from the
 * stored size, and then rebuilds the font. clone makes its copy by passing the bytes through these
 * two methods.
 */
package DalneRia.dataBase;

import java.awt.Font;
import java.nio.ByteBuffer;

public class Label extends MarkItem {

	/**
	 * Total block length; the font name field takes the 64 bytes from offset 132 up to this
	 * length.
	 */
	public static final int BYTESIZE = 196;
	private Font font = new Font("Arial", Font.PLAIN, 11);

	public Label() {
	}
	
	public Label clone(){
		Label copy = new Label();
		try {
			copy.setBytes(this.getBytes());
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		copy.setFont(this.font);
		return	copy;
	}	

	/**
	 * Layout after the mark item data: total size at 120, font style at 124,
	 * font size at 128 and the font name from 132 to the end of the block.
	 */
	public byte[] getBytes(){
		byte[] peakblock = new byte[BYTESIZE];
		java.nio.ByteBuffer buf = ByteBuffer.wrap(peakblock);
		buf.put(this.getMarkItemBytes());
		buf.putInt(120, BYTESIZE);
		buf.putInt(124, this.font.getStyle());
		buf.putInt(128, this.font.getSize());
		
		byte[] b = this.font.getName().getBytes();
		// The name is encoded with the platform default charset and cut off at 64 bytes; any
		// unused bytes stay zero.
		for (int j=0; j<BYTESIZE-132 && j<b.length; j++) {
			buf.put(132+j,b[j]);
			if (j==b.length-1) break;
		}
		return buf.array();
	}

	public void setBytes(byte[] peakblock) throws Exception{
		ByteBuffer buf = ByteBuffer.wrap(peakblock);
		setBytes(buf);
	}

	public void setBytes(ByteBuffer buf) throws Exception {
		this.setMarkItemBytes(buf);
		int size = buf.getInt(120);
		// Checks against the whole backing array, so a 196-byte block is accepted only when the
		// stored size at offset 120 is also 196.
		int length = buf.array().length;
		if (length != size) {
			throw new Exception("Label constructor requests a datablock with size="+size+", but got a datablock with size="+length+".");
		}
		
		byte[] b = new byte[BYTESIZE-132];
		for (int j=0; j<b.length; j++) {
			b[j] = buf.get(132+j);
		}		

		// trim strips the zero padding that follows a name shorter than 64 bytes.
		String fontname = (new String(b)).trim();
		int fontstyle = buf.getInt(124);
		int fontsize = buf.getInt(128);
    setFont(new Font(fontname,fontstyle,fontsize));
	}

	public void setFont(Font font){
		this.font = font;
	}
	
	public Font getFont(){
		return this.font;
	}
}
