/*
 * Backs the ZK window that creates or edits one payment method (FormaPago), including its list of
 * per-route and per-run discount entries. doAfterCompose reads the record, the caller's list and
 * the parent search controller from the window arguments, and reloads a stored record through
 * FormaPagoService. It then fills the combos and sets the visibility and checked state of rows,
 * radios and checkboxes from the record. The onCheck, onClick and onChange handlers keep the
 * reversal checkboxes mutually consistent and switch between percentage and amount discount.
 * onClick$btnSalvar copies the widget state back into the shared formaPago field and inserts or
 * updates it, while onClick$btnApagar deletes it.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import com.lanbemex.ventaboletos.entidad.EsquemaCorrida;
import com.lanbemex.ventaboletos.entidad.FormaPago;
import com.lanbemex.ventaboletos.entidad.FormaPagoDescontoCorridaRuta;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.enums.IndRestricaoFormaPago;
import com.lanbemex.ventaboletos.enums.TipoCarteiraDigital;
import com.lanbemex.ventaboletos.enums.TipoFormapago;
import com.lanbemex.ventaboletos.service.EsquemaCorridaService;
import com.lanbemex.ventaboletos.service.FormaPagoDescontoCorridaRutaService;
import com.lanbemex.ventaboletos.service.FormaPagoService;
import com.lanbemex.ventaboletos.service.RutaService;
import com.lanbemex.ventaboletos.utilerias.ApplicationProperties;
import com.lanbemex.ventaboletos.utilerias.CustomEnum;
import com.lanbemex.ventaboletos.utilerias.MoneyHelper;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderFormaPagoDescontoCorridaRuta;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.WrongValueException;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zk.ui.event.InputEvent;
import org.zkoss.zul.Button;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Decimalbox;
import org.zkoss.zul.Label;
import org.zkoss.zul.ListModelList;
import org.zkoss.zul.Radio;
import org.zkoss.zul.Row;

@Controller("editarFormaPagoController")
@Scope("prototype")
public class EditarFormaPagoController extends MyGenericForwardComposer {
	private static final long serialVersionUID = 1L;
	@Autowired
	private FormaPagoService formaPagoService;
	/**
	 * The record being edited. Every handler reads and writes this one instance, and save persists
	 * it.
	 */
	private FormaPago formaPago;
	/**
	 * The caller's list, passed as a window argument. Save adds or updates its row and delete
	 * removes it.
	 */
	private MyListbox formaPagoList;
	private MyTextbox txtNome;
	private MyTextbox txtCvePago;
	private Button btnApagar;
	/**
	 * Parent controller from the window arguments; its refreshLista runs after every save that
	 * gets past validation.
	 */
	private BusquedaFormaPagoController busquedaFormaPagoController;

	private Checkbox chkIndRestricaoFormaPago;
	private Checkbox chkIndTransferenciaReativacao;
	private Checkbox chkCompoeTarifaETaxa;
	private Checkbox chkCompoeTarifa;
	/**
	 * rd1, rd2 and rd3 map indoperacion values 1, 2 and 3, and rd4 maps null, both when loading
	 * and when saving.
	 */
	private Radio rd1;
	private Radio rd2;
	private Radio rd3;
	private Radio rd4;
	/**
	 * radioImp and radioPor choose amount or percentage discount. The two SomenteExibicao radios
	 * are set alongside them so they always show the same choice.
	 */
	private Radio radioImp;
	private Radio radioPor;
	private Radio radioImpSomenteExibicao;
	private Radio radioPorSomenteExibicao;

	private static Logger log = Logger.getLogger(EditarFormaPagoController.class);
	private Row rowEquivalencia;
	private Row rowRestricaoFormaPago;
	private Row rowTransferenciaReativacao;
	private Row rowTarifaTaxa;
	private Row rowSomenteTarifa;
	private Row rowIndPercentualDesconto;
	private Row rowPercentualDesconto;
	private Row rowPercentualDescontoSomenteExibicao;
	private Row rowValorDesconto;
	private Row rowValorDescontoSomenteExibicao;

	private Decimalbox percentualDescontoBox;
	private Decimalbox valorDescontoBox;

	private boolean exibeTipoRestricaoFormaPago;

	private Checkbox chkIndEstorno;
	private Checkbox chkAtivaEstornoReceitaDespesaCredito;
	private Checkbox chkIndVoucherRodoviaria;
	private Row rowIdEventoExtra;
	private Row rowAtivaEstornoReceitaDespesaCredito;
	private MyComboboxEstandar cmbTipoFormapago;
	private MyComboboxEstandar cmbTipoCarteiraDigital;
	private Label lblTipoCarteiraDigital;
	private Row rowTipoCarteiraDigital;
	private Checkbox chkEstornaOcdComoPix;
	private Row rowEstornaOcdComoPix;

	@Autowired
	private RutaService rutaService;
	/**
	 * Loaded once from rutaService in doAfterCompose and exposed through getLsRuta.
	 */
	private List<Ruta> lsRuta;
	@Autowired
	private EsquemaCorridaService esquemaCorridaService;
	@Autowired
	private FormaPagoDescontoCorridaRutaService formaPagoDescontoCorridaRutaService;
	/**
	 * The selected route decides which runs setCorridaRuta puts into cmbCorrida.
	 */
	private MyComboboxEstandar cmbRuta;
	private MyComboboxEstandar cmbCorrida;
	/**
	 * Shows formaPago's discount entries. It is rebound with setData after each add or remove,
	 * because changes to the entity's list are not pushed to it otherwise.
	 */
	private MyListbox formaPagoDescontoCorridaRutaList;
	private Checkbox chkAdicionaInfo;

	public FormaPago getFormaPago() {
		return this.formaPago;
	}

	public void setFormaPago(FormaPago formaPago) {
		this.formaPago = formaPago;
	}
	
	/**
	 * super.doAfterCompose must run first so the wired widgets exist. The formaPago argument must
	 * not be null, because its id is read straight away. setCorridaRuta runs before any route is
	 * chosen, so cmbCorrida starts with only the "Todas" entry.
	 */
	public void doAfterCompose (Component comp) throws Exception {
		super.doAfterCompose(comp);		
		this.busquedaFormaPagoController =
			(BusquedaFormaPagoController)Executions.getCurrent().getArg().get("busquedaFormaPagoController");
		// When this object has an id it is replaced at 137 by a freshly loaded copy, so edits
		// apply to the stored state rather than to the list row's object.
		this.formaPago = (FormaPago)Executions.getCurrent().getArg().get("formaPago");
		this.lsRuta = rutaService.obtenerTodos();
		setCorridaRuta();
		if(formaPago.getFormapagoId() != null)
			this.formaPago = formaPagoService.obtenerID(formaPago.getFormapagoId());
		this.formaPagoList =(MyListbox)Executions.getCurrent().getArg().get("formaPagoList");
		popularCombobox();
		// Bound after the reload so the listbox shows the stored discount entries.
		formaPagoDescontoCorridaRutaList.setData(formaPago.getFormaPagoDescontoCorridaRutaList());
		
		// A record with a system key hides all four restriction rows. Otherwise the two sub-rows
		// show only for a restriction code other than NORMAL: TARIFA_E_TAXAS checks the first
		// sub-box and any other code checks the second.
		if(formaPago.getCveSistema() != null){
			this.rowRestricaoFormaPago.setVisible(false);
			this.rowTransferenciaReativacao.setVisible(false);
			this.rowTarifaTaxa.setVisible(false);
			this.rowSomenteTarifa.setVisible(false);
		}else{
			if(formaPago.getIndRestricaoFormaPago() != null && 
					!formaPago.getIndRestricaoFormaPago().equals(IndRestricaoFormaPago.NORMAL.getSigla())){
				this.rowTarifaTaxa.setVisible(true);
				this.rowSomenteTarifa.setVisible(true);
				this.chkIndRestricaoFormaPago.setChecked(true);
	
				if(formaPago.getIndRestricaoFormaPago().equals(IndRestricaoFormaPago.TARIFA_E_TAXAS.getSigla())){
					this.chkCompoeTarifaETaxa.setChecked(true);
				}
				else {
					this.chkCompoeTarifa.setChecked(true);
				}
			} else {
				this.rowTarifaTaxa.setVisible(false);
				this.rowSomenteTarifa.setVisible(false);
			}
		}
		
		// A new record (null id) cannot be deleted. For an existing record, the stored flags are
		// copied into the radios and checkboxes.
		if (this.formaPago.getFormapagoId() == null){
			this.btnApagar.setVisible(Boolean.FALSE);
		}
		else{
			// A null indoperacion checks rd4 and values 1 to 3 check rd1 to rd3. Any other value
			// leaves the radios as the view declared them.
			if(this.formaPago.getIndoperacion() == null){
				rd4.setChecked(true);
			}else{
				if(this.formaPago.getIndoperacion().shortValue() == 1){
					rd1.setChecked(true);
				}else{
					if(this.formaPago.getIndoperacion().shortValue() == 2){
						rd2.setChecked(true);
					}else{
						if(this.formaPago.getIndoperacion().shortValue() == 3){
							rd3.setChecked(true);
			    		}
			    	}	
			    }
			}
			
			this.chkAdicionaInfo.setChecked(formaPago.getIndAdicionaInfo());
			this.chkIndEstorno.setChecked(formaPago.getIndProcessoEstorno());
			this.chkAtivaEstornoReceitaDespesaCredito.setChecked(formaPago.getIndEstornoReceitaDespesaCredito());
			this.chkEstornaOcdComoPix.setChecked(formaPago.getIndEstornaOcdComoPix());
			this.chkIndVoucherRodoviaria.setChecked(formaPago.getIndVoucherRodoviaria());
			this.chkIndTransferenciaReativacao.setChecked(formaPago.getIndTransferenciaReativacao());
			
			// Only the record with id 1 gets its type combo locked.
			if (this.formaPago.getFormapagoId() == 1){
				this.cmbTipoFormapago.setDisabled(Boolean.TRUE);
			}
			
			// With a stored wallet type, layoutInicialDosEstornos disables the reversal boxes that
			// conflict. Without one, the PIX row is hidden here, though exibirOcultarCampos may
			// show it again if the type combo is CARTEIRA_DIGITAL.
			if (this.formaPago.getTipoCarteiraDigital() != null){
				layoutInicialDosEstornos();
			}
			else{
				this.rowEstornaOcdComoPix.setVisible(false);
			}
			
	    	// Ids up to 11, ids 92 through 99, id 37, and any record with a non-blank system key
	    	// get a read-only name and key and no delete button. For example, id 95 falls in the
	    	// second range while id 12 matches nothing. The other fields stay editable.
	    	if (this.formaPago.getFormapagoId().shortValue() <= 11 || 
	    		((this.formaPago.getFormapagoId().shortValue() >= 92 && this.formaPago.getFormapagoId().shortValue() <= 99)) || 
	    		this.formaPago.getFormapagoId().shortValue() == 37 || 
	    		StringUtils.isNotBlank(this.formaPago.getCveSistema())){
	    		this.btnApagar.setVisible(Boolean.FALSE);
	    		this.txtNome.setDisabled(Boolean.TRUE);
	    		this.txtCvePago.setDisabled(Boolean.TRUE);    		
	    	
	    		Messagebox.show(Labels.getLabel("MSG.noEditabled"),Labels.getLabel("editarFormaPagoController.window.title"), 
    				Messagebox.OK, Messagebox.INFORMATION);
	    	}
		 }
		
		// The equivalence row is shown only when the MOSTRAR_EQUIVALENCIA custom setting is
		// enabled.
		if(ApplicationProperties.getInstance().isCustomHabilitado(CustomEnum.MOSTRAR_EQUIVALENCIA.getDescricao())==false){
			this.rowEquivalencia.setVisible(Boolean.FALSE);
		 }
		
		// These two rows are set again from the checkbox state by exibirOcultarCampos at 266,
		// which leaves the same result because the checkboxes were loaded from these same flags.
		if (this.formaPago != null){
			this.rowIdEventoExtra.setVisible(this.formaPago.getIndProcessoEstorno());
		}
		
		if (this.formaPago != null){
			this.rowAtivaEstornoReceitaDespesaCredito.setVisible(this.formaPago.getIndEstornoReceitaDespesaCredito());
		}
		
		// Uses the same toString text that popularCombobox gives each item as its label.
		if(this.formaPago.getTipoCarteiraDigital() != null){
			this.cmbTipoCarteiraDigital.setValue(this.formaPago.getTipoCarteiraDigital().toString());
		}
		
		if (this.formaPago.getTipoFormapago() != null){
			this.cmbTipoFormapago.setValue(this.formaPago.getTipoFormapago().toString());
		}
				
		// bind manual do desconto: percentual ou valor
		if(Boolean.TRUE.equals(this.formaPago.getIndPercentualDesconto()) || this.formaPago.getIndPercentualDesconto() == null){
			// A null indicator counts as percentage mode. The chosen mode shows its two rows and
			// enables its box, and hides and disables the other mode's. Both branches put the "no
			// negative" constraint on the amount box.
			this.rowPercentualDesconto.setVisible(true);
			this.rowPercentualDescontoSomenteExibicao.setVisible(true);
			radioPor.setChecked(true);
			radioPorSomenteExibicao.setChecked(true);
			
			this.rowValorDesconto.setVisible(false);
			this.rowValorDescontoSomenteExibicao.setVisible(false);
			
			percentualDescontoBox.setDisabled(false);
			valorDescontoBox.setDisabled(true);
			
			valorDescontoBox.setConstraint("no negative");
		}else{
			this.rowPercentualDesconto.setVisible(false);
			this.rowPercentualDescontoSomenteExibicao.setVisible(false);
			this.rowValorDesconto.setVisible(true);
			this.rowValorDescontoSomenteExibicao.setVisible(true);
			
			radioImp.setChecked(true);
			radioImpSomenteExibicao.setChecked(true);
			
			percentualDescontoBox.setDisabled(true);
			valorDescontoBox.setDisabled(false);

			valorDescontoBox.setConstraint("no negative");
		}
		
		// Runs last so the wallet-type widgets reflect the type combo value set at 234.
		exibirOcultarCampos();
		txtNome.focus();
		
		// Null input is ignored. Otherwise the value is rounded to 2 decimals half-even before the
		// check against 100, so 100.006 becomes 100.01 and is rejected if MoneyHelper.isMaior
		// judges it greater. The error is raised on comp, the window root, not on the box itself.
		percentualDescontoBox.addEventListener(Events.ON_CHANGE, new EventListener() {
			@Override
			public void onEvent(Event event) throws Exception {
				if(percentualDescontoBox.getValue() == null){
					return;
				}
				
				try {		
					BigDecimal valor = percentualDescontoBox.getValue().setScale(2, RoundingMode.HALF_EVEN);
					if(MoneyHelper.isMaior(valor, new BigDecimal(100))){
						throw new WrongValueException(comp,
							Labels.getLabel("MSG.CONSTRAINT.CONSTRAINTNUMBERBD", new Object[] {3, 2}) + " " + Labels.getLabel("MSG.CONSTRAINT.CONSTRAINTNUMBERBDPER100"));
					}
				} catch(NumberFormatException n) {
					throw new WrongValueException(comp, Labels.getLabel("MSG.CONSTRAINT.CONSTRAINTNUMBERBD.EXCEPTION") + " " + Labels.getLabel("MSG.CONSTRAINT.CONSTRAINTNUMBERBDPER100"));
				}
          	}

		});

		// Renderer for the discount entries, set after the first setData at 140.
		formaPagoDescontoCorridaRutaList.setItemRenderer(new RenderFormaPagoDescontoCorridaRuta());
	}

	/**
	 * When neither reversal flag is stored and the PIX flag is, both reversal boxes are disabled.
	 * When either reversal flag is stored, the PIX box is disabled. When no flag is set, nothing
	 * changes. This is the on-load form of the rule the onCheck handlers enforce.
	 */
	private void layoutInicialDosEstornos() {
		if ((!this.formaPago.getIndProcessoEstorno() && !this.formaPago.getIndEstornoReceitaDespesaCredito())){
			if (this.formaPago.getIndEstornaOcdComoPix()){
				this.chkIndEstorno.setDisabled(true);
				this.chkAtivaEstornoReceitaDespesaCredito.setDisabled(true);
			}
		}
		else{
			this.chkEstornaOcdComoPix.setDisabled(true);
		}
	}

	/**
	 * Each item is labelled with the enum's toString and holds the enum itself as its value. Save
	 * casts getValue back to the enum type, so the values must stay enums.
	 */
	private void popularCombobox() {
		for(TipoFormapago tipoFormapago : TipoFormapago.values()){
			Comboitem comboItem = new Comboitem(tipoFormapago.toString());
			comboItem.setValue(tipoFormapago);
			comboItem.setParent(cmbTipoFormapago);
		}
		
		for(TipoCarteiraDigital tipoCarteiraDigital : TipoCarteiraDigital.values()){
			Comboitem comboItem = new Comboitem(tipoCarteiraDigital.toString());
			comboItem.setValue(tipoCarteiraDigital);
			comboItem.setParent(cmbTipoCarteiraDigital);
		}
	}

	/**
	 * The two sub-rows follow the main box. The sub-choice resets to TARIFA_E_TAXAS on every
	 * toggle, so checking the box again always starts from the first option.
	 */
	public void onCheck$chkIndRestricaoFormaPago(Event event){
		this.rowTarifaTaxa.setVisible(getChkIndRestricaoFormaPago().isChecked());
		this.rowSomenteTarifa.setVisible(getChkIndRestricaoFormaPago().isChecked());
		this.chkCompoeTarifaETaxa.setChecked(true);
		this.chkCompoeTarifa.setChecked(false);
	}

	public void onChange$cmbTipoFormapago(Event event){
		exibirOcultarCampos();
	}

	/**
	 * Wallet widgets are hidden first and shown only for CARTEIRA_DIGITAL. For that type: if no
	 * reversal box is checked and PIX is, the reversal boxes are disabled; if none of the three is
	 * checked, all three are enabled; otherwise PIX is disabled. Any other type, or no selection,
	 * hides and unchecks PIX and enables the reversal boxes, so the PIX flag is not saved after
	 * leaving the wallet type.
	 */
	private void exibirOcultarCampos() {
		this.rowTipoCarteiraDigital.setVisible(false);
		this.cmbTipoCarteiraDigital.setVisible(false);
		this.lblTipoCarteiraDigital.setVisible(false);
		
		this.rowIdEventoExtra.setVisible(chkIndEstorno.isChecked());
		this.rowAtivaEstornoReceitaDespesaCredito.setVisible(chkAtivaEstornoReceitaDespesaCredito.isChecked());
		
		if(this.cmbTipoFormapago != null && this.cmbTipoFormapago.getSelectedItem() != null){
			TipoFormapago tipoFormaPagoEscolhido = (TipoFormapago) this.cmbTipoFormapago.getSelectedItem().getValue();
			if(TipoFormapago.CARTEIRA_DIGITAL.equals(tipoFormaPagoEscolhido)){
				this.rowTipoCarteiraDigital.setVisible(true);
				this.cmbTipoCarteiraDigital.setVisible(true);
				this.lblTipoCarteiraDigital.setVisible(true);
				this.rowEstornaOcdComoPix.setVisible(true);
			
				if (Boolean.FALSE.equals(chkIndEstorno.isChecked()) && Boolean.FALSE.equals(chkAtivaEstornoReceitaDespesaCredito.isChecked())){
					if (Boolean.TRUE.equals(chkEstornaOcdComoPix.isChecked())){
						chkIndEstorno.setDisabled(true);
						chkAtivaEstornoReceitaDespesaCredito.setDisabled(true);
					}
					else{
						chkEstornaOcdComoPix.setDisabled(false);
						chkIndEstorno.setDisabled(false);
						chkAtivaEstornoReceitaDespesaCredito.setDisabled(false);
					}
				}
				else{
					chkEstornaOcdComoPix.setDisabled(true);
				}
			}
			else{
				this.rowEstornaOcdComoPix.setVisible(false);
				this.chkEstornaOcdComoPix.setChecked(false);
				this.chkIndEstorno.setDisabled(false);
				this.chkAtivaEstornoReceitaDespesaCredito.setDisabled(false);
			}
		}
		else{
			this.rowEstornaOcdComoPix.setVisible(false);
			this.chkEstornaOcdComoPix.setChecked(false);
			this.chkIndEstorno.setDisabled(false);
			this.chkAtivaEstornoReceitaDespesaCredito.setDisabled(false);
		}
	}

	/**
	 * Checking or unchecking the first sub-box sets the second to the opposite state.
	 */
	public void onCheck$chkCompoeTarifaETaxa(Event event){
		this.chkCompoeTarifa.setChecked(!this.chkCompoeTarifaETaxa.isChecked());
	}
	
	/**
	 * PIX reversal excludes both other reversal kinds. Checking it clears and disables them, and
	 * unchecking it enables them again without restoring their previous checked state.
	 */
	public void onCheck$chkEstornaOcdComoPix(Event event){
		if (Boolean.TRUE.equals(chkEstornaOcdComoPix.isChecked())){
			this.chkIndEstorno.setDisabled(true);
			this.chkAtivaEstornoReceitaDespesaCredito.setDisabled(true);
			this.chkIndEstorno.setChecked(false);
			this.chkAtivaEstornoReceitaDespesaCredito.setChecked(false);
		}
		else{
			this.chkIndEstorno.setDisabled(false);
			this.chkAtivaEstornoReceitaDespesaCredito.setDisabled(false);
		}
	}
	
	/**
	 * Checking this box clears and disables PIX. Unchecking it enables PIX only when the credit
	 * reversal box is also unchecked, since either box blocks PIX.
	 */
	public void onCheck$chkIndEstorno(Event event){
		if (Boolean.TRUE.equals(chkIndEstorno.isChecked())){
			this.chkEstornaOcdComoPix.setDisabled(true);
			this.chkEstornaOcdComoPix.setChecked(false);
		}
		else{
			if (Boolean.FALSE.equals(this.chkAtivaEstornoReceitaDespesaCredito.isChecked())){
				this.chkEstornaOcdComoPix.setDisabled(false);
			}
		}
	}
	
	/**
	 * Mirrors onCheck$chkIndEstorno, with the roles of the two reversal boxes swapped.
	 */
	public void onCheck$chkAtivaEstornoReceitaDespesaCredito(Event event){
		if (Boolean.TRUE.equals(chkAtivaEstornoReceitaDespesaCredito.isChecked())){
			this.chkEstornaOcdComoPix.setDisabled(true);
			this.chkEstornaOcdComoPix.setChecked(false);
		}
		else{
			if (Boolean.FALSE.equals(this.chkIndEstorno.isChecked())){
				this.chkEstornaOcdComoPix.setDisabled(false);
			}
		}
	}

	/**
	 * The three getValue results are discarded. These calls sit outside the try, so any exception
	 * they raise skips the whole save rather than reaching the catch blocks below.
	 */
	public void onClick$btnSalvar(Event ev) throws InterruptedException
	{	
		this.txtNome.getValue();
		this.txtCvePago.getValue();
		this.cmbTipoFormapago.getValue();
		
		try{
			if(!verificarCampos()){
				return;
			}
			
			// Active flag, modification time and current user are stamped on every save, before
			// the record is written.
			this.formaPago.setActivo(Boolean.TRUE);
			this.formaPago.setFecmodif(Calendar.getInstance().getTime());
			this.formaPago.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());			
			
			//Garantindo que sera limpa caso nao tenha em tela combobox ou item selecionado
			Comboitem cbTipoFormaPago = this.cmbTipoFormapago.getSelectedItem();
			formaPago.setTipoFormapago(null);
			if(cbTipoFormaPago != null)
				formaPago.setTipoFormapago((TipoFormapago) cbTipoFormaPago.getValue());
			
			// The wallet type is kept only while its combo is visible, that is, when
			// CARTEIRA_DIGITAL is selected. Otherwise it is stored as null.
			formaPago.setTipoCarteiraDigital(null);
			if(this.cmbTipoCarteiraDigital.isVisible() && this.cmbTipoCarteiraDigital.getSelectedItem() != null){
				formaPago.setTipoCarteiraDigital((TipoCarteiraDigital) this.cmbTipoCarteiraDigital.getSelectedItem().getValue());
			}
			
			// If no radio is checked, indoperacion keeps its previous value.
			if(rd4.isChecked())
	    		this.formaPago.setIndoperacion(null);
			else if(rd1.isChecked())
				this.formaPago.setIndoperacion(new Short("1"));
			else if(rd2.isChecked())
			    this.formaPago.setIndoperacion(new Short("2"));
			else if(rd3.isChecked())
				this.formaPago.setIndoperacion(new Short("3"));	
			
			// Unchecked gives NORMAL. Checked gives TARIFA_E_TAXAS or SOMENTE_TARIFA from the
			// sub-boxes. If neither sub-box is checked, the previous code is kept.
			if(!chkIndRestricaoFormaPago.isChecked()){
				this.formaPago.setIndRestricaoFormaPago(IndRestricaoFormaPago.NORMAL.getSigla());
			} else if(chkCompoeTarifaETaxa.isChecked()){
				this.formaPago.setIndRestricaoFormaPago(IndRestricaoFormaPago.TARIFA_E_TAXAS.getSigla());
			} else if(chkCompoeTarifa.isChecked()){
				this.formaPago.setIndRestricaoFormaPago(IndRestricaoFormaPago.SOMENTE_TARIFA.getSigla());
			}

			// Turning a reversal off also clears its linked extra-event id, so no stale id is
			// stored.
			if(!chkIndEstorno.isChecked()){
				this.formaPago.setTipoEventoExtraId(null);
			}
			if(!chkAtivaEstornoReceitaDespesaCredito.isChecked()){
				this.formaPago.setTipoEventoExtraIdCredito(null);
			}
			
			this.formaPago.setIndAdicionaInfo(chkAdicionaInfo.isChecked());
			this.formaPago.setIndProcessoEstorno(chkIndEstorno.isChecked());
			this.formaPago.setIndEstornoReceitaDespesaCredito(chkAtivaEstornoReceitaDespesaCredito.isChecked());
			this.formaPago.setIndVoucherRodoviaria(chkIndVoucherRodoviaria.isChecked());
			this.formaPago.setIndTransferenciaReativacao(chkIndTransferenciaReativacao.isChecked());
			
			// Only the value from the active mode is stored and the other field is nulled. A
			// number left in the hidden box is dropped.
			if(radioPor.isChecked()){
				formaPago.setPercentualDesconto(this.percentualDescontoBox.getValue());
				formaPago.setValorDesconto(null);
				formaPago.setIndPercentualDesconto(true);
			}else{
				formaPago.setIndPercentualDesconto(false);
				formaPago.setValorDesconto(this.valorDescontoBox.getValue());
				formaPago.setPercentualDesconto(null);
			}			
			
			this.formaPago.setIndEstornaOcdComoPix(this.chkEstornaOcdComoPix.isChecked());
			
			if (this.formaPago.getFormapagoId() == null){				
				List<FormaPago> lsFP = formaPagoService.buscarPorDescricao(this.formaPago.getDescpago());
				
				if(lsFP.isEmpty()){
					this.formaPagoService.suscribir(this.formaPago);

					this.formaPagoList.addItemNovo(this.formaPago);
					Messagebox.show(Labels.getLabel("editarFormaPagoController.MSG.suscribirOK"),Labels.getLabel("editarFormaPagoController.window.title"), 
	    					Messagebox.OK, Messagebox.INFORMATION);
				} else {
					Messagebox.show(Labels.getLabel("MSG.Registro.Existe"),Labels.getLabel("editarFormaPagoController.window.title"), 
							Messagebox.OK, Messagebox.EXCLAMATION);
				}
			}
			else{
				// An existing record is updated and its row in the caller's list replaced.
				this.formaPagoService.actualizacion(this.formaPago);
				this.formaPagoList.updateItem(this.formaPago);
				Messagebox.show(Labels.getLabel("editarFormaPagoController.MSG.suscribirOK"),Labels.getLabel("editarFormaPagoController.window.title"), 
    				Messagebox.OK, Messagebox.INFORMATION);
			}
			 
			 this.busquedaFormaPagoController.refreshLista();
			 closeWindow();
		}
		catch(NumberFormatException n) {
			throw new WrongValueException(this.percentualDescontoBox, Labels.getLabel("MSG.CONSTRAINT.CONSTRAINTNUMBERBD.EXCEPTION"));
		}
		catch(Exception ex){
			log.error("editarFormaPagoController: " + ex);
			Messagebox.show(Labels.getLabel("MSG.Error"), Labels.getLabel("editarFormaPagoController.window.title"), Messagebox.OK, Messagebox.ERROR);
		}	 
	}

	/**
	 * Returns false, after a message, only when the wallet combo is visible with nothing selected.
	 * A null percentage passes. The percentage is checked whatever the discount mode and, unlike
	 * the ON_CHANGE listener, without rounding. The NumberFormatException thrown for a value over
	 * 100 is caught by its own catch and rethrown, so the caller always gets the generic EXCEPTION
	 * label text.
	 */
	private boolean verificarCampos() throws InterruptedException {
		if (this.cmbTipoCarteiraDigital.isVisible() && this.cmbTipoCarteiraDigital.getSelectedItem() == null){
			Messagebox.show(Labels.getLabel("editarFormaPagoController.MSG.tipoCarteiraDigital.label"), 
					Labels.getLabel("editarFormaPagoController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
			return false;
		}
		
		if(percentualDescontoBox.getValue() == null){
			return true;
		}
		
		try {		
			BigDecimal valor = percentualDescontoBox.getValue();
			if(MoneyHelper.isMaior(valor, new BigDecimal(100))){
				throw new NumberFormatException(Labels.getLabel("MSG.CONSTRAINT.CONSTRAINTNUMBERBD", new Object[] {1, 2}) + " " + Labels.getLabel("MSG.CONSTRAINT.CONSTRAINTNUMBERBDPER100"));
			}
		} catch(NumberFormatException n) {
			throw new NumberFormatException(Labels.getLabel("MSG.CONSTRAINT.CONSTRAINTNUMBERBD.EXCEPTION") + " " + Labels.getLabel("MSG.CONSTRAINT.CONSTRAINTNUMBERBDPER100"));
		}

		return true;
	}

	/**
	 * Deletes only after a YES answer. It then confirms, removes the row from the caller's list
	 * and closes. Failures are only logged and the window stays open.
	 */
	public void onClick$btnApagar(Event ev){
		try{   	    	
		   	int resp = Messagebox.show(Labels.getLabel("editarFormaPagoController.MSG.borrarPergunta"), 
		   			Labels.getLabel("editarFormaPagoController.window.title"), 
		   			Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);

		   	if(resp == Messagebox.YES) {
		   		this.formaPagoService.borrar(this.formaPago);
		   		Messagebox.show(Labels.getLabel("editarFormaPagoController.MSG.borrarOK"), 
		   			Labels.getLabel("editarFormaPagoController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
		   		this.formaPagoList.removeItem(this.formaPago);
		   		closeWindow();
		   	}
		}
		catch(Exception ex){
			log.error(ex);
		}		  	
   	}
		

	public MyComboboxEstandar getCmbTipoFormapago() {
		return cmbTipoFormapago;
	}

	public void setCmbTipoFormapago(MyComboboxEstandar cmbTipoFormapago) {
		this.cmbTipoFormapago = cmbTipoFormapago;
	}

	public Checkbox getChkIndRestricaoFormaPago() {
		return this.chkIndRestricaoFormaPago;
	}
	
	public Checkbox getChkIndTransferenciaReativacao() {
		return this.chkIndTransferenciaReativacao;
	}

	public Checkbox getChkCompoeTarifaETaxa(){
		return this.chkCompoeTarifaETaxa;
	}

	public Checkbox getChkCompoeTarifa(){
		return this.chkCompoeTarifa;
	}
	
	public void setChkIndTransferenciaReativacao(Checkbox chkIndTransferenciaReativacao) {
		this.chkIndTransferenciaReativacao = chkIndTransferenciaReativacao;
	}
	
	public void setChkIndRestricaoFormaPago(Checkbox chkIndRestricaoFormaPago) {
		this.chkIndRestricaoFormaPago = chkIndRestricaoFormaPago;	
	}

	public void setChkCompoeTarifaETaxa(Checkbox chkCompoeTarifaETaxa){
		this.chkCompoeTarifaETaxa = chkCompoeTarifaETaxa;
	}

	public void setChkCompoeTarifa(Checkbox chkCompoeTarifa){
		this.chkCompoeTarifa = chkCompoeTarifa;
	}

	public boolean isExibeTipoRestricaoFormaPago(){
		return this.exibeTipoRestricaoFormaPago;
	}

	public void setExibeTipoRestricaoFormaPago(boolean exibeTipoRestricaoFormaPago){
		this.exibeTipoRestricaoFormaPago = exibeTipoRestricaoFormaPago;
	}

	public Row getRowTarifaTaxa(){
		return this.rowTarifaTaxa;
	}

	public Row getRowSomenteTarifa(){
		return this.rowSomenteTarifa;
	}

	public void setRowTarifaTaxa(Row rowTarifaTaxa){
		this.rowTarifaTaxa = rowTarifaTaxa;
	}

	public void setRowSomenteTarifa(Row rowSomenteTarifa){
		this.rowSomenteTarifa = rowSomenteTarifa;
	}

	public Checkbox getChkIndEstorno() {
		return chkIndEstorno;
	}

	public void setChkIndEstorno(Checkbox chkIndEstorno) {
		this.chkIndEstorno = chkIndEstorno;
	}
	
	public Checkbox getChkIndVoucherRodoviaria() {
		return chkIndVoucherRodoviaria;
	}

	public void setChkIndVoucherRodoviaria(Checkbox chkIndVoucherRodoviaria) {
		this.chkIndVoucherRodoviaria = chkIndVoucherRodoviaria;
	}

	
	/**
	 * Runs alongside onCheck$chkIndEstorno on the same box and only shows or hides the extra-event
	 * row.
	 */
	public void onClick$chkIndEstorno(Event event){
		this.rowIdEventoExtra.setVisible(chkIndEstorno.isChecked());
	}
	
	/**
	 * Counterpart of onClick$chkIndEstorno for the credit reversal row.
	 */
	public void onClick$chkAtivaEstornoReceitaDespesaCredito(Event event){
		this.rowAtivaEstornoReceitaDespesaCredito.setVisible(chkAtivaEstornoReceitaDespesaCredito.isChecked());
	}

	public Checkbox getChkAtivaEstornoReceitaDespesaCredito() {
		return chkAtivaEstornoReceitaDespesaCredito;
	}

	public void setChkAtivaEstornoReceitaDespesaCredito(Checkbox chkAtivaEstornoReceitaDespesaCredito) {
		this.chkAtivaEstornoReceitaDespesaCredito = chkAtivaEstornoReceitaDespesaCredito;
	}

	public Row getRowAtivaEstornoReceitaDespesaCredito() {
		return rowAtivaEstornoReceitaDespesaCredito;
	}

	public void setRowAtivaEstornoReceitaDespesaCredito(Row rowAtivaEstornoReceitaDespesaCredito) {
		this.rowAtivaEstornoReceitaDespesaCredito = rowAtivaEstornoReceitaDespesaCredito;
	}

	/**
	 * Switches to percentage mode and puts the "no negative" constraint on the percentage box. The
	 * amount box keeps its value, but save stores it as null.
	 */
	public void onClick$radioPor(Event ev){
		this.rowPercentualDesconto.setVisible(true);
		this.rowPercentualDescontoSomenteExibicao.setVisible(true);
		
		this.rowValorDesconto.setVisible(false);
		this.rowValorDescontoSomenteExibicao.setVisible(false);
		
		this.valorDescontoBox.setDisabled(true);
		this.percentualDescontoBox.setDisabled(false);
		
		this.percentualDescontoBox.setConstraint("no negative");
		
		this.radioImpSomenteExibicao.setChecked(false);
		this.radioPorSomenteExibicao.setChecked(true);
	}
	
	/**
	 * Switches to amount mode. The percentage box keeps its value, but save stores it as null,
	 * although verificarCampos still checks it.
	 */
	public void onClick$radioImp(Event ev){
		this.rowPercentualDesconto.setVisible(false);
		this.rowPercentualDescontoSomenteExibicao.setVisible(false);
		
		this.rowValorDesconto.setVisible(true);
		this.rowValorDescontoSomenteExibicao.setVisible(true);
		
		this.percentualDescontoBox.setDisabled(true);
		this.valorDescontoBox.setDisabled(false);
		
		this.valorDescontoBox.setConstraint("no negative");
		
		this.radioImpSomenteExibicao.setChecked(true);
		this.radioPorSomenteExibicao.setChecked(false);
	}

	public List<Ruta> getLsRuta() {
		return lsRuta;
	}

	public void setLsRuta(List<Ruta> lsRuta) {
		this.lsRuta = lsRuta;
	}
	
	/**
	 * A run must be selected; the "Todas" entry counts, since it carries an object. With no route
	 * selected, a placeholder Ruta(-1) is used. An active entry with an equal route and run stops
	 * the add with a message. The new entry is added only to formaPago's in-memory list and the
	 * listbox; nothing is written to the database here.
	 */
	public void onClick$btnAdicionarFormaPagoDescontoCorridaRuta(Event ev) throws InterruptedException{
		if(this.cmbCorrida.getSelectedItem() == null || this.cmbCorrida.getSelectedItem().getValue() == null){
			return;
		}
		
		EsquemaCorrida esquemaCorrida = (EsquemaCorrida)this.cmbCorrida.getSelectedItem().getValue();
		Ruta ruta = null;
		
		if(this.cmbRuta.getSelectedItem() != null){
			ruta = (Ruta)this.cmbRuta.getSelectedItem().getValue();
		}else{
			ruta = new Ruta(-1);
		}
		
		for (FormaPagoDescontoCorridaRuta p : formaPago.getFormaPagoDescontoCorridaRutaList()) {
			if (p.getActivo() && p.getRuta().equals(ruta) && p.getEsquemaCorrida().equals(esquemaCorrida)) {
				Messagebox.show(Labels.getLabel("MSG.noEditabled"),
						Labels.getLabel("editarFormaPagoController.jaExisteRegistoDescontoCorridaRuta.label"), Messagebox.OK, Messagebox.INFORMATION);
				return;
			}
	    }
		
		FormaPagoDescontoCorridaRuta formaPagoDescontoCorridaRuta = new FormaPagoDescontoCorridaRuta();
		formaPagoDescontoCorridaRuta.setRuta(ruta);
		formaPagoDescontoCorridaRuta.setEsquemaCorrida(esquemaCorrida);
		formaPagoDescontoCorridaRuta.setFormaPago(formaPago);
		
		formaPago.addFormaPagoDescontoCorridaRuta(formaPagoDescontoCorridaRuta);
		
		formaPagoDescontoCorridaRutaList.setData(formaPago.getFormaPagoDescontoCorridaRutaList());
	}
	
	/**
	 * An entry that already has an id is deleted through the service at once, before the main
	 * record is saved. Entries never saved are only removed from the in-memory list. Failures are
	 * only logged.
	 */
	public void onClick$btnApagarFormaPagoDescontoCorridaRuta(Event ev){
		try {
			if (this.formaPagoDescontoCorridaRutaList.getSelected() != null) {
				int resp = Messagebox.show(Labels.getLabel("MSG.borrarPergunta"),
						Labels.getLabel("editarFormaPagoController.window.title"), 
						Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);
				if (resp == Messagebox.YES) {
					FormaPagoDescontoCorridaRuta fpdc = ((FormaPagoDescontoCorridaRuta)this.formaPagoDescontoCorridaRutaList.getSelected());
					
					if (fpdc.getFormaPagoDescontoCorridaRutaId() != null){
						formaPagoDescontoCorridaRutaService.borrar(fpdc);
					}
					
					formaPago.removeFormaPagoDescontoCorridaRuta(fpdc);
					formaPagoDescontoCorridaRutaList.setData(formaPago.getFormaPagoDescontoCorridaRutaList());
				}
			}
		} catch (Exception ex) {
			log.error(ex.toString());
		}
	}
	
	/**
	 * Changing the route rebuilds the run choices.
	 */
	public void onChange$cmbRuta(InputEvent ev){
		setCorridaRuta();
	}

	/**
	 * The run list always starts with a synthetic "Todas" entry whose number and id are -1. When a
	 * route with a value is selected, that route's runs from buscarPorRuta follow it. The combo
	 * text is cleared first so a run from the previous route is not left showing.
	 */
	private void setCorridaRuta() {
		Ruta ruta = null;
		List<EsquemaCorrida> ls = new ArrayList<EsquemaCorrida>();

		EsquemaCorrida esquemaCorrida = new EsquemaCorrida();
		esquemaCorrida.setNumCorrida(-1);
		esquemaCorrida.setInfoCorrida("Todas");
		esquemaCorrida.setEsquemacorridaId(-1);
		
		this.cmbCorrida.setValue("");
		if(this.cmbRuta.getSelectedItem() != null && this.cmbRuta.getSelectedItem().getValue() != null){
			ruta = (Ruta)this.cmbRuta.getSelectedItem().getValue();
			ls = esquemaCorridaService.buscarPorRuta(ruta);
			ls.add(0, esquemaCorrida);
			this.cmbCorrida.setModel(new ListModelList(ls, false));
		}else{
			ls.add(esquemaCorrida);
			this.cmbCorrida.setModel(new ListModelList(ls, false));
		}
	}

	public Checkbox getChkAdicionaInfo() {
		return chkAdicionaInfo;
	}

	public void setChkAdicionaInfo(Checkbox chkAdicionaInfo) {
		this.chkAdicionaInfo = chkAdicionaInfo;
	}

}
