/*
 * Backs the edit window for one ParamAcumulaPunto record. In doAfterCompose it fills the window
 * from a record and a listbox that the opening page passes as execution arguments, and both click
 * handlers share these two fields. Save validates the entered values, then inserts the record or
 * updates it through ParamAcumulaPuntoService and mirrors the change in the caller's listbox. A
 * null id marks a new record: the delete button is hidden and save inserts and adds a row.
 * Otherwise save updates the record and refreshes its row, and delete removes both.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.sendaAmigo;

import com.lanbemex.ventaboletos.entidad.Categoria;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.FormaPago;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.ParamAcumulaPunto;
import com.lanbemex.ventaboletos.service.CategoriaService;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.FormaPagoService;
import com.lanbemex.ventaboletos.service.ParadaService;
import com.lanbemex.ventaboletos.service.ParamAcumulaPuntoService;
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
import org.zkoss.zkplus.databind.BindingListModelList;
import org.zkoss.zul.Button;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Spinner;

/**
 * With prototype scope Spring creates a new controller on each lookup, so every open window gets
 * its own copy of the fields below.
 */
@Controller("editarParamAcumulaPuntoController")
@Scope("prototype")
public class EditarParamAcumulaPuntoController extends MyGenericForwardComposer {

	@Autowired
	private ParamAcumulaPuntoService paramAcumulaPuntoService;
	@Autowired
	private ParadaService paradaService;
	@Autowired
	private EmpresaService empresaService;
	@Autowired
	private CategoriaService categoriaService;
	@Autowired
	private FormaPagoService formaPagoService;
	
	/**
	 * Option lists read in doAfterCompose: the logged-in user's companies, plus all categories and
	 * payment forms. Only lsCategoria is put into a combo here; the other two are only exposed
	 * through their getters.
	 */
	private List<Empresa> lsEmpresa;
	private List<Categoria> lsCategoria;
	private List<FormaPago> lsFormaPago;
	/**
	 * The record under edit, passed in by the opening page. It must be present, because
	 * doAfterCompose reads its id right away, and save and delete both work on this same object.
	 */
	private ParamAcumulaPunto paramAcumulaPunto;
	/**
	 * Listbox of the opening page, updated after each save or delete so it shows the change.
	 */
	private MyListbox paramAcumulaPuntoList;

	private static Logger log = Logger.getLogger(EditarParamAcumulaPuntoController.class);
	
	/**
	 * Input components of the window, read by the save handler; btnApagar is hidden for new
	 * records.
	 */
	private Combobox cmbOrigem;
	private Combobox cmbDestino; 
	private Combobox cmbEmpresa;
	private Combobox cmbFormaPago; 
	private Combobox cmbCategoria;
	private Datebox fecInicio;
	private Datebox fecFinal;
	private MyTextboxDecimal porcCliente;
	private MyTextboxDecimal porcEmpresa;
	private Spinner cantoperaciondia;
	private Spinner cantboletooperacion;
	private Button btnApagar;

	public Button getBtnApagar() {
		return btnApagar;
	}

	public void setBtnApagar(Button btnApagar) {
		this.btnApagar = btnApagar;
	}

	public Combobox getCmbEmpresa() {
		return cmbEmpresa;
	}

	public void setCmbEmpresa(Combobox cmbEmpresa) {
		this.cmbEmpresa = cmbEmpresa;
	}

	public Combobox getCmbFormaPago() {
		return cmbFormaPago;
	}

	public void setCmbFormaPago(Combobox cmbFormaPago) {
		this.cmbFormaPago = cmbFormaPago;
	}

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// The lists are set before super.doAfterCompose runs, so they already hold data during
		// that call.
		lsEmpresa = UsuarioLogado.getUsuarioLogado().getEmpresa();
		lsCategoria = categoriaService.obtenerTodos();
		lsFormaPago = formaPagoService.obtenerTodos();

		super.doAfterCompose(comp);

		// Both values come from the argument map of the current execution, under the keys
		// paramAcumulaPunto and paramAcumulaPuntoList.
		paramAcumulaPunto = (ParamAcumulaPunto) Executions.getCurrent().getArg().get("paramAcumulaPunto");
		paramAcumulaPuntoList = (MyListbox) Executions.getCurrent().getArg().get("paramAcumulaPuntoList");
		
