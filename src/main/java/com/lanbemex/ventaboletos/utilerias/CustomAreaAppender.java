/*
 * A Log4j 2 appender that adds each formatted event to the ZK textbox stored in the current
 * session under txtMessage.
 */
package com.lanbemex.ventaboletos.utilerias;

import java.io.Serializable;

import org.apache.logging.log4j.core.Filter;
import org.apache.logging.log4j.core.Layout;
import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.appender.AbstractAppender;
import org.apache.logging.log4j.core.config.Property;
import org.apache.logging.log4j.core.layout.PatternLayout;
import org.zkoss.zk.ui.Sessions;
import org.zkoss.zul.Textbox;

public class CustomAreaAppender extends AbstractAppender {

	public CustomAreaAppender(String name, Filter filter,
			Layout<? extends Serializable> layout, boolean ignoreExceptions,
			Property[] properties) {
		super(name, filter, layout, ignoreExceptions, properties);
	}

	@Override
	public void append(LogEvent event) {
		Layout<?> layout = getLayout();
		// The layout must be a PatternLayout, or this cast throws ClassCastException.
		String text = ((PatternLayout) layout).toSerializable(event);
		// Outside a ZK session, or when no textbox is registered, the event is dropped.
		Textbox textbox = (Sessions.getCurrent() != null) ? (Textbox) Sessions.getCurrent().getAttribute("txtMessage") : null;
		if(textbox != null) {
			// Each event is preceded by a newline, so the text starts with an empty line.
			textbox.setText(textbox.getText() + '\n' + text);
			textbox.setSelectionRange(textbox.getText().length(), 
									  textbox.getText().length());
		}
	}
}
