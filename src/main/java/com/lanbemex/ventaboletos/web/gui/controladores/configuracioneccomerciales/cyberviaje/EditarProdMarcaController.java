/*
 * Backs a dialog that adds, updates or deactivates one ProdMarca entry together with its
 * ProdPrecio bands, each mapping an amount range to a price. doAfterCompose takes the entry, the
 * caller's list and the caller's listbox from execution arguments. It loads the brands of the
 * user's company and, for a stored entry, the bands already saved. A new band is checked against
 * the listed bands and kept in lsProdPrecio until the entry is saved, when the service receives
 * the entry and the whole band list together; deleting a band, by contrast, calls the service at
 * once. The brand combobox is disabled while any band is listed, so the brand cannot be changed
 * through it after bands have copied it.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.configuracioneccomerciales.cyberviaje;

import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.entidad.ProdMarca;
import com.lanbemex.ventaboletos.entidad.ProdPrecio;
import com.lanbemex.ventaboletos.service.MarcaService;
import com.lanbemex.ventaboletos.service.ProdMarcaService;
import com.lanbemex.ventaboletos.service.ProdPrecioService;
import com.lanbemex.ventaboletos.utilerias.TraslaparUtil;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextboxDecimal;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderCyberViajeProdPrecio;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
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
import org.zkoss.zk.ui.util.Clients;
import org.zkoss.zul.Combobox;

@SuppressWarnings("serial")
@Controller("editarProdMarcaController")
@Scope("prototype")
public class EditarProdMarcaController extends MyGenericForwardComposer{
	
	@Autowired
	private ProdMarcaService prodMarcaService;
	@Autowired
	private MarcaService marcaService;
	@Autowired
	private ProdPrecioService prodPrecioService;
	
	/**
	 * Brands offered by the brand combobox, limited to the logged-in user's company.
	 */
	private List<Marca> lsMarca;
	/**
	 * The caller's listbox, received as an argument and updated on every save or removal.
	 */
	private MyListbox prodMarcaList;
	private ProdMarca prodMarca;
	private Combobox cmbProdMarca;
	/**
	 * The caller's list of entries, shared by reference and scanned by registroDuplicado.
	 */
	private List<ProdMarca> lsProdMarca;
	/**
	 * Listbox of this dialog that shows lsProdPrecio; it is rebuilt with setData after every band
	 * change.
	 */
	private MyListbox prodPrecioList;
	/**
	 * Bands of the entry: empty for a new entry, the saved bands for a stored one, plus any bands
	 * added in this dialog.
	 */
	private List<ProdPrecio> lsProdPrecio;
	/**
	 * Input fields for a new band; they are mandatory only during onClick$btnNovoProdPrecio.
	 */
	private MyTextboxDecimal txtImporteInicial;
	private MyTextboxDecimal txtImporteFinal;
	private MyTextboxDecimal tarifa;
	private static Logger log = Logger.getLogger(EditarProdMarcaController.class);
	
	public List<Marca> getLsMarca() {
		return lsMarca;
	}
	
	public void setLsMarca(List<Marca> lsMarca) {
		this.lsMarca = lsMarca;
	}
	public ProdMarca getProdMarca() {
		return prodMarca;
	}
	public void setProdMarca(ProdMarca prodMarca) {
		this.prodMarca = prodMarca;
	}
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// Set before the lookup so that a new entry, which skips the lookup, still has a non-null
		// list for setData and habilitarCombo.
		lsProdPrecio = new ArrayList<ProdPrecio>();
		lsMarca = marcaService.buscarMarcaPorEmpresa(UsuarioLogado.getUsuarioLogado().getEmpresa());
		lsProdMarca = (List<ProdMarca>) Executions.getCurrent().getArg().get("lsProdMarca");
		prodMarca = (ProdMarca) Executions.getCurrent().getArg().get("prodMarca");
		prodMarcaList = (MyListbox) Executions.getCurrent().getArg().get("prodMarcaList");
		
		// Only a stored entry can have saved bands; they are looked up by the entry's brand and
		// product/service.
		if(prodMarca.getProdmarcaId() != null) {
			lsProdPrecio = prodPrecioService.buscar(prodMarca.getMarca(), prodMarca.getProductoServicio());
		}
		super.doAfterCompose(comp);
		// Done after super.doAfterCompose, because prodPrecioList belongs to this dialog and is
		// only available once the page is composed.
		prodPrecioList.setItemRenderer(new RenderCyberViajeProdPrecio());
		prodPrecioList.setData(lsProdPrecio);
		habilitarCombo();
	}
	
	private void habilitarCombo() {
		// Example: a stored entry with two bands opens with the combobox disabled; deleting both
		// bands enables it again.
		cmbProdMarca.setDisabled(!lsProdPrecio.isEmpty());
	}
	
	public void onClick$btnApagarProdPrecio(Event ev) throws Exception {
		if(prodPrecioList.getSelected() == null) {
			Clients.alert(Labels.getLabel("editarProdMarcaController.MSG.seleccionarUnImporte")
					,Labels.getLabel("editarProdMarcaController.winEditarProdMarca.title"),"z-msgbox z-msgbox-information");
			return;
		}else {
			ProdPrecio selected = (ProdPrecio) prodPrecioList.getSelected();
			// The selected band is deleted through the service right away, not on save. It is then
			// dropped from the list, and the listbox is rebuilt from that list.
			prodPrecioService.borrar(selected);
			lsProdPrecio.remove(selected);
			prodPrecioList.setData(lsProdPrecio);
			habilitarCombo();
		}
	}
	
	public void onClick$btnNovoProdPrecio(Event ev) throws Exception {
		// The constraints make the three fields mandatory only for this click; they are removed
		// again once the band has been added.
		txtImporteInicial.setConstraint("no empty");
		txtImporteFinal.setConstraint("no empty");
		tarifa.setConstraint("no empty");
		// getValue() triggers the constraint validation of each field
		cmbProdMarca.getValue();
		txtImporteInicial.getValue();
		txtImporteFinal.getValue();
		tarifa.getValue();
		
		// Both range ends must hold a value; the price field is covered only by its constraint.
		if(txtImporteInicial.getValueDecimal() == null || txtImporteFinal.getValueDecimal() == null) {
			Clients.alert(Labels.getLabel("editarProdMarcaController.MSG.valoresImportes")
					,Labels.getLabel("editarProdMarcaController.winEditarProdMarca.title"),"z-msgbox z-msgbox-information");
			return;			
		}else {
			// The sort orders the listed bands by starting amount for display. The new band is
			// appended after the sort, so it stays last until the next add. A band with a null
			// starting amount would make compareTo fail.
			Collections.sort(lsProdPrecio, new Comparator<ProdPrecio>() {
				@Override
				public int compare(ProdPrecio o1, ProdPrecio o2) {
					return o1.getImporteinicial().compareTo(o2.getImporteinicial());
				}		
			}); 
			boolean traslapa = false;
			// Each listed band is tested against the new range, and a single hit is enough to
			// reject it. The loop does not stop early, but the result is the same.
			for(ProdPrecio pp : lsProdPrecio) {
				if(TraslaparUtil.intersectNum(pp.getImporteinicial(), pp.getImportefinal(), txtImporteInicial.getValueDecimal(), txtImporteFinal.getValueDecimal())) {			
					traslapa = true;
				}
			}
			if(traslapa) {
				Clients.alert(Labels.getLabel("editarProdMarcaController.MSG.conflitoVigencias")
						,Labels.getLabel("editarProdMarcaController.winEditarProdMarca.title"),"z-msgbox z-msgbox-information");
				return;			
			}else {
				// The new band copies brand and product/service from the entry and has no id; it
				// is persisted only when the entry is saved with the list.
				ProdPrecio prodPrecio = new ProdPrecio();
				prodPrecio.setMarca(prodMarca.getMarca());
				prodPrecio.setProductoservicio(prodMarca.getProductoServicio());		
				prodPrecio.setImportefinal(txtImporteFinal.getValueDecimal());
				prodPrecio.setImporteinicial(txtImporteInicial.getValueDecimal());
				prodPrecio.setPrecio(tarifa.getValueDecimal());
				lsProdPrecio.add(prodPrecio);
				prodPrecioList.setData(lsProdPrecio); 
				// Constraints are removed before the fields are set to null, since a null value
				// would not satisfy "no empty".
				txtImporteInicial.setConstraint("");
				txtImporteFinal.setConstraint("");
				tarifa.setConstraint("");
				txtImporteInicial.setValue(null);
				txtImporteFinal.setValue(null);
				tarifa.setValue(null);			
				habilitarCombo();
				return;
			}
		}	
	}
	
	public void onClick$btnAdicionar(Event ev) throws Exception {
		// getValue() triggers the combobox constraint validation
		cmbProdMarca.getValue();
		try{
			if(prodMarca.getMarca() == null) {
				Messagebox.show(Labels.getLabel("MSG.Error.combobox"), 
						Labels.getLabel("editarProdMarcaController.winEditarProdMarca.title"), Messagebox.OK, 
						Messagebox.EXCLAMATION);
				return;
			}
			
			// An entry cannot be saved without at least one band in the listbox's data, which is
			// lsProdPrecio.
			if(prodPrecioList.getData().length == 0) {
				Messagebox.show(Labels.getLabel("editarProdMarcaController.MSG.necesitaImporte"), 
						Labels.getLabel("editarProdMarcaController.winEditarProdMarca.title"), Messagebox.OK, 
						Messagebox.EXCLAMATION);
				return;			
			}
			
			// As with payment forms, a non-null id selects update and a null id selects insert;
			// both run the duplicate test first and pass the band list along.
			if(prodMarca.getProdmarcaId() != null){
				if(registroDuplicado()){
					Messagebox.show(Labels.getLabel("editarPricingController.MSG.categoriaExiste"), 
							Labels.getLabel("editarProdMarcaController.winEditarProdMarca.title"), Messagebox.OK, 
							Messagebox.EXCLAMATION);
					return;
				}
				prodMarcaService.actualizacion(prodMarca, lsProdPrecio);
				prodMarcaList.updateItem(prodMarca);
				lsProdMarca.add(prodMarca);
				
			}else{
				if(registroDuplicado()){
					Messagebox.show(Labels.getLabel("editarPricingController.MSG.categoriaExiste"), 
							Labels.getLabel("editarProdMarcaController.winEditarProdMarca.title"), Messagebox.OK, 
							Messagebox.EXCLAMATION);
					return;
				}
				prodMarcaService.suscribir(prodMarca, lsProdPrecio);
				prodMarcaList.addItem(prodMarca);
				lsProdMarca.add(prodMarca);
			}
			// Success is confirmed only here; any exception in the steps above is logged and
			// reported with a generic error box.
			Messagebox.show(Labels.getLabel("editarProdMarcaController.MSG.salvarOk"), 
					Labels.getLabel("editarProdMarcaController.winEditarProdMarca.title"), Messagebox.OK, 
					Messagebox.INFORMATION);
			closeWindow();
		}catch(Exception ex) {			
			log.error(ex);
			Messagebox.show(Labels.getLabel("MSG.Error"), 
					Labels.getLabel("editarProdMarcaController.winEditarProdMarca.title"), Messagebox.OK, 
					Messagebox.ERROR);
		}
	}
	
	/**
	 * Returns true when an active entry in the caller's list has the same brand description and is
	 * not the entry itself. For a stored entry, a row with the same id counts as itself. For a new
	 * entry the id is null, so igualID stays false and any matching active row counts. Example:
	 * editing id 7 "Marca A" against active rows id 7 "Marca A" and id 9 "Marca B" gives false.
	 */
	private boolean registroDuplicado() throws InterruptedException{
		for(ProdMarca p : lsProdMarca){
			if(p.getActivo()){
				Boolean igualID = Boolean.FALSE; 
				if(prodMarca.getProdmarcaId() != null) 
					igualID = prodMarca.getProdmarcaId().equals(p.getProdmarcaId());
				if(p.getMarca().getDescmarca().equals(prodMarca.getMarca().getDescmarca())  && !igualID){					
					return true;
				}
			}
		}
		return false;
	}
	
	public void onClick$btnRemover(Event ev) throws InterruptedException {
		try{
			Integer resp = Messagebox.show(
					Labels.getLabel("editarProdMarcaController.MSG.borrarPergunta"), 
					Labels.getLabel("editarProdMarcaController.winEditarProdMarca.title"), Messagebox.YES
					| Messagebox.NO, Messagebox.QUESTION);
			if (resp.equals(Messagebox.YES)) {
				// Audit fields and the inactive flag are set before borrar, so the service
				// receives the entry already stamped.
				prodMarca.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				prodMarca.setFecmodif(Calendar.getInstance().getTime());
				prodMarca.setActivo(Boolean.FALSE);
				// The listbox row is removed before borrar, so a failure in borrar shows the error
				// box while the row is already gone.
				prodMarcaList.removeItem(prodMarca);
				prodMarcaService.borrar(prodMarca);
				Messagebox.show(
						Labels.getLabel("editarProdMarcaController.MSG.borrarSucesso"),
						Labels.getLabel("editarProdMarcaController.winEditarProdMarca.title"), Messagebox.YES,
						Messagebox.EXCLAMATION);
				closeWindow();
			}
		}catch(Exception ex) {			
			log.error(ex);
			Messagebox.show(Labels.getLabel("MSG.Error"), 
					Labels.getLabel("editarProdMarcaController.winEditarProdMarca.title"), Messagebox.OK, 
					Messagebox.ERROR);
		}
	}

	public List<ProdMarca> getLsProdMarca() {
		return lsProdMarca;
	}

	public void setLsProdMarca(List<ProdMarca> lsProdMarca) {
		this.lsProdMarca = lsProdMarca;
	}
}
