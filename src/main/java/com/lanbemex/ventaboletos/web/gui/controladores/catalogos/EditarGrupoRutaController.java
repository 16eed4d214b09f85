/*
 * A ZK dialog controller for a GrupoRuta record. doAfterCompose reads the record and the opener's
 * MyListbox from the arguments, and hides the delete button for an unsaved record. Saving looks up
 * groups with the same description and goes ahead only when none is found, for new and existing
 * records alike. It then stamps the record, inserts or updates it and syncs the list. Deleting
 * asks for confirmation, removes the record and closes the window. Messages are shown through
 * org.zkoss.zhtml.Messagebox.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import com.lanbemex.ventaboletos.entidad.GrupoRuta;
import com.lanbemex.ventaboletos.service.GrupoRutaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;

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

@Controller("editarGrupoRutaController")
@Scope("prototype")
public class EditarGrupoRutaController extends MyGenericForwardComposer {

	@Autowired
	private GrupoRutaService grupoRutaService;

	/**
	 * Record being edited; its description is read directly from this bean, not from txtNome.
	 */
	private GrupoRuta grupoRuta;

	private MyListbox grupoRutaList;

	private MyTextbox txtNome;

	private Button btnApagar;

	private static Logger log = Logger.getLogger(EditarGrupoRutaController.class);

	public GrupoRuta getGrupoRuta() {
		return grupoRuta;
	}

	public void setGrupoRuta(GrupoRuta grupoRuta) {
		this.grupoRuta = grupoRuta;
	}

	public MyTextbox getTxtNome() {
		return txtNome;
	}

	public void setTxtNome(MyTextbox txtNome) {
		this.txtNome = txtNome;
	}

	public Button getBtnApagar() {
		return btnApagar;
	}

	public void setBtnApagar(Button btnApagar) {
		this.btnApagar = btnApagar;
	}

	@Override
	public void doAfterCompose(Component comp) throws Exception {

		super.doAfterCompose(comp);

		grupoRuta = (GrupoRuta) Executions.getCurrent().getArg()
				.get("grupoRuta");

		grupoRutaList = (MyListbox) Executions.getCurrent().getArg()
				.get("grupoRutaList");

		// Se for novo registro
		if (grupoRuta.getGrupoRutaId() == null) {
			// A null id marks a new record, which has nothing to delete yet.
			btnApagar.setVisible(Boolean.FALSE);
		}

		txtNome.focus();
	}

	public void onClick$btnSalvar(Event ev) throws InterruptedException {
		// The result is unused. The call sits outside the try, so anything it throws skips the
		// error message below.
		txtNome.getText();
		try {
			// The duplicate check uses the description already held by the record.
			String nomeGrupoRuta = grupoRuta.getDescGrupo();
			List<GrupoRuta> lsGrupoRuta = grupoRutaService
					.buscarPorNome(nomeGrupoRuta);

			// Saves only when the name lookup returns an empty list; otherwise it warns and keeps
			// the window open.
			if (lsGrupoRuta.isEmpty()) {
				grupoRuta.setActivo(Boolean.TRUE);
				grupoRuta.setFecmodif(Calendar.getInstance().getTime());
				grupoRuta.setUsuarioId(UsuarioLogado.getUsuarioLogado()
						.getUsuarioId());

				// A null id means insert and add to the list; otherwise update and refresh the
				// existing row.
				if (grupoRuta.getGrupoRutaId() == null) {
					grupoRutaService.suscribir(grupoRuta);
					grupoRutaList.addItem(grupoRuta);
				} else {
					grupoRutaService.actualizacion(grupoRuta);
					grupoRutaList.updateItem(grupoRuta);
				}

				Messagebox
						.show(Labels
										.getLabel("editarGrupoRutaController.MSG.suscribirOK"),
								Labels.getLabel("editarGrupoRutaController.window.title"),
								Messagebox.OK, Messagebox.INFORMATION);

				closeWindow();
			} else {
				Messagebox
						.show(Labels.getLabel("MSG.Registro.Existe"),
								Labels.getLabel("editarGrupoRutaController.window.title"),
								Messagebox.OK, Messagebox.EXCLAMATION);
			}

		} catch (Exception ex) {
			// Any failure while looking up or saving is logged, and a generic error is shown
			// without closing the window.
			log.error("editarGrupoRutaController: " + ex);
			Messagebox.show(Labels.getLabel("MSG.Error"),
					Labels.getLabel("editarGrupoRutaController.window.title"), Messagebox.OK,
					Messagebox.ERROR);
		}

	}

	/**
	 * Confirms, deletes through the service, then removes the row and closes.
	 */
	public void onClick$btnApagar(Event ev) {

		try {
			int resp = Messagebox
					.show(Labels
							.getLabel("editarGrupoRutaController.MSG.borrarPergunta"),
							Labels.getLabel("editarGrupoRutaController.window.title"),
							Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);
			if (resp == Messagebox.YES) {
				// If borrar throws, the row stays in the list and the window stays open.
				grupoRutaService.borrar(grupoRuta);
				Messagebox.show(Labels
										.getLabel("editarGrupoRutaController.MSG.borrarOK"),
								Labels.getLabel("editarGrupoRutaController.window.title"),
								Messagebox.OK, Messagebox.INFORMATION);
				// refresh no listado
				grupoRutaList.removeItem(grupoRuta);
				// fecha a janela de edicao
				closeWindow();
			}

		} catch (Exception ex) {
			// Delete failures are only logged; the user is shown no message.
			log.error(ex);
		}

	}
}
