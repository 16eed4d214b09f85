/*
 * Drives the window that creates, edits or deletes one cancellation control record and its list of
 * cancellation charges. doAfterCompose loads the lookup lists, takes the record and the parent
 * window's listbox from the execution arguments, and reloads an existing record from the service.
 * Charges are added and deactivated only in the in-memory list lsCancelacionCargo, which is
 * attached to the record. Nothing reaches the service until btnSalvar, which checks the stops and
 * looks for duplicates, then inserts or updates and syncs the parent listbox. The two radio
 * handlers switch the charge between a fixed amount and a percentage.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.configuracioneccomerciales;

import com.lanbemex.ventaboletos.entidad.CancelacionCargo;
import com.lanbemex.ventaboletos.entidad.CancelacionCtrl;
import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.entidad.MotivoCancelacion;
import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.service.CancelacionCtrlService;
import com.lanbemex.ventaboletos.service.ClaseServicioService;
import com.lanbemex.ventaboletos.service.MarcaService;
import com.lanbemex.ventaboletos.service.MotivoCancelacionService;
import com.lanbemex.ventaboletos.service.OrgaoConcedenteService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxParada;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextboxDecimal;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderCancelacionCargo;

import java.math.BigDecimal;
import java.util.ArrayList;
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
import org.zkoss.zkplus.databind.BindingListModelList;
import org.zkoss.zul.Button;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Radio;
import org.zkoss.zul.Tab;
import org.zkoss.zul.Textbox;

/**
 * Prototype scope gives every opened window its own instance, so the fields below hold per-window
 * state.
 */
