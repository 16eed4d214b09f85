/*
 * Lets the user choose the diagram type before editing. Each of the three buttons sets a different
 * indtipo on the diagram passed in by the opener. It then opens the diagram editor as a modal
 * window with that same diagram and listbox, and closes itself.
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
public class TipoDiagramaAutobusController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	private DiagramaAutobus diagramaAutobus;
	private MyListbox diagramaAutobusList;

	@Override
    public void doAfterCompose(Component comp) throws Exception {
        super.doAfterCompose(comp);

        // Both values come from the arguments of the window that opened this one; they are passed
        // on unchanged to the editor.
        diagramaAutobusList = (MyListbox) Executions.getCurrent().getArg().get("diagramaAutobusList");
		diagramaAutobus = (DiagramaAutobus) Executions.getCurrent().getArg().get("diagramaAutobus");
    }

	public void onClick$btnDiagramaBus(Event ev){
        verDiagramaAutobus(1);
	}
	
	public void onClick$btnDiagramaBarco(Event ev){
        verDiagramaAutobus(2);
	}
	
	public void onClick$btnDiagramaTrem(Event ev){
        verDiagramaAutobus(3);
	}
	
	private void verDiagramaAutobus(Integer indtipo) {
		// The type is set on the shared diagram object before the editor opens, so the editor
		// receives it already changed.
		diagramaAutobus.setIndtipo(indtipo);

        Map args = new HashMap();
        args.put("diagramaAutobus", diagramaAutobus);
        args.put("diagramaAutobusList", diagramaAutobusList);

        openWindow("/gui/esquema_operacional/editarDiagramaAutobus.zul", 
        		Labels.getLabel("editarDiagramaAutobusController.window.title"), args, MODAL);

        // The chooser closes itself once it has asked for the editor window.
        closeWindow();
	}
}
