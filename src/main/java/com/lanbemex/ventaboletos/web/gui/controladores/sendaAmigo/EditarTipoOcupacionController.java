/*
 * Edits one occupation type in a popup that receives the record, its list and the search
 * controller as window arguments. Saving marks the record active and stamps it with the current
 * time and the logged-in user. It then runs two uniqueness checks through TipoOcupacionService:
 * one on the key alone, which stops the save early, and one on description and key together. A
 * record that passes is inserted or updated, mirrored into the passed list, the search screen is
 * refreshed and the window closes. Deleting asks first, then removes the record through the
 * service and from the list.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.sendaAmigo;

import com.lanbemex.ventaboletos.entidad.TipoOcupacion;
import com.lanbemex.ventaboletos.service.TipoOcupacionService;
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

@Controller("editarTipoOcupacionController")
@Scope("prototype")
public class EditarTipoOcupacionController extends MyGenericForwardComposer {
	
	@Autowired
	private TipoOcupacionService tipoOcupacionService;

	/**
	 * Set from the "tipoOcupacion" argument and dereferenced in doAfterCompose and both handlers,
	 * so the opener must supply it.
	 */
	private TipoOcupacion tipoOcupacion;
	/**
	 * Save adds or updates the record here and delete removes it, keeping the caller's list in
	 * step without a reload.
	 */
	private MyListbox tipoOcupacionList;
	
	// componentes
	private Button btnApagar;
	private Textbox txtNome;
	private Textbox txtCve;
	private BusquedaTipoOcupacionController busquedaTipoOcupacionController;
	// objeto para gerenciar as mensagens de log
	private static Logger log = Logger.getLogger(EditarTipoOcupacionController.class);

	public Button getBtnApagar() {
		return btnApagar;
	}

	public void setBtnApagar(Button btnApagar) {
		this.btnApagar = btnApagar;
	}

	public TipoOcupacion getTipoOcupacion() {
		return tipoOcupacion;
	}

	public void setTipoOcupacion(TipoOcupacion tipoOcupacion) {
		this.tipoOcupacion = tipoOcupacion;
	}

	public Textbox getTxtCve() {
		return txtCve;
	}

	public void setTxtCve(Textbox txtCve) {
		this.txtCve = txtCve;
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
		busquedaTipoOcupacionController = (BusquedaTipoOcupacionController) 
				Executions.getCurrent().getArg().get("busquedaTipoOcupacionController");
		this.tipoOcupacion = (TipoOcupacion) Executions
				.getCurrent().getArg().get("tipoOcupacion");
		this.tipoOcupacionList = (MyListbox) Executions
				.getCurrent().getArg().get("tipoOcupacionList");
		
		// A null id marks a new record, which has nothing to delete, so the delete button is
		// hidden.
		if (this.tipoOcupacion.getTipoocupacionId() == null) {
			this.btnApagar.setVisible(Boolean.FALSE);
		}
		
		this.txtNome.focus();
	}
	
	public void onClick$btnSalvar(Event ev) throws InterruptedException {
		String mensagem = null;
		// dispara a validacao dos campos
		this.txtNome.getValue();
		this.txtCve.getValue();
		// The two field checks above run outside this try, so whatever they throw leaves the
		// handler rather than reaching the generic error box.
		try {
			// These stamps are applied before either check, so they remain on the object even when
			// the save is refused.
			tipoOcupacion.setActivo(Boolean.TRUE);
			tipoOcupacion.setFecmodif(Calendar.getInstance().getTime());
			tipoOcupacion.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			
			// An empty result allows the save; otherwise only an edited record whose own id comes
			// back may save. Example: editing id 3, results [3] allow it and [8] refuse it; a new
			// record with any result is refused.
			List<TipoOcupacion> lsTipoOcupacion = tipoOcupacionService.buscar(tipoOcupacion.getDesctipo(), tipoOcupacion.getCvetipoocupacion());
			boolean podeSalvar = false;
			if (lsTipoOcupacion.isEmpty()) {
				podeSalvar = true;
			} else {
				if (tipoOcupacion.getTipoocupacionId() != null) {
					for (TipoOcupacion p: lsTipoOcupacion) {
						if( p.getTipoocupacionId().equals(tipoOcupacion.getTipoocupacionId()))
							podeSalvar = true;
					}
				}
			}
			
			// Same rule on the key alone, so a key held by another record is refused even when the
			// description differs.
			List<TipoOcupacion> lsTipoOcuapacionClave = tipoOcupacionService.buscarClave(tipoOcupacion.getCvetipoocupacion());
			boolean podeSalvarClave = false;
			if (lsTipoOcuapacionClave.isEmpty()) {
				podeSalvarClave = true;
			} else {
				if (tipoOcupacion.getTipoocupacionId() != null) {
					for (TipoOcupacion p: lsTipoOcuapacionClave) {
						if( p.getTipoocupacionId().equals(tipoOcupacion.getTipoocupacionId()))
							podeSalvarClave = true;
					}
				}
			}
			
			// The key check wins: when both checks fail, only the key message appears and the
			// method returns before the description check.
			if (!podeSalvarClave) {
				mensagem = Labels.getLabel("editarTipoDomicilioController.MSG.clave");
				Messagebox.show(mensagem, 
						Labels.getLabel("editarTipoDomicilioController.window.title"),
						Messagebox.OK, "z-msgbox z-msgbox-exclamation");
				return;
			}
			
			if (!podeSalvar) {
				mensagem = Labels.getLabel("MSG.Registro.Existe");
				Messagebox.show(mensagem, 
						Labels.getLabel("editarTipoOcupacionController.window.title"),
						Messagebox.OK, "z-msgbox z-msgbox-exclamation");
			} else {
				// A null id picks insert with addItem; otherwise update with updateItem.
				if (tipoOcupacion.getTipoocupacionId() == null) {
					tipoOcupacionService.suscribir(tipoOcupacion);
					tipoOcupacionList.addItem(tipoOcupacion);
				} else {
					tipoOcupacionService.actualizacion(tipoOcupacion);
					tipoOcupacionList.updateItem(tipoOcupacion);
				}
				mensagem = Labels.getLabel("editarTipoOcupacionController.MSG.suscribirOK");
				Messagebox.show(mensagem, 
						Labels.getLabel("editarTipoOcupacionController.window.title"), 
						Messagebox.OK, "z-msgbox z-msgbox-information");
				// Runs only after the service and list calls succeed; an exception skips refresh
				// and close, leaving the window open.
				busquedaTipoOcupacionController.refreshLista();
				closeWindow();
			}
		} catch (Exception ex) {
			log.error("editarTipoOcupacionController: " + ex);
			mensagem = Labels.getLabel("MSG.Error");
			Messagebox.show(mensagem, 
					Labels.getLabel("editarTipoOcupacionController.window.title"),
					Messagebox.OK, "z-msgbox z-msgbox-error");
		}
	}
	
	public void onClick$btnApagar(Event ev) throws InterruptedException {
		String mensagem = null;
		// There is no try here, so an exception from the dialog or the service leaves the method
		// instead of being logged.
		int resp = Messagebox.show(
				Labels.getLabel("editarTipoOcupacionController.MSG.borrarPergunta"),
				Labels.getLabel("editarTipoOcupacionController.window.title"),
				Messagebox.YES | Messagebox.NO, "z-msgbox z-msgbox-question");
		if (resp == Messagebox.YES) {
			// The service call runs first, so if it fails, the list and the window are left as
			// they were.
			tipoOcupacionService.borrar(tipoOcupacion);
			mensagem = Labels.getLabel("editarTipoOcupacionController.MSG.borrarOK");
			Messagebox.show(mensagem, 
					Labels.getLabel("editarTipoOcupacionController.window.title"), 
					Messagebox.OK, "z-msgbox z-msgbox-information");
			tipoOcupacionList.removeItem(tipoOcupacion);
			closeWindow();
		}
	}
}
