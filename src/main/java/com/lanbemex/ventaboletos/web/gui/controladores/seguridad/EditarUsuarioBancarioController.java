/*
 * Adds a bank user to a list that arrives in the execution arguments, together with its company
 * and listbox. doAfterCompose prepares a new, active UsuarioBancario tied to that company and
 * stamped with the logged-in user. The save handler appends it only when no entry in the list has
 * the same cveusuario. Nothing is sent to a service in this class.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.seguridad;

import com.lanbemex.ventaboletos.entidad.CompaniaBancaria;
import com.lanbemex.ventaboletos.entidad.UsuarioBancario;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.config.ConfigurableBeanFactory;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;

/**
 * 
 * Classe de controller para a tela de adicao de Usuario Bancarios.
 *
 */
@Controller("editarUsuarioBancarioController")
@Scope(value = ConfigurableBeanFactory.SCOPE_PROTOTYPE)
public class EditarUsuarioBancarioController extends MyGenericForwardComposer {
    private CompaniaBancaria companiaBancaria;
    private UsuarioBancario usuarioBancario;
    private List<UsuarioBancario> lsUsuarioBancario;
    private MyListbox usuarioBancarioList;

    public UsuarioBancario getUsuarioBancario() {
	return usuarioBancario;
    }

    public void setUsuarioBancario(UsuarioBancario usuarioBancario) {
	this.usuarioBancario = usuarioBancario;
    }

    @Override
    public void doAfterCompose(Component comp) throws Exception {
	super.doAfterCompose(comp);

	companiaBancaria = (CompaniaBancaria) Executions.getCurrent().getArg().get("companiaBancaria");
	usuarioBancarioList = (MyListbox) Executions.getCurrent().getArg().get("usuarioBancarioList");
	lsUsuarioBancario = (List) Executions.getCurrent().getArg().get("lsUsuarioBancario");
	// A fresh record is made on every compose. Its modifying user, active flag, timestamp and
	// company are set here, before any save.
	usuarioBancario = new UsuarioBancario();

	usuarioBancario.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
	usuarioBancario.setActivo(Boolean.TRUE);
	usuarioBancario.setFecmodif(Calendar.getInstance().getTime());
	usuarioBancario.setCompaniaBancaria(companiaBancaria);
    }

    public void onClick$btnSalvar(Event ev) throws InterruptedException {
	// Duplicates are found with equals on cveusuario. If the list already holds a match, an exists
	// message is shown and the method returns without adding, so the window stays open.
	for (UsuarioBancario ub : lsUsuarioBancario) {
	    if (ub.getCveusuario().equals(usuarioBancario.getCveusuario())) {
		Messagebox.show(Labels.getLabel("MSG.Registro.Existe"),
			Labels.getLabel("editarUsuarioBancarioController.window.title"), Messagebox.OK,
			Messagebox.EXCLAMATION);
		return;
	    }
	}

	// The passed list itself is changed and then given back to the listbox with setData. The
	// opener's list and the listbox therefore both show the new entry.
	lsUsuarioBancario.add(usuarioBancario);
	usuarioBancarioList.setData(lsUsuarioBancario);
	closeWindow();
    }

}
