package com.lanbemex.ventaboletos.web.utilerias;

import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zul.Button;
import org.zkoss.zul.Hbox;
import org.zkoss.zul.Label;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Textbox;
import org.zkoss.zul.Vbox;
import org.zkoss.zul.Window;

/**
 * Caja de mensaje modal que pide un texto (por ejemplo una senha) y lo devuelve. Como Messagebox,
 * espera la respuesta del usuario en el hilo del evento.
 */
public class InputMessageBox {

	private InputMessageBox() {
	}

	/**
	 * Muestra la pregunta con un campo de senha y los botones pedidos (Messagebox.OK y/o
	 * Messagebox.CANCEL). Devuelve el texto informado, o null cuando el usuario cancela o cierra.
	 */
	public static String showQuestion(String message, String title, int buttons) throws InterruptedException {
		// The third argument makes the window closable; closing it leaves resposta unset, so null
		// is returned.
		final Window win = new Window(title, "normal", true);
		win.setWidth("350px");
		// Must run inside a ZK execution, because Executions.getCurrent supplies the desktop whose
		// first page holds the window.
		win.setPage(Executions.getCurrent().getDesktop().getFirstPage());

		Vbox vbox = new Vbox();
		vbox.setWidth("100%");
		vbox.setParent(win);
		new Label(message).setParent(vbox);

		final Textbox txtResposta = new Textbox();
		txtResposta.setType("password");
		txtResposta.setWidth("95%");
		txtResposta.setParent(vbox);

		// A one-element array, so the anonymous listeners can store the answer.
		final String[] resposta = new String[1];
		Hbox hbox = new Hbox();
		hbox.setParent(vbox);

		// OK is always offered, so the question can be answered whatever flags are passed.
		Button btnOk = new Button(Labels.getLabel("inputMessageBox.btnOk.label"));
		btnOk.setParent(hbox);
		EventListener responder = new EventListener() {
			public void onEvent(Event event) throws Exception {
				resposta[0] = txtResposta.getValue();
				win.detach();
			}
		};
		btnOk.addEventListener(Events.ON_CLICK, responder);
		// Enter in the text box answers the same way as the OK button.
		txtResposta.addEventListener(Events.ON_OK, responder);

		// Only the CANCEL flag is tested; other flags change nothing.
		if ((buttons & Messagebox.CANCEL) != 0) {
			Button btnCancelar = new Button(Labels.getLabel("inputMessageBox.btnCancelar.label"));
			btnCancelar.setParent(hbox);
			btnCancelar.addEventListener(Events.ON_CLICK, new EventListener() {
				public void onEvent(Event event) throws Exception {
					win.detach();
				}
			});
		}

		txtResposta.focus();
		// Blocks until the window is detached, so resposta is read only after OK, Enter, Cancel or
		// close.
		win.doModal();
		return resposta[0];
	}
}
