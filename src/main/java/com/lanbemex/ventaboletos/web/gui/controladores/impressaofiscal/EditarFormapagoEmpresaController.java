/*
 * Edits the link between a company and a fiscal payment type in a window that receives the record
 * and its list box as call arguments. doAfterCompose fills the choice lists from the
 * TipoFormaPagamento enum and from all FormaPago entries. It then hides the delete button for a
 * new record, or sets the linked radio for a stored one. Choosing a payment type clears the
 * record's FormaPago and enables the FormaPago combobox only for CUSTOM. On save, the combobox
 * values, radio and description are copied into the record, which is stored and then updated in
 * the list box. Delete asks for confirmation, removes the record and closes the window.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.impressaofiscal;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.FiscalFormapagoEmpresa;
import com.lanbemex.ventaboletos.entidad.FormaPago;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.service.FiscalImpressoraService;
import com.lanbemex.ventaboletos.service.FormaPagoService;
import com.lanbemex.ventaboletos.service.impl.FiscalImpressoraServiceImpl;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;

import java.util.ArrayList;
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
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Radio;
import org.zkoss.zul.Textbox;

@Controller("editarFormapagoEmpresaController")
@Scope("prototype")
public class EditarFormapagoEmpresaController extends MyGenericForwardComposer{
	
	private static final long serialVersionUID = 1L;

	@Autowired
	private FiscalImpressoraService fiscalImpressoraService;
	
	@Autowired
	private FormaPagoService formaPagoService;
	
	private FiscalFormapagoEmpresa formapagoEmpresa; /* El elemento que editamos */
	private MyListbox formapagoEmpresaList; /* Elemento de la lista que se editó */
	
	private Combobox cmbEmpresa;
	private List<Empresa> lsEmpresas;
	private Combobox cmbTipoformapago;
	/**
	 * Names of every TipoFormaPagamento constant, filled once in doAfterCompose.
	 */
	private List<String> lsTipoformapago = new ArrayList<String>();
	private Textbox txtDescricao;
	private Combobox cmbTipoformapagoTotalBus;
	/**
	 * Every FormaPago returned by formaPagoService.obtenerTodos; doAfterCompose replaces this
	 * initial empty list.
	 */
	private List<FormaPago> lsTipoformapagoTotalBus = new ArrayList<FormaPago>();
	private Button btnApagar;
	private Radio radVinculado;

	private static Logger log = Logger.getLogger(EditarFormapagoEmpresaController.class);
	
	@Override
    public void doAfterCompose(Component comp) throws Exception {
		//Obtener TODO tipo_formapago
		for(FiscalImpressoraServiceImpl.TipoFormaPagamento tipo : FiscalImpressoraServiceImpl.TipoFormaPagamento.values()) {
			// Enum names are stored as strings, the same form that setTipoformapago receives and
			// that the CUSTOM comparisons use.
			lsTipoformapago.add(tipo.name());
		}
		//Obtener todas las formas de pago
		lsTipoformapagoTotalBus = formaPagoService.obtenerTodos();
		// The three lists are filled before super.doAfterCompose, so they already hold their
		// values while the components are composed and wired.
		lsEmpresas = UsuarioLogado.getUsuarioLogado().getEmpresa();
		super.doAfterCompose(comp);
		formapagoEmpresa = (FiscalFormapagoEmpresa) Executions.getCurrent().getArg().get("formapagoEmpresa");
		formapagoEmpresaList = (MyListbox) Executions.getCurrent().getArg().get("formapagoEmpresaList");
		// A null id means a new record, which has nothing to delete.
		if(formapagoEmpresa.getFiscalformapagoempresaId()==null){
			btnApagar.setVisible(Boolean.FALSE);
		}else{
			// A null indVinculado is shown as not selected.
			radVinculado.setSelected(formapagoEmpresa.getIndVinculado()==null?false:formapagoEmpresa.getIndVinculado().booleanValue());
		}
	}
	
	public void onClick$btnSalvar(Event ev) throws InterruptedException{
		cmbEmpresa.getValue();
		cmbTipoformapago.getValue();
		cmbTipoformapagoTotalBus.getValue();
		
		try{
			//Salvar el tipo_formapago del total bus
			Comboitem itemFormapagoTotalBus = cmbTipoformapagoTotalBus.getSelectedItem();
			// A disabled combobox is ignored, so for any type other than CUSTOM the record keeps
			// the FormaPago that onChange$cmbTipoformapago set to null.
			if (itemFormapagoTotalBus!=null && !cmbTipoformapagoTotalBus.isDisabled()){
				FormaPago fpTotalBus = (FormaPago)itemFormapagoTotalBus.getValue();
				formapagoEmpresa.setFormaPago(fpTotalBus);
			}
			
			//Salvar el tipo_formapago del nfiscal (tipo_formapago)
			Comboitem itemTipoFormapago = cmbTipoformapago.getSelectedItem();
			// When no type is selected, the record keeps its current tipoformapago.
			if (itemTipoFormapago!=null){
				String tipoFormapago = (String)itemTipoFormapago.getValue();
				formapagoEmpresa.setTipoformapago(tipoFormapago);
			}
			
			// indVinculado is always written from the radio, so a stored null becomes false after
			// saving.
			formapagoEmpresa.setIndVinculado(radVinculado.isChecked());
			formapagoEmpresa.setDescricao(txtDescricao.getText());

			fiscalImpressoraService.suscribirActualizarFormapagoEmpresa(formapagoEmpresa);
			
			// The list box item is updated only after the service call returns without an
			// exception.
			formapagoEmpresaList.updateItem(formapagoEmpresa);
			
			Messagebox.show(Labels.getLabel("editarFormapagoEmpresaController.MSG.suscribirOK"), 
							Labels.getLabel("editarFormapagoEmpresaController.window.title"), 
					        Messagebox.OK, Messagebox.INFORMATION);
			closeWindow();
		}catch (BusinessException ex) {			
			Messagebox.show(ex.getLocalizedMessage(), 
							Labels.getLabel("editarTotnaofiscalEmpresaController.window.title"), 
							Messagebox.OK, Messagebox.ERROR);
		}catch (Exception ex) {
			log.error("editarFormapagoEmpresaController: "+ex);
			Messagebox.show(Labels.getLabel("MSG.Error"),
					        Labels.getLabel("editarFormapagoEmpresaController.window.title"), 
					        Messagebox.OK, Messagebox.ERROR);
		}
	}
	
	public void onClick$btnApagar(Event ev){
		try{
			int resp = Messagebox.show( Labels.getLabel("editarFormapagoEmpresaController.MSG.borrarPergunta"), 
									    Labels.getLabel("editarFormapagoEmpresaController.window.title"), 
									    Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);
			// Only a YES answer deletes; the list box item is removed after the service call and
			// the confirmation message.
			if (resp == Messagebox.YES){
				fiscalImpressoraService.borrarFormapagoEmpresa(formapagoEmpresa);
				Messagebox.show(Labels.getLabel("editarFormapagoEmpresaController.MSG.borrarOK"), 
						        Labels.getLabel("editarFormapagoEmpresaController.window.title"), 
						        Messagebox.OK, Messagebox.INFORMATION);
				formapagoEmpresaList.removeItem(formapagoEmpresa);
				closeWindow();
			}
		}
		catch(Exception ex) {
			log.error(ex);
		}
	}

	public FiscalFormapagoEmpresa getFormapagoEmpresa() {
		return formapagoEmpresa;
	}
	
	public void setFormapagoEmpresa(FiscalFormapagoEmpresa formapagoEmpresa) {
		this.formapagoEmpresa = formapagoEmpresa;
	}
	
	public MyListbox getFormapagoEmpresaList() {
		return formapagoEmpresaList;
	}

	public void setFormapagoEmpresaList(MyListbox formapagoEmpresaList) {
		this.formapagoEmpresaList = formapagoEmpresaList;
	}

	public Combobox getCmbEmpresa() {
		return cmbEmpresa;
	}
	
	public void setCmbEmpresa(Combobox cmbEmpresa) {
		this.cmbEmpresa = cmbEmpresa;
	}
	
	public List<Empresa> getLsEmpresas() {
		return lsEmpresas;
	}
	
	public void setLsEmpresas(List<Empresa> lsEmpresas) {
		this.lsEmpresas = lsEmpresas;
	}

	public Combobox getCmbTipoformapago() {
		return cmbTipoformapago;
	}

	public void setCmbTipoformapago(Combobox cmbTipoformapago) {
		this.cmbTipoformapago = cmbTipoformapago;
	}

	public List<String> getLsTipoformapago() {
		return lsTipoformapago;
	}

	public void setLsTipoformapago(List<String> lsTipoformapago) {
		this.lsTipoformapago = lsTipoformapago;
	}

	public Textbox getTxtDescricao() {
		return txtDescricao;
	}

	public void setTxtDescricao(Textbox txtDescricao) {
		this.txtDescricao = txtDescricao;
	}

	public Combobox getCmbTipoformapagoTotalBus() {
		return cmbTipoformapagoTotalBus;
	}

	public void setCmbTipoformapagoTotalBus(Combobox cmbTipoformapagoTotalBus) {
		this.cmbTipoformapagoTotalBus = cmbTipoformapagoTotalBus;
	}

	public List<FormaPago> getLsTipoformapagoTotalBus() {
		return lsTipoformapagoTotalBus;
	}

	public void setLsTipoformapagoTotalBus(List<FormaPago> lsTipoformapagoTotalBus) {
		this.lsTipoformapagoTotalBus = lsTipoformapagoTotalBus;
	}
	
	public Button getBtnApagar() {
		return btnApagar;
	}

	public void setBtnApagar(Button btnApagar) {
		this.btnApagar = btnApagar;
	}

	/**
	 * Indica si el combobox de forma de pago debe estar deshabilitado: solo se habilita
	 * cuando el tipo_formapago es CUSTOM.
	 */
	public boolean desabilitaComboFormaPago(){
		// A null type counts as not CUSTOM, so the combobox is disabled; e.g. "CUSTOM" returns
		// false and any other name returns true.
		if(formapagoEmpresa.getTipoformapago()!=null && formapagoEmpresa.getTipoformapago().equals(FiscalImpressoraServiceImpl.TipoFormaPagamento.CUSTOM.toString())){
			return false;
		}
		return true;
	}
	
	public void onChange$cmbTipoformapago(Event ev){
		Comboitem ciTipoformapago = cmbTipoformapago.getSelectedItem();
		if(ciTipoformapago!=null){
			String tipoFormaPago = (String) ciTipoformapago.getValue();
			// Every selection clears the FormaPago, even when switching to CUSTOM, so the earlier
			// one is not kept; with CUSTOM, save takes a new one from the enabled combobox.
			formapagoEmpresa.setFormaPago(null);
			if(tipoFormaPago.equals(FiscalImpressoraServiceImpl.TipoFormaPagamento.CUSTOM.toString())){
				cmbTipoformapagoTotalBus.setDisabled(false);
			}else{
				cmbTipoformapagoTotalBus.setDisabled(true);
			}
		}
	}

}
