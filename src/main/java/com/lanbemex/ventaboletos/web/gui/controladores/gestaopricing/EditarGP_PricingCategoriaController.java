/*
 * Backs a dialog that links a category to a pricing or removes that link, working on a
 * GP_PricingCategoria and the caller's MyListbox passed in as window arguments. doAfterCompose
 * also loads all categories into lsCategoria, exposed by getLsCategoria. Adding rejects a record
 * with no category and asks the service whether the chosen category is already on the pricing.
 * Otherwise it updates or inserts, mirrors the change in the listbox and closes. Removing asks for
 * confirmation, marks the record inactive, removes it from the listbox and calls the service.
 * Error handling differs: add shows errors in a message box, while remove only logs them.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.gestaopricing;

import com.lanbemex.ventaboletos.entidad.Categoria;
import com.lanbemex.ventaboletos.entidad.GP_Pricing;
import com.lanbemex.ventaboletos.entidad.GP_PricingCategoria;
import com.lanbemex.ventaboletos.service.CategoriaService;
import com.lanbemex.ventaboletos.service.GP_PricingCategoriaService;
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

@Controller("editarGP_PricingCategoriaController")
@Scope("prototype")
public class EditarGP_PricingCategoriaController extends MyGenericForwardComposer {
	
	private static final long serialVersionUID = 1L;
	
	private static Logger log = Logger.getLogger(EditarGP_PricingCategoriaController.class);
	
	@Autowired
	private GP_PricingCategoriaService pricingCategoriaService;
	@Autowired
	private CategoriaService categoriaService;
	
	/**
	 * Every category from categoriaService, loaded once when the window is composed.
	 */
	private List<Categoria> lsCategoria;
	
	/**
	 * Record edited in place, taken from the window argument "pricingCategoria".
	 */
	private GP_PricingCategoria pricingCategoria;
	/**
	 * Caller's listbox from the argument "pricingCategoriaList"; updating it here changes the list
	 * the caller shows.
	 */
	private MyListbox pricingCategoriaList;
	
	private Combobox cmbCategoria;

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		lsCategoria = categoriaService.obtenerTodos();
		
		pricingCategoria = (GP_PricingCategoria)Executions.getCurrent().getArg().get("pricingCategoria");
		pricingCategoriaList = (MyListbox)Executions.getCurrent().getArg().get("pricingCategoriaList");
		super.doAfterCompose(comp);
		// cmbCategoria is never assigned in this class, so it is focused only after
		// super.doAfterCompose has run.
		cmbCategoria.focus();
	}

	/**
	 * Adiciona a categoria selecionada no Pricing
	 */
	public void onClick$btnAdicionarCategoria(Event ev) throws Exception{
		// leitura do campo dispara a validação do componente
		cmbCategoria.getValue();
		try {
			// The null test reads the category already on the record, while the duplicate check
			// below uses the value of the combobox's selected item.
			if (pricingCategoria.getCategoria() == null){
				// mostrar mensagem de seleção de combobox
				Messagebox.show(Labels.getLabel("MSG.Error.combobox"), Labels.getLabel("editarPricingController.windowCategoria.title"), Messagebox.OK, Messagebox.EXCLAMATION);
			}
			else{
				
				// True when the pricing already has this category. The result is unboxed, so a
				// null from the service ends in the catch below.
				Boolean existe = pricingCategoriaService.obtenerPricingCategoria(pricingCategoria.getPricing(), (Categoria)cmbCategoria.getSelectedItem().getValue());
				if (existe){
					//mostrar registro existe
					Messagebox.show(Labels.getLabel("MSG.Registro.Existe"), Labels.getLabel("editarPricingController.windowCategoria.title"), Messagebox.OK, Messagebox.EXCLAMATION);
				}
				else{
					// A non-null id means the link is stored already and is updated; a null id
					// means it is inserted and appended with addItem.
					if (pricingCategoria.getPricingcategoriaId() != null){
						pricingCategoriaService.actualizacion(pricingCategoria);
						pricingCategoriaList.updateItem(pricingCategoria);
					}
					else{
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
	
	/**
	 * Remove a categoria do Pricing
	 */
	public void onClick$btnRemoverCategoria(Event ev) {
		try {
			GP_PricingCategoria pCategoria = (GP_PricingCategoria)pricingCategoriaList.getSelected();
			if (pCategoria != null){	
				
				int resp = Messagebox.show(Labels.getLabel("editarPricingController.MSG.borrarPerguntaCategoria"), 
						Labels.getLabel("editarPricingController.windowCategoria.title"), 
						Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);
				if (resp == Messagebox.YES){
					
					// On confirmation the window's pricingCategoria is stamped with the logged-in
					// user's id, the current time and GP_Pricing.INATIVO, then removed from the
					// listbox before borrar is called.
					pricingCategoria.setUsuarioId( UsuarioLogado.getUsuarioLogado().getUsuarioId() );
					pricingCategoria.setFecmodif( Calendar.getInstance().getTime() );
					pricingCategoria.setActivo(GP_Pricing.INATIVO);
					
					pricingCategoriaList.removeItem(pricingCategoria);
					
					pricingCategoriaService.borrar(pricingCategoria);
					closeWindow();
				}
			}else{
				// mostrar mensagem pedindo para selecionar um item
				Messagebox.show(Labels.getLabel("editarPricingController.MSG.selectItem"), Labels.getLabel("editarPricingController.windowCategoria.title"), Messagebox.OK, Messagebox.EXCLAMATION);
			}
		} catch (Exception ex) {
			// Removal errors are only logged, so the user sees no message and the window stays
			// open.
			log.error("Erro ao remover categoria: " + ex);
		}
	}
	
	
	public GP_PricingCategoria getPricingCategoria() {
		return pricingCategoria;
	}

	public void setPricingCategoria(GP_PricingCategoria pricingCategoria) {
		this.pricingCategoria = pricingCategoria;
	}

	public MyListbox getPricingCategoriaList() {
		return pricingCategoriaList;
	}

	public void setPricingCategoriaList(MyListbox pricingCategoriaList) {
		this.pricingCategoriaList = pricingCategoriaList;
	}

	public GP_PricingCategoriaService getPricingCategoriaService() {
		return pricingCategoriaService;
	}

	public void setPricingCategoriaService(
			GP_PricingCategoriaService pricingCategoriaService) {
		this.pricingCategoriaService = pricingCategoriaService;
	}

	/**
	 * Category list filled in doAfterCompose; it is null before the window is composed.
	 */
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
