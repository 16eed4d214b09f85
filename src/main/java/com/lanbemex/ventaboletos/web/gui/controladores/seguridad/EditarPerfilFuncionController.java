/*
 * Edits the read/write flag of one profile permission in a modal ZK window. On compose it checks
 * the radio that matches the permission's indLectura. On save it writes the chosen radio back,
 * stamps user and time, and refreshes the row in the listbox passed by the caller. Nothing is
 * persisted here; the change lives on the permission object until the profile editor saves.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.seguridad;

import com.lanbemex.ventaboletos.entidad.PerfilFuncion;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;

import java.util.Calendar;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Radio;

@Controller("editarPerfilFuncionController")
@Scope("prototype")
public class EditarPerfilFuncionController extends MyGenericForwardComposer {

	private MyListbox permisoList;
	private PerfilFuncion perfilFuncion;
	private Radio radReadOnly;
	private Radio radWrite;

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		// Both values come from the window arguments and are read after the parent has wired the
		// radios; a null permission leaves both radios unchecked.
		permisoList = (MyListbox) Executions.getCurrent().getArg().get("permisoList");
		perfilFuncion = (PerfilFuncion) Executions.getCurrent().getArg().get("perfilFuncion");

		if (perfilFuncion != null) {
			if (perfilFuncion.getIndLectura()) {
				radReadOnly.setChecked(true);
			} else {
				radWrite.setChecked(true);
			}
		}

	}

	public void onClick$btnSalvar(Event ev) throws InterruptedException {
		// If neither radio is checked, the flag keeps its previous value.
		if (radReadOnly.isChecked()) {
			perfilFuncion.setIndLectura(true);
		} else if (radWrite.isChecked()) {
			perfilFuncion.setIndLectura(false);
		}
		perfilFuncion.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		perfilFuncion.setFecmodif(Calendar.getInstance().getTime());
		
		// Refreshes the caller's row so the new flag is visible without reloading the list.
		permisoList.updateItem(perfilFuncion);
		
		closeWindow();
	}

}
