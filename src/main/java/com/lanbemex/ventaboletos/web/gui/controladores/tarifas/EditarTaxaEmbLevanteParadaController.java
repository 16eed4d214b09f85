/*
 * Edits one per-stop entry in a modal window opened by the route editor, which passes the entry,
 * its listbox, the parent record and the shared child list. doAfterCompose fills the stop and
 * amount fields from an existing entry or defaults the amount to 0. onClick$btnSalvar writes the
 * fields back, stamps user, time and active flag, then replaces the entry in both the shared list
 * and the listbox or appends a new one. Nothing is persisted here; entries reach storage when the
 * route editor saves its record with that list.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.tarifas;

import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.TaxaEmbLevante;
import com.lanbemex.ventaboletos.entidad.TaxaEmbLevanteCtrl;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxParada;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextboxDecimal;

import java.util.Calendar;
import java.util.List;

import org.apache.commons.lang.math.NumberUtils;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Comboitem;

@Controller("editarTaxaEmbLevanteParadaController")
@Scope("prototype")
public class EditarTaxaEmbLevanteParadaController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;
	
	private MyComboboxParada cmbParada;
	private MyTextboxDecimal txImporte;
	
	private TaxaEmbLevanteCtrl taxaEmbLevanteCtrl;
	private TaxaEmbLevante taxaEmbLevante;
	
	private MyListbox taxaEmbLevanteList;
	/**
	 * Same list object the route editor holds, so changes made here show up in its next save.
	 */
	private List<TaxaEmbLevante> listTaxaLevante;
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		taxaEmbLevanteCtrl = (TaxaEmbLevanteCtrl) Executions.getCurrent().getArg().get("taxaEmbLevanteCtrl");
		taxaEmbLevante = (TaxaEmbLevante) Executions.getCurrent().getArg().get("taxaEmbLevante");
		taxaEmbLevanteList = (MyListbox) Executions.getCurrent().getArg().get("taxaEmbLevanteList");
		listTaxaLevante = (List<TaxaEmbLevante>) Executions.getCurrent().getArg().get("listTaxaLevante");
		
		super.doAfterCompose(comp);
		
		// An entry with an id preselects its stored stop by adding it as a combobox item and shows
		// its stored amount; a new entry starts with an amount of 0.
		if (taxaEmbLevante.getTaxaEmbLevanteId() != null) {
			Comboitem ci = new Comboitem(taxaEmbLevante.getParada().toString());
			ci.setAttribute("value", taxaEmbLevante.getParada());
			ci.setValue(taxaEmbLevante.getParada());
			ci.setParent(cmbParada);
			cmbParada.setSelectedItem(ci);
			
			txImporte.setValue(taxaEmbLevante.getImporte().toString());
		} else {
			txImporte.setValue("0");
		}
	}
	
	public void onClick$btnSalvar(Event ev) throws InterruptedException {
		
		/** cmp Parada **/
		if (cmbParada.getSelectedItem() != null && cmbParada.getSelectedItem().getValue() != null) {
			taxaEmbLevante.setParada((Parada) cmbParada.getSelectedItem().getValue());
		} else {
			Messagebox.show(Labels.getLabel("MSG.Error"), 
					Labels.getLabel("busquedaTaxaEmbLevanteController.window.title"), 
					Messagebox.OK, Messagebox.EXCLAMATION);
			return;
		}
		
		/** cmp Importe **/
		if (txImporte.getValue() != null) {
			// Commas become dots before parsing, so "12,50" yields the BigDecimal 12.50.
			taxaEmbLevante.setImporte(NumberUtils.createBigDecimal(txImporte.getValue().replace(",", ".")));
		} else {
			Messagebox.show(Labels.getLabel("MSG.Error"), 
					Labels.getLabel("busquedaTaxaEmbLevanteController.window.title"), 
					Messagebox.OK, Messagebox.EXCLAMATION);
		}
		
		// Stamped on every save, and the entry is set active even if it had been deactivated in
		// the route editor.
		taxaEmbLevante.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		taxaEmbLevante.setFecmodif(Calendar.getInstance().getTime());
		taxaEmbLevante.setActivo(true);
		
		// An existing entry replaces itself in the listbox and at the position indexOf finds in
		// the shared list.
		if (taxaEmbLevante.getTaxaEmbLevanteId() != null) {
			taxaEmbLevanteList.removeItem(taxaEmbLevante);
			int index = listTaxaLevante.indexOf(taxaEmbLevante);
			listTaxaLevante.set(index, taxaEmbLevante);
			taxaEmbLevanteList.updateItem(taxaEmbLevante);
		} else {
			// A new entry is rejected when any entry in the list, active or not, already has an
			// equal stop; for example, with entries for stops X and Y, adding X shows the
			// record-exists box and leaves both lists unchanged.
			boolean existeParada = false;
			for (TaxaEmbLevante taxa : listTaxaLevante) {
				if (taxa.getParada().equals(taxaEmbLevante.getParada())) {
					existeParada = true;
				}
			}
			if (!existeParada) {
				// Linked to the parent record before being added to the shared list and the
				// listbox.
				taxaEmbLevante.setTaxaEmbLevanteCtrl(taxaEmbLevanteCtrl);
				listTaxaLevante.add(taxaEmbLevante);
				taxaEmbLevanteList.addItemNovo(taxaEmbLevante);
	  	  	} else {
	  	  		Messagebox.show(Labels.getLabel("MSG.Registro.Existe"), 
	  	  				Labels.getLabel("busquedaTaxaEmbLevanteController.window.title"), 
					Messagebox.OK, Messagebox.EXCLAMATION);
	  	  	}
		}
		// The window closes after either branch, including the duplicate case.
		closeWindow();
		
	}
	
	/* ###### GETTERs & SETTERs ###### */
	
	public TaxaEmbLevante getTaxaEmbLevante() {
		return taxaEmbLevante;
	}

	public void setTaxaEmbLevante(TaxaEmbLevante taxaEmbLevante) {
		this.taxaEmbLevante = taxaEmbLevante;
	}

	public MyListbox getTaxaEmbLevanteList() {
		return taxaEmbLevanteList;
	}

	public void setTaxaEmbLevanteList(MyListbox taxaEmbLevanteList) {
		this.taxaEmbLevanteList = taxaEmbLevanteList;
	}
	
	public TaxaEmbLevanteCtrl getTaxaEmbLevanteCtrl() {
		return taxaEmbLevanteCtrl;
	}

	public void setTaxaEmbLevanteCtrl(TaxaEmbLevanteCtrl taxaEmbLevanteCtrl) {
		this.taxaEmbLevanteCtrl = taxaEmbLevanteCtrl;
	}

}
