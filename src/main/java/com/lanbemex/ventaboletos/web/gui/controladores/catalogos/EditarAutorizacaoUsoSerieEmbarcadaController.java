/*
 * Runs the dialog that creates, updates or deletes a CtrlSerieEmbarcada record, which ties a
 * device to a company, state and point of sale and carries a series and number. doAfterCompose
 * loads the choice lists, takes the record and the parent list from the window arguments, and sets
 * up the form: a record with no id is new, so delete and the info grid are hidden, while an
 * existing one has company, device and state locked. Saving checks the required fields, then
 * either reserves a series through ControleSerieEmbarcadaService and inserts, or updates, and
 * mirrors the change in the parent list.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import com.lanbemex.ventaboletos.dao.CtrlSerieEmbarcadaDAO;
import com.lanbemex.ventaboletos.dao.DispositivoEmbarcadaDAO;
import com.lanbemex.ventaboletos.entidad.CtrlSerieEmbarcada;
import com.lanbemex.ventaboletos.entidad.DispositivoEmbarcada;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Estado;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.service.ControleSerieEmbarcadaService;
import com.lanbemex.ventaboletos.service.EstadoService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.vo.embarcada.SerieEmbarcada;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxPuntoVenta;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;

import java.util.List;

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
import org.zkoss.zul.Button;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Grid;
import org.zkoss.zul.Label;

@Controller("editarAutorizacaoUsoSerieEmbarcadaController")
@Scope("prototype")
public class EditarAutorizacaoUsoSerieEmbarcadaController extends MyGenericForwardComposer{

	private static final long serialVersionUID = 3681643325026575959L;
	private static Logger log = Logger.getLogger(EditarAutorizacaoUsoSerieEmbarcadaController.class);
	
	@Autowired
	private EstadoService estadoService;
	@Autowired
	private DispositivoEmbarcadaDAO dispositivoEmbarcadaDAO;
	@Autowired
	private CtrlSerieEmbarcadaDAO ctrlSerieEmbarcadaDAO;	
	@Autowired
	private ControleSerieEmbarcadaService controleSerieEmbarcadaService;
	
	/**
	 * Listbox of the window that opened this dialog; new, changed and deleted records are added,
	 * updated or removed here.
	 */
	private MyListbox autorizacaoUsoSerieEmbarcadaList;

	private Button btnApagar;
	private Button btnSalvar;

	private MyComboboxPuntoVenta cmbPuntoVenta;
	private List<PuntoVenta> lsPuntoVenta;
		
	private MyComboboxEstandar cmbEmpresa;
	private List<Empresa> lsEmpresa;

	private Combobox cmbEstado;
	private List<Estado> lsEstado;
	
	private MyComboboxEstandar cmbDescricao;
	private List<DispositivoEmbarcada> lsDescricao;		

	/**
	 * The record being edited, taken from the window arguments; a null id marks a new record.
	 */
	private CtrlSerieEmbarcada serieEmbarcada = null;
	
	/**
	 * Display values for the series and current number; they keep these defaults unless the record
	 * already has a device, in which case doAfterCompose copies the record's series and current
	 * number in.
	 */
	private String serie = "Não definida";
	private String numero = "Não definido"; 

	private Label lbIMEIValue;
	
	private Grid gridInfoBPe;

	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// The parent composer runs before any control is touched below.
		super.doAfterCompose(comp);
			
		// Company choices come from the logged user, while devices from the DAO and states from
		// the service are all of them.
		lsEmpresa = UsuarioLogado.getUsuarioLogado().getEmpresa();
		lsDescricao = dispositivoEmbarcadaDAO.buscarTodos();
		lsEstado = estadoService.obtenerTodos();
    	
		serieEmbarcada = (CtrlSerieEmbarcada)Executions.getCurrent().getArg().get("autorizacaoUsoSerieEmbarcada");		
		autorizacaoUsoSerieEmbarcadaList = (MyListbox)Executions.getCurrent().getArg().get("autorizacaoUsoSerieEmbarcadaList");
		
		// No id means a new record, with nothing to delete and no info to show. An existing record
		// has company, device and state locked, their names written as combo text and the point of
		// sale set as its initial value.
		if (serieEmbarcada.getCtrlSerieEmbarcadaId() == null){
			btnApagar.setVisible(Boolean.FALSE);	
			
			gridInfoBPe.setVisible(Boolean.FALSE);
			
		} else {
			cmbEmpresa.setDisabled(true);
			cmbDescricao.setDisabled(true);			
			cmbEstado.setDisabled(true);
			
			cmbPuntoVenta.setInitialValue(serieEmbarcada.getPuntoventa());
			cmbEmpresa.setText(serieEmbarcada.getEmpresa().getNombempresa());
			cmbDescricao.setText(serieEmbarcada.getDispositivoEmbarcada().getDescricao());							
			cmbEstado.setText(serieEmbarcada.getEstado().getNombestado());									
			
		}
		
		// With no device the IMEI label shows the default text; otherwise it shows the device's
		// IMEI and the series and current number replace the defaults.
		if (serieEmbarcada.getDispositivoEmbarcada() == null) {
			lbIMEIValue.setValue("Não definido");
		} else {
			lbIMEIValue.setValue(serieEmbarcada.getDispositivoEmbarcada().getImei());
			
			serie = serieEmbarcada.getSerie(); 
			numero = serieEmbarcada.getNumeroCorrente();
		}
	
	}
	
	/**
	 * Keeps the IMEI label in step with the device combo; clearing the selection restores the
	 * default text.
	 */
	public void onChange$cmbDescricao(){
		if (cmbDescricao.getSelectedItem() != null) {
			DispositivoEmbarcada de = (DispositivoEmbarcada)cmbDescricao.getSelectedItem().getValue();
			lbIMEIValue.setValue(de.getImei());			
		} else { 
			lbIMEIValue.setValue("Não definido");
		}
	}
	
	public void onClick$btnSalvar(Event ev) throws InterruptedException {
		
		try {		
			
			// Reading each value makes ZK run the field's constraint and throw WrongValueException
			// if it fails; the catch below rethrows that so ZK marks the field instead of showing
			// the error box.
			cmbPuntoVenta.getValue();
			cmbEmpresa.getValue();
			cmbDescricao.getValue();
			cmbEstado.getValue();
			
			// The check is on the record's own fields, not the combos: all four of point of sale,
			// company, device and state must be set or nothing is saved.
			if ((serieEmbarcada.getPuntoventa() == null) || ((serieEmbarcada.getEmpresa() == null)) ||
				 (serieEmbarcada.getDispositivoEmbarcada() == null) || ((serieEmbarcada.getEstado() == null))) {
				
				Messagebox.show(Labels.getLabel("editarAutorizacaoUsoSerieEmbarcadaController.MSG.camposobrigatorios"), Labels.getLabel("editarAutorizacaoUsoSerieEmbarcadaController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
				
				return;
			}
			
			if (serieEmbarcada.getCtrlSerieEmbarcadaId() == null) {

				// A true result means the device, company and state combination is already
				// registered, so a second record is refused.
				boolean s = ctrlSerieEmbarcadaDAO.validaDispositivoEmpresaEstadoCadastrado(serieEmbarcada.getDispositivoEmbarcada(), serieEmbarcada.getEmpresa(), serieEmbarcada.getEstado());
				
				if (s) {

					Messagebox.show(Labels.getLabel("editarAutorizacaoUsoSerieEmbarcadaController.MSG.erroJaCadastrado"), Labels.getLabel("editarAutorizacaoUsoSerieEmbarcadaController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
					
					return;
					
				} else {
					
					// The service supplies the series, a number and the sequence control; if it
					// returns number N, both the initial and the current number start at N, with
					// both flags false and the record active.
					SerieEmbarcada seq = controleSerieEmbarcadaService.buscarSerieEmbarcada(serieEmbarcada);
					
					serieEmbarcada.setSerie(seq.getSerie());
					serieEmbarcada.setNumeroInicial(seq.getNumero());					
					serieEmbarcada.setNumeroCorrente(seq.getNumero());
					serieEmbarcada.setCtrlSerieEmbarcadaSeq(seq.getCtrlSerieEmbarcada());
					
					serieEmbarcada.setIndBaixado(Boolean.FALSE);
					serieEmbarcada.setIndReutilizado(Boolean.FALSE);
					serieEmbarcada.setActivo(Boolean.TRUE);
					
					ctrlSerieEmbarcadaDAO.suscribir(serieEmbarcada);
					
					// addItemNovo puts the new record in the parent list, and the success message
					// gets the assigned series as its parameter.
					autorizacaoUsoSerieEmbarcadaList.addItemNovo(serieEmbarcada);
					
					Messagebox.show(Labels.getLabel("editarAutorizacaoUsoSerieEmbarcadaController.MSG.suscribirOK", new Object[]{serieEmbarcada.getSerie()}), Labels.getLabel("editarAutorizacaoUsoSerieEmbarcadaController.window.title"), Messagebox.OK, Messagebox.INFORMATION);										
				
				}
				
			} else {
				// Existing records are saved as they stand with no duplicate check, since company,
				// device and state were locked in doAfterCompose.
				ctrlSerieEmbarcadaDAO.actualizacion(serieEmbarcada);
				autorizacaoUsoSerieEmbarcadaList.updateItem(serieEmbarcada);
				
				Messagebox.show(Labels.getLabel("editarAutorizacaoUsoSerieEmbarcadaController.MSG.actualizacionOK"), Labels.getLabel("editarAutorizacaoUsoSerieEmbarcadaController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			}
			
			// Reached only after a save; the required-field and duplicate messages return before
			// this, leaving the window open.
			this.closeWindow();
			
		}
		catch (Exception ex) {
			
			if (ex instanceof WrongValueException) {
				throw (WrongValueException) ex;
			}
			
			// Any other failure is logged with its stack trace and its message is shown as is.
			log.error("editarAutorizacaoUsoSerieEmbarcadaController: " + ex.getMessage(), ex);
			Messagebox.show(ex.getMessage(), Labels.getLabel("editarAutorizacaoUsoSerieEmbarcadaController.window.title"), Messagebox.OK, Messagebox.ERROR);
		}
	
    }	
	
	/**
	 * Asks for confirmation; on yes the DAO deletes the record, the user is told, the entry leaves
	 * the parent list and the window closes.
	 */
	public void onClick$btnApagar(Event ev) throws InterruptedException{
		int resp = Messagebox.show(Labels.getLabel("editarAutorizacaoUsoSerieEmbarcadaController.MSG.borrarPergunta"), Labels.getLabel("editarAutorizacaoUsoSerieEmbarcadaController.window.title"), Messagebox.YES|Messagebox.NO,Messagebox.QUESTION);
		if (resp == Messagebox.YES){			
			ctrlSerieEmbarcadaDAO.borrar(serieEmbarcada);
			Messagebox.show(Labels.getLabel("editarAutorizacaoUsoSerieEmbarcadaController.MSG.borrarOK"), Labels.getLabel("editarAutorizacaoUsoSerieEmbarcadaController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			autorizacaoUsoSerieEmbarcadaList.removeItem(serieEmbarcada);
			this.closeWindow();
		} 
	}
	
	/**
	 * Accessors for the controls, lists and display values; they only get and set fields.
	 */
	public MyComboboxPuntoVenta getCmbPuntoVenta() {
		return cmbPuntoVenta;
	}

	public void setCmbPuntoVenta(MyComboboxPuntoVenta cmbPuntoVenta) {
		this.cmbPuntoVenta = cmbPuntoVenta;
	}

	public List<PuntoVenta> getLsPuntoVenta() {
		return lsPuntoVenta;
	}

	public void setLsPuntoVenta(List<PuntoVenta> lsPuntoVenta) {
		this.lsPuntoVenta = lsPuntoVenta;
	}

	public MyComboboxEstandar getCmbEmpresa() {
		return cmbEmpresa;
	}

	public void setCmbEmpresa(MyComboboxEstandar cmbEmpresa) {
		this.cmbEmpresa = cmbEmpresa;
	}

	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}

	public void setLsEmpresa(List<Empresa> lsEmpresa) {
		this.lsEmpresa = lsEmpresa;
	}

	public Combobox getCmbEstado() {
		return cmbEstado;
	}

	public void setCmbEstado(Combobox cmbEstado) {
		this.cmbEstado = cmbEstado;
	}

	public List<Estado> getLsEstado() {
		return lsEstado;
	}

	public void setLsEstado(List<Estado> lsEstado) {
		this.lsEstado = lsEstado;
	}

	public MyComboboxEstandar getCmbDescricao() {
		return cmbDescricao;
	}

	public void setCmbDescricao(MyComboboxEstandar cmbDescricao) {
		this.cmbDescricao = cmbDescricao;
	}

	public List<DispositivoEmbarcada> getLsDescricao() {
		return lsDescricao;
	}

	public void setLsDescricao(List<DispositivoEmbarcada> lsDescricao) {
		this.lsDescricao = lsDescricao;
	}

	public CtrlSerieEmbarcada getSerieEmbarcada() {
		return serieEmbarcada;
	}

	public void setSerieEmbarcada(CtrlSerieEmbarcada serieEmbarcada) {
		this.serieEmbarcada = serieEmbarcada;
	}

	public String getSerie() {
		return serie;
	}

	public void setSerie(String serie) {
		this.serie = serie;
	}

	public String getNumero() {
		return numero;
	}

	public void setNumero(String numero) {
		this.numero = numero;
	}

	public Label getLbIMEIValue() {
		return lbIMEIValue;
	}

	public void setLbIMEIValue(Label lbIMEIValue) {
		this.lbIMEIValue = lbIMEIValue;
	}

	public Button getBtnApagar() {
		return btnApagar;
	}

	public void setBtnApagar(Button btnApagar) {
		this.btnApagar = btnApagar;
	}

	public Button getBtnSalvar() {
		return btnSalvar;
	}

	public void setBtnSalvar(Button btnSalvar) {
		this.btnSalvar = btnSalvar;
	}

	public Grid getGridInfoBPe() {
		return gridInfoBPe;
	}

	public void setGridInfoBPe(Grid gridInfoBPe) {
		this.gridInfoBPe = gridInfoBPe;
	}	
	
}
