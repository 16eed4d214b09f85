/*
 * Drives the ZK window that creates, updates or deletes a FuncionSistema passed in the "menu"
 * window argument, keeping the caller's listbox from "menuList" in step. doAfterCompose loads
 * every Sistema into lsSistema and hides the delete button for an entry without an id. Saving uses
 * suscribir and addItem for a new entry and actualizacion and updateItem for a stored one.
 * Deleting asks first, then calls borrar and removeItem. Both handlers only log an exception, with
 * no message shown and the window left open.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.seguridad;

import com.lanbemex.ventaboletos.entidad.FuncionSistema;
import com.lanbemex.ventaboletos.entidad.Sistema;
import com.lanbemex.ventaboletos.service.FuncionSistemaService;
import com.lanbemex.ventaboletos.service.SistemaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;

import java.util.Calendar;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Button;
import org.zkoss.zul.Textbox;

@Controller("editarMenuController")
@Scope("prototype")
public class EditarMenuController extends MyGenericForwardComposer {
	@Autowired
	private FuncionSistemaService funcionSistemaService;
	@Autowired
	private SistemaService sistemaService;
	private List<Sistema> lsSistema;
	private FuncionSistema funcionSistema;
	private MyListbox menuList;

	private Textbox txtNombFuncion;
	private Button btnApagar;
	private static Logger log = Logger.getLogger(EditarMenuController.class);

	/* Gets & Sets */

	public FuncionSistema getFuncionSistema() {
		return funcionSistema;
	}

	public void setFuncionSistema(FuncionSistema funcionSistema) {
		this.funcionSistema = funcionSistema;
	}

	public List<Sistema> getLsSistema() {
		return lsSistema;
	}

	public void setLsSistema(List<Sistema> lsSistema) {
		this.lsSistema = lsSistema;
	}

	public Textbox getTxtNombFuncion() {
		return txtNombFuncion;
	}

	public void setTxtNombFuncion(Textbox txtNombFuncion) {
		this.txtNombFuncion = txtNombFuncion;
	}

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// Unlike the message window, super.doAfterCompose runs first here, so btnApagar and
		// txtNombFuncion are used only after it; the focus call puts the cursor in the name box.
		super.doAfterCompose(comp);
		lsSistema = sistemaService.obtenerTodos();
		funcionSistema = (FuncionSistema) Executions.getCurrent().getArg().get("menu");
		menuList = (MyListbox) Executions.getCurrent().getArg().get("menuList");

		// An entry without an id has no stored row to delete, so its delete button is hidden.
		if (funcionSistema.getFuncionsistemaId() == null) {
			btnApagar.setVisible(Boolean.FALSE);
		}
		txtNombFuncion.focus();
	}

	public void onClick$btnSalvar(Event ev) {
		// leitura do campo para disparar a validacao do componente
		txtNombFuncion.getText();
		try {
			// Every save marks the entry active and stamps the current time and user before the
			// branch on the id.
			funcionSistema.setActivo(Boolean.TRUE);
			funcionSistema.setFecmodif(Calendar.getInstance().getTime());
			funcionSistema.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());

			// A null id means the entry arrived unsaved: it is inserted and appended to the
			// caller's listbox; otherwise it is updated and its listbox row refreshed.
			if (funcionSistema.getFuncionsistemaId() == null) {
				funcionSistemaService.suscribir(funcionSistema);
				menuList.addItem(funcionSistema);
			} else {
				funcionSistemaService.actualizacion(funcionSistema);
				menuList.updateItem(funcionSistema);
			}
			Messagebox.show(Labels.getLabel("editarMenuController.MSG.suscribirOK"),
					Labels.getLabel("editarMenuController.window.title"), Messagebox.OK,
					Messagebox.INFORMATION);
			closeWindow();
		} catch (Exception ex) {
			// Only logged: the user sees no error box and the window stays open.
			log.error(ex);
		}
	}

	public void onClick$btnApagar(Event ev) {
		try {
			int resp = Messagebox.show(Labels.getLabel("editarMenuController.MSG.borrarPergunta"),
					Labels.getLabel("editarMenuController.window.title"), Messagebox.YES + Messagebox.NO,
					Messagebox.QUESTION);
			if (resp == Messagebox.YES) {
				// The stored row is deleted before the listbox row is removed, so a failing borrar
				// leaves the row listed.
				funcionSistemaService.borrar(funcionSistema);
				Messagebox.show(Labels.getLabel("editarMenuController.MSG.borrarOK"),
						Labels.getLabel("editarMenuController.window.title"), Messagebox.OK,
						Messagebox.INFORMATION);
				menuList.removeItem(funcionSistema);
				closeWindow();
			}
		} catch (Exception ex) {
			log.error(ex);
		}
	}

	public Button getBtnApagar() {
		return btnApagar;
	}

	public void setBtnApagar(Button btnApagar) {
		this.btnApagar = btnApagar;
	}

}
