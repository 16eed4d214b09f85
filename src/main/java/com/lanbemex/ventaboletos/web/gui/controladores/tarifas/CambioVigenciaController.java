/*
 * Moves or copies fares from one validity period to another, with an optional company filter. The
 * radio group's selection decides which action the execute button runs, and whether the
 * delete-fares checkbox is shown. Moving asks for a yes/no confirmation and then reassigns each
 * matching fare's period one at a time, skipping fares that would duplicate one already in the
 * target period. Copying, of either regular or embarked fares, hands the whole job to the matching
 * service. It validates the two periods first and reports business errors in a dialog.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.tarifas;

import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.entidad.Moneda;
import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.entidad.Tarifa;
import com.lanbemex.ventaboletos.entidad.Tramo;
import com.lanbemex.ventaboletos.entidad.VigenciaTarifa;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.TarifaEmbarcadaService;
import com.lanbemex.ventaboletos.service.TarifaService;
import com.lanbemex.ventaboletos.service.VigenciaTarifaService;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Radiogroup;
import org.zkoss.zul.api.Checkbox;

@Controller("cambioVigenciaController")
@Scope("prototype")
public class CambioVigenciaController extends MyGenericForwardComposer {
	

	private static final long serialVersionUID = 1L;

	// Indexes of the options in groupMoverCopiarTarifa
	private static final Short CAMBIAR_TARIFAS = 0;
	private static final Short COPIAR_TARIFAS = 1;
	/**
	 * These are compared with getSelectedIndex(), which returns an int, so each Short is unboxed;
	 * their values must follow the order of the radios in the group.
	 */
	private static final Short COPIAR_TARIFAS_EMBARCADAS = 2;

	@Autowired
	private EmpresaService empresaService;
	
	@Autowired
	private TarifaService tarifaService;
	
	@Autowired
	private VigenciaTarifaService vigenciaTarifaService;
	
	@Autowired
	private TarifaEmbarcadaService tarifaEmbarcadaService;
	
	/**
	 * Read by the page through the getters, so it must be filled before composition.
	 */
	private List<VigenciaTarifa> lsVigenciaTarifa;
	private List<Empresa> lsEmpresa;
	private Combobox cmbVigencia;
	private Combobox cmbNovaVigencia;
	private Combobox cmbEmpresa;
	/**
	 * Set only in copiarVigencia, from the checkbox, just before being passed to the copy services
	 * as their delete flag.
	 */
	private Boolean excluirTarifas;
	private Radiogroup groupMoverCopiarTarifa;
	private Checkbox chkApagarTarifas;
	
				
	public Combobox getCmbNovaVigencia() {
		return cmbNovaVigencia;
	}

	public void setCmbNovaVigencia(Combobox cmbNovaVigencia) {
		this.cmbNovaVigencia = cmbNovaVigencia;
	}

	public Combobox getCmbVigencia() {
		return cmbVigencia;
	}

	public void setCmbVigencia(Combobox cmbVigencia) {
		this.cmbVigencia = cmbVigencia;
	}	

	public List<VigenciaTarifa> getLsVigenciaTarifa() {
		return lsVigenciaTarifa;
	}

	public void setLsVigenciaTarifa(List<VigenciaTarifa> lsVigenciaTarifa) {
		this.lsVigenciaTarifa = lsVigenciaTarifa;
	}		

	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// Both lists are loaded before super.doAfterCompose so they already exist when the
		// composed page reads them through the getters.
		lsVigenciaTarifa = vigenciaTarifaService.obtenerTodos();
		lsEmpresa = empresaService.obtenerTodosIncluindoEmpresaTodas();
		super.doAfterCompose(comp);
	}
	
	/**
	 * The delete checkbox only matters for the two copy options; choosing move also unchecks it,
	 * so switching back to a copy option starts unchecked.
	 */
	public void onCheck$groupMoverCopiarTarifa(Event ev) throws Exception{
		if(groupMoverCopiarTarifa.getSelectedIndex() == COPIAR_TARIFAS || groupMoverCopiarTarifa.getSelectedIndex() == COPIAR_TARIFAS_EMBARCADAS){
			chkApagarTarifas.setVisible(true);
		} else {
			chkApagarTarifas.setChecked(false);
			chkApagarTarifas.setVisible(false);
		}
	}
	
	/**
	 * Index 0 moves and index 1 copies regular fares; any other index, including -1 when no radio
	 * is selected, falls to the embarked-fare copy.
	 */
	public void onClick$btnExecutar(Event ev)  throws Exception  {

		if(groupMoverCopiarTarifa.getSelectedIndex() == CAMBIAR_TARIFAS){
			cambiarVigencia();
		} else if(groupMoverCopiarTarifa.getSelectedIndex() == COPIAR_TARIFAS){
			copiarVigencia(false);
		} else {
			copiarVigencia(true);
		}
		
	}

	private void cambiarVigencia() throws InterruptedException {
		cmbVigencia.getSelectedItem();
		cmbNovaVigencia.getSelectedItem();
		
		// Each selection becomes null when its combo has nothing chosen, and is passed on to the
		// services unchanged.
		VigenciaTarifa vigencia = (cmbVigencia.getSelectedItem() != null ? (VigenciaTarifa)cmbVigencia.getSelectedItem().getValue() : null);
		VigenciaTarifa novaVigencia = (cmbNovaVigencia.getSelectedItem() != null ?  (VigenciaTarifa)cmbNovaVigencia.getSelectedItem().getValue() : null);
		Empresa empresa = (Empresa)(cmbEmpresa.getSelectedItem() != null ? cmbEmpresa.getSelectedItem().getValue() : null);		
		
		List<Tarifa> lsTarifas = tarifaService.buscarPorVigencia(vigencia, empresa);
		
		// For example, 12 fares found gives "12 tarifas. Vigencia A -> B", where A and B are the
		// periods' toString values.
		String msg = lsTarifas.size() +" tarifas. Vigencia "+ vigencia +" -> "+ novaVigencia;	

		Integer opcao = Messagebox.show(
				msg+". "+  Labels.getLabel("cambioVigenciaController.MSGCambiarVigencias"),
				Labels.getLabel("cambioVigenciaController.window.title")		,		
				Messagebox.YES | Messagebox.NO, 
				Messagebox.QUESTION);
		
		// Messagebox.show returns an int boxed into Integer, so equals compares it with the boxed
		// YES constant.
		if(opcao.equals(Messagebox.YES)){
			for(Tarifa tf : lsTarifas) {
				// The new period is set on the fare before the existence check, so the check looks
				// for a fare with the same key fields in the target period.
				tf.setVigenciaTarifa( novaVigencia );
								
				Marca marca = tf.getMarca();
				Tramo tramo = tf.getTramo();
				Moneda moneda = tf.getMoneda();
				ClaseServicio claseServicio = tf.getClaseServicio();
				Ruta ruta = tf.getRuta();
				OrgaoConcedente orgaoConcedente = tf.getOrgaoConcedente();
				
				// The key is brand, section, currency, service class, new period, route and
				// granting body; only fares without such a twin are saved with actualizacion.
				boolean existe = this.tarifaService.existe(marca, tramo, moneda, claseServicio, novaVigencia, ruta, orgaoConcedente);
				
				if(!existe){
					this.tarifaService.actualizacion(tf);
				}
			}
		}

		Messagebox.show(Labels.getLabel("cambioVigenciaController.MSGCambiarSucesso"),
				Labels.getLabel("cambioVigenciaController.window.title"), 
				Messagebox.OK, 
				Messagebox.INFORMATION);

		// The window closes after the information dialog; the confirmation answer does not affect
		// this.
		closeWindow();
	}
	
	private void copiarVigencia(boolean embarcada) throws InterruptedException {
		cmbVigencia.getSelectedItem();
		cmbNovaVigencia.getSelectedItem();

		VigenciaTarifa vigenciaOrigem = (cmbVigencia.getSelectedItem() != null ? (VigenciaTarifa)cmbVigencia.getSelectedItem().getValue() : null);
		VigenciaTarifa vigenciaDestino = (cmbNovaVigencia.getSelectedItem() != null ?  (VigenciaTarifa)cmbNovaVigencia.getSelectedItem().getValue() : null);
		Empresa empresa = (Empresa)(cmbEmpresa.getSelectedItem() != null ? cmbEmpresa.getSelectedItem().getValue() : null);		
		
		// This compares references: it matches when both combos hold the same list object, and
		// also when both are unselected and so both null.
		if(vigenciaOrigem == vigenciaDestino){
			Messagebox.show(
					Labels.getLabel("cambioVigenciaController.MSGMesmaVigencias"),
					Labels.getLabel("cambioVigenciaController.window.title"), 
					Messagebox.OK, 
					Messagebox.INFORMATION);	
		} else if(!tarifaService.existeTarifas(vigenciaOrigem)){
			// This only checks that the source period has fares at all; the company filter is not
			// applied here.
			Messagebox.show(
					Labels.getLabel("cambioVigenciaController.MSGNingunaVigencias"),
					Labels.getLabel("cambioVigenciaController.window.title"), 
					Messagebox.OK, 
					Messagebox.INFORMATION);
		} else {
			try {
				excluirTarifas = chkApagarTarifas.isChecked();
				// Without braces, each branch is a single statement; the embarked and regular
				// services receive the same four arguments.
				if(embarcada)
					tarifaEmbarcadaService.copiarTarifas(vigenciaOrigem, vigenciaDestino, empresa, excluirTarifas);
				else
					tarifaService.copiarTarifas(vigenciaOrigem, vigenciaDestino, empresa, excluirTarifas);
	
				Messagebox.show(Labels.getLabel("cambioVigenciaController.MSGCopiarSucesso"),
						Labels.getLabel("cambioVigenciaController.window.title"), 
						Messagebox.OK, 
						Messagebox.INFORMATION);

				// The window closes only when the copy finishes without a BusinessException.
				closeWindow();
			} catch (BusinessException e) {
				// A business failure shows the exception's message with the error icon, and
				// leaves the window open.
				Messagebox.show(e.getMessage(),
						Labels.getLabel("cambioVigenciaController.window.title"), 
						Messagebox.OK, 
						Messagebox.ERROR);
				
			}
		}		
		
	}	
	
}
