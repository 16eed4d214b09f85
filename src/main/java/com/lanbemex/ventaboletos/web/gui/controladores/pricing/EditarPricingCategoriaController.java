/*
 * Drives a ZK dialog that links a category to a pricing, or removes that link, and keeps the
 * caller's list box in step. doAfterCompose loads every category, takes the entry and the list box
 * from the window's arguments, and focuses the category combobox. Adding requires a category on
 * the entry. It asks the service whether the pricing already has the category chosen in the
 * combobox, and inserts or updates only when it does not. Removal confirms, marks the entry
 * inactive, drops it from the list and deletes it through the service.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.pricing;

import com.lanbemex.ventaboletos.entidad.Categoria;
import com.lanbemex.ventaboletos.entidad.Pricing;
import com.lanbemex.ventaboletos.entidad.PricingCategoria;
import com.lanbemex.ventaboletos.service.CategoriaService;
import com.lanbemex.ventaboletos.service.PricingCategoriaService;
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
import org.zkoss.zul.Combobox;

@Controller("editarPricingCategoriaController")
@Scope("prototype")
public class EditarPricingCategoriaController extends MyGenericForwardComposer {

	@Autowired
	private PricingCategoriaService pricingCategoriaService;
	@Autowired
	private CategoriaService categoriaService;
	/**
	 * Every category returned by the service, exposed through getLsCategoria and loaded once per
	 * window.
	 */
	private List<Categoria> lsCategoria;
	private PricingCategoria pricingCategoria;
	private MyListbox pricingCategoriaList;
	private Combobox cmbCategoria;
	private static Logger log = Logger
			.getLogger(EditarPricingCategoriaController.class);

	@Override
	public void doAfterCompose(Component comp) throws Exception {

		lsCategoria = categoriaService.obtenerTodos();

		// The entry and the list box come from the arguments passed when the window was opened;
		// the entry is the caller's own object.
		pricingCategoria = (PricingCategoria) Executions.getCurrent()
				.getArg().get("pricingCategoria");
		pricingCategoriaList = (MyListbox) Executions.getCurrent().getArg()
				.get("pricingCategoriaList");
		super.doAfterCompose(comp);
		// cmbCategoria is first used here, after super.doAfterCompose, so the field must be set by
		// then.
		cmbCategoria.focus();

	}

	public void onClick$btnAdicionarCategoria(Event ev) throws Exception {

		// Reading the value makes the combobox run its constraint, so invalid input throws before
		// the checks below.
		cmbCategoria.getValue();

		// The null check uses the category stored on the entry, while the duplicate check below
		// uses the combobox's selected item.
		try {	if (pricingCategoria.getCategoria() == null) {
				Messagebox.show(Labels.getLabel("MSG.Error.combobox"), Labels
						.getLabel("editarPricingController.windowCategoria.title"),
						Messagebox.OK, Messagebox.EXCLAMATION);
			 }else{ 
			
				// True when the pricing already has this category. A true result shows the
				// duplicate message and nothing is saved, whether the entry is new or being
				// edited.
				Boolean existe = pricingCategoriaService.obtenerPricingCategoria(
							pricingCategoria.getPricing(), 
							(Categoria) cmbCategoria.getSelectedItem().getValue());
			
			 if (existe) {
				Messagebox.show(Labels.getLabel("MSG.Registro.Existe"), Labels
						.getLabel("editarPricingController.windowCategoria.title"),
						Messagebox.OK, Messagebox.EXCLAMATION);
				
			} else {
				// A null id means never stored, so the entry is inserted and added with addItem;
				// otherwise it is updated and its row refreshed.
				if (pricingCategoria.getPricingcategoriaId() != null) {
					pricingCategoriaService.actualizacion(pricingCategoria);
					pricingCategoriaList.updateItem(pricingCategoria);
				} else {
					pricingCategoriaService.suscribir(pricingCategoria);
					pricingCategoriaList.addItem(pricingCategoria);
				}
				
				closeWindow();
			}
			 } 

		} catch (Exception ex) {
			// Errors are logged and shown to the user; the window stays open.
			log.error("Erro ao adicionar categoria: " + ex);
			Messagebox.show(ex.getMessage(), Labels.getLabel("editarPricingController.windowCategoria.title"),
					    Messagebox.OK, Messagebox.ERROR);
		}
	}

	public void onClick$btnRemoverCategoria(Event ev) {
		try {
			// The selection is only checked for non-null; the changes below apply to
			// pricingCategoria, the entry given to the window.
			PricingCategoria pCategoria = (PricingCategoria) this.pricingCategoriaList.getSelected();
			if (pCategoria != null) {
				int resp = Messagebox.show(
					Labels.getLabel("editarPricingController.MSG.borrarPerguntaCategoria"),
					Labels.getLabel("editarPricingController.windowCategoria.title"),
					Messagebox.YES
							| Messagebox.NO,
					"z-msgbox z-msgbox-question");

				if (resp == Messagebox.YES) {
					// User, modification time and inactive flag are set first; then the row is
					// removed and borrar is called, and the window closes only if both succeed.
					this.pricingCategoria.setUsuarioId(UsuarioLogado
							.getUsuarioLogado().getUsuarioId());
					this.pricingCategoria.setFecmodif(Calendar.getInstance()
							.getTime());
					this.pricingCategoria.setActivo(Pricing.INATIVO);
					this.pricingCategoriaList.removeItem(this.pricingCategoria);
					this.pricingCategoriaService.borrar(pricingCategoria);
					closeWindow();
				}
			} else {
				Messagebox
						.show(Labels.getLabel("editarPricingController.MSG.selectItem"),
								Labels.getLabel("editarPricingController.windowCategoria.title"),
								Messagebox.OK,
								Messagebox.EXCLAMATION);
			}
		} catch (Exception ex) {
			// Errors are only logged; no message is shown and the window stays open.
			log.error("Erro ao remover categoria: "
					+ ex);
		}
	}

	public PricingCategoria getPricingCategoria() {
		return pricingCategoria;
	}

	public void setPricingCategoria(PricingCategoria pricingCategoria) {
		this.pricingCategoria = pricingCategoria;
	}

	public MyListbox getPricingCategoriaList() {
		return pricingCategoriaList;
	}

	public void setPricingCategoriaList(MyListbox pricingCategoriaList) {
		this.pricingCategoriaList = pricingCategoriaList;
	}

	public PricingCategoriaService getPricingCategoriaService() {
		return pricingCategoriaService;
	}

	public void setPricingCategoriaService(
			PricingCategoriaService pricingCategoriaService) {
		this.pricingCategoriaService = pricingCategoriaService;
	}

	public List<Categoria> getLsCategoria() {
		return lsCategoria;
	}

	public void setLsCategoria(List<Categoria> lsCategoria) {
		this.lsCategoria = lsCategoria;
	}

	public CategoriaService getCategoriaService() {
		return categoriaService;
	}

	public void setCategoriaService(CategoriaService categoriaService) {
		this.categoriaService = categoriaService;
	}
}
