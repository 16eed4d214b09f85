/*
 * Edits one barcode-segment record in a popup window; the record and the list showing it arrive as
 * execution arguments. doAfterCompose fills the company, origin, destination and three code fields
 * from a saved record, or hides delete when the record is new or absent. The save handler copies
 * the controls back onto the record and removes the old row. It then stores the record through the
 * service, adds the returned entity as a row and closes. The delete handler confirms, deletes,
 * removes the row and closes, and failures in either handler are only logged.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import com.lanbemex.ventaboletos.entidad.CodigoBarraTrecho;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.service.CodigoBarraTrechoService;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEmpresa;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxParada;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;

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

@Controller("editarCodigoBarraTrechoController")
@Scope("prototype")
public class EditarCodigoBarraTrechoController extends MyGenericForwardComposer {
	
	private static final long serialVersionUID = 1L;
	@Autowired
	private EmpresaService empresaService;
	@Autowired
	private CodigoBarraTrechoService codigoBarraTrechoService;
	
	/**
	 * Record being edited; a null id means it has not been stored yet, so save inserts it.
	 */
	private CodigoBarraTrecho codigoBarraTrecho;
	
	/**
	 * Caller's list, whose row for this record is replaced on save and dropped on delete.
	 */
	private MyListbox codigoBarraTrechoList;
	
	private List<Empresa> lsEmpresa;
	private List<Parada> lsParada;
	
    private MyComboboxEmpresa cmbEmpresa;
    private MyComboboxParada cmbOrigen;
    private MyComboboxParada cmbDestino;
    private MyTextbox txtCodTerminal;
    private MyTextbox txtCodEmpresa;
    private MyTextbox txtCodRuta;
	
	private Button btnApagar;
	
	private static Logger log = Logger.getLogger(EditarCodigoBarraTrechoController.class);
	
	@SuppressWarnings("unchecked")
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		
		codigoBarraTrecho = (CodigoBarraTrecho)Executions.getCurrent().getArg().get("codigoBarraTrecho");
        codigoBarraTrechoList = (MyListbox)Executions.getCurrent().getArg().get("codigoBarraTrechoList");
        
        // Controls are filled only for a record that already has an id; otherwise there is nothing
        // to delete and the button is hidden.
        if (codigoBarraTrecho != null && codigoBarraTrecho.getCodigoBarraId() != null) {
        	// The company combo receives only the name as text, while the stops are selected as
        	// items through setComboItemByParada.
        	cmbEmpresa.setText(codigoBarraTrecho.getEmpresa().getNombempresa());
        	cmbOrigen.setComboItemByParada(codigoBarraTrecho.getOrigen());
        	cmbDestino.setComboItemByParada(codigoBarraTrecho.getDestino());
        	txtCodTerminal.setText(codigoBarraTrecho.getCodTerminal());
        	txtCodEmpresa.setText(codigoBarraTrecho.getCodEmpresa());
        	txtCodRuta.setText(codigoBarraTrecho.getCodRuta());
        }
        else {
        	btnApagar.setVisible(false);
        }
	}
	
	public void onClick$btnSalvar(Event ev) throws InterruptedException
    {
        try {
           // Every save marks the record active, whatever its previous state.
           codigoBarraTrecho.setActivo(true);
           // Each of the three combos must have a selected item; an empty one makes this
           // dereference throw. The exception is logged below and the window stays open with the
           // record partly updated.
           codigoBarraTrecho.setEmpresa((Empresa)cmbEmpresa.getSelectedItem().getValue());
           codigoBarraTrecho.setOrigen((Parada)cmbOrigen.getSelectedItem().getValue());
           codigoBarraTrecho.setDestino((Parada)cmbDestino.getSelectedItem().getValue());
           codigoBarraTrecho.setCodTerminal(txtCodTerminal.getText());
           codigoBarraTrecho.setCodEmpresa(txtCodEmpresa.getText());
           codigoBarraTrecho.setCodRuta(txtCodRuta.getText());
           
           // The old row is removed first and a row is then added from the entity the service
           // returns, so the list shows the stored object rather than the edited instance.
           codigoBarraTrechoList.removeItem(codigoBarraTrecho);
           
           // A null id selects insert through suscribir, otherwise actualizacion; both results go
           // to addItemNovo.
           if(codigoBarraTrecho.getCodigoBarraId() == null) {
               codigoBarraTrechoList.addItemNovo(codigoBarraTrechoService.suscribir(codigoBarraTrecho)); 
           }
           else {
               codigoBarraTrechoList.addItemNovo(codigoBarraTrechoService.actualizacion(codigoBarraTrecho));
           }
           
           // Reached only when the service calls succeed, so a failed save keeps the window open.
           closeWindow();
        }
        catch (Exception e) {
            // Errors are logged with their stack trace; the user is shown no message.
            log.error(e.getLocalizedMessage(), e);
        }
                
    }
	
	/**
	 * Deletion happens only on an explicit Yes; the row is removed after the service call
	 * succeeds, and any exception is logged without closing the window.
	 */
	public void onClick$btnApagar(Event ev) throws InterruptedException
    {
        try {
            int resp = Messagebox.show(Labels.getLabel("editarConfiguracaoCodBarrasTrechoController.MSG.borrarPergunta"), Labels.getLabel("editarConfiguracaoCodBarrasTrechoController.title"),
                Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);
            if (resp == Messagebox.YES)
            {
                codigoBarraTrechoService.borrar(codigoBarraTrecho);
                Messagebox.show(Labels.getLabel("editarConfiguracaoCodBarrasTrechoController.MSG.borrarOK"), Labels.getLabel("editarConfiguracaoCodBarrasTrechoController.title"),
                    Messagebox.OK, Messagebox.INFORMATION);
                codigoBarraTrechoList.removeItem(codigoBarraTrecho);
                closeWindow();
            }
        } catch (Exception e) {
            log.error(e.getLocalizedMessage(), e);
        }
    }

	public EmpresaService getEmpresaService() {
		return empresaService;
	}

	public void setEmpresaService(EmpresaService empresaService) {
		this.empresaService = empresaService;
	}

	public CodigoBarraTrechoService getCodigoBarraTrechoService() {
		return codigoBarraTrechoService;
	}

	public void setCodigoBarraTrechoService(
			CodigoBarraTrechoService codigoBarraTrechoService) {
		this.codigoBarraTrechoService = codigoBarraTrechoService;
	}

	public CodigoBarraTrecho getCodigoBarraTrecho() {
		return codigoBarraTrecho;
	}

	public void setCodigoBarraTrecho(CodigoBarraTrecho codigoBarraTrecho) {
		this.codigoBarraTrecho = codigoBarraTrecho;
	}

	public MyListbox getCodigoBarraTrechoList() {
		return codigoBarraTrechoList;
	}

	public void setCodigoBarraTrechoList(MyListbox codigoBarraTrechoList) {
		this.codigoBarraTrechoList = codigoBarraTrechoList;
	}

	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}

	public void setLsEmpresa(List<Empresa> lsEmpresa) {
		this.lsEmpresa = lsEmpresa;
	}

	public List<Parada> getLsParada() {
		return lsParada;
	}

	public void setLsParada(List<Parada> lsParada) {
		this.lsParada = lsParada;
	}

	public MyComboboxEmpresa getCmbEmpresa() {
		return cmbEmpresa;
	}

	public void setCmbEmpresa(MyComboboxEmpresa cmbEmpresa) {
		this.cmbEmpresa = cmbEmpresa;
	}

	public MyComboboxParada getCmbOrigen() {
		return cmbOrigen;
	}

	public void setCmbOrigen(MyComboboxParada cmbOrigen) {
		this.cmbOrigen = cmbOrigen;
	}

	public MyComboboxParada getCmbDestino() {
		return cmbDestino;
	}

	public void setCmbDestino(MyComboboxParada cmbDestino) {
		this.cmbDestino = cmbDestino;
	}

	public MyTextbox getTxtCodTerminal() {
		return txtCodTerminal;
	}

	public void setTxtCodTerminal(MyTextbox txtCodTerminal) {
		this.txtCodTerminal = txtCodTerminal;
	}

	public MyTextbox getTxtCodEmpresa() {
		return txtCodEmpresa;
	}

	public void setTxtCodEmpresa(MyTextbox txtCodEmpresa) {
		this.txtCodEmpresa = txtCodEmpresa;
	}

	public MyTextbox getTxtCodRuta() {
		return txtCodRuta;
	}

	public void setTxtCodRuta(MyTextbox txtCodRuta) {
		this.txtCodRuta = txtCodRuta;
	}

	public Button getBtnApagar() {
		return btnApagar;
	}

	public void setBtnApagar(Button btnApagar) {
		this.btnApagar = btnApagar;
	}
}
