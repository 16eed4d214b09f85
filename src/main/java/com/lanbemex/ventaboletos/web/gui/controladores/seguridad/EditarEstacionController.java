/*
 * Drives the dialog that edits or creates one station (Estacion), together with its three child
 * lists: TEF payment settings, RioCard operators and printers. doAfterCompose reads the station
 * and the calling listbox from the window arguments, reloads a saved station through
 * EstacionService, shows its stored decimal MAC in hyphenated hex and fills the child listboxes.
 * The add and remove handlers only change those listboxes in memory. Removing a saved row puts it
 * back marked inactive, and onClick$btnSalvar hands all three lists and the form values to the
 * service in one call. The estacion field, the logged user's companies (lsEmpresa) and the
 * caller's estacionList are shared by all handlers.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.seguridad;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Estacion;
import com.lanbemex.ventaboletos.entidad.EstacionImpresora;
import com.lanbemex.ventaboletos.entidad.EstacionRioCard;
import com.lanbemex.ventaboletos.entidad.EstacionSitef;
import com.lanbemex.ventaboletos.enums.TipoImpressora;
import com.lanbemex.ventaboletos.enums.TipoImpressoraRelatorio;
import com.lanbemex.ventaboletos.enums.TipoIntegracaoTEF;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.service.EstacionService;
import com.lanbemex.ventaboletos.service.EstacionSitefService;
import com.lanbemex.ventaboletos.utilerias.ApplicationProperties;
import com.lanbemex.ventaboletos.utilerias.CustomEnum;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxPuntoVenta;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.render.EstacionRioCardRender;
import com.lanbemex.ventaboletos.web.utilerias.render.EstacionSitefRender;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderEstacionImpresora;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.Predicate;
import org.apache.commons.lang.StringUtils;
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
import org.zkoss.zkplus.databind.BindingListModelList;
import org.zkoss.zul.Button;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Intbox;
import org.zkoss.zul.Label;
import org.zkoss.zul.Listheader;
import org.zkoss.zul.Longbox;
import org.zkoss.zul.Radio;
import org.zkoss.zul.Row;
import org.zkoss.zul.Tab;
import org.zkoss.zul.Textbox;

/**
 * Prototype scope makes Spring create a new controller for each lookup, so the per-dialog fields
 * below hold the state of one open editor only.
 */
