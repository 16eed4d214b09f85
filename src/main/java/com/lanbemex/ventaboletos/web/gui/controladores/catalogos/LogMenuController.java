/*
 * Sets up a read-only message textbox and publishes it in the HTTP session under "txtMessage", so
 * other code holding the session can write into it. The clear button empties it.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;

import org.apache.log4j.Logger;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Sessions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Textbox;

@Controller("logMenuController")
@Scope("prototype")
public class LogMenuController extends MyGenericForwardComposer {
	private static Logger log = Logger.getLogger(LogMenuController.class);
	private Textbox txtMessage;
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		txtMessage.setReadonly(Boolean.TRUE);
		txtMessage.setText(null);
		// Removing first, then setting, leaves the session pointing only at the most recently
		// composed textbox.
		Sessions.getCurrent().removeAttribute("txtMessage");
		Sessions.getCurrent().setAttribute("txtMessage", txtMessage);
	}
	
	public void onClick$btnLimpar(Event ev) {
		try {
			txtMessage.setText("");
		} catch (Exception e) {
			log.error("", e);
		}
	}
}
