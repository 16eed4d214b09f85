/*
 * A Swing action whose actionPerformed does nothing, so any key bound to it has no effect.
 */
package com.lanbemex.ventaboletos.utilerias;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class ActionOfKeyBoard extends AbstractAction {

	private static final long serialVersionUID = 1L;

	@Override
	public void actionPerformed(ActionEvent e) {}
}
