/*
 * Backs the modal editor for one Articulo. doAfterCompose takes the entity and the caller's list
 * from the current execution's arguments, so the window needs both set, and it hides the delete
 * button for an entity without an id. Saving stamps the active flag, modification time and
 * logged-in user. It then refuses to save when buscar returns any article for the description.
 * Otherwise it inserts or updates depending on whether the id is null, mirrors the change in the
 * caller's list and closes. Deleting asks for confirmation first, then removes the article from
 * the service and the list.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import com.lanbemex.ventaboletos.entidad.Articulo;
import com.lanbemex.ventaboletos.service.ArticuloService;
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

@Controller("editarArticuloController")
@Scope("prototype")
public class EditarArticuloController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	// objetos de conexao com o DB Created and injected by SPRING
	@Autowired
	private ArticuloService articuloService;

	// objetos Controles
	private Articulo articulo;
	private MyListbox articuloList;
	private Button btnApagar;
	private MyTextbox txtNome;

	private static Logger log = Logger.getLogger(EditarArticuloController.class);

	public Articulo getArticulo() {
		return articulo;
	}

	public void setArticulo(Articulo articulo) {
		this.articulo = articulo;
	}

	public Button getBtnApagar() {
		return btnApagar;
	}

	public void setBtnApagar(Button btnApagar) {
		this.btnApagar = btnApagar;
	}

	public MyTextbox getTxtNome() {
		return txtNome;
	}

	public void setTxtNome(MyTextbox txtNome) {
		this.txtNome = txtNome;
	}

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		// If no articulo argument is given this stays null, and the id check below throws.
		articulo = (Articulo) Executions.getCurrent().getArg().get("articulo");
		articuloList = (MyListbox) Executions.getCurrent().getArg().get("articuloList");

		// A null id marks a record not yet saved, which cannot be deleted, so the delete button is
		// hidden.
		if (articulo.getArticuloId() == null)
			btnApagar.setVisible(false);
		// ponemos el enfoque en el primer control para
		// que lea el teclado de inmediato
		txtNome.focus();

	}

	public void onClick$btnSalvar(Event ev) throws InterruptedException {

		// valida el campo antes de guardar
		txtNome.getValue();

		try {

			// These fields are set on the entity before the duplicate check, so they stay changed
			// even when the save is refused.
			articulo.setActivo(true);
			articulo.setFecmodif(Calendar.getInstance().getTime());
			articulo.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());

			// Any result from buscar blocks both inserts and updates. For example, one match shows
			// the exists message, skips saving and leaves the window open.
			List<Articulo> lsArticulo = articuloService.buscar(articulo.getDescarticulo());

			if (!lsArticulo.isEmpty()) {
				Messagebox.show(Labels.getLabel("MSG.Registro.Existe"),
						Labels.getLabel("editarArticuloController.window.title"), Messagebox.OK,
						Messagebox.EXCLAMATION);
			} else {
				// With a null id the article is inserted and added as a new row; otherwise it is
				// updated and its row refreshed. The service call comes first, so if it throws,
				// control jumps to the catch before the list changes.
				if (articulo.getArticuloId() == null) {
					articuloService.suscribir(articulo);
					articuloList.addItem(articulo);
				} else {
					articuloService.actualizacion(articulo);
					articuloList.updateItem(articulo);
				}

				Messagebox.show(Labels.getLabel("editarArticuloController.MSG.suscribirOK"),
						Labels.getLabel("editarArticuloController.window.title"), Messagebox.OK,
						Messagebox.INFORMATION);

				closeWindow();

			}

		} catch (Exception ex) {
			// Any exception raised in the try block is logged here and reported with a generic
			// error box, and the window stays open.
			log.error("editarArticuloController: " + ex);
			Messagebox.show(Labels.getLabel("MSG.Error"),
					Labels.getLabel("editarArticuloController.window.title"), Messagebox.OK, Messagebox.ERROR);
		}
	}

	public void onClick$btnApagar(Event ev) throws InterruptedException {
		int resp = Messagebox.show(Labels.getLabel("editarArticuloController.MSG.borrarPergunta"),
				Labels.getLabel("editarArticuloController.window.title"), Messagebox.YES | Messagebox.NO,
				Messagebox.QUESTION);
		// Only YES deletes; NO leaves the record, the list and the window as they are.
		if (resp == Messagebox.YES) {
			// This call is outside any try, so if it throws, the exception leaves the handler and
			// the row stays in the list.
			articuloService.borrar(articulo);
			Messagebox.show(Labels.getLabel("editarArticuloController.MSG.borrarOK"),
					Labels.getLabel("editarArticuloController.window.title"), Messagebox.OK,
					Messagebox.INFORMATION);
			articuloList.removeItem(articulo);
			closeWindow();
		}
	}

}
