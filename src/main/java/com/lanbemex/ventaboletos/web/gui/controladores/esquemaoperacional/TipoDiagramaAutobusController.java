/*
 * Dialog for choosing the kind of seat diagram to edit. Each of its three buttons stores its own
 * type code (1, 2 or 3) on the diagram passed in, opens the diagram editor as a modal window with
 * that diagram and the caller's listbox, and then closes itself.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.esquemaoperacional;

import com.lanbemex.ventaboletos.entidad.DiagramaAutobus;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;

import java.util.HashMap;
import java.util.Map;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;

@Controller("tipoDiagramaAutobusController")
@Scope("prototype")
public class TipoDiagramaAutobusController extends MyGenericForwardComposer{

	private static final long serialVersionUID = 1L;
	
	private DiagramaAutobus diagramaAutobus;
	private MyListbox diagramaAutobusList;
	
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		
		// Both values come from the window arguments, so the caller must supply them before any
		// button is clicked.
		diagramaAutobusList = (MyListbox)Executions.getCurrent().getArg().get("diagramaAutobusList");
		diagramaAutobus = (DiagramaAutobus)Executions.getCurrent().getArg().get("diagramaAutobus");

	};
	
	public void onClick$btnDiagramaBus(Event ev) {
		verDiagramaAutobus(Integer.valueOf(1));
	}
	
	public void onClick$btnDiagramaBarco(Event ev) {
		verDiagramaAutobus(Integer.valueOf(2));
	}
	
	public void onClick$btnDiagramaTrem(Event ev) {
		verDiagramaAutobus(Integer.valueOf(3));
	}
	
	/**
	 * The type code is set before the editor opens, so the editor receives the chosen code. The
	 * same diagram object and the caller's listbox are passed through to it, and this chooser
	 * closes only after openWindow returns.
	 */
	private void verDiagramaAutobus(Integer indtipo) {
		diagramaAutobus.setIndtipo(indtipo);

		Map<String, Object> args = new HashMap<String, Object>();
		args.put("diagramaAutobus", diagramaAutobus);
		args.put("diagramaAutobusList", diagramaAutobusList);
		
		openWindow("/gui/esquema_operacional/editarDiagramaAutobus.zul", Labels.getLabel("editarDiagramaAutobusController.window.title"), args, MyGenericForwardComposer.MODAL);
		
		closeWindow();
	}

}
