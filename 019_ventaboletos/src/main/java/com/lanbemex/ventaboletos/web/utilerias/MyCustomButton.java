/*
 * Enables or disables the buttons named in the Buttons enum according to the "isReadOnly" entry of
 * a map. validateButtons scans the window's Toolbar children. Within each toolbar it checks direct
 * Button children and Buttons inside Hbox children, one level deep. contains matches a button id
 * against the enum names.
 */
package com.lanbemex.ventaboletos.web.utilerias;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.zkoss.zul.Button;
import org.zkoss.zul.Hbox;
import org.zkoss.zul.Toolbar;
import org.zkoss.zul.Window;

public class MyCustomButton {
	
	private enum Buttons {
		btnApagar, 
		btnSalvar, 
		btnCancelarRetomar /* Você pode colocar todos os seus "Id" de botão que irá usar. */}

	@SuppressWarnings("unchecked")
	public static void validateButtons(Window win1, Map map) {
		List list = win1.getChildren();
		for (Iterator iterator = list.iterator(); iterator.hasNext();) {
			Object itWin = iterator.next();
			if (itWin instanceof Toolbar) {
				Toolbar toolbar = (Toolbar) itWin;
				List listChildren = toolbar.getChildren();
				for (Iterator iterator2 = listChildren.iterator(); iterator2.hasNext();) {
					Object itToolbar = iterator2.next();
					if (itToolbar instanceof Button) {
						Button button = (Button) itToolbar;
						if(contains(button.getId()))
						button.setDisabled((Boolean)(map.containsKey("isReadOnly")?map.get("isReadOnly"):Boolean.FALSE));
					} else if (itToolbar instanceof Hbox) {
						Hbox hbox = (Hbox) itToolbar;
						List listButton = hbox.getChildren();
						for (Iterator iterator3 = listButton.iterator(); iterator3.hasNext();) {
							Object button = iterator3.next();
							if (button instanceof Button) {
								Button buttonIn = (Button) button;
								if(contains(buttonIn.getId()))
								buttonIn.setDisabled((Boolean)(map.containsKey("isReadOnly")?map.get("isReadOnly"):Boolean.FALSE));
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Matching is exact and case-sensitive against the enum constant names; a null id matches
	 * nothing.
	 */
	private static boolean contains(String btnName) {
		for (Buttons c : Buttons.values()) {
			if (c.name().equals(btnName)) {
				return true;
			}
		}
		return false;
	}
}
