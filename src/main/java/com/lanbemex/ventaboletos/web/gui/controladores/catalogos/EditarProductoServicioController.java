/*
 * Edits one product-or-service record, whose type is kept as "S" or "P" and shown through two
 * radio buttons, alongside a company combobox and a company list exposed through getLsEmpresa.
 * doAfterCompose loads the company list first, then takes the record and its display list from the
 * execution arguments. It sets the radios and the delete button from the record's state. Saving
 * copies the radio choice into the record and looks for matching records through the service. It
 * then inserts or updates the record and mirrors the change in the list. Deleting asks for
 * confirmation first.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.ProductoServicio;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.ProductoServicioService;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Button;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Radio;

@Controller("editarProductoServicioControllerMX")
@Scope("prototype")
public class EditarProductoServicioController extends MyGenericForwardComposer {

	
	@Autowired
	private ProductoServicioService pSerService;
	
	@Autowired
	private EmpresaService empresaService;
	
	private ProductoServicio ps;
	
	private MyListbox PSList;
	
	private MyTextbox txtNome;
	
	private Combobox cmbEmpresa;
	
	private Button btnApagar;
	
	private Radio rdProducto;
	private Radio rdServicio;
	
	private List<Empresa> lsEmpresa;

	
	
	private static Logger log =  Logger.getLogger(EditarProductoServicioController.class);
	
	
	
	public MyListbox getPSList() {
		return PSList;
	}

	public void setPSList(MyListbox PSList) {
		this.PSList = PSList;
	}	
	
	public ProductoServicio getPs() {
		return ps;
	}

	public void setPs(ProductoServicio ps) {
		this.ps = ps;
	}
	
	public ProductoServicioService getpSerService() {
		return pSerService;
	}

	public void setpSerService(ProductoServicioService pSerService) {
		this.pSerService = pSerService;
	}

	public Radio getRdProducto() {
		return rdProducto;
	}

	public void setRdProducto(Radio rdProducto) {
		this.rdProducto = rdProducto;
	}

	public Radio getRdServicio() {
		return rdServicio;
	}

	public void setRdServicio(Radio rdServicio) {
		this.rdServicio = rdServicio;
	}
	
	public MyTextbox getTxtNome() {
		return txtNome;
	}

	public void setTxtNome(MyTextbox txtNome) {
		this.txtNome = txtNome;
	}

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// The company list is loaded ahead of super.doAfterCompose, so it is already set when the
		// parent's processing of the composed window runs.
		lsEmpresa = empresaService.obtenerIndTipo2();
		super.doAfterCompose(comp);
		ps = (ProductoServicio) Executions.getCurrent().getArg().get("ps");
		PSList = (MyListbox) Executions.getCurrent().getArg().get("PSList");
		
		// For an existing record the stored type selects its radio, and a type other than "S" or
		// "P" leaves both unchecked. A new record defaults to service.
		if(ps.getProductoservicioId()!=null){
			if(ps.getIndtipo().equals("S"))
				rdServicio.setChecked(true);
			else
				if(ps.getIndtipo().equals("P"))
					rdProducto.setChecked(true);
					
			 
		}else{
			rdServicio.setChecked(true);
		}
		
		// Deletion needs a persisted record, so the button is hidden while the id is null.
		if(ps.getProductoservicioId()==null){
			btnApagar.setVisible(Boolean.FALSE);
		}		
		
		txtNome.focus();		 
	}
	public void onClick$btnSalvar(Event ev) throws InterruptedException{

		// valida as restrições dos campos antes de salvar
		txtNome.getValue();
		// Reading the name and the company runs their constraint checks. A failure throws before
		// the try and skips the save.
		cmbEmpresa.getValue();
		try{
			// Copies the radio choice into the record; with neither radio checked, the existing
			// type is kept.
			if(rdServicio.isChecked())
				ps.setIndtipo("S");
			else
				if(rdProducto.isChecked())
					ps.setIndtipo("P");
			
			// Matches come from pSerService.obtener with the record itself as the criteria, so
			// which fields count toward a duplicate depends on that service.
			List<ProductoServicio> lsPs = pSerService.obtener(ps);
			boolean podeSalvar = false;
			if(lsPs.isEmpty()){
				podeSalvar = true;
			}else{
				
				// Each pass overwrites the flag, so only the last match decides. For match ids [3,
				// 8] and this record 8 the save is allowed, while for [8, 3] it is refused. A
				// record with a null id never equals a match's id, so a new record is refused
				// whenever any match exists.
				for(ProductoServicio pser: lsPs){
					if(pser.getProductoservicioId().equals(ps.getProductoservicioId())){
						podeSalvar=true;
					}else{
						podeSalvar=false;
					}
						
				}
			}
			
			if(podeSalvar){
				// A null id means insert and append to the list; otherwise update and refresh the
				// record's row.
				if(ps.getProductoservicioId()==null){
					pSerService.suscribir(ps);
					PSList.addItem(ps);
				}else{
					pSerService.actualizacion(ps);
					PSList.updateItem(ps);
				}
					
				Messagebox.show(Labels.getLabel("editarProductoServicioController.MSG.suscribirOK"),
						Labels.getLabel("editarProductoServicioController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-information");
	 			closeWindow(); 
			}else{
				Messagebox.show(Labels.getLabel("MSG.Registro.Existe"),
						Labels.getLabel("editarProductoServicioController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-exclamation");
			}	 
		}catch(Exception ex){
			// Errors from the service calls are logged and shown as a generic error, and the
			// window stays open.
			log.error("editarProductoServicioController: " + ex);
			Messagebox.show(Labels.getLabel("MSG.Error"),
					Labels.getLabel("editarProductoServicioController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-error");	 
		}	
	}
	
	public void onClick$btnApagar(Event ev){			
		try {
			int resp = -1;
			resp = Messagebox.show(Labels.getLabel("editarProductoServicioController.MSG.BorrarPergunta"),
					Labels.getLabel("editarProductoServicioController.window.title"), Messagebox.YES | Messagebox.NO, "z-msgbox z-msgbox-question");				
			// Any answer but Yes cancels. The list row is removed only after the delete succeeds.
			if(resp!=Messagebox.YES){
				return;
			}			
			pSerService.borrar(ps);
			Messagebox.show(Labels.getLabel("editarProductoServicioController.MSG.BorrarOK"),
					Labels.getLabel("editarProductoServicioController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-information");
			
			PSList.removeItem(ps);
			closeWindow();
		} catch (Exception ex) {
			// Delete failures are only logged; the user sees no message.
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

	
}
