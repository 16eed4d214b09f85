/*
 * Runs one of two service operations on the corridas of a chosen Estado from a typed start date.
 * With the radio rdbFecVerano checked, it updates time-zone and summer-time data for every corrida
 * of the state, or for one corrida when an id is given. Otherwise it copies from another date
 * through editarCorridaPorOutraCorrida. The service's boolean result picks the success or error
 * message.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.esquemaoperacional;

import com.lanbemex.ventaboletos.entidad.Estado;
import com.lanbemex.ventaboletos.service.CorridaService;
import com.lanbemex.ventaboletos.service.EstadoService;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.WrongValueException;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Intbox;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Radio;
import org.zkoss.zul.Textbox;

@Controller("atualizarCorridaFecHusoFecVeranoController")
@Scope("prototype")
public class AtualizarCorridaFecHusoFecVeranoController 
		extends MyGenericForwardComposer
{
	
	private static final long serialVersionUID = 1L;

	@Autowired
	private EstadoService estadoService;
	
	@Autowired
	private CorridaService corridaService;
	
	/**
	 * Start date typed as text and parsed with the dd/MM/yyyy pattern when the button is clicked.
	 */
	private Textbox datInicial;
	private Combobox cmbEstado;
	private List<Estado> lsEstados;
	/**
	 * Optional corrida id; left empty, it widens the summer-time update to the whole state.
	 */
	private Intbox ibxCorridaId;
	
	private Radio rdbFecVerano;
	
	/**
	 * Source date for the copy branch, read only when the radio is not checked.
	 */
	private Textbox dataParaCopia;
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);

		// Loaded after the superclass composes the view.
		lsEstados = estadoService.obtenerTodos();
	}

	public List<Estado> getLsEstados() {
		return lsEstados;
	}

	public void setLsEstados(List<Estado> lsEstados) {
		this.lsEstados = lsEstados;
	}
	
	/**
	 * Atualiza as corridas do estado selecionado
	 * @param ev
	 */
	public void onClick$btnAtualizarCorridas(Event ev) 
			throws InterruptedException, 
					WrongValueException, 
					ParseException 
	{

		Comboitem cbiEstado = cmbEstado.getSelectedItem();
		
		// Without a selected state the click does nothing, with no message.
		if(cbiEstado != null)
		{
			
			Boolean sucesso = false;
			
			DateFormat df = new SimpleDateFormat("dd/MM/yyyy");
			
			Estado estado = (Estado) cbiEstado.getValue();
			
			// An unparseable date throws ParseException out of the handler before any service
			// call.
			Date dataAPartirDe = df.parse(datInicial.getValue());
			
			Integer corridaId = ibxCorridaId.getValue();
			
			if(getRdbFecVerano().isChecked()){
				if (corridaId == null)
				{
					sucesso = corridaService.atualizarCorridaFecHusoFecVerano(estado, dataAPartirDe);
				}
				else
				{
					sucesso = corridaService.atualizarCorridaFecHusoFecVerano(estado, dataAPartirDe, corridaId);
				}
			}else{
				// The local variable shadows the field, so the field is read through this.
				Date dataParaCopia = df.parse(this.dataParaCopia.getValue());
				// The corrida id goes through unchecked here, so it may be null in this branch.
				sucesso = corridaService.editarCorridaPorOutraCorrida(estado, dataAPartirDe, corridaId, dataParaCopia);
			}
			
			
			
			if(sucesso)
			{
				Messagebox.show(Labels.getLabel("atualizarCorridaFecHusoFecVeranoController.MSG.borrarOK"), 
			             Labels.getLabel("atualizarCorridaFecHusoFecVeranoController.window.title"), 
			             Messagebox.OK, 
			             "z-msgbox z-msgbox-information");
			}
			else
			{
				Messagebox.show(Labels.getLabel("MSG.Error"), Labels.getLabel("atualizarCorridaFecHusoFecVeranoController.window.title"),
			            Messagebox.OK, "z-msgbox z-msgbox-error");
			}
		}
		
	}

	public Textbox getDataParaCopia() {
		return dataParaCopia;
	}

	public void setDataParaCopia(Textbox dataParaCopia) {
		this.dataParaCopia = dataParaCopia;
	}

	public Radio getRdbFecVerano() {
		return rdbFecVerano;
	}

	public void setRdbFecVerano(Radio rdbFecVerano) {
		this.rdbFecVerano = rdbFecVerano;
	}
	
}
