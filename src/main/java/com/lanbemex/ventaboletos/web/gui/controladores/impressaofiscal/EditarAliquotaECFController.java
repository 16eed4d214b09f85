/*
 * Edits one FiscalAliquotaEmpresa in a window that receives the record, its list box and the
 * search controller as call arguments. doAfterCompose reads those arguments and shows the record's
 * ICMS with a comma as decimal mark. The save handler turns that text back into a BigDecimal and
 * stores the record through the service, while the delete handler first asks for confirmation.
 * After either service call succeeds, both handlers tell the user, refresh the search controller's
 * list and close the window.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.impressaofiscal;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.FiscalAliquotaEmpresa;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.service.FiscalAliquotaEmpresaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextboxDecimal;

import java.math.BigDecimal;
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
import org.zkoss.zul.api.Intbox;

@Controller("editarAliquotaECFController")
@Scope("prototype")
public class EditarAliquotaECFController extends MyGenericForwardComposer{

	private static final long serialVersionUID = 1L;

	@Autowired
	private FiscalAliquotaEmpresaService fiscalAliquotaEmpresaService;
	
	private FiscalAliquotaEmpresa fiscalAliquotaEmpresa; /* El elemento que editamos */
	private BusquedaAliquotaECFController busquedaAliquotaECFController; /* WS Busqueda Aliquota ECF */
	private MyListbox fiscalAliquotaEmpresaList; /* Elemento de Aliquotas que se editó */
	
	private Combobox cmbEmpresa;
	/**
	 * Companies of the logged-in user, loaded in doAfterCompose and exposed through getLsEmpresas.
	 */
	private List<Empresa> lsEmpresas;
	private Intbox txtTotalizador;
	private MyTextboxDecimal txtIcms;
	private Button btnApagar;

	private static Logger log = Logger.getLogger(EditarAliquotaECFController.class);
	
	@Override
    public void doAfterCompose(Component comp) throws Exception {
		// The base composer runs first, so wired components such as txtIcms exist before they are
		// used below.
		super.doAfterCompose(comp);
		// The caller must pass a non-null fiscalAliquotaEmpresa, because it is dereferenced a few
		// lines below without a check.
		fiscalAliquotaEmpresa = (FiscalAliquotaEmpresa) Executions.getCurrent().getArg().get("fiscalAliquotaEmpresa");
		fiscalAliquotaEmpresaList = (MyListbox) Executions.getCurrent().getArg().get("fiscalAliquotaEmpresaList");
		busquedaAliquotaECFController = (BusquedaAliquotaECFController) Executions.getCurrent().getArg().get("busquedaAliquotaECFController");
		lsEmpresas = UsuarioLogado.getUsuarioLogado().getEmpresa();
		
		// When there is no ICMS the field is left untouched and keeps whatever precision and scale
		// the page gives it.
		if(fiscalAliquotaEmpresa.getIcms()!=null){
			// For a stored record (id set), precision and scale are cleared so the saved value
			// goes into the field without those limits, and they are set again right after.
			if(fiscalAliquotaEmpresa.getFiscalAliquotaEmpresaId()!=null){
				txtIcms.setPrecision(null);
				txtIcms.setScale(null);
			}
			// The value is shown with a comma as decimal mark, e.g. 12.50 becomes "12,50";
			// afterwards the field allows 7 digits with 2 decimals.
			txtIcms.setValue(fiscalAliquotaEmpresa.getIcms().toString().replace(".", ","));
			txtIcms.setPrecision(7);
			txtIcms.setScale(2);
		}
	}
	
	public void onClick$btnSalvar(Event ev) throws InterruptedException{
		cmbEmpresa.getValue();
		txtTotalizador.getValue();
		// The comma is turned back into a dot so BigDecimal can parse it, e.g. "18,00" becomes
		// 18.00; an empty field keeps the record's current ICMS.
		if(txtIcms.getValue()!=null){
			BigDecimal icms = new BigDecimal(txtIcms.getValue().replace(",", "."));
			fiscalAliquotaEmpresa.setIcms(icms);
		}
		// Saving only happens when company, totalizer and ICMS are all set on the record;
		// otherwise the click does nothing and the window stays open.
		if(fiscalAliquotaEmpresa.getEmpresa()!=null && fiscalAliquotaEmpresa.getTotalizador()!=null && fiscalAliquotaEmpresa.getIcms()!=null){
			try{
				fiscalAliquotaEmpresaService.suscribirActualizar(fiscalAliquotaEmpresa);
			}catch(BusinessException e){
				log.error(e);
				Messagebox.show(e.getMessage(), 
						Labels.getLabel("busquedaAliquotaECFController.window.title"), 
						Messagebox.OK, Messagebox.EXCLAMATION);
				return;
			}
			Messagebox.show(Labels.getLabel("editarAliquotaECFController.MSG.suscribirOK"), 
					Labels.getLabel("busquedaAliquotaECFController.window.title"), 
					Messagebox.OK, Messagebox.INFORMATION);
			busquedaAliquotaECFController.refreshLista();
			closeWindow();
		}
	}
	
	public void onClick$btnApagar(Event ev){
		try{
			// Only a YES answer deletes; NO leaves the record and the window as they are.
			int resp = Messagebox.show( Labels.getLabel("editarAliquotaECFController.MSG.borrarPergunta"), 
					   Labels.getLabel("editarAliquotaECFController.window.title"), 
					   Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);
			
			if (resp == Messagebox.YES){
				fiscalAliquotaEmpresaService.borrar(fiscalAliquotaEmpresa);
				Messagebox.show(Labels.getLabel("editarAliquotaECFController.MSG.borrar"), 
						Labels.getLabel("editarAliquotaECFController.window.title"), 
						Messagebox.OK, Messagebox.INFORMATION);
				// The item is removed from the passed list box and the search list is then
				// reloaded, before the window closes.
				fiscalAliquotaEmpresaList.removeItem(fiscalAliquotaEmpresa);
				busquedaAliquotaECFController.refreshLista();
				closeWindow();
			}
		}
		catch(Exception ex) {
			log.error(ex);
		}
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
	
	public Button getBtnApagar() {
		return btnApagar;
	}

	public void setBtnApagar(Button btnApagar) {
		this.btnApagar = btnApagar;
	}

	public Intbox getTxtTotalizador() {
		return txtTotalizador;
	}

	public void setTxtTotalizador(Intbox txtTotalizador) {
		this.txtTotalizador = txtTotalizador;
	}

	public MyTextboxDecimal getTxtIcms() {
		return txtIcms;
	}

	public void setTxtIcms(MyTextboxDecimal txtIcms) {
		this.txtIcms = txtIcms;
	}
	
	public FiscalAliquotaEmpresaService getFiscalAliquotaEmpresaService() {
		return fiscalAliquotaEmpresaService;
	}


	public void setFiscalAliquotaEmpresaService(
			FiscalAliquotaEmpresaService fiscalAliquotaEmpresaService) {
		this.fiscalAliquotaEmpresaService = fiscalAliquotaEmpresaService;
	}

	public FiscalAliquotaEmpresa getFiscalAliquotaEmpresa() {
		return fiscalAliquotaEmpresa;
	}


	public void setFiscalAliquotaEmpresa(FiscalAliquotaEmpresa fiscalAliquotaEmpresa) {
		this.fiscalAliquotaEmpresa = fiscalAliquotaEmpresa;
	}

	public MyListbox getFiscalAliquotaEmpresaList() {
		return fiscalAliquotaEmpresaList;
	}

	public void setFiscalAliquotaEmpresaList(MyListbox fiscalAliquotaEmpresaList) {
		this.fiscalAliquotaEmpresaList = fiscalAliquotaEmpresaList;
	}

}
