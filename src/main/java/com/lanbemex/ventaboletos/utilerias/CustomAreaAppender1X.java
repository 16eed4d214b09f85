/*
 * A Log4j 1.x appender, added to the root logger by ApplicationProperties, that writes each event
 * and any stack trace to the ZK textbox held in the current session under txtMessage. Events that
 * arrive outside a session, or when that textbox is absent, are dropped.
 */
package com.lanbemex.ventaboletos.utilerias;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.spi.LoggingEvent;
import org.apache.log4j.spi.ThrowableInformation;
import org.zkoss.zk.ui.Sessions;
import org.zkoss.zul.Textbox;

public class CustomAreaAppender1X extends AppenderSkeleton {

	private AtomicBoolean enabled = new AtomicBoolean(false);
	
	@Override
	public void close() {
	}

	@Override
	public boolean requiresLayout() {
		// No layout is needed because append formats the text itself.
		return false;
	}

	@Override
	protected void append(LoggingEvent event) {
		ThrowableInformation throwableInfo = event.getThrowableInformation();
		String stackTrace = "";
		if(throwableInfo != null) {
			StringWriter sw = new StringWriter();
			PrintWriter  pw = new PrintWriter(sw);
			throwableInfo.getThrowable().printStackTrace(pw);
			
			// Left empty when the event has no throwable, so nothing follows the message line.
			stackTrace = sw.toString(); 
		}
		
		// Matches the pattern that ApplicationProperties sets, for example 14:03:07,125 ERROR
		// [x.Y] (main) text.
		String log = String.format("%s %-5s [%s] (%s) %s%n%s", 
								   new SimpleDateFormat("HH:mm:ss,SSS")
								   	   .format(new Date(event.getTimeStamp())),
								   event.getLevel(),
								   event.getLoggerName(),
								   event.getThreadName(),
								   event.getMessage(), 
								   stackTrace);
		
		Textbox textbox = (Sessions.getCurrent() != null) ? (Textbox) Sessions.getCurrent().getAttribute("txtMessage") : null;
		if(textbox != null) {
			textbox.setText(textbox.getText() + '\n' + log);
			textbox.setSelectionRange(textbox.getText().length(), 
									  textbox.getText().length());
		}
	}
	
	public void start() {
		this.enabled.set(true);
	}
	
	public void stop() {
		this.enabled.set(false);
	}
	
	public AtomicBoolean getEnabled() {
		return enabled;
	}

	public void setEnabled(AtomicBoolean enabled) {
		this.enabled = enabled;
	}		
}