@Controller("editarEstacionController")
@Scope("prototype")
public class EditarEstacionController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	@Autowired
	private EstacionService estacionService;
	
	@Autowired
	private EstacionSitefService estacionSitefService;

	/**
	 * Listbox of the window that opened this dialog, taken from the window arguments; it is
	 * updated after a save and has the station removed after a delete.
	 */
	private MyListbox estacionList;
	private MyListbox estacionSitefList;
	private MyListbox estacionImpresoraList;
	private MyListbox estacionRioCardList;
	private Combobox cmbEmpresa;
	private Combobox cmbEmpresaImpressora;
	private Combobox cmbEmpresaRioCard;
	private Combobox cmbTipoImpressora;
	private Combobox cmbEstacion;
	private Combobox cmbIntegracaoTef;
	private Button btnApagar;
	private Textbox txtDescEstacion;
	private Textbox txtNomImpressoraBPe;
	private Textbox txtDescMac;
	private Textbox txtIMEI;
	private Textbox txtIpServidor;
	private Longbox txtNumCaja;
	/**
	 * Station being edited; for an existing station doAfterCompose replaces the passed object with
	 * a freshly loaded copy.
	 */
	private Estacion estacion;
	private MyComboboxPuntoVenta cmbPuntoVenta;
	private Textbox txtNumEmpresa;
	private Intbox txtNumFilial;
	private Textbox txtCnpjTef;
	private Textbox txtNumPdv;
	private Textbox txtSenhaConfig;
	private Textbox txtOperadora;
	private Textbox txtNumeroDeSerie;
	private Textbox txtDescricao;
	/**
	 * Companies of the logged user, read once in doAfterCompose; the remove handlers allow
	 * deleting only child rows whose company is in this list.
	 */
	private List<Empresa> lsEmpresa;
	private List<EstacionSitef> lsEstacionSitef;
	private List<EstacionRioCard> lsEstacionRiocard;
	private List<EstacionImpresora> lsEstacionImpresora;
	private List<String> lsTipoImpressora;

	private static Logger log = Logger.getLogger(EditarEstacionController.class);
	private Textbox txtNomImpressora;
	private Textbox txtNomImpressoraSeguro;
	private Textbox txtNomImpressoraRelatorio;
	private Combobox cmbTpImpressoraRelatorio;
	private Textbox txtNomeArquivoLayout;
	private Radio rdPausarImpressoraNo;
	private Radio rdPausarImpressoraSi;
	private Radio rdTerminalMultiploNo;
	private Radio rdTerminalMultiploSi;
	private Tab tabRioCard;
	private Label lblLibercard;
	private Checkbox chkUtilizaCartaoLibercard;
	private Row rowUtilizaCartaoLibercard;
	private Checkbox chkStockCentral;
	private Checkbox chkVoucherBPe;
	private Label lblNomeArquivoLayoutInternacional;
	private Textbox txtNomeArquivoLayoutInternacional;
	private Listheader colunmNomeArquivoLayoutIternacional;
	private Checkbox chkMapaViagemImpTermica;
	private Row rowNumeroDeSerie;
	private Row rowDescricao;
	private Listheader colunmNumeroDeSerie;
	private Listheader colunmDescricao;

	public Estacion getEstacion() {
		return estacion;
	}

	public void setEstacion(Estacion estacion) {
		this.estacion = estacion;
	}

	public List<Empresa> getLsEmpresa() {
		return this.lsEmpresa;
	}
	

	public List<String> getLsTipoImpressora() {
		return lsTipoImpressora;
	}

	public void setLsTipoImpressora(List<String> lsTipoImpressora) {
		this.lsTipoImpressora = lsTipoImpressora;
	}
	/*
	 * (non-Javadoc)
	 * @see org.zkoss.zk.ui.util.GenericForwardComposer#doAfterCompose(org.zkoss.zk.ui.Component)
	 */
	@Override
	public void doAfterCompose(Component aComp) throws Exception {
		// The superclass call wires the components to the fields, so every component reference
		// below must come after it.
		super.doAfterCompose(aComp);

		lsEmpresa = UsuarioLogado.getUsuarioLogado().getEmpresa();
		lsTipoImpressora = this.getTiposImpressora();
		estacionSitefList.setItemRenderer(new EstacionSitefRender() );
		// The caller must pass a non-null "estacion" argument, because estacion.getEstacionId() is
		// read right after without a null check.
		estacion = (Estacion) Executions.getCurrent().getArg().get("estacion");
		estacionList = (MyListbox) Executions.getCurrent().getArg().get("estacionList");

		estacionSitefList.setItemRenderer(new EstacionSitefRender() );
		estacionImpresoraList.setItemRenderer(new RenderEstacionImpresora());
		estacionRioCardList.setItemRenderer(new EstacionRioCardRender());
		
		// Runs for new and existing stations alike, so the optional tabs and fields follow the
		// custom flags even on an empty form.
		this.validaHabilitacaoCampos();

		// A station without an id has not been persisted yet, so there is nothing to delete and
		// the delete button is hidden.
		if( estacion.getEstacionId() == null ) {
			btnApagar.setVisible(false);
		}else {

			// Tratar o descMAC (descmac = macaddress em decimal)
			if (estacion.getDescmac() != null && !estacion.getDescmac().equals("")) {
				// The stored MAC is a base-10 number; for example "255" parses to 255 and becomes
				// "ff" in hex.
				Long hx = Long.parseLong (estacion.getDescmac(), 10);
				String descMac = Long.toHexString(hx);
				// Left-pads to the 12 hex digits of a MAC, so "ff" becomes "0000000000ff" and the
				// substrings below cannot go out of range.
				while (descMac.length() < 12){
					descMac = "0" + descMac;
				}
				descMac = descMac.substring(0, 2).concat("-")
						.concat(descMac.substring(2, 4).concat("-"))
						.concat(descMac.substring(4, 6)).concat("-")
						.concat(descMac.substring(6, 8)).concat("-")
						.concat(descMac.substring(8, 10).concat("-"))
						.concat(descMac.substring(10, 12));
				txtDescMac.setText(descMac.toUpperCase());
			}
			// Reloads by id so the child collections come from the persisted state; the MAC above
			// was formatted from the object passed in, before this replacement.
			estacion = this.estacionService.obtenerID(this.estacion.getEstacionId());
			lsEstacionSitef = this.estacion.getEstacionSitefList();
			// Each listbox receives the entity's own list, and the same entity list is later read
			// back from the listbox on save.
			estacionSitefList.setData(lsEstacionSitef);
			lsEstacionRiocard = this.estacion.getEstacionRioCardList();
			estacionRioCardList.setData(lsEstacionRiocard);
			lsEstacionImpresora = this.estacion.getLsEstacionImpresora();
			estacionImpresoraList.setData(lsEstacionImpresora);
			// Report printer types are added only for existing stations; each call appends a new
			// set of items to cmbTpImpressoraRelatorio.
			carregarComboTipoImpressora();

			// A null flag leaves both radios unchecked; onClick$btnSalvar then leaves the stored
			// value unchanged.
			if(this.estacion.getPausarImpressora() != null){
				if(this.estacion.getPausarImpressora()){
					rdPausarImpressoraSi.setChecked(true);
				}else{
					rdPausarImpressoraNo.setChecked(true);
				}
			}
			
			if(this.estacion.getTerminalMultiplo() != null){
				if(this.estacion.getTerminalMultiplo()){
					rdTerminalMultiploSi.setChecked(true);
				}else{
					rdTerminalMultiploNo.setChecked(true);
				}
			}
			
			// A null stock-central flag is shown as unchecked, the same as false.
			if(this.estacion.getIndStockCentral() != null && this.estacion.getIndStockCentral()){
				chkStockCentral.setChecked(true);
			} else {
				chkStockCentral.setChecked(false);
			}
		}
		
		// A null IMEI is shown as an empty box; on save an empty box is written back as null.
		txtIMEI.setText(this.estacion.getImei() == null ? "" : this.estacion.getImei());
		
		txtIMEI.setTooltip(Labels.getLabel("editarEstacionController.tooltip.imei"));
		txtNomImpressoraBPe.setTooltip(Labels.getLabel("editarEstacionController.tooltip.impressorabpe"));
		txtNomImpressoraSeguro.setTooltip(Labels.getLabel("editarEstacionController.tooltip.impressorarelatorio"));
		txtNomImpressoraRelatorio.setTooltip(Labels.getLabel("editarEstacionController.tooltip.impressoraseguro"));
		
		txtDescEstacion.focus();
		
		// Called last so the TEF serial-number and description rows match whatever TEF type the
		// combobox already holds.
		exibeOcultaColunas();
	}
	
	/**
	 * Shows the serial-number and description input rows only for the ADYEN and CREDIBANCO
	 * integration types and hides them for any other type or when none is selected. When the rows
	 * are shown, the TEF listbox is rendered in full.
	 */
	private void exibeOcultaColunas() {
		TipoIntegracaoTEF tipoIntegracaoTEF = this.cmbIntegracaoTef.getSelectedItem() == null ? null : (TipoIntegracaoTEF) this.cmbIntegracaoTef.getSelectedItem().getValue();
		if(tipoIntegracaoTEF != null && ( tipoIntegracaoTEF.equals(TipoIntegracaoTEF.ADYEN) 
										|| tipoIntegracaoTEF.equals(TipoIntegracaoTEF.CREDIBANCO) )) {
				rowDescricao.setVisible(true);
				rowNumeroDeSerie.setVisible(true);
				this.estacionSitefList.renderAll();
		} else {
			rowDescricao.setVisible(false);
			rowNumeroDeSerie.setVisible(false);
		}
	}

	/**
	 * Adds one combobox item per TipoImpressoraRelatorio constant, using its description as the
	 * label and its id as the item value.
	 */
	private void carregarComboTipoImpressora() {
		for (TipoImpressoraRelatorio tipoImpresoraRelatorio : TipoImpressoraRelatorio.values()) {
			Comboitem commboItem = new Comboitem(tipoImpresoraRelatorio.getDescricao());
			commboItem.setValue(tipoImpresoraRelatorio.getId());
			commboItem.setParent(cmbTpImpressoraRelatorio);
		}
	}

	/**
	 * Each helper only switches components to visible and never hides them, so when a flag is off
	 * the component keeps the visibility set by the page.
	 */
	private void validaHabilitacaoCampos() {
		ApplicationProperties instance = ApplicationProperties.getInstance();
		// The first two helpers return this so the calls can chain; the layout helper returns
		// void, so it has to stay at the end of the chain.
		this.validaHabilitacaoCamposRioCard(instance).
		          validaHabilitacaoCamposCartaoLiberCard(instance).
		          validaHabilitacaoLayoutInternacional(instance);
	}

	private EditarEstacionController validaHabilitacaoCamposRioCard(ApplicationProperties instance) {
		if(instance.isCustomHabilitado(CustomEnum.INTEGRACION_RIOCARD.getDescricao())){
			tabRioCard.setVisible(true);
		}
		return this;
	}

	private EditarEstacionController validaHabilitacaoCamposCartaoLiberCard(ApplicationProperties instance) {
		if(instance.isCustomHabilitado(CustomEnum.UTILLIZA_CARTAO_LIBERCARD.getDescricao())){
			lblLibercard.setVisible(true);
			chkUtilizaCartaoLibercard.setVisible(true);
			rowUtilizaCartaoLibercard.setVisible(true);
		}
		return this;
	}

	private void validaHabilitacaoLayoutInternacional(ApplicationProperties instance) {
		if (instance.isCustomHabilitado(CustomEnum.IS_PERMITE_LAYOUT_INTERNACIONAL.getDescricao())) {
			lblNomeArquivoLayoutInternacional.setVisible(true);
			txtNomeArquivoLayoutInternacional.setVisible(true);
			colunmNomeArquivoLayoutIternacional.setVisible(true);
		}
	}

	/**
	 * Builds the list of printer type names, in enum order, exposed through getLsTipoImpressora.
	 */
	private List<String> getTiposImpressora() {
		List<String> tiposImpressora = new ArrayList<String>();
		for (TipoImpressora tipo : TipoImpressora.values()) {
			tiposImpressora.add(tipo.getNome());
		}
		return tiposImpressora;
	}

	/**
	 * Validates the form, copies the flags and the three child lists onto estacion, and saves it
	 * through the service. A MAC or IMEI is required only when the station is not marked as stock
	 * central.
	 */
	public void onClick$btnSalvar(Event ev) throws InterruptedException {

		// Leitura dos campos para disparar as validacoes de constraint
		cmbPuntoVenta.getValue(true);
		// A ZK getValue on an input whose constraint fails throws, which stops the save here,
		// before estacion is changed.
		txtNumEmpresa.getValue();
		txtNumFilial.getValue();
		txtNumPdv.getValue();
		txtDescEstacion.getValue();
		this.txtNomImpressoraBPe.getValue();
		txtNumCaja.getValue();
		txtOperadora.getValue();
		String descMac = txtDescMac.getText();
		String imei = txtIMEI.getText();
		boolean indStockCentral = chkStockCentral.isChecked();
		boolean imeiPreenchido = !imei.isEmpty();

		// A stock-central station skips the MAC, IMEI and cash-register checks entirely.
		if(!indStockCentral) {

			// Validar o descMAC
			String strMAC = txtDescMac.getText();
			// Hyphens are removed so "00-1A-2B-3C-4D-5E" is checked as "001A2B3C4D5E".
			strMAC = strMAC.replaceAll("-", "");
			// With an IMEI filled and the MAC blank the MAC check is skipped; in every other case
			// the MAC must pass the length and hex checks.
			if(imeiPreenchido == false || strMAC.isEmpty() == false) {
				// Exactly 12 hex digits are required; a MAC typed without hyphens also passes once
				// it has 12 digits.
				if (strMAC.length() != 12) {
					Clients.alert(Labels.getLabel("MSG.CONSTRAINT.MACConstraint"),
							Labels.getLabel("editarEstacionController.window.title"),"z-msgbox z-msgbox-information");
					return;
				}
				try{
					// Parsed only as a check: any non-hex character, such as "G", throws and the
					// form shows the MAC message. Twelve hex digits always fit in a long.
					Long.parseLong(strMAC, 16);
				}catch(Throwable t){
					Clients.alert(Labels.getLabel("MSG.CONSTRAINT.MACConstraint"),
							Labels.getLabel("editarEstacionController.window.title"),"z-msgbox z-msgbox-information");
					return;
				}
			}
			
			if(strMAC.isEmpty() && imei.isEmpty()) {
				Clients.alert(Labels.getLabel("MSG.CONSTRAINT.IMEIConstraint"),
						Labels.getLabel("editarEstacionController.window.title"),"z-msgbox z-msgbox-information");
				return;
			}

			//validar caja
			Long numCaja = txtNumCaja.getValue();
			if(numCaja==null) {
				Clients.alert(Labels.getLabel("msg.constraint.cajaObligatorio"),
						Labels.getLabel("editarEstacionController.window.title"),"z-msgbox z-msgbox-information");
				return;
			}
		}
		
		// Saving always marks the station active and stamps it with the current time and the
		// logged user.
		estacion.setActivo(true);
		estacion.setFecmodif(Calendar.getInstance().getTime());
		estacion.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		estacion.setIndVoucher(chkVoucherBPe.isChecked());
		estacion.setIndMapaViagemImpTermica(chkMapaViagemImpTermica.isChecked());
		
		// Persistir o MAC
		if (descMac != null && !descMac.equals("")) {
			estacion.setDescmac(estacionService.getDecimalMAC(descMac).toString());
		} else {
			estacion.setDescmac(null);
		}
		estacion.setImei(imei != null && ! imei.isEmpty() ? imei : null);
		
		// When neither radio is checked, the existing value stays as it is rather than being
		// forced to false.
		if(this.rdPausarImpressoraSi.isChecked()){
			estacion.setPausarImpressora(true);
		}else if(this.rdPausarImpressoraNo.isChecked()){
			estacion.setPausarImpressora(false);
		}
		
		if(this.rdTerminalMultiploSi.isChecked()){
			estacion.setTerminalMultiplo(true);
		}else if(this.rdTerminalMultiploNo.isChecked()){
			estacion.setTerminalMultiplo(false);
		}
		
		estacion.setIndStockCentral(indStockCentral);
		
		try {
			// The listbox data includes rows that the remove handlers re-added as inactive, so
			// deactivations of saved rows reach the service in this same call.
			estacion.setEstacionSitefList(estacionSitefList.getListData());
			estacion.setEstacionRioCardList(estacionRioCardList.getListData());
			estacion.setLsEstacionImpresora(estacionImpresoraList.getListData());
			this.estacionService.suscribirActualizar(this.estacion);
			Messagebox.show(Labels.getLabel("editarEstacionController.MSG.suscribirOK"), Labels.getLabel("editarEstacionController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			// The caller's list is updated only after the service call succeeds; a
			// BusinessException keeps the dialog open with its message.
			estacionList.updateItem(estacion);
			closeWindow();
		} catch (BusinessException e) {
			Messagebox.show(e.getMessage(), Labels.getLabel("editarEstacionController.window.title"),
					Messagebox.OK, Messagebox.EXCLAMATION);
		}
	}

	/**
	 * Asks for confirmation and then deletes the station through the service. On success it
	 * removes the station from the caller's list and closes the dialog. Business errors show their
	 * own message; any other exception is logged and shown as a generic error.
	 */
	public void onClick$btnApagar(Event ev) {
		try {
			int resp = Messagebox.show(Labels.getLabel("editarEstacionController.MSG.borrarPergunta"), Labels.getLabel("editarEstacionController.window.title"), Messagebox.YES | Messagebox.NO,Messagebox.QUESTION);
			// Any answer other than YES leaves everything untouched.
			if( resp == Messagebox.YES ) {
				this.estacionService.borrar(estacion);
				Messagebox.show(Labels.getLabel("editarEstacionController.MSG.borrarOK"), Labels.getLabel("editarEstacionController.window.title"), Messagebox.OK,Messagebox.INFORMATION);
				estacionList.removeItem(estacion);
				closeWindow();
			}

		} catch (BusinessException ex) {
			Clients.alert(ex.getLocalizedMessage(),
					Labels.getLabel("editarEstacionController.window.title"),
					"z-msgbox z-msgbox-information");
		} catch (Exception ex) {
			log.error(ex);
			Clients.alert(Labels.getLabel("MSG.Error"),
					Labels.getLabel("editarEstacionController.window.title"),
					"z-msgbox z-msgbox-information");
		}
	}

	/**
	 * Adds one TEF setting for the selected company after three checks: the per-type required
	 * fields, no active entry for the same company in the list, and no matching setting already
	 * stored for the station's point of sale.
	 */
	public void onClick$btnAddConfSitef(Event e) throws InterruptedException {

		if(!this.validarCampos()) {
			return;
		}

		// validarCampos has already confirmed a TEF type is selected, so getSelectedItem cannot be
		// null here.
		final TipoIntegracaoTEF tipoIntegracaoTEF = (TipoIntegracaoTEF) this.cmbIntegracaoTef.getSelectedItem().getValue();
		// Unlike the TEF type, a selected company is only checked for SITEF, PAYGO and GRANITO.
		// For other types a missing company is reported here.
		if (cmbEmpresa.getSelectedItem() == null) {
			Clients.alert(Labels.getLabel("editarEstacionController.MSG.empresa"),
					Labels.getLabel("editarEstacionController.window.title"),
					"z-msgbox z-msgbox-information");
			return;
		}
		final Integer empresaId = ((Empresa) cmbEmpresa.getSelectedItem().getValue()).getEmpresaId();

		// Valida se já existe esta empresa, não podemos permitir duas iguais.
		boolean empresaExiste = CollectionUtils.exists(estacionSitefList.getListData(), new Predicate() {
			@Override
			public boolean evaluate(Object obj) {
				EstacionSitef e = (EstacionSitef)obj;
				return e.getActivo() && e.getEmpresa().getEmpresaId().equals(empresaId);
			}
		});

		if (empresaExiste) {
			Clients.alert(Labels.getLabel("editarEstacionController.MSG.empresaYaExiste"),
					Labels.getLabel("editarEstacionController.window.title"),
					"z-msgbox z-msgbox-information");
			return;
		}

		// The new row has no id; if it is removed before saving, the remove handler simply drops
		// it.
		EstacionSitef es = new EstacionSitef();

		es.setActivo(true);
		es.setEmpresa((Empresa)cmbEmpresa.getSelectedItem().getValue());
		es.setFecmodif(Calendar.getInstance().getTime());
		es.setEstacion(estacion);
		es.setNumempresa(txtNumEmpresa.getValue());
		es.setNumfilial(txtNumFilial.getValue());
		es.setNumpdv(txtNumPdv.getValue());
		es.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		es.setIpServidor(txtIpServidor.getValue());
		es.setTipoIntegracao(tipoIntegracaoTEF);
		es.setCnpj(txtCnpjTef.getValue());
		es.setSenhaConfig(txtSenhaConfig.getValue());
		es.setNumeroDeSerie(txtNumeroDeSerie.getValue());
		es.setDescricao(txtDescricao.getValue());

		// The stored-duplicate lookup below is scoped by point of sale, so a station without one
		// cannot be checked and the row is not added.
		if(this.estacion.getPuntoVenta()==null) {
			Clients.alert(Labels.getLabel("editarEstacionController.MSG.sinPuntoVenta"),
					Labels.getLabel("editarEstacionController.window.title"),
					"z-msgbox z-msgbox-information");
			return;
		}
		
		// Searches stored settings with the same company, integration type, PDV, branch and point
		// of sale; the alert names the station that already uses them.
		EstacionSitef estacionSitefTemp = estacionSitefService.parametrizacaoJahExiste(es.getEmpresa(), es.getTipoIntegracao(), es.getNumpdv(), es.getNumfilial(), this.estacion.getPuntoVenta());
		if(estacionSitefTemp != null) {
			Clients.alert(Labels.getLabel("editarEstacionController.MSG.singularidadError", new String[] {estacionSitefTemp.getEstacion().getDescestacion()}),
					Labels.getLabel("editarEstacionController.window.title"),
					"z-msgbox z-msgbox-information");
			return;
		}
		
		estacionSitefList.addItemNovo(es);
	}

	/**
	 * Checks that a TEF type is selected, that the company number has digits only, and that the
	 * fields required by SITEF, PAYGO or GRANITO are filled. Any other type needs only the first
	 * two checks. Each failure shows a message and returns false.
	 */
	private boolean validarCampos() throws InterruptedException {
		if(cmbIntegracaoTef.getSelectedItem() == null) {
			Clients.alert(Labels.getLabel("editarEstacionController.MSG.integracaoTef"), Labels.getLabel("editarEstacionController.window.title"),"z-msgbox z-msgbox-information");
			return false;
		}

		String numEmpresa = txtNumEmpresa.getValue();
		Integer numFilial = txtNumFilial.getValue();
		String numPdv = txtNumPdv.getValue();
		String ipServidor = txtIpServidor.getValue();
		String cnpj = txtCnpjTef.getValue();
		String senha = txtSenhaConfig.getValue();

		final TipoIntegracaoTEF tipoIntegracaoTEF = (TipoIntegracaoTEF) this.cmbIntegracaoTef.getSelectedItem().getValue();

		// Deleting every digit leaves only the other characters: "123" becomes "" and passes,
		// while "12A" leaves "A" and is rejected. A blank company number passes this check.
		if(StringUtils.isNotBlank(this.txtNumEmpresa.getValue()) && StringUtils.isNotBlank(this.txtNumEmpresa.getValue().replaceAll("\\d", ""))) {
			Messagebox.show(Labels.getLabel("editarEstacionController.MSG.numEmpresa", new Object[] {Labels.getLabel("editarEstacionController.lbNumEmpresa.value")}), Labels.getLabel("editarEstacionController.window.title"),
					Messagebox.OK, Messagebox.EXCLAMATION);
			return false;
		}

		// SITEF requires company, company number, branch, PDV and server IP.
		if (TipoIntegracaoTEF.SITEF.equals(tipoIntegracaoTEF)) {
			// A blank Textbox returns an empty string rather than null, so text fields are
			// rejected when blank.
			if (cmbEmpresa.getSelectedItem() == null || StringUtils.isBlank(numEmpresa) || numFilial == null
					|| StringUtils.isBlank(numPdv) || StringUtils.isBlank(ipServidor)) {

				Clients.alert(Labels.getLabel("editarEstacionController.MSG.sitef"),
						Labels.getLabel("editarEstacionController.window.title"),
						"z-msgbox z-msgbox-information");
				return false;
			}
		}

		// PAYGO requires company, company number, CNPJ, PDV and server IP, but not the branch.
		if (TipoIntegracaoTEF.PAYGO.equals(tipoIntegracaoTEF)){
			if (cmbEmpresa.getSelectedItem() == null || StringUtils.isBlank(numEmpresa) || StringUtils.isBlank(cnpj)
					|| StringUtils.isBlank(numPdv) || StringUtils.isBlank(ipServidor)) {
				Clients.alert(Labels.getLabel("editarEstacionController.MSG.paygo"),
						Labels.getLabel("editarEstacionController.window.title"),
						"z-msgbox z-msgbox-information");
				return false;
			}
		}

		// GRANITO requires company, CNPJ, PDV and the config password, and neither the company
		// number nor the IP.
		if (TipoIntegracaoTEF.GRANITO.equals(tipoIntegracaoTEF)){
			if (cmbEmpresa.getSelectedItem() == null || StringUtils.isBlank(cnpj)
					|| StringUtils.isBlank(numPdv) || StringUtils.isBlank(senha)) {
				Clients.alert(Labels.getLabel("editarEstacionController.MSG.granito"),
						Labels.getLabel("editarEstacionController.window.title"),
						"z-msgbox z-msgbox-information");
				return false;
			}
		}
		return true;
	}

	/**
	 * Removes the selected TEF row if its company belongs to the logged user. A saved row is put
	 * back as an inactive entry so the deactivation is stored on the next save, while an unsaved
	 * row just disappears.
	 */
	public void onClick$btnRemConfSitef(Event e) {
		if( estacionSitefList.getSelected() == null) {
			return;
		}
		EstacionSitef es = (EstacionSitef) estacionSitefList.getSelected();
		// List.contains compares with Empresa.equals, so the check depends on how that entity
		// defines equality.
		if(!lsEmpresa.contains(es.getEmpresa())) {
			Clients.alert(Labels.getLabel("editarEstacionController.MSG.UsuarioSemPermissaoEmpresa"),
					Labels.getLabel("editarEstacionController.window.title"),
					"z-msgbox z-msgbox-information");
			return;
		}

		// The row is removed before being re-added, so a saved entry ends up in the list once, now
		// inactive.
		estacionSitefList.removeSelectedItem();
		if( es.getEstacionsitefId() != null ) {
			es.setFecmodif(Calendar.getInstance().getTime());
			es.setActivo(false);
			es.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			estacionSitefList.addItemNovo(es);
		}
	}

	
    /**
     * Adds a RioCard operator row for the chosen company. If either the company or the operator
     * text is missing, it does nothing and shows no message.
     */
    public void onClick$btnAddConfRioCard(Event e) {

        Comboitem cbiEmpresa = this.cmbEmpresaRioCard.getSelectedItem();
        String operadora = this.txtOperadora.getValue();
        
        if( cbiEmpresa != null && StringUtils.isNotBlank(operadora)) {
            
            Empresa empresa = (Empresa)cbiEmpresa.getValue();
            final Integer empresaId = empresa.getEmpresaId();

            // Valida se já existe esta empresa, não podemos permitir duas iguais.
            boolean empresaExiste = CollectionUtils.exists(estacionRioCardList.getListData(), new Predicate() {
                public boolean evaluate(Object obj) {
                    EstacionRioCard e = (EstacionRioCard)obj;
                    return e.getActivo() && e.getEmpresa().getEmpresaId().equals(empresaId);
                }
            });

            if (empresaExiste) {
                Clients.alert(Labels.getLabel("editarEstacionController.MSG.empresaYaExiste"),
                        Labels.getLabel("editarEstacionController.window.title"),
                        "z-msgbox z-msgbox-information");
                return;
            }
            
            EstacionRioCard estacionRioCard = new EstacionRioCard();

            estacionRioCard.setEmpresa(empresa);
            estacionRioCard.setEstacion(estacion);
            estacionRioCard.setOperadora(operadora);
            estacionRioCard.setActivo(true);
            estacionRioCard.setFecmodif(Calendar.getInstance().getTime());
            estacionRioCard.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
            
            estacionRioCardList.addItemNovo(estacionRioCard);
        }

    }
	
	/**
	 * Same removal rules as the TEF list: the company must be one of the user's, and a saved row
	 * stays as an inactive entry for the next save.
	 */
	public void onClick$btnRemConfRioCard(Event ev) {

	    if( estacionRioCardList.getSelected() == null) {
            return;
        }
        EstacionRioCard rc = (EstacionRioCard) estacionRioCardList.getSelected();
        if(!lsEmpresa.contains(rc.getEmpresa())) {
            Clients.alert(Labels.getLabel("editarEstacionController.MSG.UsuarioSemPermissaoEmpresa"),
                    Labels.getLabel("editarEstacionController.window.title"),
                    "z-msgbox z-msgbox-information");
            return;
        }

        estacionRioCardList.removeSelectedItem();
        if( rc.getEstacionRioCardId() != null ) {
            rc.setFecmodif(Calendar.getInstance().getTime());
            rc.setActivo(false);
            rc.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
            estacionRioCardList.addItemNovo(rc);
        }

	}

	/**
	 * Adds a printer row after checking, in order: company chosen, name filled, no duplicate, type
	 * chosen, and a central station picked when required. Without a company it silently does
	 * nothing.
	 */
	public void onClick$btnAddEstacionImpresora(Event ev) {

		Comboitem cbiEmpresa = this.cmbEmpresaImpressora.getSelectedItem();

		if( cbiEmpresa != null) {

			String nomeImpresora = txtNomImpressora.getValue();

			if (StringUtils.isBlank(nomeImpresora)) {
				Clients.alert(Labels.getLabel("editarEstacionController.MSG.nomeImpressora"),
					Labels.getLabel("editarEstacionController.window.title"),
					"z-msgbox z-msgbox-information");
				return;
			}

			Empresa empresa = (Empresa) cbiEmpresa.getValue();
			final Integer empresaId = empresa.getEmpresaId();

			// Valida se já existe esta empresa, não podemos permitir duas iguais.

			boolean empresaExiste = validarImpressoraJaCadastrada(empresaId, nomeImpresora);

			if (empresaExiste) {
				Clients.alert(Labels.getLabel("editarEstacionController.MSG.empresaYaExiste"),
						Labels.getLabel("editarEstacionController.window.title"),
						"z-msgbox z-msgbox-information");
				return;
			}
			
			// A missing type reuses the printer-name message key.
			if (this.cmbTipoImpressora.getSelectedItem() == null) {
				Clients.alert(Labels.getLabel("editarEstacionController.MSG.nomeImpressora"),
						Labels.getLabel("editarEstacionController.window.title"),
						"z-msgbox z-msgbox-information");
				return;
			}
			
			Comboitem cbiEstacion = this.cmbEstacion.getSelectedItem();
			Estacion estacionCentral = null;
			
			String valor = this.cmbTipoImpressora.getSelectedItem().getValue().toString();
		
			// A central station must be picked only when the type is STOCK_CENTRAL and this
			// station is not itself stock central (null counts as not); otherwise estacionCentral
			// stays null.
			if (valor.equals(TipoImpressora.STOCK_CENTRAL.getNome()) && 
				(this.estacion.getIndStockCentral() == null || !this.estacion.getIndStockCentral())) {
					
				if (cbiEstacion == null) {
					Clients.alert(Labels.getLabel("editarEstacionController.MSG.nomeImpressora"),
						Labels.getLabel("editarEstacionController.window.title"),
						"z-msgbox z-msgbox-information");
					return;
				}
				
				estacionCentral = (Estacion)cbiEstacion.getValue();
			}
			
			EstacionImpresora estacionImpresora = new EstacionImpresora();
			estacionImpresora.setEmpresa(empresa);
			estacionImpresora.setEstacion(this.estacion);
			estacionImpresora.setNombImpresora(nomeImpresora);
			estacionImpresora.setNombArchivoLayout(txtNomeArquivoLayout.getValue());
			estacionImpresora.setActivo(true);
			estacionImpresora.setFecmodif(Calendar.getInstance().getTime());
			estacionImpresora.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			// The stored type is the numeric code of the selected type name, or 0 when the name
			// matches no TipoImpressora.
			estacionImpresora.setTipoImpressora(getTipoImpressora());
			estacionImpresora.setEstacionCentral(estacionCentral);
			estacionImpresora.setNombArchivoLayoutIternacional(txtNomeArquivoLayoutInternacional.getValue());
			estacionImpresoraList.addItemNovo(estacionImpresora);
		}
	}

	/**
	 * With the flag on, a duplicate needs the same company and the same printer name among active
	 * rows. With it off, any active printer of that company is a duplicate. For example, if
	 * company 5 has an active "EPSON" and the user adds "ZEBRA" for company 5, the first case
	 * allows it and the second rejects it.
	 */
	private boolean validarImpressoraJaCadastrada(final Integer empresaId, final String nomeImpresora) {

		boolean empresaExiste;
		if(ApplicationProperties.getInstance().
				isCustomHabilitado(CustomEnum.IS_PERMITE_VARIAS_IMPRESSORAS_MESMA_EMPRESA.getDescricao())) {
			empresaExiste = CollectionUtils.exists(estacionImpresoraList.getListData(), new PredicateMesmaEmpresaEImpressora(nomeImpresora, empresaId));
		} else {
			empresaExiste = CollectionUtils.exists(estacionImpresoraList.getListData(), new PredicateEmpresaAtiva(empresaId));
		}
		return empresaExiste;
	}

	/**
	 * Looks up the TipoImpressora twice by the selected name and falls back to 0 when there is no
	 * match; the caller must make sure a type is selected.
	 */
	private Integer getTipoImpressora() {
		String valor = this.cmbTipoImpressora.getSelectedItem().getValue().toString();
		return TipoImpressora.getTipoImpressoraPorNome(valor) != null ?
									TipoImpressora.getTipoImpressoraPorNome(valor).getCodigo().intValue() :
									0;
	}

	/**
	 * Removes the selected printer with the same permission and soft-delete rules as the other
	 * lists. For a saved printer it also calls the service's folio return right away, without
	 * waiting for the station to be saved.
	 */
	public void onClick$btnRemEstacionImpresora(Event ev) {

		if( estacionImpresoraList.getSelected() == null) {
			return;
		}
		EstacionImpresora ei = (EstacionImpresora) estacionImpresoraList.getSelected();
		if(!lsEmpresa.contains(ei.getEmpresa())) {
			Clients.alert(Labels.getLabel("editarEstacionController.MSG.UsuarioSemPermissaoEmpresa"),
					Labels.getLabel("editarEstacionController.window.title"),
					"z-msgbox z-msgbox-information");
			return;
		}

		estacionImpresoraList.removeSelectedItem();
		if( ei.getEstacionImpresoraId() != null ) {
			ei.setFecmodif(Calendar.getInstance().getTime());
			ei.setActivo(false);
			ei.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			estacionImpresoraList.addItemNovo(ei);
			//Se a impressora removida for do tipo fiscal, deve ser devolvido o folio, para ser utilizado em outro equipamento, caso queira.
			estacionService.devolverFoliosAutomaticosImpressoraFiscal(ei);
		}
	}
	
	/**
	 * Adjusts the printer input fields to the chosen type. The central-station combobox always
	 * starts from an empty model, so a list left from an earlier STOCK_CENTRAL choice is cleared
	 * first.
	 */
	public void onChange$cmbTipoImpressora(Event ev) {
		Comboitem item = cmbTipoImpressora.getSelectedItem();
		
		if (item == null || item.getValue() == null) {
			return;
		}

		String valor = item.getValue().toString();
		
		List<Estacion> lsEstacionVacio = new ArrayList<Estacion>(); 
		BindingListModelList list = new BindingListModelList(lsEstacionVacio, false);
		this.cmbEstacion.setModel(list);
		
		// Both Bematech fiscal variants get the same fixed printer name, and the name and layout
		// boxes are disabled so that value is the one used.
		if (TipoImpressora.BEMATECH_FISCAL.getNome().equals(valor) || TipoImpressora.BEMATECH_FISCAL_BLINDADA.getNome().equals(valor)) {
			configurarTextBox(txtNomImpressora, true, "BEMATECHFISCAL");
			configurarTextBoxComValorLimpo(txtNomeArquivoLayout, true);
			configurarTextBoxComValorLimpo(txtNomeArquivoLayoutInternacional, true);
		} else if (TipoImpressora.DARUMA.getNome().equals(valor) || TipoImpressora.DARUMA_BLINDADA.getNome().equals(valor)) {
			// Both Daruma variants get the plain DARUMA name.
			configurarTextBox(txtNomImpressora, true, TipoImpressora.DARUMA.getNome());
			configurarTextBoxComValorLimpo(txtNomeArquivoLayout, true);
			configurarTextBoxComValorLimpo(txtNomeArquivoLayoutInternacional, true);
		} else if (TipoImpressora.CENTRAL_EMISSAO.getNome().equals(valor)) {
			configurarTextBox(txtNomImpressora, true, TipoImpressora.CENTRAL_EMISSAO.getNome());
			configurarTextBoxComValorLimpo(txtNomeArquivoLayout, true);
			configurarTextBoxComValorLimpo(txtNomeArquivoLayoutInternacional, true);
		} else if (TipoImpressora.MATRICIAL.getNome().equals(valor)){
			configurarTextBoxComValorLimpo(txtNomImpressora, false);
			configurarTextBoxComValorLimpo(txtNomeArquivoLayout, false);
			configurarTextBoxComValorLimpo(txtNomeArquivoLayoutInternacional, false);
		} else if (TipoImpressora.STOCK_CENTRAL.getNome().equals(valor)) {
			
			// Central stations are looked up by point of sale, so without one the alert is shown
			// and the type selection is reset.
			if (estacion == null || estacion.getPuntoVenta() == null) {
				Clients.alert(Labels.getLabel("editarEstacionController.MSG.sinPuntoVenta"),
						Labels.getLabel("editarEstacionController.window.title"),
						"z-msgbox z-msgbox-information");
				this.cmbTipoImpressora.setSelectedItem(null);
				return;
			}
			
			// The international layout box is not touched in this branch and keeps its current
			// text and enabled state.
			configurarTextBoxComValorLimpo(txtNomImpressora, false);
			configurarTextBoxComValorLimpo(txtNomeArquivoLayout, false);
			this.cmbEstacion.setSelectedItem(null);
			
			// Fills the station combobox with the point of sale's stock-central stations;
			// onClick$btnAddEstacionImpresora then requires a pick when this station is not itself
			// stock central.
			List<Estacion> lsEstacion = this.estacionService.buscarEstacionesStockCentral(estacion.getPuntoVenta());
			
			BindingListModelList list1 = new BindingListModelList(lsEstacion, false);
			this.cmbEstacion.setModel(list1);
		}
	}

	/**
	 * Clears and sets the disabled state before writing the value, so the fixed text is what
	 * remains in the box.
	 */
	private void configurarTextBox(Textbox textBox, Boolean desabilitado, String valor) {
		configurarTextBoxComValorLimpo(textBox, desabilitado);
		textBox.setText(valor);
	}

	private void configurarTextBoxComValorLimpo(Textbox textBox, Boolean desabilitado) {
		this.limparTextBox(textBox);
		textBox.setDisabled(desabilitado);
	}

	private void limparTextBox(Textbox txtBox) {
		txtBox.setText("");
	}
	
	public void onChange$cmbEstacion(Event ev) {
		Comboitem item = cmbEstacion.getSelectedItem();
		
		if (item == null || item.getValue() == null) {
			return;
		}
	}
	//<editor-fold defaultstate="collapsed" desc="PREDICATES">

	private class PredicateEmpresaAtiva implements Predicate {

		private final Integer empresaId;

		private PredicateEmpresaAtiva(final Integer empresaId) {
			this.empresaId = empresaId;
		}

		public boolean evaluate(Object obj) {
			EstacionImpresora e = (EstacionImpresora) obj;
			return e.getActivo() && e.getEmpresa().getEmpresaId().equals(empresaId);
		}
	}

	/**
	 * Narrows the parent predicate to rows whose printer name also equals the given name exactly,
	 * case included.
	 */
	private final class PredicateMesmaEmpresaEImpressora extends PredicateEmpresaAtiva {

		private final String nomeImpresora;

		private PredicateMesmaEmpresaEImpressora(String nomeImpresora, final Integer empresaId) {
			super(empresaId);
			this.nomeImpresora = nomeImpresora;
		}

		@Override
		public boolean evaluate(Object obj) {
			EstacionImpresora e = (EstacionImpresora) obj;
			return super.evaluate(obj) && e.getNombImpresora().equals(nomeImpresora);
		}
	}
	//</editor-fold>

	public List<TipoIntegracaoTEF> getLsIntegracaoTef() {
		// Sorted by each constant's toString, so the combobox shows integration types in
		// alphabetical order of that text.
		final List<TipoIntegracaoTEF> lsIntegracao = TipoIntegracaoTEF.list();
		Collections.sort(lsIntegracao, new Comparator<TipoIntegracaoTEF>() {
			@Override
			public int compare(TipoIntegracaoTEF o1, TipoIntegracaoTEF o2) {
				return o1.toString().compareTo(o2.toString());
			}
		});
		// Re-syncs the serial-number and description rows each time this getter is read, not only
		// when the combobox changes.
		exibeOcultaColunas();
		return lsIntegracao;
	}

	/**
	 * Copies the chosen company's CNPJ into the TEF CNPJ box; a blank CNPJ leaves the box as it
	 * is.
	 */
	public void onChange$cmbEmpresa(Event ev) {
		Comboitem item = cmbEmpresa.getSelectedItem();
		
		if (item == null || item.getValue() == null) {
			return;
		}
		
		try {
			Empresa empresa = (Empresa)item.getValue();
			
			if (StringUtils.isNotBlank(empresa.getCnpj())) {
				// The anchored pattern removes at most one non-digit character, the first one:
				// "X123" becomes "123", while "12.3" is unchanged. Any exception here is logged
				// and the dialog continues.
				this.txtCnpjTef.setValue(empresa.getCnpj().replaceAll("^\\D", ""));
			}
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}
	}
	
	/**
	 * Shows or hides the serial-number and description rows to match the newly chosen TEF type.
	 */
	public void onChange$cmbIntegracaoTef(Event ev) {
		exibeOcultaColunas();
	}
}
