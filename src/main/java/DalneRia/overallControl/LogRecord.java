/*
 * Immutable log entry holding its text, level and creation time; level 2 entries, used for
 * per-count details when saving or loading datasets, get a five-space indent.
 */
package DalneRia.overallControl;

import java.util.Date;

public class LogRecord {
	private Date date = null;
	private String text = "none";
	private int status = 0;
  
	public LogRecord( String txt, int lvl ) {
		// level 2 records are indented
		if ( lvl == 2 ) text = "     " + txt;
		else text = txt;
		status = lvl;
		date = new Date();
	}

	public Date getDate() {
		return date;
	}

	public String getText() {
		return text;
	}
	
	public int getStatus() {
		return status;
	}
}
