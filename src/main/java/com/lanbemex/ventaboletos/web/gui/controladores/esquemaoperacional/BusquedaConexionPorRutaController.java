/*
 * Lists ConexionRutaConf records and opens the page that generates connections per route. On
 * compose it loads every active record, then installs the renderer and a double-click handler that
 * opens that page for the selected row. refreshLista picks one lookup from the filter boxes: an id
 * fetches that single active record, otherwise a non-blank description searches by text, otherwise
 * all active records load again. The search and refresh buttons both call it, and the new button
 * opens the same page with null.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.esquemaoperacional;

import com.lanbemex.ventaboletos.entidad.ConexionRutaConf;
import com.lanbemex.ventaboletos.service.ConexionRutaConfService;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderBusquedaConexionRuta;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zul.Intbox;
import org.zkoss.zul.Textbox;

@Controller("busquedaConexionPorRutaController")
@Scope("prototype")
public class BusquedaConexionPorRutaController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	@Autowired
	private ConexionRutaConfService conexionRutaConfService;

	private MyListbox conexionesRutaConfList;
	private Textbox txtDescricao;
	private Intbox idConexionRutaConf;
	
	@Override
	public void doAfterCompose(Component comp) throws Exception{

		super.doAfterCompose(comp);
		
		// Loaded before any search, so the window opens showing every active record.
		conexionesRutaConfList.setData(conexionRutaConfService.obtenerTodosActivo());
		conexionesRutaConfList.setItemRenderer(new RenderBusquedaConexionRuta());
		
		conexionesRutaConfList.addEventListener(Events.ON_DOUBLE_CLICK, new EventListener() {
			@Override
			public void onEvent(Event event) throws Exception {
				ConexionRutaConf conexionRutaConf = (ConexionRutaConf) conexionesRutaConfList.getSelected();
				verConexionRutaConf(conexionRutaConf);
			}
		});
	}
	
	private void verConexionRutaConf(ConexionRutaConf conexionRutaConf){

		Map<String,Object> args = new HashMap<String,Object>();
		
		// The new button passes a null record here.
		args.put("conexionRutaConf", conexionRutaConf);
		args.put("conexionRutaConfList", conexionesRutaConfList);
		
		openWindow("/gui/esquema_operacional/gerarConexionPorRuta.zul", 
				Labels.getLabel("editarConexionPorRutaController.window.title"), args, MODAL);
	}

	public void onClick$btnPesquisa(Event ev) throws InterruptedException{
		refreshLista();
	}
	
	public void onClick$btnRefresh(Event ev) throws Exception{
		refreshLista();
	}
	
	private void refreshLista(){
		// The id takes precedence; when it is set, the description is ignored.
		Integer id = idConexionRutaConf.getValue();
		String descricao = txtDescricao.getValue();
		// Starts empty, so an id with no active match leaves the list empty.
		List<ConexionRutaConf> lsConexionRutaConf = new ArrayList<ConexionRutaConf>();
		if (id!=null){
			ConexionRutaConf conexionRutaConf = conexionRutaConfService.getByIdActivo(id);
			if (conexionRutaConf!=null){
				lsConexionRutaConf.add(conexionRutaConf);
				conexionesRutaConfList.setData(lsConexionRutaConf);
			}
		}
		else{
			// isNotBlank treats whitespace-only text as empty, so "  " reloads all active records.
			if (StringUtils.isNotBlank(descricao)){
				lsConexionRutaConf = conexionRutaConfService.buscarPorDescricao(descricao);
			}
			else{
				lsConexionRutaConf = conexionRutaConfService.obtenerTodosActivo();
			}
		}
		// Replaces the list contents with whichever result was chosen.
		conexionesRutaConfList.setData(lsConexionRutaConf);
		
	}
	public void onClick$btnNovo(Event ev){
		verConexionRutaConf(null);
	}
}
