/*
 * A ZK dialog controller that creates, updates or deletes a GrupoCategoria. doAfterCompose reads
 * the record, the opener's MyListbox and the BusquedaGrupoCategoriaController that opened the
 * dialog. Each successful save or delete updates the listbox and calls refreshLista on that search
 * controller. A new record is inserted only when no group has the same trimmed description; an
 * existing one is updated without that check. All messages use the editarCategoriaController label
 * keys.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import com.lanbemex.ventaboletos.entidad.GrupoCategoria;
import com.lanbemex.ventaboletos.service.GrupoCategoriaService;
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
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Messagebox;

@Controller("editarGrupoCategoriaController")
@Scope("prototype")
public class EditarGrupoCategoriaController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	@Autowired
	private GrupoCategoriaService grupoCategoriaService;

	private GrupoCategoria grupoCategoria;

	/**
	 * Listbox of the opening window, updated on save and delete.
	 */
	private MyListbox grupoCategoriaList;

	private static Logger log = Logger.getLogger(EditarGrupoCategoriaController.class);

	private MyTextbox txtDesc;
	
	/**
	 * Search controller of the opener. It must be non-null, because refreshLista is called on it
	 * without a check after every save or delete.
	 */
	private BusquedaGrupoCategoriaController busquedaGrupoCategoriaController;

	@Override
	public void doAfterCompose(Component comp) throws Exception {

		super.doAfterCompose(comp);

		grupoCategoria = (GrupoCategoria) Executions.getCurrent().getArg()
				.get("grupoCategoria");

		grupoCategoriaList = (MyListbox) Executions.getCurrent().getArg()
				.get("grupoCategoriaList");
		
		busquedaGrupoCategoriaController = (BusquedaGrupoCategoriaController) Executions
				.getCurrent().getArg().get("busquedaGrupoCategoriaController");

		txtDesc.focus();
	}

	public void onClick$btnSalvar(Event ev) throws InterruptedException {
		// The value is discarded; it is read outside the try, so a ZK constraint error leaves the
		// handler before any change is made.
		txtDesc.getValue();
		try {

			// Active flag, timestamp and user are set before the branch, so both insert and update
			// carry them.
			grupoCategoria.setActivo(true);
			grupoCategoria.setFecmodif(Calendar.getInstance().getTime());
			grupoCategoria.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			
				if (grupoCategoria.getGrupoCategoriaId() == null) {

					// The description is trimmed before the duplicate lookup. A null description
					// throws here and ends in the generic error message.
					List<GrupoCategoria> lsGrupoCategoria = grupoCategoriaService
							.buscar(grupoCategoria.getDescGrupo().trim());

					if (lsGrupoCategoria.isEmpty()) {
						grupoCategoriaService.suscribir(grupoCategoria);
						// addItemNovo is used for the inserted record, while updates use
						// updateItem.
						grupoCategoriaList.addItemNovo(grupoCategoria);
						busquedaGrupoCategoriaController.refreshLista();
						Messagebox.show(Labels
								.getLabel("editarCategoriaController.MSG.suscribirOK"),
								Labels.getLabel("editarCategoriaController.window.title"),
								Messagebox.OK, Messagebox.INFORMATION);
					} else {
						Messagebox.show(Labels.getLabel("MSG.Registro.Existe"),
								Labels.getLabel("editarCategoriaController.window.title"),
								Messagebox.OK, Messagebox.EXCLAMATION);
					}

				} else {

					grupoCategoriaService.actualizacion(grupoCategoria);
					grupoCategoriaList.updateItem(grupoCategoria);
					busquedaGrupoCategoriaController.refreshLista();
					Messagebox.show(Labels
							.getLabel("editarCategoriaController.MSG.suscribirOK"),
							Labels.getLabel("editarCategoriaController.window.title"),
							Messagebox.OK, Messagebox.INFORMATION);

				}
				// Reached after an insert, a duplicate warning or an update, so the window closes
				// in all three cases; only an exception keeps it open.
				closeWindow();

		} catch (Exception ex) {
			// The failure is logged with the exception's text and a generic error is shown.
			log.error("editarCategoriaController: " + ex);
			Messagebox.show(Labels.getLabel("MSG.Error"),
					Labels.getLabel("editarCategoriaController.window.title"), Messagebox.OK,
					Messagebox.ERROR);
		}

	}

	public void onClick$btnApagar(Event ev) throws InterruptedException {

			// Delete flow with no exception handling. The order is service delete, search refresh,
			// confirmation message, list removal, then close.
			int resp = Messagebox
					.show(Labels
							.getLabel("editarCategoriaController.MSG.borrarPergunta"),
							Labels.getLabel("editarCategoriaController.window.title"),
							Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);
			if (resp == Messagebox.YES) {
				grupoCategoriaService.borrar(grupoCategoria);
				busquedaGrupoCategoriaController.refreshLista();
				Messagebox
						.show(Labels
										.getLabel("editarCategoriaController.MSG.borrarOK"),
										Labels
												.getLabel("editarCategoriaController.window.title"),
										Messagebox.OK, Messagebox.INFORMATION);
				//refresh no listado
				grupoCategoriaList.removeItem(grupoCategoria);
				//fecha a janela de edicao
				closeWindow();
			}
		

	}

	public GrupoCategoria getGrupoCategoria() {
		return grupoCategoria;
	}

	public void setGrupoCategoria(GrupoCategoria grupoCategoria) {
		this.grupoCategoria = grupoCategoria;
	}

	public MyListbox getGrupoCategoriaList() {
		return grupoCategoriaList;
	}

	public void setGrupoCategoriaList(MyListbox grupoCategoriaList) {
		this.grupoCategoriaList = grupoCategoriaList;
	}

	/**
	 * The service is also exposed through a getter and setter, so it can be replaced from outside.
	 */
	public GrupoCategoriaService getGrupoCategoriaService() {
		return grupoCategoriaService;
	}

	public void setGrupoCategoriaService(
			GrupoCategoriaService grupoCategoriaService) {
		this.grupoCategoriaService = grupoCategoriaService;
	}

}
