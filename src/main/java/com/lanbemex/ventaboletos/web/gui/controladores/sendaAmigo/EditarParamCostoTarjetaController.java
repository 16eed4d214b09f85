/*
 * Runs an edit window for one ParamCostoTarjeta record, with a company combobox and an initial
 * amount field. Before composition it loads the logged-in user's companies; after composition it
 * reads the record, the list box and the search controller from the execution arguments. Saving
 * stamps the record, then searches the service with the record itself. It inserts or updates only
 * when nothing matches, or when a match carries the edited record's id. Each change is mirrored in
 * the shared list box. Deleting asks for confirmation; any exception during deletion is logged and
 * the window stays open.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.sendaAmigo;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.ParamCostoTarjeta;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.ParamCostoTarjetaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextboxDecimal;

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

@Controller("editarParamCostoTarjetaController")
@Scope("prototype")
public class EditarParamCostoTarjetaController extends MyGenericForwardComposer{
	

	@Autowired
	private ParamCostoTarjetaService paramCostoTarjetaService;
	
	@Autowired
    private EmpresaService empresaService;
	
	/**
	 * Companies of the logged-in user, exposed through getLsEmpresa for the page.
	 */
	private List<Empresa> lsEmpresa;	
	
	private BusquedaParamCostoTarjetaController busquedaParamCostoTarjetaController;
		
	private ParamCostoTarjeta paramCostoTarjeta;
	
	private MyListbox paramCostoTarjetaList;
	
	private static Logger log = Logger.getLogger( EditarParamCostoTarjetaController.class );
	
	private Combobox cmbEmpresa;
	
	private MyTextboxDecimal vlrInicial;
	
	private Button btnApagar;
	
	public Button getBtnApagar() {
		return btnApagar;
	}

	public void setBtnApagar(Button btnApagar) {
		this.btnApagar = btnApagar;
	}

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// Filled before the superclass composition so that anything reading getLsEmpresa while the
		// page is composed already sees the user's companies.
		lsEmpresa = UsuarioLogado.getUsuarioLogado().getEmpresa();
		super.doAfterCompose(comp);	
				
		busquedaParamCostoTarjetaController = (BusquedaParamCostoTarjetaController) Executions.getCurrent().getArg().get("BusquedaParamCostoTarjetaController");
		paramCostoTarjeta = (ParamCostoTarjeta) Executions.getCurrent().getArg().get("paramCostoTarjeta");			
		paramCostoTarjetaList = (MyListbox) Executions.getCurrent().getArg().get("paramCostoTarjetaList");
				
		// New records, which have no id, get no delete button.
		if (paramCostoTarjeta.getParamcostotarjetaId() == null) {
			btnApagar.setVisible(Boolean.FALSE);
	        
		}		
			
		cmbEmpresa.focus();
		
	}
	
	public void onClick$btnSalvar(Event ev) throws InterruptedException {
		// reading the values runs the fields' constraints
		cmbEmpresa.getSelectedItem().getValue();		
		 vlrInicial.getValue();		
		
		 // Stamping happens before the search, so the record handed to buscar already carries the
		 // active flag, the time and the user.
		 paramCostoTarjeta.setActivo(true);
		 paramCostoTarjeta.setFecmodif(Calendar.getInstance().getTime());
		 paramCostoTarjeta.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		
		// The whole record is the search criterion; which fields count as a duplicate is decided
		// by the service.
		List<ParamCostoTarjeta> lsParam = paramCostoTarjetaService.buscar(paramCostoTarjeta);		
				
		// Same rule as elsewhere: an empty result allows saving, and so does a match whose id
		// equals the edited record's id. A new record with any match is refused.
		boolean podeSalvar = false;
        if (lsParam.isEmpty()) {
        	podeSalvar = true;
		} 	
        else {
        	if(paramCostoTarjeta.getParamcostotarjetaId() != null){
	        	for (ParamCostoTarjeta p : lsParam) {				
	        		if (p.getParamcostotarjetaId().equals(paramCostoTarjeta.getParamcostotarjetaId()))
	        			podeSalvar = true;				
				}
        	}        	
        }
        
        if(podeSalvar){
			
	       // A null id means insert and addItem; otherwise update and updateItem.
	       if( paramCostoTarjeta.getParamcostotarjetaId() == null){
				paramCostoTarjetaService.suscribir(paramCostoTarjeta);
				paramCostoTarjetaList.addItem(paramCostoTarjeta);
			}
			else {
				paramCostoTarjetaService.actualizacion(paramCostoTarjeta);
				paramCostoTarjetaList.updateItem(paramCostoTarjeta);
			}
			Messagebox.show(Labels.getLabel("editarParamCostoTarjetaController.MSG.suscribirOK"),
					Labels.getLabel("editarParamCostoTarjetaController.window.title"), 
					Messagebox.OK, "z-msgbox z-msgbox-information");
			// After the success message the window closes.
			closeWindow();		
        }        
	    else{
	    	// Shown when the search found other records and none of them is the edited one.
	    	Messagebox.show(Labels.getLabel("MSG.Registro.Existe"),
					Labels.getLabel("editarParamCostoTarjetaController.window.title"), 
					Messagebox.OK, "z-msgbox z-msgbox-exclamation");
	    }
		
	}
	
	public void onClick$btnApagar(Event ev){
		// Exceptions from the dialog, the service or the list are logged and swallowed. If borrar
		// throws, the list box keeps the row and the window stays open.
		try {
			int resp = Messagebox.show(Labels.getLabel("editarParamCostoTarjetaController.MSG.borrarPergunta"),
					Labels.getLabel("editarParamCostoTarjetaController.window.title"),
					 Messagebox.YES | Messagebox.NO, "z-msgbox z-msgbox-question");
			 // Only YES deletes; any other answer leaves everything as it was.
			 if (resp == Messagebox.YES) {
				 paramCostoTarjetaService.borrar(paramCostoTarjeta);
				 Messagebox.show(Labels.getLabel("editarParamCostoTarjetaController.MSG.borrarOK"),
							Labels.getLabel("editarParamCostoTarjetaController.window.title"), 				
							Messagebox.OK, "z-msgbox z-msgbox-information");
				 paramCostoTarjetaList.removeItem(paramCostoTarjeta);
				 closeWindow();
			 }
		} catch (Exception ex) {
			log.error(ex);
		}
		
	}

	public Combobox getCmbEmpresa() {
		return cmbEmpresa;
	}

	public void setCmbEmpresa(Combobox cmbEmpresa) {
		this.cmbEmpresa = cmbEmpresa;
	}

	public EmpresaService getEmpresaService() {
		return empresaService;
	}

	public void setEmpresaService(EmpresaService empresaService) {
		this.empresaService = empresaService;
	}

	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}

	public void setLsEmpresa(List<Empresa> lsEmpresa) {
		this.lsEmpresa = lsEmpresa;
	}

	public ParamCostoTarjeta getParamCostoTarjeta() {
		return paramCostoTarjeta;
	}

	public void setParamCostoTarjeta(ParamCostoTarjeta paramCostoTarjeta) {
		this.paramCostoTarjeta = paramCostoTarjeta;
	}

	public MyListbox getParamCostoTarjetaList() {
		return paramCostoTarjetaList;
	}

	public void setParamCostoTarjetaList(MyListbox paramCostoTarjetaList) {
		this.paramCostoTarjetaList = paramCostoTarjetaList;
	}

	public ParamCostoTarjetaService getParamCostoTarjetaService() {
		return paramCostoTarjetaService;
	}

	public void setParamCostoTarjetaService(
			ParamCostoTarjetaService paramCostoTarjetaService) {
		this.paramCostoTarjetaService = paramCostoTarjetaService;
	}
		
}
