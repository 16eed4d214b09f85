/*
 * Runs the dialog that creates, edits or deletes one point-of-sale type along with the categories
 * linked to it. The caller passes in the record and its own listbox, and doAfterCompose reads
 * both. The category links are kept in an in-memory list: the add and remove handlers change that
 * list and redraw the category listbox from it. Save hands the list to the record and then inserts
 * or updates the record. Removing a link that is already stored deletes it from storage at once,
 * before any save.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import com.lanbemex.ventaboletos.entidad.Categoria;
import com.lanbemex.ventaboletos.entidad.CategoriaTipoPtoVta;
import com.lanbemex.ventaboletos.entidad.TipoPuntoVenta;
import com.lanbemex.ventaboletos.service.CategoriaService;
import com.lanbemex.ventaboletos.service.CategoriaTipoPtoVtaService;
import com.lanbemex.ventaboletos.service.TipoPuntoVentaService;
import com.lanbemex.ventaboletos.utilerias.ApplicationProperties;
import com.lanbemex.ventaboletos.utilerias.CustomEnum;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderCategoriaTipoPtoVta;

import java.util.ArrayList;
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
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Row;
import org.zkoss.zul.Textbox;

@Controller("editarTipoPuntoVentaController")
@Scope("prototype")
public class EditarTipoPuntoVentaController extends MyGenericForwardComposer {

	@Autowired
	private TipoPuntoVentaService tipoPuntoVentaService;

	@Autowired
	private CategoriaTipoPtoVtaService categoriaTipoPtoVtaService;

	@Autowired
	private CategoriaService categoriaService;

	/**
	 * Working set of category links for the edited type, holding both stored links and ones added
	 * in this dialog; save attaches it to the record.
	 */
	private List<CategoriaTipoPtoVta> lsCategoriaTipoPtoVta;
	private List<Categoria> lsCategoria;
	
	/**
	 * Listbox that shows the category links, drawn by RenderCategoriaTipoPtoVta.
	 */
	private MyListbox categoriaTipoPtoVtaList;

	private TipoPuntoVenta tipoPuntoVenta;
	/**
	 * The caller's listbox; after a successful save or delete it is updated directly, so it does
	 * not need a reload.
	 */
	private MyListbox tipoPuntoVentaList;
	private MyTextbox txtNome;

	private static Logger log = Logger.getLogger(EditarFormaPagoController.class);
	private Button btnApagar;
	
	private Row rowEquivalencia;
	
	private Combobox cmbCategoria;
	
	public Button getBtnApagar() {
		return btnApagar;
	}

	public void setBtnApagar(Button btnApagar) {
		this.btnApagar = btnApagar;
	}

	public TipoPuntoVenta getTipoPuntoVenta() {
		return tipoPuntoVenta;
	}

	public void setTipoPuntoVenta(TipoPuntoVenta tipoPuntoVenta) {
		this.tipoPuntoVenta = tipoPuntoVenta;
	}

	public Textbox getTxtNome() {
		return txtNome;
	}

	public void setTxtNome(MyTextbox txtNome) {
		this.txtNome = txtNome;
	}

	public Row getRowEquivalencia() {
		return rowEquivalencia;
	}

	public void setRowEquivalencia(Row rowEquivalencia) {
		this.rowEquivalencia = rowEquivalencia;
	}


	public List<Categoria> getLsCategoria() {
		return lsCategoria;
	}

	public void setLsCategoria(List<Categoria> lsCategoria) {
		this.lsCategoria = lsCategoria;
	}

	public List<CategoriaTipoPtoVta> getLsCategoriaTipoPtoVta() {
		return lsCategoriaTipoPtoVta;
	}

	public void setLsCategoriaTipoPtoVta(List<CategoriaTipoPtoVta> lsCategoriaTipoPtoVta) {
		this.lsCategoriaTipoPtoVta = lsCategoriaTipoPtoVta;
	}

	@Override
	public void doAfterCompose(Component comp) throws Exception {

		// inicializando variables
		lsCategoria = categoriaService.obtenerTodos();
		super.doAfterCompose(comp);

		// Both values come from the argument map given when this window was created, so opening
		// the dialog without them fails here.
		tipoPuntoVenta = (TipoPuntoVenta) Executions.getCurrent().getArg().get("tipoPuntoVenta");
		tipoPuntoVentaList = (MyListbox) Executions.getCurrent().getArg().get("tipoPuntoVentaList");

		categoriaTipoPtoVtaList.setItemRenderer(new RenderCategoriaTipoPtoVta());

		// Start with an empty bound list so a new record shows no links; it is replaced below when
		// the record already has an id.
		lsCategoriaTipoPtoVta = new ArrayList<CategoriaTipoPtoVta>();
		categoriaTipoPtoVtaList.setData(lsCategoriaTipoPtoVta);
		// A null id means a new record, and there is nothing stored to delete yet.
		if (tipoPuntoVenta.getTipoptovtaId() == null) {
			btnApagar.setVisible(Boolean.FALSE);
		} else {
			lsCategoriaTipoPtoVta = categoriaTipoPtoVtaService.buscarPorPuntoVenta(tipoPuntoVenta);
			categoriaTipoPtoVtaList.setData(lsCategoriaTipoPtoVta);
		}
		//Caso esteja habilitado no arquivo aplication.properties mostrar campo
		if (!ApplicationProperties.getInstance().isCustomHabilitado(CustomEnum.MOSTRAR_EQUIVALENCIA.getDescricao())) {
			rowEquivalencia.setVisible(Boolean.FALSE);
		} 
		txtNome.focus();
	}

	public void onClick$btnSalvar(Event ev) throws InterruptedException {
		// reading the field runs its constraint validation
		txtNome.getText();

		try {

			// Stamp audit fields and attach the current link list before the record is inserted or
			// updated.
			tipoPuntoVenta.setActivo(Boolean.TRUE);
			tipoPuntoVenta.setFecmodif(Calendar.getInstance().getTime());
			tipoPuntoVenta.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			tipoPuntoVenta.setLsCategoriaTipoPtoVta(lsCategoriaTipoPtoVta);			
			
			
			// The duplicate check only stops new records: a new "X" is refused if "X" exists, but
			// an edited record goes ahead even when the search finds matches.
			List<TipoPuntoVenta> lsTipoPunto = tipoPuntoVentaService.buscar(tipoPuntoVenta.getDesctipo());
			if (!lsTipoPunto.isEmpty() && tipoPuntoVenta.getTipoptovtaId() == null ) {
				Messagebox.show(Labels.getLabel("MSG.Registro.Existe"),
						Labels.getLabel("editarTipoPuntoVentaController.window.title"), Messagebox.OK,
						Messagebox.EXCLAMATION);				

			} else {

				// A null id chooses insert and adds a row to the caller's list; otherwise the
				// record is updated and its row refreshed.
				if (tipoPuntoVenta.getTipoptovtaId() == null) {

					tipoPuntoVentaService.suscribir(tipoPuntoVenta);
					tipoPuntoVentaList.addItem(tipoPuntoVenta);

				} else {

					tipoPuntoVentaService.actualizacion(tipoPuntoVenta);
					tipoPuntoVentaList.updateItem(tipoPuntoVenta);

				}
				Messagebox.show(Labels.getLabel("editarTipoPuntoVentaController.MSG.suscribirOK"),
						Labels.getLabel("editarTipoPuntoVentaController.window.title"), Messagebox.OK,
						Messagebox.INFORMATION);

				// The window closes only after a successful save; on the duplicate message or an
				// error it stays open for correction.
				closeWindow();
			}

		} catch (Exception ex) {

			log.error("editarTipoPuntoVentaController :" + ex);
			// Any failure during save is logged and reported with a generic error message.
			Messagebox.show(Labels.getLabel("MSG.Error"),
					Labels.getLabel("editarTipoPuntoVentaController.window.title"), Messagebox.OK, Messagebox.ERROR);
		}

	}

	public void onClick$btnApagar(Event ev) {

		try {

			// Deletion happens only if the user answers YES; any other answer does nothing.
			int resp = Messagebox.show(Labels.getLabel("editarTipoPuntoVentaController.MSG.borrarPergunta"),
					Labels.getLabel("editarTipoPuntoVentaController.window.title"), Messagebox.YES | Messagebox.NO,
					Messagebox.QUESTION);
			if (resp == Messagebox.YES) {

				tipoPuntoVentaService.borrar(tipoPuntoVenta);

				Messagebox.show(Labels.getLabel("editarTipoPuntoVentaController.MSG.borrarOK"),
						Labels.getLabel("editarTipoPuntoVentaController.window.title"), Messagebox.OK,
						Messagebox.INFORMATION);

				// The row is removed from the caller's list only after the service delete returned
				// without throwing.
				tipoPuntoVentaList.removeItem(tipoPuntoVenta);

				closeWindow();
			}

		} catch (Exception ex) {
			// Failures here are only logged and the user sees no message.
			log.error(ex);
		}
	}

		
	public void onClick$btnAdicionarCategoriaTipoPtoVta(Event ev) throws InterruptedException {

		// reading the field runs its constraint validation
		cmbCategoria.getValue();
		
		try {

			// If no item is selected, getSelectedItem returns null and the resulting exception is
			// caught below as a generic error.
			Categoria cat = (Categoria) cmbCategoria.getSelectedItem().getValue();
			
			Boolean achou = Boolean.FALSE;			
			
			// Linear scan using Categoria.equals; it does not stop at the first match, but the
			// result is the same.
			for (CategoriaTipoPtoVta cds : lsCategoriaTipoPtoVta) {
				if (cat.equals(cds.getCategoria())) {					
					achou = Boolean.TRUE;
				}
			}	
			
			if (!achou) {

							
				// The new link exists only in memory until save passes the list to the record.
				CategoriaTipoPtoVta cd = new CategoriaTipoPtoVta();

				cd.setActivo(Boolean.TRUE);
				cd.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				cd.setFecmodif(Calendar.getInstance().getTime());
				
				cd.setCategoria(cat);
				
				cd.setTipoPuntoVenta(tipoPuntoVenta);

				lsCategoriaTipoPtoVta.add(cd);
				
				// Only active links are shown, and they go into a copy, so the listbox is bound to
				// lsAux while the field keeps the full list.
				List<CategoriaTipoPtoVta> lsAux = new ArrayList<CategoriaTipoPtoVta>();
				for (CategoriaTipoPtoVta c : lsCategoriaTipoPtoVta) {
					if (c.getActivo())
						lsAux.add(c);
				}

				categoriaTipoPtoVtaList.setData(lsAux);

			} else {
				Messagebox.show(Labels.getLabel("MSG.Registro.Existe"),
						Labels.getLabel("editarTipoPuntoVentaController.window.title"), Messagebox.OK,
						Messagebox.EXCLAMATION);

			}
		} catch (Exception ex) {
			log.error(ex);
			Messagebox.show(Labels.getLabel("MSG.Error"),
					Labels.getLabel("editarTipoPuntoVentaController.window.title"), Messagebox.OK, Messagebox.ERROR);
		}
	}

	public void onClick$btnRemoverCategoriaTipoPtoVta(Event ev) {

		// With nothing selected, the handler does nothing.
		CategoriaTipoPtoVta cd = (CategoriaTipoPtoVta) categoriaTipoPtoVtaList.getSelected();
		if (cd != null) {
			cd.setActivo(Boolean.FALSE);
			cd.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			cd.setFecmodif(Calendar.getInstance().getTime());
			cd.setTipoPuntoVenta(tipoPuntoVenta);

			// A link that already has an id is physically deleted right away, even if the dialog
			// is later closed without saving; a link added in this dialog is only dropped from
			// memory.
			if (cd.getCategoriatipoptovtaId() != null) {
				categoriaTipoPtoVtaService.borrarFisico(cd);
			}
			lsCategoriaTipoPtoVta.remove(cd);

			categoriaTipoPtoVtaList.setData(lsCategoriaTipoPtoVta);
		}
	}


}