		// SETAR OS COMBOBOX PARA OS VALOR DE ORIGEN, DESTINO
        BindingListModelList modelCategoria = new BindingListModelList(lsCategoria, true);
        cmbCategoria.setModel(modelCategoria);
        
        // For a stored record the combos show the descriptions of its origin, destination and
        // category, with empty or blank text where one is unset.
        if(paramAcumulaPunto.getParamacumulapuntoId() != null){
        	cmbOrigem.setValue(paramAcumulaPunto.getOrigem()==null?""
        			:paramAcumulaPunto.getOrigem().getDescparada());
        	cmbDestino.setValue(paramAcumulaPunto.getDestino()==null?""
        			:paramAcumulaPunto.getDestino().getDescparada());
        	cmbCategoria.setValue(paramAcumulaPunto.getCategoria()==null?" "
        			:paramAcumulaPunto.getCategoria().getDesccategoria());
        }
		// A new record has nothing to delete, so its delete button is hidden. For a stored record
		// the stop names are written into the combos as plain text with no item selected, which is
		// why save falls back to the stored stops.
		if (paramAcumulaPunto.getParamacumulapuntoId() == null) {
			btnApagar.setVisible(Boolean.FALSE);
		} else {
			Parada origem = paramAcumulaPunto.getOrigem();
			if (origem != null) {
				cmbOrigem.setText(origem.getDescparada());
			}
			Parada destino = paramAcumulaPunto.getDestino();
			if (destino != null) {
				cmbDestino.setText(destino.getDescparada());
			}
		}
	}

	public void onClick$btnSalvar(Event ev) throws InterruptedException {
		// Each value is read only for its side effect. ZK input components check their constraints
		// in getValue and throw WrongValueException on a bad entry, which ends the handler before
		// any check below.
		cantboletooperacion.getValue();
		cantoperaciondia.getValue();
		cmbOrigem.getValue();
		cmbCategoria.getValue();
		cmbDestino.getValue();
		cmbFormaPago.getValue();
		fecInicio.getValue();
		fecFinal.getValue();
		porcCliente.getValue();
		cmbEmpresa.getValue();
		porcEmpresa.getValue();
		
		//Validar desde la parada con la hasta la parada
		Comboitem cbiOrigem = cmbOrigem.getSelectedItem();
		Parada origem = paramAcumulaPunto.getOrigem();
		if (cbiOrigem != null) {
			origem = (Parada) cbiOrigem.getValue();
		}
		Comboitem cbiDestino = cmbDestino.getSelectedItem();
		Parada destino = paramAcumulaPunto.getDestino();
		if (cbiDestino != null) {
			destino = (Parada) cbiDestino.getValue();
		}
		// The same stop on both sides is refused and the handler returns, unless that stop's id is
		// -1. For example, stop 7 as both origin and destination shows the message, while id -1 on
		// both sides passes on.
		if (destino != null && destino.equals(origem) && !destino.getParadaId().equals(-1)) {
			Messagebox.show(Labels.getLabel("editarConfiguracionReservacionController.MSG.selectItemDiferente"),
					Labels.getLabel("editarConfiguracionReservacionController.window.title"), Messagebox.OK,
					Messagebox.EXCLAMATION);
			return;
		}
		
		// Each check below shows its own message and clears validacion instead of returning. So
		// one click can show several messages, and nothing is saved if any check failed.
		boolean validacion = true;
		try {
			// Dates: with both set, the start may not be after the end (start on the 10th and end
			// on the 5th is refused; equal days pass). Exactly one set is refused, and both empty
			// is accepted.
			if (fecInicio.getValue() != null && fecFinal.getValue() != null) {
				if (fecInicio.getValue() != null && fecFinal.getValue() != null) {
					if (fecInicio.getValue().after(fecFinal.getValue())) {
						Messagebox.show(Labels.getLabel("editarParamCanjePuntoController.MSG.busquedaPeriodo"),
								Labels.getLabel("editarParamCanjePuntoController.window.title"), Messagebox.OK,
								Messagebox.INFORMATION);
						validacion = false;
					}
				} else {
					Messagebox.show(Labels.getLabel("editarParamAcumulaPuntoController.MSG.fecha"),
							Labels.getLabel("editarParamCanjePuntoController.window.title"), Messagebox.OK,
							Messagebox.INFORMATION);
					validacion = false;
				}
			} else if ((fecInicio.getValue() == null || fecFinal.getValue() == null)
					&& (!(fecInicio.getValue() == null && fecFinal.getValue() == null))) {
				Messagebox.show(Labels.getLabel("editarParamAcumulaPuntoController.MSG.fecha"),
						Labels.getLabel("editarParamCanjePuntoController.window.title"), Messagebox.OK,
						Messagebox.INFORMATION);
				validacion = false;
			}
			
			// Counts follow the same pattern: with both set, neither may be 0 (3 and 0 is refused,
			// 3 and 2 passes). Only one set is refused, and both empty is accepted.
			if (cantoperaciondia.getValue() != null && cantboletooperacion.getValue() != null) {
				if (cantoperaciondia.getValue() == 0 || cantboletooperacion.getValue() == 0) {
					Messagebox.show(Labels.getLabel("editarParamAcumulaPuntoController.MSG.boleto"),
							Labels.getLabel("editarParamCanjePuntoController.window.title"), Messagebox.OK,
							Messagebox.INFORMATION);
					validacion = false;
				}
			} else if ((cantoperaciondia.getValue() == null || cantboletooperacion.getValue() == null)
					&& (!(cantoperaciondia.getValue() == null && cantboletooperacion.getValue() == null))) {
				Messagebox.show(Labels.getLabel("editarParamAcumulaPuntoController.MSG.boleto"),
						Labels.getLabel("editarParamCanjePuntoController.window.title"), Messagebox.OK,
						Messagebox.INFORMATION);
				validacion = false;
			}
			
			
			// Unlike the dates and counts, origin and destination are both required.
			if ((origem == null || destino == null)) {
				Messagebox.show(Labels.getLabel("editarParamAcumulaPuntoController.MSG.parada"),
						Labels.getLabel("editarParamCanjePuntoController.window.title"), Messagebox.OK,
						Messagebox.INFORMATION);
				validacion = false;
			}
			
			if (validacion) {
				try {
					// The entity is marked active and stamped with the current time and the
					// logged-in user's id, and the stops resolved above are written back before
					// storing.
					paramAcumulaPunto.setActivo(true);
					paramAcumulaPunto.setFecmodif(Calendar.getInstance().getTime());
					paramAcumulaPunto.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
					paramAcumulaPunto.setOrigem(origem);
					paramAcumulaPunto.setDestino(destino);

					// A null id selects an insert plus a new row; otherwise it is an update plus a
					// refresh of the existing row.
					if (paramAcumulaPunto.getParamacumulapuntoId() == null) {
						paramAcumulaPuntoService.suscribir(paramAcumulaPunto);
						paramAcumulaPuntoList.addItem(paramAcumulaPunto);
					} else {
						paramAcumulaPuntoService.actualizacion(paramAcumulaPunto);
						paramAcumulaPuntoList.updateItem(paramAcumulaPunto);
					}
					Messagebox.show(Labels.getLabel("editarParamAcumulaPuntoController.MSG.suscribirOK"),
							Labels.getLabel("editarParamAcumulaPuntoController.window.title"), Messagebox.OK,
							Messagebox.INFORMATION);
					// The window closes only after success. A failure in the service or the list
					// is logged and leaves the window open with its values.
					closeWindow();
				} catch (Exception ex) {
					log.error(ex);
				}
			}
		} catch (InterruptedException ex) {
			log.error(ex);
		}
	}
	
	public void onClick$btnApagar(Event ev) {
		try {
			// Delete asks for confirmation first, and NO does nothing. On YES the service removes
			// the record before the row leaves the list, so a failing borrar is logged and both
			// the row and the window stay.
			int resp = Messagebox.show(Labels.getLabel("editarParamAcumulaPuntoController.MSG.borrarPergunta"),
					Labels.getLabel("editarParamAcumulaPuntoController.window.title"), Messagebox.YES | Messagebox.NO,
					Messagebox.QUESTION);
			if (resp == Messagebox.YES) {
				paramAcumulaPuntoService.borrar(paramAcumulaPunto);
				Messagebox.show(Labels.getLabel("editarParamAcumulaPuntoController.MSG.borrarOK"),
						Labels.getLabel("editarParamAcumulaPuntoController.window.title"), Messagebox.OK,
						Messagebox.INFORMATION);
				paramAcumulaPuntoList.removeItem(paramAcumulaPunto);
				closeWindow();
			}
		} catch (Exception ex) {
			log.error(ex);
		}
	}

	/**
	 * Plain accessors from here down; each only returns or replaces its field and does not refresh
	 * the window.
	 */
	public Combobox getCmbDestino() {
		return cmbDestino;
	}

	public void setCmbDestino(Combobox cmbDestino) {
		this.cmbDestino = cmbDestino;
	}

	public Combobox getCmbOrigem() {
		return cmbOrigem;
	}

	public void setCmbOrigem(Combobox cmbOrigem) {
		this.cmbOrigem = cmbOrigem;
	}

	public Datebox getFecFinal() {
		return fecFinal;
	}

	public void setFecFinal(Datebox fecFinal) {
		this.fecFinal = fecFinal;
	}

	public Datebox getFecInicio() {
		return fecInicio;
	}

	public void setFecInicio(Datebox fecInicio) {
		this.fecInicio = fecInicio;
	}

	public ParadaService getParadaService() {
		return paradaService;
	}

	public void setParadaService(ParadaService paradaService) {
		this.paradaService = paradaService;
	}

	public ParamAcumulaPunto getParamAcumulaPunto() {
		return paramAcumulaPunto;
	}

	public void setParamAcumulaPunto(ParamAcumulaPunto paramAcumulaPunto) {
		this.paramAcumulaPunto = paramAcumulaPunto;
	}

	public MyListbox getParamAcumulaPuntoList() {
		return paramAcumulaPuntoList;
	}

	public void setParamAcumulaPuntoList(MyListbox paramAcumulaPuntoList) {
		this.paramAcumulaPuntoList = paramAcumulaPuntoList;
	}

	public ParamAcumulaPuntoService getParamAcumulaPuntoService() {
		return paramAcumulaPuntoService;
	}

	public void setParamAcumulaPuntoService(ParamAcumulaPuntoService paramAcumulaPuntoService) {
		this.paramAcumulaPuntoService = paramAcumulaPuntoService;
	}

	public CategoriaService getCategoriaService() {
		return categoriaService;
	}

	public void setCategoriaService(CategoriaService categoriaService) {
		this.categoriaService = categoriaService;
	}

	public EmpresaService getEmpresaService() {
		return empresaService;
	}

	public void setEmpresaService(EmpresaService empresaService) {
		this.empresaService = empresaService;
	}

	public FormaPagoService getFormaPagoService() {
		return formaPagoService;
	}

	public void setFormaPagoService(FormaPagoService formaPagoService) {
		this.formaPagoService = formaPagoService;
	}

	public List<Categoria> getLsCategoria() {
		return lsCategoria;
	}

	public void setLsCategoria(List<Categoria> lsCategoria) {
		this.lsCategoria = lsCategoria;
	}

	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}

	public void setLsEmpresa(List<Empresa> lsEmpresa) {
		this.lsEmpresa = lsEmpresa;
	}

	public List<FormaPago> getLsFormaPago() {
		return lsFormaPago;
	}

	public void setLsFormaPago(List<FormaPago> lsFormaPago) {
		this.lsFormaPago = lsFormaPago;
	}

	public MyTextboxDecimal getPorcCliente() {
		return porcCliente;
	}

	public void setPorcCliente(MyTextboxDecimal porcCliente) {
		this.porcCliente = porcCliente;
	}

	public MyTextboxDecimal getPorcEmpresa() {
		return porcEmpresa;
	}

	public void setPorcEmpresa(MyTextboxDecimal porcEmpresa) {
		this.porcEmpresa = porcEmpresa;
	}

	public Spinner getCantboletooperacion() {
		return cantboletooperacion;
	}

	public void setCantboletooperacion(Spinner cantboletooperacion) {
		this.cantboletooperacion = cantboletooperacion;
	}

	public Spinner getCantoperaciondia() {
		return cantoperaciondia;
	}

	public void setCantoperaciondia(Spinner cantoperaciondia) {
		this.cantoperaciondia = cantoperaciondia;
	}

	
	
}
