/*
 * Disables or enables the edit buttons of a window's toolbars according to the isReadOnly
 * argument. validateButtons walks the window's direct children. Inside each Toolbar it checks
 * Buttons, plus Buttons one Hbox level down. contains decides which buttons are affected by
 * matching their id against the enum names.
 */
package com.lanbemex.ventaboletos.web.utilerias;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.zkoss.zul.Button;
import org.zkoss.zul.Hbox;
import org.zkoss.zul.Toolbar;
import org.zkoss.zul.Window;

/**
 * Desabilita os botoes de edicao da toolbar conforme o parametro isReadOnly.
 * 
 * 
 */
public class MyCustomButton {

	/**
	 * Only buttons whose id equals one of these names are switched.
	 */
	private enum Buttons {
		btnApagar, btnSalvar, btnCancelarRetomar
	};

	@SuppressWarnings("unchecked")
	public static void validateButtons(Window win, Map args) {

		List list = win.getChildren();
		Iterator winIt = list.iterator();

		while (winIt.hasNext()) {

			Object itWin = winIt.next();

			if (itWin instanceof Toolbar) {

				Toolbar toolbar = (Toolbar) itWin;
				List listChildren = toolbar.getChildren();
				Iterator toolIt = listChildren.iterator();

				while (toolIt.hasNext()) {

					Object itToolbar = toolIt.next();

					if (itToolbar instanceof Button) {

						Button button = (Button) itToolbar;
						// Without an isReadOnly key the value is false, so matching buttons are
						// enabled.
						if (contains(button.getId()))
							button.setDisabled(args.containsKey("isReadOnly") ? (Boolean) args
									.get("isReadOnly") : false);

					} else if (itToolbar instanceof Hbox) {

						// Buttons nested deeper than one Hbox inside the toolbar are not visited.
						Hbox hbox = (Hbox) itToolbar;
						List listButton = hbox.getChildren();
						Iterator buttonIt = listButton.iterator();

						while (buttonIt.hasNext()) {

							Object button = buttonIt.next();

							if (button instanceof Button) {

								Button buttonIn = (Button) button;
								if (contains(buttonIn.getId()))
									buttonIn.setDisabled(args
											.containsKey("isReadOnly") ? (Boolean) args
											.get("isReadOnly") : false);
							}
						}
					}
				}
			}
		}
	}

	private static boolean contains(String btnName) {
		for (Buttons c : Buttons.values()) {
			// Exact, case-sensitive match against the constant names; a null id never matches.
			if (c.name().equals(btnName))
				return true;
		}
		return false;
	}

}
