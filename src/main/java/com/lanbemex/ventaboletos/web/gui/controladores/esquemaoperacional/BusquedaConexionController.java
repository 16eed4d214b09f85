/*
 * Searches connections between two stops and opens their editor. The list starts empty and fills
 * only when the search button calls refreshLista. That method sends the grouped flag and the
 * chosen origin and destination stop ids to ConexionService and shows what it returns.
 * Double-clicking a row opens the editor for that row's control id, and the new button opens it
 * with a null id.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.esquemaoperacional;

import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.service.ConexionService;
import com.lanbemex.ventaboletos.vo.conexion.ConexionVO;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderConexion;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Combobox;

@Controller("busquedaConexionController")
@Scope("prototype")
public class BusquedaConexionController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	@Autowired
	private ConexionService conexionService;

	private MyListbox conexionesList;
	
	private Combobox cmbParadaOrigem;
	private Combobox cmbParadaDestino;
	private Checkbox chcAgrupado;
	
	public BusquedaConexionController() {
		super();
	}
	
	public void doAfterCompose(Component comp) throws Exception{

		super.doAfterCompose(comp);
		
		// Starts empty, so no search runs until the user asks for one.
		conexionesList.setData(Collections.emptyList());
		
		conexionesList.setItemRenderer(new RenderConexion());
		
		conexionesList.addEventListener(Events.ON_DOUBLE_CLICK, new EventListener() {
			@Override
			public void onEvent(Event event) throws Exception {
				ConexionVO conexionVO = (ConexionVO)conexionesList.getSelected();
				// The editor receives only the control id, not the row object.
				verConexionCtrl(conexionVO.getConexionCtrlId());
			}
		});
	}
	
	private void verConexionCtrl(Long conexionCtrlId){

		// The keys are "conexionCtrlId" and "conexionesList"; the new button sends a null id.
		Map<String,Object> args = new HashMap<String,Object>();
		
		args.put("conexionCtrlId", conexionCtrlId);
		args.put("conexionesList", conexionesList);
		
		openWindow("/gui/esquema_operacional/editarConexion.zul", Labels.getLabel("editarConexionController.window.title"), args, MODAL);
	}

	public void onClick$btnPesquisa(Event ev) throws InterruptedException{
		refreshLista();
	}
	
	private void refreshLista(){
		
		// A stop combobox with no selection gives null for that side, so the service receives null
		// instead of an id.
		Integer origemId = (cmbParadaOrigem.getSelectedItem()!=null?((Parada)cmbParadaOrigem.getSelectedItem().getValue()).getParadaId():null);
		Integer destinoId = (cmbParadaDestino.getSelectedItem()!=null?((Parada)cmbParadaDestino.getSelectedItem().getValue()).getParadaId():null);
		// Replaces the whole list each time; an empty result shows no message.
		conexionesList.setData(conexionService.buscarConexiones(chcAgrupado.isChecked(),origemId,destinoId));
	}
	
	public void onClick$btnNovo(Event ev){
		verConexionCtrl(null);
	}
}
