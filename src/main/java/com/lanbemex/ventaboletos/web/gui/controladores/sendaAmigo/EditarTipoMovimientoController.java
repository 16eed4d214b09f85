/*
 * Edits one movement type in a popup. doAfterCompose takes the record, the list that shows it and
 * the search controller from the window arguments. Saving marks the record active and stamps it
 * with the current time and the logged-in user. It refuses a description that another record
 * already uses, then inserts or updates through TipoMovimientoService, mirrors the change into the
 * passed list, refreshes the search screen and closes. Deleting asks for confirmation, removes the
 * record through the service and from the list, then closes. A null id marks a new record
 * throughout.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.sendaAmigo;

import com.lanbemex.ventaboletos.entidad.TipoMovimiento;
import com.lanbemex.ventaboletos.service.TipoMovimientoService;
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

/**
 * Prototype scope gives each opened window its own instance, so these fields hold the state of
 * that window only.
 */
@Controller("editarTipoMovimientoController")
@Scope("prototype")
public class EditarTipoMovimientoController extends MyGenericForwardComposer {
	
	@Autowired
	private TipoMovimientoService tipoMovimientoService;

	/**
	 * Set from the "tipoMovimiento" argument and dereferenced by doAfterCompose and both handlers,
	 * so the opener must pass it.
	 */
	private TipoMovimiento tipoMovimiento;
	/**
	 * Save adds or updates the record in this list and delete removes it, so the caller's screen
	 * changes without a reload.
	 */
	private MyListbox tipoMovimientoList;
	
	// componentes
	private Button btnApagar;
	private Textbox txtNome;
	private BusquedaTipoMovimientoController busquedaTipoMovimientoController;
	// objeto para gerenciar as mensagens de log
	private static Logger log = Logger.getLogger(EditarTipoMovimientoController.class);

	public Button getBtnApagar() {
		return btnApagar;
	}

	public void setBtnApagar(Button btnApagar) {
		this.btnApagar = btnApagar;
	}

	public TipoMovimiento getTipoMovimiento() {
		return tipoMovimiento;
	}

	public void setTipoMovimiento(TipoMovimiento tipoMovimiento) {
		this.tipoMovimiento = tipoMovimiento;
	}

	public Textbox getTxtNome() {
		return txtNome;
	}

	public void setTxtNome(Textbox txtNome) {
		this.txtNome = txtNome;
	}
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		busquedaTipoMovimientoController = (BusquedaTipoMovimientoController) 
				Executions.getCurrent().getArg().get("busquedaTipoMovimientoController");
		this.tipoMovimiento = (TipoMovimiento) Executions.getCurrent().getArg().get("tipoMovimiento");
		this.tipoMovimientoList = (MyListbox) Executions.getCurrent().getArg().get("tipoMovimientoList");
		
		// A null id means a new record with nothing to delete, so the delete button is hidden.
		if (tipoMovimiento.getTipomovimientoId() == null) {
			this.btnApagar.setVisible(Boolean.FALSE);
		}
		
		this.txtNome.focus();
	}
	
	public void onClick$btnSalvar(Event ev) throws InterruptedException {
		String mensagem = null;
		// dispara a validacao do campo
		this.txtNome.getValue();
		// The field check above runs outside this try, so whatever it throws leaves the handler
		// instead of ending in the generic error box.
		try {
			// These stamps are applied before the duplicate check, so they stay on the object even
			// when the save is refused.
			tipoMovimiento.setActivo(Boolean.TRUE);
			tipoMovimiento.setFecmodif(Calendar.getInstance().getTime());
			tipoMovimiento.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			
			// An empty result allows the save; otherwise only an edited record whose own id is
			// among the results may save. Example: editing id 5, results [5] or [5, 7] allow it
			// and [7] refuses it; a new record with any result is refused.
			List<TipoMovimiento> lsTipoMovimiento = tipoMovimientoService.buscar(tipoMovimiento.getDescmovimiento());
			boolean podeSalvar = false;
			if (lsTipoMovimiento.isEmpty()) {
				podeSalvar = true;
			} else {
				if (tipoMovimiento.getTipomovimientoId() != null) {
					for (TipoMovimiento p: lsTipoMovimiento) {
						if( p.getTipomovimientoId().equals(tipoMovimiento.getTipomovimientoId()))
							podeSalvar = true;
					}
				}
			}
			
			if (!podeSalvar) {
				mensagem = Labels.getLabel("MSG.Registro.Existe");
				Messagebox.show(mensagem, 
						Labels.getLabel("editarTipoMovimientoController.window.title"),
						Messagebox.OK, "z-msgbox z-msgbox-exclamation");
			} else {
				// A null id picks insert with addItem; any other id picks update with updateItem.
				if (tipoMovimiento.getTipomovimientoId() == null) {
					tipoMovimientoService.suscribir(tipoMovimiento);
					tipoMovimientoList.addItem(tipoMovimiento);
				} else {
					tipoMovimientoService.actualizacion(tipoMovimiento);
					tipoMovimientoList.updateItem(tipoMovimiento);
				}
				mensagem = Labels.getLabel("editarTipoMovimientoController.MSG.suscribirOK");
				Messagebox.show(mensagem, 
						Labels.getLabel("editarTipoMovimientoController.window.title"), 
						Messagebox.OK, "z-msgbox z-msgbox-information");
				// Reached only after the service call and list change succeed; an exception skips
				// the refresh and the close, leaving the window open.
				busquedaTipoMovimientoController.refreshLista();
				closeWindow();
			}
		} catch (Exception ex) {
			log.error("editarTipoMovimientoController: " + ex);
			mensagem = Labels.getLabel("MSG.Error");
			Messagebox.show(mensagem, 
					Labels.getLabel("editarTipoMovimientoController.window.title"),
					Messagebox.OK, "z-msgbox z-msgbox-error");
		}
	}
	
	public void onClick$btnApagar(Event ev) {
		String mensagem = null;
		try {
			int resp = Messagebox.show(
					Labels.getLabel("editarTipoMovimientoController.MSG.borrarPergunta"),
					Labels.getLabel("editarTipoMovimientoController.window.title"),
					Messagebox.YES | Messagebox.NO, "z-msgbox z-msgbox-question");
			if (resp == Messagebox.YES) {
				// The service call comes first, so a failure leaves the list and window untouched;
				// the catch only logs it and shows the user nothing.
				tipoMovimientoService.borrar(tipoMovimiento);
				mensagem = Labels.getLabel("editarTipoMovimientoController.MSG.borrarOK");
				Messagebox.show(mensagem, 
						Labels.getLabel("editarTipoMovimientoController.window.title"), 
						Messagebox.OK, "z-msgbox z-msgbox-information");
				tipoMovimientoList.removeItem(tipoMovimiento);
				closeWindow();
			}		
		} catch (Exception ex) {
			log.error(ex);
		}
	}
}
