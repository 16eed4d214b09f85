/*
 * Listener bound to one standard combobox that clears its selection and then closes its dropdown
 * whenever any event arrives, whatever the event holds.
 */
package com.lanbemex.ventaboletos.web.utilerias;

import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;

public class EventListenerOnCtrlKeyMyComboBoxEstandar implements EventListener {
	
	private MyComboboxEstandar comboBoxEstandar;

	public EventListenerOnCtrlKeyMyComboBoxEstandar(MyComboboxEstandar comboBoxEstandar) {
		this.comboBoxEstandar = comboBoxEstandar;
	}

	@Override
	public void onEvent(Event event) throws Exception {
		comboBoxEstandar.setSelectedItem(null);
		comboBoxEstandar.close();
	}
}