@Controller("editarConfiguracionCancelacionController")
@Scope("prototype")
public class EditarConfiguracionCancelacionController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;
	
	@Autowired
	private CancelacionCtrlService cancelacionCtrlService;
	
	@Autowired
	private MarcaService marcaService;

	@Autowired
	private MotivoCancelacionService motivoCancelacionService;

	@Autowired
	private ClaseServicioService claseServicioService;

	@Autowired
	private OrgaoConcedenteService orgaoConcedenteService;
	
	/**
	 * The record being edited. It is replaced by a fresh copy from the service when it already has
	 * an id, and the event handlers change it until it is saved.
	 */
	private CancelacionCtrl cancelacionCtrl;
	
	private static Logger log = Logger.getLogger(EditarConfiguracionCancelacionController.class);
	
	private List<PuntoVenta> lsPuntoVenta;
	
	private List<Marca> lsMarca;
	
	/**
	 * Working list of charges, including ones deactivated by btnRemoverCargo.
	 * onClick$btnAdicionarCargo attaches it to the record, so inactive entries travel with it.
	 */
	private List<CancelacionCargo> lsCancelacionCargo;
	
	private List<MotivoCancelacion> lsMotivoCancelacion;
	
	private List<OrgaoConcedente> lsOrgaoConcedente;
	
	private List<ClaseServicio> lsClaseServicio;
	
	/**
	 * The component fields are never assigned in this class, yet the code after
	 * super.doAfterCompose uses them, so they must be set by that call.
	 */
	private Combobox cmbMarca;
	private Combobox cmbPuntoVenta;
	private MyComboboxParada cmbParadaOrigem, cmbParadaDestino;
	private Combobox cmbMotivoCancelacion;
	
	/**
	 * Listbox of the calling window, taken from the arguments. addItem, updateItem and removeItem
	 * keep it in step after a save or delete.
	 */
	private MyListbox cancelacionCtrlList;
	
	private MyListbox cancelacionCargoList;
	
	private Button btnApagar;
	
    private MyTextboxDecimal txtMinimo;
	
	private MyTextboxDecimal txtMaximo;
	
	private Textbox porcentaje;

	private Textbox importe;
	
	private Radio radioImp;
	
	private Tab tabCtrl;
	
	public CancelacionCtrl getCancelacionCtrl() {
		return cancelacionCtrl;
	}

	public void setCancelacionCtrl(CancelacionCtrl cancelacionCtrl) {
		this.cancelacionCtrl = cancelacionCtrl;
	}
	
	public List<Marca> getLsMarca() {
		return lsMarca;
	}

	public void setLsMarca(List<Marca> lsMarca) {
		this.lsMarca = lsMarca;
	}
	
	public List<PuntoVenta> getLsPuntoVenta() {
		return lsPuntoVenta;
	}

	public void setLsPuntoVenta(List<PuntoVenta> lsPuntoVenta) {
		this.lsPuntoVenta = lsPuntoVenta;
	}	

	public List<CancelacionCargo> getLsCancelacionCargo() {
		return lsCancelacionCargo;
	}

	public void setLsCancelacionCargo(List<CancelacionCargo> lsCancelacionCargo) {
		this.lsCancelacionCargo = lsCancelacionCargo;
	}

	public List<MotivoCancelacion> getLsMotivoCancelacion() {
		return lsMotivoCancelacion;
	}

	public void setLsMotivoCancelacion(List<MotivoCancelacion> lsMotivoCancelacion) {
		this.lsMotivoCancelacion = lsMotivoCancelacion;
	}

	public List<OrgaoConcedente> getLsOrgaoConcedente() {
		return lsOrgaoConcedente;
	}

	public void setLsOrgaoConcedente(List<OrgaoConcedente> lsOrgaoConcedente) {
		this.lsOrgaoConcedente = lsOrgaoConcedente;
	}

	public List<ClaseServicio> getLsClaseServicio() {
		return lsClaseServicio;
	}

	public void setLsClaseServicio(List<ClaseServicio> lsClaseServicio) {
		this.lsClaseServicio = lsClaseServicio;
	}
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// The lookup lists are filled before super.doAfterCompose, so anything reading the getters
		// during composition already sees them.
		this.lsMarca = this.marcaService.buscarMarcaPorEmpresa(UsuarioLogado.getUsuarioLogado().getEmpresa());
		this.lsOrgaoConcedente = this.orgaoConcedenteService.obtenerTodos();
		this.lsClaseServicio = this.claseServicioService.obtenerTodos();
		this.lsMotivoCancelacion = this.motivoCancelacionService.obtenerTodos();
		super.doAfterCompose(comp);	
		
		// The caller must pass a non-null "cancelacionCtrl" argument, since its id is read right
		// below.
		cancelacionCtrl = (CancelacionCtrl)Executions.getCurrent().getArg().get("cancelacionCtrl");
		cancelacionCtrlList = (MyListbox)Executions.getCurrent().getArg().get("cancelacionCtrlList");
		
		this.cancelacionCargoList.setItemRenderer(new RenderCancelacionCargo());
		this.lsCancelacionCargo = new ArrayList<CancelacionCargo>();
		
		// A null id means a new record: there is nothing to delete, and the form starts in amount
		// mode.
		if(cancelacionCtrl.getCancelacionctrlId() == null) {
			btnApagar.setVisible(Boolean.FALSE);
			radioImp.setChecked(true);
			onClick$radioImp(null);

		}else {			
			// An existing record is reloaded by id, and its own charge list becomes the working
			// list shown in the listbox.
			cancelacionCtrl = this.cancelacionCtrlService.obtenerID(cancelacionCtrl.getCancelacionctrlId());
			lsCancelacionCargo = cancelacionCtrl.getCancelacionCargoList();
			this.cancelacionCargoList.setData(this.lsCancelacionCargo);
			
			Parada origem = cancelacionCtrl.getParadaOrigem();
			if(origem!= null) {
				this.cmbParadaOrigem.setValue(origem.getDescparada()); 
			}
			Parada destino = cancelacionCtrl.getParadaDestino();
			if(destino != null) {
				this.cmbParadaDestino.setValue(destino.getDescparada());
			}
			PuntoVenta puntoVenta = cancelacionCtrl.getPuntoVenta();
			if(puntoVenta != null) {
				// The point of sale combobox gets a one-item model holding only the stored point
				// of sale, so the current value is shown.
				List<PuntoVenta> ls = new ArrayList<PuntoVenta>();
				ls.add(puntoVenta);
				this.cmbPuntoVenta.setModel(new BindingListModelList(ls, false));
				this.cmbPuntoVenta.setText(puntoVenta.getNombpuntoventa());
			}
			motivosCancelacion();
		}
		// Runs for new and existing records alike. After onClick$radioImp the amount box ends
		// enabled and required, and the percentage box ends disabled and empty.
		importe.setDisabled(true);
		porcentaje.setDisabled(true);
		radioImp.setChecked(true);
		onClick$radioImp(null);
		cmbMotivoCancelacion.focus();
	}

	/**
	 * Allows only one bound to be filled at a time. If max is "30" and min is "", min is cleared
	 * and disabled, and the reverse case disables max. When both are empty or both are filled,
	 * both are re-enabled. Clearing the one filled box brings both back.
	 */
	public void motivosCancelacion() {

		if (!txtMaximo.getValue().equals("") && txtMinimo.getValue().equals("")) {
			txtMinimo.setValue("");
			txtMinimo.setDisabled(true);
		}else if(!txtMinimo.getValue().equals("") && txtMaximo.getValue().equals("")){
			txtMaximo.setValue("");
			txtMaximo.setDisabled(true);
		}else{
			txtMaximo.setDisabled(false);
			txtMinimo.setDisabled(false);
		}

	}

	
	/**
	 * Re-applies the bound rule whenever either bound changes.
	 */
	public void onChange$txtMaximo(Event e) {
		motivosCancelacion();
	}
	
	public void onChange$txtMinimo(Event e) {
		motivosCancelacion();
	}
	
	/**
	 * A stop with id -1 is handled specially: picking it on one side copies it to the other side
	 * and sets both stops on the record. This handler writes no other choice to the record.
	 */
	public void onChange$cmbParadaOrigem(Event e) {
		Comboitem origem = this.cmbParadaOrigem.getSelectedItem();
		if(origem!= null) {
			Parada ori = (Parada) origem.getValue();
			if (ori.getParadaId().equals(-1)) {
				cmbParadaDestino.setText(ori.getDescparada());
				cmbParadaDestino.setInitialValue(ori);
				cancelacionCtrl.setParadaOrigem(ori);
				cancelacionCtrl.setParadaDestino(ori);
			}
		}
	}
	
	public void onChange$cmbParadaDestino(Event e) {
		Comboitem destino = this.cmbParadaDestino.getSelectedItem();
		if(destino != null) {
			Parada des = (Parada) destino.getValue();
			if (des.getParadaId().equals(-1)) {
				cmbParadaOrigem.setText(des.getDescparada());
				cmbParadaOrigem.setInitialValue(des);
				cancelacionCtrl.setParadaOrigem(des);
				cancelacionCtrl.setParadaDestino(des);
			}
		}
	}
	
	/**
	 * Save flow: validate the form, check the stop pair, reject duplicates, then insert or update.
	 */
	public void onClick$btnSalvar(Event ev) throws InterruptedException {
		
		PuntoVenta punto = null;
		
		// These getValue calls are made only for their constraint checks. A constraint failure
		// throws out of the method before anything is saved. tabCtrl is selected before the point
		// of sale and brand are checked.
		cmbMotivoCancelacion.getValue();
		tabCtrl.setSelected(Boolean.TRUE);
		cmbPuntoVenta.getValue();
		// The brand becomes required only here, at save time.
		cmbMarca.setConstraint("no empty");
		cmbMarca.getValue();
		cmbParadaOrigem.getValue(true);
		cmbParadaDestino.getValue(true);
		punto = cmbPuntoVenta.getSelectedItem() == null ? null : (PuntoVenta) this.cmbPuntoVenta.getSelectedItem().getValue();
		
		// Without a selected point of sale, nothing is saved and a warning is shown.
		if(punto != null) {
	        cancelacionCtrl.setPuntoVenta(punto);
	        
	        Comboitem cbiMotivo = cmbMotivoCancelacion.getSelectedItem();
	        MotivoCancelacion motivo1 = new MotivoCancelacion();
	        if(cbiMotivo != null) {
				motivo1 = (MotivoCancelacion) cbiMotivo.getValue();
				cancelacionCtrl.setMotivoCancelacion(motivo1);
	        }else {
	        	cancelacionCtrl.setMotivoCancelacion(null);
	        }

			// The stops are read from the record, not from the comboboxes. A null stop makes
			// getParadaId throw, which ends in the generic error message.
			Parada pOrigem = cancelacionCtrl.getParadaOrigem();
			Parada pDestino = cancelacionCtrl.getParadaDestino();
			
			try {
				// Rules for the stop pair. Equal ids pass only when both are -1. Different ids are
				// rejected if either is -1, and otherwise pass. Example: 5/5 gives
				// selectItemDiferente, -1/7 gives selectItemTodas, and 5/7 goes on.
				boolean podeIguais = false;
				//Testar as paradas origem e destino quando são iguais
				if(pOrigem.getParadaId().equals(pDestino.getParadaId())) {
					if(pOrigem.getParadaId().equals(-1) && pDestino.getParadaId().equals(-1)) {
						podeIguais = true;
					}
				}else {
					//Testar quando paradas são diferentes
					if(pOrigem.getParadaId().equals(-1) || pDestino.getParadaId().equals(-1)) {
						Messagebox.show(Labels.getLabel("editarConfiguracionCancelacionController.MSG.selectItemTodas"),
								Labels.getLabel("editarConfiguracionCancelacionController.window.title"), Messagebox.OK,
								Messagebox.EXCLAMATION);
						return;
					}else {
						podeIguais = true;
					}
				}
				
				
				if(podeIguais) {
					cancelacionCtrl.setActivo(Boolean.TRUE);
					cancelacionCtrl.setFecmodif(Calendar.getInstance().getTime());
					cancelacionCtrl.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
					// No selected brand makes getSelectedItem() null, so this line throws into the
					// catch.
					cancelacionCtrl.setMarca((Marca) cmbMarca.getSelectedItem().getValue());
					
					// Duplicate check on advance time, point of sale, stops and brand. Saving is
					// allowed when there is no match, or when one match is this record itself. A
					// new record has a null id, so it never matches: an existing hit with id 12
					// gives "Registro.Existe".
					List<CancelacionCtrl>  lsCancelacion = 
							cancelacionCtrlService.buscar(cancelacionCtrl.getTiempoprevsalida(),
							cancelacionCtrl.getPuntoVenta(),cancelacionCtrl.getParadaOrigem(),
							cancelacionCtrl.getParadaDestino(),cancelacionCtrl.getMarca());
					
					boolean podeSalvar = false;
					
					if(lsCancelacion.isEmpty()) {
						podeSalvar = true;
					}else {
						for(CancelacionCtrl cc : lsCancelacion) {
							if(cc.getCancelacionctrlId().equals(cancelacionCtrl.getCancelacionctrlId())) {
								podeSalvar = true;
							}
						}
					}
					if(podeSalvar) {
						
						// A null id is inserted and appended to the parent list. Otherwise the
						// record is updated and its row refreshed.
						if(cancelacionCtrl.getCancelacionctrlId() == null) {
							this.cancelacionCtrlService.suscribir(cancelacionCtrl);
							cancelacionCtrlList.addItem(cancelacionCtrl);
						}else {
							this.cancelacionCtrlService.actualizacion(cancelacionCtrl);
							cancelacionCtrlList.updateItem(cancelacionCtrl);
						}
						
						Messagebox.show(Labels.getLabel("editarConfiguracionCancelacionController.MSG.suscribirOK"),
								Labels.getLabel("editarConfiguracionCancelacionController.window.title"), Messagebox.OK,
								Messagebox.INFORMATION);
						// The window closes only after a successful save. Every failure path
						// leaves it open.
						closeWindow();
					}else {
						Messagebox.show(Labels.getLabel("MSG.Registro.Existe"),
								Labels.getLabel("editarConfiguracionGeneralController.window.title"), Messagebox.OK,
								Messagebox.EXCLAMATION);
					}						
				}else {
					Messagebox.show(Labels.getLabel("editarConfiguracionCancelacionController.MSG.selectItemDiferente"),
							Labels.getLabel("editarConfiguracionCancelacionController.window.title"), Messagebox.OK,
							Messagebox.EXCLAMATION);
	
				}
			}catch(Exception ex) {
				log.error("", ex);
				Messagebox.show(Labels.getLabel("MSG.Error"), Labels.getLabel("editarCategoriaController.window.title"), Messagebox.OK,
						Messagebox.ERROR);
			}
		}else {
			Messagebox.show(Labels.getLabel("editarConfiguracionGeneralController.MSG.punto"),
					Labels.getLabel("editarConfiguracionCancelacionController.window.title"), Messagebox.OK,
					Messagebox.EXCLAMATION);
		}
	}

	/**
	 * Deletes only after the user answers YES. The record is then removed from the parent list and
	 * the window closes. Failures are logged and shown as a generic error.
	 */
	public void onClick$btnApagar(Event ev) throws InterruptedException {
		try {
		    int resp = Messagebox.show(Labels.getLabel("editarConfiguracionCancelacionController.MSG.borrarPergunta"), 
		    		Labels.getLabel("editarConfiguracionCancelacionController.window.title"), 
		    		Messagebox.YES | Messagebox.NO,  Messagebox.QUESTION);
		    if(resp==Messagebox.YES){
				this.cancelacionCtrlService.borrar(this.cancelacionCtrl);
				Messagebox.show(Labels.getLabel("editarConfiguracionCancelacionController.MSG.borrarOK"),
						Labels.getLabel("editarConfiguracionCancelacionController.window.title"), Messagebox.OK,
						Messagebox.INFORMATION);
				cancelacionCtrlList.removeItem(cancelacionCtrl);
				closeWindow();
		    }
		}catch(Exception ex) {
			log.error("", ex);
			Messagebox.show(Labels.getLabel("MSG.Error"), Labels.getLabel("editarCategoriaController.window.title"), Messagebox.OK,
					Messagebox.ERROR);
		}
	}
	
	public void onChange$cmbMotivoCancelacion(Event ev) {
		Comboitem cbiMotivo = cmbMotivoCancelacion.getSelectedItem();
		MotivoCancelacion motivo = new MotivoCancelacion();
		if(cbiMotivo != null) {
			motivo = (MotivoCancelacion) cbiMotivo.getValue();
			cancelacionCtrl.setMotivoCancelacion(motivo);
			motivosCancelacion();
		}
		
    }
	
	public void onClick$radioImp(Event ev) {
		// Constraints are cleared before the boxes are emptied, so the empty text is not rejected
		// by the previous rule. Amount then becomes required and non-negative, so zero is
		// accepted, while the percentage box is disabled and emptied.
		importe.setConstraint("");
		porcentaje.setConstraint("");
		importe.setText("");
		porcentaje.setText("");
		porcentaje.setDisabled(true);
		importe.setDisabled(false);
		porcentaje.setConstraint("");
		porcentaje.setValue("");
		importe.setConstraint("no empty, no negative");
	}
	
	public void onClick$radioPor(Event ev) {
		// Mirror of onClick$radioImp. The percentage must be present, non-zero and non-negative,
		// while the amount box is disabled and emptied.
		importe.setConstraint("");
		porcentaje.setConstraint("");
		importe.setText("");
		porcentaje.setText("");
		importe.setDisabled(true);
		porcentaje.setDisabled(false);
		importe.setConstraint("");
		importe.setValue("");
		porcentaje.setConstraint("no empty, no zero, no negative");
	}

	
	/**
	 * Adds a charge to the in-memory list only; it is stored when the record is saved.
	 */
	public void onClick$btnAdicionarCargo(Event ev) throws InterruptedException {
		
		// Called only to run the constraint checks on both bounds.
		this.txtMinimo.getValue();
		this.txtMaximo.getValue();
		String postaxapar = this.porcentaje.getValue();
		String importecargo = this.importe.getValue();
		
		try {
			boolean existe=false;
			// Each active charge is compared with the new bounds. The new maximum must not be
			// above any existing minimum, and the new minimum must not be below any existing
			// maximum. Example: with an existing charge of 10 to 20, a new maximum of 25 is
			// rejected (25 > 10), and so is a new minimum of 15 (15 < 20).
			for (CancelacionCargo cc : this.lsCancelacionCargo) {
				// Charges removed in this window are inactive and are skipped, so their ranges no
				// longer block a new one.
				if (Boolean.FALSE.equals(cc.getActivo())) {
					continue;
				}
				
				// The max check runs only when max text is present. The min check runs when min
				// parses to a decimal.
				if (cc.getTiempominimo() != null && this.txtMaximo != null  && !txtMaximo.getValue().isEmpty()) {
					if (this.txtMaximo.getValueDecimal().compareTo(cc.getTiempominimo()) > 0) {
						Messagebox.show(Labels.getLabel("editarConfiguracionCancelacionController.MSG.tempoMaximoMaior"),
								Labels.getLabel("editarCategoriaController.window.title"), Messagebox.OK,
								Messagebox.EXCLAMATION);
						return;
					}	
				}
				if (cc.getTiempomaximo() != null && txtMinimo != null && this.txtMinimo.getValueDecimal() != null) {
					if (this.txtMinimo.getValueDecimal().compareTo(cc.getTiempomaximo()) < 0) {
						Messagebox.show(Labels.getLabel("editarConfiguracionCancelacionController.MSG.tempoMinimoMenor"),
								Labels.getLabel("editarCategoriaController.window.title"), Messagebox.OK,
								Messagebox.EXCLAMATION);
						return;
					}
					
				}

				if (cc.getTiempomaximo() == null) {
					
				}
				
			}

		if(!existe) {
			// The new charge is linked to the record and stamped with the current user and time.
			// The bounds may be null when their box was left empty.
			CancelacionCargo cCargo = new CancelacionCargo();
			cCargo.setCancelacionCtrl(cancelacionCtrl);
			cCargo.setActivo(Boolean.TRUE);
			cCargo.setFecmodif(Calendar.getInstance().getTime());
			cCargo.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			cCargo.setTiempominimo(this.txtMinimo.getValueDecimal());
			cCargo.setTiempomaximo(this.txtMaximo.getValueDecimal());
			
			// Only the enabled box has text, because the radio handlers empty the other one.
			// "12.5" becomes 12.5 through Double parsing. Non-numeric text throws
			// NumberFormatException and ends in the generic error.
			if (postaxapar.equals("") || postaxapar == null) {
				
			}else {
				cCargo.setPorccargo(BigDecimal.valueOf(Double.parseDouble(postaxapar)));
			}
			
			if (importecargo.equals("") || importecargo == null) {
				
			}else {
				cCargo.setImportecargo(BigDecimal.valueOf(Double.parseDouble(importecargo)));
			}
			
			// Appended to the working list, which is attached to the record so btnSalvar persists
			// it together with the record.
			this.lsCancelacionCargo.add(cCargo);
			cancelacionCtrl.setCancelacionCargoList(lsCancelacionCargo);
			
			
			// Constraints are dropped before the bounds are emptied. The form then returns to
			// amount mode, and motivosCancelacion re-enables both bounds because both are now
			// empty.
			this.txtMaximo.setConstraint("");
			this.txtMinimo.setConstraint("");
			this.txtMinimo.setText("");
			this.txtMaximo.setText("");
			importe.setDisabled(true);
			porcentaje.setDisabled(true);
			radioImp.setChecked(true);
			onClick$radioImp(null);
			motivosCancelacion();
			// The listbox is emptied, then filled with only the active charges. Inactive ones stay
			// in the working list but are hidden.
			cancelacionCargoList.setData(new ArrayList<CancelacionCargo>());
			List<CancelacionCargo> lsTemp = new ArrayList<CancelacionCargo>();
			for(CancelacionCargo cc : lsCancelacionCargo) {
				// Relies on every charge in the list having a non-null activo. New charges are set
				// to TRUE, and removed ones to FALSE.
				if(cc.getActivo()) {
					lsTemp.add(cc);
				}
			}
			
			cancelacionCargoList.setData(lsTemp);
		
			
		}else {
			Messagebox.show(Labels.getLabel("MSG.Registro.Existe"),
					Labels.getLabel("editarConfiguracionCancelacionController.window.title"), Messagebox.OK,
					Messagebox.EXCLAMATION);
		}

		
		}catch(Exception ex){
			
			log.error("Erro adicionar cargo", ex);
			Messagebox.show(Labels.getLabel("MSG.Error"), Labels.getLabel("editarCategoriaController.window.title"), Messagebox.OK,
					Messagebox.ERROR);
		}

		
	}
	
	/**
	 * Soft removal: the charge is marked inactive and stamped, dropped from the listbox, and put
	 * back at the end of the working list. A saved record therefore carries the deactivation
	 * instead of losing the charge.
	 */
	public void onClick$btnRemoverCargo(Event ev) throws InterruptedException {
		
		try {			
			CancelacionCargo cCargo = (CancelacionCargo) this.cancelacionCargoList.getSelected();
			if(cCargo != null) {
				this.lsCancelacionCargo.remove(cCargo);
				cCargo.setFecmodif(Calendar.getInstance().getTime());
				cCargo.setActivo(Boolean.FALSE);
				cCargo.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				cancelacionCargoList.updateItem(cCargo);
				cancelacionCargoList.removeItem(cCargo);
				this.lsCancelacionCargo.add(cCargo);
			}else {
				// Nothing selected in the charge listbox means there is nothing to deactivate.
				Messagebox.show(Labels.getLabel("editarConfiguracionCategoriaController.MSG.selectItem"),
						Labels.getLabel("editarConfiguracionCancelacionController.window.title"), Messagebox.OK,
						Messagebox.EXCLAMATION);
			}		
		}catch(Exception ex){
			log.error("Erro remover cargo: "+ ex);
			Messagebox.show(Labels.getLabel("MSG.Error"), Labels.getLabel("editarConfiguracionCancelacionController.window.title"), Messagebox.OK,
					Messagebox.ERROR);
		}
	}


}
