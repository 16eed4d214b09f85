/*
 * Checkbox whose label reads the localized MSG.SI text when checked and MSG.NO when not. The label
 * is set from the initial state in the constructor, on every programmatic setChecked and on each
 * ON_CHECK event from the browser, so it follows the state whichever way that changes.
 */
package com.lanbemex.ventaboletos.web.utilerias;

import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.event.CheckEvent;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zul.Checkbox;

public class MyCheckboxSiNo extends Checkbox 
{

	private static final long serialVersionUID = 1L;

	public MyCheckboxSiNo() {
		super();
		initialize();
	}
	
	private void initialize() {
		setLabelValue(isChecked());
		addEventListener(Events.ON_CHECK, new EventListener(){

			@Override
			public void onEvent(Event event) throws Exception {
				CheckEvent checkEvent = (CheckEvent) event;
				setLabelValue(checkEvent.isChecked());
			}
			
		});
	}

	@Override
	public void setChecked(boolean checked) {
		super.setChecked(checked);
		setLabelValue(checked);
	}

	/**
	 * Only delegates; a label set directly is replaced on the next state change.
	 */
	@Override
	public void setLabel(String label) {
		super.setLabel(label);
	}

	private void setLabelValue(boolean checked) {
		if (checked) {
			setLabel(Labels.getLabel("MSG.SI"));
		} else {
			setLabel(Labels.getLabel("MSG.NO"));
		}
	}
}
