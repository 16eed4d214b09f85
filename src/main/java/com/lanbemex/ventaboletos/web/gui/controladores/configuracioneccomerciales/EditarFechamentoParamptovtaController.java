/*
 * Edits one per point-of-sale closing parameter: a closing interval tied to a company and a point
 * of sale. doAfterCompose loads the record named by the "fechamentoparamptovtaId" argument into
 * the shared entity field and keeps the "paramsList" listbox from the arguments. The save handler
 * copies the form into that entity, creating it when absent, persists it and updates the list. The
 * delete handler confirms, deletes the record and removes it from the list.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.configuracioneccomerciales;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.FechamentoParamptovta;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.service.FechamentoParamptovtaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;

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
import org.zkoss.zk.ui.util.Clients;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Textbox;

/**
 * @see Editar Fechamento Parametros Punto de Venta
 */
@Controller("editarFechamentoParamptovtaController")
@Scope("prototype")
public class EditarFechamentoParamptovtaController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	private static Logger log = Logger.getLogger(EditarFechamentoParamptovtaController.class);
	
	@Autowired
	private FechamentoParamptovtaService fechamentoParamptovtaService;

	/**
	 * Closing interval as text, parsed to an Integer on save.
	 */
	private Textbox txtIntervalofechamento;
	
	private Combobox cmbEmpresa;
	private List<Empresa> lsEmpresas;
	
	private Combobox cmbPuntoventa;
	/**
	 * Points of sale exposed through getLsPuntoventa; doAfterCompose sets it to an empty list
	 * before the super call.
	 */
	private List<PuntoVenta> lsPuntoventa;
	
	private FechamentoParamptovta fechamentoParamptovta;
	private MyListbox paramsList;
	
	/**
	 * A positive id loads the record, calls its clonar and shows the company and point-of-sale
	 * names as combo text. Otherwise the entity stays null and the first save creates one. The
	 * listbox argument is read in either case.
	 */
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		lsEmpresas = UsuarioLogado.getUsuarioLogado().getEmpresa();
		setLsPuntoventa(new ArrayList<PuntoVenta>());
		super.doAfterCompose(comp);
		Long fechamentoparamptovtaId = (Long) Executions.getCurrent().getArg().get("fechamentoparamptovtaId");
		if (fechamentoparamptovtaId != null && fechamentoparamptovtaId > 0) {
			fechamentoParamptovta = fechamentoParamptovtaService.obtenerID(fechamentoparamptovtaId);
			fechamentoParamptovta.clonar();
			if (fechamentoParamptovta.getEmpresa() != null) {
				cmbEmpresa.setText(fechamentoParamptovta.getEmpresa().getNombempresa());
			}
			if (fechamentoParamptovta.getPuntoventa() != null)
				cmbPuntoventa.setText(fechamentoParamptovta.getPuntoventa().getNombpuntoventa());				
				
		}
		paramsList = (MyListbox) Executions.getCurrent().getArg().get("paramsList");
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

	public FechamentoParamptovta getFechamentoParamptovta() {
		return fechamentoParamptovta;
	}

	public void setFechamentoParamptovta(FechamentoParamptovta fechamentoParamptovta) {
		this.fechamentoParamptovta = fechamentoParamptovta;
	}
	
	/**
	 * No required-field check runs here. An unselected company or point of sale leaves that field
	 * of the entity as it was, and a non-numeric interval makes Integer.valueOf throw, which is
	 * caught below.
	 */
	public void onClick$btnSalvar() {
		try {
			
			if (getFechamentoParamptovta() == null) {
				setFechamentoParamptovta(new FechamentoParamptovta());
			}

			
			// So converte o intervalo quando o campo esta preenchido
			if(StringUtils.isNotEmpty(txtIntervalofechamento.getText())){
				getFechamentoParamptovta().setIntervalofechamento(Integer.valueOf(txtIntervalofechamento.getText()));
			}

			if (cmbEmpresa.getSelectedItem() != null)
				getFechamentoParamptovta().setEmpresa((Empresa) cmbEmpresa.getSelectedItem().getValue());
			
			if (cmbPuntoventa.getSelectedItem() != null)
				getFechamentoParamptovta().setPuntoventa((PuntoVenta) cmbPuntoventa.getSelectedItem().getValue());

			// Each save stamps the modification time, the active flag and the user id before
			// persisting.
			getFechamentoParamptovta().setFecmodif(Calendar.getInstance().getTime());
			getFechamentoParamptovta().setActivo(true);
			getFechamentoParamptovta().setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			// The returned entity replaces the field, so the list update and a later delete see
			// the persisted instance.
			setFechamentoParamptovta(fechamentoParamptovtaService.suscribirOrActualizacion(getFechamentoParamptovta()));
						
			if (paramsList != null)
				paramsList.updateItem(getFechamentoParamptovta());
			
			Messagebox.show(Labels.getLabel("editarFechamentoParamptovtaController.MSG.suscribirOK"),
					Labels.getLabel("editarFechamentoParamptovtaController.window.title"), Messagebox.OK,
					Messagebox.INFORMATION);
			closeWindow();
		} catch (Exception ex) {
			// The exception is logged at info level and its localized message is shown in an
			// alert, and the window stays open.
			log.info(ex.getLocalizedMessage());
			Clients.alert(ex.getLocalizedMessage(), Labels.getLabel("editarFechamentoParamptovtaController.window.title"), Messagebox.INFORMATION);
		}
	}
	
	/**
	 * Returns early for a record that was never saved. The record is deleted only on YES, then
	 * removed from paramsList before the window closes, and exceptions are only logged.
	 */
	public void onClick$btnApagar() {
		try {
			
			if (getFechamentoParamptovta() == null || getFechamentoParamptovta().getFechamentoparamptovtaId() == null) {
				return;
			}
			
			int resp = Messagebox.show(
					Labels.getLabel("editarFechamentoParamptovtaController.MSG.borrarPergunta"),
					Labels.getLabel("editarFechamentoParamptovtaController.window.title"),
					Messagebox.YES + Messagebox.NO, Messagebox.QUESTION);
			
			if (resp == Messagebox.YES) {
				fechamentoParamptovtaService.borrar(getFechamentoParamptovta());
				Messagebox.show(Labels.getLabel("editarFechamentoParamptovtaController.MSG.borrarOK"),
						Labels.getLabel("editarFechamentoParamptovtaController.window.title"), Messagebox.OK,
						Messagebox.INFORMATION);
				if (paramsList != null)
					paramsList.removeItem(getFechamentoParamptovta());
				closeWindow();
			}
		}
		catch (Exception ex) {			
			log.error(ex);
		}
	}

	public List<PuntoVenta> getLsPuntoventa() {
		return lsPuntoventa;
	}

	public void setLsPuntoventa(List<PuntoVenta> lsPuntoventa) {
		this.lsPuntoventa = lsPuntoventa;
	}

	public FechamentoParamptovtaService getFechamentoParamptovtaService() {
		return fechamentoParamptovtaService;
	}

	public void setFechamentoParamptovtaService(
			FechamentoParamptovtaService fechamentoParamptovtaService) {
		this.fechamentoParamptovtaService = fechamentoParamptovtaService;
	}

	public Textbox getTxtIntervalofechamento() {
		return txtIntervalofechamento;
	}

	public void setTxtIntervalofechamento(Textbox txtIntervalofechamento) {
		this.txtIntervalofechamento = txtIntervalofechamento;
	}

	public Combobox getCmbPuntoventa() {
		return cmbPuntoventa;
	}

	public void setCmbPuntoventa(Combobox cmbPuntoventa) {
		this.cmbPuntoventa = cmbPuntoventa;
	}

	/**
	 * Accessors for the listbox; save and delete both skip list updates while it is null.
	 */
	public MyListbox getParamsList() {
		return paramsList;
	}

	public void setParamsList(MyListbox paramsList) {
		this.paramsList = paramsList;
	}
}
